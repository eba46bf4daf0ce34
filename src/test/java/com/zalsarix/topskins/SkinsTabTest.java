/*
 * With the app offline, the Skins tab lists the five skins and four categories of the content, and
 * picking a category in the spinner narrows the list to that category's skins; picking the first
 * one lists all five again.
 */
package com.zalsarix.topskins;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SkinsTabTest {

    @Before
    public void setUp() {
        Support.goOffline();
    }

    @Test
    public void skinsAreListedAndTheCategorySelectorFiltersThem() throws Exception {
        MainActivity main = Support.startMain();
        RecyclerView list = main.findViewById(R.id.recyclerViewSkins);
        Spinner categories = main.findViewById(R.id.spinnerCategories);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(4, categories.getCount());
        assertEquals("Mobs", categories.getItemAtPosition(2));

        categories.setSelection(2);
        // The adapter count changes first and the rows are laid out later, and shownSkins reads
        // only laid-out rows, so both are waited for.
        Support.waitFor(() -> list.getAdapter().getItemCount() == 2);
        Support.waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("Dark Herobrine", "Zombie Herobrine"), Support.shownSkins(list));

        // the tag of the first category is empty: it holds every skin
        categories.setSelection(0);
        Support.waitFor(() -> list.getAdapter().getItemCount() == 5);
    }
}
