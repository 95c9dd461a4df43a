package app.core;

import android.content.Intent;
import android.view.View;

import net.elrilin.relax.sounds.ui.purchases.PurchasesActivity;

/**
 * The "remove ads" button of an ad row opens the purchase screen.
 */
public final class UpgradeClickListener implements View.OnClickListener {
    public static final UpgradeClickListener INSTANCE = new UpgradeClickListener();

    private UpgradeClickListener() {
    }

    @Override
    public void onClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), PurchasesActivity.class));
    }
}
