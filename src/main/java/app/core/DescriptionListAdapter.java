/*
 * Shows a list of description strings in a RecyclerView, each in one text view coloured from the
 * subscription screen styles. The constructor submits the given list at once, so items appear with
 * no further call. Both diff checks compare plain string equality. As a result, an edited string
 * counts as one item removed and another inserted, not as a change to an existing item.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;
import java.util.Objects;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.domain.models.SubscriptionScreenStyles;

public final class DescriptionListAdapter extends ListAdapter {

    /**
     * Read on every bind, so the colour reflects whatever textColorValue returns at that moment.
     */
    public final SubscriptionScreenStyles styles;

    /**
     * The list given at construction. The rows that are shown come from getItem over the submitted
     * list.
     */
    public final List<String> list;

    public static final class DescriptionDiffCallback extends DiffUtil.ItemCallback {
        /**
         * With the identity check below also using equality, this returns true whenever it is
         * reached.
         */
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            String oldItem2 = (String) oldItem;
            String newItem2 = (String) newItem;
            Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
            Intrinsics.checkNotNullParameter(newItem2, "newItem");
            return Intrinsics.areEqual(oldItem2, newItem2);
        }

        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            String oldItem2 = (String) oldItem;
            String newItem2 = (String) newItem;
            Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
            Intrinsics.checkNotNullParameter(newItem2, "newItem");
            return Intrinsics.areEqual(oldItem2, newItem2);
        }
    }

    /**
     * Only list is null-checked; styles is stored as given and is first used at bind time.
     */
    public DescriptionListAdapter(SubscriptionScreenStyles subscriptionScreenStyles, List<String> list) {
        super(new DescriptionDiffCallback());
        Intrinsics.checkNotNullParameter(list, "list");
        this.styles = subscriptionScreenStyles;
        this.list = list;
        submitList(list);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DescriptionViewHolder holder = (DescriptionViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem reads the currently submitted list, so positions follow the latest diff result.
        String str = (String) this.getItem(position);
        holder.binding.descriptionView.setText((CharSequence) str);
        // The colour is set on every bind because a recycled view could otherwise keep colouring
        // from elsewhere.
        holder.binding.descriptionView.setTextColor(this.styles.textColorValue());
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.purchase_description_item_view, viewGroup, false);
        // The layout's root must be a MaterialTextView. It serves as both the binding root and the
        // description view, which is why the same view is passed twice.
        Objects.requireNonNull(view, "rootView");
        MaterialTextView materialTextView = (MaterialTextView) view;
        return new DescriptionViewHolder(new TextViewsBinding(materialTextView, materialTextView));
    }
}
