package app.core

/**
 * The state of an on-demand module install, as the install listener reports it.
 */
sealed class DownloadState

class DownloadFinished(@JvmField val moduleNames: List<String>) : DownloadState()

object DownloadCanceled : DownloadState()

class DownloadFailed(@JvmField val errorCode: Int) : DownloadState()

class DownloadProgress(@JvmField val progress: Int) : DownloadState()
