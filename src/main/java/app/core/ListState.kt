package app.core

/** The state of a value that is loaded in the background. */
sealed class ListState<out T> {

    data class Loaded<out T>(@JvmField val value: T) : ListState<T>() {
        val data: T get() = value
    }

    data class Error(@JvmField val exception: Throwable) : ListState<Nothing>()

    object Loading : ListState<Nothing>()
}

fun <T> ListState<T>.getOrNull(): T? = ResultUtilsKt.getOrNull(this)

fun <T> ListState<T>.getOrDefault(defaultValue: T): T = ResultUtilsKt.getOrDefault(this, defaultValue)
