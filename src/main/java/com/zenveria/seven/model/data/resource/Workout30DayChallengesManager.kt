/*
 * Holds the seven built-in 30-day workout challenges as shared singleton objects, an exercise pool
 * for each, and the logic that turns a user's joined challenges into an ordered display list and a
 * day's workout. getChallengesSortedByActivity writes state, level and day from ROChallenge
 * records into the shared challenge objects, and resetAllChallenges clears them, so those three
 * fields show whatever the last of these calls left. getWorkoutForChallenge and
 * getSTWorkoutForChallenge both shuffle a copy of the matching pool with a Random seeded from
 * level, day and user id, then take the first numberOfExercises entries; they differ only in the
 * model type they build. Lookups by id go through getExercisesForChallenge and
 * getWorkoutChallengeForId, which both branch on the ids 1 to 7 of the challenge objects.
 */
package com.zenveria.seven.model.data.resource

import android.annotation.SuppressLint

import com.zenveria.seven.R
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp
import com.zenveria.seven.model.data.core.Exercise
import com.zenveria.seven.model.data.core.Workout
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState
import com.zenveria.seven.model.data.remotemodel.enums.ROAccessType
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise
import com.zenveria.seven.model.data.simpletypes.STWorkout
import com.zenveria.seven.util.DateTimeUtils

import io.realm.RealmList

import java.util.Collections
import java.util.Date
import java.util.Random

import kotlin.jvm.JvmStatic

object Workout30DayChallengesManager {
    const val CHALLENGE_DAYS_COUNT = 30

    /**
     * Challenge id 1. Each challenge is built once here and then changed in place (state, level,
     * day), so CHALLENGES_ALL, getWorkoutChallengeForId and the sorted list all hand out this same
     * instance. The other arguments are string, drawable and color resource ids passed by
     * position, so their roles follow Workout30DayChallenge's parameter order and reordering them
     * here swaps what a screen shows.
     */
    val CHALLENGES_FULL_BODY = Workout30DayChallenge(
            1,
            R.string.workout_full_body_name,
            R.string.challenge_full_body_short_desc,
            R.string.challenge_full_body_desc,
            R.drawable.challenge_fullbody_large,
            R.drawable.ic_challenge_shape_fullbody,
            R.drawable.ongoing_challenge_card_fullbody,
            R.drawable.challenge_fullbody_large_progress,
            R.drawable.fullbody_challenge_progress,
            R.drawable.challenge_fullbody_large_progress,
            R.drawable.challenge_fullbody_bg,
            R.drawable.challenge_fullbody_large_progress,
            R.color.gradient_challenge_fullbody_start,
            R.color.gradient_challenge_fullbody_end

    )

    /**
     * Challenge id 2. The ids of all seven must stay distinct, because every lookup in this object
     * matches on id alone.
     */
    val CHALLENGES_UPPER_BODY = Workout30DayChallenge(
            2,
            R.string.workout_upper_body_name,
            R.string.challenge_upper_body_short_desc,
            R.string.challenge_upper_body_desc,
            R.drawable.challenge_upperbody_large,
            R.drawable.ic_challenge_shape_upperbody,
            R.drawable.ongoing_challenge_card_upper_body,
            R.drawable.challenge_upperbody_large_progress,
            R.drawable.upperbody_challenge_progress,
            R.drawable.challenge_upperbody_large_progress,
            R.drawable.challenge_upperbody_bg,
            R.drawable.challenge_upperbody_large_progress,
            R.color.gradient_challenge_upperbody_start,
            R.color.gradient_challenge_upperbody_end
    )

    /**
     * Challenge id 3, matched to CHALLENGES_LOWER_BODY_EXERCISES by getExercisesForChallenge.
     */
    val CHALLENGES_LOWER_BODY = Workout30DayChallenge(
            3,
            R.string.workout_lower_body_name,
            R.string.challenge_lower_body_short_desc,
            R.string.challenge_lower_body_desc,
            R.drawable.challenge_lowerbody_large,
            R.drawable.ic_challenge_shape_lowerbody,
            R.drawable.ongoing_challenge_card_lower_body,
            R.drawable.challenge_lowerbody_large_progress,
            R.drawable.lowerbody_challenge_progress,
            R.drawable.challenge_lowerbody_large_progress,
            R.drawable.challenge_lowerbody_bg,
            R.drawable.challenge_lowerbody_large_progress,
            R.color.gradient_challenge_lowerbody_start,
            R.color.gradient_challenge_lowerbody_end
    )

