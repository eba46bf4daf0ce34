package com.zalsarix.topskins.presenter;

import com.zalsarix.topskins.model.Skin;

/**
 * DownloadPresenter
 */

public interface DownloadPresenter extends Presenter {

    /**
     * Install the skin into the game or show the extra pack dialog
     * @param onOkClick true to install the skin into the game, false to show the extra pack dialog
     */
    void onInstallRequest(boolean onOkClick);

    /**
     * Set the current skin
     * @param skin The skin to be set
     */
    void setSkin(Skin skin);

    /**
     * Handle the storage permission result
     * @param requestCode The request code
     * @param grantResults The grant results
     */
    void onPermissionResult(int requestCode, int[] grantResults);

    /**
     * Start the download request
     * @param onOkClick true to download the skin, false to show the extra pack dialog
     */
    void onDownloadRequest(boolean onOkClick);

    /**
     * Start the share intent
     */
    void share();

    /**
     * Add the skin to the favorite store or delete it
     */
    void toggleFavorite();
}
