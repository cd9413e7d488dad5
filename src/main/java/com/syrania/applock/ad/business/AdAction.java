package com.syrania.applock.ad.business;

/**
 * The ad actions that are performed when the ad is clicked.
 */
public interface AdAction {
	void performClick();
}
