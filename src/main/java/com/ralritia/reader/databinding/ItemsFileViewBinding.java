/*
 * Binding for the items_file_view layout, with non-null fields for its image, its enclosing
 * RelativeLayout and its file-name text. The inflate overloads create the view and the binding at
 * once, either under a given parent or with none. The bind overloads wrap an existing view
 * inflated from that layout. Overloads without a component argument pass DataBindingUtil's default
 * component on to the deprecated variants, which call ViewDataBinding with this layout's id.
 */
package com.ralritia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritia.reader.R;

public abstract class ItemsFileViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvFileName;

  /**
   * Called by the data binding runtime with the three views it found in the layout.
   */
  protected ItemsFileViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, RelativeLayout rlMain, TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.rlMain = rlMain;
    this.tvFileName = tvFileName;
  }

  @NonNull
  public static ItemsFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemsFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemsFileViewBinding>inflateInternal(inflater, R.layout.items_file_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemsFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemsFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller decides where the view is added.
    return ViewDataBinding.<ItemsFileViewBinding>inflateInternal(inflater, R.layout.items_file_view, null, false, component);
  }

  public static ItemsFileViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemsFileViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemsFileViewBinding)bind(component, view, R.layout.items_file_view);
  }
}
