/*
 * Checks how house ads are chosen. keepOnly marks every default ad but the given ones dismissed,
 * and picks() draws 40 times to collect the names that can come up for a placement. The tests show
 * that the lock banner skips installed apps while the charge banner does not, that the charge
 * banner never picks the five-star ad, and that the "primary_order" preference read by
 * AdConfig.init narrows the lock choices. BusinessAdManager is checked to build type-3 ads from
 * JSON or from saved "business_data", and to drop an ad once its target package is installed.
 */
package com.syrania.applock.ad.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fg.applock.R;
import com.syrania.applock.AppTest;
import com.syrania.applock.ad.AdConfig;
import com.syrania.applock.ad.AdPlacement;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;

public class HouseAdsTest extends AppTest {

    /**
     * A true "DefaultAd_" flag means dismissed, so each key not kept is set true and each kept key
     * false.
     */
    private void keepOnly(String... keys) {
        Set<String> kept = new HashSet<>(java.util.Arrays.asList(keys));
        for (String key : new String[]{"privateme", "wifi", "fivestar", "batterysaver", "cloneit", "mvplayer", "keep_secret"}) {
            prefs().edit().putBoolean("DefaultAd_" + key, !kept.contains(key)).commit();
        }
    }

    private static Set<String> picks(AdPlacement placement) {
        Set<String> names = new HashSet<>();
        // Forty draws collect the names that come up; a result equal to a single name shows that
        // only that one was picked in all forty.
        for (int i = 0; i < 40; i++) {
            names.add(DefaultAdHelper.pickDefaultAd(placement).name);
        }
        return names;
    }

    @Test
    public void defaultPickSkipsDismissedAndInstalledApps() {
        keepOnly("cloneit", "mvplayer");
        install("com.trigtech.cloneit");
        // CLONEiT is kept but installed, so the lock banner offers only MVPlayer, as a
        // MarketLinkAd with its drawable.
        assertEquals(Set.of("MVPlayer"), picks(AdPlacement.LOCK_BANNER));
        BusinessAd ad = DefaultAdHelper.pickDefaultAd(AdPlacement.LOCK_BANNER);
        assertEquals(R.drawable.default_ad_mv, ad.iconRes);
        assertTrue(ad.action instanceof MarketLinkAd);
        // the charge screen does not skip installed apps
        assertEquals(Set.of("MVPlayer", "CLONEiT"), picks(AdPlacement.CHARGE_BANNER));
    }

    @Test
    public void chargeScreenNeverGetsTheFiveStarAd() {
        keepOnly("fivestar", "batterysaver");
        assertEquals(Set.of("BatterySaver"), picks(AdPlacement.CHARGE_BANNER));
        assertEquals(Set.of("BatterySaver", "5star"), picks(AdPlacement.LOCK_BANNER));
    }

    @Test
    public void primaryOrderFollowsAdConfig() {
        keepOnly("privateme", "keep_secret");
        assertEquals(Set.of("PrivateMe", "KeepSecret"), picks(AdPlacement.LOCK_BANNER));
        // Turning primary_order off and rerunning AdConfig.init leaves KeepSecret as the only lock
        // pick, an ApkInstallAd titled "Keep Secret".
        prefs().edit().putBoolean("primary_order", false).commit();
        AdConfig.init();
        assertEquals(Set.of("KeepSecret"), picks(AdPlacement.LOCK_BANNER));
        BusinessAd ad = DefaultAdHelper.pickDefaultAd(AdPlacement.LOCK_BANNER);
        assertEquals("Keep Secret", ad.getTitle());
        assertTrue(ad.action instanceof ApkInstallAd);
    }

    private static JSONObject placement(String link, String banner) throws Exception {
        // The same URL serves as banner and logo; "txt" carries the title and body.
        return new JSONObject().put("link", link).put("banner", banner).put("logo", banner)
                .put("txt", new JSONObject().put("title", "Sale").put("body", "Half price"));
    }

    @Test
    public void houseAdsComeFromJsonAndFromSavedData() throws Exception {
        BusinessAdManager manager = BusinessAdManager.getInstance();
        waitFor(() -> !manager.loading); // the start's load of the saved data
        // JSON keyed by placement name gives the lock banner a type-3 ad whose link becomes an
        // IntentAdAction.
        manager.loadAds(new JSONObject().put("LOCK_BANNER", placement("http://example.com/sale", image("b.png"))));
        waitFor(() -> !manager.loading);
        BusinessAd ad = manager.getAd(AdPlacement.LOCK_BANNER);
        assertEquals(3, ad.type);
        assertEquals("Sale", ad.getTitle());
        assertEquals("Half price", ad.getBody());
        assertNotNull(ad.getBanner());
        assertNotNull(ad.logo);
        assertTrue(ad.action instanceof IntentAdAction);

        prefs().edit().putString("business_data", new JSONObject()
                .put("INTRUDER_BANNER", placement("market://details?id=com.example.x", image("c.png"))).toString()).commit();
        // Passing null makes the manager read the saved "business_data", which now names only the
        // intruder banner, so the lock banner no longer has a type-3 ad.
        manager.loadAds(null);
        waitFor(() -> !manager.loading);
        assertEquals(3, manager.getAd(AdPlacement.INTRUDER_BANNER).type);
        assertNotEquals(3, manager.getAd(AdPlacement.LOCK_BANNER).type);
    }

    @Test
    public void houseAdForAnInstalledAppFallsBackToDefault() throws Exception {
        BusinessAdManager manager = BusinessAdManager.getInstance();
        waitFor(() -> !manager.loading);
        manager.loadAds(new JSONObject().put("CHARGE_BANNER",
                placement("http://example.com/game.apk#Intent;S.fpkg=com.example.game;end", image("b.png"))));
        waitFor(() -> !manager.loading);
        assertEquals(3, manager.getAd(AdPlacement.CHARGE_BANNER).type);
        install("com.example.game");
        assertNotEquals(3, manager.getAd(AdPlacement.CHARGE_BANNER).type);
        assertTrue(manager.adsByPlacement.isEmpty());
    }
}
