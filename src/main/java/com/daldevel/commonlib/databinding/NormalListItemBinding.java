/*
 * Typed access to the five views of the normal_list_item row: an icon, a main title, a subtitle,
 * and a button with its image. Every static factory resolves to ViewDataBinding's inflateInternal
 * or bind with R.layout.normal_list_item. The result is the concrete subclass, which supplies the
 * views to this constructor. Overloads lacking a component argument use DataBindingUtil's default
 * component.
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

public abstract class NormalListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView cleanFragmentItemButton;

  @NonNull
  public final ImageView cleanFragmentItemButtonImg;

  @NonNull
  public final ImageView cleanFragmentItemIcon;

  @NonNull
  public final TextView cleanFragmentItemMaintitle;

  @NonNull
  public final TextView cleanFragmentItemSubtitle;

  /**
   * Parameter order differs from the slot order the subclass maps. The subclass passes views by
   * position and type, so a reorder here must be matched there.
   */
  public NormalListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cleanFragmentItemButton, ImageView cleanFragmentItemButtonImg,
      ImageView cleanFragmentItemIcon, TextView cleanFragmentItemMaintitle,
      TextView cleanFragmentItemSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cleanFragmentItemButton = cleanFragmentItemButton;
    this.cleanFragmentItemButtonImg = cleanFragmentItemButtonImg;
    this.cleanFragmentItemIcon = cleanFragmentItemIcon;
    this.cleanFragmentItemMaintitle = cleanFragmentItemMaintitle;
    this.cleanFragmentItemSubtitle = cleanFragmentItemSubtitle;
  }

  @NonNull
  public static NormalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NormalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NormalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates normal_list_item and returns its binding; with attachToRoot false, root only
    // supplies layout params and the row is not added to it.
    return ViewDataBinding.<NormalListItemBinding>inflateInternal(inflater, R.layout.normal_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NormalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the row's root is detached, as a list adapter typically needs before
    // handing it over.
    return ViewDataBinding.<NormalListItemBinding>inflateInternal(inflater, R.layout.normal_list_item, null, false, component);
  }

  public static NormalListItemBinding bind(@NonNull View view) {
    // Delegates with the default component, so callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NormalListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from normal_list_item and narrows the generic result to
    // this type.
    return (NormalListItemBinding)bind(component, view, R.layout.normal_list_item);
  }
}
