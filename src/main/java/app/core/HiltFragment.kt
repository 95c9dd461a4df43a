package app.core

import androidx.annotation.LayoutRes

/** Base of the injected pager fragments. */
abstract class HiltFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId)
