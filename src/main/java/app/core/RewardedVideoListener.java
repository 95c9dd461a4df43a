package app.core;

/**
 * Callbacks for a rewarded video: loaded, failed to load, and watched to its reward.
 */
public interface RewardedVideoListener {

    void onRewardedVideoCompleted();
    void onRewardedVideoLoaded();
    void onRewardedVideoFailedToLoad();

}
