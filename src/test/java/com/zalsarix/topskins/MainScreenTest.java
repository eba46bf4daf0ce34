/*
 * Drives MainActivity under Robolectric through its tabs, the start-up permission and content
 * import, update checks, content loaders, the update alert, the exit dialog, swipe-counted ads and
 * billing. Most cases start through Support.startMain after setUp puts the app offline. prefs
 * reads the same app_prefs file the app writes, so tests can check stored keys such as db_vers and
 * is_alert. SessionState is static, so setUp returns adsShown and resumed to their start values
 * before each case. Idling the main looper runs work posted to the main thread.
 */
package com.zalsarix.topskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.activities.MainActivity;
import com.zalsarix.topskins.fragments.FavoritesFragment;
import com.zalsarix.topskins.fragments.ShopFragment;
import com.zalsarix.topskins.fragments.SkinsFragment;
import com.zalsarix.topskins.loader.Loader;
import com.zalsarix.topskins.loader.LoaderFactory;
import com.zalsarix.topskins.loader.UpdateChecker;
import com.zalsarix.topskins.loader.UpdateManager;
import com.zalsarix.topskins.model.ContentBundle;
import com.zalsarix.topskins.presenter.MainPresenter;
import com.zalsarix.topskins.storage.AppPrefs;
import com.zalsarix.topskins.utils.SessionState;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppPrefs prefs = AppPrefs.getInstance(context);

    @Before
    public void setUp() {
        Support.goOffline();
        SessionState.adsShown = 0;
        SessionState.resumed = false;
    }

    /**
     * Returns the fragment currently in the container, which is how a tab shows its content.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Compares the resource ids the two tab icons were created from, so a tab's selected state is
     * read from its icon.
     */
    private static void assertIcons(MainActivity main, int skins, int favorites) {
        assertEquals(skins, shadowOf(((ImageButton) main.findViewById(R.id.imageButtonSkins)).getDrawable())
                .getCreatedFromResId());
        assertEquals(favorites, shadowOf(((ImageButton) main.findViewById(R.id.imageButtonFavorites))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tabsShowSkinsFirstThenFavoritesAndBack() throws Exception {
        MainActivity main = Support.startMain();
        assertTrue(shown(main) instanceof SkinsFragment);
        // Skins is the start tab: its icon is skins_select and Favorites shows the plain favorites
        // icon. Choosing Favorites swaps them to skins and favorite.
        assertIcons(main, R.drawable.skins_select, R.drawable.favorites);
        main.findViewById(R.id.linearLayoutFavorites).performClick();
        Support.waitFor(() -> shown(main) instanceof FavoritesFragment);
        assertIcons(main, R.drawable.skins, R.drawable.favorite);
        main.findViewById(R.id.linearLayoutSkins).performClick();
        Support.waitFor(() -> shown(main) instanceof SkinsFragment);
        assertIcons(main, R.drawable.skins_select, R.drawable.favorites);
    }

    @Test
    public void grantedImportStoresTheVersionThenTheOfflineCheckAsksForInternet() throws Exception {
        MainActivity main = Support.startMain();
        // The first permission asked for at start is the Support.STORAGE set; granting it lets the
        // import run.
        assertTrue(Arrays.equals(Support.STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions));
        Support.answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        // Offline, the update check ends in the check_internet toast, and by then the import has
        // stored db_vers as 1.
        Support.waitFor(() -> context.getString(R.string.check_internet).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", prefs.getString("db_vers"));
    }

    @Test
    public void anInterruptedPermissionRequestImportsNothing() throws Exception {
        MainActivity main = Support.startMain();
        Support.cancelPermissions(main);
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling leaves db_vers unset, which AppPrefs reads as the empty string.
        assertEquals("", prefs.getString("db_vers"));
    }

    @Test
    public void onlineUpdateCheckStopsAtTheHiddenAddress() throws Exception {
        ContentServer server = Support.startServer();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream systemErr = System.err;
        // System.err is captured so the test can wait for the exception name printed during the
        // update check. The finally block restores it and stops the server even if the wait fails.
        System.setErr(new PrintStream(err, true));
        try {
            MainActivity main = Support.startMain();
            Support.answerPermissions(main, PackageManager.PERMISSION_GRANTED);
            Support.waitFor(() -> err.toString().contains("GeneralSecurityException"));
            // That failure shows no toast, unlike the offline case.
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            System.setErr(systemErr);
            server.stop();
        }
    }

    @Test
    public void anEmptyDownloadedVersionFileIsAFailedUpdate() throws Exception {
        File versionFile = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + context.getPackageName() + "/db_temp.json");
        versionFile.getParentFile().mkdirs();
        // A zero-byte db_temp.json is written where the downloaded version file goes, and
        // onDownloadComplete is called with success true and its path; the callback must still
        // report onUpdateFailed.
        Files.write(versionFile.toPath(), new byte[0]);
        boolean[] failed = {false};
        new UpdateManager(context, new UpdateChecker.UpdateCallback() {
            @Override
            public void onUpdateFailed() {
                failed[0] = true;
            }

            @Override
            public void onCancelled() {
            }
        }).onDownloadComplete(true, versionFile.getPath());
        Support.waitFor(() -> failed[0]);
    }

    @Test
    public void dbLoaderStoresTheVersionOfTheBundledFileOnly() throws Exception {
        assertEquals("", prefs.getString("db_vers"));
        assertFalse(prefs.getBoolean("is_alert"));
        File stored = new File(context.getFilesDir(), "db.json");
        // A stored db.json carrying version 7 is loaded first, and that load leaves db_vers unset.
        Files.write(stored.toPath(), "{\"version\": \"7\"}".getBytes("UTF-8"));
        int[] loaded = {0};
        Loader.LoaderCallback callback = new Loader.LoaderCallback() {
            @Override
            public void onLoaded(ContentBundle bundle) {
                loaded[0]++;
            }

            @Override
            public void onEmpty() {
            }
        };
        LoaderFactory.create("Db", context, callback).load(stored.getPath());
        Support.waitFor(() -> loaded[0] == 1);
        assertEquals("", prefs.getString("db_vers"));
        // none.json does not exist, yet onLoaded fires a second time and db_vers becomes 1, so the
        // version is stored only for this second load.
        LoaderFactory.create("Db", context, callback).load(new File(context.getFilesDir(), "none.json").getPath());
        Support.waitFor(() -> loaded[0] == 2);
        assertEquals("1", prefs.getString("db_vers"));
    }

    @Test
    public void pendingUpdateAlertOffersTheMarketPageOnce() throws Exception {
        // The alert keys are set before the activity is built, so it finds them during setup and
        // shows the dialog at once.
        prefs.putBoolean("is_alert", true);
        prefs.putString("update_title", "New skins");
        prefs.putString("update_message", "A new version is out");
        prefs.putString("market_package", "com.zalsarix.newskins");
        prefs.putString("gif_link", "http://content.herobrineskins.test/update.gif");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New skins", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle))
                .getText().toString());
        assertEquals("A new version is out", Support.dialogMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(main).getNextStartedActivity();
        // The positive button opens the market URI for market_package and clears is_alert, so the
        // alert is not shown again.
        assertEquals(Uri.parse("market://details?id=com.zalsarix.newskins"), market.getData());
        assertFalse(prefs.getBoolean("is_alert"));
    }

    @Test
    public void backAsksBeforeExitAndNoKeepsTheApp() throws Exception {
        MainActivity main = Support.startMain();
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.are_you_sure), Support.dialogMessage());
        // The negative button closes the dialog and leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    private static void swipe(Activity activity, int times) {
        for (int i = 0; i < times; i++) {
            long start = SystemClock.uptimeMillis();
            // Each swipe is one down, move and up, moving 250 pixels left in 20 ms; the test
            // counts on it being reported as a fling.
            activity.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 300, 300, 0));
            activity.dispatchTouchEvent(MotionEvent.obtain(start, start + 10, MotionEvent.ACTION_MOVE, 200, 300, 0));
            activity.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_UP, 50, 300, 0));
        }
    }

    @Test
    public void swipesShowAdsAfterTheCountersAndCountAgainAfterTheBackground() throws Exception {
        int first = context.getResources().getInteger(R.integer.first_counter);
        int second = context.getResources().getInteger(R.integer.second_counter);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // With the counters read from resources, first - 1 swipes show nothing, the next one shows
        // the first ad, and then second more swipes show the second.
        swipe(main, first - 1);
        assertEquals(0, SessionState.adsShown);
        swipe(main, 1);
        assertEquals(1, SessionState.adsShown);
        swipe(main, second - 1);
        assertEquals(1, SessionState.adsShown);
        swipe(main, 1);
        assertEquals(2, SessionState.adsShown);
        // One extra swipe is counted before the activity leaves.
        swipe(main, 1);
        // a stop in the foreground keeps the count
        controller.pause().stop().restart().resume();
        assertEquals(2, SessionState.adsShown);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = context.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // A single cached-importance process for this package makes isAppInBackground return true,
        // and the next stop resets adsShown to 0.
        shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        controller.pause().stop();
        assertEquals(0, SessionState.adsShown);
        controller.restart().resume();
        // If the earlier extra swipe were still counted, first - 1 swipes would already show an
        // ad. They do not, so the count starts again after the background.
        swipe(main, first - 1);
        assertEquals(0, SessionState.adsShown);
        swipe(main, 1);
        assertEquals(1, SessionState.adsShown);
    }

    @Test
    public void billingAnswersUnpaidAndAPurchaseResultReachesTheShop() throws Exception {
        // Binding to the billing component returns a bare Binder, so billing gives no real answers
        // and isSubscribed is false.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "Billing"), new Binder());
        MainActivity main = Support.startMain();
        assertFalse(main.isSubscribed());
        main.buySubscription("payload");
        shadowOf(main).getNextStartedActivity(); // the storage permission request
        // The only activity started is the storage permission request; buySubscription starts
        // none.
        assertNull(shadowOf(main).getNextStartedActivity());

        MainPresenter presenter = main.createMainPresenter();
        Bundle purchases = new Bundle();
        purchases.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(Arrays.asList("other", "com.hero")));
        // A list containing com.hero counts as a purchase. A RESPONSE_CODE of 1, or a bundle
        // without the list, gives false.
        assertTrue(presenter.hasPurchase(purchases));
        purchases.putInt("RESPONSE_CODE", 1);
        assertFalse(presenter.hasPurchase(purchases));
        assertFalse(presenter.hasPurchase(new Bundle()));

        // commitNow puts the ShopFragment in the container at once, so the result for request code
        // 1001 finds it and the purchase_done toast appears.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new ShopFragment()).commitNow();
        shadowOf(main).callOnActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA",
                "{\"productId\": \"com.hero\", \"developerPayload\": \"payload\"}"));
        assertEquals(context.getString(R.string.purchase_done), ShadowToast.getTextOfLatestToast());
    }
}
