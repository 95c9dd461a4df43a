/*
 * Holds the four views of an inflated suggest_item_sound tile and three nullable variable fields,
 * with abstract setters left to a concrete binding. The static inflate method inflates that layout
 * and wraps its root in SoundMixerItemBindingImpl, which passes the views in through the protected
 * constructor. The field names differ from SoundItemBindingBase even though the view types line up
 * one to one.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.domain.models.Sound;
import net.elrilin.relax.sounds.ui.main.MainViewModel;
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel;
import net.elrilin.relax.sounds.utils.CircularImageView;

/**
 * Binding of suggest_item_sound, one tile of the sounds grid; SoundItemBinding is its implementation.
 */
public abstract class SoundMixerItemBinding extends ViewDataBinding {
    @NonNull
    public final CircularImageView iconView_;
    @NonNull
    public final ImageView downloadIcon;
    @NonNull
    public final ImageView iconNewView;
    @NonNull
    public final MaterialTextView titleView;
    @Nullable
    public MainViewModel mViewModel;
    @Nullable
    public Sound mSound;
    @Nullable
    public MixerViewModel mMixerViewModel;

    /**
     * The view arguments are stored as given. localFieldCount tells ViewDataBinding how many
     * observed fields to track.
     */
    protected SoundMixerItemBinding(DataBindingComponent component, View root, int localFieldCount,
            CircularImageView iconView_, ImageView downloadIcon, ImageView iconNewView, MaterialTextView titleView) {
        super(component, root, localFieldCount);
        this.iconView_ = iconView_;
        this.downloadIcon = downloadIcon;
        this.iconNewView = iconNewView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    public abstract void setSound(@Nullable Sound sound);

    public abstract void setMixerViewModel(@Nullable MixerViewModel mixerViewModel);

    @NonNull
    public static SoundMixerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.suggest_item_sound, parent, attachToParent);
        // The default DataBindingComponent is whatever was registered app-wide, possibly null, and
        // it is passed through unchanged.
        return new SoundMixerItemBindingImpl(DataBindingUtil.getDefaultComponent(), root);
    }
}
