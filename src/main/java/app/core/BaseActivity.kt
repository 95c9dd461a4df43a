package app.core

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.enableSavedStateHandles
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the app's activities. The activity injects itself once, as soon as its context is
 * available (before onCreate), and `by viewModels()` gets the view models that its activity
 * component builds. Its fragments build their components from this one.
 */
abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentHolder(this) }

    private var baseInjected = false

    init {
        addOnContextAvailableListener { inject() }
        enableSavedStateHandles()
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** A subclass that is a [ComponentProvider] (HiltActivity) injects itself. */
    open fun inject() {
        if (!baseInjected && this !is ComponentProvider) {
            baseInjected = true
            (generatedComponent() as BaseActivityInjector).injectBaseActivity(this)
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        CreationExtrasFactory(this, { intent?.extras },
            DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()))
}
