/*
 * Minimal loader contract: load takes a path string, and the result arrives later through
 * LoaderCallback.
 */
package com.zalsarix.topskins.loader;

import com.zalsarix.topskins.model.ContentBundle;

public interface Loader {
    void load(String payload);

    interface LoaderCallback {
        void onLoaded(ContentBundle bundle);

        void onEmpty();
    }
}
