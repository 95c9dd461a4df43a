/*
 * A paging list adapter that shows Mix rows and, for null items, native ad rows. getItemViewType
 * returns 2 for a null item and 1 otherwise. onCreateViewHolder builds an ad holder for 2 and a
 * data-bound mix holder for any other type. onBindViewHolder then fills mix rows through data
 * binding or places an ad view. Row taps, favorite toggles and the more button are all passed to
 * the single MixActionListener, each through a small listener class. One shared bounce animation
 * plays when a favorite toggle changes state.
 */
package app.core;


import kotlin.jvm.internal.DefaultConstructorMarker;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import net.elrilin.relax.sounds.domain.models.Mix;
import net.elrilin.relax.sounds.ui.main.MainViewModel;
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel;

public final class MixerListAdapter extends PagingDataAdapter<Mix, RecyclerView.ViewHolder> {
  public static final Companion Companion = new Companion(null);
  /**
   * A single animation instance shared by every row: it scales from 70% to full size around a
   * point at 70% of the view's width and height, over 500 ms with a bounce.
   */
  public static final ScaleAnimation bounceAnimation;
  public final NativeLoader nativeAdProvider;
  public final LifecycleOwner lifecycleOwner;
  public final MainViewModel mainViewModel;
  public final MixerViewModel mixerViewModel;
  public final MixActionListener favoriteListener;

  static {
    ScaleAnimation animation =
        new ScaleAnimation(
            0.7F, 1.0F, 0.7F, 1.0F,
            Animation.RELATIVE_TO_SELF, 0.7F,
            Animation.RELATIVE_TO_SELF, 0.7F);
    animation.setDuration(500L);
    animation.setInterpolator(new BounceInterpolator());
    bounceAnimation = animation;
  }

  public MixerListAdapter(
      NativeLoader nativeAdProvider,
      LifecycleOwner lifecycleOwner,
      MainViewModel mainViewModel,
      MixerViewModel mixerViewModel,
      MixActionListener favoriteListener) {
    // DiffUtil compares Mix ids and then equality, so only rows whose mix changed are rebound.
    super(MixDiffCallback.INSTANCE);
    this.nativeAdProvider = nativeAdProvider;
    this.lifecycleOwner = lifecycleOwner;
    this.mainViewModel = mainViewModel;
    this.mixerViewModel = mixerViewModel;
    this.favoriteListener = favoriteListener;
    // RecyclerView holds back restoring the saved scroll state until the adapter has items, which
    // matters because pages arrive after creation.
    setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
  }

