/*
 * Binds one sound list item: a circular sound image, a title, a lock image and a download image.
 * The inputs are three variables (MainViewModel, Sound, MixerViewModel) and four LiveData values
 * those models expose. Setters and LiveData callbacks only OR bits into dirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits, derives the display values, and
 * touches only views whose input bits are set. Every read and write of the flags happens inside
 * synchronized(this), so concurrent setters cannot lose bits.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import net.elrilin.musicplayer.utils.PlayerState;
import net.elrilin.relax.sounds.domain.models.Sound;
import net.elrilin.relax.sounds.ui.base.DataBindingAdaptersKt;
import net.elrilin.relax.sounds.ui.main.MainViewModel;
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel;
import net.elrilin.relax.sounds.utils.CircularImageView;

public class SoundItemBinding extends SoundItemBindingBase {

    /**
     * Pending-change bits. 0x1 is player state, 0x2 is sound ids, 0x4 is lock icon and 0x8 is lock
     * visibility (the four LiveData values). 0x10 is the view model, 0x20 the sound, 0x40 the
     * mixer model, and 0x80 requests a full rebind. Higher bits are only set on the local copy
     * inside executeBindings. The all-ones start value is replaced when the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    public SoundItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five views out of root into an array, which the private constructor unpacks by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private SoundItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4,
                (CircularImageView) bindings[1],
                (ImageView) bindings[3],
                (ImageView) bindings[2],
                (MaterialTextView) bindings[4]
        );
        this.soundImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.downloadImage.setTag(null);
        this.lockImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Setting 0x80 before the first pass makes every input mask in executeBindings match, so
        // every view is bound once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the all-ones start value.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR. 0x80 alone is enough because it is part of
            // every input mask that executeBindings checks.
            this.dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 goes to setViewModel, 7 to setSound and 8 to setMixerViewModel. These are the same
        // ids the setters pass to notifyPropertyChanged. Any other id changes nothing and returns
        // false.
        if (4 == variableId) {
            setViewModel((MainViewModel) variable);
        } else if (7 == variableId) {
            setSound((Sound) variable);
        } else if (8 == variableId) {
            setMixerViewModel((MixerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        // The stored model is not read until executeBindings runs. Bit 0x10 drives the rating
        // threshold, the lock image and the download image.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setSound(@Nullable Sound Sound) {
        // Bit 0x20 is part of every input mask except 0x90, so a new sound rebinds everything but
        // the lock image source.
        this.mSound = Sound;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setMixerViewModel(@Nullable MixerViewModel MixerViewModel) {
        // Bit 0x40 appears only in the 0xe3 and 0xe2 masks, so a new mixer model rebinds only the
        // selected state and the title color.
        this.mMixerViewModel = MixerViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passes to updateLiveDataRegistration: 0 is
        // player state, 1 sound ids, 2 lock icon and 3 lock visibility. Any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeMixerViewModelPlayerState((androidx.lifecycle.LiveData<PlayerState>) object, fieldId);
            case 1 :
                return onChangeMixerViewModelSoundIds((androidx.lifecycle.LiveData<java.util.List<java.lang.Long>>) object, fieldId);
            case 2 :
                return onChangeViewModelLockIcon((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLockVisibility((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMixerViewModelPlayerState(androidx.lifecycle.LiveData<PlayerState> MixerViewModelPlayerState, int fieldId) {
        // Only fieldId 0 marks a change and returns true. Bit 0x1 is read only by the 0xe3 mask,
        // so a player state change rebinds just the selected state.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMixerViewModelSoundIds(androidx.lifecycle.LiveData<java.util.List<java.lang.Long>> MixerViewModelSoundIds, int fieldId) {
        // Bit 0x2 is in both 0xe3 and 0xe2, so a new id list updates both the selection and the
        // title color.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLockIcon(androidx.lifecycle.LiveData<Boolean> ViewModelLockIcon, int fieldId) {
        // Bit 0x4 appears only in 0xb4, so a lock icon change recomputes only the lock image's
        // visibility.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLockVisibility(androidx.lifecycle.LiveData<Boolean> ViewModelLockVisibility, int fieldId) {
        // Bit 0x8 appears only in 0xb8, so lock visibility affects the download image, not the
        // lock image.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that fires while views are being
        // updated leaves its bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainViewModel ViewModel = this.mViewModel;
        Sound Sound = this.mSound;
        MixerViewModel MixerViewModel = this.mMixerViewModel;
        // The rating threshold is 0 without a view model. It is recomputed only for 0x10 or 0x80
        // and feeds setImageSrc on the lock image.
        int ViewModelRatingThreshold = (dirtyFlags & 0x90L) != 0L && ViewModel != null ? ViewModel.getRatingThreshold() : 0;
        boolean SoundNotDownloaded;
        String SoundTitleKey;
        boolean SoundIsPro;
        long SoundId;
        // 0xff covers every input bit. When none is set, all sound-derived locals fall back to
        // their defaults.
        if ((dirtyFlags & 0xffL) != 0L) {
            long downloadFlags = dirtyFlags & 0xb8L;
            if (downloadFlags != 0L) {
                // A null sound counts as not downloaded. Not downloaded adds derived bit 0x200 and
                // downloaded adds 0x100.
                SoundNotDownloaded = !(Sound != null ? Sound.isDownloaded : false);
                if (downloadFlags != 0L) {
                    if (SoundNotDownloaded) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                SoundNotDownloaded = false;
            }
            // The title key is read only for 0x20 or 0x80.
            SoundTitleKey = (dirtyFlags & 0xa0L) != 0L && Sound != null ? Sound.titleKey : null;
            long proFlags = dirtyFlags & 0xb4L;
            if (proFlags != 0L) {
                if (Sound != null) {
                    // A null sound counts as not pro. A pro sound adds 0x8000, which later allows
                    // the lock icon LiveData to be read. A sound that is not pro adds 0x4000.
                    SoundIsPro = Sound.isPro;
                } else {
                    SoundIsPro = false;
                }
                if (proFlags != 0L) {
                    if (SoundIsPro) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                SoundIsPro = false;
            }
            // A null sound gives id 0, and that id is still looked up in the mixer's id list.
            SoundId = (dirtyFlags & 0xe3L) != 0L && Sound != null ? Sound.id : 0L;
        } else {
            SoundId = 0L;
            SoundIsPro = false;
            SoundNotDownloaded = false;
            SoundTitleKey = null;
        }
        PlayerState MixerViewModelPlayerStateValue;
        boolean ContainsSoundId;
        if ((dirtyFlags & 0xe3L) != 0L) {
            LiveData<PlayerState> MixerViewModelPlayerState;
            LiveData<List<Long>> MixerViewModelSoundIds;
            if (MixerViewModel != null) {
                MixerViewModelPlayerState = MixerViewModel.getPlayerState();
                MixerViewModelSoundIds = MixerViewModel.getSoundIds();
            } else {
                MixerViewModelSoundIds = null;
                MixerViewModelPlayerState = null;
            }
            // Registering slots 0 and 1 on each matching pass routes later value changes to
            // onFieldChange. A null mixer registers null, and the values fall back to null and
            // false.
            updateLiveDataRegistration(0, MixerViewModelPlayerState);
            updateLiveDataRegistration(1, MixerViewModelSoundIds);
            MixerViewModelPlayerStateValue = MixerViewModelPlayerState != null ? MixerViewModelPlayerState.getValue() : null;
            List<Long> MixerViewModelSoundIdsValue;
            if (MixerViewModelSoundIds != null) {
                MixerViewModelSoundIdsValue = MixerViewModelSoundIds.getValue();
            } else {
                MixerViewModelSoundIdsValue = null;
            }
            if (MixerViewModelSoundIdsValue != null) {
                // Example: with ids [3, 7] and a sound whose id is 7, the result is true. The long
                // SoundId is boxed to Long, so contains matches by equals.
                ContainsSoundId = MixerViewModelSoundIdsValue.contains(SoundId);
            } else {
                ContainsSoundId = false;
            }
        } else {
            MixerViewModelPlayerStateValue = null;
            ContainsSoundId = false;
        }
        boolean SoundNotPro;
        // This block runs only for a sound that is not downloaded (0x200). It rereads isPro, then
        // sets 0x800 for a sound that is not pro or 0x400 for a pro one. 0x400 is what lets the
        // lock visibility LiveData decide the download image below.
        if ((dirtyFlags & 0x200L) != 0L) {
            if (Sound != null) {
                SoundIsPro = Sound.isPro;
            }
            if ((dirtyFlags & 0xb4L) != 0L) {
                if (SoundIsPro) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            SoundNotPro = !SoundIsPro;
            if ((dirtyFlags & 0x200L) != 0L) {
                if (SoundNotPro) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            SoundNotPro = false;
        }
        boolean ViewModelLockIconValue;
        int ViewModelLockVisibilityValue;
        // With 0x8000 (a pro sound on a lock-related change), showLockIcon is read and registered
        // in slot 2. With 0x400 (not downloaded and pro), lockVisibility is read and registered in
        // slot 3, with true mapped to 1. safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0x8400L) != 0L) {
            if ((dirtyFlags & 0x8000L) != 0L) {
                LiveData<Boolean> ViewModelLockIcon;
                if (ViewModel != null) {
                    ViewModelLockIcon = ViewModel.getShowLockIcon();
                } else {
                    ViewModelLockIcon = null;
                }
                updateLiveDataRegistration(2, ViewModelLockIcon);
                ViewModelLockIconValue = ViewDataBinding.safeUnbox(ViewModelLockIcon != null ? ViewModelLockIcon.getValue() : null);
            } else {
                ViewModelLockIconValue = false;
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                LiveData<Boolean> ViewModelLockVisibility;
                if (ViewModel != null) {
                    ViewModelLockVisibility = ViewModel.getLockVisibility();
                } else {
                    ViewModelLockVisibility = null;
                }
                updateLiveDataRegistration(3, ViewModelLockVisibility);
                if (ViewDataBinding.safeUnbox(ViewModelLockVisibility != null ? ViewModelLockVisibility.getValue() : null)) {
                    ViewModelLockVisibilityValue = 1;
                } else {
                    ViewModelLockVisibilityValue = 0;
                }
            } else {
                ViewModelLockVisibilityValue = 0;
            }
        } else {
            ViewModelLockVisibilityValue = 0;
            ViewModelLockIconValue = false;
        }
        // Final download flag: a downloaded sound gets 0, a not-downloaded sound that is not pro
        // gets 1, and a not-downloaded pro sound keeps the lockVisibility value.
        if ((dirtyFlags & 0x200L) != 0L) {
            if (SoundNotPro) {
                ViewModelLockVisibilityValue = 1;
            }
        } else {
            ViewModelLockVisibilityValue = 0;
        }
        // The lock image is shown (0, View.VISIBLE) only when the sound is pro and showLockIcon is
        // true, otherwise it is GONE (8). Example: a pro sound with showLockIcon false gives 8.
        long lockImageFlags = dirtyFlags & 0xb4L;
        int LockImageVisibility;
        if (lockImageFlags != 0L) {
            if (!SoundIsPro) {
                ViewModelLockIconValue = false;
            }
            if (lockImageFlags != 0L) {
                dirtyFlags |= ViewModelLockIconValue ? 8192L : 4096L;
            }
            if (!ViewModelLockIconValue) {
                LockImageVisibility = 8;
            } else {
                LockImageVisibility = 0;
            }
        } else {
            LockImageVisibility = 0;
        }
        // The download image is VISIBLE only when the sound is not downloaded and the flag above
        // is 1. Example: a not-downloaded pro sound with lockVisibility false gives 0, so the
        // image is GONE.
        long downloadImageFlags = dirtyFlags & 0xb8L;
        int DownloadImageVisibility;
        if (downloadImageFlags != 0L) {
            if (!SoundNotDownloaded) {
                ViewModelLockVisibilityValue = 0;
            }
            if (downloadImageFlags != 0L) {
                dirtyFlags |= ViewModelLockVisibilityValue != 0 ? 131072L : 65536L;
            }
            if (ViewModelLockVisibilityValue == 0) {
                DownloadImageVisibility = 8;
            } else {
                DownloadImageVisibility = 0;
            }
        } else {
            DownloadImageVisibility = 0;
        }
        // The sound image and title rebind only for 0x20 or 0x80. If no sound is set by then,
        // checkNotNullParameter throws.
        if ((dirtyFlags & 0xa0L) != 0L) {
            CircularImageView SoundImage = this.soundImage;
            Intrinsics.checkNotNullParameter(SoundImage, "view");
            Intrinsics.checkNotNullParameter(Sound, "sound");
            BindingAdapters.loadSoundIcon(SoundImage, Sound);
            BindingAdapters.bindSoundTitle(this.titleText, SoundTitleKey);
        }
        if ((dirtyFlags & 0xe3L) != 0L) {
            // The selection look depends on both the id match and the current player state.
            BindingAdapters.bindSelectedState(this.soundImage, ContainsSoundId, MixerViewModelPlayerStateValue);
        }
        if ((dirtyFlags & 0xb8L) != 0L) {
            this.downloadImage.setVisibility(DownloadImageVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0L) {
            DataBindingAdaptersKt.setImageSrc(this.lockImage, ViewModelRatingThreshold);
        }
        if ((dirtyFlags & 0xb4L) != 0L) {
            this.lockImage.setVisibility(LockImageVisibility);
        }
        // The title color mask leaves out 0x1, so a player state change alone does not recolor the
        // title.
        if ((dirtyFlags & 0xe2L) != 0L) {
            BindingAdapters.bindTitleColor(this.titleText, ContainsSoundId);
        }
    }
}
