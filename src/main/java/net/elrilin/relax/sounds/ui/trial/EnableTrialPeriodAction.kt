package net.elrilin.relax.sounds.ui.trial

class EnableTrialPeriodAction(private val model: PremiumTrialViewModel) {

    /**
     * Suspends until the trial-enabling use case finishes; its result is discarded.
     */
    suspend operator fun invoke() {
        model.trialAccess(Unit)
    }
}
