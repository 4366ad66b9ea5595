/*
 * Turns a 30-day challenge description into a concrete workout by choosing exercises from a fixed
 * pool for the challenge's type. Both builder methods derive the same integer seed from the
 * challenge level, day and user id. Each then copies the type's pool, shuffles the copy with a
 * java.util.Random built from that seed, and takes the first numberOfExercises entries, so equal
 * inputs yield the same exercises in the same order. One method wraps the picks into a Realm
 * entity workout with access and creation timestamps, while the other returns a simple workout
 * without them. The pools are read-only lists whose order is part of the result.
 */
package com.zenveria.seven.legacy.core.resources.manager

import com.zenveria.seven.data.mapper.thirtyDayChallengeType
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise
import com.zenveria.seven.model.data.resource.ExerciseManager
import com.zenveria.seven.model.data.simpletypes.STWorkout
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge

import io.realm.RealmList

import java.util.Random

import kotlin.jvm.JvmStatic

/** Builds the workouts for the 30-day challenges from fixed exercise pools per challenge type. */
object Workout30DayChallengesManager {

    /**
     * Days per challenge level, used as the level stride in the seed. If day stays within 0 to 29,
     * each level gets its own block of seeds for a fixed user; for example, level 2 covers 60 +
     * userId up to 89 + userId.
     */
    const val CHALLENGE_DAYS_COUNT: Int = 30

    /**
     * Maps each challenge type to its pool through a when used as an expression with no else
     * branch, so a new type fails to compile until it is given a pool here. Returns the shared
     * pool itself, so callers that reorder it must copy it first, as both builders do.
     */
    fun getExercisesForType(type: ThirtyDayChallengeType): List<STExercise> = when (type) {
        ThirtyDayChallengeType.Strength -> CHALLENGES_STRENGTH_EXERCISES
        ThirtyDayChallengeType.Cardio -> CHALLENGES_CARDIO_EXERCISES
        ThirtyDayChallengeType.Core -> CHALLENGES_CORE_EXERCISES
        ThirtyDayChallengeType.FatBurn -> CHALLENGES_FAT_BURN_EXERCISES
        ThirtyDayChallengeType.FullBody -> CHALLENGES_FULL_BODY_EXERCISES
        ThirtyDayChallengeType.UpperBody -> CHALLENGES_UPPER_BODY_EXERCISES
        ThirtyDayChallengeType.LowerBody -> CHALLENGES_LOWER_BODY_EXERCISES
    }

    /** Picks the exercises with a shuffle seeded by level, day and user, so the result is stable for them. */
    @JvmStatic
    fun getWorkoutForChallenge(challenge: ROChallenge, userId: Int): RealmWorkout {
        // The seed is level * 30 + day + userId in Int arithmetic; for example, level 2, day 5 and
        // user 100 give 60 + 5 + 100 = 165. Different combinations can land on one seed, such as
        // level 1, day 0, user 5 and level 0, day 5, user 30, which both give 35 and therefore the
        // same selection.
        val dayOffset = challenge.day
        val levelOffset = challenge.level * CHALLENGE_DAYS_COUNT
        val seed = levelOffset + dayOffset + userId

        // toMutableList copies the pool, so the shuffle below never reorders the shared list that
        // later calls and the other builder read.
        val allocatedExercises: MutableList<STExercise> =
            getExercisesForType(challenge.thirtyDayChallengeType()).toMutableList()
        // A java.util.Random with a given seed always produces the same sequence, so for an
        // unchanged pool the shuffle repeats exactly across calls. Editing or reordering a pool
        // changes what every seed of that type selects.
        allocatedExercises.shuffle(Random(seed.toLong()))

        val exercisesList = ArrayList<RealmExercise>()
        // Takes the first numberOfExercises positions of the shuffled copy, each position once. A
        // count larger than the pool size makes the index throw IndexOutOfBoundsException, and a
        // count of zero or below leaves the list empty.
        for (i in 0 until challenge.numberOfExercises) {
            // Each pick is wrapped into a new RealmExercise built from the simple exercise, so the
            // workout does not hold the pool's own objects.
            exercisesList.add(RealmExercise(allocatedExercises[i]))
        }

        // The entity is created with its constructor and filled field by field; this method does
        // not write it to a Realm.
        val workout = RealmWorkout()
        // The same fixed ids and category are set in both builders, so the Realm and simple
        // versions of one challenge workout carry matching identifiers.
        workout.localId = -2
        workout.backendId = -2
        workout.categoryId = 1017
        // now() is called separately for the access and creation times, so the two values can
        // differ by the time that passes between the calls.
        workout.accessTimestamp = SevenTimeStamp.now()
        workout.accessType = ROAccessType.Custom
        workout.createdAtTimestamp = SevenTimeStamp.now()
        // The picks are copied into a RealmList because the entity's exercises field takes that
        // type; the shuffled order is kept.
        val exerciseList = RealmList<RealmExercise>()
        exerciseList.addAll(exercisesList)
        workout.exercises = exerciseList
        // Exercise and rest durations are copied unchanged from the challenge, in whatever units
        // it carries them.
        workout.exerciseTime = challenge.exerciseInterval
        workout.restTime = challenge.restInterval
        return workout
    }

