/*
 * Contract for presenters that offer per-item actions and sharing.
 */
package com.zalsarix.topskins.presenter;

/**
 * ActionPresenter abstraction
 */

public interface ActionPresenter extends ShareablePresenter {

    void showActions(int listPosition, int skinId);
}
