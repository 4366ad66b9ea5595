/*
 * Names the kinds of taps a feed item can report, one singleton per tappable part, such as the
 * note, icon, participants, comments, reactions, react button and header.
 */
package com.zenveria.seven.ui.customview.profile

/**
 * Because the class is sealed, all its subclasses are known at compile time, so a when over an
 * action can be exhaustive without an else branch.
 */
sealed class FeedItemClickAction {
    data object ActivityNoteClicked : FeedItemClickAction()
    data object ActivityIconClicked : FeedItemClickAction()
    data object ActivityParticipantsClicked : FeedItemClickAction()
    data object CommentsClicked : FeedItemClickAction()
    data object ReactionsClicked : FeedItemClickAction()
    data object ChallengeClicked : FeedItemClickAction()
    data object AchievementClicked : FeedItemClickAction()
    data object ArenaClicked : FeedItemClickAction()
    data object BlogPostClicked : FeedItemClickAction()
    data object CustomWorkoutClicked : FeedItemClickAction()
    data object ItemClicked : FeedItemClickAction()
    data object ReactClicked : FeedItemClickAction()
    data object ReactLongClicked : FeedItemClickAction()
    data object HeaderClicked : FeedItemClickAction()
}
