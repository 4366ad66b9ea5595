/*
 * Distinguishes a missing league from one still being calculated.
 */
package com.zenveria.seven.service.api.components.social.helpers

enum class LeagueErrorType {
    NOT_FOUND,

    BEING_CALCULATED
}
