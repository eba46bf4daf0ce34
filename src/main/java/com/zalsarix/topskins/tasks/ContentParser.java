/*
 * Turns the catalogue JSON string into a ContentBundle on a background thread and passes it to a
 * ContentCallback on the main thread. Under root.main, the first element of the content array is a
 * text block giving category and tag lists, and the remaining elements are skins; two dialog
 * objects become product packs. Missing keys turn into empty strings, nulls or false through the
 * JsonTask helpers instead of exceptions.
 */
package com.zalsarix.topskins.tasks;

import com.zalsarix.topskins.model.ContentBundle;
import com.zalsarix.topskins.model.ContentResponse;
import com.zalsarix.topskins.model.FilterLists;
import com.zalsarix.topskins.model.PackItem;
import com.zalsarix.topskins.model.Skin;
import com.zalsarix.topskins.model.SkinPack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentParser extends JsonTask<String, Void, ContentBundle> {

    private ContentCallback listener;

    public ContentParser(ContentCallback listener) {
        this.listener = listener;
    }

    private ContentResponse parseNotice(JSONObject notice) {
        ContentResponse response = new ContentResponse();
        response.setTitle(getString(notice, "title"));
        response.setSubtitle(getString(notice, "type"));
        response.setSkins(parseSkins(getArray(notice, "content")));
        // The remove-ads dialog becomes the main pack and the unlock dialog the extra pack.
        response.setMainPack(parseProductInfo(getObject(notice, "dialog_remove_ads")));
        response.setExtraPack(parseProductInfo(getObject(notice, "dialog_unlock")));
        return response;
    }

    private ArrayList<Skin> parseSkins(JSONArray items) {
        ArrayList<Skin> skins = new ArrayList<>();
        // The first entry holds the text lists, skins start at index 1
        for (int i = 1; i < items.length(); i++) {
            // An element that is not an object comes back null and still yields a Skin with empty
            // strings for its fields and locked false.
            JSONObject item = getObjectAt(items, i);
            Skin skin = new Skin(getString(item, "title"),
                    getString(item, "image"));
            skin.setLocked(getBoolean(item, "paidTwo"));
            skin.setDescription(getString(item, "text"));
            skin.setFullUrl(getString(item, "saven image"));
            skin.setCategory(getString(item, "search_text"));
            skins.add(skin);
        }
        return skins;
    }

    private FilterLists parseTextBlock(JSONObject item) {
        FilterLists filterLists = new FilterLists();
        filterLists.setCategories(parseStrings(getArray(item, "content")));
        filterLists.setTags(parseStrings(getArray(item, "text_array")));
        return filterLists;
    }

    private ArrayList<String> parseStrings(JSONArray array) {
        ArrayList<String> list =  new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(getStringAt(array, i));
        }
        return list;
    }

    private SkinPack parseProductInfo(JSONObject object) {
        SkinPack pack = new SkinPack();
        pack.setTitle(getString(object, "title"));
        pack.setDescription(getString(object, "message"));
        pack.setImageUrl(getString(object, "gif_link"));
        pack.setItems(parseProducts(getArray(object, "products")));
        return pack;
    }

    private ArrayList<PackItem> parseProducts(JSONArray products) {
        ArrayList<PackItem> packItems = new ArrayList<>();
        // A missing products array gives an empty list rather than an error.
        if (products != null)
            for (int i = 0; i < products.length(); i++) {
                packItems.add(parseProduct(getObjectAt(products, i)));
            }
        return packItems;
    }

    private PackItem parseProduct(JSONObject product) {
        return new PackItem(getString(product, "name"), getString(product, "productId"));
    }

    @Override
    protected ContentBundle doInBackground(String... params) {
        ContentBundle bundle = null;
        try {
            // Only a malformed top-level string throws here, since every later read uses the opt
            // helpers; bundle then stays null and the callback below still receives null.
            JSONObject root = new JSONObject(params[0]);
            bundle = new ContentBundle();
            JSONObject main = getObject(root, "main");
            // Filters and skins read the same main.content array: for [block, skinA, skinB],
            // filters come from block at index 0 and the content skins are A and B.
            bundle.setFilters(parseTextBlock(getObjectAt(getArray(main, "content"), 0)));
            bundle.setContent(parseNotice(main));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    @Override
    protected void onPostExecute(ContentBundle bundle) {
        super.onPostExecute(bundle);
        // Runs on the main thread once parsing ends, a null bundle included.
        listener.onContentLoaded(bundle);
    }

    public interface ContentCallback {
        void onContentLoaded(ContentBundle result);
    }

}
