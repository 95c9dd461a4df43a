/*
 * One View.OnClickListener shared by six screens: each constructor fixes a kind code from 0 to 5
 * and stores the two objects its handler needs, and onClick switches on that code. The handlers
 * forward an ad item click, jump a community or sound pager to a tapped tab, remove a sound row
 * while toggling it in the mixer, report a mix tap, or pass a purchase row to an item listener.
 * Because target and argument are typed Object, the constructor used decides which casts in
 * onClick succeed.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt___CollectionsKt;

import net.elrilin.relax.sounds.domain.models.Mix;
import net.elrilin.relax.sounds.domain.models.Sound;
import net.elrilin.relax.sounds.ui.community.pager.CommunityPagerFragment;
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel;
import net.elrilin.relax.sounds.ui.sounds.pager.SoundViewPagerFragment;

/**
 * Shared click listener for several screens; {@code kind} selects the handler
 * and {@code target} / {@code argument} carry what that handler needs.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    /**
     * Set only by the constructors: 0 ad item, 1 community tab, 2 sound row, 3 mix, 4 purchase
     * row, 5 sound pager tab.
     */
    public final  int kind;

    public ViewClickListener(com.my.target.eg adController, com.my.target.cd adItem) {
        this.kind = 0;
        this.target = adController;
        this.argument = adItem;
    }
        public ViewClickListener(CommunityPagerFragment communityPagerFragment, TabLayout.Tab tab) {
        this.kind = 1;
        this.target = communityPagerFragment;
        this.argument = tab;
    }
        public ViewClickListener(SoundListAdapter.SoundViewHolder soundViewHolder, SoundListAdapter soundListAdapter) {
        this.kind = 2;
        this.target = soundViewHolder;
        this.argument = soundListAdapter;
    }

        public ViewClickListener(MixerListAdapter mixerListAdapter, Mix mix) {
        this.kind = 3;
        this.target = mixerListAdapter;
        this.argument = mix;
    }

        public ViewClickListener(ItemViewHolder itemViewHolder, ItemListAdapter itemListAdapter) {
        this.kind = 4;
        this.target = itemViewHolder;
        this.argument = itemListAdapter;
    }
        public ViewClickListener(SoundViewPagerFragment soundViewPagerFragment, TabLayout.Tab tab) {
        this.kind = 5;
        this.target = soundViewPagerFragment;
        this.argument = tab;
    }



        @Override
        public void onClick(View view) {
        // Any code outside 0 to 4 falls to the default branch, which assumes a sound pager
        // fragment and a tab; only the kind-5 constructor stores those.
        switch (this.kind) {
            // The ad item and the clicked view's context are forwarded, together with a null
            // argument; the view itself is not.
            case 0:
                ((com.my.target.eg) this.target).a.b((com.my.target.cd) this.argument, null, view.getContext());
                return;
            case 1:
                CommunityPagerFragment communityPagerFragment = (CommunityPagerFragment) this.target;
                TabLayout.Tab communityTab = (TabLayout.Tab) this.argument;
                DelegatedProperty[] communityProperties = CommunityPagerFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(communityPagerFragment, "this$0");
                Intrinsics.checkNotNullParameter(communityTab, "$tab");
                // The tab position is used directly as the page index, and false switches pages
                // without the smooth-scroll animation.
                communityPagerFragment.getBinding().viewPager.setCurrentItem(communityTab.getPosition(), false);
                return;
            case 2:
                SoundListAdapter.SoundViewHolder soundViewHolder = (SoundListAdapter.SoundViewHolder) this.target;
                SoundListAdapter soundListAdapter = (SoundListAdapter) this.argument;
                Intrinsics.checkNotNullParameter(soundViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(soundListAdapter, "$this_runCatching");
                // A holder no longer bound to a row reports -1 (RecyclerView.NO_POSITION); the
                // click is then ignored rather than indexing the list with -1.
                if (-1 != soundViewHolder.getAbsoluteAdapterPosition()) {
                    List<Sound> list = soundListAdapter.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(list, "currentList");
                    // The current list is copied and only the copy is edited, then submitted as a
                    // new list so the adapter can diff old against new.
                    List mutableList = CollectionsKt___CollectionsKt.toMutableList(list);
                    Sound sound = (Sound) soundListAdapter.getCurrentList().get(soundViewHolder.getAbsoluteAdapterPosition());
                    MixerViewModel mixerViewModel = soundListAdapter.mixerViewModel;
                    Intrinsics.checkNotNullExpressionValue(sound, "item");
                    // The sound is toggled in the mixer before its row is removed; remove drops
                    // only the first equal element, so a duplicate sound would keep one row.
                    mixerViewModel.toggleSelectedSound(sound);
                    ((ArrayList) mutableList).remove(sound);
                    soundListAdapter.submitList(mutableList);
                    return;
                }
                return;
            case 3:
                MixerListAdapter mixerListAdapter = (MixerListAdapter) this.target;
                Mix mix = (Mix) this.argument;
                MixerListAdapter.Companion companion = MixerListAdapter.Companion;
                Intrinsics.checkNotNullParameter(mixerListAdapter, "this$0");
                // Reports the mix captured when the listener was built, not one re-read from the
                // adapter at click time.
                mixerListAdapter.favoriteListener.onMixClicked(mix);
                return;
            case 4:
                ItemViewHolder itemViewHolder = (ItemViewHolder) this.target;
                ItemListAdapter itemListAdapter = (ItemListAdapter) this.argument;
                Intrinsics.checkNotNullParameter(itemViewHolder, "$this_apply");
                Intrinsics.checkNotNullParameter(itemListAdapter, "this$0");
                // Same -1 guard as the sound row; the position is then read again for both the
                // item lookup and the callback, which also receives the clicked view.
                if (itemViewHolder.getAbsoluteAdapterPosition() != -1) {
                    PurchaseDetails purchaseDetails = (PurchaseDetails) itemListAdapter.getItem(itemViewHolder.getAbsoluteAdapterPosition());
                    ItemClickListener clickListener = itemListAdapter.listener;
                    int absoluteAdapterPosition = itemViewHolder.getAbsoluteAdapterPosition();
                    Intrinsics.checkNotNullExpressionValue(purchaseDetails, "item");
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    clickListener.onItemClick(absoluteAdapterPosition, purchaseDetails, view);
                    return;
                }
                return;
            default:
                SoundViewPagerFragment soundViewPagerFragment = (SoundViewPagerFragment) this.target;
                TabLayout.Tab soundTab = (TabLayout.Tab) this.argument;
                DelegatedProperty[] soundProperties = SoundViewPagerFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(soundViewPagerFragment, "this$0");
                Intrinsics.checkNotNullParameter(soundTab, "$tab");
                // Same non-animated tab-to-page jump as the community pager, here on the sound
                // pager.
                soundViewPagerFragment.getBinding().viewPager.setCurrentItem(soundTab.getPosition(), false);
                return;
        }
    }
}
