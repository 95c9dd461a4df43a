package app.core

/** The database module; AppComponent builds the database and its DAOs itself. */
class DatabaseModule
