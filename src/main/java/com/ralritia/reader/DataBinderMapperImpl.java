/*
 * Turns layout resource ids into generated binding objects for four layouts, and layout tags back
 * into resource ids. getDataBinder maps the resource id to a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding class. getLayoutId goes the other way
 * through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. collectDependencies
 * hands back the base adapters mapper so it can be consulted alongside this one.
 */
package com.ralritia.reader;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritia.reader.databinding.ActivityScreenshotsBindingImpl;
import com.ralritia.reader.databinding.ItemDocTypesBindingImpl;
import com.ralritia.reader.databinding.ItemScreenshotsBindingImpl;
import com.ralritia.reader.databinding.ItemsFileViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYSCREENSHOTS = 1;

  private static final int LAYOUT_ITEMDOCTYPES = 2;

  private static final int LAYOUT_ITEMSCREENSHOTS = 3;

  private static final int LAYOUT_ITEMSFILEVIEW = 4;

  /**
   * Keyed by resource id; holds exactly the four layouts registered in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralritia.reader.R.layout.activity_screenshots, LAYOUT_ACTIVITYSCREENSHOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralritia.reader.R.layout.item_doc_types, LAYOUT_ITEMDOCTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralritia.reader.R.layout.item_screenshots, LAYOUT_ITEMSCREENSHOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralritia.reader.R.layout.items_file_view, LAYOUT_ITEMSFILEVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, which skips the switch and ends in the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout variant the view was inflated from, so a view without one
      // cannot be checked and is rejected outright.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSCREENSHOTS: {
          // Example: a root inflated from item_doc_types carries "layout/item_doc_types_0" and
          // gets an ItemDocTypesBindingImpl; any other tag throws with the received value in the
          // message.
          if ("layout/activity_screenshots_0".equals(tag)) {
            return new ActivityScreenshotsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_screenshots is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCTYPES: {
          if ("layout/item_doc_types_0".equals(tag)) {
            return new ItemDocTypesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_doc_types is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCREENSHOTS: {
          if ("layout/item_screenshots_0".equals(tag)) {
            return new ItemScreenshotsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_screenshots is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSFILEVIEW: {
          if ("layout/items_file_view_0".equals(tag)) {
            return new ItemsFileViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for items_file_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once. For a known layout only the first view's tag is
    // checked for null, and none of the four layouts has a multi-view case, so any call that
    // passes the check also ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the latter because the map lookup yields a null
    // Integer.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the only id registered, which maps to
    // "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag; the nested holder fills the map on first
   * use.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_screenshots_0", com.ralritia.reader.R.layout.activity_screenshots);
      sKeys.put("layout/item_doc_types_0", com.ralritia.reader.R.layout.item_doc_types);
      sKeys.put("layout/item_screenshots_0", com.ralritia.reader.R.layout.item_screenshots);
      sKeys.put("layout/items_file_view_0", com.ralritia.reader.R.layout.items_file_view);
    }
  }
}
