package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.Objects;

import net.elrilin.relax.sounds.ui.rating.RatingDialog;

public final class StoreRatingPrompt implements InAppRatingManager {
    public static final Companion Companion = new Companion(null);
    public final String storeUrl;
    public final TaskCompletion reviewManager;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public StoreRatingPrompt(Context context) {
        String packageName = context.getPackageName();
        Intrinsics.d(packageName, "context.packageName");
        // The store page is looked up by the release package name
        storeUrl = StringConcat3.concat("market://details?id=", Strings.replace(packageName, ".debug", "", false, 4));
        reviewManager = new TaskCompletion(context, 29);
    }

    @Override
    public void openStore(Activity activity) {
        AppUtils.openUrl(activity, storeUrl);
    }

    @Override
    public void requestReview(Activity activity, NoArgFunction<Unit> ci) {
        Intrinsics.e(activity, "activity");
        TaskCompletion taskCompletion = reviewManager;
        Objects.requireNonNull(taskCompletion);
        // Held weakly so a pending review flow does not keep the activity alive.
        WeakReference reference = new WeakReference<>(activity);
        ReviewTask task = ((ReviewClient) taskCompletion.delegate).requestFlow().addOnCompleteListener(new ReviewFlowListener(taskCompletion, reference, ci));
        AppLog.Companion logger = AppLog.Companion;
        // Failures are only logged. Completion, and so ci, is handled by ReviewFlowListener.
        task.addOnFailureListener(exception -> logger.error(exception));
    }

    @Override
    public void showRatingDialog(FragmentManager fragmentManager) {
        RatingDialog.Companion companion = RatingDialog.Companion;
        String storeUrl = this.storeUrl;
        Objects.requireNonNull(companion);
        Intrinsics.e(storeUrl, "storeUrl");
        RatingDialog dialog = new RatingDialog();
        // The URL goes through fragment arguments, which are restored when the dialog is
        // recreated.
        Bundle bundle = new Bundle(1);
        bundle.putString("storeUrl", storeUrl);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "dialog_rating");
    }
}
