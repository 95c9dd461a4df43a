package app.core

/** The address of a stream sound: the remote-config stream base followed by the sound's file name. */
fun buildStreamUrl(baseUrl: String, fileName: String): String = baseUrl + fileName
