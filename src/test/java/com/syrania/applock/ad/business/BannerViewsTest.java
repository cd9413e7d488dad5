/*
 * Checks the banner views of the lock, charge and intruder screens. Before each test, every
 * default ad but MVPlayer is marked dismissed in preferences, so the default ad is predictable.
 * inflate() calls onFinishInflate by hand on views built in code. The tests check the default ad
 * and its tap, a native ad from the server replacing the default ad after its fade, a failed load
 * bringing the default ad back, and a released banner ignoring images that arrive late.
 */
package com.syrania.applock.ad.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fg.applock.R;
import com.syrania.applock.AppTest;
import com.syrania.applock.optimize.OptAdLoader;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class BannerViewsTest extends AppTest {

    @Before
    public void onlyMvPlayerDefault() {
        // every default ad but MVPlayer is dismissed
        for (String key : new String[]{"privateme", "wifi", "fivestar", "batterysaver", "cloneit", "keep_secret"}) {
            prefs().edit().putBoolean("DefaultAd_" + key, true).commit();
        }
    }

    /**
     * Views built with a constructor never get onFinishInflate from an inflater, so it is called
     * here to let each view set up its children.
     */
    private static <T extends BannerAdView> T inflate(T view) {
        view.onFinishInflate();
        return view;
    }

    private void serveAd() throws Exception {
        // One ad with only a 1200x627 creative, with icon and creative URLs supplied by image().
        serve("native.json", "{\"ads\":[{\"name\":\"Vault\",\"description\":\"Hide photos\",\"icon\":\""
                + image("icon.png") + "\",\"creatives\":{\"1200x627\":[\"" + image("big.png") + "\"]},\"link\":\"http://example.com/v\"}]}");
    }

    private static int shown(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    @Test
    public void defaultAdShowsAndItsTapRunsItsAction() {
        for (BannerAdView view : new BannerAdView[]{inflate(new LockScreenBannerView(app)),
                inflate(new ChargeBannerView(app)), inflate(new IntruderBannerView(app))}) {
            // With only MVPlayer left, showDefAd must return true and show the MVPlayer drawable
            // in every view.
            assertTrue(view.showDefAd());
            assertEquals(View.VISIBLE, shown(view, R.id.def_bg));
            ImageView image = view.findViewById(R.id.def_iv);
            assertEquals(R.drawable.default_ad_mv, shadowOf(image.getDrawable()).getCreatedFromResId());
            image.performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals("http://play.google.com/store/apps/details?id=com.syrania.videoplayer", intent.getDataString());
        }
        // Each of the three views logs one show event under AdAnalytics, so the count is three.
        assertEquals(3, ShadowLog.getLogsForTag("AdAnalytics").stream()
                .filter(log -> log.msg.equals("adcli_bg: MVPlayer_show")).count());
    }

    @Test
    public void loadedNativeAdReplacesTheDefaultAd() throws Exception {
        serveAd();
        // the start's optimizing ad gets the same ad; a second load of an image while the first
        // runs would be cancelled by the image loader, so the banner loads after it
        waitFor(() -> OptAdLoader.getInstance().getCachedEntry() != null);
        IntruderBannerView view = inflate(new IntruderBannerView(app));
        // laodAd(null) starts a load with no outside callback; the images arrive asynchronously,
        // hence the wait on both drawables.
        view.laodAd(null);
        TextView title = view.findViewById(R.id.ad_title_tv);
        ImageView banner = view.findViewById(R.id.ad_banner_iv);
        ImageView icon = view.findViewById(R.id.ad_icon_iv);
        waitFor(() -> banner.getDrawable() != null && icon.getDrawable() != null);
        assertEquals("Vault", title.getText().toString());
        assertEquals("Hide photos", ((TextView) view.findViewById(R.id.ad_desc_tv)).getText().toString());
        // the entrance fades the ad in over the default ad, which then goes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, shown(view, R.id.ad_container_rt));
        assertEquals(View.GONE, shown(view, R.id.def_bg));
    }

    @Test
    public void failedLoadShowsTheDefaultAd() throws Exception {
        ChargeBannerView view = inflate(new ChargeBannerView(app));
        // Hiding the default ad first makes its return the sign that the failed load was handled;
        // no native.json is served in this test.
        view.findViewById(R.id.def_bg).setVisibility(View.GONE);
        view.laodAd(null);
        waitFor(() -> shown(view, R.id.def_bg) == View.VISIBLE);
        assertEquals(View.GONE, shown(view, R.id.ad_container_rt));
        // A native request for the charge placement must also have reached the server.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("native ") && r.contains("CHARGE")));
    }

    @Test
    public void releasedBannerIgnoresLateImages() throws Exception {
        IntruderBannerView view = inflate(new IntruderBannerView(app));
        // The banner ad is private, so reflection fetches it in order to feed image callbacks to
        // it after release.
        Field field = BannerAdView.class.getDeclaredField("mBannerAd");
        field.setAccessible(true);
        AbstractBannerAd ad = (AbstractBannerAd) field.get(view);
        view.releaseAd();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
        // Both listeners are called directly, as if the image loader finished after release; the
        // ad views must stay empty and the default ad stay shown.
        new BannerImageListener(ad).onLoadingComplete("http://x/big.png", null, bitmap);
        new ImageLoadListener(ad).onLoadingComplete("http://x/icon.png", null, bitmap);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(((ImageView) view.findViewById(R.id.ad_banner_iv)).getDrawable());
        assertNull(((ImageView) view.findViewById(R.id.ad_icon_iv)).getDrawable());
        assertEquals(View.VISIBLE, shown(view, R.id.def_bg));
        assertNotNull(((ImageView) view.findViewById(R.id.def_iv)).getDrawable());
    }
}
