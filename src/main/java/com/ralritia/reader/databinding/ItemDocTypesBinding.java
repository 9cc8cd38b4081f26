/*
 * Binding for the item_doc_types layout that exposes its image view and title text as non-null
 * fields. Callers use an inflate overload to create a new view with its binding, optionally under
 * a parent, or a bind overload to wrap an existing view from this layout. The short overloads
 * forward DataBindingUtil's default component to the deprecated long ones.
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

import com.ralritia.reader.R;

public abstract class ItemDocTypesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDoc;

  @NonNull
  public final TextView tvTitle;

  /**
   * The data binding runtime supplies these views after matching them to the layout's ids.
   */
  protected ItemDocTypesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDoc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDoc = ivDoc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemDocTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDocTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and when attachToRoot is false it is used only for layout parameters.
    return ViewDataBinding.<ItemDocTypesBinding>inflateInternal(inflater, R.layout.item_doc_types, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDocTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDocTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, which leaves the caller to add the view.
    return ViewDataBinding.<ItemDocTypesBinding>inflateInternal(inflater, R.layout.item_doc_types, null, false, component);
  }

  public static ItemDocTypesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDocTypesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDocTypesBinding)bind(component, view, R.layout.item_doc_types);
  }
}