    /**
     * Challenge id 4, matched to CHALLENGES_CORE_EXERCISES.
     */
    val CHALLENGES_CORE = Workout30DayChallenge(
            4,
            R.string.workout_core_name,
            R.string.challenge_core_short_desc,
            R.string.challenge_core_desc,
            R.drawable.challenge_core_large,
            R.drawable.ic_challenge_shape_core,
            R.drawable.ongoing_challenge_card_core,
            R.drawable.challenge_core_large_progress,
            R.drawable.core_challenge_progress,
            R.drawable.challenge_core_large_progress,
            R.drawable.challenge_core_bg,
            R.drawable.challenge_core_large_progress,
            R.color.gradient_challenge_core_start,
            R.color.gradient_challenge_core_end
    )

    /**
     * Challenge id 5, matched to CHALLENGES_FAT_BURN_EXERCISES.
     */
    val CHALLENGES_FAT_BURN = Workout30DayChallenge(
            5,
            R.string.workout_fat_burn_name,
            R.string.challenge_fat_burn_short_desc,
            R.string.challenge_fat_burn_desc,
            R.drawable.challenge_fatburn_large,
            R.drawable.ic_challenge_shape_fatburn,
            R.drawable.ongoing_challenge_card_fatburn,
            R.drawable.challenge_fatburn_large_progress,
            R.drawable.fatburn_challenge_progress,
            R.drawable.challenge_fatburn_large_progress,
            R.drawable.challenge_fatburn_bg,
            R.drawable.challenge_fatburn_large_progress,
            R.color.gradient_challenge_fatburn_start,
            R.color.gradient_challenge_fatburn_end

    )

    /**
     * Challenge id 6, matched to CHALLENGES_CARDIO_EXERCISES.
     */
    val CHALLENGES_CARDIO = Workout30DayChallenge(
            6,
            R.string.workout_cardio_name,
            R.string.challenge_cardio_short_desc,
            R.string.challenge_cardio_desc,
            R.drawable.challenge_cardio_large,
            R.drawable.ic_challenge_shape_cardio,
            R.drawable.ongoing_challenge_card_cardio,
            R.drawable.challenge_cardio_large_progress,
            R.drawable.cardio_challenge_progress,
            R.drawable.challenge_cardio_large_progress,
            R.drawable.challenge_cardio_bg,
            R.drawable.challenge_cardio_large_progress,
            R.color.gradient_challenge_cardio_start,
            R.color.gradient_challenge_cardio_end
    )

    /**
     * Challenge id 7, matched to CHALLENGES_STRENGTH_EXERCISES.
     */
    val CHALLENGES_STRENGTH = Workout30DayChallenge(
            7,
            R.string.workout_strength_name,
            R.string.challenge_strength_short_desc,
            R.string.challenge_strength_desc,
            R.drawable.challenge_strength_large,
            R.drawable.ic_challenge_shape_strength,
            R.drawable.ongoing_challenge_card_strength,
            R.drawable.challenge_strength_large_progress,
            R.drawable.strength_challenge_progress,
            R.drawable.challenge_strength_large_progress,
            R.drawable.challenge_strength_bg,
            R.drawable.challenge_strength_large_progress,
            R.color.gradient_challenge_strength_start,
            R.color.gradient_challenge_strength_end
    )

    /**
     * Fixed order of the seven challenges; getChallengesSortedByActivity scans it to match ids and
     * appends unjoined challenges in this order.
     */
    val CHALLENGES_ALL = listOf(
            CHALLENGES_FULL_BODY, CHALLENGES_UPPER_BODY, CHALLENGES_LOWER_BODY,
            CHALLENGES_CORE, CHALLENGES_FAT_BURN, CHALLENGES_CARDIO,
            CHALLENGES_STRENGTH)

