/*
 * Contract for asking whether the current user holds a membership.
 */
package com.zenveria.seven.legacy.model.purchases

interface MembershipStatusProvider {
    fun isUserMember(): Boolean
}
