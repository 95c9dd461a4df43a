/*
 * Binds one mix row. The title, pro label, favourite state and wallpaper come from the bound Mix,
 * and the playing icon comes from the mixer view model's current mix id. The mix and mixer view
 * model setters set a dirty bit and request a rebind, and executeBindings then redraws the whole
 * row whichever bit is set. The mixer's id LiveData is registered as observed field 0, so a change
 * there reaches onFieldChange and starts another pass. The main view model and lifecycle setters
 * only store the value and notify.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.domain.models.Mix;
import net.elrilin.relax.sounds.ui.main.MainViewModel;
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel;

/**
 * Binding of item_mix. Variables: lifecycle (3), mainViewModel (4), mix (5), mixerViewModel (6).
 * Field 0 observes the id of the mix the mixer plays, to mark the playing row.
 */
public class ItemMixBinding extends ViewDataBinding {
    public final ImageView background;
    public final TextView titleText;
    public final TextView proLabel;
    public final ImageView playingIcon;
    public final CompoundButton favoriteToggle;
    public final ImageButton actionButton;

    @Nullable
    public Mix mMix;
    @Nullable
    public MixerViewModel mMixerViewModel;
    @Nullable
    public MainViewModel mMainViewModel;
    @Nullable
    public LifecycleOwner mLifecycle;
    /**
     * The bits are 0x1 when the observed mix id changed, 0x2 when the mix is set, 0x4 when the
     * mixer view model is set and 0x8 for a full rebind; any nonzero value means a bind is
     * pending.
     */
    private long mDirtyFlags = -1L;

    public ItemMixBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, which holds the mixer's mix id LiveData.
        super(bindingComponent, root, 1);
        this.background = root.findViewById(R.id.background);
        this.titleText = root.findViewById(R.id.titleText);
        this.proLabel = root.findViewById(R.id.proLabel);
        this.playingIcon = root.findViewById(R.id.playingIcon);
        this.favoriteToggle = root.findViewById(R.id.favoriteToggle);
        this.actionButton = root.findViewById(R.id.actionButton);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemMixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so the binding can be built from the detached
        // root; it is added to the parent afterwards only when asked and when a parent exists.
        View root = inflater.inflate(R.layout.item_mix, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ItemMixBinding(null, root);
    }

    public void setMix(@Nullable Mix mix) {
        this.mMix = mix;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setMixerViewModel(@Nullable MixerViewModel mixerViewModel) {
        this.mMixerViewModel = mixerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        this.mMainViewModel = mainViewModel;
        // It is stored and announced as property 4, but nothing is marked dirty, so this alone
        // does not cause a rebind.
        notifyPropertyChanged(4);
    }

    public void setLifecycle(@Nullable LifecycleOwner lifecycle) {
        this.mLifecycle = lifecycle;
        notifyPropertyChanged(3);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 3:
                setLifecycle((LifecycleOwner) variable);
                return true;
            case 4:
                setMainViewModel((MainViewModel) variable);
                return true;
            case 5:
                setMix((Mix) variable);
                return true;
            case 6:
                setMixerViewModel((MixerViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the mix id LiveData; returning true reports the change as handled, so the row
        // is rebound with the new playing id.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        Mix mix = mMix;
        MixerViewModel mixerViewModel = mMixerViewModel;
        // Registering again on every pass moves observation to the current mixer view model's
        // LiveData, and a null view model drops it.
        LiveData<Long> playingMixId = mixerViewModel == null ? null : mixerViewModel.getMixId();
        updateLiveDataRegistration(0, playingMixId);
        Long playingId = playingMixId == null ? null : playingMixId.getValue();

        Context context = getRoot().getContext();
        // With no mix bound, the text, label, toggle and wallpaper keep whatever an earlier bind
        // left.
        if (mix != null) {
            titleText.setText(MixDisplayNameKt.displayName(mix, context));
            proLabel.setVisibility(mix.isPro() ? View.VISIBLE : View.GONE);
            favoriteToggle.setChecked(mix.isFavorite());
            background.setImageResource(MixWallpapers.drawableOf(context, mix.getImageUrl()));
        }
        // The icon shows only when a mix is bound and the mixer reports a playing id that matches
        // the row's mix id; a null view model or an unset id hides it.
        boolean playing = mix != null && playingId != null && playingId == mix.getId();
        playingIcon.setVisibility(playing ? View.VISIBLE : View.GONE);
    }
}