    /**
     * Exercise pool for id 1. The workout builders shuffle a copy of it with a fixed seed, so the
     * pick for a given seed depends on this exact order and length: inserting, removing or moving
     * an entry changes which exercises every user gets on every day. A challenge's
     * numberOfExercises must not exceed the pool size, since the builders index straight into the
     * shuffled copy.
     */
    val CHALLENGES_FULL_BODY_EXERCISES = listOf(
            ExerciseManager.exerciseBearCrawls,
            ExerciseManager.exerciseBendAndReach,
            ExerciseManager.exerciseBurpeeWithSideplankRotation,
            ExerciseManager.exerciseBurpees,
            ExerciseManager.exerciseCrissCrossJumps,
            ExerciseManager.exerciseDivebomberPushUps,
            ExerciseManager.exerciseDolphinPushUps,
            ExerciseManager.exerciseDownwardDogPushups,
            ExerciseManager.exerciseFrogJumps,
            ExerciseManager.exerciseFlyJacks,
            ExerciseManager.exerciseGrasshopperBurpees,
            ExerciseManager.exerciseHandWalkouts,
            ExerciseManager.exerciseInAndOuts,
            ExerciseManager.exerciseJumpRopeHops,
            ExerciseManager.exerciseJumpSplitBurpees,
            ExerciseManager.exerciseJumpTuckBurpees,
            ExerciseManager.exerciseJumpingJacks,
            ExerciseManager.exerciseJumpingObliqueTwists,
            ExerciseManager.exerciseKneeTapReverseLunges,
            ExerciseManager.exerciseKneeToChestBurpees,
            ExerciseManager.exercisePushUpsWithLegLifts,
            ExerciseManager.exerciseQuadraplex,
            ExerciseManager.exerciseRearLungeWithRotation,
            ExerciseManager.exercisePlankWithLegLifts,
            ExerciseManager.exerciseSidePlankWithReachUnder,
            ExerciseManager.exerciseSquatToOverheads,
            ExerciseManager.exerciseStandingMountainClimbers,
            ExerciseManager.exerciseSwimmer,
            ExerciseManager.exerciseWalkingBurpees,
            ExerciseManager.exerciseSunriseBurpees,
            ExerciseManager.exerciseSwipers,
            ExerciseManager.exerciseLungesToSquatJumps,
            ExerciseManager.exerciseSkaterSlides,
            ExerciseManager.exerciseSteamEngine,
            ExerciseManager.exercisePushUpsWithRotation,
            ExerciseManager.exerciseWindMill,
            ExerciseManager.exerciseTableTopToeGrabs,
            ExerciseManager.exerciseToeTouchPushups,
            ExerciseManager.exerciseCrossBodyPushUps,
            ExerciseManager.exerciseButtKickers,
            ExerciseManager.exerciseFrontKicks,
            ExerciseManager.exerciseHighKneesRunningInPlace,
            ExerciseManager.exerciseJumpTucks,
            ExerciseManager.exercisePlankWithSideJumps,
            ExerciseManager.exercisePopSquats,
            ExerciseManager.exercisePowerSkips,
            ExerciseManager.exerciseRearLungeToHighKnee,
            ExerciseManager.exerciseReversePlank,
            ExerciseManager.exerciseSidePlank,
            ExerciseManager.exerciseSquatCrossSteps,
            ExerciseManager.exerciseSquatStepUps,
            ExerciseManager.exerciseSupermans,
            ExerciseManager.exerciseSupermanHold,
            ExerciseManager.exerciseSupineBicycles,
            ExerciseManager.exerciseToeTouchJacks,
            ExerciseManager.exerciseToeTapHops
    )

    /**
     * Pool for id 2; the same order and size rules as the full-body pool apply. Pools refer to the
     * same ExerciseManager properties, so one exercise can appear in several challenges.
     */
    val CHALLENGES_UPPER_BODY_EXERCISES = listOf(
            ExerciseManager.exerciseArmCircles,
            ExerciseManager.exerciseBicepsCurls,
            ExerciseManager.exerciseChestSqueeze,
            ExerciseManager.exerciseChestExpanders,
            ExerciseManager.exerciseCommandoPlank,
            ExerciseManager.exerciseDiamondPushups,
            ExerciseManager.exerciseDivebomberPushUps,
            ExerciseManager.exerciseDolphinPushUps,
            ExerciseManager.exerciseDownwardDogPushups,
            ExerciseManager.exerciseElbowPlankJacks,
            ExerciseManager.exerciseHandWalkouts,
            ExerciseManager.exerciseOverheadPresses,
            ExerciseManager.exercisePikePushUps,
            ExerciseManager.exercisePlankWalkouts,
            ExerciseManager.exercisePlieOverheadSquats,
            ExerciseManager.exercisePushUps,
            ExerciseManager.exercisePushUpsWithRotation,
            ExerciseManager.exerciseRaisedLegsPushUps,
            ExerciseManager.exerciseRenegadeRows,
            ExerciseManager.exerciseShadowBoxing,
            ExerciseManager.exerciseShoulderTaps,
            ExerciseManager.exerciseSidePushups,
            ExerciseManager.exerciseSpidermanPushUps,
            ExerciseManager.exerciseStarPushUps,
            ExerciseManager.exerciseSwimmer,
            ExerciseManager.exerciseTRaises,
            ExerciseManager.exerciseTricepsExtensions,
            ExerciseManager.exerciseTricepsDips,
            ExerciseManager.exerciseTricepsLifts,
            ExerciseManager.exerciseWallPushUps,
            ExerciseManager.exerciseToeTouchPushups,
            ExerciseManager.exerciseBackRotations,
            ExerciseManager.exerciseSupermans,
            ExerciseManager.exerciseTableTopToeGrabs,
            ExerciseManager.exerciseSupermanHold,
            ExerciseManager.exerciseBearCrawls,
            ExerciseManager.exerciseShoulderTaps,
            ExerciseManager.exercisePushUpsWithLegLifts,
            ExerciseManager.exerciseSingleLeggedPushUps
    )

