/*
 * Reads the version data and reports through LoaderCallback whether it parsed. load uses the file
 * at payload when it exists, otherwise the bundled raw version resource, and tells VersionParser
 * which case applies. onUpdateChecked signals onLoaded with no bundle, because this loader yields
 * no content.
 */
package com.zalsarix.topskins.loader;

import android.content.Context;

import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.model.UpdateInfo;
import com.zalsarix.topskins.storage.AppPrefs;
import com.zalsarix.topskins.tasks.VersionParser;
import com.zalsarix.topskins.utils.ActivityUtils;
import com.zalsarix.topskins.util.TaskRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

class DbLoader extends BaseLoader implements VersionParser.VersionCallback, Loader {

    private AppPrefs prefs;
    private LoaderCallback callback;

    DbLoader(Context context, LoaderCallback callback) {
        super(context);
        this.callback = callback;
        prefs = AppPrefs.getInstance(context);
    }

    @Override
    public void onUpdateChecked(UpdateInfo update, boolean bundled) {
        if (update == null) {
            callback.onEmpty();
        } else {
            // Only bundled data writes db_vers here. Parsing an existing file at payload leaves
            // the stored version unchanged.
            if (bundled) prefs.putString("db_vers", update.getVersion());
            callback.onLoaded(null);
        }
    }

    @Override
    public void load(String payload) {

        File fileDb = new File(payload);

        // payload must be non-null: payload.equals would throw on null, and so would new
        // File(null) a line earlier.
        if (payload.equals("") || !fileDb.exists()) {
            TaskRunner.execute(new VersionParser(this, true),
                    ActivityUtils.readStream(context.getResources().openRawResource(R.raw.version)));
        } else {
            try {
                InputStream is = new FileInputStream(fileDb);
                TaskRunner.execute(new VersionParser(this, false),
                        ActivityUtils.readStream(is));
            } catch (FileNotFoundException e) {
                // Reported as empty.
                e.printStackTrace();
                callback.onEmpty();
            }

        }


    }
}
