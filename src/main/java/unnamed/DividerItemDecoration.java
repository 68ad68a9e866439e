/*
 * Draws dividers for a grid of spanCount columns whose children sit in adapter order from index 0.
 * getItemOffsets leaves a gap left of every cell outside the first column and above every cell
 * outside the first row. onDraw then paints horizontalDivider as the lines between columns, sized
 * by its intrinsic width, and verticalDivider as the lines between rows, sized by its intrinsic
 * height.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable horizontalDivider;
    private Drawable verticalDivider;

    private int spanCount;

    public DividerItemDecoration(Drawable horizontal, Drawable vertical, int spanCount) {
        horizontalDivider = horizontal;
        verticalDivider = vertical;
        this.spanCount = spanCount;
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        // Column lines are placed from the first row's cells only, each one just right of child i
        // and running the full padded height of the list.
        for (int i = 0; i < spanCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + horizontalDivider.getIntrinsicWidth();
            horizontalDivider.setBounds(left, top, right, bottom);
            horizontalDivider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Rows get a line below the first cell of every row except the last. Example: 7 children
        // in 3 columns gives mod 1 and 2 lines; 6 children gives mod 0 and 6/3-1 = 1 line.
        final int mod = childCount % spanCount;
        final int newChildCount;
        if (mod == 0){
            newChildCount = (childCount / spanCount) - 1;
        } else {
            newChildCount = childCount / spanCount;
        }
        for (int i = 0; i < newChildCount; i++) {
            final View child = parent.getChildAt(spanCount * i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + verticalDivider.getIntrinsicHeight();
            verticalDivider.setBounds(left, top, right, bottom);
            verticalDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adapter positions 0, spanCount, 2*spanCount and so on start a row, so every other cell
        // gets a left gap.
        if (!(parent.getChildAdapterPosition(view) % spanCount == 0)) {
            outRect.left = horizontalDivider.getIntrinsicWidth();
        }
        // Positions below spanCount form the first row and get no top gap.
        if (!(parent.getChildAdapterPosition(view) < spanCount)) {
            outRect.top = verticalDivider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // An exception in either pass is only logged, and any dividers not yet drawn in that frame
        // are skipped.
        try {
            drawVertical(c, parent);
            drawHorizontal(c, parent);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
