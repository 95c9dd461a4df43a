package app.core;

/**
 * Runs when a dialog button is clicked.
 */
public interface ButtonClickCallback {
    void onButtonClick();
}
