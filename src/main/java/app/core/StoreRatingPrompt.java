/*
 * Rating helper built on the Play Store. It derives a market link from the package name and can
 * open that link, start the in-app review flow through ReviewManager, or show a rating dialog that
 * receives the link as an argument. The review request completes into a ReviewFlowListener that
 * holds the manager, a weak reference to the activity and the callback, and failures are logged as
 * well.
 */
package app.core;


import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.Objects;

import net.elrilin.relax.sounds.ui.rating.RatingDialog;

public final class StoreRatingPrompt implements InAppRatingManager {
    public static final Companion Companion = new Companion(null);
    public final String storeUrl;
    public final ReviewManager reviewManager;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public StoreRatingPrompt(Context context) {
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
        // The store page is looked up by the release package name
        storeUrl = "market://details?id=" + packageName.replace(".debug", "");
        reviewManager = ReviewManagerFactory.create(context);
    }

    @Override
    public void openStore(Activity activity) {
        AppUtils.openUrl(activity, storeUrl);
    }

    @Override
    public void launchReviewFlow(Activity activity, Function0<Unit> ci) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The weak reference keeps the pending review task from holding the activity alive.
        WeakReference<Activity> reference = new WeakReference<>(activity);
        Task<ReviewInfo> task = reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(reviewManager, reference, ci));
        Log2.Tree logger = Log2.Companion;
        // The completion listener runs on success and failure alike; this listener only adds
        // logging of the failure.
        task.addOnFailureListener(exception -> logger.error(exception));
    }

    @Override
    public void showRatingDialog(FragmentManager fragmentManager) {
        RatingDialog.Companion companion = RatingDialog.Companion;
        String storeUrl = this.storeUrl;
        Objects.requireNonNull(companion);
        Intrinsics.checkNotNullParameter(storeUrl, "storeUrl");
        RatingDialog dialog = new RatingDialog();
        // The store link travels as a fragment argument under storeUrl, and the dialog is shown
        // with the tag dialog_rating.
        Bundle bundle = new Bundle(1);
        bundle.putString("storeUrl", storeUrl);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "dialog_rating");
    }
}
