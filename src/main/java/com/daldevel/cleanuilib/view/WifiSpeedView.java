/*
 * Draws a set of vertical bars. Each bar is a line from its y down by its length, shaded by a
 * vertical gradient from white at the top to the bar's own colour at the bottom. The constructor
 * creates the bars with a 2 dp stroke and a random length between half and all of 120 dp, drawn
 * from one Random shared by every instance. onMeasure records the measured size, which
 * getSpeedViewHeight extends by the maximum bar height. Each bar's x and y are public and start at
 * 0.
 */
package com.daldevel.cleanuilib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.daldevel.commonlib.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WifiSpeedView extends View {
    public int width;
    public int height;
    public final int maxBarHeight;
    @NotNull
    public final List<BarSegment> bars = new ArrayList<>();
    @NotNull
    public static final RandomHelper randomHelper = new RandomHelper();
    @NotNull
    public static final Random random = new Random();

    /**
     * A measured height of 200 px and a maxBarHeight of 360 px (120 dp at density 3.0) give 560.
     * Before the first measure pass, height is 0 and only maxBarHeight is returned.
     */
    public final int getSpeedViewHeight() {
        return this.height + this.maxBarHeight;
    }

    @Override
    public void onDraw( @NotNull Canvas canvas) {
        super.onDraw(canvas);
        Iterator<BarSegment> iterator = this.bars.iterator();

        while (true) {
            if (!iterator.hasNext()) {
                return;
            }

            WifiSpeedView.BarSegment bar = iterator.next();
            float minX = (float) bar.x;
            float minY = (float) bar.y;
            float maxY = (float) (bar.y + bar.length);
            // A new gradient is built for each bar on every draw, anchored to that bar's current x
            // and y, so the shading follows the bar if it is moved.
            Shader gradient = new LinearGradient(minX, minY, minX, maxY, Color.WHITE, bar.color, Shader.TileMode.CLAMP);
            bar.paint.setShader(gradient);
            canvas.drawLine((float) bar.x, (float) bar.y, (float) bar.x, (float) (bar.y + bar.length), bar.paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width = this.getMeasuredWidth();
        this.height = this.getMeasuredHeight();
    }

    public WifiSpeedView(@Nullable Context context) {
        this(context, null, 0);
    }

    public WifiSpeedView(@Nullable Context context,
                         @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WifiSpeedView(@Nullable Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int color = Color.parseColor("#0dffffff");
        // Pixel stroke width shared by all bars.
        int barWidth = DisplayUtil.dp2px(context, 2.0F);
        this.maxBarHeight = DisplayUtil.dp2px(context, 120.0F);
        // Creates six bars.
        int i = 0;
        do {
            i++;
            this.bars.add(new WifiSpeedView.BarSegment(barWidth, this.maxBarHeight, color));
        } while (i <= 5);
    }


    public static final class RandomHelper {

        // Random value between min and max, both included.
        public static final int randomInRange(RandomHelper helper, int min, int max) {
            // nextInt(max - min + 1) yields 0 to max - min, so min 180 and max 360 give 180 to
            // 360. If max is below min, the bound is not positive and nextInt throws
            // IllegalArgumentException.
            return WifiSpeedView.random.nextInt(max - min + 1) + min;
        }

        private RandomHelper() {
        }
    }

    /**
     * One bar: length and color are fixed at construction, while x and y stay at 0 until other
     * code sets them.
     */
    public static final class BarSegment {
        @NotNull
        public final Paint paint = new Paint();
        public int x;
        public int y;
        public final int length;
        public final int color;

        public BarSegment(int strokeWidth, int maxHeight, int color) {
            super();
            this.paint.setStrokeWidth((float) strokeWidth);

        this.color =  color;

            // Half of maxHeight by integer division: 361 gives a minimum of 180, so the length is
            // always at least half the maximum, rounded down.
            int min = maxHeight / 2;
            int max = maxHeight;
        this.length = RandomHelper.randomInRange(WifiSpeedView.randomHelper, min, max);
    }
    }
}
