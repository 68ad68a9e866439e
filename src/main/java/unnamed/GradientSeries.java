package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.support.annotation.NonNull;

import com.hookedonplay.decoviewlib.charts.ChartSeries;
import com.hookedonplay.decoviewlib.charts.SeriesItem;

/** Base arc series that draws an arc segment with a sweep gradient shader */
public abstract class GradientSeries extends ChartSeries {

    // Value to determine arc sweep
    protected float sweepAngle;
    // Starting position of arc in degrees
    protected float startAngle;

    /**
     * @param s       SeriesItem that holds the arc attributes
     */
    GradientSeries(@NonNull SeriesItem s, int w, int h) {
        super(s, w, h);
    }

    /**
     * Subclasses draw using the sweepAngle and startAngle set in draw.
     */
    abstract void drawContent(Canvas canvas);

    /**
     * Draw arc segment
     * @param canvas Canvas to draw the arc to
     */
    @Override
    public boolean draw(Canvas canvas, RectF dataPath) {
        // When the base draw returns true, nothing else runs and the angles keep their previous
        // values.
        if(super.draw(canvas, dataPath)) {
            return true;
        }

        // degrees to sweep arc path
        float arcSweepPercent = normalizeSweep(calcPosition(positionStart, positionEnd, seriesItem.getMinValue(), seriesItem.getMaxValue(), progress) * totalAngle);

        sweepAngle = adjustSweep(arcSweepPercent);
        startAngle = angleStart;
        // In this branch a zero sweep is not skipped.
        if(seriesItem.getDrawAsPoint()) {
            startAngle = pieStartAngle(sweepAngle);

            sweepAngle = adjustSweep(pieSweepAngle());
        }
        else {
            // Don't draw any parts of the arc that are zero degrees
            if(sweepAngle == 0) {
                // skip this series
                return true;
            }
        }

        // false tells the subclass to go on drawing.
        return false;
    }

    @Override
    protected void updateShader() {
        // With a fully transparent secondary colour, no shader is set and paint keeps its current
        // shader.
        if (Color.alpha(seriesItem.getSecondaryColor()) != 0) {
            Shader shader;
            // Rotates the gradient so it starts half the gap before angleStart, e.g. totalAngle
            // 270 and angleStart 135 rotate by 135 - 45 = 90 degrees.
            if (totalAngle < 360)
            {
                shader = new SweepGradient(bounds.centerX(), bounds.centerY(), new int[]{seriesItem.getColor(), seriesItem.getSecondaryColor()}, new float[]{0f, 1f});

                Matrix matrix = new Matrix();
                matrix.preRotate(angleStart - ((360 - totalAngle) / 2f), bounds.centerX(), bounds.centerY());
                shader.setLocalMatrix(matrix);
            }
            else
            {
                int color = seriesItem.getSecondaryColor();
                // The secondary colour at both ends and the main colour at the middle stop. totalAngle 360 puts that stop at
                // 0.5.
                shader = new SweepGradient(bounds.centerX(), bounds.centerY(), new int[]{color, seriesItem.getColor(), color},
                        new float[]{0f, totalAngle / 360f * 0.5f, 1f});
            }

            paint.setShader(shader);
        }
    }
}
