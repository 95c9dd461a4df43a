/*
 * One LiveData observer type whose kind, fixed by the chosen constructor, selects which screen
 * reacts to a new value. Kind 0 styles the community onboarding screen, 1 updates the mixer's play
 * menu item, 2 handles the save mix result, and 3 logs and updates the mix player button. target
 * holds that screen. onChanged casts both target and the value to the types its branch expects, so
 * a value of another type throws ClassCastException.
 */
package app.core;


import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt___ArraysKt;

import net.elrilin.musicplayer.utils.PlayerState;
import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.domain.models.CommunityOnboardingScreenStyles;
import net.elrilin.relax.sounds.ui.community.onboarding.CommunityOnboardingFragment;
import net.elrilin.relax.sounds.ui.mixer.MixerFragment;
import net.elrilin.relax.sounds.ui.mixes.edit.SaveMixDialog;
import net.elrilin.relax.sounds.ui.mixes.player.MixPlayerFragment;

public final class ChangeObserver implements Observer {

    /**
     * 0 to 3, set only by the constructors, each of which pairs it with the matching target type.
     */
    public final int kind;
    public final Object target;

    public ChangeObserver(MixPlayerFragment viewModel) {
        this.kind = 3;
        this.target = viewModel;
    }

    public ChangeObserver(SaveMixDialog viewModel) {
        this.kind = 2;
        this.target = viewModel;
    }

    public ChangeObserver(MixerFragment viewModel) {
        this.kind = 1;
        this.target = viewModel;
    }

    public ChangeObserver(CommunityOnboardingFragment viewModel) {
        this.kind = 0;
        this.target = viewModel;
    }

    @Override
    public final void onChanged(java.lang.Object $value) {
        switch (this.kind) {
            case 0:
                CommunityOnboardingScreenStyles it = (CommunityOnboardingScreenStyles) $value;
                CommunityOnboardingFragment this$0 = (CommunityOnboardingFragment) this.target;
                KProperty[] kPropertyArr = CommunityOnboardingFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Copies each color from the new style onto the onboarding views, then sets an
                // icon resolved against the root view's context.
                this$0.getBinding().root.setBackgroundColor(it.getBackgroundColor_2());
                this$0.getBinding().title.setTextColor(it.getTextColor_2());
                ImageView appCompatImageView = this$0.getBinding().icon;
                Context context = this$0.getBinding().root.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                appCompatImageView.setImageResource(it.getImageIcon(context));
                this$0.getBinding().loginButton.setTextColor(it.getLoginButtonTextColor());
                this$0.getBinding().loginButton.setBackgroundColor(it.getLoginButtonBgColor());
                // Reads the feature strings from resources and builds a new adapter from them and
                // the style, replacing any earlier adapter on every change; then the animation
                // plays.
                String[] stringArray = this$0.getResources().getStringArray(R.array.community_features);
                Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray\u2026array.community_features)");
                final CommunityFeaturesAdapter adapter = new CommunityFeaturesAdapter(it, ArraysKt___ArraysKt.O(stringArray));
                this$0.getBinding().featuresList.setAdapter(adapter);
                this$0.getBinding().animationView.playAnimation();
                return;
            case 1:
                PlayerState playerState = (PlayerState) $value;
                final MixerFragment this$02 = (MixerFragment) this.target;
                // This expects the bottom bar menu to contain btnPlay. findItem returns null when it
                // does not.
                MenuItem findItem = this$02.getBinding().bottomNav.getMenu().findItem(R.id.btnPlay);
                int icon;
                // PAUSE shows the play icon and PLAYING the pause icon, so the item offers the
                // opposite action; any other state throws NoWhenBranchMatchedException.
                switch (playerState) {
                    case PAUSE:
                        icon = R.drawable.ic_play;
                        break;
                    case PLAYING:
                        icon = R.drawable.ic_pause;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                findItem.setIcon(icon);
                int title;
                // The title follows the same mapping: PAUSE gives the play text and PLAYING the
                // pause text.
                switch (playerState) {
                    case PAUSE:
                        title = R.string.play;
                        break;
                    case PLAYING:
                        title = R.string.pause;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                findItem.setTitle(title);
                return;
            case 2:
                ListState it2 = (ListState) $value;
                SaveMixDialog this$03 = (SaveMixDialog) this.target;
                SaveMixDialog.Factory factory = SaveMixDialog.Companion;

                // While loading, nothing changes and the dialog stays open.
                if (it2 instanceof ListState.Loading) {
                    return;
                }
                // An error shows the same-name validation message on the input layout and leaves
                // the dialog open for another name.
                if (it2 instanceof ListState.Error) {
                    final TextInputLayout textInputLayout = this$03.getBinding().inputLayout;
                    Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.inputLayout");
                    final String string = this$03.getString(R.string.validation_mix_name_same);
                    this$03.showError(textInputLayout, string);
                } else if (it2 instanceof ListState.Loaded) {
                    // A loaded result dismisses the dialog. Before that it shows the interstitial
                    // only when remote config enables it and the view model's adsEnabled value is
                    // exactly true; null or false skip the ad.
                    RemoteConfig remoteConfig = this$03.remoteConfig;
                    // An unset remoteConfig or interstitialAd throws
                    // UninitializedPropertyAccessException here, so the throw null after it is
                    // never reached.
                    if (remoteConfig == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                        throw null;
                    }
                    if (remoteConfig.isInterstitialAdEnabled() && Intrinsics.areEqual(this$03.getViewModel().adsEnabled.getValue(), (Object) true)) {
                        InterstitialAd interstitialAd = this$03.interstitialAd;
                        if (interstitialAd != null) {
                            interstitialAd.show();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
                            throw null;
                        }
                    }
                    this$03.dismiss();
                }
                return;
            default:
                // Kind 3 arrives here as the default branch.
                PlayerState playerState3 = (PlayerState) $value;
                MixPlayerFragment this$04 = (MixPlayerFragment) this.target;
                KProperty[] kPropertyArr3 = MixPlayerFragment.$$delegatedProperties;
                // Logs every state by name before touching the view.
                Log2 log2 = Log2.INSTANCE;
                StringBuilder sb = new StringBuilder();
                sb.append("MixPlayerFragment player state ");
                sb.append(playerState3.name());
                log2.log(sb.toString());
                // PAUSE shows the play image and clears the playing flag, PLAYING does the
                // reverse, and any other state is only logged.
                switch (playerState3) {
                    case PAUSE:
                        this$04.getBinding().playButton.setImageResource(R.drawable.play_icon);
                        this$04.setPlaying(false);
                        return;
                    case PLAYING:
                        this$04.getBinding().playButton.setImageResource(R.drawable.ic_pause_icon);
                        this$04.setPlaying(true);
                        return;
                    default:
                        return;
                }
        }
    }

}