    /**
     * Pool for id 3, with the same order and size rules.
     */
    val CHALLENGES_LOWER_BODY_EXERCISES = listOf(
            ExerciseManager.exerciseBentLegTwists,
            ExerciseManager.exerciseBridgePose,
            ExerciseManager.exerciseBulgarianSplitSquat,
            ExerciseManager.exerciseButtUps,
            ExerciseManager.exerciseButtKickers,
            ExerciseManager.exerciseButterflyHipRaises,
            ExerciseManager.exerciseCalfRaises,
            ExerciseManager.exerciseChairKneePullIns,
            ExerciseManager.exerciseClamshells,
            ExerciseManager.exerciseCrunchKicks,
            ExerciseManager.exerciseCurtsyLunges,
            ExerciseManager.exerciseDonkeyKicks,
            ExerciseManager.exerciseFireHydrants,
            ExerciseManager.exerciseFlutterKicks,
            ExerciseManager.exerciseFrontKicks,
            ExerciseManager.exerciseGenieSit,
            ExerciseManager.exerciseHipRaises,
            ExerciseManager.exerciseInnerThighLifts,
            ExerciseManager.exerciseInnerThighTwists,
            ExerciseManager.exerciseJumpTucks,
            ExerciseManager.exerciseKneePullIns,
            ExerciseManager.exerciseKneelingSquats,
            ExerciseManager.exerciseLateralLunges,
            ExerciseManager.exerciseLegExtensions,
            ExerciseManager.exerciseLegSwings,
            ExerciseManager.exerciseLegLifts,
            ExerciseManager.exerciseLungesToSquatJumps,
            ExerciseManager.exerciseLegSpreaders,
            ExerciseManager.exerciseOneLeggedBridgePose,
            ExerciseManager.exerciseScissorKicks,
            ExerciseManager.exerciseSideJackKnives,
            ExerciseManager.exerciseSideLegLifts,
            ExerciseManager.exerciseSideLegSwings,
            ExerciseManager.exerciseSidePlankWithKneePulls,
            ExerciseManager.exerciseSideLegRaises,
            ExerciseManager.exerciseSwitchKicks,
            ExerciseManager.exerciseWindshieldWipers,
            ExerciseManager.exerciseSideKneeLifts,
            ExerciseManager.exerciseSingleLeggedHipRaises,
            ExerciseManager.exerciseLungesToSquatJumps,
            ExerciseManager.exerciseNarrowSquats,
            ExerciseManager.exercisePlieOverheadSquats,
            ExerciseManager.exercisePlieSquats,
            ExerciseManager.exercisePopSquats,
            ExerciseManager.exercisePowerSkips,
            ExerciseManager.exercisePulsingSquats,
            ExerciseManager.exerciseRearLungeToKick,
            ExerciseManager.exerciseRearLunges,
            ExerciseManager.exerciseSquatCrossSteps,
            ExerciseManager.exerciseSquatsWithSideLifts,
            ExerciseManager.exerciseSquats,
            ExerciseManager.exerciseSquatStepUps,
            ExerciseManager.exerciseSquatToOverheads,
            ExerciseManager.exercisePulseAndJumpSquats,
            ExerciseManager.exerciseSplitJumps
    )

    /**
     * Pool for id 4, with the same order and size rules.
     */
    val CHALLENGES_CORE_EXERCISES = listOf(
            ExerciseManager.exerciseAlternateHeelTouches,
            ExerciseManager.exerciseBeetle,
            ExerciseManager.exerciseBentLegTwists,
            ExerciseManager.exerciseBoat,
            ExerciseManager.exerciseButtUps,
            ExerciseManager.exerciseBuzzSawPlank,
            ExerciseManager.exerciseCatAndCows,
            ExerciseManager.exerciseChairKneePullIns,
            ExerciseManager.exerciseCrunchKicks,
            ExerciseManager.exerciseCrunches,
            ExerciseManager.exerciseDonkeyKicks,
            ExerciseManager.exerciseElbowPlankJacks,
            ExerciseManager.exerciseElevatedCrunches,
            ExerciseManager.exerciseFlutterKicks,
            ExerciseManager.exerciseHipRaises,
            ExerciseManager.exerciseInAndOuts,
            ExerciseManager.exerciseJumpingObliqueTwists,
            ExerciseManager.exerciseKneePullIns,
            ExerciseManager.exerciseKneeToNose,
            ExerciseManager.exerciseLegLifts,
            ExerciseManager.exerciseLegSpreaders,
            ExerciseManager.exerciseMountainClimbers,
            ExerciseManager.exercisePlank,
            ExerciseManager.exerciseRainbowPlank,
            ExerciseManager.exerciseRenegadeRows,
            ExerciseManager.exerciseReverseCurls,
            ExerciseManager.exerciseReversePlank,
            ExerciseManager.exerciseScissorKicks,
            ExerciseManager.exerciseShoulderTaps,
            ExerciseManager.exerciseSideJackKnives,
            ExerciseManager.exerciseSideLegLifts,
            ExerciseManager.exerciseSidePlankCrunches,
            ExerciseManager.exerciseSidePlankWithKneePulls,
            ExerciseManager.exerciseSidePlankWithReachUnder,
            ExerciseManager.exerciseSideKneeTucks,
            ExerciseManager.exerciseSupermanHold,
            ExerciseManager.exerciseSupineBicycles,
            ExerciseManager.exerciseTwistingCrunches,
            ExerciseManager.exerciseWindshieldWipers,
            ExerciseManager.exerciseSixInchHold,
            ExerciseManager.exercisePlankJacks,
            ExerciseManager.exercisePlankWithArmAndLegRaises,
            ExerciseManager.exercisePlankWithSideJumps,
            ExerciseManager.exerciseSidePlank,
            ExerciseManager.exerciseSwimmer,
            ExerciseManager.exerciseSwipers,
            ExerciseManager.exerciseCommandoPlank
    )

