/*
 * Gathers what the app's Robolectric tests share: waitFor drives the main looper while real time
 * passes, the proxy helpers steer all app HTTP to the content server or to a dead port through
 * JVM-wide system properties, and the rest start the main screen, open the first skin, answer
 * permission requests and read dialog text. The proxy properties outlive a test, so each test
 * class sets them in setUp before starting any activity.
 */
package com.zalsarix.topskins;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.activities.MainActivity;
import com.zalsarix.topskins.fragments.SkinDetailsDialog;

import contentserver.ContentServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Helpers of the app's tests and of its start under Robolectric.
 */
public class Support {

    /**
     * Runs the main looper, and lets background tasks and delayed messages go on, until the condition holds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 100 ms looper time and 20 ms real sleep, so at most 20 s of fake
        // time and about 4 s of sleeping; the looper is idled before each check, so even a
        // condition that already holds costs one round.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /**
     * Starts the content server stand-in and routes the app's HTTP through it.
     */
    public static ContentServer startServer() throws Exception {
        // Every request the app sends, whatever its host, goes through this server via the proxy
        // properties; it serves stubs/content, the folder the tests compare saved files against.
        ContentServer server = new ContentServer(new File("stubs/content"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /**
     * Sends the app's HTTP to a closed port, as when the device is offline.
     */
    public static void goOffline() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Nothing is expected to listen on port 9 of the loopback address, so each connection
        // fails as it would offline.
        System.setProperty("http.proxyPort", "9");
    }

    /**
     * @return the skin names that a skin list shows
     */
    public static List<String> shownSkins(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only rows laid out now are read, in child order, so callers first wait for the child
        // count they expect.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.textViewSkin)).getText().toString());
        }
        return names;
    }

    /**
     * Opens the main screen as the splash does and waits for the skins of the Skins tab.
     */
    public static MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerViewSkins);
        // Content loads in the background, so the activity counts as ready only once its list has
        // at least one row.
        waitFor(() -> list.getChildCount() > 0);
        return main;
    }

    /**
     * Answers the activity's last permission request, as the system's permission dialog does.
     */
    public static void answerPermissions(Activity activity, int result) {
        // Robolectric records a permission request as a started activity; taking it off the queue
        // and feeding back the names and results extras makes the activity call
        // onRequestPermissionsResult with them, so this fits only requests for the two STORAGE
        // permissions.
        Intent request = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result}));
    }

    /**
     * Ends the activity's last permission request with no answer, as when the system's dialog is interrupted.
     */
    public static void cancelPermissions(Activity activity) {
        // With no data the activity reports empty permission and result arrays, which
        // SkinDetailsTest expects the app to treat as a refusal.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
    }

    public static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Clicks the view under root that shows that text.
     */
    public static boolean clickText(View root, String text) {
        // contentEquals compares the characters whatever the CharSequence type, and performClick
        // is true only when a click listener ran, so a matching view with no listener lets the
        // depth-first search go on.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Taps the first skin of the Skins tab.
     */
    public static SkinDetailsDialog openFirstSkin(MainActivity main) {
        ((RecyclerView) main.findViewById(R.id.recyclerViewSkins)).getChildAt(0).performClick();
        // Idling runs the posted fragment transaction; without it the lookup by the tag skin finds
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return (SkinDetailsDialog) main.getSupportFragmentManager().findFragmentByTag("skin");
    }

    /**
     * @return the message of the dialog shown last
     */
    public static String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The message view is absent, giving null, when the latest dialog has no standard message,
        // as with the details dialog.
        return message == null ? null : message.getText().toString();
    }
}
