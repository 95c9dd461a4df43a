/*
 * Holds the four views of an inflated sound tile and three nullable variable fields, with abstract
 * setters that the concrete binding implements. The static inflate method inflates the layout and
 * hands its root to SoundItemBinding, which passes the views in through this constructor. Callers
 * read the view references straight from the final fields rather than looking them up.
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
 * Binding of item_sound, one tile of the sounds grid; SoundItemBinding is its implementation.
 */
public abstract class SoundItemBindingBase extends ViewDataBinding {
    @NonNull
    public final CircularImageView soundImage;
    @NonNull
    public final ImageView downloadImage;
    @NonNull
    public final ImageView lockImage;
    @NonNull
    public final MaterialTextView titleText;
    @Nullable
    public MainViewModel mViewModel;
    @Nullable
    public Sound mSound;
    @Nullable
    public MixerViewModel mMixerViewModel;

    /**
     * localFieldCount goes to ViewDataBinding, which tracks that many observed fields. The four
     * views arrive already resolved by the subclass.
     */
    protected SoundItemBindingBase(DataBindingComponent component, View root, int localFieldCount,
            CircularImageView soundImage, ImageView downloadImage, ImageView lockImage, MaterialTextView titleText) {
        super(component, root, localFieldCount);
        this.soundImage = soundImage;
        this.downloadImage = downloadImage;
        this.lockImage = lockImage;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    public abstract void setSound(@Nullable Sound sound);

    public abstract void setMixerViewModel(@Nullable MixerViewModel mixerViewModel);

    @NonNull
    public static SoundItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sound, parent, attachToParent);
        // getDefaultComponent returns whatever component was registered app-wide, or null if none
        // was, and that value is passed on unchanged.
        return new SoundItemBinding(DataBindingUtil.getDefaultComponent(), root);
    }
}
