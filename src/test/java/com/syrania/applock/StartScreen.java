/*
 * Runs the app against stubs/sample, waits up to 10 s for the optimizing ad to be cached, opens
 * OptimizeActivity, lets 6 s of main-thread time pass and prints the visible views that have an
 * app resource id or text, indented by depth.
 */
package com.syrania.applock;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adserver.AdServer;
import com.briratia.impl.Keys;
import com.syrania.applock.optimize.OptAdLoader;
import com.syrania.applock.optimize.OptimizeActivity;

import java.io.File;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: the ad server stand-in serves stubs/sample, the app starts, and once
 * its optimizing ad is cached the launcher Activity runs; then the screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
    private static AdServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AdServer(new File("stubs/sample"));
        System.setProperty(Keys.serverProperty, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        try {
            AppTest.waitFor(() -> OptAdLoader.getInstance().getCachedEntry() != null);
        } catch (AssertionError e) {
            System.out.println("no ad was cached");
        }
        OptimizeActivity activity = Robolectric.setupActivity(OptimizeActivity.class);
        // Moves the main looper's clock on 6 s, so tasks posted with delays up to then run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        System.out.println("== Screen of " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app's own resource package, get a name; framework
        // and generated ids stay blank.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A view with neither is not printed, but its children still are, one step deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
