package app.core

import net.elrilin.relax.sounds.domain.trial.PremiumTrialScreenStyles

/** The trial screen's look when remote config gives none. */
object TrialStyleDefaults {
    fun defaultStyles() = PremiumTrialScreenStyles(
        "#FF1B1D3A", "#FFFFC107", "#FF000000", "#FF3F51B5", "#FFFFFFFF", null, "#FFFFFFFF"
    )
}
