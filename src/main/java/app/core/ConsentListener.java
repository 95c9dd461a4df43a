package app.core;

/** Told whether to ask the user for consent: in the EEA, or where the location is unknown. */
public interface ConsentListener {
    void showConsentDialog(boolean show);
}
