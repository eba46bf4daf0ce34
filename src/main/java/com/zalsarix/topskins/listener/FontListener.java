package com.zalsarix.topskins.listener;

import android.graphics.Typeface;

import java.util.ArrayList;

public interface FontListener extends Listener {
    void setFontNames(ArrayList<String> fontNames);
    void setFontSize(int size);
    void selectFont(String fontName);
    /**
     * Same signature as in the view, theme and style listeners; one implementation satisfies all.
     */
    void setTypeface(Typeface typeface);
}
