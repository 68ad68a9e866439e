/*
 * Stand-in for DecoView (com.hookedonplay:decoviewlib, not served on Maven Central): a view that
 * draws its series as rings on one track, one over the other in the order added, with each
 * series' label at the ring's end, and runs events that move a series to a new position.
 */
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.ChartSeries;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.charts.SeriesLabel;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {

    private final List<ChartSeries> series = new ArrayList<>();

    public DecoView(Context context) {
        super(context);
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a series and returns its index, which events name. */
    public int addSeries(SeriesItem item) {
        series.add(new ArcSeries(item));
        invalidate();
        return series.size() - 1;
    }

    /**
     * This stub starts the move at once and reads only the event's index, end position and
     * duration, unlike DecoView, which schedules each event after its delay.
     */
    public void addEvent(DecoEvent event) {
        series.get(event.getIndex()).moveTo(event.getEndPosition(), event.getDuration(), this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (width - size) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;
        RectF bounds = new RectF(left, top, left + size, top + size);
        for (ChartSeries chartSeries : series) {
            chartSeries.draw(canvas, bounds);
        }
        float density = getResources().getDisplayMetrics().density;
        for (ChartSeries chartSeries : series) {
            SeriesLabel label = chartSeries.getSeriesItem().getSeriesLabel();
            if (label == null || !chartSeries.isVisible()) {
                continue;
            }
            double angle = Math.toRadians(chartSeries.getEndAngle());
            float radius = (size - chartSeries.getSeriesItem().getLineWidth()) / 2f;
            label.draw(canvas, bounds.centerX() + radius * (float) Math.cos(angle),
                    bounds.centerY() + radius * (float) Math.sin(angle),
                    chartSeries.getPositionPercent() * 100f, density);
        }
    }

    /** A ring series: an arc from the top, clockwise unless the item says otherwise. */
    private static final class ArcSeries extends ChartSeries {

        ArcSeries(SeriesItem item) {
            super(item, 360, 0);
        }

        @Override
        public boolean draw(Canvas canvas, RectF bounds) {
            if (super.draw(canvas, bounds)) {
                return true;
            }
            float sweep = adjustSweep(normalizeSweep(getPositionPercent() * totalAngle));
            if (sweep != 0f) {
                canvas.drawArc(arcBounds, angleStart, sweep, false, paint);
            }
            return true;
        }
    }
}
