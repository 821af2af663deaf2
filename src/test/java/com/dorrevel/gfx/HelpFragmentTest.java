/*
 * Checks where each button on the help page sends the user: it clicks the button in an activity
 * from MainActivityTest.start and reads the next started activity that Robolectric recorded. It
 * covers the video, share, privacy and survey buttons. It also covers the Instagram button, once
 * with the app intent and once when only the registered web link can open.
 */
package com.dorrevel.gfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {

    private final MainActivity activity = MainActivityTest.start();

    private Intent click(int id) {
        // Clearing first ties the returned intent to this click; a click that starts nothing
        // returns null, as the survey case expects.
        shadowOf(activity).clearNextStartedActivities();
        HomeFragmentTest.fragment(activity, HelpFragment.class).getView().findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void youtubeSharePrivacyAndSurveyDoWhatTheirButtonsSay() {
        Intent youtube = click(R.id.youtube);
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("com.google.android.youtube", youtube.getPackage());
        assertEquals("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", youtube.getDataString());
        assertTrue((youtube.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Intent chooser = click(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String link = send.getStringExtra(Intent.EXTRA_SUBJECT);
        assertTrue(link.startsWith("https://play.google.com/store/apps/details"));
        // The share text is a fixed line followed by the same store link that is sent as the
        // subject.
        assertEquals("Download the best GFX Tool for PUBG Mobile\n" + link, send.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(Uri.parse("https://app-privacy.example/privacy.html"), click(R.id.buttonPrivacyPolicy).getData());

        assertNull(click(R.id.survey));
    }

    @Test
    public void instagramOpensTheAppAndFallsBackToTheWebLinkWithoutIt() {
        Intent app = click(R.id.insta);
        assertEquals("com.instagram.android", app.getPackage());
        assertEquals("http://instagram.com/_u/example_account", app.getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/example_account"));
        // With activity checking on, starting an intent that nothing resolves fails, so the app
        // intent cannot open and the web intent registered next is the one recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        Intent fallback = click(R.id.insta);
        // The fallback names no package and carries the registered web URI.
        assertNull(fallback.getPackage());
        assertEquals(web.getData(), fallback.getData());
    }
}
