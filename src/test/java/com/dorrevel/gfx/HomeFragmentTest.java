/*
 * Drives the home fragment of a freshly started MainActivity with clicks and spinner selections,
 * then checks the resulting fields, views, toasts, files and started activities. click and select
 * idle the main looper after each action, so listeners and posted work have run before the
 * asserts. Version radios set a preset and lock or free controls, and the spinner listeners chain
 * locks between graphics, reflections, shadows and shadow distance. Accept moves through a launch
 * state that needs a readable settings file.
 */
package com.dorrevel.gfx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.ads.AdOptionsView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Returns the first attached fragment of the given type and fails the test when none is
     * attached; it is static and package-visible so HelpFragmentTest can use it too.
     */
    static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private final MainActivity activity = MainActivityTest.start();
    /**
     * Initializers run in declaration order, so activity is set before this lookup; JUnit makes a
     * new instance for each test, so each test starts with a fresh activity.
     */
    private final HomeFragment home = fragment(activity, HomeFragment.class);

    private void click(int id) {
        home.getView().findViewById(id).performClick();
        // Idling runs what the click posted to the main thread, such as listener callbacks, before
        // any assert reads state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void select(Spinner spinner, int position) {
        // The selection listener is reached through the main looper, so without the idle its locks
        // and resets would not be visible yet.
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(View view) {
        // Only VISIBLE counts; INVISIBLE and GONE both count as hidden, and ancestors are not
        // checked.
        return view.getVisibility() == View.VISIBLE;
    }

    private static File settingsFile(HomeFragment fragment, String text) throws IOException {
        // settingsPath is set before getSettingsFilePath is read, and the parent folders are made
        // because Files.writeString does not create them.
        fragment.settingsPath = "/settings.ini";
        File file = new File(fragment.getSettingsFilePath());
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
        return file;
    }

    @Test
    public void versionRadioSetsItsPresetAndLocksTheGraphicsApi() {
        click(R.id.china);

        assertTrue(home.chinaRadio.isChecked());
        assertFalse(home.googlePlayRadio.isChecked());
        assertEquals(2, home.preset);
        assertTrue(home.proUnlocked);
        assertEquals(3, home.graphicsApiSpinner.getSelectedItemPosition());
        assertFalse(home.graphicsApiSpinner.isEnabled());
        assertFalse(shown(home.fpsLayout));
        assertTrue(shown(home.fpsChinaLayout));
        // The interstitial used here reports itself loaded and displayed at once, so the log line
        // is how the test sees that it was shown.
        assertTrue(ShadowLog.getLogsForTag(home.logTag).stream()
                .anyMatch(log -> log.msg.equals("Interstitial ad displayed.")));

        // Checking a second version unchecks the first and brings back the standard FPS row.
        click(R.id.kr);
        assertTrue(home.krRadio.isChecked());
        assertFalse(home.chinaRadio.isChecked());
        assertTrue(shown(home.fpsLayout));
        assertFalse(shown(home.fpsChinaLayout));
    }

    @Test
    public void betaSwapsInTheLiteLayoutAndAnotherVersionBringsTheFullOneBack() {
        // Beta fixes the graphics spinner at item 2 while leaving the API free, and it hides every
        // layout in hidden; picking another version must show each one again.
        click(R.id.beta);

        assertEquals(7, home.preset);
        assertEquals(2, home.graphicsSpinner.getSelectedItemPosition());
        assertFalse(home.graphicsSpinner.isEnabled());
        assertTrue(home.graphicsApiSpinner.isEnabled());
        assertFalse(shown(home.graphicsLayout));
        assertTrue(shown(home.graphicsLiteLayout));
        View[] hidden = {home.antiAliasingLayout, home.stylesLayout, home.movingShadowsLayout,
                home.textureQualityLayout, home.colorFormatLayout, home.detailModeLayout, home.lightEffectsLayout};
        for (View layout : hidden) {
            assertFalse(shown(layout));
        }

        click(R.id.google_play);
        assertEquals(1, home.preset);
        assertFalse(home.betaRadio.isChecked());
        assertTrue(home.graphicsSpinner.isEnabled());
        assertTrue(shown(home.graphicsLayout));
        assertFalse(shown(home.graphicsLiteLayout));
        for (View layout : hidden) {
            assertTrue(shown(layout));
        }
    }

    @Test
    public void graphicsListenerLocksShadowsAtLowGraphicsAndUnlocksThemWithReflections() {
        select(home.reflectionSpinner, 1);
        select(home.graphicsSpinner, 3);
        select(home.shadowsSpinner, 2);
        select(home.blSpinner, 2);
        assertTrue(home.shadowsSpinner.isEnabled());
        assertTrue(home.shadowsDistanceSpinner.isEnabled());

        // Dropping graphics to 0 resets shadows and the bl spinner to item 0 and locks all
        // shadow-related controls, even though reflections were on.
        select(home.graphicsSpinner, 0);
        assertEquals(0, home.shadowsSpinner.getSelectedItemPosition());
        assertFalse(home.shadowsSpinner.isEnabled());
        assertFalse(home.shadowsDistanceSpinner.isEnabled());
        assertEquals(0, home.blSpinner.getSelectedItemPosition());
        assertFalse(home.movingShadowsSpinner.isEnabled());
        assertFalse(home.detailModeSpinner.isEnabled());

        // Graphics 2 frees shadows and detail mode again, but moving shadows stays locked; the
        // next test frees it at graphics 5 with reflections on.
        select(home.graphicsSpinner, 2);
        assertTrue(home.shadowsSpinner.isEnabled());
        assertTrue(home.detailModeSpinner.isEnabled());
        assertFalse(home.movingShadowsSpinner.isEnabled());

        // Graphics 6 is reached with reflections off, so the lock from reflections off still holds
        // at the highest graphics levels.
        select(home.graphicsSpinner, 5);
        select(home.reflectionSpinner, 0);
        select(home.graphicsSpinner, 6);
        assertFalse(home.shadowsSpinner.isEnabled());
    }

    @Test
    public void reflectionListenerLocksShadowsWhenOffAndFreesMovingShadowsAtHighGraphics() {
        // At graphics 5, reflection item 2 frees shadows and moving shadows but not the shadow
        // distance.
        select(home.graphicsSpinner, 5);
        select(home.reflectionSpinner, 2);
        assertTrue(home.shadowsSpinner.isEnabled());
        assertFalse(home.shadowsDistanceSpinner.isEnabled());
        assertTrue(home.movingShadowsSpinner.isEnabled());

        select(home.shadowsSpinner, 1);
        // Turning reflections off after shadows was set to 1 resets shadows to 0 and locks all
        // three shadow controls.
        select(home.reflectionSpinner, 0);
        assertEquals(0, home.shadowsSpinner.getSelectedItemPosition());
        assertFalse(home.shadowsSpinner.isEnabled());
        assertFalse(home.shadowsDistanceSpinner.isEnabled());
        assertFalse(home.movingShadowsSpinner.isEnabled());
    }

    @Test
    public void shadowsListenerFreesTheDistanceOnlyWithReflectionsAndLocksItAtZero() {
        // Raising shadows frees the distance only after reflections are on; setting shadows back
        // to 0 then resets the distance to 0 and locks it along with moving shadows.
        select(home.graphicsSpinner, 3);
        select(home.shadowsSpinner, 3);
        assertFalse(home.shadowsDistanceSpinner.isEnabled());

        select(home.reflectionSpinner, 1);
        select(home.shadowsSpinner, 4);
        assertTrue(home.shadowsDistanceSpinner.isEnabled());

        select(home.shadowsDistanceSpinner, 2);
        select(home.shadowsSpinner, 0);
        assertEquals(0, home.shadowsDistanceSpinner.getSelectedItemPosition());
        assertFalse(home.shadowsDistanceSpinner.isEnabled());
        assertFalse(home.movingShadowsSpinner.isEnabled());
    }

    @Test
    public void acceptWithoutAVersionOnlyShowsAToast() {
        click(R.id.accept);

        // An empty string rather than null shows that a toast was made, even though its text is
        // empty.
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals("Accept", home.acceptButton.getText().toString());
        assertEquals(0, home.launchState);
        assertFalse(new File(home.getSettingsFilePath()).exists());
    }

    @Test
    public void acceptAppliesEachPathThenLaunchesAndFinishes() throws IOException {
        // Each version gets its own activity so an earlier accept does not leave a fragment
        // already in launch state 1.
        for (int radio : new int[]{R.id.google_play, R.id.china, R.id.beta}) {
            HomeFragment fragment = fragment(MainActivityTest.start(), HomeFragment.class);
            fragment.getView().findViewById(radio).performClick();
            // A readable settings file must exist before accept; without one, accept gives the
            // unreadable toast checked further down.
            settingsFile(fragment, "key=1\n");
            fragment.acceptButton.performClick();

            // A successful accept switches the text to run_game, sets a two-color gradient
            // background and moves the launch state to 1.
            assertEquals(fragment.getString(R.string.run_game), fragment.acceptButton.getText().toString());
            GradientDrawable background = (GradientDrawable) fragment.acceptButton.getBackground();
            assertArrayEquals(new int[]{0xFFFD8300, 0xFFFFB902}, background.getColors());
            assertEquals(1, fragment.launchState);
        }

        // No settings file has been written for home yet, so accept stops at settings_unreadable
        // and launch state 0.
        click(R.id.google_play);
        click(R.id.accept);
        assertEquals(home.getString(R.string.settings_unreadable), ShadowToast.getTextOfLatestToast());
        assertEquals("Accept", home.acceptButton.getText().toString());
        assertEquals(0, home.launchState);

        settingsFile(home, "key=1\n");
        // The first accept moves to launch state 1; the second accept, from that state, launches
        // and finishes the activity.
        click(R.id.accept);
        click(R.id.accept);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingValueReplacesOnlyItsOwnEntryUpToTheFileEnd() throws IOException {
        // Entries 320 to 322 are empty here, so the value goes in right after the key.
        File settings = settingsFile(home, "key=1\nnext=2\n" + "#".repeat(80));
        home.writeSettingValue("key", "9");
        assertEquals("key9=1\nnext=2\n" + "#".repeat(80), Files.readString(settings.toPath()));

        // An earlier line is left as it is, and the value still goes right after the key even
        // though the file ends soon after the entry.
        settingsFile(home, "a=0\nkey=1\n");
        home.writeSettingValue("key", "9");
        assertEquals("a=0\nkey9=1\n", Files.readString(settings.toPath()));
    }

    @Test
    public void adsFillTheBannerAndBothNativeSlotsAndTheBannerIsDestroyed() {
        ViewGroup banner = home.getView().findViewById(R.id.adView1);
        assertSame(home.bannerAdView, banner.getChildAt(0));
        // Each native slot holds an inflated ad whose texts are empty and whose call to action is
        // invisible, matching an ad whose hasCallToAction is false; the ad choices box holds one
        // AdOptionsView.
        for (int slot : new int[]{R.id.adview2, R.id.adview3}) {
            ViewGroup ad = (ViewGroup) ((ViewGroup) home.getView().findViewById(slot)).getChildAt(0);
            assertEquals("", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
            assertEquals("", ((TextView) ad.findViewById(R.id.native_ad_social_context)).getText().toString());
            assertEquals("", ((TextView) ad.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
            assertEquals(View.INVISIBLE, ad.findViewById(R.id.native_ad_call_to_action).getVisibility());
            ViewGroup adChoices = ad.findViewById(R.id.ad_choices_container);
            assertEquals(1, adChoices.getChildCount());
            assertTrue(adChoices.getChildAt(0) instanceof AdOptionsView);
        }

        // commitNow runs the removal synchronously, so the fragment's teardown has finished before
        // the check; a null parent is what AdView.destroy leaves behind.
        activity.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        assertNull(home.bannerAdView.getParent());
    }

    @Test
    public void rateGetProAndGamesOpenTheirPages() {
        List<Intent> started = new ArrayList<>();
        for (int id : new int[]{R.id.rate, R.id.getPro, R.id.ivgamezop}) {
            // Clearing before each click ties each recorded intent to one button, in the order
            // rate, pro, games.
            shadowOf(activity).clearNextStartedActivities();
            click(id);
            started.add(shadowOf(activity).getNextStartedActivity());
        }

        assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
        assertEquals(Uri.parse(activity.getString(R.string.play_store_url)), started.get(0).getData());
        assertEquals(Intent.ACTION_VIEW, started.get(1).getAction());
        assertEquals(Uri.parse(activity.getString(R.string.play_store_pro_app_url)), started.get(1).getData());
        Intent tab = started.get(2);
        // The games page opens as a Custom Tab with the toolbar color set to colorPrimary; the
        // default of 0 only applies when the extra is missing.
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(activity.getColor(R.color.colorPrimary),
                tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
    }
}
