package net.elrilin.relax.sounds.domain.alarm

import java.text.DateFormat
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

/**
 * Whether times are shown on the 24-hour clock: true when the default locale's short time
 * pattern counts hours from 0 to 23.
 */
class TimeFormatUseCase : SuspendUseCase<Unit, Boolean>(Dispatchers.Default) {

    override suspend fun execute(parameters: Unit): Boolean {
        val pattern = (DateFormat.getTimeInstance(DateFormat.SHORT) as? SimpleDateFormat)?.toPattern() ?: return false
        return pattern.contains('H') || pattern.contains('k')
    }
}
