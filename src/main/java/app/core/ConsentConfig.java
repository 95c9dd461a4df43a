package app.core;

/** Which ad networks take the consent answer, and the publisher whose consent is asked. */
public class ConsentConfig {
    public final String publisherId;
    public final boolean admobEnabled;
    public final boolean myTargetEnabled;

    public ConsentConfig(String publisherId, boolean admobEnabled, boolean myTargetEnabled) {
        this.publisherId = publisherId;
        this.admobEnabled = admobEnabled;
        this.myTargetEnabled = myTargetEnabled;
    }
}
