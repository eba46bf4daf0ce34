/*
 * Template for the app's screens: onCreate runs the subclass hooks in a fixed order, then builds
 * the presenter and starts loading, while pause and destroy are forwarded to that presenter.
 */
package com.zalsarix.topskins.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.fragments.BaseFragment;
import com.zalsarix.topskins.presenter.Presenter;

public abstract class BaseActivity<T extends Presenter> extends AppCompatActivity{

    protected T presenter;

    /**
     * Swaps whatever sits in fragmentContainer for the given fragment without recording a
     * back-stack entry, so Back never returns to the previous fragment.
     */
    protected void showFragment(BaseFragment baseFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, baseFragment);
        transaction.disallowAddToBackStack();
        transaction.commit();
    }

    public abstract int getLayoutId();

    public abstract void initServices();

    public abstract void findViews();

    public abstract void setListeners();

    public abstract void initData();

    public abstract T createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so that findViews can locate its views; the presenter is
        // created last, after views, listeners and data are ready.
        setContentView(getLayoutId());
        initServices();
        findViews();
        setListeners();
        initData();

        presenter = createPresenter();
        presenter.load();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }



}
