/*
 * Stand-in for taptargetview's TapTargetView (com.getkeepsafe.taptargetview; Maven Central serves
 * only the AndroidX builds): a view laid over the whole activity that dims it but for a circle
 * around the target and shows the target's title and description. Its own click listener tells
 * its Listener whether the tap hit the target (onTargetClick) or, for a cancelable target, missed
 * it (onTargetCancel); by default both dismiss the view.
 */
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TapTargetView extends View {

    public static class Listener {
        public void onTargetClick(TapTargetView view) {
            view.dismiss(true);
        }

        public void onTargetCancel(TapTargetView view) {
            view.dismiss(false);
        }
    }

    private final TapTarget target;
    private final Listener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean ready;
    private float touchX;
    private float touchY;

    public static TapTargetView showFor(Activity activity, TapTarget target) {
        return showFor(activity, target, null);
    }

    public static TapTargetView showFor(Activity activity, TapTarget target, Listener listener) {
        TapTargetView view = new TapTargetView(activity, target, listener);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public TapTargetView(Context context, final TapTarget target, Listener listener) {
        super(context);
        this.target = target;
        this.listener = listener != null ? listener : new Listener();
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ready) {
                    return;
                }
                if (isOnTarget(touchX, touchY)) {
                    TapTargetView.this.listener.onTargetClick(TapTargetView.this);
                } else if (target.cancelable) {
                    TapTargetView.this.listener.onTargetCancel(TapTargetView.this);
                }
            }
        });
        target.onReady(new Runnable() {
            @Override
            public void run() {
                ready = true;
                invalidate();
            }
        });
    }

    /**
     * tappedTarget is ignored here and the view is removed at once. The library plays a dismiss
     * animation that depends on the flag and then calls its listener's onTargetDismissed; this
     * Listener does not have that method.
     */
    public void dismiss(boolean tappedTarget) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        return super.onTouchEvent(event);
    }

    private float[] targetCenter() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        Rect bounds = target.bounds;
        return new float[]{bounds.exactCenterX() - location[0], bounds.exactCenterY() - location[1]};
    }

    private float targetRadius() {
        return target.targetRadius * getResources().getDisplayMetrics().density;
    }

    private boolean isOnTarget(float x, float y) {
        float[] center = targetCenter();
        return Math.hypot(x - center[0], y - center[1]) <= targetRadius();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!ready) {
            return;
        }
        float[] center = targetCenter();
        float radius = targetRadius();
        float density = getResources().getDisplayMetrics().density;

        Path dim = new Path();
        dim.setFillType(Path.FillType.EVEN_ODD);
        dim.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dim.addCircle(center[0], center[1], radius, Path.Direction.CW);
        paint.setColor(Color.argb(0xCC, 0, 0, 0));
        canvas.drawPath(dim, paint);

        if (target.icon != null) {
            Rect bounds = target.bounds;
            target.icon.setBounds(0, 0, bounds.width(), bounds.height());
            canvas.save();
            canvas.translate(center[0] - bounds.width() / 2f, center[1] - bounds.height() / 2f);
            target.icon.draw(canvas);
            canvas.restore();
        }

        // The text goes below the target in the upper half of the screen, above it in the lower.
        boolean below = center[1] < getHeight() / 2f;
        float margin = 24 * density;
        paint.setColor(Color.WHITE);
        paint.setTextSize(20 * density);
        float titleY = below ? center[1] + radius + margin - paint.ascent() : center[1] - radius - margin - 22 * density;
        // The title and description are drawn as single unwrapped lines, whereas the library wraps
        // them to fit the width.
        canvas.drawText(target.title.toString(), margin, titleY, paint);
        if (target.description != null) {
            paint.setTextSize(16 * density);
            canvas.drawText(target.description.toString(), margin, titleY + 22 * density, paint);
        }
    }
}
