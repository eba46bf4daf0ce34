/*
 * Shows the splash layout with every setup hook empty, leaving the work to SplashPresenterImpl,
 * which gets this activity as its ResetListener and calls openMainScreen when done.
 */
package com.zalsarix.topskins.activities;

import android.content.Intent;

import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.presenter.Presenter;
import com.zalsarix.topskins.presenter.SplashPresenter;
import com.zalsarix.topskins.presenter.SplashPresenterImpl;
import com.zalsarix.topskins.listener.ResetListener;

public class SplashActivity extends BaseActivity implements ResetListener{

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initServices() {

    }

    @Override
    public void findViews() {

    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public Presenter createPresenter() {
        return createSplashPresenter();
    }

    public SplashPresenter createSplashPresenter() {
        return new SplashPresenterImpl(this, this);
    }

    @Override
    public void openMainScreen() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the task, so Back from the main screen does not return
        // here.
        finish();
    }
}
