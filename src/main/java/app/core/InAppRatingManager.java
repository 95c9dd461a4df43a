package app.core;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks for a rating: the app's own rating dialog, the store's in-app review, or the store page.
 */
public interface InAppRatingManager {
    void openStore(Activity activity);

    void launchReviewFlow(Activity activity, Function0<Unit> onComplete);

    void showRatingDialog(FragmentManager fragmentManager);

    default void showRatingDialog(Activity activity) {
        showRatingDialog(((FragmentActivity) activity).getSupportFragmentManager());
    }
}
