package app.core

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController

/** The fragment's nav controller, or null while the fragment is not added. */
fun Fragment.findNavControllerOrNull(): NavController? = if (isAdded) findNavController() else null

/**
 * True while the nav controller still shows the destination under which [view] was first seen;
 * a second navigate from a view whose screen has already been left is refused.
 */
fun isCurrentDestination(view: View): Boolean {
    val currentDestinationId = view.findNavController().currentDestination?.id
    val id = view.getTag(androidx.navigation.R.id.nav_controller_view_tag) ?: currentDestinationId
    return if (currentDestinationId == id) {
        view.setTag(androidx.navigation.R.id.nav_controller_view_tag, id)
        true
    } else {
        Log2.log("May not navigate: current destination is not the current fragment.")
        false
    }
}

/** Navigates to a deep link [uri]; nothing happens without a view or off the current destination. */
fun navigateToUri(
    fragment: Fragment,
    uri: Uri,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    val view = fragment.view
    if (view != null && isCurrentDestination(view)) {
        fragment.findNavController().navigate(uri, navOptions, navigatorExtras)
    }
}

/** Navigates by [directions]; nothing happens without a view or off the current destination. */
fun Fragment.navigateSafe(directions: NavDirections, navOptions: NavOptions? = null) {
    val view = view
    if (view != null && isCurrentDestination(view)) {
        findNavController().navigate(directions, navOptions)
    }
}
