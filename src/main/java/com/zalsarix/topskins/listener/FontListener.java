/*
 * Callbacks to list font category names, select one by index or tag, and apply a typeface.
 */
package com.zalsarix.topskins.listener;

import android.graphics.Typeface;

import java.util.ArrayList;

public interface FontListener extends Listener {
    void setCategories(ArrayList<String> names);
    void selectCategory(int position);
    void showCategory(String tag);
    void setTypeface(Typeface typeface);
}
