/*
 * Runs a two-stage cleaning animation inside a FrameLayout: a trash layer shrinks and fades away,
 * and then a commend layer grows and fades in. Each constructor builds a main-thread Handler and
 * then calls initViews, which inflates both layers, adds them as children and copies their child
 * views into public fields. Sending message 1 to the handler starts the exit animation on
 * trashView. When that animation ends, its listener tears down the trash layer and calls
 * playEnterAnimation, which animates commendLayout and schedules a TrashFinishRunner. Message 3
 * starts valueAnimator if one has been assigned.
 */
package com.daldevel.cleanuilib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevel.cleanuilib.R;

import app.ui.anim.TrashAnimEndListener;
import app.ui.anim.TrashFinishRunner;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All fields are public. The view references stay null until initViews fills them, and
 * rotateAnimation and valueAnimator are read here but never assigned in this class.
 */
public final class CleanTrashView extends FrameLayout {

    @Nullable
    public ImageView circleView;
    @Nullable
    public View trashLayout;
    @Nullable
    public View commendLayout;
    @Nullable
    public View trashView;
    @Nullable
    public ImageView commendIcon;
    @Nullable
    public ImageView star1View;
    @Nullable
    public ImageView star2View;
    @Nullable
    public ImageView star3View;
    @Nullable
    public TextView sizeText;
    @Nullable
    public TextView infoText;
    @Nullable
    public RotateAnimation rotateAnimation;
    @Nullable
    public RotateAnimation commendTiltAnimation;
    @Nullable
    public AnimationSet animationSet;
    @Nullable
    public CleanCommendView commendView;
    @NotNull
    public final Set<Animation> animations = new HashSet();
    @Nullable
    public CleanTrashIconView iconView;
    @Nullable
    public ValueAnimator valueAnimator;
    @Nullable
    public OnCleanAnimListener onCleanAnimListener;
    /**
     * Written through setTrashSize; this class only stores the value.
     */
    public long trashSize;
    @Nullable
    public ValueAnimator sizeAnimator;
    // Message 1 shrinks and fades out the trash view, message 3 starts the value animator.
    @NotNull
    public Handler handler;

    public final void setTrashSize(long trashSize) {
        this.trashSize = trashSize;
    }

    /**
     * Does nothing when infoText is null, which happens when neither inflated layout contains
     * text_view_info.
     */
    public final void setInfoText(@NotNull String text) {
        if (this.infoText != null) {
            this.infoText.setText(text);
        }

    }

    /**
     * Both layouts are inflated with no parent, so their root layout params are dropped and
     * addView gives them FrameLayout's default MATCH_PARENT size. commendLayout is added second,
     * so it draws above trashLayout.
     */
    public final void initViews() {
        this.trashLayout = LayoutInflater.from(this.getContext()).inflate(R.layout.trash_layout, null);
        addView(trashLayout);
        this.commendLayout = LayoutInflater.from(this.getContext()).inflate(R.layout.commend_layout, null);
        addView(commendLayout);

        // These lookups search this view's whole hierarchy, so they must come after both addView
        // calls; an id found in neither layout leaves its field null.
        this.circleView = this.findViewById(R.id.iv_circle);
        this.iconView = this.findViewById(R.id.trash_icon_view);
        this.sizeText = this.findViewById(R.id.text_view_size);
        this.infoText = this.findViewById(R.id.text_view_info);
        // Looked up in the trash layout: the host activity gives this view the same id, and a
        // lookup from here would find this view itself first.
        this.trashView = this.trashLayout.findViewById(R.id.cleanuilib_trash_view);
        this.commendIcon = this.findViewById(R.id.iv_commend);
        this.star1View = this.findViewById(R.id.start1);
        this.star2View = this.findViewById(R.id.start2);
        this.star3View = this.findViewById(R.id.start3);
        this.commendView = this.findViewById(R.id.commend_view);
    }

    public final void setOnCleanAnimListener(@Nullable OnCleanAnimListener cleanAnimListener) {
        this.onCleanAnimListener = cleanAnimListener;
    }

