package com.zalsarix.topskins.presenter;

/**
 * Life cycle of a presenter
 */

public interface Presenter {

    /**
     * Load the screen
     */
    void load();

    /**
     * Pause the presenter
     */
    void pause();

    /**
     * Destroy the presenter
     */
    void destroy();

}
