/*
 * Shows alarms through a list adapter that matches old and new rows by id and then compares them
 * with equals. Each row is an AlarmItemBinding given its alarm and the shared view model. A row
 * click posts the alarm's id as an event on the view model, and the switch gets a listener built
 * from the adapter and that alarm.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.ui.alarm.AlarmCheckedChangeListener;
import net.elrilin.relax.sounds.ui.alarm.AlarmViewModel;

/**
 * The alarm list: a row (alarm_item) per alarm; a tap opens the alarm, the switch turns it on or off.
 */
public final class AlarmAdapter extends ListAdapter<Alarm2, AlarmAdapter.AlarmViewHolder> {
    public final AlarmViewModel viewModel;

    public static final DiffUtil.ItemCallback<Alarm2> DIFF = new DiffUtil.ItemCallback<Alarm2>() {
        @Override
        public boolean areItemsTheSame(@NonNull Alarm2 oldItem, @NonNull Alarm2 newItem) {
            // Matching by id lets an edited alarm update its row in place instead of being removed
            // and inserted again.
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Alarm2 oldItem, @NonNull Alarm2 newItem) {
            // Rows whose alarm is equal to the previous one are not rebound.
            return oldItem.equals(newItem);
        }
    };

    public AlarmAdapter(AlarmViewModel viewModel) {
        super(DIFF);
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public AlarmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlarmViewHolder(new AlarmItemBinding(null,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_item, parent, false)));
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmViewHolder holder, int position) {
        Alarm2 alarm = getItem(position);
        AlarmItemBinding binding = holder.binding;
        // The switch's listener goes on after the binding has set its state.
        binding.enabledSwitch.setOnCheckedChangeListener(null);
        binding.setAlarmItem(alarm);
        binding.setViewModel(viewModel);
        // Runs the bindings now rather than on the next frame. If they were deferred, the switch
        // would change state after the new listener is attached and report a change the user never
        // made.
        binding.executePendingBindings();
        // Both listeners are replaced on every bind, so they capture the alarm now at this
        // position and not the one the recycled holder showed before.
        binding.getRoot().setOnClickListener(AlarmClickHandlersKt.AlarmRowClickHandler(this, alarm));
        binding.enabledSwitch.setOnCheckedChangeListener(new AlarmCheckedChangeListener(this, alarm));
    }

    public static final class AlarmViewHolder extends RecyclerView.ViewHolder {
        public final AlarmItemBinding binding;

        public AlarmViewHolder(AlarmItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
