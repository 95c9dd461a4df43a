package app.core

/** Injects a [BaseFragment] subclass; the fragment component picks the members by its type. */
interface BaseFragmentInjector {
    fun injectBaseFragment(fragment: BaseFragment)
}
