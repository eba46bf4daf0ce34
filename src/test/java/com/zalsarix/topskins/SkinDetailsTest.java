/*
 * Checks the skin details dialog under Robolectric against a local content server that serves the
 * files of stubs/content. Each test starts from the same state: the server runs and the app's HTTP
 * is routed to it, the main screen is open with its first permission request granted, and the
 * details of the first skin are showing. A button press then passes the loading gif and the extra
 * pack dialog through takeTheExtraPackAfter, after which the test answers the storage request and
 * checks saved files, dialogs, toasts or started intents. serve swaps the proxy port to a
 * one-answer socket for tests that need an unusual download.
 */
package com.zalsarix.topskins;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.activities.MainActivity;
import com.zalsarix.topskins.fragments.SkinDetailsDialog;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SkinDetailsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The game's package name; installTheGame installs a package under it, and the install and
     * store tests expect it in the started intents.
     */
    private final String game = context.getString(R.string.minecraft_id);
    private ContentServer server;
    private MainActivity main;
    private SkinDetailsDialog details;

    @Before
    public void setUp() throws Exception {
        // The server comes first so that the proxy properties are set before the main screen makes
        // any request.
        server = Support.startServer();
        main = Support.startMain();
        // Answering here takes the start-up permission request off Robolectric's queue of started
        // activities, so later getNextStartedActivity calls see only what a test itself starts.
        Support.answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        details = Support.openFirstSkin(main);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Taps a button of the details, waits out the loading gif and takes the extra pack.
     */
    private void takeTheExtraPackAfter(int button) {
        details.getView().findViewById(button).performClick();
        View loading = details.getView().findViewById(R.id.webViewLoading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The gif is expected gone once 3 seconds of looper time have passed; only the fake clock
        // moves, so this takes no real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, loading.getVisibility());
        // clickText is true only when a view reading Continue, the name of the extra pack's first
        // item in the content, handles the click, so this also checks that the pack dialog opened.
        assertTrue(Support.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Continue"));
    }

    private void installTheGame() {
        PackageInfo info = new PackageInfo();
        info.packageName = game;
        // A registered package alone gives nothing to open, so a launcher activity with a MAIN and
        // LAUNCHER filter is added for it as well, letting the installed game be started.
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(game, game + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /**
     * Starts a server that gives every request that response, and routes the app's HTTP through it.
     */
    private static ServerSocket serve(byte[] response) throws Exception {
        // Port 0 lets the system pick a free port, and binding to loopback keeps it off other
        // interfaces.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            // Once the socket is closed, accept throws, the catch swallows it, and this loop test
            // then ends the thread.
            while (!server.isClosed()) {
                try (Socket client = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    // The request is read up to the blank line that ends its headers before
                    // answering, so the reply never races the request; any request body is left
                    // unread.
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        // request headers
                    }
                    // Closing the client after writing ends the stream, which is the only end
                    // marker a response without Content-Length has.
                    client.getOutputStream().write(response);
                } catch (Exception next) {
                    // this client is gone, or the server is closed
                }
            }
        }).start();
        System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
        return server;
    }

    @Test
    public void detailsShowTheSkinTextAndShareSharesTheApp() {
        assertEquals("The classic Herobrine with glowing white eyes.",
                ((TextView) details.getView().findViewById(R.id.textViewDescription)).getText().toString());
        details.getView().findViewById(R.id.buttonShare).performClick();
        // The chooser is the next started activity only because setUp already took the permission
        // request off the queue.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(context.getString(R.string.share_message)));
    }

    @Test
    public void downloadSavesTheServedSkin() throws Exception {
        takeTheExtraPackAfter(R.id.buttonDownload);
        // The download asks for storage access after Continue; granting it lets the save go on.
        Support.answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        Support.waitFor(() -> context.getString(R.string.download_success).equals(Support.dialogMessage()));
        // The expected name is the skin title Herobrine Classic with its space turned into an
        // underscore, under minecraft_skins on external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "minecraft_skins/Herobrine_Classic.png");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/content/herobrine_classic.png")),
                Files.readAllBytes(saved.toPath()));
        // A successful download closes the details, unlike the failed one in
        // aRefusedPermissionOrAnIncompleteDownloadSavesNothing.
        assertFalse(details.isAdded());
    }

    @Test
    public void installPutsTheSkinIntoTheGameAndOpensIt() throws Exception {
        installTheGame();
        takeTheExtraPackAfter(R.id.buttonInstall);
        Support.answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        Support.waitFor(() -> context.getString(R.string.installed).equals(Support.dialogMessage()));
        // The skin is expected as games/com.mojang/minecraftpe/custom.png, and the success
        // dialog's positive button then opens the game.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/content/herobrine_classic.png")), Files.readAllBytes(
                new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe/custom.png").toPath()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work that the button click posts before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(game, shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void installWithoutTheGameOffersTheStorePage() {
        takeTheExtraPackAfter(R.id.buttonInstall);
        // Without the game the not-found dialog shows right after Continue, with no permission
        // request to answer.
        assertEquals(context.getString(R.string.game_not_found), Support.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("market://details?id=" + game), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void aRefusedPermissionOrAnIncompleteDownloadSavesNothing() throws Exception {
        takeTheExtraPackAfter(R.id.buttonDownload);
        // The first round refuses and the second cancels the request; each must give one
        // permission_error toast and leave the details open for the next round.
        Support.answerPermissions(main, PackageManager.PERMISSION_DENIED);
        assertEquals(context.getString(R.string.permission_error), ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        takeTheExtraPackAfter(R.id.buttonDownload);
        Support.cancelPermissions(main);
        // Counting toasts shows that the cancelled request gives a new toast rather than leaving
        // the first one as the latest.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(context.getString(R.string.permission_error), ShadowToast.getTextOfLatestToast());

        // a server that promises more bytes than it sends
        try (ServerSocket broken = serve("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\npart".getBytes())) {
            takeTheExtraPackAfter(R.id.buttonDownload);
            Support.answerPermissions(main, PackageManager.PERMISSION_GRANTED);
            // Content-Length says 100 but only the 4 bytes of part arrive before the socket
            // closes, so the download must end with error_download and the details must stay open.
            Support.waitFor(() -> context.getString(R.string.error_download).equals(ShadowToast.getTextOfLatestToast()));
        }
        assertTrue(details.isAdded());
    }

    @Test
    public void aDownloadOfUnknownLengthIsSavedWhole() throws Exception {
        byte[] skin = Files.readAllBytes(Paths.get("stubs/content/herobrine_classic.png"));
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        response.write("HTTP/1.1 200 OK\r\nConnection: close\r\n\r\n".getBytes());
        response.write(skin);
        // With Connection: close and no Content-Length, the body lasts until serve closes the
        // socket, so every byte of the skin must still be saved.
        try (ServerSocket noLength = serve(response.toByteArray())) {
            takeTheExtraPackAfter(R.id.buttonDownload);
            Support.answerPermissions(main, PackageManager.PERMISSION_GRANTED);
            Support.waitFor(() -> context.getString(R.string.download_success).equals(Support.dialogMessage()));
        }
        assertArrayEquals(skin, Files.readAllBytes(
                new File(Environment.getExternalStorageDirectory(), "minecraft_skins/Herobrine_Classic.png").toPath()));
    }

    @Test
    public void leavingTheDetailsWhileTheGifLoadsShowsNoPack() {
        details.getView().findViewById(R.id.buttonDownload).performClick();
        // Dismissing before 3 s of looper time lets the gif's delayed step come due with the
        // details already gone.
        details.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The latest dialog is then the dismissed details itself; a pack dialog shown by the
        // delayed step would be the latest and would be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