    /**
     * Pool for id 5, with the same order and size rules.
     */
    val CHALLENGES_FAT_BURN_EXERCISES = listOf(
            ExerciseManager.exerciseButtKickers,
            ExerciseManager.exerciseCrissCrossJumps,
            ExerciseManager.exerciseCurtsyLungesWithJump,
            ExerciseManager.exerciseElbowPlankJacks,
            ExerciseManager.exerciseFlyJacks,
            ExerciseManager.exerciseFrogJumps,
            ExerciseManager.exerciseHighKneesAndHold,
            ExerciseManager.exerciseHighKneesRunningInPlace,
            ExerciseManager.exerciseJumpRopeHops,
            ExerciseManager.exerciseJumpSplitBurpees,
            ExerciseManager.exerciseJumpingJacks,
            ExerciseManager.exerciseKneeTapReverseLunges,
            ExerciseManager.exerciseSideKneeLifts,
            ExerciseManager.exerciseLateralSkaters,
            ExerciseManager.exerciseLegSwings,
            ExerciseManager.exerciseMountainClimbers,
            ExerciseManager.exercisePendulumSwings,
            ExerciseManager.exercisePlankJacks,
            ExerciseManager.exercisePlankWithSideJumps,
            ExerciseManager.exercisePlieSquatJumps,
            ExerciseManager.exercisePowerSkips,
            ExerciseManager.exercisePopSquats,
            ExerciseManager.exercisePulseAndJumpSquats,
            ExerciseManager.exercisePulsingSquats,
            ExerciseManager.exerciseRearLungeToHighKnee,
            ExerciseManager.exerciseSideToSideJumps,
            ExerciseManager.exerciseSplitJumps,
            ExerciseManager.exerciseSquatCrossSteps,
            ExerciseManager.exerciseSquatStepUps,
            ExerciseManager.exerciseStandingMountainClimbers,
            ExerciseManager.exerciseSteamEngine,
            ExerciseManager.exerciseStutterSteps,
            ExerciseManager.exerciseToeTouchJacks,
            ExerciseManager.exerciseJumpingObliqueTwists,
            ExerciseManager.exerciseSkippingScissorKicks,
            ExerciseManager.exerciseSkaterSlides,
            ExerciseManager.exerciseSquatsWithSideLifts,
            ExerciseManager.exerciseSquats,
            ExerciseManager.exerciseStepUps,
            ExerciseManager.exerciseNarrowSquats
    )

    /**
     * Pool for id 6, with the same order and size rules.
     */
    val CHALLENGES_CARDIO_EXERCISES = listOf(
            ExerciseManager.exerciseBurpeeWithSideplankRotation,
            ExerciseManager.exerciseButtKickers,
            ExerciseManager.exerciseCrissCrossJumps,
            ExerciseManager.exerciseCurtsyLungesWithJump,
            ExerciseManager.exerciseElbowPlankJacks,
            ExerciseManager.exerciseFlyJacks,
            ExerciseManager.exerciseFrogJumps,
            ExerciseManager.exerciseHighKneesAndHold,
            ExerciseManager.exerciseHighKneesRunningInPlace,
            ExerciseManager.exerciseJumpRopeHops,
            ExerciseManager.exerciseJumpSplitBurpees,
            ExerciseManager.exerciseJumpTuckBurpees,
            ExerciseManager.exerciseJumpTucks,
            ExerciseManager.exerciseJumpingJacks,
            ExerciseManager.exerciseKneeTapReverseLunges,
            ExerciseManager.exerciseKneeToChestBurpees,
            ExerciseManager.exerciseLateralSkaters,
            ExerciseManager.exerciseLungesToSquatJumps,
            ExerciseManager.exerciseMountainClimbers,
            ExerciseManager.exercisePlankJacks,
            ExerciseManager.exercisePlieSquatJumps,
            ExerciseManager.exercisePopSquats,
            ExerciseManager.exercisePowerSkips,
            ExerciseManager.exercisePulseAndJumpSquats,
            ExerciseManager.exerciseSideKneeLifts,
            ExerciseManager.exerciseSingleLeggedDeadLifts,
            ExerciseManager.exerciseSquatCrossSteps,
            ExerciseManager.exerciseSquatStepUps,
            ExerciseManager.exerciseStandingMountainClimbers,
            ExerciseManager.exerciseStutterStepPulls,
            ExerciseManager.exerciseUpDowns,
            ExerciseManager.exerciseToeTouchJacks,
            ExerciseManager.exerciseJumpingObliqueTwists,
            ExerciseManager.exerciseBurpees,
            ExerciseManager.exerciseSkippingScissorKicks,
            ExerciseManager.exerciseSkaterSlides,
            ExerciseManager.exerciseSideToSideBurpees
    )

