/*
 * One Observer type is reused by three list screens. The constructor picks kind and fills first
 * and second with that screen's objects, and onChanged casts both back according to kind. Kinds 0
 * and 1 receive a ListState and move the screen's state layout between loading, content and a
 * callback-driven state. Kind 2 receives a bare List.
 */
package app.core;


import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

import net.elrilin.relax.sounds.ui.alarm.AlarmsFragment;
import net.elrilin.relax.sounds.ui.alarm.mixes.AlarmMixesDialog;
import net.elrilin.relax.sounds.ui.sounds.SoundsFragment;

public final class ListObserver implements Observer {
    /**
     * Fixed by the constructor: 0 for the alarms screen, 1 for the mixes dialog, 2 for the sounds
     * screen.
     */
    public final int kind;
    /**
     * The meaning of first and second depends on kind. For kind 2 the adapter comes first and the
     * fragment second, the reverse of kinds 0 and 1.
     */
    public final Object first;
    public final Object second;

    public ListObserver(AlarmsFragment fragment, AlarmAdapter adapter) {
        this.kind = 0;
        this.first = fragment;
        this.second = adapter;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                AlarmsFragment alarmsFragment = (AlarmsFragment) this.first;
                AlarmAdapter alarmAdapter = (AlarmAdapter) this.second;
                ListState listState = (ListState) obj;
                KProperty[] properties = AlarmsFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(alarmsFragment, "this$0");
                Intrinsics.checkNotNullParameter(alarmAdapter, "$adapter");
                // Any state that is neither Loading nor Loaded goes to the state controller's
                // callback without touching the adapter.
                if (listState instanceof ListState.Loading) {
                    alarmsFragment.getBinding().stateLayout.showLoading();
                } else if (!(listState instanceof ListState.Loaded)) {
                    alarmsFragment.getBinding().stateLayout.getStateController().callback.onStateChanged();
                } else {
                    // The list is submitted before its size is checked. An empty Loaded result
                    // still clears the adapter and then takes the same callback path as a non-list
                    // state, while one or more alarms shows content.
                    alarmAdapter.submitList((List) ((ListState.Loaded) listState).data);
                    if (((List) ((ListState.Loaded) listState).data).isEmpty()) {
                        alarmsFragment.getBinding().stateLayout.getStateController().callback.onStateChanged();
                    } else {
                        alarmsFragment.getBinding().stateLayout.showContent();
                    }
                }
                return;
            }
            case 1: {
                AlarmMixesDialog dialog = (AlarmMixesDialog) this.first;
                ListAdapter mixesAdapter = (AlarmMixesAdapter) this.second;
                ListState listState = (ListState) obj;
                AlarmMixesDialog.Companion companion = AlarmMixesDialog.Companion;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(mixesAdapter, "$adapter");
                if (listState instanceof ListState.Loading) {
                    dialog.getBinding().stateLayout.showLoading();
                } else if (listState instanceof ListState.Loaded) {
                    mixesAdapter.submitList((List) ((ListState.Loaded) listState).data);
                    dialog.getBinding().stateLayout.showContent();
                } else {
                    // Other states set the controller's state to 4 before notifying its callback,
                    // whereas the alarms screen notifies without changing state.
                    StateController controller = dialog.getBinding().stateLayout.stateController;
                    controller.state = 4;
                    controller.callback.onStateChanged();
                }
                return;
            }
            // Kind 2: the value is a plain List that is submitted directly, and the subscription
            // layout is reset on every update.
            default: {
                ListAdapter soundAdapter = (SoundAdapter) this.first;
                SoundsFragment soundsFragment = (SoundsFragment) this.second;
                List list = (List) obj;
                SoundsFragment.Companion companion = SoundsFragment.Companion;
                Intrinsics.checkNotNullParameter(soundAdapter, "$soundAdapter");
                Intrinsics.checkNotNullParameter(soundsFragment, "this$0");
                soundAdapter.submitList(list);
                soundsFragment.getBinding().subscriptionLayout.reset();
                return;
            }
        }
    }

    public ListObserver(AlarmMixesDialog dialog, AlarmMixesAdapter adapter) {
        this.kind = 1;
        this.first = dialog;
        this.second = adapter;
    }

    public ListObserver(SoundAdapter soundAdapter, SoundsFragment fragment) {
        this.kind = 2;
        this.first = soundAdapter;
        this.second = fragment;
    }
}
