/*
 * Maps this module's data-binding layouts to their binding classes. A layout resource id is first
 * turned into a small internal number from 1 to 21 through INTERNAL_LAYOUT_ID_LOOKUP. The root
 * view's tag is then checked against the expected "layout/<name>_0" string, and only then is the
 * matching binding built. LayoutIds gives the reverse path from tag to resource id, BrIds names
 * the bindable variable ids, and collectDependencies lists the other mappers for layouts this one
 * does not know. The tables and the switch must be kept in step when a layout is added or removed.
 */
package net.elrilin.relax.sounds;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.AlarmBinding;
import app.core.AlarmItemBinding;
import app.core.AlarmMixItemBinding;
import app.core.AlarmMixesDialogBinding;
import app.core.AlarmRingActivityBinding;
import app.core.CommunityLoginFragmentBinding;
import app.core.CommunityRegisterFragmentBinding;
import app.core.ForgotPasswordFragmentBinding;
import app.core.ItemMixBinding;
import app.core.MixBackgroundItemBinding;
import app.core.MixBackgroundPickerBinding;
import app.core.MixSaveDialogBinding;
import app.core.MixerBinding;
import app.core.PremiumBannerBinding;
import app.core.PremiumBannerLayoutBinding;
import app.core.SoundItemBinding;
import app.core.SoundMixerItemBindingImpl;
import app.core.StatusTextBinding;
import app.core.TimerDialogBinding;
import app.core.TimerMixerBinding;
import app.core.UsernameBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ALARMDIALOG = 2;

  private static final int LAYOUT_ALARMITEM = 3;

  private static final int LAYOUT_ALARMMIXCATEGORYITEM = 4;

  private static final int LAYOUT_ALARMMIXITEM = 5;

  private static final int LAYOUT_ALARMMIXESDIALOG = 6;

  private static final int LAYOUT_ALARMRINGACTIVITY = 7;

  private static final int LAYOUT_COMMUNITYLOGINFRAGMENT = 8;

  private static final int LAYOUT_COMMUNITYMANAGEUSERNAMEFRAGMENT = 9;

  private static final int LAYOUT_COMMUNITYREGISTERFRAGMENT = 10;

  private static final int LAYOUT_FORGOTPASSWORDFRAGMENT = 11;

  private static final int LAYOUT_ITEMMIX = 12;

  private static final int LAYOUT_ITEMSOUND = 13;

  private static final int LAYOUT_MIXBACKGROUNDITEM = 14;

  private static final int LAYOUT_MIXBACKGROUNDPICKER = 15;

  private static final int LAYOUT_MIXSAVEDIALOG = 16;

  private static final int LAYOUT_PREMIUMBANNER = 17;

  private static final int LAYOUT_PREMIUMNATIVEADS = 18;

  private static final int LAYOUT_SUGGESTITEMSOUND = 19;

  private static final int LAYOUT_TIMERCUSTOMDIALOG = 20;

  /**
   * The last number, 21, equals the count of layouts and the capacity given to both lookup tables
   * below.
   */
  private static final int LAYOUT_TIMERDIALOG = 21;

  /**
   * Sized for the 21 layouts below; each key is an R.layout id and each value one of the numbers
   * above.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // For example, R.layout.activity_main maps to 1, so getDataBinder for that id reaches the
    // first case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_dialog, LAYOUT_ALARMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_item, LAYOUT_ALARMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_mix_category_item, LAYOUT_ALARMMIXCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_mix_item, LAYOUT_ALARMMIXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_mixes_dialog, LAYOUT_ALARMMIXESDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_ring_activity, LAYOUT_ALARMRINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_login_fragment, LAYOUT_COMMUNITYLOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_manage_username_fragment, LAYOUT_COMMUNITYMANAGEUSERNAMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_register_fragment, LAYOUT_COMMUNITYREGISTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forgot_password_fragment, LAYOUT_FORGOTPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mix, LAYOUT_ITEMMIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sound, LAYOUT_ITEMSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mix_background_item, LAYOUT_MIXBACKGROUNDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mix_background_picker, LAYOUT_MIXBACKGROUNDPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mix_save_dialog, LAYOUT_MIXSAVEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_banner, LAYOUT_PREMIUMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_native_ads, LAYOUT_PREMIUMNATIVEADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggest_item_sound, LAYOUT_SUGGESTITEMSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timer_custom_dialog, LAYOUT_TIMERCUSTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timer_dialog, LAYOUT_TIMERDIALOG);
  }

  /**
   * Builds the binding for a single inflated root view. It returns null when the id is not one of
   * this module's layouts and throws RuntimeException when the view has no tag. When the tag does
   * not match the layout's expected string, it throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is compared with String.equals, so a tag that is not a String fails every case.
      final Object tag = view.getTag();
      if(tag == null) {
        // Raised before the switch, so every case below can compare a non-null tag.
        throw new RuntimeException("view must have a tag");
      }
      // Trace: for R.layout.item_mix the lookup gives 12, the tag must equal "layout/item_mix_0",
      // and an ItemMixBinding wrapping the view is returned.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // The binding class name differs from the layout name here; only this switch ties the
            // two together.
            return new MixerBinding(component, view);
          }
          // Only the "_0" variant tag is accepted; any other tag ends here, with the received
          // value in the message.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ALARMDIALOG: {
          if ("layout/alarm_dialog_0".equals(tag)) {
            return new AlarmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for alarm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ALARMITEM: {
          if ("layout/alarm_item_0".equals(tag)) {
            // Every case has the same shape: one accepted tag, one binding class, and otherwise an
            // exception; no case falls through to the next.
            return new AlarmItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for alarm_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ALARMMIXCATEGORYITEM: {
          if ("layout/alarm_mix_category_item_0".equals(tag)) {
            return new StatusTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for alarm_mix_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ALARMMIXITEM: {
          if ("layout/alarm_mix_item_0".equals(tag)) {
            return new AlarmMixItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for alarm_mix_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ALARMMIXESDIALOG: {
          if ("layout/alarm_mixes_dialog_0".equals(tag)) {
            return new AlarmMixesDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for alarm_mixes_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ALARMRINGACTIVITY: {
          if ("layout/alarm_ring_activity_0".equals(tag)) {
            return new AlarmRingActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for alarm_ring_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYLOGINFRAGMENT: {
          if ("layout/community_login_fragment_0".equals(tag)) {
            return new CommunityLoginFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for community_login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYMANAGEUSERNAMEFRAGMENT: {
          if ("layout/community_manage_username_fragment_0".equals(tag)) {
            // The binding class for a layout is chosen only in this switch; LayoutIds and the
            // lookup table hold resource ids, not classes.
            return new UsernameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for community_manage_username_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYREGISTERFRAGMENT: {
          if ("layout/community_register_fragment_0".equals(tag)) {
            return new CommunityRegisterFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for community_register_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FORGOTPASSWORDFRAGMENT: {
          if ("layout/forgot_password_fragment_0".equals(tag)) {
            return new ForgotPasswordFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for forgot_password_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMIX: {
          if ("layout/item_mix_0".equals(tag)) {
            return new ItemMixBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mix is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSOUND: {
          if ("layout/item_sound_0".equals(tag)) {
            return new SoundItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXBACKGROUNDITEM: {
          if ("layout/mix_background_item_0".equals(tag)) {
            return new MixBackgroundItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mix_background_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXBACKGROUNDPICKER: {
          if ("layout/mix_background_picker_0".equals(tag)) {
            return new MixBackgroundPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mix_background_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXSAVEDIALOG: {
          if ("layout/mix_save_dialog_0".equals(tag)) {
            return new MixSaveDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mix_save_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PREMIUMBANNER: {
          if ("layout/premium_banner_0".equals(tag)) {
            // The names cross here: premium_banner uses PremiumBannerLayoutBinding, while
            // premium_native_ads, below, uses PremiumBannerBinding, so renaming either class must
            // follow the layout, not the class name.
            return new PremiumBannerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for premium_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_PREMIUMNATIVEADS: {
          if ("layout/premium_native_ads_0".equals(tag)) {
            return new PremiumBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for premium_native_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_SUGGESTITEMSOUND: {
          if ("layout/suggest_item_sound_0".equals(tag)) {
            return new SoundMixerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for suggest_item_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMERCUSTOMDIALOG: {
          if ("layout/timer_custom_dialog_0".equals(tag)) {
            return new TimerMixerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for timer_custom_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMERDIALOG: {
          if ("layout/timer_dialog_0".equals(tag)) {
            // This is the last case; a number with no case here would fall out of the switch and
            // return null below.
            return new TimerDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for timer_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since each of the 21 known
    // numbers either returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its R.layout id: "layout/timer_dialog_0" gives
   * R.layout.timer_dialog, and a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Keys are compared with String.equals, so the tag must match exactly, including the "_0"
    // suffix.
    Integer tmpVal = LayoutIds.LAYOUT_TAGS.get(tag);
    // Unboxing is guarded, because a missing key returns null and unboxing null would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIds.BR_NAMES.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the data-binding library's base adapters mapper and the mapper of the net.elrilin.ads
    // package, whose layouts this class does not list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new net.elrilin.ads.DataBinderMapperImpl());
    return result;
  }

  /**
   * Multi-root variant for merge layouts. None of this module's layouts has a case here, so it
   * returns null for every input, after throwing RuntimeException if a known layout's first view
   * has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Check if this is a known {@code <merge>} layout.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // Same null-tag rule as the single-view method, applied only to the first view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Names of bindable variable ids, keyed by the id: 0 is "_all", and the other eight names sit at
   * 1 to 8 in alphabetical order.
   */
  public static class BrIds {
    public static final SparseArray<String> BR_NAMES = new SparseArray<String>(9);

    static {
      BR_NAMES.put(0, "_all");
      BR_NAMES.put(1, "alarmMixViewModel");
      BR_NAMES.put(2, "item");
      BR_NAMES.put(3, "lifecycle");
      BR_NAMES.put(4, "mainViewModel");
      BR_NAMES.put(5, "mix");
      BR_NAMES.put(6, "mixerViewModel");
      BR_NAMES.put(7, "sound");
      BR_NAMES.put(8, "viewModel");
    }
  }

  /**
   * Tag-to-R.layout-id table used by getLayoutId, holding the same 21 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP; each tag is the layout name written as "layout/<name>_0".
   */
  public static class LayoutIds {
    public static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<String, Integer>(21);

    static {
      // Example: a view tagged "layout/activity_main_0" resolves to R.layout.activity_main, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns into 1.
      LAYOUT_TAGS.put("layout/activity_main_0", R.layout.activity_main);
      LAYOUT_TAGS.put("layout/alarm_dialog_0", R.layout.alarm_dialog);
      LAYOUT_TAGS.put("layout/alarm_item_0", R.layout.alarm_item);
      LAYOUT_TAGS.put("layout/alarm_mix_category_item_0", R.layout.alarm_mix_category_item);
      LAYOUT_TAGS.put("layout/alarm_mix_item_0", R.layout.alarm_mix_item);
      LAYOUT_TAGS.put("layout/alarm_mixes_dialog_0", R.layout.alarm_mixes_dialog);
      LAYOUT_TAGS.put("layout/alarm_ring_activity_0", R.layout.alarm_ring_activity);
      LAYOUT_TAGS.put("layout/community_login_fragment_0", R.layout.community_login_fragment);
      LAYOUT_TAGS.put("layout/community_manage_username_fragment_0", R.layout.community_manage_username_fragment);
      LAYOUT_TAGS.put("layout/community_register_fragment_0", R.layout.community_register_fragment);
      LAYOUT_TAGS.put("layout/forgot_password_fragment_0", R.layout.forgot_password_fragment);
      LAYOUT_TAGS.put("layout/item_mix_0", R.layout.item_mix);
      LAYOUT_TAGS.put("layout/item_sound_0", R.layout.item_sound);
      LAYOUT_TAGS.put("layout/mix_background_item_0", R.layout.mix_background_item);
      LAYOUT_TAGS.put("layout/mix_background_picker_0", R.layout.mix_background_picker);
      LAYOUT_TAGS.put("layout/mix_save_dialog_0", R.layout.mix_save_dialog);
      LAYOUT_TAGS.put("layout/premium_banner_0", R.layout.premium_banner);
      LAYOUT_TAGS.put("layout/premium_native_ads_0", R.layout.premium_native_ads);
      LAYOUT_TAGS.put("layout/suggest_item_sound_0", R.layout.suggest_item_sound);
      LAYOUT_TAGS.put("layout/timer_custom_dialog_0", R.layout.timer_custom_dialog);
      LAYOUT_TAGS.put("layout/timer_dialog_0", R.layout.timer_dialog);
    }
  }
}
