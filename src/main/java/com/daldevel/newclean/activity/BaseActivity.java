/*
 * Serves as a base screen and provides static helpers that fill shared row and title-bar layouts.
 * bindItemView and setupTitleBar take their arguments plus an int mask, and each set bit swaps one
 * argument for a fixed default before the views are written. setupTitleBar then hands the resolved
 * values to initTitleBar, which sets the texts, visibility, animation and click listeners.
 * onCreate makes every subclass draw behind a transparent status bar and starts preloading a
 * rewarded video ad.
 */
package com.daldevel.newclean.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daldevel.commonlib.ADNHelper;
import com.daldevel.commonlib.Constants;
import com.daldevel.newclean.R;

import app.ui.listener.BaseActivityFinishListener;
import app.ui.listener.FixActivityClickListener;
import app.ui.listener.ItemClickListener;
import app.ui.listener.NullSafeItemClickListener;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseActivity extends AppCompatActivity {
    // Binds an item row; each set bit in mask replaces the matching argument by its default
    public static void bindItemView(BaseActivity activity, View item, int iconRes, String mainTitle, String subTitle, int buttonImageRes, String buttonText, int subTitleColor, int visibility, int buttonBackgroundRes, int buttonTextColor, Function1 onItemClick, int mask, Object marker) {
        // Bits map as 2 icon, 8 subtitle, 16 button image, 32 button text, 64 subtitle color, 128
        // visibility, 256 button background, 512 button text color; mainTitle and onItemClick have
        // no bit and are always used as passed.
        if ((mask & 2) != 0) {
            iconRes = 0;
        }
        if ((mask & 8) != 0) {
            subTitle = "";
        }
        if ((mask & 16) != 0) {
            buttonImageRes = R.mipmap.arow_right145253;
        }
        if ((mask & 32) != 0) {
            buttonText = "";
        }
        if ((mask & 64) != 0) {
            subTitleColor = R.color.colorGray;
        }
        if ((mask & 128) != 0) {
            visibility = View.VISIBLE;
        }
        if ((mask & 256) != 0) {
            buttonBackgroundRes = R.drawable.clean_fragment_item_open_shape;
        }
        if ((mask & 512) != 0) {
            buttonTextColor = R.color.colorPrimary;
        }
        // The visibility applies to the whole row, so a caller can hide the row without touching
        // its children.
        item.setVisibility(visibility);
        // An icon resource of 0 hides the icon; setImageResource(0) on the next line then just
        // clears it.
        if (iconRes == 0) {
            ((ImageView) item.findViewById(R.id.clean_fragment_item_icon)).setVisibility(View.GONE);
        }
        ((ImageView) item.findViewById(R.id.clean_fragment_item_icon)).setImageResource(iconRes);
        ((TextView) item.findViewById(R.id.clean_fragment_item_maintitle)).setText(mainTitle);
        ((TextView) item.findViewById(R.id.clean_fragment_item_subtitle)).setText(subTitle);
        ((TextView) item.findViewById(R.id.clean_fragment_item_subtitle)).setTextColor(activity.getResources().getColor(subTitleColor));
        ((TextView) item.findViewById(R.id.clean_fragment_item_button)).setText(buttonText);
        ((TextView) item.findViewById(R.id.clean_fragment_item_button)).setTextColor(activity.getResources().getColor(buttonTextColor));
        // This method only hides views and never sets them visible, so an empty subtitle relies on
        // the layout starting with the subtitle visible.
        if (TextUtils.isEmpty(subTitle)) {
            ((TextView) item.findViewById(R.id.clean_fragment_item_subtitle)).setVisibility(View.GONE);
        }
        // Exactly one of button text and arrow image is hidden: with mask 976 and text "need_fix"
        // the text shows and the arrow is hidden, while an empty text shows the arrow instead.
        if (TextUtils.isEmpty(buttonText)) {
            ((TextView) item.findViewById(R.id.clean_fragment_item_button)).setVisibility(View.GONE);
        } else {
            ((ImageView) item.findViewById(R.id.clean_fragment_item_button_img)).setVisibility(View.GONE);
        }
        ((ImageView) item.findViewById(R.id.clean_fragment_item_button_img)).setImageResource(buttonImageRes);
        ((TextView) item.findViewById(R.id.clean_fragment_item_button)).setBackgroundResource(buttonBackgroundRes);
        item.setOnClickListener(new ItemClickListener(onItemClick));
    }

    // Sets up the title bar; each set bit in mask replaces the matching argument by its default
    public static void setupTitleBar(BaseActivity activity, View view, String title, boolean showBack, boolean titleOnLeft, boolean showFixIcon, boolean unusedFlag, int backgroundRes, Function1 onRightClick, int mask, Object marker) {
        // Bits 4, 8 and 16 force showBack, titleOnLeft and showFixIcon to true; the inverted test
        // on the fixIcon line gives the same result.
        boolean back = (mask & 4) != 0 ? true : showBack;
        boolean onLeft = (mask & 8) != 0 ? true : titleOnLeft;
        boolean fixIcon = (mask & 16) == 0 ? showFixIcon : true;
        if ((mask & 64) != 0) {
            backgroundRes = R.color.colorPrimary;
        }
        if ((mask & 128) != 0) {
            onRightClick = null;
        }
        activity.initTitleBar(view, title, back, onLeft, fixIcon, backgroundRes, onRightClick);
    }


    /**
     * The title is written to both the left and the centre text, and the unwanted one is hidden.
     * The layout must start with both texts visible, because neither is made visible again here.
     */
    public final void initTitleBar(@NotNull View view, @NotNull String title, boolean showBack, boolean titleOnLeft, boolean showFixIcon, int backgroundRes, @Nullable Function1 onRightClick) {
        view.setBackgroundResource(backgroundRes);
        ((ImageView) view.findViewById(R.id.title_left_image)).setVisibility(showBack ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.title_left_text)).setText(title);
        ((TextView) view.findViewById(R.id.title_center_text)).setText(title);
        if (titleOnLeft) {
            ((TextView) view.findViewById(R.id.title_center_text)).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.title_left_text)).setVisibility(View.GONE);
        }
        ((ImageView) view.findViewById(R.id.title_left_image)).setOnClickListener(new BaseActivityFinishListener(this));
        // Rocks the fix icon between -20 and 20 degrees around its centre, every 100 ms, reversing
        // direction forever.
        RotateAnimation rotateAnimation = new RotateAnimation(-20.0f, 20.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(100);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        // The fix icon appears only when the caller asks for it and the Constants limit flag is
        // true; otherwise any running animation is cleared so a hidden icon does not keep
        // animating.
        if (showFixIcon && Constants.INSTANCE.getYD_INSIDE_FUNCTION_LIMIT()) {
            ((ImageView) view.findViewById(R.id.title_right_image1)).startAnimation(rotateAnimation);
            ((ImageView) view.findViewById(R.id.title_right_image1)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) view.findViewById(R.id.title_right_image1)).clearAnimation();
            ((ImageView) view.findViewById(R.id.title_right_image1)).setVisibility(View.GONE);
        }
        ((ImageView) view.findViewById(R.id.title_right_image1)).setOnClickListener(new FixActivityClickListener(this));
        ((ImageView) view.findViewById(R.id.title_right_image2)).clearAnimation();
        ((ImageView) view.findViewById(R.id.title_right_image2)).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.title_right_image2)).setOnClickListener(new NullSafeItemClickListener(onRightClick));
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
        // for setStatusBarColor to take effect. The layout flags let content extend under the
        // status bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Color 0 is fully transparent ARGB, so the content shows through the status bar.
        getWindow().setStatusBarColor(0);
        // Runs for every subclass on each create, so each screen start triggers this preload.
        ADNHelper.INSTANCE.preloadInspireVideo(this);
    }

    public static final int BASE_DEFAULT_VALUE = 0;



}
