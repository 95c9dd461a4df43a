/*
 * Reads remote configuration values as strings from a RemoteConfigDataSource and turns them into
 * typed settings with built-in defaults. The constructor gives the store an empty MutableLiveData
 * for each known key, fetchConfig asks the store to sync, and each getter reads the current value
 * of its key. A getter falls back to its default when no value is held, and numeric getters also
 * fall back when the text does not parse; three string getters have no default and return null.
 */
package app.core;


import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.lifecycle.MutableLiveData;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RemoteConfig2 implements RemoteConfig {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   public final RemoteConfigDataSource store;

   public RemoteConfig2(RemoteConfigDataSource store) {
      super();
      this.store = store;
      // every key starts with an empty LiveData
      Map defaults = MapsKt.mapOf(new Pair[] {
              new Pair("ad_Network", new MutableLiveData()),
              new Pair("streaming_url", new MutableLiveData()),
              new Pair("rating_days_show", new MutableLiveData()),
              new Pair("rating_open_times", new MutableLiveData()),
              new Pair("subscription_screen", new MutableLiveData()),
              new Pair("ad_banner_size", new MutableLiveData()),
              new Pair("rating_mode", new MutableLiveData()),
              new Pair("ad_show_interstitial", new MutableLiveData()),
              new Pair("ad_show_native", new MutableLiveData()),
              new Pair("ad_show_native_every_index", new MutableLiveData()),
              new Pair("ad_show_native_after_index", new MutableLiveData()),
              new Pair("trial_period_times", new MutableLiveData()),
              new Pair("trial_period_hours", new MutableLiveData()),
              new Pair("preview_screen_style_options", new MutableLiveData()),
              new Pair("display_premium_trial", new MutableLiveData()),
              new Pair("premium_icon", new MutableLiveData()),
              new Pair("dark_mode_onboarding", new MutableLiveData()),
              new Pair("display_app_open_ads", new MutableLiveData()),
              new Pair("display_app_exit_ads", new MutableLiveData()),
              new Pair("community_onboarding_styles", new MutableLiveData()),
              new Pair("community_url", new MutableLiveData()),
              new Pair("community_sync_period", new MutableLiveData()),
              new Pair("community_page_size_limit", new MutableLiveData()
         )
      });
      // Handing the keys over at construction means the store has them before fetchConfig can be
      // called on this instance.
      store.setAttributes(defaults);
   }

   @Override
   public Object fetchConfig(Continuation<? super Unit> continuation) {
      // When the store suspends, the COROUTINE_SUSPENDED marker must be passed up so the caller
      // suspends too; any other result is replaced by Unit, discarding what the sync returned.
      Object result = this.store.syncStrings(continuation);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   @Override
   public boolean isPremiumTrialEnabled() {
      // Boolean.parseBoolean is true only for "true" in any letter case, so a held value such as
      // "1" or "yes" gives false, while no value at all gives true.
      String value = (String)this.store.getString("display_premium_trial").getValue();
      boolean result;
      if (value != null) {
         result = Boolean.parseBoolean(value);
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public boolean isAppOpenAdsEnabled() {
      // Same rule as the premium trial flag: a missing value means enabled, and held text other
      // than true in some case means disabled.
      String value = (String)this.store.getString("display_app_open_ads").getValue();
      boolean result;
      if (value != null) {
         result = Boolean.parseBoolean(value);
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public long getCommunityPageSizeLimit() {
      String value = (String)this.store.getString("community_page_size_limit").getValue();
      long result;
      Long parsed;
      if (value != null) {
         // toLongOrNull yields null for text that is not a whole number, so "20" gives 20 but
         // "20.5" or "abc" gives the default 15.
         parsed = StringsKt.toLongOrNull(value);
         if (parsed != null) {
            result = parsed;
            return result;
         }
      }

      result = 15L;
      return result;
   }

   @Override
   public String getSubscriptionScreen() {
      // Returns null when nothing is held, since no default applies here.
      return (String)this.store.getString("subscription_screen").getValue();
   }

   @Override
   public int getTrialPeriodHours() {
      String value = (String)this.store.getString("trial_period_hours").getValue();
      int result;
      Integer parsed;
      if (value != null) {
         // Example: "48" gives 48, while "two" or no value gives 24; negative text such as "-1"
         // parses and is returned as is.
         parsed = StringsKt.toIntOrNull(value);
         if (parsed != null) {
            result = parsed;
            return result;
         }
      }

      result = 24;
      return result;
   }

   @Override
   public int getPremiumIcon() {
      // Defaults to 0 when absent or unparsable, and a parsed number is returned with no check of
      // its range.
      String value = (String)this.store.getString("premium_icon").getValue();
      int result;
      Integer parsed;
      if (value != null) {
         parsed = StringsKt.toIntOrNull(value);
         if (parsed != null) {
            result = parsed;
            return result;
         }
      }

      result = 0;
      return result;
   }

   @Override
   public String getStreamingUrl() {
      // Only a missing value picks the built-in URL; any held text, even malformed, is returned
      // unchanged.
      String value = (String)this.store.getString("streaming_url").getValue();
      String result = value;
      if (value == null) {
         result = "https://www.media.example/streaming/meditation/";
      }

      return result;
   }

   @Override
   public int getAdBannerSize() {
      // Same parse-or-default pattern with a default of 50; for example "90" gives 90.
      String value = (String)this.store.getString("ad_banner_size").getValue();
      int result;
      Integer parsed;
      if (value != null) {
         parsed = StringsKt.toIntOrNull(value);
         if (parsed != null) {
            result = parsed;
            return result;
         }
      }

      result = 50;
      return result;
   }

   @Override
   public boolean isDarkModeOnboardingEnabled() {
      // Unlike the other flags here, this one defaults to false, so it stays off until the key
      // holds true.
      String value = (String)this.store.getString("dark_mode_onboarding").getValue();
      boolean result;
      if (value != null) {
         result = Boolean.parseBoolean(value);
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public String getPreviewScreenStyleOptions() {
      // Returns the raw text or null; no parsing happens here.
      return (String)this.store.getString("preview_screen_style_options").getValue();
   }

   @Override
   public int getTrialPeriodTimes() {
      // Example: "3" gives 3, while "3 times" fails toIntOrNull and gives the default 5.
      String value = (String)this.store.getString("trial_period_times").getValue();
      int result;
      Integer parsed;
      if (value != null) {
         parsed = StringsKt.toIntOrNull(value);
         if (parsed != null) {
            result = parsed;
            return result;
         }
      }

      result = 5;
      return result;
   }

   @Override
   public String getCommunityUrl() {
      // The built-in URL is used only when no value is held; an empty string is returned as is.
      // It is the community replacement server on this machine (stubs/community/server, see README).
      String value = (String)this.store.getString("community_url").getValue();
      String result = value;
      if (value == null) {
         result = "http://127.0.0.1:8089/";
      }

      return result;
   }

   @Override
   public int getRatingOpenTimes() {
      // Shares the default 5 with getRatingDaysShow and getTrialPeriodTimes, though each reads its
      // own key.
      String value = (String)this.store.getString("rating_open_times").getValue();
      int result;
      Integer parsed;
      if (value != null) {
         parsed = StringsKt.toIntOrNull(value);
         if (parsed != null) {
            result = parsed;
            return result;
         }
      }

      result = 5;
      return result;
   }

   @Override
   public int getRatingDaysShow() {
      String value = (String)this.store.getString("rating_days_show").getValue();
      int result;
      Integer parsed;
      if (value != null) {
         parsed = StringsKt.toIntOrNull(value);
         if (parsed != null) {
            result = parsed;
            return result;
         }
      }

      result = 5;
      return result;
   }

   @Override
   public String getRatingMode() {
      // Any held text is returned as is, and only a missing value yields CUSTOM_DIALOG, so callers
      // must cope with mode names they do not know.
      String value = (String)this.store.getString("rating_mode").getValue();
      String result = value;
      if (value == null) {
         result = "CUSTOM_DIALOG";
      }

      return result;
   }

   @Override
   public String getCommunityOnboardingStyles() {
      return (String)this.store.getString("community_onboarding_styles").getValue();
   }

   @Override
   public boolean isInterstitialAdEnabled() {
      // Defaults to true like the other ad flags here; once a value is held, only text equal to
      // true ignoring case keeps it on.
      String value = (String)this.store.getString("ad_show_interstitial").getValue();
      boolean result;
      if (value != null) {
         result = Boolean.parseBoolean(value);
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public long getCommunitySyncPeriod() {
      String value = (String)this.store.getString("community_sync_period").getValue();
      long result;
      Long parsed;
      if (value != null) {
         // Parsed as a long; for example "12" gives 12, and anything that is not a whole number
         // gives 24.
         parsed = StringsKt.toLongOrNull(value);
         if (parsed != null) {
            result = parsed;
            return result;
         }
      }

      result = 24L;
      return result;
   }

   @Override
   public boolean isAppExitAdsEnabled() {
      String value = (String)this.store.getString("display_app_exit_ads").getValue();
      boolean result;
      if (value != null) {
         result = Boolean.parseBoolean(value);
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Holds no state, and its constructor ignores the marker argument.
    */
   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
