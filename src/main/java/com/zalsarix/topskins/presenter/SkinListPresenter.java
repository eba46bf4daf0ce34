package com.zalsarix.topskins.presenter;

/**
 * SkinListPresenter interface
 */

public interface SkinListPresenter extends Presenter {

    /**
     * Select the category at the given position
     * @param position The category position
     */
    void selectCategory(int position);

    /**
     * Start the share intent
     */
    void share();
}
