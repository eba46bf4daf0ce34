package com.zalsarix.topskins.listener;

import android.graphics.Typeface;

public interface ViewListener extends Listener {
    void setTypeface(Typeface typeface);
    void showToast(String message);
    void showMessage(String message);
    void setLoading(boolean update);
    void setOptions(boolean saveEnabled, boolean refreshEnabled);
    /**
     * Same signature as in ThemeListener, so a class implementing both needs only one method for
     * it.
     */
    void requestPermissions(String[] permissions, int requestCode);
    void refresh();
    void dismiss();
    void openUrl(String url);
}
