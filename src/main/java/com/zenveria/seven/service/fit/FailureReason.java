/*
 * Two failure causes: the user not being signed in, or an undefined reason.
 */
package com.zenveria.seven.service.fit;

public enum FailureReason {
    USER_NOT_SIGNED_IN,
    UNDEFINED
}
