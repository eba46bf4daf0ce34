package com.zalsarix.topskins.listener;

/**
 * Having exactly one abstract method, this can be implemented by a lambda.
 */
public interface ResetListener extends Listener {
    void openMainScreen();
}
