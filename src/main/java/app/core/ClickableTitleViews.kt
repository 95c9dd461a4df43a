package app.core

import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.utils.widget.ClickableTitleView

/** Shows the row's title in the theme's accent colour (colorSecondary). */
fun ClickableTitleView.applyThemeColor() {
    binding?.txtTitle?.setTextColor(context.getColorFromAttr(R.attr.colorSecondary))
}