    /**
     * Gives the same selection as getWorkoutForChallenge for an equal challenge and userId,
     * because the seed, pool and shuffle steps match. It returns a simple workout that holds the
     * chosen pool entries directly and sets no timestamps or access type here.
     */
    fun getSTWorkoutForChallenge(challenge: ROChallenge, userId: Int): STWorkout {
        val dayOffset = challenge.day
        val levelOffset = challenge.level * CHALLENGE_DAYS_COUNT
        // Must stay identical to the seed formula in getWorkoutForChallenge, or the two forms of
        // one challenge day would list different exercises.
        val seed = levelOffset + dayOffset + userId

        // Copied for the same reason as in the Realm builder: shuffling must not touch the shared
        // pool.
        val allocatedExercises: MutableList<STExercise> =
            getExercisesForType(challenge.thirtyDayChallengeType()).toMutableList()
        allocatedExercises.shuffle(Random(seed.toLong()))

        val exercisesList = ArrayList<STExercise>()
        for (i in 0 until challenge.numberOfExercises) {
            // Unlike the Realm builder, the chosen pool entries are added as they are, without
            // wrapping, in shuffled order.
            allocatedExercises[i]?.let { exercisesList.add(it) }
        }

        // Only the ids, category, exercises and intervals are set on this workout; access type and
        // timestamps stay at whatever STWorkout gives by default.
        val workout = STWorkout()
        workout.localId = -2
        workout.backendId = -2
        workout.categoryId = 1017
        workout.exercises = exercisesList
        workout.exerciseTime = challenge.exerciseInterval
        workout.restTime = challenge.restInterval
        return workout
    }

    // region Exercise pools

    val CHALLENGES_STRENGTH_EXERCISES: List<STExercise> = listOf(
        ExerciseManager.exerciseBackRotations, ExerciseManager.exerciseBoat, ExerciseManager.exerciseBridgePose,
        ExerciseManager.exerciseButterflyHipRaises, ExerciseManager.exerciseCalfRaises,
        ExerciseManager.exerciseCatAndCows, ExerciseManager.exerciseClamshells, ExerciseManager.exerciseCurtsyLunges,
        ExerciseManager.exerciseGenieSit, ExerciseManager.exerciseGoodMornings,
        ExerciseManager.exerciseHandWalkouts, ExerciseManager.exerciseHipRaises,
        ExerciseManager.exerciseInAndOuts, ExerciseManager.exerciseKneelingSquats,
        ExerciseManager.exerciseLateralLunges, ExerciseManager.exerciseLegExtensions,
        ExerciseManager.exerciseLunges, ExerciseManager.exerciseNarrowSquats,
        ExerciseManager.exerciseOneLeggedBridgePose, ExerciseManager.exercisePlank,
        ExerciseManager.exercisePlankWithArmAndLegRaises, ExerciseManager.exercisePlankWithLegLifts,
        ExerciseManager.exercisePlieCalfSquats, ExerciseManager.exercisePlieSquats,
        ExerciseManager.exercisePushUpsWithLegLifts, ExerciseManager.exercisePushUps,
        ExerciseManager.exerciseRaisedLegsPushUps, ExerciseManager.exerciseReversePlank,
        ExerciseManager.exerciseSingleLeggedDeadLifts, ExerciseManager.exerciseSquats,
        ExerciseManager.exerciseStepUps, ExerciseManager.exerciseTricepsDips,
        ExerciseManager.exerciseWallSit, ExerciseManager.exerciseSupermanHold,
        ExerciseManager.exerciseTableTops, ExerciseManager.exerciseRearLunges,
        ExerciseManager.exerciseRenegadeRows, ExerciseManager.exerciseTRaises,
        ExerciseManager.exerciseTricepsExtensions, ExerciseManager.exerciseWallPushUps,
        ExerciseManager.exerciseDolphinPushUps, ExerciseManager.exerciseDownwardDogPushups,
        ExerciseManager.exerciseKneePullIns, ExerciseManager.exerciseKneeToNose,
        ExerciseManager.exerciseRainbowPlank, ExerciseManager.exerciseSideBridges,
        ExerciseManager.exerciseSideKneeTucks, ExerciseManager.exerciseSixInchHold
    )