    /**
     * Pool for id 7, with the same order and size rules.
     */
    val CHALLENGES_STRENGTH_EXERCISES = listOf(
            ExerciseManager.exerciseBackRotations,
            ExerciseManager.exerciseBoat,
            ExerciseManager.exerciseBridgePose,
            ExerciseManager.exerciseButterflyHipRaises,
            ExerciseManager.exerciseCalfRaises,
            ExerciseManager.exerciseCatAndCows,
            ExerciseManager.exerciseClamshells,
            ExerciseManager.exerciseCurtsyLunges,
            ExerciseManager.exerciseGenieSit,
            ExerciseManager.exerciseGoodMornings,
            ExerciseManager.exerciseHandWalkouts,
            ExerciseManager.exerciseHipRaises,
            ExerciseManager.exerciseInAndOuts,
            ExerciseManager.exerciseKneelingSquats,
            ExerciseManager.exerciseLateralLunges,
            ExerciseManager.exerciseLegExtensions,
            ExerciseManager.exerciseLunges,
            ExerciseManager.exerciseNarrowSquats,
            ExerciseManager.exerciseOneLeggedBridgePose,
            ExerciseManager.exercisePlank,
            ExerciseManager.exercisePlankWithArmAndLegRaises,
            ExerciseManager.exercisePlankWithLegLifts,
            ExerciseManager.exercisePlieCalfSquats,
            ExerciseManager.exercisePlieSquats,
            ExerciseManager.exercisePushUpsWithLegLifts,
            ExerciseManager.exercisePushUps,
            ExerciseManager.exerciseRaisedLegsPushUps,
            ExerciseManager.exerciseReversePlank,
            ExerciseManager.exerciseSingleLeggedDeadLifts,
            ExerciseManager.exerciseSquats,
            ExerciseManager.exerciseStepUps,
            ExerciseManager.exerciseTricepsDips,
            ExerciseManager.exerciseWallSit,
            ExerciseManager.exerciseSupermanHold,
            ExerciseManager.exerciseTableTops,
            ExerciseManager.exerciseRearLunges,
            ExerciseManager.exerciseRenegadeRows,
            ExerciseManager.exerciseTRaises,
            ExerciseManager.exerciseTricepsExtensions,
            ExerciseManager.exerciseWallPushUps,
            ExerciseManager.exerciseDolphinPushUps,
            ExerciseManager.exerciseDownwardDogPushups,
            ExerciseManager.exerciseKneePullIns,
            ExerciseManager.exerciseKneeToNose,
            ExerciseManager.exerciseRainbowPlank,
            ExerciseManager.exerciseSideBridges,
            ExerciseManager.exerciseSideKneeTucks,
            ExerciseManager.exerciseSixInchHold
    )

