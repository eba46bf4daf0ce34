/*
 * Drives the skin detail screen. It shows the chosen skin, toggles it in the favorites store, and
 * either saves its image to a skins folder or writes it into the game folder as custom.png. A
 * request with onOkClick false shows a loading image for 3 seconds, then the extra-pack dialog;
 * choosing its first item hands control back through view.continueRequest. A request with
 * onOkClick true records the URL and a source code (0 save, 1 install), asks for storage
 * permission where needed, and starts DownloadLoader, which reports back through onSuccess,
 * onFailure or onCancelled.
 */
package com.zalsarix.topskins.presenter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.model.ContentBundle;
import com.zalsarix.topskins.model.Skin;
import com.zalsarix.topskins.model.SkinPack;
import com.zalsarix.topskins.storage.Store;
import com.zalsarix.topskins.storage.StoreImpl;
import com.zalsarix.topskins.utils.ActivityUtils;
import com.zalsarix.topskins.utils.FileNames;
import com.zalsarix.topskins.utils.ItemClickListener;
import com.zalsarix.topskins.utils.ItemListDialog;
import com.zalsarix.topskins.loader.DownloadLoader;
import com.zalsarix.topskins.loader.DownloadStarter;
import com.zalsarix.topskins.listener.ViewListener;
import com.zalsarix.topskins.tasks.MainContentListener;

import java.io.File;

