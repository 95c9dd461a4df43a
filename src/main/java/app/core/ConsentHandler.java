package app.core;

/** Applies the user's consent answer to the ad networks. */
public interface ConsentHandler {
    void setConsent(boolean consent, boolean force);
}