    /**
     * The content and order of each pool decide, together with the seed, which exercises a
     * challenge day gets. Inserting, removing or moving an entry shifts the picks for every
     * existing seed of that challenge type.
     */
    val CHALLENGES_CARDIO_EXERCISES: List<STExercise> = listOf(
        ExerciseManager.exerciseBurpeeWithSideplankRotation, ExerciseManager.exerciseButtKickers,
        ExerciseManager.exerciseCrissCrossJumps, ExerciseManager.exerciseCurtsyLungesWithJump,
        ExerciseManager.exerciseElbowPlankJacks, ExerciseManager.exerciseFlyJacks,
        ExerciseManager.exerciseFrogJumps, ExerciseManager.exerciseHighKneesAndHold,
        ExerciseManager.exerciseHighKneesRunningInPlace, ExerciseManager.exerciseJumpRopeHops,
        ExerciseManager.exerciseJumpSplitBurpees, ExerciseManager.exerciseJumpTuckBurpees,
        ExerciseManager.exerciseJumpTucks, ExerciseManager.exerciseJumpingJacks,
        ExerciseManager.exerciseKneeTapReverseLunges, ExerciseManager.exerciseKneeToChestBurpees,
        ExerciseManager.exerciseLateralSkaters, ExerciseManager.exerciseLungesToSquatJumps,
        ExerciseManager.exerciseMountainClimbers, ExerciseManager.exercisePlankJacks,
        ExerciseManager.exercisePlieSquatJumps, ExerciseManager.exercisePopSquats,
        ExerciseManager.exercisePowerSkips, ExerciseManager.exercisePulseAndJumpSquats,
        ExerciseManager.exerciseSideKneeLifts, ExerciseManager.exerciseSingleLeggedDeadLifts,
        ExerciseManager.exerciseSquatCrossSteps, ExerciseManager.exerciseSquatStepUps,
        ExerciseManager.exerciseStandingMountainClimbers, ExerciseManager.exerciseStutterStepPulls,
        ExerciseManager.exerciseUpDowns, ExerciseManager.exerciseToeTouchJacks,
        ExerciseManager.exerciseJumpingObliqueTwists, ExerciseManager.exerciseBurpees,
        ExerciseManager.exerciseSkippingScissorKicks, ExerciseManager.exerciseSkaterSlides,
        ExerciseManager.exerciseSideToSideBurpees
    )

