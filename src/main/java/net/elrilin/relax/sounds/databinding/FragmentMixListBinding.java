/*
 * Holds the mix list screen's recycler and its EmptyView, found once from the root passed to bind;
 * that root is a public field and is also what getRoot returns.
 */
package net.elrilin.relax.sounds.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.utils.stateview.EmptyView;

/**
 * View binding of fragment_mix_list.
 */
public final class FragmentMixListBinding implements ViewBinding {
    public final View root;
    public final RecyclerView recycler;
    public final EmptyView subscriptionLayout;

    private FragmentMixListBinding(View root) {
        this.root = root;
        // Both lookups see only this root's subtree, and a null result means the id is not in it.
        this.recycler = root.findViewById(R.id.recycler);
        this.subscriptionLayout = root.findViewById(R.id.subscriptionLayout);
    }

    public static FragmentMixListBinding bind(View root) {
        return new FragmentMixListBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
