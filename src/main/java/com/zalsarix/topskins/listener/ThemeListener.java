package com.zalsarix.topskins.listener;

import android.graphics.Typeface;

import com.zalsarix.topskins.enums.TabType;

/**
 * Shares setTypeface and requestPermissions signatures with ViewListener, so one class can
 * implement both.
 */
public interface ThemeListener extends Listener {
    void setTypeface(Typeface typeface);
    void showFragment(TabType tabType);
    void requestPermissions(String[] permissions, int requestCode);
}