    /**
     * Core pool. An exercise may appear in several pools, but each type shuffles only its own
     * pool, so overlap between types has no effect on selection.
     */
    val CHALLENGES_CORE_EXERCISES: List<STExercise> = listOf(
        ExerciseManager.exerciseAlternateHeelTouches, ExerciseManager.exerciseBeetle,
        ExerciseManager.exerciseBentLegTwists, ExerciseManager.exerciseBoat, ExerciseManager.exerciseButtUps,
        ExerciseManager.exerciseBuzzSawPlank, ExerciseManager.exerciseCatAndCows,
        ExerciseManager.exerciseChairKneePullIns, ExerciseManager.exerciseCrunchKicks,
        ExerciseManager.exerciseCrunches, ExerciseManager.exerciseDonkeyKicks,
        ExerciseManager.exerciseElbowPlankJacks, ExerciseManager.exerciseElevatedCrunches,
        ExerciseManager.exerciseFlutterKicks, ExerciseManager.exerciseHipRaises,
        ExerciseManager.exerciseInAndOuts, ExerciseManager.exerciseJumpingObliqueTwists,
        ExerciseManager.exerciseKneePullIns, ExerciseManager.exerciseKneeToNose,
        ExerciseManager.exerciseLegLifts, ExerciseManager.exerciseLegSpreaders,
        ExerciseManager.exerciseMountainClimbers, ExerciseManager.exercisePlank,
        ExerciseManager.exerciseRainbowPlank, ExerciseManager.exerciseRenegadeRows,
        ExerciseManager.exerciseReverseCurls, ExerciseManager.exerciseReversePlank,
        ExerciseManager.exerciseScissorKicks, ExerciseManager.exerciseShoulderTaps,
        ExerciseManager.exerciseSideJackKnives, ExerciseManager.exerciseSideLegLifts,
        ExerciseManager.exerciseSidePlankCrunches, ExerciseManager.exerciseSidePlankWithKneePulls,
        ExerciseManager.exerciseSidePlankWithReachUnder, ExerciseManager.exerciseSideKneeTucks,
        ExerciseManager.exerciseSupermanHold, ExerciseManager.exerciseSupineBicycles,
        ExerciseManager.exerciseTwistingCrunches, ExerciseManager.exerciseWindshieldWipers,
        ExerciseManager.exerciseSixInchHold, ExerciseManager.exercisePlankJacks,
        ExerciseManager.exercisePlankWithArmAndLegRaises, ExerciseManager.exercisePlankWithSideJumps,
        ExerciseManager.exerciseSidePlank, ExerciseManager.exerciseSwimmer,
        ExerciseManager.exerciseSwipers, ExerciseManager.exerciseCommandoPlank
    )

    /**
     * Fat-burn pool. Its size is the upper bound for numberOfExercises on challenges of this type,
     * because the builders index directly into the shuffled copy.
     */
    val CHALLENGES_FAT_BURN_EXERCISES: List<STExercise> = listOf(
        ExerciseManager.exerciseButtKickers, ExerciseManager.exerciseCrissCrossJumps,
        ExerciseManager.exerciseCurtsyLungesWithJump, ExerciseManager.exerciseElbowPlankJacks,
        ExerciseManager.exerciseFlyJacks, ExerciseManager.exerciseFrogJumps,
        ExerciseManager.exerciseHighKneesAndHold, ExerciseManager.exerciseHighKneesRunningInPlace,
        ExerciseManager.exerciseJumpRopeHops, ExerciseManager.exerciseJumpSplitBurpees,
        ExerciseManager.exerciseJumpingJacks, ExerciseManager.exerciseKneeTapReverseLunges,
        ExerciseManager.exerciseSideKneeLifts, ExerciseManager.exerciseLateralSkaters,
        ExerciseManager.exerciseLegSwings, ExerciseManager.exerciseMountainClimbers,
        ExerciseManager.exercisePendulumSwings, ExerciseManager.exercisePlankJacks,
        ExerciseManager.exercisePlankWithSideJumps, ExerciseManager.exercisePlieSquatJumps,
        ExerciseManager.exercisePowerSkips, ExerciseManager.exercisePopSquats,
        ExerciseManager.exercisePulseAndJumpSquats, ExerciseManager.exercisePulsingSquats,
        ExerciseManager.exerciseRearLungeToHighKnee, ExerciseManager.exerciseSideToSideJumps,
        ExerciseManager.exerciseSplitJumps, ExerciseManager.exerciseSquatCrossSteps,
        ExerciseManager.exerciseSquatStepUps, ExerciseManager.exerciseStandingMountainClimbers,
        ExerciseManager.exerciseSteamEngine, ExerciseManager.exerciseStutterSteps,
        ExerciseManager.exerciseToeTouchJacks, ExerciseManager.exerciseJumpingObliqueTwists,
        ExerciseManager.exerciseSkippingScissorKicks, ExerciseManager.exerciseSkaterSlides,
        ExerciseManager.exerciseSquatsWithSideLifts, ExerciseManager.exerciseSquats,
        ExerciseManager.exerciseStepUps, ExerciseManager.exerciseNarrowSquats
    )