    /**
     * The handler is assigned before initViews runs; all three constructors build the same handler
     * and differ only in the super call.
     */
    public CleanTrashView(@Nullable Context context) {
        super(context);
        // Bound to the main looper, so messages sent from any thread are handled on the UI thread,
        // where the view animations are started.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NotNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Exit animation: alpha 1 to 0 and scale 1 to 0.3 about the view's centre,
                        // both 200 ms with no repeat. fillAfter holds trashView shrunken and
                        // transparent after the set finishes, before the layout is hidden.
                        CleanTrashView.this.animationSet = new AnimationSet(true);
                        ScaleAnimation scaleAnimation = new ScaleAnimation(
                                1.0f,
                                0.3f, 1.0f, 0.3f,
                                ScaleAnimation.RELATIVE_TO_SELF,
                                0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f
                        );
                        scaleAnimation.setFillAfter(true);
                        scaleAnimation.setDuration(200);
                        scaleAnimation.setRepeatCount(0);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0);
                        alphaAnimation.setFillAfter(true);
                        alphaAnimation.setDuration(200L);
                        alphaAnimation.setRepeatCount(0);
                        CleanTrashView.this.animationSet.addAnimation(alphaAnimation);
                        CleanTrashView.this.animationSet.addAnimation(scaleAnimation);
                        CleanTrashView.this.animationSet.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(@NotNull Animation animation) {
                                try {
                                    // If trashLayout, valueAnimator or rotateAnimation is null,
                                    // the dereference throws, every later step is skipped and the
                                    // catch block runs instead, so the enter animation does not
                                    // play.
                                    View layout = CleanTrashView.this.trashLayout;
                                    layout.setVisibility(View.GONE);
                                    if (CleanTrashView.this.iconView != null) {
                                        CleanTrashView.this.iconView.recycleBitmaps();
                                    }

                                    ValueAnimator animator = CleanTrashView.this.valueAnimator;
                                    animator.cancel();
                                    RotateAnimation rotation = CleanTrashView.this.rotateAnimation;
                                    rotation.cancel();
                                    // The commend layer is shown and animated before the trash
                                    // layer is removed from this view.
                                    CleanTrashView.playEnterAnimation(CleanTrashView.this);
                                    View trash = CleanTrashView.this.trashLayout;
                                    if (trash != null) {
                                        CleanTrashView.this.removeView(trash);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // In this class this is the only place onCleanFinished is
                                    // called, so the listener still hears that cleaning ended when
                                    // the teardown failed.
                                    if (CleanTrashView.this.onCleanAnimListener != null) {
                                        CleanTrashView.this.onCleanAnimListener.onCleanFinished();
                                    }
                                }

                            }

                            @Override
                            public void onAnimationRepeat(@NotNull Animation animation) {
                            }

                            @Override
                            public void onAnimationStart(@NotNull Animation animation) {
                            }
                        });
                        CleanTrashView.this.trashView.startAnimation(CleanTrashView.this.animationSet);
                        break;
                    // Message 2 and any unknown code are ignored; case 3 comes last, so it needs
                    // no break.
                    case 2:
                    default:
                        break;
                    case 3:
                        // A message 3 that arrives while valueAnimator is null is dropped without
                        // effect.
                        if (CleanTrashView.this.valueAnimator != null) {
                            CleanTrashView.this.valueAnimator.start();
                        }
                }

            }
        };
        this.initViews();
    }

    /**
     * Same handler and initViews sequence as the one-argument constructor; attrs reaches only the
     * FrameLayout super call.
     */
    public CleanTrashView(@Nullable Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NotNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        CleanTrashView.this.animationSet = new AnimationSet(true);
                        ScaleAnimation scaleAnimation = new ScaleAnimation(
                                1.0f,
                                0.3f, 1.0f, 0.3f,
                                ScaleAnimation.RELATIVE_TO_SELF,
                                0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f
                        );
                        scaleAnimation.setFillAfter(true);
                        scaleAnimation.setDuration(200);
                        scaleAnimation.setRepeatCount(0);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0);
                        alphaAnimation.setFillAfter(true);
                        alphaAnimation.setDuration(200L);
                        alphaAnimation.setRepeatCount(0);
                        CleanTrashView.this.animationSet.addAnimation(alphaAnimation);
                        CleanTrashView.this.animationSet.addAnimation(scaleAnimation);
                        CleanTrashView.this.animationSet.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(@NotNull Animation animation) {
                                try {
                                    View layout = CleanTrashView.this.trashLayout;
                                    layout.setVisibility(View.GONE);
                                    if (CleanTrashView.this.iconView != null) {
                                        CleanTrashView.this.iconView.recycleBitmaps();
                                    }

                                    ValueAnimator animator = CleanTrashView.this.valueAnimator;
                                    animator.cancel();
                                    RotateAnimation rotation = CleanTrashView.this.rotateAnimation;
                                    rotation.cancel();
                                    CleanTrashView.playEnterAnimation(CleanTrashView.this);
                                    View trash = CleanTrashView.this.trashLayout;
                                    if (trash != null) {
                                        CleanTrashView.this.removeView(trash);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (CleanTrashView.this.onCleanAnimListener != null) {
                                        CleanTrashView.this.onCleanAnimListener.onCleanFinished();
                                    }
                                }
                            }

                            @Override
                            public void onAnimationRepeat(@NotNull Animation animation) {

                            }

                            @Override
                            public void onAnimationStart(@NotNull Animation animation) {
                            }
                        });
                        CleanTrashView.this.trashView.startAnimation(CleanTrashView.this.animationSet);
                        break;
                    case 2:
                    default:
                        break;
                    case 3:
                        if (CleanTrashView.this.valueAnimator != null) {
                            CleanTrashView.this.valueAnimator.start();
                        }
                }

            }
        };
        this.initViews();
    }

    /**
     * Same handler and initViews sequence again; attrs and defStyleAttr reach only the FrameLayout
     * super call.
     */
    public CleanTrashView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NotNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        CleanTrashView.this.animationSet = new AnimationSet(true);
                        ScaleAnimation scaleAnimation = new ScaleAnimation(
                                1.0f,
                                0.3f, 1.0f, 0.3f,
                                ScaleAnimation.RELATIVE_TO_SELF,
                                0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f
                        );
                        scaleAnimation.setFillAfter(true);
                        scaleAnimation.setDuration(200);
                        scaleAnimation.setRepeatCount(0);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0);
                        alphaAnimation.setFillAfter(true);
                        alphaAnimation.setDuration(200L);
                        alphaAnimation.setRepeatCount(0);
                        CleanTrashView.this.animationSet.addAnimation(alphaAnimation);
                        CleanTrashView.this.animationSet.addAnimation(scaleAnimation);
                        CleanTrashView.this.animationSet.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(@NotNull Animation animation) {
                                try {
                                    View layout = CleanTrashView.this.trashLayout;
                                    layout.setVisibility(View.GONE);
                                    if (CleanTrashView.this.iconView != null) {
                                        CleanTrashView.this.iconView.recycleBitmaps();
                                    }

                                    ValueAnimator animator = CleanTrashView.this.valueAnimator;
                                    animator.cancel();
                                    RotateAnimation rotation = CleanTrashView.this.rotateAnimation;
                                    rotation.cancel();
                                    CleanTrashView.playEnterAnimation(CleanTrashView.this);
                                    View trash = CleanTrashView.this.trashLayout;
                                    if (trash != null) {
                                        CleanTrashView.this.removeView(trash);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (CleanTrashView.this.onCleanAnimListener != null) {
                                        CleanTrashView.this.onCleanAnimListener.onCleanFinished();
                                    }
                                }

                            }

                            @Override
                            public void onAnimationRepeat(@NotNull Animation animation) {
                            }

                            @Override
                            public void onAnimationStart(@NotNull Animation animation) {
                            }
                        });
                        CleanTrashView.this.trashView.startAnimation(CleanTrashView.this.animationSet);
                        break;
                    case 2:
                    default:
                        break;
                    case 3:
                        if (CleanTrashView.this.valueAnimator != null) {
                            CleanTrashView.this.valueAnimator.start();
                        }
                }

            }
        };
        this.initViews();
    }

    /**
     * Makes commendLayout visible, then scales it from 0.3 to 1 about its centre while fading it
     * from 0 to 1, with an overshoot interpolator set on the set. A null commendLayout throws at
     * once; when the exit listener is the caller, that exception lands in its catch block.
     */
    public static final void playEnterAnimation(CleanTrashView view) {
        View commendLayout = view.commendLayout;
        commendLayout.setVisibility(View.VISIBLE);
        AnimationSet anim = new AnimationSet(false);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.3f, 1.0f, 0.3f, 1.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,
                0.5f
        );
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        anim.addAnimation(scaleAnimation);
        anim.addAnimation(alphaAnimation);
        anim.addAnimation(alphaAnimation);
        // A duration set on an AnimationSet is pushed to its children, so the scale and the fade
        // both run 300 ms.
        anim.setDuration(300L);
        anim.setInterpolator(new OvershootInterpolator());
        anim.setAnimationListener(new TrashAnimEndListener(view));

       commendLayout.startAnimation(anim);

       // Scheduled apart from the animation listener: the runner is posted 1600 ms after this
       // call, about 1.3 s after the 300 ms enter animation would finish.
       commendLayout.postDelayed(new TrashFinishRunner(view), 1600L);

    }

    /**
     * Fades the view in from transparent, then reverses once. The repeat mode is RESTART, so the
     * second pass replays from 0 again. Total time is 2 × time.
     */
    public final AlphaAnimation startFade(final View view, long time) {
        AlphaAnimation fadeAnimation = new AlphaAnimation(0.0F, 1.0F);
        fadeAnimation.setDuration(time);
        fadeAnimation.setRepeatMode(Animation.RESTART);
        // Two passes from 0 to 1: with time = 400 the view fades in over 400 ms, jumps back to
        // transparent and fades in again over another 400 ms.
        fadeAnimation.setRepeatCount(1);
        // Each call adds its new animation here before starting it, and returns that same object
        // to the caller.
        this.animations.add(fadeAnimation);
        view.startAnimation(fadeAnimation);
        return fadeAnimation;
    }

    /**
     * Set through setOnCleanAnimListener and may be null; every call to it in this class checks
     * for that first.
     */
    public interface OnCleanAnimListener {
        void onCleanFinished();
    }


}
