package com.zalsarix.topskins.presenter;

/**
 * SkinListPresenter interface
 */

public interface SkinListPresenter extends Presenter {

    /**
     * Select the skin at the given position
     * @param position The skin position
     */
    void selectSkin(int position);

    /**
     * Start the share intent
     */
    void share();
}
