/*
 * Loads the skin catalogue. load reads the file at the given path, or the bundled raw main
 * resource, and hands the text to a ContentParser run through TaskRunner. onContentLoaded then
 * forwards the parsed bundle to the LoaderCallback given at construction, and a null bundle is
 * reported as empty.
 */
package com.zalsarix.topskins.loader;

import android.content.Context;

import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.model.ContentBundle;
import com.zalsarix.topskins.tasks.ContentParser;
import com.zalsarix.topskins.utils.ActivityUtils;
import com.zalsarix.topskins.util.TaskRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

class ContentLoader extends BaseLoader implements ContentParser.ContentCallback, Loader {

    private LoaderCallback callback;

    ContentLoader(Context context, LoaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onContentLoaded(ContentBundle content) {
        if (content == null) {
            callback.onEmpty();
        } else {
            callback.onLoaded(content);
        }
    }

    @Override
    public void load(String payload) {

        ContentParser parser = new ContentParser(this);

        // A null payload starts no parse, so no callback fires at all.
        if (payload != null) {
            final File mainFile = new File(payload);
            // An empty path and a path to a missing file both fall back to the bundled resource.
            // For example, "" goes straight to R.raw.main.
            if (!payload.equals("") && mainFile.exists()) {
                try {
                    TaskRunner.execute(parser, ActivityUtils.readStream(new
                            FileInputStream(mainFile)));
                } catch (FileNotFoundException e) {
                    // If opening fails after the exists check, it is reported as empty.
                    e.printStackTrace();
                    callback.onEmpty();
                }
            } else {
                TaskRunner.execute(parser, ActivityUtils.readStream(context.getResources().openRawResource(R.raw.main)));
            }
        }

    }
}
