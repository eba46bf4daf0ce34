/*
 * Static helpers with no state between calls. They copy streams and files through one buffered
 * pipe, load the content bundle through LoaderFactory, start or look up other installed apps, open
 * a store page, and tell whether this app's process is in the foreground. The I/O helpers log
 * failures instead of throwing.
 */
package com.zalsarix.topskins.utils;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.zalsarix.topskins.loader.Loader;
import com.zalsarix.topskins.loader.LoaderFactory;
import com.zalsarix.topskins.model.ContentBundle;
import com.zalsarix.topskins.storage.AppPrefs;
import com.zalsarix.topskins.tasks.MainContentListener;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ActivityUtils {

    public static String readStream(InputStream is) {
        // All bytes are decoded as UTF-8 at the end; on an IOException pipe has still closed the
        // stream, and null is returned.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            pipe(is, out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e("ActivityUtils", e.toString());
            return null;
        }
    }

    public static void copyFile(String from, String to) {
        try {
            // pipe closes both streams even when the copy fails; failures are logged, not thrown.
            pipe(new FileInputStream(from), new FileOutputStream(to));
        } catch (IOException e) {
            Log.e("ActivityUtils", e.toString());
        }
    }

    /**
     * Copies in 8192-byte chunks until read returns -1, then closes both streams in the finally
     * block, so callers give up both streams.
     */
    private static void pipe(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Loads the content at the content_path pref, or the bundled one, and hands it to the listener.
     */
    public static void loadContent(Context context, final MainContentListener listener) {
        LoaderFactory.create("Content", context, new Loader.LoaderCallback() {
            @Override
            public void onLoaded(ContentBundle bundle) {
                listener.onContentLoaded(bundle);
            }

            @Override
            public void onEmpty() {
                // An empty load only logs; the listener is not called.
                Log.e("ActivityUtils", "No content");
            }
        }).load(AppPrefs.getInstance(context).getString("content_path"));
    }

    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage gives null when the package is not installed or has no
        // launcher activity; in that case nothing starts.
        if (intent != null) context.startActivity(intent);
    }

    public static boolean isInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openPlayStore(Context context, String packageName) {
        try {
            // The market scheme is tried first; if no app handles it, the same page opens as a web
            // URL.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Returns false only when a process with this package's name is at foreground importance; a
     * null process list counts as background.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.processName.equals(context.getPackageName())) {
                    return false;
                }
            }
        }
        return true;
    }
}
