package app.core

/**
 * A value sent once through LiveData: the first observer that reads it gets it, later reads get
 * null, so a re-delivered value (after a configuration change) is not handled twice.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
