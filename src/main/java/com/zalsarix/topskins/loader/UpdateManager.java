/*
 * Runs a two-step update. checkForUpdate tests connectivity, and onConnected downloads the version
 * data to db_temp.json. onDownloadComplete parses that file with VersionParser. If the version
 * differs from db_vers, onUpdateChecked keeps it in pendingInfo and downloads main_temp.json. When
 * that second download lands, both temp files are copied to db.json and main.json, and the paths,
 * version and update texts are written to AppPrefs. pendingInfo links the two steps, so the
 * content download relies on a successful check first.
 */
package com.zalsarix.topskins.loader;

import android.content.Context;
import android.os.Environment;

import com.zalsarix.topskins.model.UpdateInfo;
import com.zalsarix.topskins.network.InternetChecker;
import com.zalsarix.topskins.storage.AppPrefs;
import com.zalsarix.topskins.tasks.FileDownloader;
import com.zalsarix.topskins.tasks.VersionParser;
import com.zalsarix.topskins.utils.ActivityUtils;
import com.zalsarix.topskins.util.TaskRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

public class UpdateManager extends BaseLoader implements
        VersionParser.VersionCallback, FileDownloader.DownloadListener, UpdateChecker, InternetChecker.ConnectivityListener {

    private final String dbTempFile = "db_temp.json";
    private final String mainFile = "main.json";
    private final String mainTempFile = "main_temp.json";
    private final String dbFile = "db.json";

    private final String dbCipherKey = "lFHcVs1YogwwRdUsJP7H28ww/toPTzJtxRkjmqwWs4Ctrx9IIxaO23/wlu63RF0ldH54DDhaG/x9njB/gNA2AA9KfhXJhiHGs/xCvrPzELw=";
    private final String mainCipherKey = "lFHcVs1YogwwRdUsJP7H28ww/toPTzJtxRkjmqwWs4Ctrx9IIxaO23/wlu63RF0lhN92V1T1AsZEy3u90rnNZw==";

    private AppPrefs prefs;
    private UpdateInfo pendingInfo;

    private SizeLimit sizeLimit;
    private UpdateCallback callback;

    /**
     * The constructor appends the package name and a separator, so every file name below resolves
     * under external storage/Android/data/<package>/.
     */
    private String baseDir = Environment.getExternalStorageDirectory() + File.separator
            + "Android/data/";

    public UpdateManager(Context context, UpdateCallback callback) {
        super(context);
        prefs = AppPrefs.getInstance(context);
        // 2015 << 6 gives 128960, which both downloads append as text to the base path.
        sizeLimit = new SizeLimit(context, 2015);
        this.callback = callback;
        baseDir = baseDir + context.getApplicationContext().getPackageName() + File.separator;
    }

    private String getBasePath(Context context) {
        // Reads the extras_prefs_key preference and appends main.json. Both downloads start from
        // this same string.
        return prefs.getString("extras_prefs_key").concat("main.json");
    }

    @Override
    public void onConnected() {

        FileDownloader dbDownloader = new FileDownloader(context, this, baseDir, dbTempFile);

        try {
            // The base path with "128960" appended goes to com.c.a.a.a together with dbCipherKey.
            // If that call throws GeneralSecurityException, the trace is printed and no download
            // or callback follows.
            TaskRunner.execute(dbDownloader, com.c.a.a.a(getBasePath(context)
                    .concat(String.valueOf(sizeLimit.getSize())), dbCipherKey));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpdateChecked(UpdateInfo update, boolean bundled) {

        // An empty or malformed version file is a failed update. Main content is fetched only when
        // the version differs from the stored db_vers; otherwise the flow ends with no callback.
        if (update == null) {
            callback.onUpdateFailed();
        } else if (!prefs.getString("db_vers").equals(update.getVersion())) {

            // The update is kept because its texts are written to preferences only after the
            // content download finishes.
            pendingInfo = update;

            FileDownloader contentDownloader = new FileDownloader(context, this, baseDir, mainTempFile);

            // This call uses mainCipherKey with the same base string, and a
            // GeneralSecurityException again ends the flow silently.
            try {
                TaskRunner.execute(contentDownloader, com.c.a.a.a(getBasePath(context)
                        .concat(String.valueOf(sizeLimit.getSize())), mainCipherKey));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onProgress(Integer integer) {
    }

    @Override
    public void onDownloadComplete(boolean success, String target) {

        if (success) {


            // Completions are told apart by target path. baseDir + "db_temp.json" means step one
            // and goes to parsing; any other target is treated as the content download.
            if (target.equals(baseDir + dbTempFile)) {
                VersionParser dbUpdater = new VersionParser(this,
                        false);

                try {
                    InputStream is = new FileInputStream(new File(target));
                    TaskRunner.execute(dbUpdater, ActivityUtils.readStream(is));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

            } else {

                // Both temp files are downloaded: move them in place and store the update info
                final String newDbPath = baseDir + dbFile;
                final String newMainPath = baseDir + mainFile;

                // The db temp file from step one is still in place, so both copies run only after
                // both downloads have succeeded.
                ActivityUtils.copyFile(baseDir + dbTempFile, newDbPath);
                ActivityUtils.copyFile(baseDir + mainTempFile, newMainPath);

                prefs.putString("db_path", newDbPath);

                // Setting db_vers means a later check that finds the same version stops at
                // onUpdateChecked and downloads nothing.
                prefs.putString("db_vers", pendingInfo.getVersion());

                prefs.putString("content_path", newMainPath);

                prefs.putString("update_message", pendingInfo.getUpdateMessage());

                prefs.putString("update_title", pendingInfo.getUpdateTitle());

                prefs.putString("market_package", pendingInfo.getMarketPackage());

                prefs.putString("gif_link", pendingInfo.getGifLink());

                // No UpdateCallback method fires on success. The only result is these stored
                // preferences.
                prefs.putBoolean("is_alert", true);

            }

        } else {
            // A failed download in either step reports onUpdateFailed.
            callback.onUpdateFailed();
        }

    }

    @Override
    public void onDisconnected() {
        callback.onCancelled();
    }

    @Override
    public void checkForUpdate() {
        TaskRunner.execute((new InternetChecker(this)));
    }
}
