/*
 * The callback of ItemListDialog; it receives the position given to the clicked row.
 */
package com.zalsarix.topskins.utils;

public interface ItemClickListener {
    void onItemClick(int itemPosition);
}
