/*
 * Pairs each constant with a lowercase, hyphen-separated string held in value.
 */
package com.zenveria.seven.service.api.components.social.endpoints

enum class ProfileInclude(val value: String) {
    LEAGUE("league"),
    USER_PROGRESSION("user-progression"),
    FRIENDS("friends"),
    CUSTOM_WORKOUTS("custom-workouts"),
    ARENA("arena")
}
