/*
 * Binds one sound tile in the mixer list. It shows the sound's icon and title and marks both as
 * selected when the sound's id is in the mixer's selected id list. It shows a download icon and
 * iconNewView depending on the sound's flags and two Boolean LiveData on the main view model.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, derives extra branch bits, and updates only
 * the views whose inputs changed.
 */
package app.core;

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

    public class SoundMixerItemBindingImpl extends SoundMixerItemBinding  {

        /**
         * Pending-change bits: 0x1 to 0x8 are the four observed LiveData (local ids 0 to 3), 0x10
         * the main view model, 0x20 the sound, 0x40 the mixer view model, and 0x80 a full refresh
         * contained in every mask executeBindings tests. Bits from 0x100 upward are set only on
         * the local copy inside executeBindings, to record which branch a sound flag took. The
         * initial -1 is replaced by the constructor's invalidateAll.
         */
        public long mDirtyFlags = -1L;

        public SoundMixerItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View view) {
            // mapBindings collects the five tagged views of the layout into an array by index,
            // with index 0 the root ConstraintLayout.
            this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
        }

        private SoundMixerItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
            // The 4 passed up is the number of LiveData slots, matching local ids 0 to 3 in
            // onFieldChange.
            super(bindingComponent, view, 4, (CircularImageView) bindings[1], (ImageView) bindings[3],
                    (ImageView) bindings[2], (MaterialTextView) bindings[4]);
            // Each bound view's tag is cleared after lookup, and the root is then tagged with this
            // binding by setRootTag.
            this.iconView_.setTag((Object)null);
            ((ConstraintLayout) bindings[0]).setTag((Object)null);
            this.downloadIcon.setTag((Object)null);
            this.iconNewView.setTag((Object)null);
            this.titleView.setTag((Object)null);

            this.setRootTag(view);

            // Marks everything dirty so the first executeBindings fills every view.
            this.invalidateAll();

        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                // 0x80 lies inside every mask tested in executeBindings, so the next pass
                // recomputes and reapplies all views.
                mDirtyFlags = 128;
            }
            requestRebind();

        }

        @Override
        public boolean hasPendingBindings() {
            // Any set bit, including one left by a setter not yet bound, counts as a pending
            // rebind.
            synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable) {
            // Variable ids 4, 7 and 8 go to the view model, sound and mixer view model setters;
            // any other id returns false so the caller knows it was not consumed here, and a value
            // of the wrong type throws ClassCastException.
            boolean variableSet = true;
            if (4 == variableId) {
                setViewModel((MainViewModel) variable);
            }
            else if (7 == variableId) {
                setSound((Sound) variable);
            }
            else if (8 == variableId) {
                setMixerViewModel((MixerViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        @Override
        public void setViewModel(@Nullable MainViewModel ViewModel) {
            // Each setter stores its value, sets its own bit (0x10, 0x20 or 0x40), reports the
            // change under the same id setVariable accepts, then requests a rebind; the LiveData
            // of a new view model are only observed once executeBindings runs.
            this.mViewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        @Override
        public void setSound(@Nullable Sound Sound) {
            this.mSound = Sound;
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        }
        @Override
        public void setMixerViewModel(@Nullable MixerViewModel MixerViewModel) {
            this.mMixerViewModel = MixerViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(8);
            super.requestRebind();
        }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Local ids match the updateLiveDataRegistration calls in executeBindings: 0 is the
            // playing state, 1 the selected ids, 2 the lock icon and 3 the lock visibility.
            // Returning true lets ViewDataBinding schedule a rebind, and an unknown id returns
            // false.
            switch (localFieldId) {
                case 0 :
                    return onChangeMixerViewModelIsPlaying1((LiveData<PlayerState>) object, fieldId);
                case 1 :
                    return onChangeMixerViewModelSelectedIds1((LiveData<List<Long>>) object, fieldId);
                case 2 :
                    return onChangeViewModelLockIconLive1((LiveData<Boolean>) object, fieldId);
                case 3 :
                    return onChangeViewModelLockVisibility1((LiveData<Boolean>) object, fieldId);
            }
            return false;
        }
        private boolean onChangeMixerViewModelIsPlaying1(LiveData<PlayerState> MixerViewModelIsPlaying, int fieldId) {
            // Only field id 0, the LiveData value itself, counts as a change; each of these
            // handlers sets its own bit from 0x1 to 0x8.
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeMixerViewModelSelectedIds1(LiveData<List<Long>> MixerViewModelSelectedIds, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeViewModelLockIconLive1(LiveData<Boolean> ViewModelLockIconLive, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeViewModelLockVisibility1(LiveData<Boolean> ViewModelLockVisibility, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        }

        @Override
        public void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                // Taking and clearing the bits under the lock means changes arriving during this
                // pass set fresh bits for the next one instead of being lost.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            int viewModelRatingThreshold = 0;
            MainViewModel viewModel = mViewModel;
            Sound sound = mSound;
            MixerViewModel mixerViewModel = mMixerViewModel;
            String soundTitleKeySoundTitle = null;
            LiveData<PlayerState> mixerViewModelIsPlaying = null;
            LiveData<Boolean> viewModelLockIconLive = null;
            LiveData<List<Long>> mixerViewModelSelectedIds = null;
            Boolean viewModelLockIconLiveGetValue = null;
            boolean soundIsDownloaded = false;
            boolean soundNotDownloaded = false;
            long soundId = 0L;
            LiveData<Boolean> viewModelLockVisibility = null;
            PlayerState mixerViewModelIsPlayingGetValue = null;
            boolean soundIsPro = false;
            List<Long> mixerViewModelSelectedIdsGetValue = null;
            Boolean viewModelLockVisibilityGetValue = null;
            boolean soundNotPro = false;
            boolean javaLangObjectNullMixerViewModelSelectedIdsMixerViewModelSelectedIdsGetValueContains = false;
            boolean viewModelLockIconOn = false;
            boolean showDownloadIcon = false;
            int iconNewViewVisibility = 0;
            int downloadIconVisibility = 0;
            // 0x90 is the view model bit or full refresh; the threshold stays 0 when viewModel is
            // null.
            if ((dirtyFlags & 0x90L) != 0) {
                if (viewModel != null) {
                    // read viewModel.ratingThreshold
                    viewModelRatingThreshold = viewModel.getRatingThreshold();
                }
            }
            // 0xff covers every input bit. Within it, 0xb8 (download icon inputs), 0xa0 (sound
            // only), 0xb4 (iconNewView inputs) and 0xe3 (selection inputs) decide which sound
            // fields are read. A null sound leaves isDownloaded and isPro false and id 0, so it
            // counts as not downloaded and not pro.
            if ((dirtyFlags & 0xffL) != 0) {
                if((dirtyFlags & 0xb8L) != 0) {
                    if(sound != null) {
                        soundIsDownloaded = sound.isDownloaded;
                    }
                    // read !sound.isDownloaded
                    soundNotDownloaded = !soundIsDownloaded;
                        // 0x200 records not downloaded and 0x100 downloaded; later steps test
                        // these bits instead of rereading the sound.
                        if((dirtyFlags & 0xb8L) != 0) {
                            if(soundNotDownloaded) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                }
                    // read sound.titleKey
                    if ((dirtyFlags & 0xa0L) != 0) {
                        if(sound != null) {
                            soundTitleKeySoundTitle = sound.titleKey;
                        }
                    }
                if((dirtyFlags & 0xb4L) != 0) {
                    if(sound != null) {
                        soundIsPro = sound.isPro;
                    }
                        if((dirtyFlags & 0xb4L) != 0) {
                            // 0x8000 records a pro sound and 0x4000 a non-pro one; only 0x8000
                            // leads to reading the lock icon LiveData.
                            if(soundIsPro) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }
                }
                    // read sound.id
                    if ((dirtyFlags & 0xe3L) != 0) {
                        if(sound != null) {
                            soundId = sound.id;
                        }
                    }
            }

            // The two mixer LiveData are registered under local ids 0 and 1 on each such pass,
            // which routes their later changes to onFieldChange cases 0 and 1.
            if ((dirtyFlags & 0xe3L) != 0) {
                    if (mixerViewModel != null) {
                        // read mixerViewModel.isPlaying
                        mixerViewModelIsPlaying = mixerViewModel.getPlayerState();
                        // read mixerViewModel.selectedIds
                        mixerViewModelSelectedIds = mixerViewModel.getSoundIds();
                    }
                    updateLiveDataRegistration(0, mixerViewModelIsPlaying);
                    updateLiveDataRegistration(1, mixerViewModelSelectedIds);

                    if (mixerViewModelIsPlaying != null) {
                        // read mixerViewModel.isPlaying.getValue()
                        mixerViewModelIsPlayingGetValue = mixerViewModelIsPlaying.getValue();
                    }
                    if (mixerViewModelSelectedIds != null) {
                        // read mixerViewModel.selectedIds.getValue()
                        mixerViewModelSelectedIdsGetValue = mixerViewModelSelectedIds.getValue();
                    }

                    // True only when the selected list exists and contains the sound id boxed to
                    // Long. For example, ids [3, 7] and a sound with id 7 give true, and a null
                    // list gives false.
                    javaLangObjectNullMixerViewModelSelectedIdsMixerViewModelSelectedIdsGetValueContains = !(mixerViewModelSelectedIdsGetValue == null) ? mixerViewModelSelectedIdsGetValue.contains(soundId) : false;
            }
            // Only for sounds not downloaded: 0x800 marks a non-pro sound and 0x400 a pro one, and
            // 0x400 triggers reading the lock visibility LiveData below.
            if((dirtyFlags & 0x200L) != 0) {
                if(sound != null) {
                    soundIsPro = sound.isPro;
                }
                    if((dirtyFlags & 0xb4L) != 0) {
                        if(soundIsPro) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    // read !sound.isPro
                    soundNotPro = !soundIsPro;
                    if((dirtyFlags & 0x200L) != 0) {
                        if(soundNotPro) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
            }
            // 0x8400 means pro (0x8000) or not-downloaded pro (0x400). Each branch reads and
            // registers its LiveData and unboxes the value with safeUnbox, so a null value counts
            // as false.
            if((dirtyFlags & 0x8400L) != 0) {
                if((dirtyFlags & 0x8000L) != 0) {

                        if(viewModel != null) {
                            // read viewModel.lockIconLive
                            viewModelLockIconLive = viewModel.getShowLockIcon();
                        }
                    updateLiveDataRegistration(2, viewModelLockIconLive);


                        if(viewModelLockIconLive != null) {
                            // read viewModel.lockIconLive.getValue()
                            viewModelLockIconLiveGetValue = viewModelLockIconLive.getValue();
                        }
                        viewModelLockIconOn = ViewDataBinding.safeUnbox(viewModelLockIconLiveGetValue);
                }
                if((dirtyFlags & 0x400L) != 0) {

                        if(viewModel != null) {
                            // read viewModel.lockVisibility
                            viewModelLockVisibility = viewModel.getLockVisibility();
                        }
                    updateLiveDataRegistration(3, viewModelLockVisibility);


                        if(viewModelLockVisibility != null) {
                            // read viewModel.lockVisibility.getValue()
                            viewModelLockVisibilityGetValue = viewModelLockVisibility.getValue();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lockVisibility.getValue())
                        showDownloadIcon = ViewDataBinding.safeUnbox(viewModelLockVisibilityGetValue);
                }
            }
            // A not-downloaded non-pro sound shows the download icon, a not-downloaded pro sound
            // follows lockVisibility, and a downloaded sound hides it. For example, a pro sound
            // not yet downloaded with lockVisibility true ends VISIBLE, and the same sound with a
            // null value ends GONE.
            if ((dirtyFlags & 0x200L) != 0) {
                if (soundNotPro) {
                    showDownloadIcon = true;
                }
            }
            else {
                showDownloadIcon = false;
            }
            // iconNewView is VISIBLE only for a pro sound whose lock icon LiveData holds true, and
            // GONE otherwise.
            if ((dirtyFlags & 0xb4L) != 0) {
                // the lock icon only applies to pro sounds
                if (!soundIsPro) {
                    viewModelLockIconOn = false;
                }
                if ((dirtyFlags & 0xb4L) != 0) {
                    dirtyFlags |= viewModelLockIconOn ? 0x2000L : 0x1000L;
                }
                iconNewViewVisibility = viewModelLockIconOn ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xb8L) != 0) {
                // the download icon only applies to sounds that are not downloaded
                if (!soundNotDownloaded) {
                    showDownloadIcon = false;
                }
                if ((dirtyFlags & 0xb8L) != 0) {
                    dirtyFlags |= showDownloadIcon ? 0x20000L : 0x10000L;
                }
                downloadIconVisibility = showDownloadIcon ? View.VISIBLE : View.GONE;
            }

        // Each view is written only when one of its inputs is dirty: icon and title on 0xa0,
        // selection look on 0xe3, download icon on 0xb8, iconNewView image on 0x90 and its
        // visibility on 0xb4, title colour on 0xe2.
        if ((dirtyFlags & 0xa0L) != 0) {
            CircularImageView viewCircularImageView = this.iconView_;
            BindingAdapters.loadSoundIcon(viewCircularImageView, sound);
            BindingAdapters.bindSoundTitle(this.titleView, soundTitleKeySoundTitle);
        }
        if ((dirtyFlags & 0xe3L) != 0) {
            // The selected flag and the current player state, which may be null, go together to
            // the icon adapter.
            BindingAdapters.bindSelectedState(this.iconView_, javaLangObjectNullMixerViewModelSelectedIdsMixerViewModelSelectedIdsGetValueContains, mixerViewModelIsPlayingGetValue);
        }
        if ((dirtyFlags & 0xb8L) != 0) {
            this.downloadIcon.setVisibility(downloadIconVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            DataBindingAdaptersKt.setImageSrc(this.iconNewView, viewModelRatingThreshold);
        }
        if ((dirtyFlags & 0xb4L) != 0) {
            this.iconNewView.setVisibility(iconNewViewVisibility);
        }
        // 0xe2 is 0xe3 without the playing-state bit, so a change in player state alone leaves the
        // title colour untouched.
        if ((dirtyFlags & 0xe2L) != 0) {
            BindingAdapters.bindTitleColor(this.titleView, javaLangObjectNullMixerViewModelSelectedIdsMixerViewModelSelectedIdsGetValueContains);
        }
    }
}
