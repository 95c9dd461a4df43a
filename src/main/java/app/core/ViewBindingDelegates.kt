package app.core

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The binding of the fragment's current view, made by [bind] on first use and dropped when the
 * view is destroyed, so a new view gets a new binding.
 */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingDelegate(bind)

fun <T : ViewBinding> Fragment.viewBindings(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingDelegate(bind)

class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bind: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        val viewLifecycle = thisRef.viewLifecycleOwner.lifecycle
        val newBinding = bind(thisRef.requireView())
        // Read during onDestroyView, the view lifecycle is already destroyed: bind without keeping
        // the binding, or it would outlive its view.
        if (viewLifecycle.currentState == Lifecycle.State.DESTROYED) {
            return newBinding
        }
        binding = newBinding
        viewLifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        return newBinding
    }
}
