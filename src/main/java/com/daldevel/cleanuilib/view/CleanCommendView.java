package com.daldevel.cleanuilib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The halo behind the commend icon once cleaning is done: a ring that grows from the centre and
 * fades, one step per frame. Whoever plays it sets animator to count frames 1..frames over
 * duration and feeds each value to onAnimatorUpdate.
 */
public final class CleanCommendView extends View {
    @Nullable
    public ValueAnimator animator;
    public long frames = 30L;
    public long duration = 1000L;
    public int frame;
    @NotNull
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CleanCommendView(@Nullable Context context) {
        this(context, null);
    }

    public CleanCommendView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4.0F * getResources().getDisplayMetrics().density);
    }

    /**
     * Takes the animator's current frame and redraws.
     */
    public static void onAnimatorUpdate(@NotNull CleanCommendView view, @NotNull ValueAnimator animator) {
        // The animator must give Integer values, as from ofInt; a float animator makes this cast
        // throw.
        view.frame = (Integer) animator.getAnimatedValue();
        view.invalidate();
    }

    @Override
    protected void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        // Frame 0, or a frame count of 0, draws nothing; this also avoids dividing by zero.
        if (frame <= 0 || frames <= 0) {
            return;
        }
        // Example: frame 15 of 30 gives progress 0.5, a ring at half the largest radius and alpha
        // 127.
        float progress = Math.min(1.0F, (float) frame / (float) frames);
        // The stroke width is taken off so that the full ring stays inside the view.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2.0F - paint.getStrokeWidth();
        paint.setAlpha((int) (255 * (1.0F - progress)));
        canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, maxRadius * progress, paint);
    }
}
