package com.zenveria.seven.model.purchases

class RealmMembershipStatusProvider : MembershipStatusProvider {
    /**
     * Delegates to the static MembershipStatus check and keeps no state.
     */
    override fun isUserMember(): Boolean {
        return MembershipStatus.isUserMember()
    }
}
