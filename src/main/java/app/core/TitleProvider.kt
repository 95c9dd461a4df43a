package app.core

/** Marks a screen whose title the toolbar shows. */
interface TitleProvider
