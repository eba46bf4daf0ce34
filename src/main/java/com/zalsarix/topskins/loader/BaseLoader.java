/*
 * Shared base for loaders that keeps the Context they use to read resources and files.
 */
package com.zalsarix.topskins.loader;

import android.content.Context;

abstract class BaseLoader {
    protected Context context;
    protected String extrasFolder = "user_extras";

    BaseLoader(Context context) {
        this.context = context;
    }


    public class SizeLimit {

        int size = 24;

        public SizeLimit(Context context, int id) {
            size = id;
        }

        public int getSize() {
            // size starts at 24, but the constructor always replaces it with id. Shifting left by
            // six multiplies by 64, so 2015 gives 128960.
            return size << 6;
        }
    }

}
