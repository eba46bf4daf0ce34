/*
 * Callbacks to replace the whole skin list and remove one entry by index.
 */
package com.zalsarix.topskins.listener;

import com.zalsarix.topskins.model.Skin;

import java.util.ArrayList;

public interface SkinListener extends Listener{
    void setItems(ArrayList<Skin> items);
    void removeItem(int position);
}
