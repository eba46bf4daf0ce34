/*
 * Checks the details dialog's favourite button, the favourites tab and the SQLite store. Both
 * tests share one StoreImpl on the test application, which uses the same favorites.db as any
 * StoreImpl the app makes, so store reads show what the screens stored. setUp calls
 * Support.goOffline before each test.
 */
package com.zalsarix.topskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.activities.MainActivity;
import com.zalsarix.topskins.fragments.SkinDetailsDialog;
import com.zalsarix.topskins.model.Skin;
import com.zalsarix.topskins.storage.StoreImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private final StoreImpl store = new StoreImpl(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        Support.goOffline();
    }

    /**
     * Index 0 is the left drawable; its source resource id tells which icon the button shows.
     */
    private static int shownIcon(Button favorite) {
        return shadowOf(favorite.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void aFavouriteSkinIsListedInItsTabAndALongPressRemovesIt() throws Exception {
        MainActivity main = Support.startMain();
        SkinDetailsDialog details = Support.openFirstSkin(main);
        Button favorite = details.getView().findViewById(R.id.buttonFavorite);
        // The skin is not a favourite at first. Two clicks toggle it on and off, and off leaves no
        // stored row.
        assertEquals(R.drawable.favorites, shownIcon(favorite));
        favorite.performClick();
        assertEquals(R.drawable.favorite, shownIcon(favorite));
        favorite.performClick();
        assertEquals(R.drawable.favorites, shownIcon(favorite));
        assertTrue(store.getSkins().isEmpty());
        // A third click makes it a favourite again for the tab check below.
        favorite.performClick();
        details.dismiss();

        main.findViewById(R.id.linearLayoutFavorites).performClick();
        // The favourites fragment's root view is its RecyclerView, so this waits for the tab
        // switch.
        Support.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                .getView() instanceof RecyclerView);
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer).getView();
        Support.waitFor(() -> list.getChildCount() == 1);
        assertEquals(Collections.singletonList("Herobrine Classic"), Support.shownSkins(list));

        // a long press that is held and let go opens the actions only
        View item = list.getChildAt(0);
        long down = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idling the main looper for a second lets the long-press timeout pass while the finger is
        // still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        item.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The release after a long press must not also count as a tap, so no details dialog with
        // the tag skin appears.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("skin"));
        AlertDialog actions = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 is the first action offered; it removes the skin from both the grid and the
        // store.
        actions.getListView().performItemClick(null, 0, 0);
        Support.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(store.getSkins().isEmpty());
    }

    @Test
    public void storeFindsAndRemovesKnownSkinsOnly() {
        assertEquals(-1, store.findId("Unknown"));
        assertFalse(store.remove(42));
        Skin skin = new Skin("Stored", "http://content.herobrineskins.test/stored.png");
        int id = (int) store.add(skin);
        assertEquals(id, store.findId("Stored"));
        // get(0) relies on the store holding only this row. remove then succeeds once and fails
        // for the deleted id.
        assertEquals(id, store.getSkins().get(0).getId());
        assertTrue(store.remove(id));
        assertFalse(store.remove(id));
    }
}
