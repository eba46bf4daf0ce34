package com.zalsarix.topskins.listener;

import com.zalsarix.topskins.model.Skin;

import java.util.ArrayList;

public interface SkinListener extends Listener{
    /**
     * Declared with ArrayList rather than List, so callers must pass that concrete type.
     */
    void setItems(ArrayList<Skin> items);
    void removeItem(int position);
}
