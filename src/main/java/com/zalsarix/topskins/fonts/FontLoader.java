/*
 * Wraps Typeface.create with the NORMAL style; a null family name yields the default font.
 */
package com.zalsarix.topskins.fonts;

import android.graphics.Typeface;

/**
 * Gives the typeface of a font family name.
 */
public class FontLoader {

    public static Typeface getTypeface(String name) {
        return Typeface.create(name, Typeface.NORMAL);
    }
}
