/*
 * Binding for the item_screenshots row layout, giving non-null access to its image and the
 * RelativeLayout that wraps it. New rows come from an inflate overload, with or without a parent
 * ViewGroup. The bind overloads attach the binding to a view already made from this layout. Both
 * paths use the same layout id and, unless a component is passed, DataBindingUtil's default
 * component.
 */
package com.ralritia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritia.reader.R;

public abstract class ItemScreenshotsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * Stores the two views handed over by the data binding runtime once it has matched them to ids
   * in the layout.
   */
  protected ItemScreenshotsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, RelativeLayout rlMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.rlMain = rlMain;
  }

  @NonNull
  public static ItemScreenshotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, so both produce the same
    // kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScreenshotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScreenshotsBinding>inflateInternal(inflater, R.layout.item_screenshots, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScreenshotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScreenshotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemScreenshotsBinding>inflateInternal(inflater, R.layout.item_screenshots, null, false, component);
  }

  public static ItemScreenshotsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScreenshotsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemScreenshotsBinding)bind(component, view, R.layout.item_screenshots);
  }
}
