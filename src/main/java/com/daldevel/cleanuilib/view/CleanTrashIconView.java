/*
 * Draws a column of seven small file-type icons that fall, wrap back to the top and fade in. All
 * three constructors call initialize, which loads the icons and gives each one a particle at a
 * random place. Each onDraw draws the particles and then moves them one step, so the animation
 * advances once per redraw. recycleBitmaps frees the icons, and after that onDraw only moves the
 * particles.
 */
package com.daldevel.cleanuilib.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.daldevel.cleanuilib.R;
import com.daldevel.commonlib.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CleanTrashIconView extends View {
   public int areaWidth;

   public int bottomLimit;

   @Nullable
   public Paint bitmapPaint;

   @Nullable
   public Paint strokePaint;

   public int iconSize;

   public int speed;

   @NotNull
   public final List<Bitmap> bitmaps = new ArrayList();

   @NotNull
   public final List<TrashParticle> particles = new ArrayList();

   @NotNull
   public final Random random = new Random();

   /**
    * The dp sizes are converted to pixels here. At a density of 2.0, the icons are 30 px, the area
    * is 266 px wide, the bottom limit is 268 px and the step is 6 px per frame.
    */
   public final void initialize() {
      this.bitmapPaint = new Paint();
      this.bitmapPaint.setColor(Color.WHITE);
      this.bitmapPaint.setFilterBitmap(true);
      this.strokePaint = new Paint();
      this.strokePaint.setColor(Color.WHITE);
      this.strokePaint.setStyle(Style.STROKE);
      this.strokePaint.setStrokeWidth(2.0F);
      this.iconSize = DisplayUtil.dp2px(this.getContext(), 15.0F);
      this.areaWidth = DisplayUtil.dp2px(this.getContext(), 133.0F);
      this.bottomLimit = DisplayUtil.dp2px(this.getContext(), 134.0F);
      this.speed = DisplayUtil.dp2px(this.getContext(), 3.0F);
      this.bitmaps.add(loadScaledBitmap(this.getContext(), R.mipmap.trash_ic_pic, this.iconSize, this.iconSize));
      this.bitmaps.add(loadScaledBitmap(this.getContext(), R.mipmap.trash_ic_music, this.iconSize, this.iconSize));
      this.bitmaps.add(loadScaledBitmap(this.getContext(), R.mipmap.trash_ic_short_video, this.iconSize, this.iconSize));
      this.bitmaps.add(loadScaledBitmap(this.getContext(), R.mipmap.trash_ic_file, this.iconSize, this.iconSize));
      this.bitmaps.add(loadScaledBitmap(this.getContext(), R.mipmap.trash_ic_qq, this.iconSize, this.iconSize));
      this.bitmaps.add(loadScaledBitmap(this.getContext(), R.mipmap.trash_ic_wechat, this.iconSize, this.iconSize));
      this.bitmaps.add(loadScaledBitmap(this.getContext(), R.mipmap.trash_ic_video, this.iconSize, this.iconSize));
      // 每个图标生成一个粒子，起始位置随机
      if(this.particles.size() < 7) {
         int index = 0;
         int i;

         do {
            i = index + 1;
            CleanTrashIconView.TrashParticle trashParticle = new CleanTrashIconView.TrashParticle();
            trashParticle.bitmap = this.bitmaps.get(index);
            // index holds the random offset only for a moment and is set back to i at the end of
            // the pass. Start y lies between 10 dp and bottomLimit plus 10 dp.
            index = this.random.nextInt(this.bottomLimit);
            trashParticle.y = index + DisplayUtil.dp2px(this.getContext(), 10.0F);
            // The bound areaWidth − iconSize keeps a whole icon inside the area. With 133 dp and
            // 15 dp, x falls from 0 to just under 118 dp.
            trashParticle.x = this.random.nextInt(this.areaWidth - this.iconSize);
            this.particles.add(trashParticle);
            index = i;
         } while(i < 7);

      }
   }

   /**
    * Recycled bitmaps are skipped by onDraw, and nothing here loads them again.
    */
   public final void recycleBitmaps() {
      Iterator<Bitmap> iterator = this.bitmaps.iterator();

      while(iterator.hasNext()) {
         iterator.next().recycle();
      }

   }

   @NotNull
   public static final Bitmap loadScaledBitmap(@NotNull Context context, @DrawableRes int resId, int width, int height) {
      Drawable drawable = context.getResources().getDrawable(resId);
      if(drawable instanceof BitmapDrawable) {
         try {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            Bitmap fullBitmap = drawableToBitmap(drawable);
            Matrix matrix = new Matrix();
            matrix.postScale((float)width / (float)intrinsicWidth, (float)height / (float)intrinsicHeight);
            BitmapDrawable scaledDrawable = new BitmapDrawable((Resources) null, Bitmap.createScaledBitmap(fullBitmap, width, height, true));
            return scaledDrawable.getBitmap();
         } catch (Exception e) {
            return ((BitmapDrawable)drawable).getBitmap();
         }
      } else {
         Bitmap createdBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Config.ARGB_8888);
         Canvas canvas = new Canvas(createdBitmap);

         drawable.setBounds(0, 0, width, height);
         drawable.draw(canvas);
         return createdBitmap;
      }
   }

   /**
    * A BitmapDrawable gives back the bitmap it holds, and other drawables are rendered at their
    * intrinsic size.
    */
   public static final Bitmap drawableToBitmap(Drawable drawable) {
      if(drawable instanceof BitmapDrawable) {
         return ((BitmapDrawable)drawable).getBitmap();
      } else {
         Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);

         drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
         drawable.draw(canvas);
         return bitmap;
      }
   }

   @Override
   public void onDraw(@NotNull Canvas canvas) {
      super.onDraw(canvas);

      for(int index = 0; index < this.particles.size(); ++index) {
         CleanTrashIconView.TrashParticle particle = this.particles.get(index);
         if(!particle.bitmap.isRecycled()) {
            // bitmapPaint is shared by all particles, so its alpha is set before each draw.
            this.bitmapPaint.setAlpha(particle.alpha);
            canvas.drawBitmap(particle.bitmap, (float)particle.x, (float)particle.y, this.bitmapPaint);
         }

         particle.y += this.speed;
         // 落到底部后回到顶部，随机横向位置重新淡入
         if(particle.y > this.bottomLimit) {
            particle.y = DisplayUtil.dp2px(this.getContext(), 20.0F);
            particle.x = this.random.nextInt(this.areaWidth - this.iconSize);
            particle.alpha = 0;
            particle.scale = 0.5F;
         }

         // Alpha rises by 5 per frame, so a wrapped particle is drawn at 5 on the next frame and
         // becomes fully opaque after 51 frames.
         particle.alpha += 5;
         if(particle.alpha > 255) {
            particle.alpha = 255;
         }

         particle.scale = particle.scale + 0.05F;
         if(particle.scale >= 1.0F) {
            particle.scale = 1.0F;
         }
      }

   }

   public CleanTrashIconView(@Nullable Context context) {
      super(context);
      this.initialize();
   }

   public CleanTrashIconView(@Nullable Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      this.initialize();
   }

   public CleanTrashIconView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initialize();
   }

   /**
    * Holds one falling icon's pixel position, its fade alpha from 0 to 255, and a scale that
    * starts at 0.5.
    */
   public final class TrashParticle {
      @Nullable
      public Bitmap bitmap;
      public int x;
      public int y;
      public int alpha;
      public float scale = 0.5F;
   }
}
