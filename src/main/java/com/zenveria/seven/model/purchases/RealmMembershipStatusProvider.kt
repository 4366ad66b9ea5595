/*
 * Implements MembershipStatusProvider by delegating each call to MembershipStatus.isUserMember().
 */
package com.zenveria.seven.model.purchases

import com.zenveria.seven.legacy.model.purchases.MembershipStatusProvider

class RealmMembershipStatusProvider : MembershipStatusProvider {
    override fun isUserMember(): Boolean {
        return MembershipStatus.isUserMember()
    }
}
