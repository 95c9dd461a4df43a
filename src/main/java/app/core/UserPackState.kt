package app.core

/** What the user has: no premium, premium for a trial, or a premium purchase. */
enum class UserPackState {
    Free, Trial, Premium;

    companion object {
        /** Purchased is a bought subscription; Premium comes from the trial flag kept in prefs. */
        fun of(state: PurchaseState): UserPackState = when (state) {
            PurchaseState.Purchased -> Premium
            PurchaseState.Premium -> Trial
            PurchaseState.Default -> Free
        }
    }
}
