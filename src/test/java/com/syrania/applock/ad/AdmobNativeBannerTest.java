/*
 * Checks the AdMob native path through AdManager, using fake ads queued on AdLoader. load() queues
 * an ad, asks AdManager for a placement, waits until the Callback holds a view and expects exactly
 * one successful result. Install ads and content ads are checked against the lock and charge
 * layouts, and destroyAd is checked to destroy the ad. A load with nothing queued is expected to
 * log "try next", ask the local server for a native ad and then report one failure.
 * InterstitialManager is checked for its show and reload spacing by moving its private timestamps
 * back through reflection.
 */
package com.syrania.applock.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fg.applock.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.syrania.applock.AppTest;
import com.syrania.applock.ad.BatMobiNativeBannerTest.Callback;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdmobNativeBannerTest extends AppTest {
    private final Drawable image = new ColorDrawable(0xffff0000);
    private final Drawable icon = new ColorDrawable(0xff0000ff);

    /**
     * The ad is queued before loadAd so the loader finds it when asked; results must equal exactly
     * [true], so any second report for the same load fails the test.
     */
    private View load(AdPlacement placement, NativeAd ad, Callback callback) throws Exception {
        AdLoader.queue(ad);
        AdManager.getInstance().loadAd(placement, callback);
        waitFor(() -> callback.view != null);
        assertEquals(List.of(true), callback.results);
        return callback.view;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void installAdFillsItsLayoutAndReportsClicks() throws Exception {
        // The final true marks the ad as having video, which the lock layout is expected to show
        // in its media view while hiding the banner image.
        NativeAppInstallAd video = new NativeAppInstallAd("Game", "Play now", "Install",
                List.of(new NativeAd.Image(image)), new NativeAd.Image(icon), true);
        Callback callback = new Callback();
        View view = load(AdPlacement.LOCK_BANNER, video, callback);
        assertTrue(view instanceof NativeAppInstallAdView);
        assertEquals(View.VISIBLE, view.findViewById(R.id.admob_lock_media).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.admob_lock_banner_iv).getVisibility());
        assertSame(icon, ((ImageView) view.findViewById(R.id.admob_lock_icon_iv)).getDrawable());
        assertEquals("Game", text(view, R.id.admob_lock_title_tv));
        // Tapping the call-to-action view must reach callback.onAdClicked exactly once.
        view.findViewById(R.id.admob_lock_action).performClick();
        assertEquals(1, callback.clicks);
        AdManager.getInstance().destroyAd(AdPlacement.LOCK_BANNER);
        assertTrue(video.isDestroyed());

        // A still ad with no icon on the charge banner: its media view is expected gone, the first
        // image set in the image view, and "Get" and "Fix it" in the action and description views.
        NativeAppInstallAd still = new NativeAppInstallAd("Tool", "Fix it", "Get",
                List.of(new NativeAd.Image(image)), null, false);
        view = load(AdPlacement.CHARGE_BANNER, still, new Callback());
        assertEquals(View.GONE, view.findViewById(R.id.admob_charge_media).getVisibility());
        assertSame(image, ((ImageView) view.findViewById(R.id.admob_charge_image)).getDrawable());
        assertEquals("Get", text(view, R.id.admob_charge_action));
        assertEquals("Fix it", text(view, R.id.admob_charge_des));
    }

    @Test
    public void contentAdFillsItsLayoutAndIsReleased() throws Exception {
        NativeContentAd ad = new NativeContentAd("News", "Read more", "Open", List.of(new NativeAd.Image(image)),
                new NativeAd.Image(icon));
        View view = load(AdPlacement.LOCK_BANNER, ad, new Callback());
        assertTrue(view instanceof NativeContentAdView);
        assertSame(image, ((ImageView) view.findViewById(R.id.admob_lock_banner_iv)).getDrawable());
        assertSame(icon, ((ImageView) view.findViewById(R.id.admob_lock_icon_iv)).getDrawable());
        assertEquals("Read more", text(view, R.id.admob_lock_desc_tv));
        AdManager.getInstance().destroyAd(AdPlacement.LOCK_BANNER);
        assertTrue(ad.isDestroyed());
    }

    @Test
    public void noFillAsksTheOtherNetworkOnceThenReports() throws Exception {
        Callback callback = new Callback();
        AdManager.getInstance().loadAd(AdPlacement.CHARGE_BANNER, callback);
        // Waits for any result rather than a view, because a failed load reports with no view.
        waitFor(() -> !callback.results.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("AdmobNativeAd").stream().anyMatch(log -> log.msg.equals("try next")));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("native ") && r.contains("CHARGE")));
        assertEquals(List.of(false), callback.results);
    }

    /**
     * Writes System.currentTimeMillis() minus ago into the named private long field; for example,
     * ago = 360000 makes the manager see its last show as six minutes back.
     */
    private static void setTime(InterstitialManager manager, String field, long ago) throws Exception {
        Field time = InterstitialManager.class.getDeclaredField(field);
        time.setAccessible(true);
        time.setLong(manager, System.currentTimeMillis() - ago);
    }

    @Test
    public void interstitialShowsAtMostOnceInFiveMinutesAndReloadsAfterForty() throws Exception {
        InterstitialManager manager = InterstitialManager.getInstance(app);
        // Idling once lets anything posted while the manager was created run before the preload.
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAd.fillNextRequest();
        manager.preload();
        shadowOf(Looper.getMainLooper()).idle();
        // The first show succeeds; an immediate second one fails because the ad was just used and
        // too little time has passed.
        assertTrue(manager.showIfLoaded());
        assertFalse(manager.showIfLoaded());

        // Six minutes since the last show clears the spacing, but the ad shown above is used up,
        // so this call returns false; the fill and idle let a fresh ad load.
        setTime(manager, "lastShownTime", 6 * 60 * 1000L);
        InterstitialAd.fillNextRequest();
        assertFalse(manager.showIfLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        // loaded 41 minutes ago: requested anew instead of shown
        setTime(manager, "lastLoadedTime", 41 * 60 * 1000L);
        // The fill is set before the call because a 41-minute-old ad is requested anew rather than
        // shown; after idling, the fresh ad shows.
        InterstitialAd.fillNextRequest();
        assertFalse(manager.showIfLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.showIfLoaded());
    }
}
