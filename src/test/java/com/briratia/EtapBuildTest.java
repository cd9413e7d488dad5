/*
 * Checks that an EtapBuild made by its Builder carries the slot, type, listener, ad count,
 * creatives and channel given to it, holds the application as its context instead of the Activity
 * passed in, and is not changed by later builder calls.
 */
package com.briratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.syrania.applock.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EtapBuildTest extends AppTest {

    @Test
    public void buildCopiesTheSettingsAndKeepsOnlyTheAppContext() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The callbacks are empty; only the listener's identity is checked.
        IAdListener listener = new IAdListener() {
            public void onAdLoadFinish(Object ad) {
            }

            public void onAdError(AdError adError) {
            }

            public void onAdShowed() {
            }

            public void onAdClosed() {
            }

            public void onAdClicked() {
            }
        };
        EtapBuild.Builder builder = new EtapBuild.Builder(activity, "slot", EtapAdType.NATIVE.getType(), listener)
                .setAdsNum(5).setCreatives(Ad.AD_CREATIVE_SIZE_1200x627, Ad.AD_CREATIVE_SIZE_320X200).setChannel("ch");
        EtapBuild build = builder.build();
        // A change after build must not reach the built object, so the count below is still 5.
        builder.setAdsNum(9);
        assertSame(app, build.getContext());
        assertEquals("slot", build.getPlacementId());
        assertEquals(EtapAdType.NATIVE.getType(), build.getType());
        assertSame(listener, build.mAdListener);
        assertEquals(5, build.mAdsNum);
        // The creative sizes come out joined by commas, in the order they were given.
        assertEquals("1200x627,320x200", build.mCreatives);
        assertEquals("ch", build.mChannel);
        assertNull(build.mAdConfig);
    }
}
