/*
 * Runs the real start path once and prints what it sees instead of asserting. It starts a
 * ContentServer, builds the splash and waits for the splash to finish. The activity the splash
 * started is then built as the main screen, and storage permissions are granted. Once the skin
 * grid has children, the shown fragment's class and the listed and visible skins are printed, and
 * the server is stopped.
 */
package com.zalsarix.topskins;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;

import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.activities.MainActivity;
import com.zalsarix.topskins.activities.SplashActivity;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does: the splash, then the main screen, and prints what it shows.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ContentServer server = Support.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Splash shown, opening the main screen");
        Support.waitFor(splash::isFinishing);
        // getNextStartedActivity yields the intent the splash launched, so the main screen starts
        // with the same extras.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Support.answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        RecyclerView list = main.findViewById(R.id.recyclerViewSkins);
        Support.waitFor(() -> list.getChildCount() > 0);
        System.out.println("Main screen, tab shown: " + main.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer).getClass().getSimpleName());
        System.out.println("Skins listed: " + list.getAdapter().getItemCount() + ", on screen: "
                + Support.shownSkins(list));
        server.stop();
    }
}
