/*
 * Maps four native-ad layout resources to their data-binding classes for the data binding
 * framework. getDataBinder turns a layout id into a small internal constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the tag string expected
 * for that layout before building the binding. getLayoutId goes the other way, from a tag string
 * to a layout id, through InnerLayoutIdLookup. Both tables are static and are filled once, when
 * their class is initialized.
 */
package net.elrilin.ads;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.AdNativeBannerBinding;
import app.core.AdNativeViewBinding;
import app.core.AdNativeViewListBinding;
import app.core.LayoutMapFiller;
import app.core.NativeAdBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal constants start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0
   * means "not one of these layouts".
   */
  private static final int LAYOUT_ADADMOBNATIVEBANNER = 1;

  private static final int LAYOUT_ADADMOBNATIVEVIEW = 2;

  private static final int LAYOUT_ADADMOBNATIVEVIEWLIST = 3;

  private static final int LAYOUT_ADADMOBNATIVEVIEWLISTCONSTRAINTOLD = 4;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.elrilin.relax.sounds.R.layout.ad_admob_native_banner, LAYOUT_ADADMOBNATIVEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.elrilin.relax.sounds.R.layout.ad_admob_native_view, LAYOUT_ADADMOBNATIVEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.elrilin.relax.sounds.R.layout.ad_admob_native_view_list, LAYOUT_ADADMOBNATIVEVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.elrilin.relax.sounds.R.layout.ad_admob_native_view_list_constraint_old, LAYOUT_ADADMOBNATIVEVIEWLISTCONSTRAINTOLD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layoutId gives 0 and falls through to return null, while a known layout whose
    // root view has no tag throws instead.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag ending in _0 for its layout. For example,
      // ad_admob_native_view with tag "layout/ad_admob_native_view_0" builds AdNativeViewBinding,
      // and any other tag throws IllegalArgumentException naming the received tag. The fourth
      // layout builds NativeAdBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ADADMOBNATIVEBANNER: {
          if ("layout/ad_admob_native_banner_0".equals(tag)) {
            return new AdNativeBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_admob_native_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ADADMOBNATIVEVIEW: {
          if ("layout/ad_admob_native_view_0".equals(tag)) {
            return new AdNativeViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_admob_native_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ADADMOBNATIVEVIEWLIST: {
          if ("layout/ad_admob_native_view_list_0".equals(tag)) {
            return new AdNativeViewListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_admob_native_view_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADADMOBNATIVEVIEWLISTCONSTRAINTOLD: {
          if ("layout/ad_admob_native_view_list_constraint_old_0".equals(tag)) {
            return new NativeAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_admob_native_view_list_constraint_old is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In this multi-root variant, a null or empty array gives null. For a known layout only the
    // first view's tag is required, and every case that does not throw returns null.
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
    // A null or unknown tag gives 0, the same "no layout" value used by the lookup above.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all". SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The single dependency is the base adapters mapper from the data binding library, which
    // matches the capacity of 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      // Passes sKeys together with each of the four layout ids and its tag string to
      // LayoutMapFiller.putLayoutIds. getLayoutId only reads sKeys, so its answers depend on what
      // this call stores.
      LayoutMapFiller.putLayoutIds(net.elrilin.relax.sounds.R.layout.ad_admob_native_banner, sKeys, "layout/ad_admob_native_banner_0", net.elrilin.relax.sounds.R.layout.ad_admob_native_view, "layout/ad_admob_native_view_0", net.elrilin.relax.sounds.R.layout.ad_admob_native_view_list, "layout/ad_admob_native_view_list_0", net.elrilin.relax.sounds.R.layout.ad_admob_native_view_list_constraint_old, "layout/ad_admob_native_view_list_constraint_old_0");
    }
  }
}