public class DownloadPresenterImpl extends BasePresenter<ViewListener>
        implements DownloadStarter.DownloadCallback, DownloadPresenter{

    /**
     * Set by the request methods just before permission is requested, then read by startDownload,
     * possibly later in onPermissionResult.
     */
    private String downloadUrl,skinName;
    private final String[] permissions =  {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * 0 means save to skinDir under the skin's name, and 1 means install into gameDir. onSuccess
     * also receives this code to choose its dialog.
     */
    private int source;
    private Skin skin;
    private DownloadStarter downloader;
    private Store favorites;
    /**
     * -1 means the current skin is not in the favorites store. Any other value is the store id
     * used for removal.
     */
    private int favoriteId = -1;
    /**
     * Stays null until content loading calls back. Until then showDownloadDialog shows nothing.
     */
    private SkinPack dialogInfo;
    /**
     * Records which request opened the extra-pack dialog, so the dialog can pass !installing to
     * continueRequest.
     */
    boolean installing;
    /**
     * Bound to the main looper so the delayed dialog runs on the UI thread. destroy clears it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private final String gameDir = Environment.getExternalStorageDirectory()
            + File.separator + "games/com.mojang/minecraftpe/";

    private final String skinDir = Environment.getExternalStorageDirectory()
            + File.separator + "minecraft_skins/";

    public DownloadPresenterImpl(Context context, ViewListener view) {
        super(context, view);
        downloader = new DownloadLoader(context);
        favorites = new StoreImpl(context);
        // Load content for the extra pack dialog
        ActivityUtils.loadContent(context, new MainContentListener(){
            @Override
            public void onContentLoaded(ContentBundle bundle) {
                dialogInfo = bundle.getContent().getExtraPack();
            }
        });
    }

    /**
     * Lists each extra-pack item by its index, then a cancel row at index items.size(). With 3
     * items, cancel is at 3.
     */
    private void showDownloadDialog(){
        if (dialogInfo != null){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Set title and description
            builder.setTitle(dialogInfo.getTitle()).
                    setMessage(dialogInfo.getDescription());

            ItemListDialog itemDialog = new ItemListDialog(context);
            itemDialog.setImage(dialogInfo.getImageUrl());
            for (int i=0; i<dialogInfo.getItems().size();i++){
                itemDialog.addItem(dialogInfo.getItems().get(i).getName(),i);
            }
            itemDialog.addItem(getString(R.string.cancel),dialogInfo.getItems().size());
            builder.setView(itemDialog.build());

            itemDialog.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int itemPosition) {
                    // dialog is assigned below before the dialog is shown, so it is set by the
                    // time any item can be clicked.
                    dialog.hide();
                    if (view != null){
                        // Only the first item continues the request. Every other row, cancel
                        // included, just closes the dialog.
                        if (itemPosition == 0)
                            view.continueRequest(!installing);
                    }
                }
            });

            dialog = builder.create();
            dialog.show();
        }
    }
    
    private void requestStoragePermission(){
        // Above API 22, storage permission is granted at runtime, so the download waits for
        // onPermissionResult with code 350. On older versions permission comes with the install,
        // so the download starts at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
            view.requestPermissions(permissions, 350);
        }else{
            startDownload();
        }
    }

    private void startDownload(){
        // With source 0 the file goes to skinDir, named by FileNames.toFileName(skinName) plus
        // ".png". Any other source writes gameDir/custom.png, so skinName is not used for
        // installs.
        downloader.startDownload(downloadUrl,
                source == 0 ? skinDir : gameDir,
                source == 0? FileNames.toFileName(skinName)+".png" : "custom.png",
                this,source);
    }

    @Override
    public void onFailure() {
        Toast.makeText(context,getString(R.string.error_download),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionResult(int requestCode, int[] grantResults) {
        // Both results must be granted, in the order of the permissions array: write, then read.
        // The length check also rejects an empty result array.
        if (requestCode == 350 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED){
            startDownload();
        }else {
            Toast.makeText(context, getString(R.string.permission_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setSkin(Skin skin) {
        this.skin = skin;
        if (view != null){
            view.showImage(skin.getUrl());
            view.showMessage(skin.getDescription());
            // The store is looked up by skin name. The second argument false to showFavorite
            // distinguishes this initial display from the toggle in toggleFavorite.
            favoriteId = favorites.findId(skin.getName());
            view.showFavorite(favoriteId != -1,false);
        }
    }

    /**
     * Source 0 shows a plain success dialog. Source 1 offers to launch the game by its package id.
     * Any other value shows no dialog, and the view is dismissed in all cases.
     */
    @Override
    public void onSuccess(String filePath, int source) {
        if (source == 0){
            new AlertDialog.Builder(context)
                    .setMessage(getString(R.string.download_success))
                    .setNegativeButton(getString(R.string.ok),null).create().show();
        }else if (source == 1){
            new AlertDialog.Builder(context)
                    .setMessage(context.getString(R.string.installed))
                    .setNegativeButton(context.getString(R.string.close),null)
                    .setPositiveButton(context.getString(R.string.open_game),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityUtils.launchApp(context,
                                            getString(R.string.minecraft_id));
                                }
                            }).create().show();
        }
        if (view != null) view.dismiss();
    }

    @Override
    public void onInstallRequest(final boolean onOkClick){
        if (view != null){
            if (!onOkClick){
                installing = true;
                view.showLoading("file:///android_asset/loading.gif");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                        showDownloadDialog();
                    }
                },3000);
            }else{
                // Installing needs the game present; otherwise the dialog points to its Play Store
                // page. When the game is present but the skin has no full URL, nothing happens.
                if (ActivityUtils.isInstalled(getString(R.string.minecraft_id),context)){
                    if (skin.getFullUrl() != null && !skin.getFullUrl().equals("")){
                        downloadUrl = skin.getFullUrl();
                        source = 1;
                        requestStoragePermission();
                    }
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(getString(R.string.game_not_found))
                            .setTitle(getString(R.string.attention));
                    builder.setNegativeButton(getString(R.string.close),null);
                    builder.setPositiveButton(getString(R.string.play_store),
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityUtils.openPlayStore(context,getString(R.string.minecraft_id));
                        }
                    });
                    builder.create().show();
                }
            }
        }
    }

    @Override
    public void onCancelled() {
        Toast.makeText(context,getString(R.string.check_internet),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadRequest(boolean onOkClick) {
        // installing is set false so the extra-pack dialog continues a download, not an install.
        if (!onOkClick){
            installing = false;
            view.showLoading("file:///android_asset/loading.gif");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.hideLoading();
                    showDownloadDialog();
                }
            },3000);
        }else{
            // A missing or empty full URL shows the download error instead of starting a request.
            if (skin.getFullUrl() == null || skin.getFullUrl().equals("")){
                Toast.makeText(context,getString(R.string.error_download),
                        Toast.LENGTH_SHORT).show();
            }else{
                downloadUrl = skin.getFullUrl();
                skinName = skin.getName();
                source = 0;
                requestStoragePermission();
            }
        }
    }

    @Override
    public void toggleFavorite() {
        if (view != null){
            // Add skin to favorites store
            if (favoriteId == -1){
                // Stores the id returned by the store's add. If remove fails, favoriteId keeps its
                // value and the skin still shows as a favorite.
                favoriteId = (int) favorites.add(skin);
            }else {
                if (favorites.remove(favoriteId)){
                    favoriteId = -1;
                }
            }
            // True if skin found in favorites, false if not
            view.showFavorite(favoriteId != -1,true);
        }
    }

    @Override
    public void load() {
        if (view != null) view.setTypeface(Typeface.createFromAsset(
                context.getAssets(), "font/disposable.ttf"));
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Drops any pending 3-second dialog runnable so it does not fire after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
