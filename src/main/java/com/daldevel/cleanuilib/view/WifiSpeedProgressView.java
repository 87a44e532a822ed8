/*
 * Strokes a path with a sweep gradient built from the colors array around the view's centre. The
 * constructor sets up a round-capped white stroke whose width equals a 5 dp inset. onMeasure
 * recomputes the centre, rebuilds the gradient and insets bounds by that amount on each side.
 * onDraw rotates the gradient 130 degrees about the centre and draws path with it, so a measure
 * pass must come before the first draw.
 */
package com.daldevel.cleanuilib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WifiSpeedProgressView extends View {
    /**
     * Used both as the stroke width and as the inset of bounds from each edge.
     */
    public final int strokeInset;
    @NotNull
    public final RectF bounds;
    @NotNull
    public final Path path;
    @NotNull
    public final Paint paint;
    public float centerX;
    public float centerY;
    @Nullable
    public SweepGradient sweepGradient;
    @NotNull
    public final int[] colors;
    @NotNull
    public final Matrix matrix;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer division happens before the cast: a width of 301 gives centerX 150.0, not 150.5.
        this.centerX = (float) (this.getMeasuredWidth() / 2);
        this.centerY = (float) (this.getMeasuredHeight() / 2);
        // The gradient is made again on each measure, so its centre follows the view's size.
        this.sweepGradient = new SweepGradient(this.centerX, this.centerY, this.colors, null);
        RectF rect = this.bounds;
        int inset = this.strokeInset;
        // With width 300, height 200 and inset 15, bounds becomes left 15, top 15, right 285,
        // bottom 185.
        rect.set((float) inset, (float) inset, (float) (this.getMeasuredWidth() - this.strokeInset), (float) (this.getMeasuredHeight() - this.strokeInset));
    }

    @Override
    public void onDraw( @NotNull Canvas canvas) {
        super.onDraw(canvas);
        // setRotate replaces the matrix rather than adding to it, so the rotation stays at 130
        // degrees on every draw.
        this.matrix.setRotate(130f, this.centerX, this.centerY);
        // sweepGradient is assigned only in onMeasure, so a draw before any measure pass throws
        // NullPointerException here.
        this.sweepGradient.setLocalMatrix(this.matrix);
        this.paint.setShader(this.sweepGradient);
        canvas.drawPath(this.path, this.paint);
    }

    public WifiSpeedProgressView( @NotNull Context context) {
        this(context, null, 0);
    }

    public WifiSpeedProgressView( @NotNull Context context,
                                  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WifiSpeedProgressView( @NotNull Context context,
                                  @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.bounds = new RectF();
        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);


        this.paint.setColor(Color.WHITE);
        // 5 dp in pixels, for example 15 px at density 3.0.
        this.strokeInset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, context.getResources().getDisplayMetrics());
        this.paint.setStrokeWidth((float) this.strokeInset);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.colors = new int[]{Color.parseColor("#0dffffff"), Color.parseColor("#73ffffff"), Color.WHITE, Color.WHITE};
        this.matrix = new Matrix();
    }
}
