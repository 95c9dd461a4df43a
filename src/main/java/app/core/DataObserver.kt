package app.core

import androidx.lifecycle.Observer

/**
 * Observes the install status of on-demand modules: progress (a finished install counts as 100%)
 * goes to [doOnSuccess], a failure with its error code to [doOnError].
 */
class DataObserver(init: DataObserver.() -> Unit) : Observer<DownloadState> {

    var doOnSuccess: (DownloadProgress) -> Unit = {}

    var doOnError: (Int, DownloadState) -> Unit = { _, _ -> }

    init {
        init()
    }

    override fun onChanged(value: DownloadState) {
        when (value) {
            is DownloadProgress -> doOnSuccess(value)
            is DownloadFinished -> doOnSuccess(DownloadProgress(100))
            is DownloadFailed -> doOnError(value.errorCode, value)
            else -> {}
        }
    }
}
