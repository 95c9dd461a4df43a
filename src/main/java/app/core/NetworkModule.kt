package app.core

/** The network module; AppComponent builds the web service itself. */
class NetworkModule
