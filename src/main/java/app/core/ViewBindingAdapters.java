package app.core;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.chip.Chip;

import java.util.List;

import net.elrilin.relax.sounds.utils.CircleView;

/**
 * Binding adapters of the alarm layouts. Day views carry their short day name as tag.
 */
public final class ViewBindingAdapters {

    private ViewBindingAdapters() {
    }

    public static void setEnabledState(View view, boolean enabled) {
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    public static void bindDaySelection(CircleView view, List<String> days) {
        view.setSelected(days != null && days.contains(view.getTag()));
    }

    public static void setSelectedDays(Chip chip, List<String> days) {
        chip.setChecked(days != null && days.contains(chip.getTag()));
    }

    public static void setAlarmEnabled(TextView view, boolean enabled) {
        setEnabledState(view, enabled);
    }

    public static void setMixName(TextView view, String name) {
        setText(view, name);
    }

    /**
     * Shows the string resource of that name, or the text itself when there is none.
     */
    public static void setText(TextView view, String text) {
        if (text == null) {
            view.setText(null);
            return;
        }
        int id = view.getResources().getIdentifier(text, "string", view.getContext().getPackageName());
        if (id != 0) {
            view.setText(id);
        } else {
            view.setText(text);
        }
    }
}
