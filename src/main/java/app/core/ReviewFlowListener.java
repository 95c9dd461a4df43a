package app.core;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * When the review request is answered, launches the review flow on the activity if it is still
 * there; the caller's callback runs once the flow ends, or at once when there is nothing to show.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager reviewManager;
    public final WeakReference<Activity> activityRef;
    public final Function0<Unit> onComplete;

    public ReviewFlowListener(ReviewManager reviewManager, WeakReference<Activity> activityRef, Function0<Unit> onComplete) {
        this.reviewManager = reviewManager;
        this.activityRef = activityRef;
        this.onComplete = onComplete;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        Activity activity = activityRef.get();
        if (task.isSuccessful() && activity != null && !activity.isFinishing()) {
            reviewManager.launchReviewFlow(activity, task.getResult()).addOnCompleteListener(flow -> onComplete.invoke());
        } else {
            onComplete.invoke();
        }
    }
}
