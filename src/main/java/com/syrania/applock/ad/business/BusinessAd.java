package com.syrania.applock.ad.business;

import android.content.Intent;
import android.graphics.Bitmap;

import com.syrania.applock.AppLockApplication;
import com.syrania.applock.sdk.Analytics;

/**
 * The class that represents an ad item.
 */
public final class BusinessAd {
	// Ad type
	int type;

	// Ad Name
	String name;

	// package name to show an icon
	String packageName;

	// the title of the ad
	String title;

	// the body of the ad
	String body;

	// the drawable resource ID of the default ad
	int iconRes;

	// the banner image
	Bitmap banner;

	Bitmap logo;

	// the jump destination
	Intent intent;

	// The action to do when the ad is clicked
	public AdAction action;

	// default constructor for extra fields
	public BusinessAd(){}

	public BusinessAd(int type, String name, String pkg, int iconRes) {
		this.type = type;
		this.name = name;
		this.packageName = pkg;
		this.iconRes = iconRes;
	}

	/**
	 * report that this ad is shown
	 */
	public final void reportShow() {
		Analytics.logAdEvent(AppLockApplication.getAppContext(), "adcli_bg", name + "_show");
	}
	public String getTitle() {
		return title;
	}
	public String getBody() {
		return body;
	}
	public int getIconRes() {
		return iconRes;
	}
	public Bitmap getBanner() {
		return banner;
	}
}
