/*
 * Resolves binding requests for the launch screen's single layout: a layout id or root tag maps to
 * ActivityStartBindingImpl. Anything else yields null or 0, so DataBindingUtil can try the
 * screencapturecore mapper that collectDependencies lists.
 */
package com.dravetix.screenrecording;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravetix.screenrecording.databinding.ActivityStartBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the app shell's layouts to their binding classes; the feature module's mapper covers the
 * rest.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYSTART = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so only the layout put in the static block
    // passes the > 0 test; any other id returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A root inflated from this layout carries this tag; any other tag throws rather than
      // binding the wrong view tree.
      if ("layout/activity_start_0".equals(tag)) {
        return new ActivityStartBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No merge layouts here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse lookup from a root's tag; an unknown tag gives 0.
    return "layout/activity_start_0".equals(tag) ? R.layout.activity_start : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.dravetix.screencapturecore.DataBinderMapperImpl());
    return result;
  }
}
