/*
 * One View.OnClickListener type serves seven click targets. The kind set by each constructor picks
 * the branch in onClick. target and payload hold the two objects that branch needs and are cast
 * back without any type check. The branches are: 0 for an ad click handled through com.my.target,
 * 1 for an alarm row, 2 for a time picker, 3 and 6 for sound rows in two adapters, 4 for a mix
 * row, and 5 for a tab.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.Objects;

import net.elrilin.relax.sounds.domain.models.Sound;
import net.elrilin.relax.sounds.ui.alarm.AlarmDialog;
import net.elrilin.relax.sounds.ui.alarm.AlarmViewModel;
import net.elrilin.relax.sounds.ui.mixes.pager.MixesPagerFragment;

public final class TaggedClickListener implements View.OnClickListener {

    /**
     * Must match the types stored in target and payload, since onClick casts them blindly. Any
     * value outside 0 to 5 falls to the default branch, which only kind 6 is meant for.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Kind 0: an ad source paired with its click data.
     */
    public TaggedClickListener(com.my.target.an source, com.my.target.ci clickData) {
        this.kind = 0;
        this.target = source;
        this.payload = clickData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TaggedClickListener taggedClickListener = this;
        switch (taggedClickListener.kind) {
            case 0: {
                com.my.target.an source = (com.my.target.an) taggedClickListener.target;
                com.my.target.ci clickData = (com.my.target.ci) taggedClickListener.payload;
                // Fails fast on a null source before its field c is read.
                Objects.requireNonNull(source);
                // A handler built from the click data is given the source's c, then the view's
                // context.
                com.my.target.al clickHandler = com.my.target.al.a(clickData);
                clickHandler.a(source.c);
                clickHandler.b(view.getContext());
                return;
            }
            case 1: {
                AlarmAdapter adapter = (AlarmAdapter) taggedClickListener.target;
                Alarm2 alarm2 = (Alarm2) taggedClickListener.payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                AlarmViewModel viewModel = adapter.viewModel;
                // The alarm's id is wrapped in a SingleEvent and set on the view model's
                // alarmClickEvent for observers.
                int id = alarm2.id;
                viewModel.alarmClickEvent.setValue(new SingleEvent<>(id));
                return;
            }
            case 2: {
                MaterialTimePicker timePicker = (MaterialTimePicker) taggedClickListener.target;
                AlarmDialog alarmDialog = (AlarmDialog) taggedClickListener.payload;
                PropertyRef[] properties = AlarmDialog.delegatedProperties;
                Intrinsics.checkNotNullParameter(timePicker, "$timePickerDialog");
                Intrinsics.checkNotNullParameter(alarmDialog, "this$0");
                Log2.Tree log = Log2.LOG;
                // The picker is read as it is when the click happens. For example, 14:05 is logged
                // as 14:5 because the minute is not padded.
                log.debug("[alrm] selected time is " + timePicker.getHour() + ":" + timePicker.getMinute());
                AlarmViewModel viewModel = alarmDialog.getViewModel();
                int hour = timePicker.getHour();
                int minute = timePicker.getMinute();
                Objects.requireNonNull(viewModel);
                log.debug("[alrm] setting display time to " + hour + ":" + minute);
                // The raw values are stored first, then the displayed time and period are set from
                // the formatters. For 14:05 those are formatTime(14, 5) and formatPeriod(14).
                viewModel.selectedHour = hour;
                viewModel.selectedMinute = minute;
                viewModel.displayTime.setValue(viewModel.formatTime(hour, minute));
                viewModel.displayPeriod.setValue(viewModel.formatPeriod(hour));
                // Marks that a time has now been chosen.
                viewModel.timeSelected.setValue(Boolean.TRUE);
                return;
            }
            case 3: {
                SoundListViewHolder holder = (SoundListViewHolder) taggedClickListener.target;
                SoundListAdapter adapter2 = (SoundListAdapter) taggedClickListener.payload;
                Intrinsics.checkNotNullParameter(holder, "$this_apply");
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                // The absolute position is -1 when the holder is no longer bound to an item, and
                // getItem(-1) would fail, so such clicks are ignored.
                if (holder.getAbsoluteAdapterPosition() != -1) {
                    Sound sound = (Sound) adapter2.getItem(holder.getAbsoluteAdapterPosition());
                    SoundClickListener clickListener = adapter2.clickListener;
                    int position = holder.getAbsoluteAdapterPosition();
                    Intrinsics.checkNotNullExpressionValue(sound, "sound");
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    // The listener gets the position, the sound at that position, and the clicked
                    // view.
                    clickListener.onSoundClick(position, sound, view);
                }
                return;
            }
            case 4: {
                MixListAdapter adapter3 = (MixListAdapter) taggedClickListener.target;
                MixViewHolder holder = (MixViewHolder) taggedClickListener.payload;
                MixListAdapter.Companion companion = MixListAdapter.Companion;
                Intrinsics.checkNotNullParameter(adapter3, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$this_apply");
                // The same -1 guard as the sound rows. The mix at that position goes to the
                // favourite listener.
                if (holder.getAbsoluteAdapterPosition() != -1) {
                    adapter3.favoriteListener.onItemClick(holder.getAbsoluteAdapterPosition(), adapter3.getItem(holder.getAbsoluteAdapterPosition()));
                }
                return;
            }
            case 5: {
                ViewPager2 viewPager2 = (ViewPager2) taggedClickListener.target;
                TabLayout.Tab tab = (TabLayout.Tab) taggedClickListener.payload;
                MixesPagerFragment.Companion companion = MixesPagerFragment.Companion;
                Intrinsics.checkNotNullParameter(viewPager2, "$this_apply");
                Intrinsics.checkNotNullParameter(tab, "$tab");
                // false jumps straight to the page with no smooth scroll. The tab's position is
                // used as the page index, so tab order must match page order.
                viewPager2.setCurrentItem(tab.getPosition(), false);
                return;
            }
            default: {
                // Reached by kind 6. Same flow as kind 3, but for SoundViewHolder and
                // SoundAdapter.
                SoundViewHolder holder = (SoundViewHolder) taggedClickListener.target;
                SoundAdapter adapter4 = (SoundAdapter) taggedClickListener.payload;
                Intrinsics.checkNotNullParameter(holder, "$this_apply");
                Intrinsics.checkNotNullParameter(adapter4, "this$0");
                if (holder.getAbsoluteAdapterPosition() != -1) {
                    Sound sound = (Sound) adapter4.getItem(holder.getAbsoluteAdapterPosition());
                    SoundClickListener clickListener = adapter4.clickListener;
                    int position = holder.getAbsoluteAdapterPosition();
                    Intrinsics.checkNotNullExpressionValue(sound, "sound");
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    clickListener.onSoundClick(position, sound, view);
                }
                return;
            }
        }
    }

    /**
     * Kind 5: switches the pager to the given tab's page.
     */
    public TaggedClickListener(ViewPager2 viewPager2, TabLayout.Tab tab) {
        this.kind = 5;
        this.target = viewPager2;
        this.payload = tab;
    }

    /**
     * Kind 2: copies the time picked on the picker into the alarm dialog's view model.
     */
    public TaggedClickListener(MaterialTimePicker timePicker, AlarmDialog alarmDialog) {
        this.kind = 2;
        this.target = timePicker;
        this.payload = alarmDialog;
    }

    /**
     * Kind 3: reports a sound row click from SoundListAdapter.
     */
    public TaggedClickListener(SoundListViewHolder holder, SoundListAdapter adapter) {
        this.kind = 3;
        this.target = holder;
        this.payload = adapter;
    }

    /**
     * Kind 6: reports a sound row click from SoundAdapter.
     */
    public TaggedClickListener(SoundViewHolder holder, SoundAdapter adapter) {
        this.kind = 6;
        this.target = holder;
        this.payload = adapter;
    }

    /**
     * Kind 1: reports which alarm row was clicked.
     */
    public TaggedClickListener(AlarmAdapter adapter, Alarm2 alarm) {
        this.kind = 1;
        this.target = adapter;
        this.payload = alarm;
    }

    /**
     * Kind 4: reports a mix row click to the adapter's favourite listener.
     */
    public TaggedClickListener(MixListAdapter adapter, MixViewHolder holder) {
        this.kind = 4;
        this.target = adapter;
        this.payload = holder;
    }
}
