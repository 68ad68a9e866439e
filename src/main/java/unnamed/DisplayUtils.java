package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class DisplayUtils {

    /**
     * Scales the alpha component of the given color by the given factor, returning a
     * new color with the same RGB components and a new alpha value.
     *
     * @param color The source color.
     * @param factor A factor between 0 and 1.
     * @return The color with a new alpha component between 0 and 255.
     */
    public static int adjustAlpha(int color, float factor) {
        // Clamps factor to 0..1. A NaN factor passes both checks and yields alpha 0.
        if (factor > 1.0f) {
            factor = 1;
        } else if (factor <= 0.0f) {
            factor = 0;
        }
        // The unsigned shift keeps alpha in 0..255 even when the top bit is set. For example,
        // 0x80FF0000 at factor 0.5 gives 0x40FF0000.
        return ((int)((color >>> 24) * factor)) << 24 | (0x00ffffff & color);
    }

    public static int dpToPx(Context context, int dp) {
        // The cast truncates: 3 dp at density 1.5 is 4.5 px, returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Looks up the theme attribute with the given name and resolves it against the
     * current theme.
     *
     * @param context The context to resolve the theme from.
     * @param attrString The name of the attribute.
     * @return The resolved data value, or -1 if the attribute can't be resolved.
     */
    public static int resolveThemeAttr(Context context, String attrString) {
        int attrColor = -1;
        Resources.Theme theme = context.getTheme();
        if (theme != null) {
            TypedValue typedValue = new TypedValue();
            int attrId = context.getResources().getIdentifier(
                    attrString, "attr", context.getPackageName());
            // getIdentifier returns 0 for an unknown name, which leaves the -1 result.
            if (attrId != 0) {
                theme.resolveAttribute(attrId, typedValue, true);
                attrColor = typedValue.data;
            }
        }
        return attrColor;
    }
}
