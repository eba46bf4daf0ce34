/*
 * Controls the main screen. load sets the font, opens the skins tab, and shows a one-time update
 * alert described in AppPrefs. It then asks for storage permission (API 23+) before importing the
 * database from the path stored in prefs. The loader reports through onLoaded, onEmpty or
 * onCancelled, and only a successful load triggers the update check. Tab switching, the
 * purchase-list check and the exit dialog are driven directly by the view.
 */
package com.zalsarix.topskins.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.enums.TabType;
import com.zalsarix.topskins.model.ContentBundle;
import com.zalsarix.topskins.storage.AppPrefs;
import com.zalsarix.topskins.loader.Loader;
import com.zalsarix.topskins.loader.LoaderFactory;
import com.zalsarix.topskins.loader.UpdateChecker;
import com.zalsarix.topskins.loader.UpdateManager;
import com.zalsarix.topskins.listener.ThemeListener;
import com.zalsarix.topskins.utils.ActivityUtils;

import java.util.ArrayList;

public class MainPresenterImpl extends BasePresenter<ThemeListener>
        implements Loader.LoaderCallback, UpdateChecker.UpdateCallback, MainPresenter{

    /**
     * Starts null, so the first showSkins call always shows the skins fragment. It then blocks
     * re-showing the tab that is already selected.
     */
    private TabType currentTab;
    private final String[] permissions =  {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Created by LoaderFactory for the "Db" key, with this presenter as its callback.
     */
    private Loader database;
    private UpdateChecker updateChecker;
    private AppPrefs prefs;

    public MainPresenterImpl(Context context, ThemeListener view) {
        super(context, view);
        prefs = AppPrefs.getInstance(context);
        database = LoaderFactory.create("Db",context,this);
        updateChecker = new UpdateManager(context,this);
    }

    /**
     * Runs only while the "is_alert" pref is true and clears it afterwards, so each alert appears
     * once. Title, message, GIF link and optional store package all come from prefs. Without a
     * package only an OK button is offered.
     */
    private void showUpdateAlert(){
        if (prefs.getBoolean("is_alert")){
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            final String marketPackage = prefs.getString("market_package");
            if (marketPackage == null || marketPackage.equals("")){
                builder.setNegativeButton(getString(R.string.ok),null);
            }else{
                builder.setNegativeButton(getString(R.string.cancel),null);
                builder.setPositiveButton(getString(R.string.get_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityUtils.openPlayStore(context, marketPackage);
                    }
                });
            }
            builder.setTitle(prefs.getString("update_title"));
            builder.setMessage(prefs.getString("update_message"));
            // Casts context to Activity to inflate the layout, so this presenter must be built
            // with an Activity context.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            View layout = inflater.inflate(R.layout.dialog_update, null);
            final ImageView imageView = layout.findViewById(R.id.imageViewGif);
            final ProgressBar progressBar = layout.findViewById(R.id.progressBarGif);
            GlideDrawableImageViewTarget imageTarget = new GlideDrawableImageViewTarget(imageView);
            // GIF setup with Glide
            Glide.with(context).load(prefs.getString("gif_link"))
                    .listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    // Returning false lets Glide still put the GIF into the target. The progress
                    // bar hides only on success and stays visible after an error.
                    return false;
                }

                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(imageTarget);
            builder.setView(layout);
            builder.create().show();
            prefs.putBoolean("is_alert",false);
        }
        // Runs on every load, whether or not an alert was shown.
        prefs.putString("extras_prefs_key","market://details?id=");
    }

    private void showSkins(){
        if (view != null && currentTab != TabType.SKINS){
            currentTab = TabType.SKINS;
            view.showFragment(TabType.SKINS);
        }
    }

    private void showFavorites(){
        if (view != null && currentTab != TabType.FAVORITES){
            currentTab = TabType.FAVORITES;
            view.showFragment(TabType.FAVORITES);
        }
    }

    /**
     * The result arrives asynchronously through the LoaderCallback methods of this class.
     */
    private void importDatabase(){
        database.load(prefs.getString("db_path"));
    }

    @Override
    public void onEmpty() {
        Toast.makeText(context,"Error loading data...",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionResult(int requestCode, int[] grantResults) {
        // Loads data only when both storage permissions are granted. Otherwise no data is loaded
        // and no message is shown.
        if (requestCode == 350 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED){
            importDatabase();
        }
    }

    @Override
    public void onLoaded(ContentBundle bundle) {
        // The update check starts only after data loaded successfully. onUpdateFailed ignores
        // failures.
        updateChecker.checkForUpdate();
    }

    @Override
    public boolean hasPurchase(Bundle purchaseList) {
        // Bundle.getInt returns 0 for a missing key, so a bundle without RESPONSE_CODE passes this
        // check. The loop then returns true on the first entry equal to the fixed string, and
        // false for a null or non-matching list.
        if(purchaseList.getInt("RESPONSE_CODE") == 0){
            ArrayList purchaseDataList = purchaseList.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            if (purchaseDataList != null) {
                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    if (purchaseDataList.get(i).equals("com.hero")){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onCancelled() {
        Toast.makeText(context,getString(R.string.check_internet),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void selectTab(int checkedId) {
        // Ids other than the two tab layouts are ignored.
        switch (checkedId){
            case R.id.linearLayoutSkins:
                showSkins();
                break;
            case R.id.linearLayoutFavorites:
                showFavorites();
                break;
        }
    }

    @Override
    public void onUpdateFailed() {
    }

    /**
     * Order matters: the skins tab and the update alert appear before data loading begins. On API
     * 23+ loading waits for the permission result.
     */
    @Override
    public void load() {
        if (view != null){
            view.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/disposable.ttf"));
            showSkins();
            // Show the update alert if one is pending
            showUpdateAlert();
            // Start loading the data
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
                view.requestPermissions(permissions, 350);
            }else{
                importDatabase();
            }
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.exit));
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ends the whole process immediately instead of finishing the Activity.
                System.exit(0);
            }
        });
        builder.setNegativeButton(getString(R.string.no), null);
        builder.setMessage(getString(R.string.are_you_sure));
        builder.create().show();
    }
}
