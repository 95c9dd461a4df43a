package app.core;

/**
 * Callbacks for the three stages of a rewarded video: shown, completed and dismissed.
 */
public interface RewardedVideoListener {

    void onRewardedVideoCompleted();
    void onRewardedVideoDismissed();
    void onRewardedVideoShown();

}
