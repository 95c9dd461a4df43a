package app.core

/** Injects a [BaseDialogFragment] subclass; the fragment component picks the members by its type. */
interface BaseDialogFragmentInjector {
    fun injectBaseDialogFragment(dialog: BaseDialogFragment)
}