    /**
     * Builds the display order of all seven challenges. Joined challenges that are active, done
     * today or inactive come first, most recently used first. Joined ones classed as completed
     * follow, also newest first. Every challenge not yet placed comes last, in CHALLENGES_ALL
     * order. Along the way it writes state, level and day from each matching ROChallenge into the
     * shared challenge object, so the values show on the returned items and on every other
     * reference to them. The argument list is sorted in place, which changes the caller's list
     * order.
     */
    @JvmStatic
    fun getChallengesSortedByActivity(allJoinedChallenges: MutableList<ROChallenge>): MutableList<Workout30DayChallenge> {
        // Sort in the reversed order of most recent timestamp
        allJoinedChallenges.sortWith(
                Comparator { o1, o2 -> -o1.mostRecentTimestamp.compareTo(o2.mostRecentTimestamp) })

        // Negating compareTo gives descending order: timestamps 100, 300, 200 come out as 300,
        // 200, 100.
        val allSortedChallengesList = mutableListOf<Workout30DayChallenge>()
        // Completed challenges are gathered apart so they can be placed after all the others while
        // keeping their newest-first order.
        val allSortedCompletedChallengesList = mutableListOf<Workout30DayChallenge>()

        // Each ROChallenge is checked against all seven challenges by id. Records whose
        // challengeId matches none are skipped. If two records share an id, the same shared object
        // is added twice and ends up holding the fields of the later, older record.
        for (roChallenge in allJoinedChallenges) {
            for (workout30DayChallenge in CHALLENGES_ALL) {
                if (workout30DayChallenge.id == roChallenge.challengeId) {
                    when {
                        // Inactive records keep their stored level and day and stay in the main
                        // list, in timestamp order with the active ones.
                        roChallenge.state == ChallengeState.INACTIVE -> {
                            workout30DayChallenge.state = ChallengeState.INACTIVE
                            workout30DayChallenge.level = roChallenge.level
                            workout30DayChallenge.day = roChallenge.day
                            allSortedChallengesList.add(workout30DayChallenge)
                        }
                        // A level above 1 on day 1 is treated as a finished challenge: level 2,
                        // day 1 becomes COMPLETED with day set to 0, while level 1, day 1 falls
                        // through to the else branch. The level is copied unchanged.
                        roChallenge.level > 1 && roChallenge.day == 1 -> {
                            workout30DayChallenge.state = ChallengeState.COMPLETED
                            workout30DayChallenge.level = roChallenge.level
                            workout30DayChallenge.day = 0
                            allSortedCompletedChallengesList.add(workout30DayChallenge)
                        }
                        else -> {
                            // The remaining records are split by whether mostRecentTimestamp falls
                            // on today according to DateTimeUtils.isToday. Date(Long) reads the
                            // value as epoch milliseconds, so the timestamp must be in that unit.
                            workout30DayChallenge.state = if (DateTimeUtils.isToday(Date(
                                            roChallenge.mostRecentTimestamp))) {
                                ChallengeState.TODAY_COMPLETED
                            } else {
                                ChallengeState.ACTIVE
                            }
                            workout30DayChallenge.level = roChallenge.level
                            workout30DayChallenge.day = roChallenge.day
                            allSortedChallengesList.add(workout30DayChallenge)
                        }
                    }
                }
            }
        }

        // Completed challenges go after all the active, today-completed and inactive ones.
        allSortedChallengesList.addAll(allSortedCompletedChallengesList)

        // Challenges the user never joined are appended in CHALLENGES_ALL order. Their state,
        // level and day are not written here, so they keep whatever an earlier call left. They
        // show INACTIVE with zeros only if resetAllChallenges ran before this call.
        CHALLENGES_ALL.forEach { allChallenge ->
            if (!allSortedChallengesList.contains(allChallenge)) {
                allSortedChallengesList.add(allChallenge)
            }
        }

        // The result always holds every challenge at least once; with an empty argument it is
        // CHALLENGES_ALL in its own order.
        return allSortedChallengesList
    }

    /**
     * Maps a challenge id to its exercise pool. Kotlin's when compares the id with each
     * challenge's id in turn. An unknown id gives an empty list, so the workout builders throw
     * IndexOutOfBoundsException on the first index whenever numberOfExercises is above 0.
     */
    @JvmStatic
    private fun getExercisesForChallenge(challengeId: Int): List<STExercise?> {
        return when (challengeId) {
            CHALLENGES_FULL_BODY.id -> CHALLENGES_FULL_BODY_EXERCISES
            CHALLENGES_UPPER_BODY.id -> CHALLENGES_UPPER_BODY_EXERCISES
            CHALLENGES_LOWER_BODY.id -> CHALLENGES_LOWER_BODY_EXERCISES
            CHALLENGES_CORE.id -> CHALLENGES_CORE_EXERCISES
            CHALLENGES_FAT_BURN.id -> CHALLENGES_FAT_BURN_EXERCISES
            CHALLENGES_CARDIO.id -> CHALLENGES_CARDIO_EXERCISES
            CHALLENGES_STRENGTH.id -> CHALLENGES_STRENGTH_EXERCISES
            else -> emptyList()
        }
    }

    /**
     * Returns the shared challenge object for an id, or null for anything outside 1 to 7, so the
     * inferred return type is nullable. The object carries whatever state, level and day were last
     * written to it.
     */
    @JvmStatic
    fun getWorkoutChallengeForId(id: Int) = when (id) {
        CHALLENGES_FULL_BODY.id -> CHALLENGES_FULL_BODY
        CHALLENGES_UPPER_BODY.id -> CHALLENGES_UPPER_BODY
        CHALLENGES_LOWER_BODY.id -> CHALLENGES_LOWER_BODY
        CHALLENGES_CORE.id -> CHALLENGES_CORE
        CHALLENGES_FAT_BURN.id -> CHALLENGES_FAT_BURN
        CHALLENGES_CARDIO.id -> CHALLENGES_CARDIO
        CHALLENGES_STRENGTH.id -> CHALLENGES_STRENGTH
        else -> null
    }


