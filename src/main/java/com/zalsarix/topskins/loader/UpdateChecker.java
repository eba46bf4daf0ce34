/*
 * Contract for starting an update check that reports only failure or cancellation.
 */
package com.zalsarix.topskins.loader;

public interface UpdateChecker {
    void checkForUpdate();

    interface UpdateCallback {
        void onUpdateFailed();

        void onCancelled();
    }
}
