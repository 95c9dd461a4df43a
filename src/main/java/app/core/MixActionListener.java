package app.core;

import net.elrilin.relax.sounds.domain.models.Mix;

/**
 * What a row of the mix list asks of its screen: play or stop (row tap), favourite toggle, and the
 * "more" options.
 */
public interface MixActionListener {
    void onItemClick(int position, Mix mix);

    void onFavoriteClick(Mix mix, boolean isFav);

    void onMoreClick(Mix mix);
}
