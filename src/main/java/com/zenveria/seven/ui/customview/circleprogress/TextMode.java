/*
 * Lists the modes a circle progress view's text can take.
 */
package com.zenveria.seven.ui.customview.circleprogress;

public enum TextMode {
    TEXT, PERCENT, VALUE
}
