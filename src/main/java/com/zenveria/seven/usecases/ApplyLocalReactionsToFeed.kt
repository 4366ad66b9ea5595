/*
 * Merges locally stored changes into feed items from the server. Each item gets a lookup by id
 * through withActivityChangeManager. A found change overwrites the item's reaction and comment
 * count, rebuilds its sneak-peek comments and can drop it from the result. Every with* helper
 * opens its own default Realm and closes it when its block returns, so the nested calls hold up to
 * three Realms at once.
 */
package com.zenveria.seven.usecases

import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommentChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplateBody
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.realm.DatabaseConfig
import io.realm.Realm

/**
 * Items are changed in place, and items marked as deleted are left out of the returned list.
 */
fun applyLocalReactionsToFeed(feedItems: List<ROFeedItem>, ): List<ROFeedItem> {
    val indexOfItemsToDeleted = mutableListOf<Int>()

    feedItems.forEachIndexed { index, item ->
        withActivityChangeManager { changeManager, realm ->
            val changedFeedItem = changeManager.getActivityChangeForActivityId(item.id) ?: return@withActivityChangeManager

            //Check if the activity has reactions and update it
            if(changedFeedItem.isDeleted){
                // A deleted item is still updated below; only the final filter leaves it out.
                indexOfItemsToDeleted.add(index)
            }
            if (item.reactionType != changedFeedItem.userReactionType) {
                // This runs before setUserReactionType, so the item's reaction type is still the
                // old one when it is passed in alongside the new one.
                item.updateReactions(item.reactionType, changedFeedItem.userReactionType)
                item.setUserReactionType(changedFeedItem.userReactionType)
            }

            //Check if the activity has comments and update them
            if (item.numberOfComments != changedFeedItem.numberOfComments) {
                item.numberOfComments = changedFeedItem.numberOfComments
                //Load the new comments and update the sneak peek
                withCommentChangeManager { commentManager, realm ->
                    val comments = mutableListOf<ROComment>()
                    // Only the last two stored comments are read, and deleted ones are skipped,
                    // not replaced. If the last comment is deleted, the sneak peek holds just one
                    // comment.
                    commentManager.getAllCommentsForActivity(item.id).takeLast(2).forEach { comment ->
                        if(comment.isDeleted){
                            return@forEach
                        }
                        ROComment().apply {
                            id = comment.commentId
                            setContentTemplateBody(ROContentTemplateBody(comment.content, null))
                            userReactionType = comment.userReactionType
                            commentedAt = RODateTime(comment.addedAt)

                            // Every comment gets its profile from the current user, and a comment
                            // is added only after its profile is set. Each comment opens and
                            // closes its own Realm here.
                            withUserManager { userManager, realm ->
                                val currentUser = userManager.getCurrentUser(true)

                                profile = ROProfile(
                                    username = currentUser.username,
                                    profilePicture = currentUser.profileImage,
                                    firstName = currentUser.firstName,
                                    lastName = currentUser.lastName,
                                )
                                comments.add(this)
                            }
                        }
                    }

                    // Replaces the previous sneak peek. If both of the last two comments are
                    // deleted, it becomes an empty list.
                    item.sneakPeekComments = comments
                }
            }
        }
    }

    // For example, with three items and index 1 marked deleted, items 0 and 2 are returned as the
    // same objects that were changed in place.
    return feedItems.filterIndexed { index, _ -> index !in indexOfItemsToDeleted }
}

/**
 * The Realm is closed by use whether block returns or throws, and block's result is passed
 * through.
 */
inline fun <T> withActivityChangeManager(block: (ActivityChangeManager, Realm) -> T): T {
    val realm = DatabaseConfig.getDefaultRealm()

    return realm.use {
        val manager = ActivityChangeManager.newInstance(realm)
        block(manager, realm)
    }
}

inline fun <T> withCommentChangeManager(block: (CommentChangeManager, Realm) -> T): T {
    val realm = DatabaseConfig.getDefaultRealm()
    return realm.use {
        block(CommentChangeManager.newInstance(realm), realm)
    }
}

inline fun <T> withUserManager(block: (UserManager, Realm) -> T): T {
    val realm = DatabaseConfig.getDefaultRealm()

    return realm.use {
        val userManager = UserManager.newInstance(realm)
        block(userManager, realm)
    }
}
