/*
 * Downloads one file behind a modal progress dialog. startDownload stores the request and runs an
 * InternetChecker. onConnected shows the dialog and runs a FileDownloader into targetDir/fileName,
 * and onProgress moves the bar. onDownloadComplete dismisses the dialog and reports success with
 * the path and source, or failure. A missing connection reports onCancelled. The fields hold one
 * request at a time.
 */
package com.zalsarix.topskins.loader;

import android.app.ProgressDialog;
import android.content.Context;

import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.network.InternetChecker;
import com.zalsarix.topskins.tasks.FileDownloader;
import com.zalsarix.topskins.util.TaskRunner;

public class DownloadLoader extends BaseLoader implements FileDownloader.DownloadListener, DownloadStarter, InternetChecker.ConnectivityListener {

    private String url;
    private String targetDir;
    private String fileName;
    private int source;
    private DownloadCallback callback;
    private ProgressDialog progressDialog;

    public DownloadLoader(Context context) {
        super(context);
        // The dialog cannot be cancelled by the user and its max is 100, so onProgress values map
        // onto a 0 to 100 bar.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.downloading));
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
    }

    @Override
    public void onConnected() {

        progressDialog.show();

        TaskRunner.execute(new FileDownloader(context, this, targetDir, fileName), url);

        System.out.println(url);
    }

    @Override
    public void onProgress(Integer integer) {
        progressDialog.setProgress(integer);
    }

    @Override
    public void onDisconnected() {
        callback.onCancelled();
    }

    @Override
    public void startDownload(String url, String targetDir, String fileName, DownloadCallback callback, int source) {
        // The request is stored before the connectivity check because onConnected and
        // onDownloadComplete read these fields later, after the asynchronous steps finish.
        this.callback = callback;
        this.url = url;
        this.source = source;
        this.targetDir = targetDir;
        this.fileName = fileName;
        TaskRunner.execute(new InternetChecker(this));
    }

    @Override
    public void onDownloadComplete(boolean success, String target) {

        // The same dialog object is reused, so resetting it to 0 makes the next download start
        // from an empty bar.
        progressDialog.setProgress(0);
        progressDialog.dismiss();

        if (success) {
            // source is the int given to startDownload, passed through untouched.
            callback.onSuccess(target, source);
        } else {
            callback.onFailure();
        }

    }
}
