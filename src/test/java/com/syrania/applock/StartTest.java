/*
 * Drives the optimizing screen for a fake installed app under Robolectric. The package manager is
 * given a package with a label and an icon, and the activity is built with that package name as an
 * extra. The test checks the title and icon the screen shows, then advances the main looper by six
 * seconds of virtual time. It then expects the finished state, whose "Go" button finishes the
 * activity when tapped.
 */
package com.syrania.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fg.applock.R;
import com.syrania.applock.optimize.OptimizeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsOptimizingScreenUntilGo() {
        // The label goes in nonLocalizedLabel so the package manager reports "Chat" without a
        // string resource; the title check below expects it as "Optimizing Chat".
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.chat";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(app.getPackageManager()).installPackage(info);
        Drawable icon = new ColorDrawable(0xff00ff00);
        shadowOf(app.getPackageManager()).setApplicationIcon(info.packageName, icon);

        // setup() runs create, start and resume, so the views exist before the first assertions;
        // the package name travels in EXTRA_PACKAGE_NAME.
        ActivityController<OptimizeActivity> controller = Robolectric.buildActivity(OptimizeActivity.class,
                new Intent().putExtra(Intent.EXTRA_PACKAGE_NAME, info.packageName)).setup();
        OptimizeActivity activity = controller.get();
        assertEquals("Optimizing Chat", ((TextView) activity.findViewById(R.id.ao_optimizint_title)).getText().toString());
        assertEquals(icon, ((ImageView) activity.findViewById(R.id.fo_app_icon)).getDrawable());

        // Robolectric's paused main looper runs no delayed messages until idled, so advancing six
        // seconds of virtual time runs the screen's timed steps up to then before the finished
        // texts are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("Go", ((TextView) activity.findViewById(R.id.ao_progress_tv)).getText().toString());
        assertEquals("Optimization finished",
                ((TextView) activity.findViewById(R.id.ao_optimizint_title)).getText().toString());
        // The progress bar stays visible in the finished state.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ao_optimizing_progress).getVisibility());
        // The click goes to the frame layout around the Go text, not to the text view itself.
        activity.findViewById(R.id.ao_go_click_fl).performClick();
        assertTrue(activity.isFinishing());
    }
}
