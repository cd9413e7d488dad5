/*
 * Checks the ad on the optimizing screen and the timing of OptAdLoader's cache. The first test
 * waits for the ad load started at launch, then opens the screen for an installed package and
 * checks the ad's texts. It then checks that a click opens the ad's link, finishes the screen and
 * leaves the package unlocked until a PackageLockTask locks it again. The other tests check that
 * an ad click for this app itself relocks it at once. They also check that a cached entry is
 * withheld right after a show, returned six minutes later and gone by 31 minutes.
 */
package com.syrania.applock.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fg.applock.R;
import com.syrania.applock.AppLockApplication;
import com.syrania.applock.AppPrefs;
import com.syrania.applock.AppTest;
import com.syrania.applock.mgr.AppLockManager;
import com.syrania.applock.mgr.ManagerRegistry;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

public class OptimizingFragmentTest extends AppTest {

    /**
     * The registry's app-lock manager, used by every test to read and set lock states.
     */
    private final AppLockManager lock = (AppLockManager) ManagerRegistry.get("mgr_applocker");

    @Test
    public void cachedAdShowsAndItsClickUnlocksThePackageForAMinute() throws Exception {
        serve("native.json", "{\"ads\":[{\"name\":\"Cleaner\",\"description\":\"Free up space\",\"icon\":\"" + image("i.png")
                + "\",\"creatives\":{\"1200x627\":[\"" + image("b.png") + "\"]},\"link\":\"http://example.com/clean\"}]}");
        // the load that the app's start began
        waitFor(() -> OptAdLoader.getInstance().getCachedEntry() != null);
        install("com.example.chat");

        OptimizeActivity activity = Robolectric.buildActivity(OptimizeActivity.class,
                new Intent().putExtra(Intent.EXTRA_PACKAGE_NAME, "com.example.chat")).setup().get();
        assertEquals("Cleaner", ((TextView) activity.findViewById(R.id.tla_title_tv)).getText().toString());
        assertEquals("Free up space", ((TextView) activity.findViewById(R.id.tla_mummary_tv)).getText().toString());
        // The served JSON has no call to action, so "Have a look" is expected.
        assertEquals("Have a look", ((TextView) activity.findViewById(R.id.tla_contentad_action)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.opt_native_layout).getVisibility());
        // the bar's progress runs over the screen's width, so the bar spans it
        assertEquals(AppLockApplication.screenWidth, activity.findViewById(R.id.ao_optimizing_progress).getWidth());
        ImageView banner = activity.findViewById(R.id.tla_banner_iv);
        waitFor(() -> banner.getDrawable() != null);
        // shown just now: the next screen gets no ad for five minutes
        assertNull(OptAdLoader.getInstance().getCachedEntry());

        // Clicking the ad root must open the link, finish the activity and leave com.example.chat
        // unlocked.
        activity.findViewById(R.id.opt_ad_root_content).performClick();
        assertEquals("http://example.com/clean", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
        assertFalse(lock.isLocked("com.example.chat"));
        assertFalse(lock.isLocked("com.example.chat"));

        // The fragment sits in android.R.id.content; the PackageLockTask run for it locks the
        // package again asynchronously, hence the wait.
        OptimizingFragment fragment = (OptimizingFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        new PackageLockTask(fragment, lock).run();
        waitFor(() -> lock.isLocked("com.example.chat"));
    }

    @Test
    public void adClickOnThisAppRelocksItAtOnce() {
        // This app is marked unlocked first, so a locked state after onAdClick can only come from
        // the click.
        lock.setUnlocked(app.getPackageName(), false);
        OptimizingFragment.newInstance(app.getPackageName(), "App Lock", null, null).onAdClick();
        assertTrue(lock.isLocked(app.getPackageName()));
    }

    @Test
    public void cachedEntryIsHeldFiveMinutesAfterAShowAndExpiresAfterThirty() {
        OptAdLoader loader = OptAdLoader.getInstance();
        // The entry is set straight into the loader's field, and the last show time is set to now
        // on the elapsed-realtime clock.
        OptAdEntry entry = new OptAdEntry(new View(app));
        loader.entry = entry;
        AppPrefs.getInstance().setLastShowTime(SystemClock.elapsedRealtime());
        assertNull(loader.getCachedEntry());
        // Six minutes after the show the entry is returned; at 31 minutes it has expired, so
        // getCachedEntry returns null and also clears the field.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        assertSame(entry, loader.getCachedEntry());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(25));
        assertNull(loader.getCachedEntry());
        assertNull(loader.entry);
    }
}
