/*
 * Runs its own Robolectric test through JUnitCore from main, so the app can be started and
 * inspected outside a test suite. The test sets up the activity, draws its decor view into a PNG
 * and prints a tree of the visible views. It then selects the second tab, advances the main looper
 * and does both again. Failures print their traces, and the exit status is 0 only when the run
 * succeeded.
 */
package com.dorrevel.gfx;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric as the host does, prints what each tab shows and saves a picture
 * of it into target/: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1600dp")
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(activity, "gfx");
        activity.tabLayout.getTabAt(1).select();
        // Advancing the main looper clock by a second runs the work queued by the tab selection
        // before the second picture is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(activity, "help");
    }

    private static void show(MainActivity activity, String tab) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Drawing first also lets the pager finish its scroll to the selected page.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap has the decor view's own size, so the whole window is drawn; the @Config
        // qualifiers give a tall screen, so long pages fit.
        root.draw(new Canvas(bitmap));
        String file = "target/" + tab + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + tab.toUpperCase() + " tab ==");
        print(root, "");
        System.out.println("saved " + file);
    }

    /** Each view that is shown on the screen: its id name, class and text. */
    private static void print(View view, String indent) {
        // A view is skipped, together with its subtree, when it or an ancestor is not visible or
        // when no part of it lies on the screen, so the printed tree matches the picture.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // A view without an id prints as "-" rather than asking the resources for a name it does
        // not have.
        String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        String line = indent + id + " " + view.getClass().getSimpleName();
        if (view instanceof Spinner) {
            // A spinner prints its selected item, and "(locked)" when it is disabled.
            line += " [" + ((Spinner) view).getSelectedItem() + "]" + (view.isEnabled() ? "" : " (locked)");
        } else if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line);
        // Spinners are view groups but are not descended into, since their selected item is
        // already printed; other groups print their children two spaces deeper.
        if (view instanceof ViewGroup && !(view instanceof Spinner)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
