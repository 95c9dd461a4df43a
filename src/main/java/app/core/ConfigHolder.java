/*
 * Holds fourteen collaborators, from string flows and campaign caches to impression storage, limit
 * checks and experiment support, as public final fields that are set once in the constructor. Two
 * static helpers stand apart from that state. createDefaultConfig builds a ConfigMessage through
 * its protobuf-lite builder with the value 1. isForegroundTrigger checks for the foreground
 * trigger name.
 */
package app.core;

import androidx.annotation.VisibleForTesting;

import com.google.protobuf.GeneratedMessageLite;

public class ConfigHolder {

  public final EventClock eventClock;
  public final AnalyticsEventStream analyticsStream;
  public final TaskSchedulers taskSchedulers;
  public final CampaignApi campaignApi;
  public final ItemStream itemStream;
  public final CampaignCache campaignCache;
  public final ContextDefaults contextDefaults;
  public final ContextKey contextKey;
  public final ImpressionStore impressionStore;
  public final LimitChecker limitChecker;
  public final CollectionSettings collectionSettings;
  public final ExperimentSupport experimentSupport;
  public final FlowSource<String> primaryStrings;
  public final FlowSource<String> secondaryStrings;

  /**
   * Parameters come in a different order from the field declarations, with the two string flows
   * first, so callers must follow this signature rather than the field list.
   */
  public ConfigHolder(
      FlowSource<String> primaryStrings,
      FlowSource<String> secondaryStrings,
      CampaignCache campaignCache,
      CampaignApi campaignApi,
      EventClock eventClock,
      AnalyticsEventStream analyticsStream,
      TaskSchedulers taskSchedulers,
      ItemStream itemStream,
      ContextDefaults contextDefaults,
      ContextKey contextKey,
      ImpressionStore impressionStore,
      LimitChecker limitChecker,
      CollectionSettings collectionSettings,
      ExperimentSupport experimentSupport) {
    this.primaryStrings = primaryStrings;
    this.secondaryStrings = secondaryStrings;
    this.campaignCache = campaignCache;
    this.campaignApi = campaignApi;
    this.eventClock = eventClock;
    this.analyticsStream = analyticsStream;
    this.taskSchedulers = taskSchedulers;
    this.itemStream = itemStream;
    this.contextDefaults = contextDefaults;
    this.contextKey = contextKey;
    this.impressionStore = impressionStore;
    this.limitChecker = limitChecker;
    this.collectionSettings = collectionSettings;
    this.experimentSupport = experimentSupport;
  }

  /**
   * Builds the default config message with its value set to 1.
   */
  @VisibleForTesting
  public static ConfigMessage createDefaultConfig() {
    GeneratedMessageLite.a builder = ConfigMessage.newBuilder();
    builder.j();
    // The value is written straight into the message held in the builder's b_3 field, between j()
    // and the final h() that returns the built message.
    ConfigMessage.setValue((ConfigMessage) builder.b_3, 1L);
    return (ConfigMessage) builder.h();
  }

  public static boolean isForegroundTrigger(String trigger) {
    // An exact, case-sensitive match: "ON_FOREGROUND" gives true and "on_foreground" gives false.
    // A null trigger throws NullPointerException because equals is called on it.
    return trigger.equals("ON_FOREGROUND");
  }

}
