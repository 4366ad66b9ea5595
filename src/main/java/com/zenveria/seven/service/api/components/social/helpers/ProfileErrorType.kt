/*
 * Lists three profile error kinds: not found, blocked and connectivity.
 */
package com.zenveria.seven.service.api.components.social.helpers

enum class ProfileErrorType {
    NOT_FOUND,
    BLOCKED,
    CONNECTIVITY,
}
