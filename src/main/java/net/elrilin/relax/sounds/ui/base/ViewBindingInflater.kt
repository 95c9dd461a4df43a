/*
 * Wraps a binding-inflating function as a no-argument factory that inflates with the activity's
 * layout inflater when invoked.
 */
package net.elrilin.relax.sounds.ui.base

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

class ViewBindingInflater(
    private val bindingInflater: (layoutInflater: LayoutInflater) -> ViewBinding,
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    /**
     * Reads activity.layoutInflater at call time, not at construction.
     */
    override fun invoke(): ViewBinding {
        return bindingInflater.invoke(activity.layoutInflater)
    }
}
