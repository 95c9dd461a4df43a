package app.core

/**
 * A row of the alarm's mix picker: a category header ([ItemData]) or a mix ([MixItem]).
 */
sealed class AlarmWithState {
    abstract val id: Long

    /** A category header; [text] is the string resource name of its title. */
    data class ItemData(override val id: Long, val text: String) : AlarmWithState()

    /** A mix; [label] is the string resource name of its title, or its own name. */
    data class MixItem(override val id: Long, val label: String) : AlarmWithState() {
        val mixId: Long get() = id
    }
}
