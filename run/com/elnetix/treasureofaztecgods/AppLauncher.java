/*
 * Drives the app end to end under Robolectric, with native graphics on a 360x640 dp mdpi screen.
 * launch starts a StubServer on a free port, points the base URL system property at it, builds
 * MainActivity and waits while the loading view stays visible. It then moves to a started
 * GameActivity, replays the taps listed in the taps property and draws the last decor view to a
 * PNG. The shared state is current: only follow replaces it, and print, dump and screenshot always
 * read the screen it holds. settle runs after every step, so posted work and results from the
 * app's other threads land before the next read.
 */
package com.elnetix.treasureofaztecgods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import keystore.AndroidKeyStoreProvider;
import server.StubServer;

import runtime.HiddenStrings;

/**
 * The start, not a test: RunApp runs it through JUnitCore. It starts the stub server with the config
 * file -Dconfig names, points the app's base URL setting at it, starts MainActivity from the launcher
 * intent, prints each screen it reaches, taps the views whose ids -Dtaps lists (comma-separated, in
 * order; a number stands for a view's own id) and saves a screenshot of the last screen to -Dscreenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppLauncher {
    /**
     * The activity on screen now; launch sets it once, and after that only follow replaces it with
     * a started GameActivity.
     */
    private Activity current;

    @Test
    public void launch() throws Exception {
        // Installed before the server and the activity exist, so any keystore access during
        // startup already finds the provider.
        AndroidKeyStoreProvider.install();
        // Port 0 lets the server take any free port, and server.url() reports the one it got, so
        // the base URL property can only be set after this line.
        StubServer server = new StubServer(0, Path.of(System.getProperty("config", "stubs/server/config-game.json")),
                HiddenStrings.decode(-5488968201545L));
        System.setProperty(HiddenStrings.setting(-7589207209289L), server.url());
        // The finally block stops the server even when a tap, the wait or the screenshot throws.
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // setup() runs create, start, postCreate, resume and a first layout, so the views
            // exist before the loading view is looked up below.
            current = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            print();
            View loading = current.findViewById(R.id.fl_loading);
            // Waits at most 200 rounds, each a real 50 ms sleep plus 50 ms of looper time, and
            // stops early once the activity is finishing or the loading view leaves VISIBLE.
            for (int i = 0; i < 200 && !current.isFinishing() && loading.getVisibility() == View.VISIBLE; i++) {
                settle(Duration.ofMillis(50));
            }
            // Picks up the GameActivity that MainActivity started when it finished, if it started
            // one.
            follow();
            String taps = System.getProperty("taps", "");
            // With no taps property the split gives one empty string, which the blank check skips,
            // so no tap runs. For example, "buttonPlus, 3" clicks the view whose resource id is
            // named buttonPlus, then the view whose own id is 3.
            for (String tap : taps.split(",")) {
                if (tap.isBlank()) {
                    continue;
                }
                // A number is a view's own id (the game's cards are numbered 1 to 5 after card 0).
                View view = current.findViewById(tap.trim().matches("\\d+") ? Integer.parseInt(tap.trim())
                        : current.getResources().getIdentifier(tap.trim(), "id", current.getPackageName()));
                System.out.println("== tap " + tap.trim());
                view.performClick();
                // Four seconds of looper time outlasts ButtonClick's 3000 ms spin, so the spin's
                // end action has updated the score before the next tap or dump.
                settle(Duration.ofSeconds(4));
                follow();
            }
            // Without a screenshot property the PNG goes to target/screenshot.png, relative to the
            // working directory.
            screenshot(new File(System.getProperty("screenshot", "target/screenshot.png")));
        } finally {
            server.stop();
        }
    }

    /** Lets the app's threads and the main looper run for the given time. */
    private static void settle(Duration time) throws InterruptedException {
        // The first idle runs work that is already due. The real sleep gives background threads
        // time to post their results, and idleFor then moves the looper clock forward, running
        // delayed messages and animation frames.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Goes on to the activity that the current one started, if any, and prints the screen. */
    private void follow() throws InterruptedException {
        // getNextStartedActivity consumes the intent it returns, so each started activity is
        // followed only once.
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            // Whatever component the intent names, it is built as GameActivity.
            current = Robolectric.buildActivity(GameActivity.class, next).setup().get();
            settle(Duration.ofMillis(100));
        }
        print();
    }

    private void print() {
        // A finishing activity is still printed, with a marker, because MainActivity finishes
        // itself after starting the game.
        System.out.println("== screen " + current.getClass().getSimpleName() + (current.isFinishing() ? " (finishing)" : ""));
        dump(current.getWindow().getDecorView(), "  ");
    }

    private static void dump(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids whose top byte is set, such as generated resource ids, are printed by resource name;
        // small positive ids, such as the cards' own ids, are printed as numbers. NO_ID (-1) also
        // has its top byte set, so it goes through name, which finds no entry and returns "", and
        // the view prints without an id.
        String id = view.getId() >>> 24 != 0 ? name(view) : view.getId() > 0 ? String.valueOf(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // The URL is the one most recently passed to the WebView's load call.
        String url = view instanceof WebView ? " url=" + shadowOf((WebView) view).getLastLoadedUrl() : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text + url);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String name(View view) {
        try {
            // An id with no resource entry makes getResourceEntryName throw
            // Resources.NotFoundException, a RuntimeException, which is caught below.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private void screenshot(File png) throws Exception {
        View root = current.getWindow().getDecorView();
        // The bitmap takes the size of the laid-out decor view; createBitmap throws if either size
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument does not matter here because PNG is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + png.getAbsolutePath());
    }
}
