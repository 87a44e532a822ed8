/*
 * Draws a scan animation around a point near the top of the view. While scanning, each ScanItem
 * bitmap starts on a circle around that point and moves in a straight line toward it, speeding up
 * and fading in, then respawns at the edge once it gets near. After ten items finish while
 * scanning is set, onDraw switches to FinishItems that fly outward, slow down and fade, and when
 * ten of those have faded it calls stopAndClear. Each onDraw call advances every item one step, so
 * animation speed depends on how often the view is redrawn. loadBitmaps fills the shared bitmap
 * list, and stopAndClear recycles it and empties all item lists.
 */
package com.daldevel.newclean.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.daldevel.newclean.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScanFragmentView extends View {
    /**
     * Only while this is true do items reaching the center count as finished and the finish phase
     * run.
     */
    public boolean scanning;
    @NotNull
    public Paint paint;
    /**
     * 12 dp in pixels; half of it is added to every spawn x.
     */
    public int offset;
    /**
     * Half the screen width in pixels: the x of the drawing origin and the radius of the top spawn
     * circle.
     */
    public int halfWidth;
    public int centerY;
    /**
     * Starting step of 0.5 dp per frame that respawnItem gives each scan item.
     */
    public int spacing;
    /**
     * Per-frame step multiplier for scan items; after n frames a step is spacing times 1.03 to the
     * n, about 1.34 times after 10 frames.
     */
    public float growFactor;
    @NotNull
    public Random random;
    /**
     * Distance of 20 dp from the center at which a scan item is treated as arrived.
     */
    public int threshold;
    public int minRadius;
    /**
     * Per-frame step multiplier for finish items, so their outward motion slows.
     */
    public float decayFactor;
    @NotNull
    public List<FinishItem> finishItems;
    @NotNull
    public List<Bitmap> bitmaps;
    @NotNull
    public List<ScanItem> scanItems;
    @Nullable
    public ValueAnimator animator;
    /**
     * Scan items that arrived while scanning was set; reaching 10 starts the finish phase.
     */
    public int finishedCount;
    /**
     * Finish items whose alpha has run out; reaching 10 ends the animation.
     */
    public int smoothFinishedCount;
    public int innerRadius;
    public int speed;

    public ScanFragmentView(@NotNull Context context) {
        this(context, null, 0);
    }

    /**
     * Bitmap drawables are returned as a copy of their bitmap, which the resource cache shares;
     * other drawables are rendered at their intrinsic size, with gradient shapes first given a 1 dp
     * outline in the given color.
     */
    public final Bitmap drawableToBitmap(Drawable drawable, @ColorInt int color) {
        if (drawable instanceof BitmapDrawable) {
            // Copying with isMutable false leaves the drawable's own bitmap untouched, so
            // stopAndClear can recycle the copy.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
            Intrinsics.checkNotNullExpressionValue(bitmap, "drawable.bitmap");
            return bitmap;
        } else {
            if (drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                DisplayMetrics metrics = this.getContext().getResources().getDisplayMetrics();
                // Rounds 1 dp to whole pixels, for example density 2.75 gives 3.25, truncated to
                // 3.
                int strokeWidth = (int) (1.0F * metrics.density + 0.5F);
                gradientDrawable.setStroke(strokeWidth, color);
            }

            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    public final void loadBitmaps() {
        // Fills the list only when it is empty, so repeated calls add no duplicates, and it
        // reloads after stopAndClear has cleared it.
        if (this.bitmaps.size() == 0) {
            Drawable triangleDrawable = this.getResources().getDrawable(R.mipmap.img_xiaosanjiao2e);
            // The first two entries get a colorPrimary outline via drawableToBitmap and the last
            // two a colorPrimary tint via toTintedBitmap; list order fixes each bitmap's index.
            this.bitmaps.add(drawableToBitmap(triangleDrawable, ContextCompat.getColor(getContext(), R.color.colorPrimary)));
            Drawable circleDrawable = this.getResources().getDrawable(R.mipmap.img_yuan);
            this.bitmaps.add(drawableToBitmap(circleDrawable, ContextCompat.getColor(getContext(), R.color.colorPrimary)));
            Drawable ringDrawable = this.getResources().getDrawable(R.mipmap.img_yuanhuan);
            this.bitmaps.add(Companion.toTintedBitmap(ringDrawable, ContextCompat.getColor(getContext(), R.color.colorPrimary)));
            Drawable squareDrawable = this.getResources().getDrawable(R.mipmap.img_zhengfang2e);
            this.bitmaps.add(Companion.toTintedBitmap(squareDrawable, ContextCompat.getColor(getContext(), R.color.colorPrimary)));
        }

    }

    public final void respawnItem(ScanFragmentView.ScanItem item) {

        // A random sign choice; onDraw draws the item at negative x when leftOrRight is true.
        int next = random.nextInt(2);
        boolean leftOrRight = next == 0;

        int rand;
        // x lies in offset/2 + minRadius to offset/2 + halfWidth; minRadius is halfWidth / 2, so
        // the else branch runs only when halfWidth is 0, where nextInt throws.
        if (halfWidth - minRadius > 0) {
            rand = random.nextInt(halfWidth - minRadius);
            item.left = this.offset / 2 + minRadius + rand;
        } else {
            rand = random.nextInt(halfWidth);
            // x lies in offset/2 to offset/2 + halfWidth.
            item.left = this.offset / 2 + rand;
        }
        item.leftOrRight = leftOrRight;
        int next2 = random.nextInt(2);
        boolean topOrBottom = next2 == 0;
        item.topOrBottom = topOrBottom;
        double radiusSquare;
        double leftSquare;
        // Items placed at the bottom start on a circle 1.2 times wider
        if (!topOrBottom) {
            radiusSquare = Math.pow((double) ((float) halfWidth * 1.2F), 2.0);
            leftSquare = Math.pow((double) item.left, 2.0);
            // Places the item on the circle by Pythagoras. With halfWidth 540 and left 300, the
            // top gives sqrt(291600 - 90000) ≈ 449, and the bottom circle of 648 gives sqrt(419904
            // - 90000) ≈ 574.4.
            item.top = (float) Math.sqrt(radiusSquare - leftSquare);
        } else {
            radiusSquare = Math.pow((double) halfWidth, 2.0);
            leftSquare = Math.pow((double) item.left, 2.0);
            item.top = (float) Math.sqrt(radiusSquare - leftSquare);
        }

        item.leftDecrement = (float) this.spacing;
        // Scaling the y step by top/left keeps each step on the line through the center, so the
        // item heads straight for it.
        item.topDecrement = item.top / item.left * (float) this.spacing;
    }

    public final void stopAndClear() {
        // Stops further animation before the bitmaps the items draw are recycled.
        if (this.animator != null) {
            animator.cancel();
        }

        Iterator iterator = this.bitmaps.iterator();

        while (iterator.hasNext()) {
            Bitmap bitmap = (Bitmap) iterator.next();
            if (bitmap != null) {
                // onDraw checks isRecycled before drawing, so items still holding these bitmaps
                // are skipped rather than drawn.
                bitmap.recycle();
            }
        }

        // Emptying the lists makes later frames draw nothing and lets loadBitmaps reload.
        this.bitmaps.clear();
        this.scanItems.clear();
        this.finishItems.clear();
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        // All item coordinates are offsets from (halfWidth, centerY), the center both phases move
        // around.
        canvas.translate((float) this.halfWidth, (float) this.centerY);
        if (this.scanning && finishedCount >= 10) {
            // Scan is over: let the finish items fly outwards and fade, then release everything
            if (this.scanning && smoothFinishedCount < 10) {
                for (FinishItem item : this.finishItems) {
                    this.paint.setAlpha(item.alpha);
                    try {
                        canvas.save();
                        // Rotation and scale pivot on the center, and save/restore keeps them from
                        // carrying over to the next item.
                        canvas.rotate((float) item.bitmapDegrees);
                        canvas.scale(item.scale, item.scale);
                        Bitmap bitmap = item.bitmapOrange;
                        if (!bitmap.isRecycled()) {
                            try {
                                // The two flags pick the quadrant: leftOrRight true puts the item
                                // left of the center, topOrBottom true puts it above.
                                canvas.drawBitmap(bitmap, item.leftOrRight ? -item.left : item.left,
                                        item.topOrBottom ? -item.top : item.top, this.paint);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        canvas.restore();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A moving finish item steps outward by adding its step, which shrinks by 2%
                    // each frame, while alpha drops 3 per frame. From 255 it takes 85 frames to
                    // reach 0.
                    if (!item.smoothFinish) {
                        int alpha = item.alpha;
                        if (alpha > 0) {
                            float leftDecrement = item.leftDecrement;
                            item.left = item.left + leftDecrement;
                            float topDecrement = item.topDecrement;
                            item.top = item.top + topDecrement;
                            item.leftDecrement = leftDecrement * decayFactor;
                            item.topDecrement = topDecrement * decayFactor;
                            item.alpha = alpha - 3;
                            continue;
                        }

                        // The flag makes each finish item count only once toward
                        // smoothFinishedCount.
                        item.smoothFinish = true;
                        ++smoothFinishedCount;
                    }
                }

                // In the finish phase the scan items are not drawn.
                return;
            }

            this.stopAndClear();
            return;
        }

        // Scanning: items move towards the center and respawn at the edge when they reach it
        for (ScanItem item : this.scanItems) {
            // Finished scan items are neither drawn nor moved again.
            if (!item.finished) {
                this.paint.setAlpha(item.alpha);
                canvas.save();
                canvas.rotate((float) item.bitmapDegrees);
                Bitmap bitmap = item.bitmapOrange;
                if (!bitmap.isRecycled()) {
                    try {
                        canvas.drawBitmap(bitmap, item.leftOrRight ? -item.left : item.left,
                                item.topOrBottom ? -item.top : item.top, this.paint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                canvas.restore();

                if (!item.finished) {
                    // Subtracting the step moves the item toward the center, and the step grows 3%
                    // each frame.
                    float leftDecrement = item.leftDecrement;
                    float left = item.left - leftDecrement;
                    item.left = left;
                    float topDecrement = item.topDecrement;
                    float top = item.top - topDecrement;
                    item.top = top;
                    item.leftDecrement = leftDecrement * growFactor;
                    item.topDecrement = topDecrement * growFactor;
                    int alpha = item.alpha;
                    // Fades in 5 per frame, capped at 255; a respawned item at 50 reaches 255
                    // after 41 frames.
                    if (alpha < 255) {
                        alpha += 5;
                        item.alpha = alpha;
                        if (alpha >= 255) {
                            item.alpha = 255;
                        }
                    }

                    float limit = (float) threshold;
                    // Either coordinate within the threshold counts as arrived. The item respawns
                    // at alpha 50, and only while scanning is it retired and counted.
                    if (left <= limit || top <= limit) {
                        item.alpha = 50;
                        this.respawnItem(item);
                        if (this.scanning) {
                            item.finished = true;
                            ++finishedCount;
                        }
                    }
                }
            }
        }
    }

    /**
     * State of one outward-moving item in the finish phase; onDraw calls isRecycled on
     * bitmapOrange, so it must be set before the item is added to finishItems.
     */
    public final class FinishItem {
        public float degrees;
        public int alpha;
        public float scale;
        public float left;
        public float top;
        public float leftDecrement;
        public float topDecrement;
        public int bitmapIndex;
        public boolean leftOrRight;
        public boolean topOrBottom;
        public boolean smoothFinish;

        public int bitmapDegrees;
        @Nullable
        public Bitmap bitmapOrange;

        public FinishItem() {
        }

        @Override
        @NotNull
        public String toString() {
            return "FinishFragment{" + "degrees=" + this.degrees + ", alpha=" + this.alpha + ", scale=" + this.scale + ", left=" + this.left + ", top=" + this.top + ", leftDecrement=" + this.leftDecrement + ", topDecrement=" + this.topDecrement + ", bitmapIndex=" + this.bitmapIndex + ", leftOrRight=" + this.leftOrRight + ", topOrBottom=" + this.topOrBottom + ", smoothFinish=" + this.smoothFinish + '}';
        }
    }

    /**
     * State of one inward-moving scan item; as with FinishItem, bitmapOrange must be set before
     * onDraw reaches it.
     */
    public final class ScanItem {
        public int alpha;
        public float scale;
        public float left;
        public float top;
        public float leftDecrement;
        public float topDecrement;
        public int bitmapIndex;
        public boolean leftOrRight;
        public boolean topOrBottom;
        public boolean finished;

        public int bitmapDegrees;
        @Nullable
        public Bitmap bitmapOrange;

        public ScanItem() {
        }

        @Override
        @NotNull
        public String toString() {
            return "ScanFragment{" + "degrees=" + 0.0F + ", alpha=" + this.alpha + ", scale=" + this.scale + ", left=" + this.left + ", top=" + this.top + ", leftDecrement=" + this.leftDecrement + ", topDecrement=" + this.topDecrement + ", bitmapIndex=" + this.bitmapIndex + ", bitmapOrange=" + this.bitmapOrange + ", bitmapDegrees=" + this.bitmapDegrees + ", leftOrRight=" + this.leftOrRight + ", topOrBottom=" + this.topOrBottom + ", smoothFinish=" + this.finished + '}';
        }
    }

    public ScanFragmentView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All geometry is fixed here from display metrics, so it does not follow later changes to the
     * view size.
     */
    public ScanFragmentView(@NotNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        this.finishItems = new ArrayList<>();
        this.bitmaps = new ArrayList<>();
        this.scanItems = new ArrayList<>();
        this.random = new Random();
        // Only the alpha of this paint changes per item in onDraw.
        paint.setColor(Color.parseColor("#FF4540"));
        this.offset = Companion.dpToPx(context, 12.0F);
        // Uses the screen width, not the view's measured width.
        this.halfWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
        this.innerRadius = Companion.dpToPx(context, 139.0F) / 2;
        // For example, at density 3, 139 dp is 417 px, halved to 208 by integer division, plus 51
        // for 17 dp gives 259.
        this.centerY = this.innerRadius + Companion.dpToPx(context, 17.0F);
        this.spacing = Companion.dpToPx(context, 0.5F);
        this.speed = Companion.dpToPx(context, 2.0F);
        this.growFactor = 1.03F;
        this.decayFactor = 0.98F;
        Companion.dpToPx(context, 5.0F);
        // respawnItem's first branch keeps spawn x between this and halfWidth, plus offset/2.
        this.minRadius = this.halfWidth / 2;
        this.threshold = Companion.dpToPx(context, 20.0F);
    }

    public static final class Companion {
        private Companion() {
        }

        // Renders the drawable into a bitmap tinted with the given color; bitmap drawables are returned untinted, as a copy
        public static final Bitmap toTintedBitmap(Drawable drawable, int tintColor) {
            Bitmap result;
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
                Intrinsics.checkNotNullExpressionValue(bitmap, "drawable.bitmap");
                result = bitmap;
            } else {
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                // SRC_IN keeps the drawable's alpha shape but replaces its color with tintColor.
                drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
                drawable.draw(canvas);
                result = bitmap;
            }

            return result;
        }

        public static final int dpToPx(Context context, float dp) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Adding 0.5 before truncating rounds to the nearest pixel, for example 12 dp at
            // density 3 gives 36.
            return (int) (dp * metrics.density + 0.5F);
        }
    }
}
