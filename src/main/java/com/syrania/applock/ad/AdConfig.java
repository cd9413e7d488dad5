package com.syrania.applock.ad;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syrania.applock.AppLockApplication;

import java.util.EnumMap;

/**
 * Ad switches from the default SharedPreferences: one boolean per placement, named as the
 * placement, and "primary_order". A switch that is not stored is on. init() reads them again.
 */
public final class AdConfig {

	private static AdConfig instance;

	private final EnumMap<AdPlacement, Boolean> enabled = new EnumMap<AdPlacement, Boolean>(AdPlacement.class);
	private boolean primaryOrder;

	public static synchronized AdConfig getInstance() {
		if (instance == null) {
			instance = new AdConfig();
			instance.read();
		}
		return instance;
	}

	public static void init() {
		getInstance().read();
	}

	public static boolean isEnabled(AdPlacement placement) {
		return getInstance().enabled.get(placement);
	}

	public static boolean isPrimaryOrderEnabled() {
		return getInstance().primaryOrder;
	}

	@SuppressWarnings("deprecation")
	private synchronized void read() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppLockApplication.getContext());
		for (AdPlacement placement : AdPlacement.values()) {
			enabled.put(placement, prefs.getBoolean(placement.toString(), true));
		}
		primaryOrder = prefs.getBoolean("primary_order", true);
	}
}
