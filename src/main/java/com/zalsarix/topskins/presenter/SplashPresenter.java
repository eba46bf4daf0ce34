package com.zalsarix.topskins.presenter;

/**
 * SplashPresenter
 */

public interface SplashPresenter extends Presenter {

}
