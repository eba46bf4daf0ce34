/*
 * Contract for the search screen: styling, tag filtering and sharing.
 */
package com.zalsarix.topskins.presenter;

/**
 * SearchPresenter interface
 */

public interface SearchPresenter extends ShareablePresenter {

    void showCategories();

    /**
     * Show all skins for the given tag
     * @param tag The category
     */
    void filter(String tag);
}
