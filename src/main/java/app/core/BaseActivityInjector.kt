package app.core

/** Injects a [BaseActivity] subclass; the activity component picks the members by its type. */
interface BaseActivityInjector {
    fun injectBaseActivity(activity: BaseActivity)
}
