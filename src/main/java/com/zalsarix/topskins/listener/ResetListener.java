/*
 * Single callback asking the implementer to open the main screen.
 */
package com.zalsarix.topskins.listener;

public interface ResetListener extends Listener {
    void openMainScreen();
}
