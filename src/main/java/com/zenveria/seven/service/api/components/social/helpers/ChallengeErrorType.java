/*
 * Lists the kinds of error a challenge operation can report, plus a general OTHER value.
 */
package com.zenveria.seven.service.api.components.social.helpers;

public enum ChallengeErrorType {
    CHALLENGE_EXISTS,
    LIMIT_REACHED,
    CHALLENGE_EXPIRED,
    CANNOT_DECLINE_ACTIVE_CHALLENGE,
    ACCOUNT_ALREADY_SEARCHING,
    CHALLENGE_ENDED,
    OTHER
}
