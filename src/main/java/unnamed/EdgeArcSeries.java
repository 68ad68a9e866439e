package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.NonNull;
import android.util.Log;

import com.hookedonplay.decoviewlib.charts.EdgeDetail;
import com.hookedonplay.decoviewlib.charts.SeriesItem;

import java.util.ArrayList;

/** Arc path that can be drawn using an EdgeDetail */
public class EdgeArcSeries extends GradientSeries {

    /**
     * @param s           SeriesItem to store Arc data
     */
    public EdgeArcSeries(@NonNull SeriesItem s, int defWidth, int defHeight) {
        super(s, defWidth, defHeight);
    }

    /**
     * Apply available EdgeDetails to provided Canvas
     * @param canvas    Canvas to apply to EdgeDetail to
     */
    private void applyEdgeDetails(@NonNull Canvas canvas) {
        ArrayList<EdgeDetail> details = getSeriesItem().getEdgeDetail();
        // A null list is treated as having no edge details.
        if(details == null) {
            // No Edge Details are set
            return;
        }

        for(EdgeDetail detail : details) {
            boolean bInnerEdge = (detail.getEdgeType() == EdgeDetail.EdgeType.EDGE_INNER);

            // The oval is built once and stored through setClipPath. Later draws reuse it even if
            // arcBounds change.
            if(detail.getClipPath() == null) {
                // Set to default Path around ArcPath
                float pathOffset = (detail.getRatio() - 0.5f) * seriesItem.getLineWidth();
                if(bInnerEdge) {
                    pathOffset = -pathOffset;
                }
                Path inPath = new Path();
                RectF rect = new RectF(arcBounds);
                rect.inset(pathOffset, pathOffset);
                inPath.addOval(rect, Path.Direction.CW);
                detail.setClipPath(inPath);
            }

            // Inner edges keep the part inside the clip path, and other edges keep the part
            // outside it.
            drawClipped(canvas, detail.getClipPath(), detail.getColor(), bInnerEdge ?
                    Region.Op.INTERSECT : Region.Op.DIFFERENCE);
        }
    }

    @Override
    protected void drawContent(@NonNull Canvas canvas)
    {
        // Draw full path
        if (sweepAngle != 0.0f) {
            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        }
    }

    /**
     * Draw arc path to canvas while using the provided Path as a clipping Path
     * combined with the given Region.Op, drawn in the given line color.
     * @param canvas    Canvas to draw the arc to
     */
    protected void drawClipped(@NonNull Canvas canvas, @NonNull Path clipPath, int lineColor,
                               @NonNull Region.Op op) {
        // save comes before the clip so restore removes it. The failure path also restores, which
        // keeps save and restore balanced.
        canvas.save();
        try {
            canvas.clipPath(clipPath, op);
        }
        catch(UnsupportedOperationException unsupportedOperationException) {
            Log.w(logTag, "clipPath unavailable on API 11 - 17 without disabling hardware acceleration. (EdgeDetail functionality requires clipPath). Call DecoView.enableCompatibilityMode() to enable");
            canvas.restore();
            return;
        }

        // Change Color Temporarily
        int backupColor = paint.getColor();
        paint.setColor(lineColor);

        drawContent(canvas);

        // Reset Color
        paint.setColor(backupColor);

        canvas.restore();
    }

    @Override
    public boolean draw(Canvas canvas, RectF dataPath) {
        if(super.draw(canvas, dataPath)) {
            return true;
        }

        // The base arc is drawn first so the edge details paint over it.
        drawContent(canvas);

        applyEdgeDetails(canvas);

        // Always true, so no further drawing is expected from callers.
        return true;
    }
}
