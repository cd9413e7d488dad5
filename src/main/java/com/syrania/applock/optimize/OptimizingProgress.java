/*
 * Custom view that draws the optimizing progress: a faint white 2 dp track across the middle, with
 * the progress drawable slid in from the left up to the current position. setProgress turns a
 * percentage into a pixel offset and redraws, and onSizeChanged sizes the track and the drawable.
 */
package com.syrania.applock.optimize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.syrania.applock.AppLockApplication;
import com.syrania.applock.util.DisplayUtils;
import com.fg.applock.R;

public class OptimizingProgress extends View {
    private int mTranslateX;
    private Paint mProgressBgPaint;
    private Rect  mProgressBgBounds;
    private int mProgressGap;
    private Drawable mOptProgressDrawable;

    public OptimizingProgress(Context context) {
        super(context);
    }

    public OptimizingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBgBounds = new Rect();
        mProgressBgPaint = new Paint();
        mProgressBgPaint.setAntiAlias(true);
        mProgressBgPaint.setColor(Color.WHITE);
        mProgressBgPaint.setAlpha(77);

        mOptProgressDrawable = context.getResources().getDrawable(R.drawable.ic_opt_progress_bg);
        mProgressGap = DisplayUtils.dpToPx(context, 5.0F);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int height = DisplayUtils.dpToPx(getContext(), 2.0F);
        // Example: h = 48 px with a 2 dp height of 6 px at density 3 gives an offset of 21, so the
        // track spans rows 21 to 27.
        int offset = (h - height) / 2;
        mProgressBgBounds.set(0, offset, w, height + offset);
        mOptProgressDrawable.setBounds(0, 0, w + mProgressGap, getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: at 540 px in a 1080 px view, the drawable shifts by -540 and shows up to x =
        // 540 plus the gap. At or past the full width it is drawn unshifted and the track is
        // skipped.
        if (mTranslateX < getWidth()) {
            canvas.drawRect(mProgressBgBounds, mProgressBgPaint);
            canvas.save();
            canvas.translate(mTranslateX - getWidth(), 0);
            mOptProgressDrawable.draw(canvas);
            canvas.restore();
        } else {
            mOptProgressDrawable.draw(canvas);
        }
    }

    public void setProgress(int progress) {
        // Example: 50% on a 1080 px wide screen gives 540 px.
        mTranslateX = (int) (progress / 100f * AppLockApplication.screenWidth);
        invalidate();
    }
}