    /**
     * Full-body pool, returned for the FullBody type by getExercisesForType and shuffled per call
     * like every other pool.
     */
    val CHALLENGES_FULL_BODY_EXERCISES: List<STExercise> = listOf(
        ExerciseManager.exerciseBearCrawls, ExerciseManager.exerciseBendAndReach,
        ExerciseManager.exerciseBurpeeWithSideplankRotation, ExerciseManager.exerciseBurpees,
        ExerciseManager.exerciseCrissCrossJumps, ExerciseManager.exerciseDivebomberPushUps,
        ExerciseManager.exerciseDolphinPushUps, ExerciseManager.exerciseDownwardDogPushups,
        ExerciseManager.exerciseFrogJumps, ExerciseManager.exerciseFlyJacks,
        ExerciseManager.exerciseGrasshopperBurpees, ExerciseManager.exerciseHandWalkouts,
        ExerciseManager.exerciseInAndOuts, ExerciseManager.exerciseJumpRopeHops,
        ExerciseManager.exerciseJumpSplitBurpees, ExerciseManager.exerciseJumpTuckBurpees,
        ExerciseManager.exerciseJumpingJacks, ExerciseManager.exerciseJumpingObliqueTwists,
        ExerciseManager.exerciseKneeTapReverseLunges, ExerciseManager.exerciseKneeToChestBurpees,
        ExerciseManager.exercisePushUpsWithLegLifts, ExerciseManager.exerciseQuadraplex,
        ExerciseManager.exerciseRearLungeWithRotation, ExerciseManager.exercisePlankWithLegLifts,
        ExerciseManager.exerciseSidePlankWithReachUnder, ExerciseManager.exerciseSquatToOverheads,
        ExerciseManager.exerciseStandingMountainClimbers, ExerciseManager.exerciseSwimmer,
        ExerciseManager.exerciseWalkingBurpees, ExerciseManager.exerciseSunriseBurpees,
        ExerciseManager.exerciseSwipers, ExerciseManager.exerciseLungesToSquatJumps,
        ExerciseManager.exerciseSkaterSlides, ExerciseManager.exerciseSteamEngine,
        ExerciseManager.exercisePushUpsWithRotation, ExerciseManager.exerciseWindMill,
        ExerciseManager.exerciseTableTopToeGrabs, ExerciseManager.exerciseToeTouchPushups,
        ExerciseManager.exerciseCrossBodyPushUps, ExerciseManager.exerciseButtKickers,
        ExerciseManager.exerciseFrontKicks, ExerciseManager.exerciseHighKneesRunningInPlace,
        ExerciseManager.exerciseJumpTucks, ExerciseManager.exercisePlankWithSideJumps,
        ExerciseManager.exercisePopSquats, ExerciseManager.exercisePowerSkips,
        ExerciseManager.exerciseRearLungeToHighKnee, ExerciseManager.exerciseReversePlank,
        ExerciseManager.exerciseSidePlank, ExerciseManager.exerciseSquatCrossSteps,
        ExerciseManager.exerciseSquatStepUps, ExerciseManager.exerciseSupermans,
        ExerciseManager.exerciseSupermanHold, ExerciseManager.exerciseSupineBicycles,
        ExerciseManager.exerciseToeTouchJacks, ExerciseManager.exerciseToeTapHops
    )

    /**
     * Upper-body pool, chosen for the UpperBody type. Its order, like that of the others, is part
     * of what each seed selects.
     */
    val CHALLENGES_UPPER_BODY_EXERCISES: List<STExercise> = listOf(
        ExerciseManager.exerciseArmCircles, ExerciseManager.exerciseBicepsCurls,
        ExerciseManager.exerciseChestSqueeze, ExerciseManager.exerciseChestExpanders,
        ExerciseManager.exerciseCommandoPlank, ExerciseManager.exerciseDiamondPushups,
        ExerciseManager.exerciseDivebomberPushUps, ExerciseManager.exerciseDolphinPushUps,
        ExerciseManager.exerciseDownwardDogPushups, ExerciseManager.exerciseElbowPlankJacks,
        ExerciseManager.exerciseHandWalkouts, ExerciseManager.exerciseOverheadPresses,
        ExerciseManager.exercisePikePushUps, ExerciseManager.exercisePlankWalkouts,
        ExerciseManager.exercisePlieOverheadSquats, ExerciseManager.exercisePushUps,
        ExerciseManager.exercisePushUpsWithRotation, ExerciseManager.exerciseRaisedLegsPushUps,
        ExerciseManager.exerciseRenegadeRows, ExerciseManager.exerciseShadowBoxing,
        ExerciseManager.exerciseShoulderTaps, ExerciseManager.exerciseSidePushups,
        ExerciseManager.exerciseSpidermanPushUps, ExerciseManager.exerciseStarPushUps,
        ExerciseManager.exerciseSwimmer, ExerciseManager.exerciseTRaises,
        ExerciseManager.exerciseTricepsExtensions, ExerciseManager.exerciseTricepsDips,
        ExerciseManager.exerciseTricepsLifts, ExerciseManager.exerciseWallPushUps,
        ExerciseManager.exerciseToeTouchPushups, ExerciseManager.exerciseBackRotations,
        ExerciseManager.exerciseSupermans, ExerciseManager.exerciseTableTopToeGrabs,
        ExerciseManager.exerciseSupermanHold, ExerciseManager.exerciseBearCrawls,
        ExerciseManager.exerciseShoulderTaps, ExerciseManager.exercisePushUpsWithLegLifts,
        ExerciseManager.exerciseSingleLeggedPushUps
    )

