/*
 * Callbacks for a tapped skin and for a long-pressed row, given as position and skin id.
 */
package com.zalsarix.topskins.listeners;

import com.zalsarix.topskins.model.Skin;

public interface SkinClickListener {
    void onItemClick(Skin skin);
    void onItemLongClick(int position, int skinId);
}
