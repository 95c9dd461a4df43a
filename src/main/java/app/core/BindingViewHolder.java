/*
 * Supplies a RecyclerView view-holder base and two concrete holders. One wraps an
 * AlarmMixesBinding and the other a BaseBinding. Each passes its binding's root view up as the
 * item view and keeps the binding so the adapter can reach the bound views later.
 */
package app.core;


import kotlin.jvm.internal.DefaultConstructorMarker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindingViewHolder extends RecyclerView.ViewHolder {

    /**
     * The marker argument is never read; both subclasses pass null for it.
     */
    public BindingViewHolder(View view, DefaultConstructorMarker marker) {
        super(view);
    }

    public static final class MixViewHolder extends BindingViewHolder {
        public final AlarmMixesBinding binding;

        public MixViewHolder(AlarmMixesBinding binding) {
            super(binding.getRoot(), null);
            this.binding = binding;
        }
    }

    public static final class SoundViewHolder extends BindingViewHolder {
        public final BaseBinding binding;

        public SoundViewHolder(BaseBinding binding) {
            super(binding.getRoot(), null);
            this.binding = binding;
        }
    }
}
