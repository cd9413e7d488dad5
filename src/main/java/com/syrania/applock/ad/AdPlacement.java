package com.syrania.applock.ad;

/**
 * The screens that show ads. The names are the keys of the house ad JSON.
 */
public enum AdPlacement {
	LOCK_BANNER,
	INTRUDER_BANNER,
	BOOST_BANNER,
	CHARGE_BANNER,
	OPT_BANNER
}
