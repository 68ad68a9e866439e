/*
 * Stand-in for DecoView's ChartSeries (com.hookedonplay:decoviewlib, not served on Maven Central):
 * the base of a drawn series. It keeps the series' bounds, paint and position, and moves the
 * position in an animation that it reports to the SeriesItem's listeners. draw() returns true when
 * there is nothing (more) to draw, false when a subclass goes on drawing.
 */
package com.hookedonplay.decoviewlib.charts;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public abstract class ChartSeries {

    /** Sweep of a series drawn as a point: the round cap makes the short arc a dot. */
    private static final float POINT_SWEEP = 0.1f;

    protected final String logTag = getClass().getSimpleName();
    protected final SeriesItem seriesItem;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected RectF bounds;
    protected RectF arcBounds;
    protected final int totalAngle;
    protected final float angleStart;
    protected float positionStart;
    protected float positionEnd;
    protected float progress = 1f;
    protected boolean visible;
    private ValueAnimator animator;

    /**
     * @param totalAngle  degrees of a full series (360 for a ring)
     * @param rotateAngle degrees turned clockwise from the top, where the series starts
     */
    public ChartSeries(SeriesItem seriesItem, int totalAngle, int rotateAngle) {
        this.seriesItem = seriesItem;
        this.totalAngle = totalAngle;
        this.angleStart = (270 + rotateAngle) % 360;
        positionStart = seriesItem.getInitialValue();
        positionEnd = positionStart;
        visible = seriesItem.getInitialVisibility();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(seriesItem.getColor());
    }

    public SeriesItem getSeriesItem() {
        return seriesItem;
    }

    public boolean draw(Canvas canvas, RectF bounds) {
        if (!visible) {
            return true;
        }
        if (!bounds.equals(this.bounds)) {
            this.bounds = new RectF(bounds);
            float inset = seriesItem.getLineWidth() / 2f;
            arcBounds = new RectF(bounds);
            arcBounds.inset(inset, inset);
            paint.setStrokeWidth(seriesItem.getLineWidth());
            updateShader();
        }
        return false;
    }

    /** Lets a subclass set a shader on the paint whenever the bounds change. */
    protected void updateShader() {
    }

    /** The share (0 to 1) of the range between min and max reached at the given progress. */
    protected float calcPosition(float start, float end, float min, float max, float progress) {
        float position = start + (end - start) * progress;
        return (position - min) / (max - min);
    }

    protected float normalizeSweep(float sweep) {
        return Math.max(0f, Math.min(totalAngle, sweep));
    }

    protected float adjustSweep(float sweep) {
        return seriesItem.getSpinClockwise() ? sweep : -sweep;
    }

    protected float pieStartAngle(float sweep) {
        return angleStart + sweep;
    }

    protected float pieSweepAngle() {
        return POINT_SWEEP;
    }

    /** The share (0 to 1) of the range that the series shows now. */
    public float getPositionPercent() {
        return calcPosition(positionStart, positionEnd, seriesItem.getMinValue(), seriesItem.getMaxValue(), progress);
    }

    /** The angle at which the series ends now. */
    public float getEndAngle() {
        return angleStart + adjustSweep(normalizeSweep(getPositionPercent() * totalAngle));
    }

    public boolean isVisible() {
        return visible;
    }

    /** Moves the series to the position over the duration, redrawing the view on each frame. */
    public void moveTo(float position, long duration, final View view) {
        if (animator != null) {
            animator.cancel();
        }
        final float current = positionStart + (positionEnd - positionStart) * progress;
        positionStart = current;
        positionEnd = position;
        visible = true;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = animation.getAnimatedFraction();
                float now = positionStart + (positionEnd - positionStart) * progress;
                for (SeriesItem.SeriesItemListener listener : seriesItem.listeners) {
                    listener.onSeriesItemAnimationProgress(progress, now);
                    listener.onSeriesItemDisplayProgress(getPositionPercent());
                }
                view.invalidate();
            }
        });
        progress = 0f;
        animator.start();
    }
}
