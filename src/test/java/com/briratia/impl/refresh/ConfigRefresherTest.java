/*
 * Tests the refresher that fetches timeout settings from the server: it fetches at most once per
 * eight hours, never starts a second fetch while one runs, and leaves the last refresh time alone
 * when there is no network. idle takes the singleton and waits for its refreshing flag to clear;
 * requests counts the refresh calls the server saw.
 */
package com.briratia.impl.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.briratia.impl.common.Prefs;
import com.briratia.impl.model.TimeoutConfig;
import com.briratia.impl.net.ConfigProvider;
import com.syrania.applock.AppTest;

import org.junit.Test;

public class ConfigRefresherTest extends AppTest {

    private ConfigRefresher idle() throws Exception {
        ConfigRefresher refresher = ConfigRefresher.getInstance(app);
        waitFor(() -> !refresher.refreshing);
        return refresher;
    }

    private long requests() {
        return server.requests.stream().filter(r -> r.startsWith("refresh ")).count();
    }

    @Test
    public void refreshesOncePerEightHoursAndNeverTwiceAtOnce() throws Exception {
        ConfigRefresher refresher = idle();
        long before = requests();
        // A last refresh time of 0 puts the interval long past.
        Prefs.setLastRefreshTime(app, 0);
        refresher.refresh();
        // The fetch runs asynchronously, so the flag is still set when refresh returns.
        assertTrue(refresher.refreshing);
        // Called while the first fetch runs, this one must not start another.
        refresher.refresh();
        idle();
        assertEquals(before + 1, requests());
        // a failed fetch stores nothing, and the interval still holds
        assertNull(ConfigProvider.get(app));
        serve("refresh.json", "{\"connect_timeout\":4000,\"read_timeout\":6000}");
        refresher.refresh();
        idle();
        assertEquals(before + 1, requests());

        // Nine hours back passes the eight-hour interval, so this call fetches and stores the
        // served timeouts.
        Prefs.setLastRefreshTime(app, System.currentTimeMillis() - 9 * 3600 * 1000L);
        refresher.refresh();
        idle();
        assertEquals(before + 2, requests());
        TimeoutConfig timeouts = ConfigProvider.get(app);
        assertEquals(4000, timeouts.connectTimeout);
        assertEquals(6000, timeouts.readTimeout);
    }

    @Test
    public void withoutNetworkTheFlagClearsAndTheTimeStays() throws Exception {
        ConfigRefresher refresher = idle();
        long before = requests();
        Prefs.setLastRefreshTime(app, 0);
        // With no active network, refresh gives up before fetching.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        refresher.refresh();
        assertFalse(refresher.refreshing);
        assertEquals(0, Prefs.getLastRefreshTime(app));
        assertEquals(before, requests());
    }
}
