package app.core;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

import net.elrilin.relax.sounds.ui.alarm.AlarmsFragment;
import net.elrilin.relax.sounds.ui.alarm.mixes.AlarmMixesDialog;
import net.elrilin.relax.sounds.utils.stateview.EmptyView;

/**
 * The alarm screens' kinds of {@link ListObserver} (0 the alarm list, 1 the mix picker), which
 * waits for the sounds screen. Both receive a ListState. The state view changes on applyState().
 */
public final class AlarmListObserver implements Observer {
    public final int kind;
    public final Object first;
    public final Object second;

    public AlarmListObserver(AlarmsFragment fragment, AlarmAdapter adapter) {
        this.kind = 0;
        this.first = fragment;
        this.second = adapter;
    }

    public AlarmListObserver(AlarmMixesDialog dialog, AlarmMixesAdapter adapter) {
        this.kind = 1;
        this.first = dialog;
        this.second = adapter;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ListState listState = (ListState) obj;
        if (this.kind == 0) {
            AlarmAdapter alarmAdapter = (AlarmAdapter) this.second;
            EmptyView stateLayout = ((AlarmsFragment) this.first).getBinding().stateLayout;
            if (listState instanceof ListState.Loading) {
                stateLayout.showLoading();
            } else if (listState instanceof ListState.Loaded) {
                alarmAdapter.submitList((List) ((ListState.Loaded) listState).value);
                // The list is submitted before this check, so an empty result still clears the
                // adapter; it then shows the empty state.
                if (((List) ((ListState.Loaded) listState).value).isEmpty()) {
                    stateLayout.state.mode = 4;
                } else {
                    stateLayout.state.mode = 1;
                }
            }
            // Any other state only redraws the current one.
            stateLayout.applyState();
        } else {
            AlarmMixesDialog dialog = (AlarmMixesDialog) this.first;
            ListAdapter mixesAdapter = (AlarmMixesAdapter) this.second;
            EmptyView stateLayout = dialog.getBinding().stateLayout;
            if (listState instanceof ListState.Loading) {
                stateLayout.showLoading();
            } else if (listState instanceof ListState.Loaded) {
                // Unlike the alarms screen, an empty list here still shows content.
                mixesAdapter.submitList((List) ((ListState.Loaded) listState).value);
                stateLayout.state.mode = 1;
            } else {
                stateLayout.state.mode = 4;
            }
            stateLayout.applyState();
        }
    }
}
