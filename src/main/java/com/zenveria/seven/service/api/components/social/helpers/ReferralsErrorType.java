/*
 * Lists the kinds of error a referral operation can report, ending with OTHER.
 */
package com.zenveria.seven.service.api.components.social.helpers;

public enum ReferralsErrorType {
    GUEST_PASS_LIMIT_REACHED,
    REFERRAL_NOT_FOUND,
    USER_ALREADY_REDEEMED,
    REFERRAL_ID_MISSING,
    OTHER
}
