/*
 * Maps a type name to a loader: "Content" gives a ContentLoader and "Db" gives a DbLoader. Any
 * other value, including null, returns null.
 */
package com.zalsarix.topskins.loader;

import android.content.Context;

public class LoaderFactory {

    public static Loader create(String type, Context context, Loader.LoaderCallback callback) {
        if (type != null) {
            if (type.equals("Content")) {
                return new ContentLoader(context, callback);
            } else if (type.equals("Db")) {
                return new DbLoader(context, callback);
            }
        }
        return null;
    }
}
