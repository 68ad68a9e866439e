/*
 * Stand-in for DecoView's EdgeDetail (com.hookedonplay:decoviewlib, not served on Maven Central):
 * a coloured band along the inner or outer edge of an arc, drawn through a clip path.
 */
package com.hookedonplay.decoviewlib.charts;

import android.graphics.Path;

public class EdgeDetail {

    public enum EdgeType {
        EDGE_INNER,
        EDGE_OUTER
    }

    private final EdgeType edgeType;
    private final int color;
    private final float ratio;
    private Path clipPath;

    /** @param ratio share of the line width that the band covers, above 0 and at most 1 */
    public EdgeDetail(EdgeType edgeType, int color, float ratio) {
        this.edgeType = edgeType;
        this.color = color;
        this.ratio = ratio;
    }

    public EdgeType getEdgeType() {
        return edgeType;
    }

    public int getColor() {
        return color;
    }

    public float getRatio() {
        return ratio;
    }

    public Path getClipPath() {
        return clipPath;
    }

    public void setClipPath(Path clipPath) {
        this.clipPath = clipPath;
    }
}