    /**
     * Lower-body pool. Like every pool, it is initialized together with the enclosing object, so
     * the ExerciseManager entries it reads are fetched when this object is first used.
     */
    val CHALLENGES_LOWER_BODY_EXERCISES: List<STExercise> = listOf(
        ExerciseManager.exerciseBentLegTwists, ExerciseManager.exerciseBridgePose,
        ExerciseManager.exerciseBulgarianSplitSquat, ExerciseManager.exerciseButtUps,
        ExerciseManager.exerciseButtKickers, ExerciseManager.exerciseButterflyHipRaises,
        ExerciseManager.exerciseCalfRaises, ExerciseManager.exerciseChairKneePullIns,
        ExerciseManager.exerciseClamshells, ExerciseManager.exerciseCrunchKicks,
        ExerciseManager.exerciseCurtsyLunges, ExerciseManager.exerciseDonkeyKicks,
        ExerciseManager.exerciseFireHydrants, ExerciseManager.exerciseFlutterKicks,
        ExerciseManager.exerciseFrontKicks, ExerciseManager.exerciseGenieSit,
        ExerciseManager.exerciseHipRaises, ExerciseManager.exerciseInnerThighLifts,
        ExerciseManager.exerciseInnerThighTwists, ExerciseManager.exerciseJumpTucks,
        ExerciseManager.exerciseKneePullIns, ExerciseManager.exerciseKneelingSquats,
        ExerciseManager.exerciseLateralLunges, ExerciseManager.exerciseLegExtensions,
        ExerciseManager.exerciseLegSwings, ExerciseManager.exerciseLegLifts,
        ExerciseManager.exerciseLungesToSquatJumps, ExerciseManager.exerciseLegSpreaders,
        ExerciseManager.exerciseOneLeggedBridgePose, ExerciseManager.exerciseScissorKicks,
        ExerciseManager.exerciseSideJackKnives, ExerciseManager.exerciseSideLegLifts,
        ExerciseManager.exerciseSideLegSwings, ExerciseManager.exerciseSidePlankWithKneePulls,
        ExerciseManager.exerciseSideLegRaises, ExerciseManager.exerciseSwitchKicks,
        ExerciseManager.exerciseWindshieldWipers, ExerciseManager.exerciseSideKneeLifts,
        ExerciseManager.exerciseSingleLeggedHipRaises, ExerciseManager.exerciseLungesToSquatJumps,
        ExerciseManager.exerciseNarrowSquats, ExerciseManager.exercisePlieOverheadSquats,
        ExerciseManager.exercisePlieSquats, ExerciseManager.exercisePopSquats,
        ExerciseManager.exercisePowerSkips, ExerciseManager.exercisePulsingSquats,
        ExerciseManager.exerciseRearLungeToKick, ExerciseManager.exerciseRearLunges,
        ExerciseManager.exerciseSquatCrossSteps, ExerciseManager.exerciseSquatsWithSideLifts,
        ExerciseManager.exerciseSquats, ExerciseManager.exerciseSquatStepUps,
        ExerciseManager.exerciseSquatToOverheads, ExerciseManager.exercisePulseAndJumpSquats,
        ExerciseManager.exerciseSplitJumps
    )

    // endregion
}
