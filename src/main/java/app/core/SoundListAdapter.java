/*
 * Shows the mixer's selected sounds as rows with an icon, a localized title, a pro badge and a
 * volume bar. submitList runs the diff callback, which matches rows by id and rebinds a row when
 * its title key or volume changes. Each bind attaches a new VolumeSeekListener for the bound item.
 * The delete button is wired once, when the holder is created, to RemoveSoundClickListener, which
 * reads this adapter's list and mixerViewModel when it is clicked.
 */
package app.core;


import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.Timer;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.domain.models.Sound;
import net.elrilin.relax.sounds.ui.main.MainViewModel;
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel;
import net.elrilin.relax.sounds.utils.CircularImageView;

/**
 * Lists mixer sounds, diffing them by id, titleKey and volume.
 */
public final class SoundListAdapter extends ListAdapter<Sound, RecyclerView.ViewHolder> {
    /**
     * Passed into every SoundViewHolder this adapter creates.
     */
    public final SoundViewHolder.SoundListener listener;
    public final MainViewModel mainViewModel;
    /**
     * Read by RemoveSoundClickListener to toggle off the sound whose row is deleted.
     */
    public final MixerViewModel mixerViewModel;

    public static final class SoundDiffCallback extends DiffUtil.ItemCallback<Sound> {
        @Override
        public boolean areItemsTheSame(Sound oldItem, Sound newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is the id alone. A sound that keeps its id but changes volume is treated as
            // the same row, so it is rebound in place instead of being removed and inserted again.
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(Sound oldItem, Sound newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // titleKey and volume are compared, so an item whose volume alone changed is rebound.
            return Intrinsics.areEqual(oldItem.titleKey, newItem.titleKey) && oldItem.volume == newItem.volume;
        }
    }

    public SoundListAdapter(SoundViewHolder.SoundListener soundListener, MainViewModel mainViewModel, MixerViewModel mixerViewModel) {
        // ListAdapter uses this callback to compare each submitted list against the one it
        // replaces.
        super(new SoundDiffCallback());
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        Intrinsics.checkNotNullParameter(mixerViewModel, "mixerViewModel");
        this.listener = soundListener;
        this.mainViewModel = mainViewModel;
        this.mixerViewModel = mixerViewModel;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Sound item = getItem(i);
        if (item != null) {
            SoundViewHolder soundViewHolder = (SoundViewHolder) holder;
            BindingAdapters.loadSoundIcon(soundViewHolder.icon, item);
            // The badge shows only for a pro sound when consent is exactly FALSE. A null consent
            // value hides it.
            soundViewHolder.proBadge.setVisibility(item.isPro && Intrinsics.areEqual(soundViewHolder.viewModel.getConsentLiveData().getValue(), Boolean.FALSE) ? View.VISIBLE : View.GONE);
            Context context = soundViewHolder.title.getContext();
            // If no string resource named "sound_name_" + titleKey exists, getIdentifier returns 0
            // and getString throws. That exception is caught and the key is logged, leaving an
            // empty title. For example, titleKey "rain" resolves R.string.sound_name_rain.
            String string = "";
            try {
                string = context.getString(context.getResources().getIdentifier("sound_name_" + item.titleKey, "string", context.getPackageName()));
            } catch (Exception e) {
                Log2.tree.d(item.titleKey);
            }
            // The title is laid out ahead of time with the view's own text metrics, so the result
            // fits this view. A null executor means the library's default executor does the work.
            soundViewHolder.title.setTextFuture(PrecomputedTextCompat.getTextFuture(string, TextViewCompat.getTextMetricsParams(soundViewHolder.title), null));
            SeekBar seekBar = soundViewHolder.volumeBar;
            // The new listener replaces any listener left from the item this recycled row showed
            // before. setProgress runs after it, so the programmatic progress change reaches this
            // item's listener and no stale one.
            seekBar.setOnSeekBarChangeListener(new VolumeSeekListener(item, soundViewHolder));
            seekBar.setProgress(item.volume);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mixer_sound, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // The delete listener keeps the holder and reads its position only at click time. A
        // recycled holder therefore needs no rewiring in onBindViewHolder.
        final SoundViewHolder soundViewHolder = new SoundViewHolder(view, this.listener, this.mainViewModel);
        try {
            ((ImageView) soundViewHolder.itemView.findViewById(R.id.imgDelete)).setOnClickListener(new RemoveSoundClickListener(soundViewHolder, this));
        } catch (Throwable th) {
        }
        return soundViewHolder;
    }

    public static final class SoundViewHolder extends RecyclerView.ViewHolder {
        public static final ViewHolderCompanion Companion = new ViewHolderCompanion(null);
        public final CircularImageView icon;
        public long lastSeekTime;
        public final SoundListener listener;
        public final ImageView proBadge;
        public Timer progressTimer;
        public final MaterialTextView title;
        public final MainViewModel viewModel;
        public final SeekBar volumeBar;

        public interface SoundListener {
            void onSoundChanged(Sound sound, String str);
        }

        public static final class ViewHolderCompanion {
            public ViewHolderCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            }
        }

        /**
         * The views are looked up once here, so each bind reuses them without searching the layout
         * again.
         */
        public SoundViewHolder(View view, SoundListener soundListener, MainViewModel viewModel) {
            super(view);
            Intrinsics.checkNotNullParameter(soundListener, "soundListener");
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            this.listener = soundListener;
            this.viewModel = viewModel;
            this.icon = view.findViewById(R.id.imgSoundIcon);
            this.title = view.findViewById(R.id.txtSoundTitle);
            this.volumeBar = view.findViewById(R.id.volumeBar);
            this.proBadge = view.findViewById(R.id.proVersion);
        }
    }
}