    /**
     * Builds the Workout for a challenge's current level and day. It copies the pool for
     * challenge.challengeId, shuffles the copy with a Random seeded from level, day and userId,
     * and wraps the first numberOfExercises entries as Exercise objects. These go into a new
     * Workout with fixed local, backend and category ids, a custom access type, the current time,
     * and the challenge's exercise and rest intervals. Only the copy is shuffled, so the pool
     * lists keep their order.
     */
    @JvmStatic
    @SuppressLint("WrongConstant")
    fun getWorkoutForChallenge(challenge: ROChallenge, userId: Int):
            Workout {
        // Seeded shuffle: the same level, day and user always give the same exercises
        val challengeDay = challenge.level * 30 + challenge.day + userId
        // Worked seed: level 1, day 5, userId 100 give 1*30 + 5 + 100 = 135. The sum can repeat
        // across different inputs: level 1, day 2, userId 9 and level 1, day 1, userId 10 both
        // give 41 and so the same order. toMutableList makes the copy that gets shuffled.
        val exercises = getExercisesForChallenge(challenge.challengeId).toMutableList()
        // Collections.shuffle with a Random built from a given seed yields the same permutation of
        // the same list, so repeat calls for the same seed agree with each other and with
        // getSTWorkoutForChallenge.
        Collections.shuffle(exercises, Random(challengeDay.toLong()))
        val challengeExercises = mutableListOf<Exercise>()
        // Takes the first numberOfExercises shuffled entries. A count above the pool size throws
        // IndexOutOfBoundsException, and a count of 0 or less gives an empty exercise list.
        for (i in 0 until challenge.numberOfExercises) {
            // Convert STExercise to Exercise after shuffling
            challengeExercises.add(Exercise(exercises[i]))
        }
        // The fixed localId, backendId and categoryId values below are also set by
        // getSTWorkoutForChallenge; both builders must keep them the same.
        return Workout().apply {
            localId = -2
            backendId = -2
            categoryId = 1017
            // accessTimestamp and createdAtTimestamp each call SevenTimeStamp.now() on their own.
            accessTimestamp = SevenTimeStamp.now()
            accessType = ROAccessType.Custom
            createdAtTimestamp = SevenTimeStamp.now()
            // Workout.exercises takes a RealmList, so the picks are added to a new one.
            val exerciseList = RealmList<Exercise>()
            exerciseList.addAll(challengeExercises)
            this.exercises = exerciseList
            // Exercise and rest durations come straight from the challenge, in whatever unit
            // ROChallenge stores them.
            exerciseTime = challenge.exerciseInterval
            restTime = challenge.restInterval
        }
    }

    /**
     * Sets all seven shared challenges back to INACTIVE with level 0 and day 0.
     * getChallengesSortedByActivity leaves unjoined challenges untouched, so only this call clears
     * values left on them by an earlier call.
     */
    @JvmStatic
    fun resetAllChallenges() {
        CHALLENGES_ALL.forEach {
            it.state = ChallengeState.INACTIVE
            it.level = 0
            it.day = 0
        }
    }

    /**
     * Makes the same selection as getWorkoutForChallenge, with the same seed formula, pool copy
     * and shuffle. It keeps the picks as STExercise in a plain list on an STWorkout and sets no
     * timestamps or access type. The return type allows null, but this body always returns an
     * object.
     */
    fun getSTWorkoutForChallenge(challenge: ROChallenge, userId: Int):
            STWorkout? {
        // This must stay identical to the seed in getWorkoutForChallenge, or the two model types
        // would list different exercises for the same day.
        val challengeDay = challenge.level * 30 + challenge.day + userId
        val exercises = getExercisesForChallenge(challenge.challengeId).toMutableList()
        Collections.shuffle(exercises, Random(challengeDay.toLong()))
        val challengeExercises = mutableListOf<STExercise>()
        // A null pool entry is skipped with continue rather than replaced, so the result can hold
        // fewer than numberOfExercises items: with 5 requested and one null among the first 5
        // shuffled entries, 4 remain. Index bounds work as in getWorkoutForChallenge.
        for (i in 0 until challenge.numberOfExercises) {
            challengeExercises.add(exercises[i] ?: continue)
        }
        // Sets the same fixed localId, backendId and categoryId values as getWorkoutForChallenge.
        return STWorkout().apply {
            localId = -2
            backendId = -2
            categoryId = 1017
            this.exercises = challengeExercises
            exerciseTime = challenge.exerciseInterval
            restTime = challenge.restInterval
        }
    }

}
