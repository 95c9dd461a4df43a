package app.core

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.enableSavedStateHandles
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the app's fragments. On attach the fragment injects itself once through its fragment
 * component, and `by viewModels()` gets the view models that this component builds.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId),
    GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }

    private var baseInjected = false

    init {
        enableSavedStateHandles()
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
    }

    /** Subclasses that bring their own Hilt base override this with their own injection. */
    open fun inject() {
        if (!baseInjected) {
            baseInjected = true
            (generatedComponent() as BaseFragmentInjector).injectBaseFragment(this)
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        CreationExtrasFactory(this, { arguments },
            DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()))
}
