package app.core

import androidx.annotation.LayoutRes

/** Base of the sign-in form fragments. */
abstract class BaseLoginFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId)
