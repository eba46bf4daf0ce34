/*
 * Two values, one per tab, SKINS first and FAVORITES second.
 */
package com.zalsarix.topskins.enums;

/**
 * The tabs of the main screen.
 */
public enum TabType {
    SKINS, FAVORITES
}
