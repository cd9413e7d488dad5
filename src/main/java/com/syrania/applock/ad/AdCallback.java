package com.syrania.applock.ad;

import android.view.View;

/**
 * 原生广告加载结果回调
 * 
 */
public interface AdCallback {

	/**
	 * 广告加载完成
	 * 
	 * @param success 是否加载成功
	 * @param ad 广告内容
	 * @param adView 广告View
	 */
	public void onAdResult(boolean success, NativeAdData ad, View adView);

	/**
	 * Called when a delivered ad is clicked, from either network's click callback.
	 */
	public void onAdClicked();
}
