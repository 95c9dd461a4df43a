/*
 * Abstract data-binding holder for the alarm ring screen. The constructor passes bindingComponent,
 * root and localFieldCount to ViewDataBinding and keeps six of the twelve views it receives as
 * public fields. The Guideline, the TextClock and the other two MaterialTextViews are taken as
 * arguments but not stored. A subclass supplies setViewModel, which attaches an
 * AlarmRingViewModel.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import net.elrilin.relax.sounds.ui.alarm.ring.AlarmRingViewModel;
import net.elrilin.relax.sounds.utils.widget.PulseCircleView;

public abstract class AlarmRingBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView clockText;

    @NonNull
    public final ConstraintLayout rootLayout;


    @NonNull
    public final ImageView dismissIcon;

    @NonNull
    public final ImageView snoozeIcon;

    @NonNull
    public final ImageView alarmIcon;

    @NonNull
    public final PulseCircleView pulseView;

    public final static int NO_ID = 0;

    public AlarmRingBinding(Object bindingComponent, View root, int localFieldCount,
                            MaterialTextView clockText, ConstraintLayout rootLayout,
                            Guideline screenCenterHorizontal, TextClock dateTimeLabel,
                            ImageView dismissIcon, ImageView snoozeIcon, ImageView alarmIcon,
                            MaterialTextView alarmNameText, MaterialTextView clockLabel,
                            PulseCircleView pulseView) {
        super(bindingComponent, root, localFieldCount);
        this.clockText = clockText;
        this.rootLayout = rootLayout;
        this.dismissIcon = dismissIcon;
        this.snoozeIcon = snoozeIcon;
        this.alarmIcon = alarmIcon;
        this.pulseView = pulseView;
    }

    /**
     * The parameter is nullable, so implementations must accept null as a view model.
     */
    public abstract void setViewModel(@Nullable AlarmRingViewModel viewModel);
}