  // Empty (null) positions are shown as native ads.
  @Override
  public int getItemViewType(int position) {
    return getItem(position) == null ? 2 : 1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Mix item = getItem(position);
    if (holder instanceof MixViewHolder) {
      ItemMixBinding binding = ((MixViewHolder) holder).binding;
      binding.setLifecycleOwner(lifecycleOwner);
      binding.setLifecycle(lifecycleOwner);
      binding.setMix(item);
      binding.setMixerViewModel(mixerViewModel);
      binding.setMainViewModel(mainViewModel);
      // A fresh listener is set on every bind so a recycled row never reports the mix it showed
      // before.
      binding.favoriteToggle.setOnCheckedChangeListener(new FavoriteToggleListener(item, this));
      binding.actionButton.setOnClickListener(new MixActionClickListener(this, item));
      // Applies the binding at once so the row shows the new mix before it is measured and drawn.
      binding.executePendingBindings();
    } else if (holder instanceof NativeAdViewHolder) {
      NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
      // When no container is returned, no ad view is placed, but the upgrade button below is still
      // wired.
      ViewGroup container = adHolder.adContainer.get();
      if (container != null) {
        View adView = adHolder.adProvider.createAdView(container, position);
        // An ad is requested whether or not createAdView returned a view.
        adHolder.adProvider.requestAd(1);
        if (adView != null) {
          // Clears whatever this recycled holder showed before, so only one ad view is ever in the
          // container.
          container.removeAllViews();
          container.addView(adView);
          container.setVisibility(View.VISIBLE);
        }
      }
      View contentView = adHolder.contentView;
      if (contentView != null) {
        Button button =
            (Button) contentView.findViewById(net.elrilin.relax.sounds.R.id.btnUpgradeAction);
        if (button != null) {
          button.setOnClickListener(UpgradeClickListener.INSTANCE);
        }
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any view type other than 2 falls through to a mix row.
    if (viewType == 2) {
      View view =
          LayoutInflater.from(parent.getContext())
              .inflate(net.elrilin.relax.sounds.R.layout.item_native_ad, parent, false);
      // The row fills the list's width and is as tall as its content.
      view.setLayoutParams(
          new RecyclerView.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return new NativeAdViewHolder(view, nativeAdProvider);
    }
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    ItemMixBinding binding = ItemMixBinding.inflate(inflater, parent, false);
    MixViewHolder mixHolder = new MixViewHolder(binding);
    // Set once per holder rather than per bind, because the click resolves its position and item
    // only when it happens.
    binding.getRoot().setOnClickListener(new MixRowClickListener(this, mixHolder));
    return mixHolder;
  }

  public static final class MixDiffCallback extends DiffUtil.ItemCallback<Mix> {
    public static final MixDiffCallback INSTANCE = new MixDiffCallback();

    @Override
    public boolean areContentsTheSame(Mix oldItem, Mix newItem) {
      return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(Mix oldItem, Mix newItem) {
      // Two mixes are the same row when their ids match; areContentsTheSame then decides whether
      // it needs rebinding.
      return oldItem.getId() == newItem.getId();
    }
  }

  public static final class FavoriteToggleListener
      implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public final Mix mix;

    public final MixerListAdapter mixerListAdapter;

    public FavoriteToggleListener(Mix mix, MixerListAdapter mixerListAdapter) {
      super();
      this.mix = mix;
      this.mixerListAdapter = mixerListAdapter;
    }

    @Override
    public void onClick(View v) {}

    /**
     * A mix already marked favorite whose toggle reports checked changes nothing; a change to
     * unchecked plays the bounce and calls onFavoriteClick(mix, false). A null mix never matches,
     * so every change is passed on with a null mix.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      Mix mix = this.mix;
      boolean isMatch = false;
      if (mix != null && mix.isFavorite() == isChecked) {
        isMatch = true;
      }

      // Only react when the state differs from the stored favorite flag.
      if (!isMatch) {
        if (buttonView != null) {
          buttonView.startAnimation(bounceAnimation);
        }
        mixerListAdapter.favoriteListener.onFavoriteClick(this.mix, isChecked);
      }
    }
  }

  /** A row tap: the mix at the holder's position is played or stopped by the listener. */
  public static final class MixRowClickListener implements View.OnClickListener {
    public final MixerListAdapter adapter;
    public final MixViewHolder holder;

    public MixRowClickListener(MixerListAdapter adapter, MixViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
    }

    @Override
    public void onClick(View v) {
      // The position is read when the click happens, so rows shifted by later paging updates still
      // report their current item.
      int position = holder.getAbsoluteAdapterPosition();
      // A holder no longer bound to a position drops the click.
      if (position != RecyclerView.NO_POSITION) {
        adapter.favoriteListener.onItemClick(position, adapter.getItem(position));
      }
    }
  }

  /** The row's "more" button opens the options of its mix. */
  public static final class MixActionClickListener implements View.OnClickListener {
    public final MixerListAdapter adapter;
    public final Mix mix;

    public MixActionClickListener(MixerListAdapter adapter, Mix mix) {
      this.adapter = adapter;
      this.mix = mix;
    }

    @Override
    public void onClick(View v) {
      adapter.favoriteListener.onMoreClick(mix);
    }
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}
  }
}
