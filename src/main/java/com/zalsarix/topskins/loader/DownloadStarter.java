/*
 * Contract for starting a file download. The outcome arrives through DownloadCallback, which
 * passes the caller's source value back on success.
 */
package com.zalsarix.topskins.loader;

public interface DownloadStarter {
    void startDownload(String url, String folderDir, String
                                      fileName, DownloadCallback callback, int source );

    interface DownloadCallback {
        void onSuccess(String fileDir, int source);

        void onFailure();

        void onCancelled();
    }
}
