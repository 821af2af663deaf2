/*
 * Checks that MainActivity's two tabs and its pager stay in step in both directions, and when the
 * activity asks for storage permission. start is shared with the fragment tests; it returns an
 * activity that Robolectric's setup has taken through create, start, resume and visible.
 */
package com.dorrevel.gfx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startsWithBothTabsAndPagesAndTheTabMovesThePager() {
        MainActivity activity = start();
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("GFX", activity.tabLayout.getTabAt(0).getText());
        assertEquals("HELP", activity.tabLayout.getTabAt(1).getText());
        assertNotNull(activity.findViewById(R.id.accept));
        assertNotNull(activity.findViewById(R.id.buttonPrivacyPolicy));

        activity.tabLayout.getTabAt(1).select();
        // Selecting a tab moves the pager without idling, while the pager-to-tab direction below
        // is checked only after the looper is idled.
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void swipingThePagerSelectsTheTab() {
        MainActivity activity = start();
        activity.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void storagePermissionIsAskedOnlyWhileNotGranted() {
        MainActivity activity = start();
        // A fresh activity without the grant asks for write storage permission alone.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // The grant is made on the application and only affects activities started afterwards, so
        // a second activity is started to show that no request is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity granted = start();
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertTrue(granted.checkStoragePermission());
    }
}
