/*
 * Marks which of the two kinds of paywall a screen presents.
 */
package com.zenveria.seven.ui.screens.freetrial

enum class PaywallType {
    SUBSCRIBE,
    UPGRADE
}
