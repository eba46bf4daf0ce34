/*
 * Downloads one URL to folder plus fileName on a background thread, reporting percent progress and
 * finally a success flag with the path to a DownloadListener on the main thread. onPreExecute
 * creates the folder before the transfer starts, and a successful download is handed to the media
 * scanner so the media store indexes the file.
 */
package com.zalsarix.topskins.tasks;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader extends AsyncTask<String, Integer, Boolean> {

    private Context context;
    private DownloadListener listener;
    private String folder;
    private String fileName;
    private String filePath;

    public FileDownloader(Context context, DownloadListener listener, String folder, String fileName) {
        this.context = context;
        this.listener = listener;
        this.folder = folder;
        this.fileName = fileName;
    }

    private void scanFile(String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    @Override
    protected Boolean doInBackground(String... arg) {
        boolean downloaded = false;
        try {
            URL url = new URL(arg[0]);
            URLConnection connection = url.openConnection();
            connection.connect();
            // Plain concatenation, so folder must end with a separator: "/x/" plus "a.png" gives
            // "/x/a.png".
            filePath = folder + fileName;
            // -1 when the server sends no length; the body itself is read through a separate
            // stream from url.openStream.
            long lenghtOfFile = connection.getContentLength();

            InputStream input = new BufferedInputStream(url.openStream(), 8192);
            OutputStream output = new FileOutputStream(filePath);

            byte data[] = new byte[1024];

            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                output.write(data, 0, count);
                // Progress is only published when the length is known, e.g. 512 of 2048 bytes
                // gives 25; the long multiply avoids int overflow on large files.
                if (lenghtOfFile > 0) publishProgress((int) (total * 100 / lenghtOfFile));
            }
            // Success means the byte count matches the declared length, or the length was unknown;
            // a short read leaves downloaded false and skips the scan.
            if  (total == lenghtOfFile || lenghtOfFile == -1) {
                downloaded = true;
                scanFile(filePath);
            }
            output.flush();
            output.close();
            input.close();
        } catch (Exception e) {
            // Any failure, including a malformed URL before filePath is set, is only logged, so
            // the listener can receive false with a null path.
            Log.e("Error: ", e.toString());
        }
        return downloaded;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        listener.onDownloadComplete(result, filePath);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        createFolder(folder);
    }

    public void createFolder(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        listener.onProgress(values[0]);
    }

    public interface DownloadListener {
        void onProgress(Integer integerProgress);
        void onDownloadComplete(boolean downloaded, String filePath);
    }
}
