/*
 * Single callback receiving a loaded ContentBundle, shaped like ContentParser.ContentCallback.
 */
package com.zalsarix.topskins.tasks;

import com.zalsarix.topskins.model.ContentBundle;

public interface MainContentListener {
    void onContentLoaded(ContentBundle bundle);
}
