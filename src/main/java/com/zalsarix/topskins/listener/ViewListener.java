/*
 * Callbacks that drive a view through loading from a GIF URL, messages, favourite state,
 * permissions, image display and dismissal.
 */
package com.zalsarix.topskins.listener;

import android.graphics.Typeface;

public interface ViewListener extends Listener {
    void setTypeface(Typeface typeface);
    void showLoading(String gifUrl);
    void showMessage(String message);
    void continueRequest(boolean download);
    /**
     * Takes two separate flags: the favourite state and whether it changed.
     */
    void showFavorite(boolean isFavourite, boolean changed);
    void requestPermissions(String[] permissions, int requestCode);
    void hideLoading();
    void dismiss();
    void showImage(String url);
}
