/*
 * Typed access to the five views of the lib_title_bar_layout title bar: a left image and text, a
 * centre text and two right images. Every static factory ends in ViewDataBinding's inflateInternal
 * or bind with R.layout.lib_title_bar_layout. That call yields the concrete subclass, whose
 * constructor fills these final fields. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.daldevel.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldevel.commonlib.R;

public abstract class LibTitleBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleCenterText;

  @NonNull
  public final ImageView titleLeftImage;

  @NonNull
  public final TextView titleLeftText;

  @NonNull
  public final ImageView titleRightImage1;

  @NonNull
  public final ImageView titleRightImage2;

  /**
   * Receives views the concrete subclass has already located; the local field count goes to
   * ViewDataBinding unchanged.
   */
  public LibTitleBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleCenterText, ImageView titleLeftImage, TextView titleLeftText,
      ImageView titleRightImage1, ImageView titleRightImage2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleCenterText = titleCenterText;
    this.titleLeftImage = titleLeftImage;
    this.titleLeftText = titleLeftText;
    this.titleRightImage1 = titleRightImage1;
    this.titleRightImage2 = titleRightImage2;
  }

  @NonNull
  public static LibTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and returns its binding; with attachToRoot false, root only
    // supplies layout params and the view is not added to it.
    return ViewDataBinding.<LibTitleBarLayoutBinding>inflateInternal(inflater, R.layout.lib_title_bar_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LibTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and has no parent layout params.
    return ViewDataBinding.<LibTitleBarLayoutBinding>inflateInternal(inflater, R.layout.lib_title_bar_layout, null, false, component);
  }

  public static LibTitleBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibTitleBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from lib_title_bar_layout, looked up by that layout id,
    // and narrows the generic result to this type.
    return (LibTitleBarLayoutBinding)bind(component, view, R.layout.lib_title_bar_layout);
  }
}
