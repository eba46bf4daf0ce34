/*
 * Presents the category browser. load fetches content, sets the font, fills the category list and
 * shows the first category. selectCategory later switches using the stored FilterLists, whose tag
 * list is indexed in parallel with the categories.
 */
package com.zalsarix.topskins.presenter;

import android.content.Context;
import android.graphics.Typeface;

import com.zalsarix.topskins.model.ContentBundle;
import com.zalsarix.topskins.model.FilterLists;
import com.zalsarix.topskins.utils.ActivityUtils;
import com.zalsarix.topskins.listener.FontListener;
import com.zalsarix.topskins.tasks.MainContentListener;

public class SkinListPresenterImpl extends BasePresenter<FontListener> implements SkinListPresenter {

    private FilterLists skinData;

    public SkinListPresenterImpl(Context context, FontListener view) {
        super(context, view);
    }

    @Override
    public void selectCategory(int position){
        // Ignored until load has stored the filters. position must be a valid index into
        // getTags().
        if (view != null && skinData != null){
            view.selectCategory(position);
            view.showCategory(skinData.getTags().get(position));
        }
    }

    @Override
    public void load() {
        if (view != null){
            ActivityUtils.loadContent(context, new MainContentListener() {
                @Override
                public void onContentLoaded(ContentBundle bundle) {
                    skinData = bundle.getFilters();
                    view.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/disposable.ttf"));
                    view.setCategories(skinData.getCategories());
                    // Assumes at least one tag; an empty tag list would fail at get(0).
                    view.selectCategory(0);
                    view.showCategory(skinData.getTags().get(0));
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
