/*
 * Callbacks to apply a typeface, receive a parent BaseFragment, and take a list of skins, all
 * extending the Listener marker.
 */
package com.zalsarix.topskins.listener;

import android.graphics.Typeface;

import com.zalsarix.topskins.fragments.BaseFragment;
import com.zalsarix.topskins.model.Skin;

import java.util.ArrayList;

public interface StyleListener extends Listener {
    void setTypeface(Typeface typeface);
    void setStyle(BaseFragment parent);
    void setSkins(ArrayList<Skin> skins);
}
