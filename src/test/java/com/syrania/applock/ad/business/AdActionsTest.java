/*
 * Checks the click actions of house ads. MarketLinkAd opens the Play store app when it is
 * installed and a web store link otherwise. ApkInstallAd installs an APK already present in
 * ApkStorage and otherwise opens the store. IntentAdAction either hands a download to
 * DownloadManager or starts its intent while briefly unlocking the target package. Each test reads
 * the started intent through Robolectric's shadow of the application.
 */
package com.syrania.applock.ad.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.syrania.applock.AppTest;
import com.syrania.applock.ad.AdPlacement;
import com.syrania.applock.mgr.AppLockManager;
import com.syrania.applock.mgr.ManagerRegistry;
import com.syrania.applock.util.storage.ApkStorage;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;

public class AdActionsTest extends AppTest {

    /**
     * Pops the next intent the app started, or null if none was started.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void marketLinkOpensPlayStoreElseBrowser() {
        // With no store app installed, the action falls back to the http store page.
        new MarketLinkAd("MVPlayer", "com.syrania.videoplayer").performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.syrania.videoplayer", started().getDataString());

        // Once com.android.vending is installed, the intent is pinned to that package and uses the
        // market scheme with a referrer.
        install("com.android.vending");
        new MarketLinkAd("MVPlayer", "com.syrania.videoplayer").performClick();
        Intent intent = started();
        assertEquals("com.android.vending", intent.getPackage());
        assertEquals("market://details?id=com.syrania.videoplayer&referrer=utm_source=batterysaver", intent.getDataString());
    }

    @Test
    public void apkInstallAdInstallsADownloadedApkElseOpensTheStore() throws Exception {
        new ApkInstallAd("KeepSecret", "com.atop.secret").performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.atop.secret", started().getDataString());

        // An empty file at the path ApkStorage gives for the package is enough for the ad to treat
        // the APK as downloaded.
        File apk = ApkStorage.getApkFile("com.atop.secret");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        new ApkInstallAd("KeepSecret", "com.atop.secret").performClick();
        Intent intent = started();
        assertEquals(Uri.fromFile(apk), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void intentActionDownloadsApkOrStartsIntentWithLockSuppressed() throws Exception {
        // The "download" extra makes the action enqueue a download for the "fpkg" package instead
        // of starting the intent, so no activity starts.
        Intent download = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/game.apk"))
                .putExtra("download", true).putExtra("fpkg", "com.example.game");
        new IntentAdAction(AdPlacement.LOCK_BANNER, download, "Game").performClick();
        assertNull(started());
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(0));
        assertEquals("Game", request.getTitle());
        assertEquals("Tap to install when the download is done.", request.getDescription());
        assertEquals(Uri.fromFile(ApkStorage.getApkFile("com.example.game")), request.getDestination());

        // The package is expected locked before the click and unlocked right after the market
        // intent starts; 1100 ms later it must be locked again.
        AppLockManager lock = (AppLockManager) ManagerRegistry.get("mgr_applocker");
        assertTrue(lock.isLocked("com.example.game"));
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.game"));
        new IntentAdAction(AdPlacement.LOCK_BANNER, market, "Game").performClick();
        assertEquals(market.getData(), started().getData());
        assertFalse(lock.isLocked("com.example.game"));
        Thread.sleep(1100);
        assertTrue(lock.isLocked("com.example.game"));
    }
}
