/*
 * Checks, offline, that the splash opens the main screen after 2.5 s of looper time, even after a
 * trip to the background, and that ActivityUtils.loadContent parses the bundled content or, when
 * the content_path pref names a file, that file. loadContent hands its result to a callback, which
 * stores it in loaded; the tests poll that field with waitFor because the result arrives later,
 * not during the call.
 */
package com.zalsarix.topskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zalsarix.topskins.activities.MainActivity;
import com.zalsarix.topskins.activities.SplashActivity;
import com.zalsarix.topskins.model.ContentBundle;
import com.zalsarix.topskins.model.ContentResponse;
import com.zalsarix.topskins.storage.AppPrefs;
import com.zalsarix.topskins.utils.ActivityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAndContentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ContentBundle loaded;

    @Before
    public void setUp() {
        Support.goOffline();
    }

    @Test
    public void splashOpensTheMainScreenAfterTwoAndAHalfSeconds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the content is parsed in the background, then the rest of the 2.5 s is waited on the clock
        Support.waitFor(() -> !shadowOf(Looper.getMainLooper()).isIdle()
                || shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
        // Once the splash's delay is scheduled, 1000 ms leaves it pending and 1500 ms more reaches
        // the 2500 ms mark, when the splash must finish and start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSplashSentToTheBackgroundAndBackStillOpensTheMainScreen() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // A full pause, stop, restart, start and resume cycle must not lose the scheduled start of
        // the main screen.
        controller.pause().stop().restart().start().resume();
        Support.waitFor(() -> controller.get().isFinishing());
    }

    @Test
    public void contentLoadsFromTheBundledFile() throws Exception {
        // JUnit makes a new test instance per test, so loaded starts null here and the wait ends
        // only on this call's result.
        ActivityUtils.loadContent(context, bundle -> loaded = bundle);
        Support.waitFor(() -> loaded != null);
        ContentResponse content = loaded.getContent();
        // the first entry holds the categories: skins start at index 1
        assertEquals(5, content.getSkins().size());
        assertEquals("Herobrine Classic", content.getSkins().get(0).getName());
        // The first category, All skins, goes with the empty tag, which SkinsTabTest relies on to
        // list every skin.
        assertEquals("All skins", loaded.getFilters().getCategories().get(0));
        assertEquals("", loaded.getFilters().getTags().get(0));
        assertEquals("Extra skin pack", content.getExtraPack().getTitle());
        assertEquals("Continue", content.getExtraPack().getItems().get(0).getName());
    }

    @Test
    public void contentLoadsFromTheFileAtTheContentPathPref() throws Exception {
        File main = new File(context.getFilesDir(), "main.json");
        // The file has two content entries, categories then one skin, so one skin is expected;
        // paidTwo true marks it locked, and dialog_unlock with only a title gives a pack with that
        // title and no items.
        Files.write(main.toPath(), ("{\"main\": {\"title\": \"serif\", \"content\": ["
                + "{\"content\": [\"All\"], \"text_array\": [\"\"]},"
                + "{\"title\": \"Stored\", \"image\": \"http://x.test/s.png\", \"search_text\": \"a\", \"paidTwo\": true}],"
                + "\"dialog_unlock\": {\"title\": \"Pack\"}}}").getBytes("UTF-8"));
        // Pointing content_path at the file makes loadContent read it instead of the bundled
        // content.
        AppPrefs.getInstance(context).putString("content_path", main.getPath());
        ActivityUtils.loadContent(context, bundle -> loaded = bundle);
        Support.waitFor(() -> loaded != null);
        ContentResponse content = loaded.getContent();
        assertEquals("serif", content.getTitle());
        assertEquals(1, content.getSkins().size());
        assertEquals("Stored", content.getSkins().get(0).getName());
        assertTrue(content.getSkins().get(0).isLocked());
        // a pack without products has none
        assertEquals(0, content.getExtraPack().getItems().size());
    }
}
