/*
 * ImageView that keeps a 304:159 width-to-height shape by deriving its height from the offered
 * width.
 */
package com.syrania.applock.ad.business;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageAdView extends ImageView {

	public ImageAdView(Context context) {
		this(context, null);
	}

	public ImageAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int targetWidth = MeasureSpec.getSize(widthMeasureSpec);
		// The product is divided as integers first, e.g. width 1000 gives 159000 / 304 = 523, so
		// the height is 523.
		int targetHeight = (int) (targetWidth * 159 / 304 + 0.5f);
		int targetHeightSpec = MeasureSpec.makeMeasureSpec(targetHeight,
				MeasureSpec.EXACTLY);
		// The width spec is passed back unchanged; only the height is forced to EXACTLY the
		// derived value.
		setMeasuredDimension(widthMeasureSpec, targetHeightSpec);
	}
}
