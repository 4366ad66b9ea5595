/*
 * Translates profile actions into social API commands through a private exhaustive when, returned
 * as Enum<*> so that one return type covers the command values.
 */
package com.zenveria.seven.legacy.core.network.source

import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.ui.viewmodels.ProfileActions

// Maps a profile action to the social API command; actions without a command are not implemented.
private fun getSocialCommandFromAction(type: ProfileActions.Type): Enum<*> =
    when (type) {
        // Follow and unfollow map one-to-one onto same-named commands.
        ProfileActions.Type.FOLLOW -> SocialCoordinator.Command.FOLLOW
        ProfileActions.Type.UNFOLLOW -> SocialCoordinator.Command.UNFOLLOW
        ProfileActions.Type.BLOCK -> SocialCoordinator.Command.BLOCK
        ProfileActions.Type.REPORT -> TODO()
        ProfileActions.Type.UNBLOCK -> SocialCoordinator.Command.UNBLOCK
        ProfileActions.Type.BLOCKED_BY -> TODO()
        // Answering another user's follower request maps to invite commands: accepting sends
        // ACCEPT_INVITE, declining sends DECLINE_PENDING_INVITE.
        ProfileActions.Type.ACCEPT_FOLLOWER_REQUEST -> SocialCoordinator.Command.ACCEPT_INVITE
        ProfileActions.Type.DECLINE_FOLLOWER_REQUEST -> SocialCoordinator.Command.DECLINE_PENDING_INVITE
        // Withdrawing one's own outgoing follow request deletes the pending request.
        ProfileActions.Type.REMOVE_FOLLOWING_REQUEST -> SocialCoordinator.Command.DELETE_PENDING_REQUEST
        ProfileActions.Type.EDIT -> TODO()
        ProfileActions.Type.SIGN_UP -> TODO()
        ProfileActions.Type.LOGIN -> TODO()
        // Creating and withdrawing a challenge invite map to CHALLENGE_INVITE and
        // CHALLENGE_REMOVE.
        ProfileActions.Type.CREATE_CHALLENGE_INVITE -> SocialCoordinator.Command.CHALLENGE_INVITE
        ProfileActions.Type.WITHDRAW_CHALLENGE_INVITE -> SocialCoordinator.Command.CHALLENGE_REMOVE
        ProfileActions.Type.DO_NOT_SHOW -> TODO()
    }
