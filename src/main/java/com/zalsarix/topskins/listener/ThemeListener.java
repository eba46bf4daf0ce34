/*
 * Callbacks to apply a typeface, switch the shown fragment by TabType, and request permissions
 * with a request code.
 */
package com.zalsarix.topskins.listener;

import android.graphics.Typeface;

import com.zalsarix.topskins.enums.TabType;

public interface ThemeListener extends Listener {
    void setTypeface(Typeface typeface);
    void showFragment(TabType tabType);
    void requestPermissions(String[] permissions, int requestCode);
}
