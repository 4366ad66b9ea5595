/*
 * Named spacing sizes backed by dimension resources; get resolves one to whole pixels using the
 * context's resources.
 */
package com.zenveria.seven.ui.viewutils;

import android.content.Context;

import androidx.annotation.DimenRes;

import com.zenveria.seven.R;

public enum Spacing {

    DP4(R.dimen.spacing_4),
    XS(R.dimen.spacing_xs),
    XS_CARD(R.dimen.spacing_xs_card),
    XS_TITLE_SUBTITLE(R.dimen.spacing_xs_title_subtitle),
    S(R.dimen.spacing_s),
    M(R.dimen.spacing_m),
    L(R.dimen.spacing_l),
    XL(R.dimen.spacing_xl),
    SIDE(R.dimen.side_padding_full),
    DP14(R.dimen.spacing_14),
    DP16(R.dimen.spacing_16),
    ZERO(R.dimen.spacing_zero);

    private @DimenRes int value;

    Spacing(int value) {
        this.value = value;
    }

    public int get(Context context) {
        // getDimensionPixelSize rounds to an integer pixel count and turns any non-zero size
        // smaller than a pixel into at least 1 px.
        return context.getResources().getDimensionPixelSize(value);
    }
}
