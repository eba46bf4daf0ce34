package com.zalsarix.topskins.presenter;

/**
 * ShareablePresenter
 */

public interface ShareablePresenter extends Presenter {

    /**
     * Start Android share intent
     */
    void share();
}
