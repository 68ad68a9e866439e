/*
 * Stand-in for DecoView's SeriesItem (com.hookedonplay:decoviewlib, not served on Maven Central):
 * the attributes of one arc series, built with its Builder, and the listeners told of its moves.
 */
package com.hookedonplay.decoviewlib.charts;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the values its Builder fixes, and that Builder offers fewer setters than DecoView's.
 * Listeners sit in a package-visible list that ChartSeries walks on every animation frame, and no
 * method removes one.
 */
public class SeriesItem {

    public interface SeriesItemListener {
        void onSeriesItemAnimationProgress(float percentComplete, float currentPosition);

        void onSeriesItemDisplayProgress(float percentComplete);
    }

    private final int color;
    private final int secondaryColor;
    private final float lineWidth;
    private final float minValue;
    private final float maxValue;
    private final float initialValue;
    private final boolean initialVisibility;
    private final boolean spinClockwise;
    /**
     * No Builder setter reaches this, so it is always false here, whereas DecoView's Builder
     * offers setDrawAsPoint.
     */
    private final boolean drawAsPoint;
    private final SeriesLabel seriesLabel;
    final List<SeriesItemListener> listeners = new ArrayList<>();

    private SeriesItem(Builder builder) {
        color = builder.color;
        secondaryColor = builder.secondaryColor;
        lineWidth = builder.lineWidth;
        minValue = builder.minValue;
        maxValue = builder.maxValue;
        initialValue = builder.initialValue;
        initialVisibility = builder.initialVisibility;
        spinClockwise = builder.spinClockwise;
        drawAsPoint = builder.drawAsPoint;
        seriesLabel = builder.seriesLabel;
    }

    public void addArcSeriesItemListener(SeriesItemListener listener) {
        listeners.add(listener);
    }

    public int getColor() {
        return color;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getInitialValue() {
        return initialValue;
    }

    public boolean getInitialVisibility() {
        return initialVisibility;
    }

    public boolean getSpinClockwise() {
        return spinClockwise;
    }

    public boolean getDrawAsPoint() {
        return drawAsPoint;
    }

    public SeriesLabel getSeriesLabel() {
        return seriesLabel;
    }

    /** No series here is given edge details, so there are none. */
    public ArrayList<EdgeDetail> getEdgeDetail() {
        return null;
    }

    public static class Builder {
        private final int color;
        private int secondaryColor = Color.argb(0, 0, 0, 0);
        private float lineWidth = 30f;
        private float minValue = 0f;
        private float maxValue = 100f;
        private float initialValue = 0f;
        private boolean initialVisibility = true;
        private boolean spinClockwise = true;
        private boolean drawAsPoint;
        private SeriesLabel seriesLabel;

        public Builder(int color) {
            this.color = color;
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.initialValue = initialValue;
            return this;
        }

        public Builder setInitialVisibility(boolean visible) {
            initialVisibility = visible;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder setSpinClockwise(boolean spinClockwise) {
            this.spinClockwise = spinClockwise;
            return this;
        }

        public Builder setSeriesLabel(SeriesLabel seriesLabel) {
            this.seriesLabel = seriesLabel;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
