package net.elrilin.relax.sounds.utils.billing;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum PurchaseState {
    // Purchase with unspecified state.
    UNSPECIFIED_STATE,
    // Purchase completed transaction.
    PURCHASED,
    // Purchase transaction pending.
    PENDING
}
