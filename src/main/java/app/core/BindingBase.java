/*
 * Declares the views of one alarm list row: time, label, schedule text, state text, the enable
 * switch, the menu button and seven day circles in their layout. It also declares the two bindable
 * variables that a subclass writes into those views. The constructor only stores the views it is
 * given, so the caller decides which view reaches which parameter. setAlarmItem and setViewModel
 * are left to that subclass.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import net.elrilin.relax.sounds.ui.alarm.AlarmViewModel;
import net.elrilin.relax.sounds.utils.CircleView;

/**
 * Data-binding base for alarm_item, one row of the alarm list.
 */
public abstract class BindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialTextView label;
    @NonNull
    public final ImageView buttonMore;
    @NonNull
    public final CircleView friday;
    @NonNull
    public final LinearLayout daysLayout;
    @NonNull
    public final CircleView monday;
    @NonNull
    public final CircleView saturday;
    @NonNull
    public final CircleView sunday;
    @NonNull
    public final CircleView thursday;
    @NonNull
    public final CircleView tuesday;
    @NonNull
    public final CircleView wednesday;
    @NonNull
    public final SwitchMaterial enabledSwitch;
    @NonNull
    public final MaterialTextView time;
    @NonNull
    public final MaterialTextView scheduleText;
    @NonNull
    public final MaterialTextView alarmState;

    /**
     * The alarm shown in this row; null by default.
     */
    @Bindable
    public Alarm2 mAlarmItem;
    @Bindable
    public AlarmViewModel mViewModel;

    /**
     * The day parameters are in alphabetical order, not week order: friday, monday, saturday,
     * sunday, thursday, tuesday, wednesday. A caller passing views by position must follow this
     * list exactly. Swapping two CircleView arguments still compiles but wires the wrong day.
     */
    public BindingBase(Object bindingComponent, View root, int localFieldCount,
                       MaterialTextView label, ImageView buttonMore, CircleView friday,
                       LinearLayout daysLayout, CircleView monday, CircleView saturday, CircleView sunday,
                       CircleView thursday, CircleView tuesday, CircleView wednesday, SwitchMaterial enabledSwitch,
                       MaterialTextView time, MaterialTextView scheduleText, MaterialTextView alarmState) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.buttonMore = buttonMore;
        this.friday = friday;
        this.daysLayout = daysLayout;
        this.monday = monday;
        this.saturday = saturday;
        this.sunday = sunday;
        this.thursday = thursday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
        this.enabledSwitch = enabledSwitch;
        this.time = time;
        this.scheduleText = scheduleText;
        this.alarmState = alarmState;
    }

    /**
     * Implementations store the alarm in mAlarmItem, which the row's views are bound from.
     */
    public abstract void setAlarmItem(@Nullable Alarm2 alarmItem);

    public abstract void setViewModel(@Nullable AlarmViewModel viewModel);
}
