/*
 * Typed binding for the activity_screenshots layout, holding non-null references to its back icon,
 * file list, swipe-refresh container, empty-result text and title. The inflate overloads build the
 * view tree and the binding together, and the bind overloads wrap a view already inflated from
 * that layout. Overloads without a component argument forward DataBindingUtil's default component
 * to the deprecated ones. As a result, every path ends in ViewDataBinding.inflateInternal or bind
 * with this layout's id.
 */
package com.ralritia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.reader.R;

public abstract class ActivityScreenshotsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the views the data binding runtime found in the layout, and passes the component,
   * root view and local field count on to ViewDataBinding.
   */
  protected ActivityScreenshotsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RecyclerView rvFileList, SwipeRefreshLayout swipeRefresh,
      TextView tvNoResult, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvFileList = rvFileList;
    this.swipeRefresh = swipeRefresh;
    this.tvNoResult = tvNoResult;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityScreenshotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScreenshotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScreenshotsBinding>inflateInternal(inflater, R.layout.activity_screenshots, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScreenshotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScreenshotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's layout parameters from the XML are not applied.
    return ViewDataBinding.<ActivityScreenshotsBinding>inflateInternal(inflater, R.layout.activity_screenshots, null, false, component);
  }

  public static ActivityScreenshotsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScreenshotsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScreenshotsBinding)bind(component, view, R.layout.activity_screenshots);
  }
}
