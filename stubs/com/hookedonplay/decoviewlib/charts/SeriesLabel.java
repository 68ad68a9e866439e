/*
 * Stand-in for DecoView's SeriesLabel (com.hookedonplay:decoviewlib, not served on Maven Central):
 * a text drawn at the end of a series; its text is a format that gets the series' percentage.
 */
package com.hookedonplay.decoviewlib.charts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Locale;

public class SeriesLabel {

    private String label;
    private final float fontSize;
    private final int colorBack;
    private final int colorText;

    private SeriesLabel(Builder builder) {
        label = builder.label;
        fontSize = builder.fontSize;
        colorBack = builder.colorBack;
        colorText = builder.colorText;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** The label's text for a series at the given percentage (0 to 100). */
    public String getDisplayString(float percent) {
        return String.format(Locale.getDefault(), label, percent);
    }

    /** Draws the label centred on (x, y); the font size is in dp. */
    public void draw(Canvas canvas, float x, float y, float percent, float density) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontSize * density);
        paint.setTextAlign(Paint.Align.CENTER);
        String text = getDisplayString(percent);
        float halfWidth = paint.measureText(text) / 2f + 4 * density;
        float halfHeight = (paint.descent() - paint.ascent()) / 2f + 2 * density;
        paint.setColor(colorBack);
        canvas.drawRoundRect(new RectF(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight),
                halfHeight, halfHeight, paint);
        paint.setColor(colorText);
        canvas.drawText(text, x, y - (paint.descent() + paint.ascent()) / 2f, paint);
    }

    public static class Builder {
        private final String label;
        private float fontSize = 16f;
        private int colorBack = Color.argb(0xCC, 0, 0, 0);
        private int colorText = Color.WHITE;

        public Builder(String label) {
            this.label = label;
        }

        public Builder setFontSize(float fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Builder setColorBack(int color) {
            colorBack = color;
            return this;
        }

        public Builder setColorText(int color) {
            colorText = color;
            return this;
        }

        public SeriesLabel build() {
            return new SeriesLabel(this);
        }
    }
}
