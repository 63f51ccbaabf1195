/*
 * Maps layout resource ids and view tags to generated binding classes for two layouts,
 * fragment_player and include_player_controllers. getDataBinder turns the layout id into an
 * internal constant, checks the root view's tag and builds the matching binding. getLayoutId goes
 * the other way, from tag to layout id, and convertBrIdToString turns BR ids into property names.
 * The lookup tables are static and filled once in static initializers. collectDependencies adds
 * the base adapters mapper alongside this one.
 */
package com.raltanex.moviesapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltanex.moviesapp.databinding.FragmentPlayerBindingImpl;
import com.raltanex.moviesapp.databinding.IncludePlayerControllersBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTPLAYER = 1;

  private static final int LAYOUT_INCLUDEPLAYERCONTROLLERS = 2;

  /**
   * Maps layout resource id to internal constant. SparseIntArray returns 0 for an absent key, so
   * the internal constants start at 1 and 0 means unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_player_controllers, LAYOUT_INCLUDEPLAYERCONTROLLERS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout is neither of the two handled here, and this mapper returns
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTPLAYER: {
          // A known layout whose root tag differs from this exact literal is an error, not a null
          // result.
          if("layout/fragment_player_0".equals(tag)) {
            return new FragmentPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPLAYERCONTROLLERS: {
          if("layout/include_player_controllers_0".equals(tag)) {
            return new IncludePlayerControllersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_player_controllers is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root variant. The switch is empty, so even a known layout id with a tagged first view
    // ends in null; a missing tag still throws first.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag or an unknown tag both give 0, the same value used for an unknown layout.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 5 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the base adapters mapper to the dependencies this mapper returns.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "controlsVisible");
      sKeys.put(2, "loadingComplete");
      sKeys.put(3, "loaidingNow");
      sKeys.put(4, "playbackImageRes");
      sKeys.put(5, "playerVm");
    }
  }

  /**
   * Inverse of the tag check in getDataBinder; the keys must match those tag literals exactly.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_player_0", com.raltanex.moviesapp.R.layout.fragment_player);
      sKeys.put("layout/include_player_controllers_0", com.raltanex.moviesapp.R.layout.include_player_controllers);
    }
  }
}
