/*
 * Blends two ARGB colours channel by channel for a fraction t; a bit mask picks which channels
 * move, and the rest keep the start colour's value.
 */
package unnamed;

import android.graphics.Color;

@SuppressWarnings("unused")
public class ColorInterpolator
{
    private final int startColor;
    private final int endColor;
    private int currentColor;

    /**
     * One bit per channel; the constructor enables all four, and setMask can freeze any of them at
     * the start value.
     */
    private int mask;
    private final static int A_MASK  = (1 << 0);
    private final static int R_MASK  = (1 << 1);
    private final static int G_MASK  = (1 << 2);
    private final static int B_MASK  = (1 << 3);

    private int interpolateChannel(int channelMask, int startValue, int endValue, float t)
    {
        if ((mask & channelMask) == 0)
            return startValue;

        // The cast truncates toward zero: red 255 to 0 at t = 0.5 gives 255 + (int)(-127.5) = 128;
        // t is not clamped.
        return startValue + (int)(t * (endValue - startValue));
    }

    public ColorInterpolator(int startColor, int endColor)
    {
        this.startColor = startColor;
        this.endColor = endColor;

        currentColor = this.startColor;

        setMask(A_MASK | R_MASK | G_MASK | B_MASK);
    }

    public int interpolate(float t)
    {
        int a = interpolateChannel(A_MASK, Color.alpha(startColor), Color.alpha(endColor), t);
        int r = interpolateChannel(R_MASK, Color.red(startColor), Color.red(endColor), t);
        int g = interpolateChannel(G_MASK, Color.green(startColor), Color.green(endColor), t);
        int b = interpolateChannel(B_MASK, Color.blue(startColor), Color.blue(endColor), t);

        currentColor = Color.argb(a, r, g, b);

        return currentColor;
    }

    public void setMask(int mask)
    {
        this.mask = mask;
    }
}
