/*
 * Presents the searchable skin list. load fetches the shared content, stores it in skinData and
 * gives the view every skin. filter and showCategories do nothing until that callback has filled
 * skinData.
 */
package com.zalsarix.topskins.presenter;

import android.content.Context;
import android.graphics.Typeface;

import com.zalsarix.topskins.fonts.FontLoader;
import com.zalsarix.topskins.model.ContentBundle;
import com.zalsarix.topskins.model.ContentResponse;
import com.zalsarix.topskins.model.Skin;
import com.zalsarix.topskins.utils.ActivityUtils;
import com.zalsarix.topskins.listener.StyleListener;
import com.zalsarix.topskins.tasks.MainContentListener;

import java.util.ArrayList;

public class SearchPresenterImpl extends BasePresenter<StyleListener> implements SearchPresenter {

    private ContentResponse skinData;

    public SearchPresenterImpl(Context context, StyleListener view) {
        super(context, view);
    }

    @Override
    public void showCategories() {
        if (view != null && skinData != null){
            // The typeface comes from FontLoader keyed by the content's title.
            view.setTypeface(FontLoader.getTypeface(skinData.getTitle()));
        }
    }

    @Override
    public void filter(String tag){
        // Builds a new list of skins whose getCategory() contains the tag, in their original
        // order. The view receives it even when empty.
        if (skinData != null){
            ArrayList<Skin> foundSkins = new ArrayList<>();
            ArrayList<Skin> allSkins = skinData.getSkins();
            for (int i = 0; i < allSkins.size(); i++){
                if (allSkins.get(i).getCategory().contains(tag)){
                    foundSkins.add(allSkins.get(i));
                }
            }
            if (view != null) view.setSkins(foundSkins);
        }
    }

    @Override
    public void load() {
        if (view != null){
            ActivityUtils.loadContent(context, new MainContentListener() {
                @Override
                public void onContentLoaded(ContentBundle bundle) {
                    // Kept so later filter calls work on the loaded content without reloading it.
                    skinData = bundle.getContent();
                    view.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/disposable.ttf"));
                    view.setSkins(skinData.getSkins());
                }
            });
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
}
