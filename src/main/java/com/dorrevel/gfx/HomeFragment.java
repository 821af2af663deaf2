/*
 * Drives a settings screen that rewrites a game's configuration files on external storage from
 * spinner choices. A radio-button click goes through selectPreset, which records a preset code and
 * up to five path suffixes in fields and adjusts which rows are shown; the path getters join those
 * suffixes to the external storage root. The accept button's first successful press runs the apply
 * methods, which read spinner positions and either push string-table values into the settings file
 * through writeSettingValue or writeGraphicsSetting, or copy bundled assets over the preset, sound
 * and GPU files; a later press launches a package chosen by the preset. Spinner positions are
 * saved to SharedPreferences after every accept press and restored in onViewCreated, which must
 * run first because it binds every view field, sets controlsOn and proUnlocked, and creates and
 * loads the banner, interstitial and two native banner ads. Until a preset click has set
 * proUnlocked, accept only shows a toast.
 */
package com.dorrevel.gfx;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.strings.StringTableData;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
    /**
     * Tag passed to every Log call in the ad listeners below.
     */
    public final String logTag = HomeFragment.class.getSimpleName();

    /**
     * Disabled while onViewCreated restores saved spinner positions, then enabled; after the first
     * successful accept its text becomes the run-game string and styleAcceptButton gives it a
     * gradient background.
     */
    public AppCompatButton acceptButton;
    /**
     * bannerAdView is created and added to the adView1 container in onViewCreated; onDestroy
     * releases both fields if they are non-null.
     */
    public AdView adView, bannerAdView;
    /**
     * Loaded once in onViewCreated; selectPreset shows it on a preset click only if isAdLoaded()
     * is true at that moment, and does nothing otherwise.
     */
    public InterstitialAd interstitialAd;
    /**
     * Two independent native banner requests; the first is rendered into the adview2 container and
     * the second into adview3 by inflateNativeAd.
     */
    public NativeBannerAd nativeBannerAdFirst, nativeBannerAdSecond;
    /**
     * Reassigned on each inflateNativeAd call, so after both native ads render these hold the
     * views of whichever rendered last.
     */
    public NativeAdLayout nativeAdContainer;
    public LinearLayout nativeAdView;
    public TextView getProText;

    /**
     * Bound in onViewCreated; the apply methods read their selected positions when accept is
     * pressed, and saveAllSettings and restoreSelections persist them by position index, not by
     * item text.
     */
    public Spinner resolutionSpinner, graphicsSpinner, controlsSpinner, graphicsApiSpinner, soundSpinner,
            blSpinner, reflectionSpinner, shadowsSpinner, shadowsDistanceSpinner,
            improvementEffectsSpinner, objectsDistanceSpinner, foliageDistanceSpinner, colorFormatSpinner;

    /**
     * Rows that selectPreset hides or shows per preset; resetLayoutVisibility puts them back to
     * the default state before each preset is applied.
     */
    public LinearLayout antiAliasingLayout, movingShadowsLayout, stylesLayout, textureQualityLayout,
            colorFormatLayout, detailModeLayout, lightEffectsLayout, graphicsLayout,
            graphicsLiteLayout, fpsLayout, fpsChinaLayout;

    /**
     * graphicsLiteSpinner is read only by applyGraphicsLiteSetting and fpsChinaSpinner only by
     * applyFpsChinaSetting, apart from saving and restoring.
     */
    public Spinner graphicsLiteSpinner, gpuSpinner, detailModeSpinner, effectsQualitySpinner, fpsSpinner, fpsChinaSpinner, msaaSpinner, movingShadowsSpinner, textureQualitySpinner, stylesSpinner;

    /**
     * Each branch of selectPreset sets all six of these explicitly, so at most one is checked
     * afterwards whatever grouping the layout defines.
     */
    public RadioButton chinaRadio, krRadio, vnRadio, liteRadio, googlePlayRadio, betaRadio;

    /**
     * Boxed Booleans that are unboxed in conditions such as if (controlsOn), so they must be
     * assigned before use; onViewCreated sets both to false. controlsOn changes only in
     * updateControlsFlag, and proUnlocked turns true on any preset click and is not set back to
     * false in this class.
     */
    public Boolean controlsOn, proUnlocked;
    /**
     * Preset code read by the apply methods and the launch step. Options 1 to 5 store the same
     * number, option 6 stores 7 and option 7 stores 6, so checks on preset must use these stored
     * values, not the option number.
     */
    public int preset = 1;
    /**
     * 0 until the first successful accept press writes the settings; 1 afterwards, which makes the
     * next press launch a package and finish the activity.
     */
    public int launchState = 0;

    /**
     * Opened in onViewCreated before restoreSelections reads it, and used again by saveAllSettings
     * after each accept press.
     */
    public SharedPreferences preferences;
    /**
     * Path suffixes loaded from the string table by selectPreset; the getters below append them to
     * the external storage root. They stay null until a preset is chosen, and a branch that sets
     * fewer of them leaves the rest as they were.
     */
    public String settingsPath, soundFilePath, presetFilePath, gpuFilePath, mainFilePath;

    // Looks up string table entries 404-444 once; the results are not used.
    static {
        StringTableData.getString(404);
        StringTableData.getString(405);
        StringTableData.getString(406);
        StringTableData.getString(407);
        StringTableData.getString(408);
        StringTableData.getString(409);
        StringTableData.getString(410);
        StringTableData.getString(411);
        StringTableData.getString(412);
        StringTableData.getString(413);
        StringTableData.getString(414);
        StringTableData.getString(415);
        StringTableData.getString(416);
        StringTableData.getString(417);
        StringTableData.getString(418);
        StringTableData.getString(419);
        StringTableData.getString(420);
        StringTableData.getString(421);
        StringTableData.getString(422);
        StringTableData.getString(423);
        StringTableData.getString(424);
        StringTableData.getString(425);
        StringTableData.getString(426);
        StringTableData.getString(427);
        StringTableData.getString(428);
        StringTableData.getString(429);
        StringTableData.getString(430);
        StringTableData.getString(431);
        StringTableData.getString(432);
        StringTableData.getString(433);
        StringTableData.getString(434);
        StringTableData.getString(435);
        StringTableData.getString(436);
        StringTableData.getString(437);
        StringTableData.getString(438);
        StringTableData.getString(439);
        StringTableData.getString(440);
        StringTableData.getString(441);
        StringTableData.getString(442);
        StringTableData.getString(443);
        StringTableData.getString(444);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_gfx, container, false);
    }

    /**
     * Applies one of seven preset options. After resetting the rows, each branch checks its radio
     * button, loads path suffixes from consecutive string-table entries, stores the preset code,
     * sets proUnlocked and shows the interstitial if it is loaded. Options 1 to 6 start at entry
     * 370 + 5 × (option − 1), so option 3 reads entries 380 to 384; option 6 reads only 395 to 398
     * and option 7 reads 399 to 403. Options 1 to 5 and 7 lock graphicsApiSpinner to a fixed
     * position, while option 6 unlocks it and switches to the lite graphics row.
     */
    public void selectPreset(int option, int presetType) {
        // Restores the default row state first so each branch only changes what differs; without
        // it, rows hidden by option 6 or the FPS swap of option 2 would stay that way after
        // switching to another preset.
        resetLayoutVisibility();

        switch (option) {
            case 1:
                googlePlayRadio.setChecked(true);
                chinaRadio.setChecked(false);
                krRadio.setChecked(false);
                vnRadio.setChecked(false);
                liteRadio.setChecked(false);
                betaRadio.setChecked(false);
                settingsPath = StringTableData.getString(370);
                soundFilePath = StringTableData.getString(371);
                presetFilePath = StringTableData.getString(372);
                gpuFilePath = StringTableData.getString(373);
                mainFilePath = StringTableData.getString(374);
                preset = 1;
                // Position 3 on API level 24 or higher and 2 below; applyGraphicsApiSetting maps
                // those positions to entries 126 and 125, though AcceptClickListener calls it only
                // for preset 7.
                if (Build.VERSION.SDK_INT >= 24) {
                    graphicsApiSpinner.setSelection(3);
                } else {
                    graphicsApiSpinner.setSelection(2);
                }
                // Both calls keep the user from opening the spinner, so the forced selection is
                // what saveAllSettings stores for this preset.
                graphicsApiSpinner.setEnabled(false);
                graphicsApiSpinner.setClickable(false);
                proUnlocked = true;
                // If the interstitial has not finished loading, nothing is shown and no new load
                // is requested.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                break;

            case 2:
                googlePlayRadio.setChecked(false);
                chinaRadio.setChecked(true);
                krRadio.setChecked(false);
                vnRadio.setChecked(false);
                liteRadio.setChecked(false);
                betaRadio.setChecked(false);
                settingsPath = StringTableData.getString(375);
                soundFilePath = StringTableData.getString(376);
                presetFilePath = StringTableData.getString(377);
                gpuFilePath = StringTableData.getString(378);
                mainFilePath = StringTableData.getString(379);
                preset = 2;
                // Option 2 is the only preset that shows the second FPS row, matching
                // AcceptClickListener, which calls applyFpsChinaSetting only when preset is 2.
                fpsLayout.setVisibility(View.GONE);
                fpsChinaLayout.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= 24) {
                    graphicsApiSpinner.setSelection(3);
                } else {
                    graphicsApiSpinner.setSelection(2);
                }
                graphicsApiSpinner.setEnabled(false);
                graphicsApiSpinner.setClickable(false);
                proUnlocked = true;
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                break;

            case 3:
                googlePlayRadio.setChecked(false);
                chinaRadio.setChecked(false);
                krRadio.setChecked(true);
                vnRadio.setChecked(false);
                liteRadio.setChecked(false);
                betaRadio.setChecked(false);
                settingsPath = StringTableData.getString(380);
                soundFilePath = StringTableData.getString(381);
                presetFilePath = StringTableData.getString(382);
                gpuFilePath = StringTableData.getString(383);
                mainFilePath = StringTableData.getString(384);
                preset = 3;
                if (Build.VERSION.SDK_INT >= 24) {
                    graphicsApiSpinner.setSelection(3);
                } else {
                    graphicsApiSpinner.setSelection(2);
                }
                graphicsApiSpinner.setEnabled(false);
                graphicsApiSpinner.setClickable(false);
                proUnlocked = true;
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                break;

            case 4:
                googlePlayRadio.setChecked(false);
                chinaRadio.setChecked(false);
                krRadio.setChecked(false);
                vnRadio.setChecked(true);
                liteRadio.setChecked(false);
                betaRadio.setChecked(false);
                settingsPath = StringTableData.getString(385);
                soundFilePath = StringTableData.getString(386);
                presetFilePath = StringTableData.getString(387);
                gpuFilePath = StringTableData.getString(388);
                mainFilePath = StringTableData.getString(389);
                preset = 4;
                if (Build.VERSION.SDK_INT >= 24) {
                    graphicsApiSpinner.setSelection(3);
                } else {
                    graphicsApiSpinner.setSelection(2);
                }
                graphicsApiSpinner.setEnabled(false);
                graphicsApiSpinner.setClickable(false);
                proUnlocked = true;
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                break;

            case 5:
                googlePlayRadio.setChecked(false);
                chinaRadio.setChecked(false);
                krRadio.setChecked(false);
                vnRadio.setChecked(false);
                liteRadio.setChecked(true);
                betaRadio.setChecked(false);
                settingsPath = StringTableData.getString(390);
                soundFilePath = StringTableData.getString(391);
                presetFilePath = StringTableData.getString(392);
                gpuFilePath = StringTableData.getString(393);
                mainFilePath = StringTableData.getString(394);
                preset = 5;
                if (Build.VERSION.SDK_INT >= 24) {
                    graphicsApiSpinner.setSelection(3);
                } else {
                    graphicsApiSpinner.setSelection(2);
                }
                graphicsApiSpinner.setEnabled(false);
                graphicsApiSpinner.setClickable(false);
                proUnlocked = true;
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                break;

            // Option 6 reads four path entries, so mainFilePath keeps its previous value, and it
            // stores preset 7, which routes AcceptClickListener to its second branch with lite
            // graphics and a user-chosen graphics API.
            case 6:
                googlePlayRadio.setChecked(false);
                chinaRadio.setChecked(false);
                krRadio.setChecked(false);
                vnRadio.setChecked(false);
                liteRadio.setChecked(false);
                betaRadio.setChecked(true);
                settingsPath = StringTableData.getString(395);
                soundFilePath = StringTableData.getString(396);
                presetFilePath = StringTableData.getString(397);
                gpuFilePath = StringTableData.getString(398);
                preset = 7;
                proUnlocked = true;

                // graphicsSpinner is pinned to position 2 and locked, and its row is swapped for
                // the lite row; applyGraphicsPreset is not called for preset 7, so
                // graphicsLiteSpinner decides the graphics entry instead.
                graphicsSpinner.setSelection(2);
                graphicsSpinner.setEnabled(false);
                graphicsSpinner.setClickable(false);
                graphicsLayout.setVisibility(View.GONE);
                graphicsLiteLayout.setVisibility(View.VISIBLE);
                // Unlocked with no forced selection, because the preset-7 accept branch writes
                // whatever position the user picks through applyGraphicsApiSetting.
                graphicsApiSpinner.setEnabled(true);
                graphicsApiSpinner.setClickable(true);
                // These rows stay hidden until the next selectPreset call, whose
                // resetLayoutVisibility shows them again.
                antiAliasingLayout.setVisibility(View.GONE);
                stylesLayout.setVisibility(View.GONE);
                movingShadowsLayout.setVisibility(View.GONE);
                textureQualityLayout.setVisibility(View.GONE);

                colorFormatLayout.setVisibility(View.GONE);
                detailModeLayout.setVisibility(View.GONE);
                lightEffectsLayout.setVisibility(View.GONE);
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                break;

            // Option 7 stores preset 6 and unchecks all six radio buttons. Preset 6 takes the
            // first accept branch, and applyGraphicsPreset gives it its own column of graphics
            // entries.
            case 7:
                googlePlayRadio.setChecked(false);
                chinaRadio.setChecked(false);
                krRadio.setChecked(false);
                vnRadio.setChecked(false);
                liteRadio.setChecked(false);
                betaRadio.setChecked(false);
                settingsPath = StringTableData.getString(399);
                soundFilePath = StringTableData.getString(400);
                presetFilePath = StringTableData.getString(401);
                gpuFilePath = StringTableData.getString(402);
                mainFilePath = StringTableData.getString(403);
                preset = 6;
                if (Build.VERSION.SDK_INT >= 24) {
                    graphicsApiSpinner.setSelection(3);
                } else {
                    graphicsApiSpinner.setSelection(2);
                }
                graphicsApiSpinner.setEnabled(false);
                graphicsApiSpinner.setClickable(false);
                proUnlocked = true;
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                break;
        }
    }

    /**
     * Returns the rows and spinners that selectPreset branches hide, lock or swap to their
     * defaults: main graphics and first FPS rows shown, lite graphics and second FPS rows hidden,
     * graphics and graphics API spinners enabled. It restores visibility and enabled state only;
     * selections forced by a branch, such as graphicsSpinner at 2, remain.
     */
    public void resetLayoutVisibility() {
        graphicsSpinner.setEnabled(true);
        graphicsSpinner.setClickable(true);
        graphicsApiSpinner.setEnabled(true);
        graphicsApiSpinner.setClickable(true);
        antiAliasingLayout.setVisibility(View.VISIBLE);
        stylesLayout.setVisibility(View.VISIBLE);
        movingShadowsLayout.setVisibility(View.VISIBLE);
        textureQualityLayout.setVisibility(View.VISIBLE);
        colorFormatSpinner.setVisibility(View.VISIBLE);
        detailModeSpinner.setVisibility(View.VISIBLE);
        lightEffectsLayout.setVisibility(View.VISIBLE);
        soundSpinner.setVisibility(View.VISIBLE);
        controlsSpinner.setVisibility(View.VISIBLE);
        graphicsLayout.setVisibility(View.VISIBLE);
        graphicsLiteLayout.setVisibility(View.GONE);
        colorFormatLayout.setVisibility(View.VISIBLE);
        detailModeLayout.setVisibility(View.VISIBLE);

        // Only option 2 inverts this pair afterwards.
        fpsLayout.setVisibility(View.VISIBLE);
        fpsChinaLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a right-to-left gradient between two opaque ARGB colors. setCornerRadius takes
     * pixels, not dp, so the rounding looks different across screen densities.
     */
    public void styleAcceptButton() {
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{0xFFFD8300, 0xFFFFB902});
        gradient.setCornerRadius(100);

        acceptButton.setBackgroundDrawable(gradient);
    }

    /**
     * Each getter builds its path on every call by joining the external storage root with a suffix
     * from selectPreset. No separator is inserted, so the suffix must start with one for the
     * result to lie under the root, and a later preset click takes effect at once.
     */
    public final String getSettingsFilePath() {
        return Environment.getExternalStorageDirectory().getPath() + settingsPath;
    }

    public final String getSoundFilePath() {
        return Environment.getExternalStorageDirectory().getPath() + soundFilePath;
    }

    public final String getPresetFilePath() {
        return Environment.getExternalStorageDirectory().getPath() + presetFilePath;
    }

    public final String getGpuFilePath() {
        return Environment.getExternalStorageDirectory().getPath() + gpuFilePath;
    }

    public final String getMainFilePath() {
        return Environment.getExternalStorageDirectory().getPath() + mainFilePath;
    }

    /**
     * Positions 0 and 1 map to false and true; any other position leaves controlsOn unchanged. It
     * must run before applyFpsSetting or applyFpsChinaSetting, which test controlsOn, and
     * AcceptClickListener calls it first in its preset 1 to 6 branch.
     */
    public void updateControlsFlag() {
        switch (controlsSpinner.getSelectedItemPosition()) {
            case 0:
                controlsOn = false;
                break;
            case 1:
                controlsOn = true;
                break;
        }
    }

    /**
     * Like the other single-key apply methods, it takes a key from one string-table entry and a
     * value from the entries after it, chosen by spinner position, and passes both to
     * writeSettingValue. Positions 0 to 4 map to entries 93 to 97, that is 93 + position; any
     * other position returns without touching the file.
     */
    public void saveStylesOption() {
        String graphicsKey = StringTableData.getString(92);
        String valueGS = null;
        switch (stylesSpinner.getSelectedItemPosition()) {
            case 0:
                valueGS = StringTableData.getString(93);
                break;
            case 1:
                valueGS = StringTableData.getString(94);
                break;
            case 2:
                valueGS = StringTableData.getString(95);
                break;
            case 3:
                valueGS = StringTableData.getString(96);
                break;
            case 4:
                valueGS = StringTableData.getString(97);
                break;
            default:
                return;
        }

        writeSettingValue(graphicsKey, valueGS);
    }

    /**
     * Position 0 falls to default and writes nothing, leaving the file's current value; positions
     * 1 to 3 map to entries 120 to 122, so position 2 writes entry 121 under key entry 119.
     */
    public void applyEffectsQualitySetting() {
        String graphicsKey = StringTableData.getString(119);
        String valueGS = null;
        switch (effectsQualitySpinner.getSelectedItemPosition()) {
            case 1:
                valueGS = StringTableData.getString(120);
                break;
            case 2:
                valueGS = StringTableData.getString(121);
                break;
            case 3:
                valueGS = StringTableData.getString(122);
                break;
            default:
                return;
        }

        writeSettingValue(graphicsKey, valueGS);
    }

    /**
     * Key entry 123 with values 124 to 126 for positions 1 to 3; position 0 writes nothing.
     */
    public void applyGraphicsApiSetting() {
        String graphicsKey = StringTableData.getString(123);
        String valueGF = null;
        switch (graphicsApiSpinner.getSelectedItemPosition()) {
            case 1:
                valueGF = StringTableData.getString(124);
                break;
            case 2:
                valueGF = StringTableData.getString(125);
                break;
            case 3:
                valueGF = StringTableData.getString(126);
                break;
            default:
                return;
        }

        writeSettingValue(graphicsKey, valueGF);
    }

    /**
     * Key entry 131; positions 1 to 4 map to entries 132 to 135 (131 + position), and position 0
     * writes nothing.
     */
    public void saveTextureQualityOption() {
        String graphicsKey = StringTableData.getString(131);
        String valueTQ = null;
        switch (textureQualitySpinner.getSelectedItemPosition()) {
            case 1:
                valueTQ = StringTableData.getString(132);
                break;
            case 2:
                valueTQ = StringTableData.getString(133);
                break;
            case 3:
                valueTQ = StringTableData.getString(134);
                break;
            case 4:
                valueTQ = StringTableData.getString(135);
                break;
            default:
                return;
        }

        writeSettingValue(graphicsKey, valueTQ);
    }

    /**
     * Key entry 136; only positions 1 and 2 write, using entries 137 and 138.
     */
    public void applyColorFormatSetting() {
        String graphicsKey = StringTableData.getString(136);
        String valueCF = null;
        switch (colorFormatSpinner.getSelectedItemPosition()) {
            case 1:
                valueCF = StringTableData.getString(137);
                break;
            case 2:
                valueCF = StringTableData.getString(138);
                break;
            default:
                return;
        }

        writeSettingValue(graphicsKey, valueCF);
    }

    /**
     * Unlike most methods here, position 0 also writes: positions 0 to 2 map to entries 104 to 106
     * under key entry 103.
     */
    public void applyReflectionSetting() {
        String graphicsKey = StringTableData.getString(103);
        String valueRE = null;
        switch (reflectionSpinner.getSelectedItemPosition()) {
            case 0:
                valueRE = StringTableData.getString(104);
                break;
            case 1:
                valueRE = StringTableData.getString(105);
                break;
            case 2:
                valueRE = StringTableData.getString(106);
                break;
            default:
                return;
        }

        writeSettingValue(graphicsKey, valueRE);
    }

    /**
     * Writes four related keys, entries 37 to 40, per position. For position p from 0 to 5, keys 1
     * to 3 get entries 41 + 4p to 43 + 4p and key 4 gets 44 + 4p; for example, p = 2 writes 49, 50
     * and 51, then 52. Each writeSettingValue call rereads and rewrites the file, so every write
     * sees the ones before it.
     */
    public void applyShadowsSetting() {
        String graphicsKey1 = StringTableData.getString(37);
        String graphicsKey2 = StringTableData.getString(38);
        String graphicsKey3 = StringTableData.getString(39);
        String graphicsKey4 = StringTableData.getString(40);
        String valueSH = null;
        switch (shadowsSpinner.getSelectedItemPosition()) {
            case 0:
                writeSettingValue(graphicsKey1, StringTableData.getString(41));
                writeSettingValue(graphicsKey2, StringTableData.getString(42));
                writeSettingValue(graphicsKey3, StringTableData.getString(43));
                valueSH = StringTableData.getString(44);
                break;
            case 1:
                writeSettingValue(graphicsKey1, StringTableData.getString(45));
                writeSettingValue(graphicsKey2, StringTableData.getString(46));
                writeSettingValue(graphicsKey3, StringTableData.getString(47));
                valueSH = StringTableData.getString(48);
                break;
            case 2:
                writeSettingValue(graphicsKey1, StringTableData.getString(49));
                writeSettingValue(graphicsKey2, StringTableData.getString(50));
                writeSettingValue(graphicsKey3, StringTableData.getString(51));
                valueSH = StringTableData.getString(52);
                break;
            case 3:
                writeSettingValue(graphicsKey1, StringTableData.getString(53));
                writeSettingValue(graphicsKey2, StringTableData.getString(54));
                writeSettingValue(graphicsKey3, StringTableData.getString(55));
                valueSH = StringTableData.getString(56);
                break;
            case 4:
                writeSettingValue(graphicsKey1, StringTableData.getString(57));
                writeSettingValue(graphicsKey2, StringTableData.getString(58));
                writeSettingValue(graphicsKey3, StringTableData.getString(59));
                valueSH = StringTableData.getString(60);
                break;
            case 5:
                writeSettingValue(graphicsKey1, StringTableData.getString(61));
                writeSettingValue(graphicsKey2, StringTableData.getString(62));
                writeSettingValue(graphicsKey3, StringTableData.getString(63));
                valueSH = StringTableData.getString(64);
                break;
            default:
                return;
        }

        // Key 4 is written after the switch, so an unknown position, which returns from default,
        // leaves all four keys untouched.
        writeSettingValue(graphicsKey4, valueSH);
    }

    /**
     * Writes up to five keys, entries 159 to 163, then copies an asset over the preset file,
     * depending on both fpsSpinner and preset. Position p from 1 to 3 uses a block of entries
     * starting at 164 + 17 × (p − 1): offsets 0 to 4 for the first preset group, 5 for its asset,
     * 6 to 9 for preset 7, 10 for its asset and 11 to 15 for preset 2. For example, p = 2 with
     * preset 7 writes entries 187 to 190 to keys 1 to 4 and copies the asset named by entry 191.
     */
    public void applyFpsSetting() {
        String graphicsKey1 = StringTableData.getString(159);
        String graphicsKey2 = StringTableData.getString(160);
        String graphicsKey3 = StringTableData.getString(161);
        String graphicsKey4 = StringTableData.getString(162);
        String graphicsKey5 = StringTableData.getString(163);
        int valueFPS = 0;

        // Position 0, like any position above 3, writes no key and leaves valueFPS at 0, so the
        // asset named by entry 0 is copied.
        switch (fpsSpinner.getSelectedItemPosition()) {
            case 0:
                break;
            case 1:
                // Presets 1, 3, 4 and 5 write all five keys, key 5 first. When controlsOn is true
                // the method returns before copying, so only the key values change.
                if (preset == 1 || preset == 3 || preset == 4 || preset == 5) {
                    writeSettingValue(graphicsKey5, StringTableData.getString(164));
                    writeSettingValue(graphicsKey1, StringTableData.getString(165));
                    writeSettingValue(graphicsKey2, StringTableData.getString(166));
                    writeSettingValue(graphicsKey3, StringTableData.getString(167));
                    writeSettingValue(graphicsKey4, StringTableData.getString(168));
                    if (controlsOn) {
                        return;
                    }
                    valueFPS = 169;
                } else if (preset == 7) {
                    writeSettingValue(graphicsKey1, StringTableData.getString(170));
                    writeSettingValue(graphicsKey2, StringTableData.getString(171));
                    writeSettingValue(graphicsKey3, StringTableData.getString(172));
                    writeSettingValue(graphicsKey4, StringTableData.getString(173));
                    valueFPS = 174;
                } else {
                    // Preset 2 writes five values and returns without copying; any other preset,
                    // such as 6, returns with no change at all.
                    if (preset == 2) {
                        writeSettingValue(graphicsKey5, StringTableData.getString(175));
                        writeSettingValue(graphicsKey1, StringTableData.getString(176));
                        writeSettingValue(graphicsKey2, StringTableData.getString(177));
                        writeSettingValue(graphicsKey3, StringTableData.getString(178));
                        writeSettingValue(graphicsKey4, StringTableData.getString(179));
                    }
                    return;
                }
                break;
            case 2:
                // From position 2 on, preset 5 drops out of the first group and takes the last
                // branch, so it returns without writing.
                if (preset == 1 || preset == 3 || preset == 4) {
                    writeSettingValue(graphicsKey5, StringTableData.getString(181));
                    writeSettingValue(graphicsKey1, StringTableData.getString(182));
                    writeSettingValue(graphicsKey2, StringTableData.getString(183));
                    writeSettingValue(graphicsKey3, StringTableData.getString(184));
                    writeSettingValue(graphicsKey4, StringTableData.getString(185));
                    if (controlsOn) {
                        return;
                    }
                    valueFPS = 186;
                } else if (preset == 7) {
                    writeSettingValue(graphicsKey1, StringTableData.getString(187));
                    writeSettingValue(graphicsKey2, StringTableData.getString(188));
                    writeSettingValue(graphicsKey3, StringTableData.getString(189));
                    writeSettingValue(graphicsKey4, StringTableData.getString(190));
                    valueFPS = 191;
                } else {
                    if (preset == 2) {
                        writeSettingValue(graphicsKey5, StringTableData.getString(192));
                        writeSettingValue(graphicsKey1, StringTableData.getString(193));
                        writeSettingValue(graphicsKey2, StringTableData.getString(194));
                        writeSettingValue(graphicsKey3, StringTableData.getString(195));
                        writeSettingValue(graphicsKey4, StringTableData.getString(196));
                    }
                    return;
                }
                break;
            case 3:
                if (preset == 1 || preset == 3 || preset == 4) {
                    writeSettingValue(graphicsKey5, StringTableData.getString(198));
                    writeSettingValue(graphicsKey1, StringTableData.getString(199));
                    writeSettingValue(graphicsKey2, StringTableData.getString(200));
                    writeSettingValue(graphicsKey3, StringTableData.getString(201));
                    writeSettingValue(graphicsKey4, StringTableData.getString(202));
                    // Here controlsOn does not cause a return: with controlsOn true, valueFPS
                    // stays 0 and the asset named by entry 0 is copied after the switch.
                    if (!controlsOn) {
                        valueFPS = 203;
                    }
                } else if (preset == 7) {
                    writeSettingValue(graphicsKey1, StringTableData.getString(204));
                    writeSettingValue(graphicsKey2, StringTableData.getString(205));
                    writeSettingValue(graphicsKey3, StringTableData.getString(206));
                    writeSettingValue(graphicsKey4, StringTableData.getString(207));
                    valueFPS = 208;
                } else {
                    if (preset == 2) {
                        writeSettingValue(graphicsKey5, StringTableData.getString(209));
                        writeSettingValue(graphicsKey1, StringTableData.getString(210));
                        writeSettingValue(graphicsKey2, StringTableData.getString(211));
                        writeSettingValue(graphicsKey3, StringTableData.getString(212));
                        writeSettingValue(graphicsKey4, StringTableData.getString(213));
                    }
                    return;
                }
                break;
        }

        // copyPresetAsset truncates and rewrites the preset file, so the last copy wins if this
        // runs more than once.
        copyPresetAsset(StringTableData.getString(valueFPS));
    }

    /**
     * Same layout as applyFpsSetting, with keys at entries 215 to 219 and five positions: position
     * p from 1 to 5 uses the block starting at 220 + 17 × (p − 1), e.g. 271 for p = 4.
     * AcceptClickListener calls it only for preset 2, whose branch writes the five key values and
     * returns, so on that path positions 1 to 5 copy no asset.
     */
    public void applyFpsChinaSetting() {
        String graphicsKey1 = StringTableData.getString(215);
        String graphicsKey2 = StringTableData.getString(216);
        String graphicsKey3 = StringTableData.getString(217);
        String graphicsKey4 = StringTableData.getString(218);
        String graphicsKey5 = StringTableData.getString(219);
        int valueFPSC = 0;

        switch (fpsChinaSpinner.getSelectedItemPosition()) {
            // Position 0 writes nothing and copies the asset named by entry 0.
            case 0:
                break;
            case 1:
                if (preset == 1 || preset == 3 || preset == 4 || preset == 5) {
                    writeSettingValue(graphicsKey5, StringTableData.getString(220));
                    writeSettingValue(graphicsKey1, StringTableData.getString(221));
                    writeSettingValue(graphicsKey2, StringTableData.getString(222));
                    writeSettingValue(graphicsKey3, StringTableData.getString(223));
                    writeSettingValue(graphicsKey4, StringTableData.getString(224));
                    // As in applyFpsSetting, controlsOn ends the method after the key writes for
                    // the first preset group.
                    if (controlsOn) {
                        return;
                    }
                    valueFPSC = 225;
                } else if (preset == 7) {
                    writeSettingValue(graphicsKey1, StringTableData.getString(226));
                    writeSettingValue(graphicsKey2, StringTableData.getString(227));
                    writeSettingValue(graphicsKey3, StringTableData.getString(228));
                    writeSettingValue(graphicsKey4, StringTableData.getString(229));
                    valueFPSC = 230;
                } else {
                    if (preset == 2) {
                        writeSettingValue(graphicsKey5, StringTableData.getString(231));
                        writeSettingValue(graphicsKey1, StringTableData.getString(232));
                        writeSettingValue(graphicsKey2, StringTableData.getString(233));
                        writeSettingValue(graphicsKey3, StringTableData.getString(234));
                        writeSettingValue(graphicsKey4, StringTableData.getString(235));
                    }
                    return;
                }
                break;
            case 2:
                // Positions 2 to 5 put only presets 1, 3 and 4 in the first group; preset 5
                // returns from the last branch.
                if (preset == 1 || preset == 3 || preset == 4) {
                    writeSettingValue(graphicsKey5, StringTableData.getString(237));
                    writeSettingValue(graphicsKey1, StringTableData.getString(238));
                    writeSettingValue(graphicsKey2, StringTableData.getString(239));
                    writeSettingValue(graphicsKey3, StringTableData.getString(240));
                    writeSettingValue(graphicsKey4, StringTableData.getString(241));
                    if (controlsOn) {
                        return;
                    }
                    valueFPSC = 242;
                } else if (preset == 7) {
                    writeSettingValue(graphicsKey1, StringTableData.getString(243));
                    writeSettingValue(graphicsKey2, StringTableData.getString(244));
                    writeSettingValue(graphicsKey3, StringTableData.getString(245));
                    writeSettingValue(graphicsKey4, StringTableData.getString(246));
                    valueFPSC = 247;
                } else {
                    if (preset == 2) {
                        writeSettingValue(graphicsKey5, StringTableData.getString(248));
                        writeSettingValue(graphicsKey1, StringTableData.getString(249));
                        writeSettingValue(graphicsKey2, StringTableData.getString(250));
                        writeSettingValue(graphicsKey3, StringTableData.getString(251));
                        writeSettingValue(graphicsKey4, StringTableData.getString(252));
                    }
                    return;
                }
                break;
            case 3:
                if (preset == 1 || preset == 3 || preset == 4) {
                    writeSettingValue(graphicsKey5, StringTableData.getString(254));
                    writeSettingValue(graphicsKey1, StringTableData.getString(255));
                    writeSettingValue(graphicsKey2, StringTableData.getString(256));
                    writeSettingValue(graphicsKey3, StringTableData.getString(257));
                    writeSettingValue(graphicsKey4, StringTableData.getString(258));
                    if (controlsOn) {
                        return;
                    }
                    valueFPSC = 259;
                } else if (preset == 7) {
                    writeSettingValue(graphicsKey1, StringTableData.getString(260));
                    writeSettingValue(graphicsKey2, StringTableData.getString(261));
                    writeSettingValue(graphicsKey3, StringTableData.getString(262));
                    writeSettingValue(graphicsKey4, StringTableData.getString(263));
                    valueFPSC = 264;
                } else {
                    if (preset == 2) {
                        writeSettingValue(graphicsKey5, StringTableData.getString(265));
                        writeSettingValue(graphicsKey1, StringTableData.getString(266));
                        writeSettingValue(graphicsKey2, StringTableData.getString(267));
                        writeSettingValue(graphicsKey3, StringTableData.getString(268));
                        writeSettingValue(graphicsKey4, StringTableData.getString(269));
                    }
                    return;
                }
                break;
            case 4:
                if (preset == 1 || preset == 3 || preset == 4) {
                    writeSettingValue(graphicsKey5, StringTableData.getString(271));
                    writeSettingValue(graphicsKey1, StringTableData.getString(272));
                    writeSettingValue(graphicsKey2, StringTableData.getString(273));
                    writeSettingValue(graphicsKey3, StringTableData.getString(274));
                    writeSettingValue(graphicsKey4, StringTableData.getString(275));
                    if (controlsOn) {
                        return;
                    }
                    valueFPSC = 276;
                } else if (preset == 7) {
                    writeSettingValue(graphicsKey1, StringTableData.getString(277));
                    writeSettingValue(graphicsKey2, StringTableData.getString(278));
                    writeSettingValue(graphicsKey3, StringTableData.getString(279));
                    writeSettingValue(graphicsKey4, StringTableData.getString(280));
                    valueFPSC = 281;
                } else {
                    if (preset == 2) {
                        writeSettingValue(graphicsKey5, StringTableData.getString(282));
                        writeSettingValue(graphicsKey1, StringTableData.getString(283));
                        writeSettingValue(graphicsKey2, StringTableData.getString(284));
                        writeSettingValue(graphicsKey3, StringTableData.getString(285));
                        writeSettingValue(graphicsKey4, StringTableData.getString(286));
                    }
                    return;
                }
                break;

            case 5:
                if (preset == 1 || preset == 3 || preset == 4) {
                    writeSettingValue(graphicsKey5, StringTableData.getString(288));
                    writeSettingValue(graphicsKey1, StringTableData.getString(289));
                    writeSettingValue(graphicsKey2, StringTableData.getString(290));
                    writeSettingValue(graphicsKey3, StringTableData.getString(291));
                    writeSettingValue(graphicsKey4, StringTableData.getString(292));
                    // Position 5 is the one place in this method where controlsOn leaves valueFPSC
                    // at 0 instead of returning, so entry 0's asset is copied.
                    if (!controlsOn) {
                        valueFPSC = 293;
                    }
                } else if (preset == 7) {
                    writeSettingValue(graphicsKey1, StringTableData.getString(294));
                    writeSettingValue(graphicsKey2, StringTableData.getString(295));
                    writeSettingValue(graphicsKey3, StringTableData.getString(296));
                    writeSettingValue(graphicsKey4, StringTableData.getString(297));
                    valueFPSC = 298;
                } else {
                    if (preset == 2) {
                        writeSettingValue(graphicsKey5, StringTableData.getString(299));
                        writeSettingValue(graphicsKey1, StringTableData.getString(300));
                        writeSettingValue(graphicsKey2, StringTableData.getString(301));
                        writeSettingValue(graphicsKey3, StringTableData.getString(302));
                        writeSettingValue(graphicsKey4, StringTableData.getString(303));
                    }
                    return;
                }
                break;
        }

        copyPresetAsset(StringTableData.getString(valueFPSC));
    }

    /**
     * Key entry 107; positions 1 to 3 map to entries 108 to 110, and position 0 writes nothing.
     */
    public void applyImprovementEffectsSetting() {
        String graphicsKey = StringTableData.getString(107);
        String valueIE = null;
        switch (improvementEffectsSpinner.getSelectedItemPosition()) {
            case 1:
                valueIE = StringTableData.getString(108);
                break;
            case 2:
                valueIE = StringTableData.getString(109);
                break;
            case 3:
                valueIE = StringTableData.getString(110);
                break;
            default:
                return;
        }

        writeSettingValue(graphicsKey, valueIE);
    }

    /**
     * Key entry 111; positions 1 to 3 map to entries 112 to 114, and position 0 writes nothing.
     */
    public void applyObjectsDistanceSetting() {
        String graphicsKey = StringTableData.getString(111);
        String valueOD = null;
        switch (objectsDistanceSpinner.getSelectedItemPosition()) {
            case 1:
                valueOD = StringTableData.getString(112);
                break;
            case 2:
                valueOD = StringTableData.getString(113);
                break;
            case 3:
                valueOD = StringTableData.getString(114);
                break;
            default:
                return;
        }

        writeSettingValue(graphicsKey, valueOD);
    }

    /**
     * Key entry 115; positions 1 to 3 map to entries 116 to 118, and position 0 writes nothing.
     */
    public void applyFoliageDistanceSetting() {
        String graphicsKey = StringTableData.getString(115);
        String valueFD = null;
        switch (foliageDistanceSpinner.getSelectedItemPosition()) {
            case 1:
                valueFD = StringTableData.getString(116);
                break;
            case 2:
                valueFD = StringTableData.getString(117);
                break;
            case 3:
                valueFD = StringTableData.getString(118);
                break;
            default:
                return;
        }

        writeSettingValue(graphicsKey, valueFD);
    }

    /**
     * Only position 1 writes, putting entry 75 under key entry 74; every other position leaves the
     * file as it is, so it cannot undo an earlier write.
     */
    public void applyGpuSetting() {
        String graphicsKey = StringTableData.getString(74);

        int gpuPosition = gpuSpinner.getSelectedItemPosition();
        if (gpuPosition == 1) {
            writeSettingValue(graphicsKey, StringTableData.getString(75));
        }
    }

    /**
     * Copies bundled assets over the sound file. Position 1 copies the asset named by entry 76 and
     * position 2 the one named by entry 77; position 0 or any position above 3 copies the asset
     * named by entry 0. Each copySoundAsset call truncates and rewrites the same file, so the last
     * copy in a run decides its content.
     */
    public void applySoundSetting() {
        int soundPosition = soundSpinner.getSelectedItemPosition();
        int valueSS = 0;
        if (soundPosition == 1) {
            valueSS = 76;
        } else if (soundPosition == 2) {
            valueSS = 77;
        } else if (soundPosition == 3) {
            // getMainFilePath uses mainFilePath, which option 6 of selectPreset does not set.
            if (new File(getMainFilePath()).exists()) {
                if (preset == 1 || preset == 3 || preset == 4 || preset == 5 || preset == 6) {
                    copySoundAsset(StringTableData.getString(78));

                    if (preset == 2) {
                        return;
                    }
                    copySoundAsset(StringTableData.getString(79));
                }
            }
            copySoundAsset(StringTableData.getString(79));
        }

        copySoundAsset(StringTableData.getString(valueSS));
    }

    /**
     * Position 0 writes the value in entry 0; positions 1 to 10 write entry 81 + position, e.g.
     * position 4 writes entry 85, all under key entry 81.
     */
    public void applyResolutionSetting() {
        String graphicsKey = StringTableData.getString(81);
        String value = null;

        switch (resolutionSpinner.getSelectedItemPosition()) {
            case 0:
                value = StringTableData.getString(0);
                break;
            case 1:
                value = StringTableData.getString(82);
                break;
            case 2:
                value = StringTableData.getString(83);
                break;
            case 3:
                value = StringTableData.getString(84);
                break;
            case 4:
                value = StringTableData.getString(85);
                break;
            case 5:
                value = StringTableData.getString(86);
                break;
            case 6:
                value = StringTableData.getString(87);
                break;
            case 7:
                value = StringTableData.getString(88);
                break;
            case 8:
                value = StringTableData.getString(89);
                break;
            case 9:
                value = StringTableData.getString(90);
                break;
            case 10:
                value = StringTableData.getString(91);
                break;
            default:
                return;
        }

        writeSettingValue(graphicsKey, value);
    }

    /**
     * Chooses a whole-section graphics entry for preset 7, the only preset that reaches this from
     * AcceptClickListener: positions 0 to 2 select entries 34 to 36, i.e. 34 + position. For other
     * presets, positions 1 and 2 return, while position 0 leaves entry at 0 and still writes the
     * value in entry 0. Positions above 2 write nothing.
     */
    public void applyGraphicsLiteSetting() {
        int position = graphicsLiteSpinner.getSelectedItemPosition();
        int entry = 0;
        if (position == 0) {
            if (preset == 7) {
                entry = 34;
            }
        } else if (position == 1) {
            if (preset != 7) {
                return;
            }
            entry = 35;
        } else if (position == 2) {
            if (preset != 7) {
                return;
            }
            entry = 36;
        } else {
            return;
        }

        // Goes through writeGraphicsSetting, which rewrites a whole section of the file rather
        // than one key.
        writeGraphicsSetting(StringTableData.getString(entry));
    }

    /**
     * Writes five keys, entries 139 to 143. For position p from 0 to 2, keys A1 to A4 get entries
     * 144 + 5p to 147 + 5p and key A5 gets 148 + 5p; for example, p = 1 writes 149 to 152, then
     * 153. A5 is written last and only for a known position.
     */
    public void applyMsaaSetting() {
        String graphicsKeyA1 = StringTableData.getString(139);
        String graphicsKeyA2 = StringTableData.getString(140);
        String graphicsKeyA3 = StringTableData.getString(141);
        String graphicsKeyA4 = StringTableData.getString(142);
        String graphicsKeyA5 = StringTableData.getString(143);
        String valueMSAA = null;
        switch (msaaSpinner.getSelectedItemPosition()) {
            case 0:
                writeSettingValue(graphicsKeyA1, StringTableData.getString(144));
                writeSettingValue(graphicsKeyA2, StringTableData.getString(145));
                writeSettingValue(graphicsKeyA3, StringTableData.getString(146));
                writeSettingValue(graphicsKeyA4, StringTableData.getString(147));
                valueMSAA = StringTableData.getString(148);
                break;
            case 1:
                writeSettingValue(graphicsKeyA1, StringTableData.getString(149));
                writeSettingValue(graphicsKeyA2, StringTableData.getString(150));
                writeSettingValue(graphicsKeyA3, StringTableData.getString(151));
                writeSettingValue(graphicsKeyA4, StringTableData.getString(152));
                valueMSAA = StringTableData.getString(153);
                break;
            case 2:
                writeSettingValue(graphicsKeyA1, StringTableData.getString(154));
                writeSettingValue(graphicsKeyA2, StringTableData.getString(155));
                writeSettingValue(graphicsKeyA3, StringTableData.getString(156));
                writeSettingValue(graphicsKeyA4, StringTableData.getString(157));
                valueMSAA = StringTableData.getString(158);
                break;
            default:
                return;
        }

        writeSettingValue(graphicsKeyA5, valueMSAA);
    }

    /**
     * Key entry 98; positions 0 to 3 write entries 99 to 102, so position 0 also writes.
     */
    public void applyBloomSetting() {
        String graphicsKey = StringTableData.getString(98);
        String value = null;
        switch (blSpinner.getSelectedItemPosition()) {
            case 0:
                value = StringTableData.getString(99);
                break;
            case 1:
                value = StringTableData.getString(100);
                break;
            case 2:
                value = StringTableData.getString(101);
                break;
            case 3:
                value = StringTableData.getString(102);
                break;
            default:
                return;
        }

        writeSettingValue(graphicsKey, value);
    }

    /**
     * The entry is 13 + 3 × position + variant. The variant is 0 for presets 1, 3, 4 and 5,
     * 1 for preset 6 and 2 otherwise. For example, position 2 with preset 6 gives 13 + 6 + 1 = 20.
     */
    public void applyGraphicsPreset() {
        int position = graphicsSpinner.getSelectedItemPosition();
        int entry = 0;

        switch (position) {
            case 0:
                // Positions 0 and 1 also reset shadowsSpinner to 0. AcceptClickListener calls this
                // before applyShadowsSetting, so the shadows write in the same press reads
                // position 0 and writes entries 41 to 44.
                shadowsSpinner.setSelection(0);
                if (preset == 1 || preset == 3 || preset == 4 || preset == 5) {
                    entry = 13;
                } else if (preset == 6) {
                    entry = 14;
                } else {
                    entry = 15;
                }
                break;

            case 1:
                shadowsSpinner.setSelection(0);
                if (preset == 1 || preset == 3 || preset == 4 || preset == 5) {
                    entry = 16;
                } else if (preset == 6) {
                    entry = 17;
                } else {
                    entry = 18;
                }
                break;

            case 2:
                if (preset == 1 || preset == 3 || preset == 4 || preset == 5) {
                    entry = 19;
                } else if (preset == 6) {
                    entry = 20;
                } else {
                    entry = 21;
                }
                break;

            case 3:
                if (preset == 1 || preset == 3 || preset == 4 || preset == 5) {
                    entry = 22;
                } else if (preset == 6) {
                    entry = 23;
                } else {
                    entry = 24;
                }
                break;

            case 4:
                if (preset == 1 || preset == 3 || preset == 4 || preset == 5) {
                    entry = 25;
                } else if (preset == 6) {
                    entry = 26;
                } else {
                    entry = 27;
                }
                break;

            case 5:
                if (preset == 1 || preset == 3 || preset == 4 || preset == 5) {
                    entry = 28;
                } else if (preset == 6) {
                    entry = 29;
                } else {
                    entry = 30;
                }
                break;

            case 6:
                if (preset == 1 || preset == 3 || preset == 4 || preset == 5) {
                    entry = 31;
                } else if (preset == 6) {
                    entry = 32;
                } else {
                    entry = 33;
                }
                break;

            default:
                return;
        }

        // Positions above 6 return from default, so no section is written.
        writeGraphicsSetting(StringTableData.getString(entry));
    }

    /**
     * Key entry 65; positions 0 and 1 write entries 66 and 67.
     */
    public void applyMovingShadowsSetting() {
        String graphicsKey = StringTableData.getString(65);
        String value = null;
        switch (movingShadowsSpinner.getSelectedItemPosition()) {
            case 0:
                value = StringTableData.getString(66);
                break;
            case 1:
                value = StringTableData.getString(67);
                break;
            default:
                return;
        }

        writeSettingValue(graphicsKey, value);
    }

    /**
     * Key entry 127; positions 1 to 3 write entries 128 to 130, and position 0 writes nothing.
     */
    public void applyDetailModeSetting() {
        String graphicsKey = StringTableData.getString(127);
        String value = null;
        switch (detailModeSpinner.getSelectedItemPosition()) {
            case 1:
                value = StringTableData.getString(128);
                break;
            case 2:
                value = StringTableData.getString(129);
                break;
            case 3:
                value = StringTableData.getString(130);
                break;
            default:
                return;
        }

        writeSettingValue(graphicsKey, value);
    }

    /**
     * Key entry 68; positions 0 to 4 write entries 69 to 73 (69 + position).
     */
    public void applyShadowsDistanceSetting() {
        String graphicsKey = StringTableData.getString(68);
        String value = null;
        switch (shadowsDistanceSpinner.getSelectedItemPosition()) {
            case 0:
                value = StringTableData.getString(69);
                break;
            case 1:
                value = StringTableData.getString(70);
                break;
            case 2:
                value = StringTableData.getString(71);
                break;
            case 3:
                value = StringTableData.getString(72);
                break;
            case 4:
                value = StringTableData.getString(73);
                break;
            default:
                return;
        }

        writeSettingValue(graphicsKey, value);
    }

    /**
     * Replaces the value of one key in the settings file by text editing. It reads the whole file
     * as a string in the platform default charset, builds the full key from the prefix in entry
     * 320 and valueName, and only if that key occurs rewrites the file with the new value and the
     * closing text from entry 322 in place of the old entry. The first occurrence of the key
     * decides the entry. A missing file or key leaves the file unchanged, and exceptions are
     * printed, not thrown.
     */
    public void writeSettingValue(String valueName, String value) {
        try (FileInputStream in = new FileInputStream(getSettingsFilePath())) {
            String key;
            int entryEnd;
            int keyStart;

            // The buffer is sized from available(), which for a file stream reports the bytes
            // left, and the content is taken from that one read call.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            String content = new String(buffer);

            key = StringTableData.getString(320) + valueName;
            // If the key is absent the method ends here and the file is never opened for writing.
            if (content.contains(key)) {
                keyStart = content.indexOf(key);
                // The key is searched for only within an 80-character window starting at the key,
                // cut short at the end of the file. entryEnd is the first terminator after the key
                // inside that window, shifted back to an absolute offset, so only the key's own
                // value is replaced. For example, a key at keyStart = 500 with that terminator 40
                // characters into the window gives entryEnd = 540.
                entryEnd = content.substring(keyStart, Math.min(keyStart + 80, content.length())).indexOf(StringTableData.getString(321), key.length()) + keyStart;

                // If no terminator lies in the window, indexOf gives -1, entryEnd becomes keyStart
                // − 1 and this substring throws; the catch below then leaves the file unchanged.
                // oldEntry runs from the key up to but not including the terminator.
                String oldEntry = content.substring(keyStart, entryEnd);
                String head = content.substring(0, entryEnd);
                String tail = content.substring(entryEnd);

                // The replacement runs only on the part of the file before entryEnd, so text from
                // entryEnd onward is never altered. Inside that part, every copy of the old
                // key-value text is replaced, not just the first.
                String editedHead = head.replace(oldEntry, key + value + StringTableData.getString(322));
                // Opening a FileOutputStream truncates the file, so the complete new content is
                // built in memory before this point.
                FileOutputStream fout = new FileOutputStream(getSettingsFilePath());
                fout.write((editedHead + tail).getBytes());

                fout.close();
            }
        } catch (Exception e) {
            // Failures are only printed; callers such as applyShadowsSetting go on with their next
            // write.
            e.printStackTrace();
        }
    }

    /**
     * Replaces the file with value, a separator from entry 309 and the section running from the
     * first occurrence of entry 307 up to the first occurrence of entry 308; text before that
     * section and from the end marker on is dropped. The rewrite happens only when entry 306
     * occurs in the file. If either marker is missing or the end comes first, substring throws and
     * the file stays as read.
     */
    public void writeGraphicsSetting(String value) {
        try (FileInputStream in = new FileInputStream(getSettingsFilePath())) {
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            String content = new String(buffer);

            int sectionStart;

            if (content.contains(StringTableData.getString(306))) {
                sectionStart = content.indexOf(StringTableData.getString(307));
                String section = content.substring(sectionStart, content.indexOf(StringTableData.getString(308)));
                section.trim();

                // Truncation happens only after the section has been cut from the content read
                // above.
                FileOutputStream fout = new FileOutputStream(getSettingsFilePath());
                fout.write((value + StringTableData.getString(309) + section).getBytes());

                fout.close();
            } else {
                content.trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called after the try block, so it runs even when the read or rewrite above failed, and
        // it rereads whatever the file now holds.
        writeSettingsBlock(value);
    }

    /**
     * Edits the part of the file that starts at the first occurrence of entry 311, provided entry
     * 310 occurs anywhere. Within that block, the entry starting at key 312 and ending at the last
     * 313 terminator inside the window gets its key replaced by entry 314 and then two
     * regular-expression replacements (315 to 316, 317 to 318), since replaceAll treats its first
     * argument as a pattern. The file is then rewritten as value, separator 319 and the block, so
     * text before the block is dropped.
     */
    public void writeSettingsBlock(String value) {
        try (FileInputStream in = new FileInputStream(getSettingsFilePath())) {
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            String content = new String(buffer);

            int blockStart;

            if (content.contains(StringTableData.getString(310))) {
                // If entry 311 is absent, indexOf returns -1 and substring throws, which the catch
                // turns into no change.
                blockStart = content.indexOf(StringTableData.getString(311));
                String block = content.substring(blockStart);
                block.trim();

                int keyStart;
                String key = StringTableData.getString(312);
                // When the key is missing, the file is still rewritten below with value and
                // separator in front of the unedited block.
                if (block.contains(key)) {
                    keyStart = block.indexOf(key);
                    // The search uses a 120-character window starting at key, cut short at the end
                    // of the file.
                    String entry = block.substring(keyStart, block.substring(keyStart, Math.min(keyStart + 120, block.length())).lastIndexOf(StringTableData.getString(313)) + keyStart);
                    // With no terminator in the window, the end index computed above is keyStart −
                    // 1 and that substring throws, leaving the file unchanged.
                    if (entry.contains(key)) {
                        // block.replace swaps every occurrence of the old entry text in the block,
                        // not only the one found at keyStart.
                        block = block.replace(entry, entry.replace(key, StringTableData.getString(314)).replaceAll(StringTableData.getString(315), StringTableData.getString(316)).replaceAll(StringTableData.getString(317), StringTableData.getString(318)));
                    }
                }

                FileOutputStream fout = new FileOutputStream(getSettingsFilePath());
                // The output is built from block with the edited entry in place.
                fout.write((value + StringTableData.getString(319) + block).getBytes());

                fout.close();
            } else {
                content.trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the asset named by entry 305 to the GPU file in 1 KB chunks. try-with-resources
     * closes both streams even on failure, and opening the output truncates any existing file. It
     * runs at the end of onViewCreated and again after each successful first accept press.
     */
    public void copyGpuAsset() {
        try (InputStream in = getActivity().getAssets().open(StringTableData.getString(305));
             FileOutputStream out = new FileOutputStream(getGpuFilePath())) {
            byte[] buffer = new byte[1024];
            int read;

            // read returns -1 at end of stream; writing only the bytes read keeps a short final
            // chunk from carrying stale buffer data.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same copy loop aimed at the preset file; the asset name comes from the entry chosen by
     * applyFpsSetting or applyFpsChinaSetting. Resources open in order, so a missing asset throws
     * before the output stream is created and the preset file is left alone.
     */
    public void copyPresetAsset(String file) {
        try (InputStream in = getActivity().getAssets().open(file);
             FileOutputStream out = new FileOutputStream(getPresetFilePath())) {
            byte[] buffer = new byte[1024];
            int read;

            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same loop aimed at the sound file; applySoundSetting may call it several times in a row,
     * each call replacing the previous content.
     */
    public void copySoundAsset(String file) {
        try (InputStream in = getActivity().getAssets().open(file);
             FileOutputStream out = new FileOutputStream(getSoundFilePath())) {
            byte[] buffer = new byte[1024];
            int read;

            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders one loaded native banner. unregisterView first releases any view the ad was
     * registered to, since it is registered again at the end. adIndex 1 targets the adview2
     * container and any other value adview3; the layout is inflated without attaching and then
     * added to that container.
     */
    public final void inflateNativeAd(NativeBannerAd nativeAd, View view, int adIndex) {
        nativeAd.unregisterView();
        nativeAdContainer = (NativeAdLayout) view.findViewById(adIndex == 1 ? R.id.adview2 : R.id.adview3);
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        nativeAdView = (LinearLayout) inflater.inflate(R.layout.nativead_layout, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and call-to-action button react to clicks; the icon is passed separately
        // as the ad's media view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Wires up the screen in a fixed order: ads are created and loaded, the preferences file is
     * opened, every view field is bound, the two flags are set to false, saved spinner positions
     * are restored while the accept button is disabled, then click and selection listeners are
     * attached and the GPU asset is copied. restoreSelections needs preferences and the spinner
     * fields, so it must stay after both.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each ad object is tied to its placement ID string; listeners are attached later through
        // the load config, not here.
        interstitialAd = new InterstitialAd(getActivity(), "YOUR_INTERSTITIAL_PLACEMENT_ID");
        nativeBannerAdFirst = new NativeBannerAd(getActivity(), "YOUR_NATIVE_BANNER_PLACEMENT_ID_1");
        nativeBannerAdSecond = new NativeBannerAd(getActivity(), "YOUR_NATIVE_BANNER_PLACEMENT_ID_2");

        bannerAdView = new AdView(getActivity(), "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Only logs; loading is started below and showing is driven by selectPreset.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(logTag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(logTag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        };

        // Attached through the first native ad's load config; callbacks other than onAdLoaded only
        // log.
        NativeAdListener firstNativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Compares by identity so the callback renders only the ad it was registered with,
                // into the first container.
                if ((nativeBannerAdFirst == null) || (nativeBannerAdFirst != ad)) {
                    return;
                }

                inflateNativeAd(nativeBannerAdFirst, view, 1);

                if ((nativeBannerAdSecond == null) || (nativeBannerAdSecond != ad)) {
                    return;
                }

                inflateNativeAd(nativeBannerAdSecond, view, 2);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(logTag, "Interstitial ad displayed.");
            }
        };

        // Attached through the second native ad's load config; callbacks other than onAdLoaded
        // only log.
        NativeAdListener secondNativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Renders into the adview3 container (adIndex 2) only when the loaded ad is the
                // second native banner.
                if ((nativeBannerAdSecond == null) || (nativeBannerAdSecond != ad)) {
                    return;
                }

                inflateNativeAd(nativeBannerAdSecond, view, 2);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(logTag, "Interstitial ad displayed.");
            }
        };

        // Both native ads load independently; whichever finishes first is rendered first, each
        // into its own container.
        nativeBannerAdFirst.loadAd(nativeBannerAdFirst.buildLoadAdConfig().withAdListener(firstNativeAdListener).build());
        nativeBannerAdSecond.loadAd(nativeBannerAdSecond.buildLoadAdConfig().withAdListener(secondNativeAdListener).build());

        LinearLayout bannerAdContainer = view.findViewById(R.id.adView1);
        bannerAdContainer.addView(bannerAdView);
        bannerAdView.loadAd();

        // The interstitial starts loading here; a preset click that comes before it finishes shows
        // nothing.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        ImageView gameZopImageView = view.findViewById(R.id.ivgamezop);
        gameZopImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the page in a custom tab with the app's primary color on the toolbar;
                // setPackage pins the intent to one browser package.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                CustomTabsIntent tabIntent = builder.build();
                tabIntent.intent.setPackage("com.android.chrome");
                tabIntent.launchUrl(getContext(), Uri.parse("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID"));
            }
        });

        // MODE_PRIVATE keeps the file readable only by this app; the file name comes from entry 8.
        preferences = getActivity().getSharedPreferences(StringTableData.getString(8), Context.MODE_PRIVATE);

        acceptButton = (AppCompatButton) view.findViewById(R.id.accept);
        // Disabled while restoreSelections runs and enabled right after, before its click listener
        // is attached.
        acceptButton.setEnabled(false);
        LinearLayout selectGameLayout = (LinearLayout) view.findViewById(R.id.select_game);
        graphicsLayout = (LinearLayout) view.findViewById(R.id.layout_graphics);
        graphicsLiteLayout = (LinearLayout) view.findViewById(R.id.layout_graphics_lite);
        fpsLayout = (LinearLayout) view.findViewById(R.id.layout_fps);
        fpsChinaLayout = (LinearLayout) view.findViewById(R.id.layout_fps_china);
        antiAliasingLayout = (LinearLayout) view.findViewById(R.id.layoutAntiAliasing);
        stylesLayout = (LinearLayout) view.findViewById(R.id.layoutStyles);
        LinearLayout reflectionLayout = (LinearLayout) view.findViewById(R.id.layout_re);
        LinearLayout shadowsLayout = (LinearLayout) view.findViewById(R.id.layout_shadows);
        LinearLayout shadowsDistanceLayout = (LinearLayout) view.findViewById(R.id.layout_shadows_distance);
        movingShadowsLayout = (LinearLayout) view.findViewById(R.id.layoutMovingShadows);
        textureQualityLayout = (LinearLayout) view.findViewById(R.id.layoutTextureQuality);
        colorFormatLayout = (LinearLayout) view.findViewById(R.id.layoutColorFormat);
        detailModeLayout = (LinearLayout) view.findViewById(R.id.layoutDetailMode);
        lightEffectsLayout = (LinearLayout) view.findViewById(R.id.layoutLightEffects);
        LinearLayout gpuLayout = (LinearLayout) view.findViewById(R.id.layout_gpu);
        LinearLayout selectSoundQualityLayout = (LinearLayout) view.findViewById(R.id.layout_ss);
        LinearLayout soundQualityLayout = (LinearLayout) view.findViewById(R.id.layoutSoundQuality);
        LinearLayout saveControlsLayout = (LinearLayout) view.findViewById(R.id.layoutSaveControls);
        resolutionSpinner = (Spinner) view.findViewById(R.id.spinnerResolution);
        graphicsLiteSpinner = (Spinner) view.findViewById(R.id.spinnerGraphicsLite);
        fpsSpinner = (Spinner) view.findViewById(R.id.spinnerFps);
        fpsChinaSpinner = (Spinner) view.findViewById(R.id.spinnerFpsChina);
        msaaSpinner = (Spinner) view.findViewById(R.id.spinnerMSAA);
        blSpinner = (Spinner) view.findViewById(R.id.spinnerBl);
        reflectionSpinner = (Spinner) view.findViewById(R.id.spinnerRe);
        detailModeSpinner = (Spinner) view.findViewById(R.id.spinnerDetailMode);
        textureQualitySpinner = (Spinner) view.findViewById(R.id.spinnerTextureQuality);
        improvementEffectsSpinner = (Spinner) view.findViewById(R.id.spinnerImprovementEffects);
        objectsDistanceSpinner = (Spinner) view.findViewById(R.id.spinnerObjectsDistance);
        foliageDistanceSpinner = (Spinner) view.findViewById(R.id.spinnerFoliageDistance);
        effectsQualitySpinner = (Spinner) view.findViewById(R.id.spinnerEffectsQuality);
        colorFormatSpinner = (Spinner) view.findViewById(R.id.spinnerColorFormat);
        shadowsSpinner = (Spinner) view.findViewById(R.id.spinnerShadows);
        shadowsDistanceSpinner = (Spinner) view.findViewById(R.id.spinnerShadowsDistance);
        movingShadowsSpinner = (Spinner) view.findViewById(R.id.spinnerMovingShadows);
        graphicsSpinner = (Spinner) view.findViewById(R.id.spinnerGraphics);
        stylesSpinner = (Spinner) view.findViewById(R.id.spinnerStyles);
        controlsSpinner = (Spinner) view.findViewById(R.id.spinnerControls);
        gpuSpinner = (Spinner) view.findViewById(R.id.spinnerGPU);
        graphicsApiSpinner = (Spinner) view.findViewById(R.id.spinnerGraphicsAPI);
        soundSpinner = (Spinner) view.findViewById(R.id.spinnerSound);
        googlePlayRadio = (RadioButton) view.findViewById(R.id.google_play);
        chinaRadio = (RadioButton) view.findViewById(R.id.china);
        krRadio = (RadioButton) view.findViewById(R.id.kr);
        vnRadio = (RadioButton) view.findViewById(R.id.vn);
        liteRadio = (RadioButton) view.findViewById(R.id.lite);
        betaRadio = (RadioButton) view.findViewById(R.id.beta);
        getProText = (TextView) view.findViewById(R.id.getPro);

        // Set before any listener can fire, because the apply methods and the accept handler unbox
        // these Boolean fields.
        proUnlocked = false;
        controlsOn = false;

        // Listener instances are created here but attached only after restoreSelections.
        AcceptClickListener acceptClickListener = new AcceptClickListener();
        GraphicsSpinnerListener graphicsSpinnerListener = new GraphicsSpinnerListener();
        ReflectionSpinnerListener reflectionSpinnerListener = new ReflectionSpinnerListener();
        ShadowsSpinnerListener shadowsSpinnerListener = new ShadowsSpinnerListener();
        GooglePlayClickListener googlePlayClickListener = new GooglePlayClickListener();
        KrClickListener krClickListener = new KrClickListener();
        VnClickListener vnClickListener = new VnClickListener();
        LiteClickListener liteClickListener = new LiteClickListener();
        BetaClickListener betaClickListener = new BetaClickListener();
        ChinaClickListener chinaClickListener = new ChinaClickListener();

        // Restores positions before the selection listeners are attached below.
        restoreSelections();

        acceptButton.setEnabled(true);

        acceptButton.setOnClickListener(acceptClickListener);
        graphicsSpinner.setOnItemSelectedListener(graphicsSpinnerListener);
        reflectionSpinner.setOnItemSelectedListener(reflectionSpinnerListener);
        shadowsSpinner.setOnItemSelectedListener(shadowsSpinnerListener);
        googlePlayRadio.setOnClickListener(googlePlayClickListener);
        chinaRadio.setOnClickListener(chinaClickListener);
        krRadio.setOnClickListener(krClickListener);
        vnRadio.setOnClickListener(vnClickListener);
        liteRadio.setOnClickListener(liteClickListener);
        betaRadio.setOnClickListener(betaClickListener);

        ImageView imageView = (ImageView) view.findViewById(R.id.rate);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store URL from string resources with ACTION_VIEW, letting the system
                // pick the handler.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getActivity().getString(R.string.play_store_url))));
            }
        });

        getProText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern with the pro-app URL resource.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getActivity().getString(R.string.play_store_pro_app_url))));
            }
        });

        // Copies the GPU asset as soon as the view exists, using gpuFilePath as it stands at that
        // point.
        copyGpuAsset();
    }

    /**
     * The first press with a preset chosen writes all settings and switches the button to
     * run-game; while the settings file can't be read, it only shows a toast. The next press
     * launches the package for the preset and finishes the activity.
     */
    public class AcceptClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Entry 445 is the launch package kept for preset 1; presets 2 to 7 replace it with
            // entries 446 to 451, that is 444 + preset.
            String launchPackage = StringTableData.getString(445);

            // Until a preset has been clicked, the press only shows the toast from entry 452;
            // saveAllSettings still runs below.
            if (!proUnlocked) {
                Toast.makeText(getActivity(), StringTableData.getString(452), Toast.LENGTH_SHORT).show();
            } else {
                if (launchState == 1) {
                    if (preset == 2) {
                        launchPackage = StringTableData.getString(446);
                    }

                    if (preset == 3) {
                        launchPackage = StringTableData.getString(447);
                    }

                    if (preset == 4) {
                        launchPackage = StringTableData.getString(448);
                    }

                    if (preset == 5) {
                        launchPackage = StringTableData.getString(449);
                    }

                    if (preset == 6) {
                        launchPackage = StringTableData.getString(450);
                    }

                    if (preset == 7) {
                        launchPackage = StringTableData.getString(451);
                    }

                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher activity; the activity is finished either way.
                    Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(launchPackage);
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    }

                    getActivity().finish();
                } else if (!new File(getSettingsFilePath()).isFile() || !new File(getSettingsFilePath()).canRead()) {
                    Toast.makeText(getActivity(), R.string.settings_unreadable, Toast.LENGTH_SHORT).show();
                } else {
                    // This branch covers presets 1 to 6. updateControlsFlag runs first because the
                    // FPS methods read controlsOn, and applyGraphicsPreset runs before
                    // applyShadowsSetting because it can reset shadowsSpinner.
                    if (preset == 1 || preset == 2 || preset == 3 || preset == 4 || preset == 5 || preset == 6) {
                        updateControlsFlag();
                        applyGraphicsPreset();
                        applyGpuSetting();
                        // Preset 2 uses applyFpsChinaSetting; the other presets in this branch use
                        // applyFpsSetting.
                        if (preset == 1 || preset == 3 || preset == 4 || preset == 5 || preset == 6) {
                            applyFpsSetting();
                        } else {
                            applyFpsChinaSetting();
                        }
                        applyResolutionSetting();
                        applyShadowsSetting();
                        applyShadowsDistanceSetting();
                        applyMovingShadowsSetting();
                        applyMsaaSetting();

                        saveStylesOption();
                        applyBloomSetting();
                        applyReflectionSetting();
                        applyDetailModeSetting();
                        saveTextureQualityOption();
                        applyImprovementEffectsSetting();
                        applyObjectsDistanceSetting();
                        applyFoliageDistanceSetting();
                        applyEffectsQualitySetting();
                        applyColorFormatSetting();

                        applySoundSetting();
                    } else {
                        // Reached only for preset 7, since selectPreset stores no other value
                        // outside 1 to 6.
                        applyGraphicsLiteSetting();
                        applyGpuSetting();
                        applyGraphicsApiSetting();
                        applyFpsSetting();
                        applyResolutionSetting();
                        applyShadowsSetting();
                        applyShadowsDistanceSetting();
                        applyReflectionSetting();
                        applyImprovementEffectsSetting();
                        applyObjectsDistanceSetting();
                        applyFoliageDistanceSetting();
                        applyEffectsQualitySetting();
                    }

                    // The button switches to run-game and launchState becomes 1 only after a
                    // readable settings file was found, so a failed check can simply be retried.
                    copyGpuAsset();
                    acceptButton.setText(R.string.run_game);

                    styleAcceptButton();

                    launchState = 1;
                }
            }

            // Runs after every press, including the toast and launch cases, so spinner positions
            // are saved even when nothing was written.
            saveAllSettings();
        }
    }

    /**
     * Stores each spinner position under a key from entries 323 to 345. apply() writes to disk
     * asynchronously, and any exception is dropped without logging.
     */
    public void saveAllSettings() {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(StringTableData.getString(323), resolutionSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(324), graphicsLiteSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(325), graphicsSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(326), fpsSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(327), fpsChinaSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(328), msaaSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(329), blSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(330), reflectionSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(331), detailModeSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(332), textureQualitySpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(333), improvementEffectsSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(334), objectsDistanceSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(335), foliageDistanceSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(336), effectsQualitySpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(337), colorFormatSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(338), stylesSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(339), shadowsSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(340), shadowsDistanceSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(341), movingShadowsSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(342), controlsSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(343), gpuSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(344), graphicsApiSpinner.getSelectedItemPosition());
            editor.putInt(StringTableData.getString(345), soundSpinner.getSelectedItemPosition());
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Sets spinners from preferences only when the key in entry 346 exists; keys come from entries
     * 347 to 369, paired with spinners in this method's own order, and a missing key falls back to
     * position 0.
     */
    public void restoreSelections() {
        if (preferences.contains(StringTableData.getString(346))) {
            resolutionSpinner.setSelection(preferences.getInt(StringTableData.getString(347), 0));
            graphicsLiteSpinner.setSelection(preferences.getInt(StringTableData.getString(348), 0));
            graphicsSpinner.setSelection(preferences.getInt(StringTableData.getString(349), 0));
            fpsSpinner.setSelection(preferences.getInt(StringTableData.getString(350), 0));
            fpsChinaSpinner.setSelection(preferences.getInt(StringTableData.getString(351), 0));
            msaaSpinner.setSelection(preferences.getInt(StringTableData.getString(352), 0));
            blSpinner.setSelection(preferences.getInt(StringTableData.getString(353), 0));
            reflectionSpinner.setSelection(preferences.getInt(StringTableData.getString(354), 0));
            detailModeSpinner.setSelection(preferences.getInt(StringTableData.getString(355), 0));
            textureQualitySpinner.setSelection(preferences.getInt(StringTableData.getString(356), 0));
            improvementEffectsSpinner.setSelection(preferences.getInt(StringTableData.getString(357), 0));
            objectsDistanceSpinner.setSelection(preferences.getInt(StringTableData.getString(358), 0));
            foliageDistanceSpinner.setSelection(preferences.getInt(StringTableData.getString(359), 0));
            effectsQualitySpinner.setSelection(preferences.getInt(StringTableData.getString(360), 0));
            colorFormatSpinner.setSelection(preferences.getInt(StringTableData.getString(361), 0));
            shadowsSpinner.setSelection(preferences.getInt(StringTableData.getString(362), 0));
            shadowsDistanceSpinner.setSelection(preferences.getInt(StringTableData.getString(363), 0));
            movingShadowsSpinner.setSelection(preferences.getInt(StringTableData.getString(364), 0));
            stylesSpinner.setSelection(preferences.getInt(StringTableData.getString(365), 0));
            controlsSpinner.setSelection(preferences.getInt(StringTableData.getString(366), 0));
            gpuSpinner.setSelection(preferences.getInt(StringTableData.getString(367), 0));
            graphicsApiSpinner.setSelection(preferences.getInt(StringTableData.getString(368), 0));
            soundSpinner.setSelection(preferences.getInt(StringTableData.getString(369), 0));
        }
    }

    @Override
    public void onDestroy() {
        // adView is not assigned in this class, so of the two banners only bannerAdView is
        // normally destroyed.
        if (adView != null) {
            adView.destroy();
        }

        // Each ad object is destroyed only if it was created, so this also works when
        // onViewCreated never ran; super.onDestroy is called last.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        if (nativeBannerAdFirst != null) {
            nativeBannerAdFirst.destroy();
        }

        if (nativeBannerAdSecond != null) {
            nativeBannerAdSecond.destroy();
        }

        super.onDestroy();
    }

    /**
     * Enables or locks the shadow-related spinners when the graphics level changes. Positions 0
     * and 1 reset shadows, shadow distance, bloom, moving shadows and detail mode to position 0
     * and disable all but bloom; higher positions unlock shadows only when reflection is not at 0.
     */
    public class GraphicsSpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Reads graphicsSpinner again rather than the callback index; both give the same
            // position when the callback comes from this spinner.
            switch (graphicsSpinner.getSelectedItemPosition()) {
                default:
                    return;
                case 0:
                    shadowsSpinner.setSelection(0);
                    shadowsSpinner.setEnabled(false);
                    shadowsSpinner.setClickable(false);

                    shadowsDistanceSpinner.setSelection(0);
                    shadowsDistanceSpinner.setEnabled(false);
                    shadowsDistanceSpinner.setClickable(false);

                    blSpinner.setSelection(0);

                    movingShadowsSpinner.setSelection(0);
                    movingShadowsSpinner.setEnabled(false);
                    movingShadowsSpinner.setClickable(false);

                    detailModeSpinner.setSelection(0);
                    detailModeSpinner.setEnabled(false);
                    return;
                case 1:
                    shadowsSpinner.setSelection(0);
                    shadowsSpinner.setEnabled(false);
                    shadowsSpinner.setClickable(false);

                    shadowsDistanceSpinner.setSelection(0);
                    shadowsDistanceSpinner.setEnabled(false);
                    shadowsDistanceSpinner.setClickable(false);

                    blSpinner.setSelection(0);

                    detailModeSpinner.setSelection(0);
                    detailModeSpinner.setEnabled(false);
                    detailModeSpinner.setClickable(false);

                    movingShadowsSpinner.setSelection(0);
                    movingShadowsSpinner.setEnabled(false);
                    return;
                // Position 2 unlocks shadows when reflection is not at 0, shadow distance only if
                // shadows is also not at 0, and unlocks detail mode in every case; it then breaks
                // to the code after the switch, which resets and locks moving shadows.
                case 2:
                    if (reflectionSpinner.getSelectedItemPosition() != 0) {
                        shadowsSpinner.setEnabled(true);
                        shadowsSpinner.setClickable(true);

                        if (shadowsSpinner.getSelectedItemPosition() != 0) {
                            shadowsDistanceSpinner.setEnabled(true);
                            shadowsDistanceSpinner.setClickable(true);
                        }
                    }

                    detailModeSpinner.setEnabled(true);
                    detailModeSpinner.setClickable(true);
                    break;
                // Position 3 does the same shadow unlocking without touching detail mode, and also
                // ends by locking moving shadows.
                case 3:
                    if (reflectionSpinner.getSelectedItemPosition() != 0) {
                        shadowsSpinner.setEnabled(true);
                        shadowsSpinner.setClickable(true);

                        if (shadowsSpinner.getSelectedItemPosition() != 0) {
                            shadowsDistanceSpinner.setEnabled(true);
                            shadowsDistanceSpinner.setClickable(true);
                        }
                    }
                    break;
                // Positions 4 to 6 return early, so moving shadows keep their current state.
                case 4:
                    if (reflectionSpinner.getSelectedItemPosition() != 0) {
                        shadowsSpinner.setEnabled(true);
                        shadowsSpinner.setClickable(true);
                    }
                    return;
                case 5:
                    if (reflectionSpinner.getSelectedItemPosition() != 0) {
                        shadowsSpinner.setEnabled(true);
                        shadowsSpinner.setClickable(true);
                    }
                    return;
                case 6:
                    if (reflectionSpinner.getSelectedItemPosition() != 0) {
                        shadowsSpinner.setEnabled(true);
                        shadowsSpinner.setClickable(true);
                    }
                    return;
            }

            // Reached only from positions 2 and 3.
            movingShadowsSpinner.setSelection(0);
            movingShadowsSpinner.setEnabled(false);
            movingShadowsSpinner.setClickable(false);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * Position 0 resets and locks shadows and shadow distance, and moving shadows go to 0 and are
     * locked after the switch. Position 1 unlocks shadows, plus distance if shadows is not 0, and
     * returns with moving shadows untouched. Position 2 does the same, then unlocks moving shadows
     * unless shadows is not 0 and graphics is at 3 or lower; e.g. shadows 1 with graphics 5
     * unlocks them, with graphics 2 it does not. Any unmatched position also unlocks them.
     */
    public class ReflectionSpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            int re = reflectionSpinner.getSelectedItemPosition();
            boolean on = true;

            switch (re) {
                case 0:
                    shadowsSpinner.setSelection(0);
                    shadowsSpinner.setEnabled(false);
                    shadowsSpinner.setClickable(false);

                    shadowsDistanceSpinner.setSelection(0);
                    shadowsDistanceSpinner.setEnabled(false);
                    shadowsDistanceSpinner.setClickable(false);

                    movingShadowsSpinner.setSelection(0);
                    break;

                case 1:
                    shadowsSpinner.setEnabled(true);
                    shadowsSpinner.setClickable(true);

                    if (shadowsSpinner.getSelectedItemPosition() != 0) {
                        shadowsDistanceSpinner.setEnabled(true);
                        shadowsDistanceSpinner.setClickable(true);
                    }
                    return;

                case 2:
                    shadowsSpinner.setEnabled(true);
                    shadowsSpinner.setClickable(true);

                    if (shadowsSpinner.getSelectedItemPosition() != 0) {
                        shadowsDistanceSpinner.setEnabled(true);
                        shadowsDistanceSpinner.setClickable(true);

                        if (graphicsSpinner.getSelectedItemPosition() <= 3) {
                            return;
                        }
                    }
                    break;
            }

            // Only position 0 leaves on false here.
            if (re == 0) {
                on = false;
            }

            movingShadowsSpinner.setEnabled(on);
            movingShadowsSpinner.setClickable(on);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * Position 0 resets and locks shadow distance, then resets and locks moving shadows. Position
     * 1 unlocks distance when reflection is not 0 and returns if graphics is at 3 or lower;
     * otherwise, including reflection 0, it goes on to reset and lock moving shadows. Positions 2
     * to 5 only unlock distance when reflection is not 0, and other positions do nothing.
     */
    public class ShadowsSpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            int sh = shadowsSpinner.getSelectedItemPosition();

            switch (sh) {
                case 0:
                    shadowsDistanceSpinner.setSelection(0);
                    shadowsDistanceSpinner.setEnabled(false);
                    shadowsDistanceSpinner.setClickable(false);
                    break;

                case 1:
                    if (reflectionSpinner.getSelectedItemPosition() != 0) {
                        shadowsDistanceSpinner.setEnabled(true);
                        shadowsDistanceSpinner.setClickable(true);

                        if (graphicsSpinner.getSelectedItemPosition() <= 3) {
                            return;
                        }
                    }
                    break;

                case 2:
                    if (reflectionSpinner.getSelectedItemPosition() != 0) {
                        shadowsDistanceSpinner.setEnabled(true);
                        shadowsDistanceSpinner.setClickable(true);
                    }
                    return;

                case 3:
                    if (reflectionSpinner.getSelectedItemPosition() != 0) {
                        shadowsDistanceSpinner.setEnabled(true);
                        shadowsDistanceSpinner.setClickable(true);
                    }
                    return;

                case 4:
                    if (reflectionSpinner.getSelectedItemPosition() != 0) {
                        shadowsDistanceSpinner.setEnabled(true);
                        shadowsDistanceSpinner.setClickable(true);
                    }
                    return;

                case 5:
                    if (reflectionSpinner.getSelectedItemPosition() != 0) {
                        shadowsDistanceSpinner.setEnabled(true);
                        shadowsDistanceSpinner.setClickable(true);
                    }
                    return;

                default:
                    return;
            }

            // Reached from position 0, and from position 1 when it does not return early.
            movingShadowsSpinner.setSelection(0);
            movingShadowsSpinner.setEnabled(false);
            movingShadowsSpinner.setClickable(false);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * Option 1: preset 1 with paths from entries 370 to 374. Every radio listener passes 1 as the
     * second argument.
     */
    public class GooglePlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            selectPreset(1, 1);
        }
    }

    /**
     * Option 2: preset 2 with paths from entries 375 to 379, and the second FPS row shown.
     */
    public class ChinaClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            selectPreset(2, 1);
        }
    }

    /**
     * Option 3: preset 3 with paths from entries 380 to 384.
     */
    public class KrClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            selectPreset(3, 1);
        }
    }

    /**
     * Option 4: preset 4 with paths from entries 385 to 389.
     */
    public class VnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            selectPreset(4, 1);
        }
    }

    /**
     * Option 5: preset 5 with paths from entries 390 to 394.
     */
    public class LiteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            selectPreset(5, 1);
        }
    }

    /**
     * Option 6: stores preset 7 and switches to the lite graphics row, with paths from entries 395
     * to 398.
     */
    public class BetaClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            selectPreset(6, 1);
        }
    }
}
