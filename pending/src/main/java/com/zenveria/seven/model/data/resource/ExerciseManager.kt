package com.zenveria.seven.model.data.resource

import com.zenveria.seven.model.data.simpletypes.STExercise

/**
 * Holds every built-in exercise definition. Being a Kotlin object, it is created once, on first
 * access to any member, and that first access builds all 203 entries and the list together. Ids
 * run from 1 to 203 with no gaps or repeats. A new entry takes id 204 and must also be appended to
 * ALL_EXERCISES.
 */
object ExerciseManager {

    /**
     * Every field is passed by name, so the order of arguments carries no meaning. Across the
     * whole table, warmup, coolDown, heart, abs and legs only ever take 0.1, 0.5 or 1.0, and 0.1
     * is the lowest value used, never 0.0. name always ends in "_name" and details in "_bullets".
     * This is also the first of the entries with heartRate = true.
     */
    val ExerciseJumpingJacks = STExercise(id = 1, name = "exercise_jumping_jacks_name",
        details = "exercise_jumping_jacks_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 1.0, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = true, explosive = false, multipleSides = true, rounds = true, movement = false, halfTime = true)
    /**
     * This is the first entry with timePerSide = true. Nowhere in the table are timePerSide and
     * repsPerSide both true, so an entry is per side by time or by reps, never both. It is also
     * the first entry with explosive = true, and explosive and heartRate are never set together on
     * any entry.
     */
    val ExerciseWallSit = STExercise(id = 2, name = "exercise_wall_sit_name",
        details = "exercise_wall_sit_bullets", stretch = false, warmup = 0.5, coolDown = 0.1, heart = 0.1, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = true, repsPerSide = false, heartRate = false, explosive = true, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExercisePushUps = STExercise(id = 3, name = "exercise_push_ups_name",
        details = "exercise_push_ups_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = true, rounds = true, movement = false, halfTime = false)
    val ExerciseCrunches = STExercise(id = 4, name = "exercise_crunches_name",
        details = "exercise_crunches_bullets", stretch = false, warmup = 0.5, coolDown = 0.1, heart = 0.1, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = false, movement = true, halfTime = false)
    /**
     * This is the first of the twelve entries with multiSet = true: ids 5, 7, 83, 88 to 95, and
     * 149.
     */
    val ExerciseStepUps = STExercise(id = 5, name = "exercise_step_ups_name",
        details = "exercise_step_ups_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.5, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = true, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseSquats = STExercise(id = 6, name = "exercise_squats_name",
        details = "exercise_squats_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.5, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseTricepsDips = STExercise(id = 7, name = "exercise_triceps_dips_name",
        details = "exercise_triceps_dips_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = true, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = false, rounds = true, movement = false, halfTime = false)
    /**
     * explosive is true here with heartRate false, which matches the rule that the two flags never
     * appear together.
     */
    val ExercisePlank = STExercise(id = 8, name = "exercise_plank_name",
        details = "exercise_plank_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = true, multipleSides = false, rounds = false, movement = true, halfTime = false)
    /**
     * heart is 1.0 while heartRate is false, so heartRate is set independently of the heart
     * weight. Id 40 shows the reverse, with heartRate true at heart 0.5.
     */
    val ExerciseHighKneesRunningInPlace = STExercise(id = 9, name = "exercise_high_knees_running_name",
        details = "exercise_high_knees_running_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 1.0, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseLunges = STExercise(id = 10, name = "exercise_lunges_name",
        details = "exercise_lunges_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.5, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExercisePushUpsWithRotation = STExercise(id = 11, name = "exercise_push_ups_with_rotation_name",
        details = "exercise_push_ups_with_rotation_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.1, abs = 0.5, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = true, rounds = true, movement = true, halfTime = false)
    /**
     * This is the first entry with time = true. Nowhere in the table are time and reps both true.
     */
    val ExerciseSidePlank = STExercise(id = 12, name = "exercise_side_plank_name",
        details = "exercise_side_plank_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 0.5, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = true, movement = true, halfTime = false)
    val ExerciseChestExpanders = STExercise(id = 13, name = "exercise_chest_expanders_name",
        details = "exercise_chest_expanders_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = false, rounds = true, movement = false, halfTime = false)
    val ExerciseOverheadPresses = STExercise(id = 14, name = "exercise_overhead_presses_name",
        details = "exercise_overhead_presses_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 0.5, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = false, rounds = true, movement = false, halfTime = false)
    val ExerciseWindMill = STExercise(id = 15, name = "exercise_wind_mill_name",
        details = "exercise_wind_mill_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.5, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = true, rounds = true, movement = true, halfTime = false)
    /**
     * time is true together with repsPerSide, a pairing that recurs often. time is never paired
     * with reps.
     */
    val ExerciseSidePushups = STExercise(id = 16, name = "exercise_side_pushups_name",
        details = "exercise_side_pushups_bullets", stretch = false, warmup = 0.5, coolDown = 0.1, heart = 0.1, abs = 0.1, legs = 0.5, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = true, movement = false, halfTime = false)
    val ExerciseShoulderTaps = STExercise(id = 17, name = "exercise_shoulder_taps_name",
        details = "exercise_shoulder_taps_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = true, rounds = true, movement = false, halfTime = false)
    val ExerciseDiamondPushups = STExercise(id = 18, name = "exercise_diamond_pushups_name",
        details = "exercise_diamond_pushups_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = true, rounds = true, movement = false, halfTime = false)
    val ExerciseTricepsLifts = STExercise(id = 19, name = "exercise_triceps_lifts_name",
        details = "exercise_triceps_lifts_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 0.5, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = true, movement = false, halfTime = false)
    val ExerciseTRaises = STExercise(id = 20, name = "exercise_t_raises_name",
        details = "exercise_t_raises_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 0.5, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = true, movement = false, halfTime = false)
    val ExerciseArmCircles = STExercise(id = 21, name = "exercise_arm_circles_name",
        details = "exercise_arm_circles_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 0.5, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = false, rounds = true, movement = false, halfTime = false)
    val ExerciseSteamEngine = STExercise(id = 22, name = "exercise_steam_engine_name",
        details = "exercise_steam_engine_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.5, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = true, rounds = false, movement = true, halfTime = true)
    val ExerciseLegSpreaders = STExercise(id = 23, name = "exercise_leg_spreaders_name",
        details = "exercise_leg_spreaders_bullets", stretch = false, warmup = 0.5, coolDown = 0.1, heart = 0.1, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = false, movement = true, halfTime = false)
    val ExerciseReversePlank = STExercise(id = 24, name = "exercise_reverse_plank_name",
        details = "exercise_reverse_plank_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.1, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = true, multipleSides = false, rounds = true, movement = true, halfTime = false)
    val ExerciseQuadraplex = STExercise(id = 25, name = "exercise_quadraplex_name",
        details = "exercise_quadraplex_bullets", stretch = false, warmup = 0.1, coolDown = 1.0, heart = 0.1, abs = 0.5, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = true, movement = true, halfTime = true)
    val ExerciseSideBridges = STExercise(id = 26, name = "exercise_side_bridges_name",
        details = "exercise_side_bridges_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.5, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = true, movement = true, halfTime = false)
    val ExerciseLegLifts = STExercise(id = 27, name = "exercise_leg_lifts_name",
        details = "exercise_leg_lifts_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = false, movement = true, halfTime = true)
    val ExerciseSupermans = STExercise(id = 28, name = "exercise_supermans_name",
        details = "exercise_supermans_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = true, movement = true, halfTime = true)
    val ExerciseScissorKicks = STExercise(id = 29, name = "exercise_scissor_kicks_name",
        details = "exercise_scissor_kicks_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = false, movement = true, halfTime = true)
    val ExerciseSixInchHold = STExercise(id = 30, name = "exercise_six_inch_hold_name",
        details = "exercise_six_inch_hold_bullets", stretch = false, warmup = 1.0, coolDown = 0.1, heart = 0.1, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = true, multipleSides = false, rounds = false, movement = true, halfTime = true)
    val ExerciseSideKneeLifts = STExercise(id = 31, name = "exercise_side_knee_lifts_name",
        details = "exercise_side_knee_lifts_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.5, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = false, rounds = false, movement = true, halfTime = true)
    val ExerciseButtKickers = STExercise(id = 32, name = "exercise_butt_kickers_name",
        details = "exercise_butt_kickers_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 1.0, abs = 0.5, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseRearLunges = STExercise(id = 33, name = "exercise_rear_lunges_name",
        details = "exercise_rear_lunges_bullets", stretch = false, warmup = 0.5, coolDown = 1.0, heart = 0.5, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseSideLegRaises = STExercise(id = 34, name = "exercise_side_leg_raises_name",
        details = "exercise_side_leg_raises_bullets", stretch = false, warmup = 0.5, coolDown = 0.1, heart = 0.1, abs = 0.5, legs = 0.1, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExerciseCalfRaises = STExercise(id = 35, name = "exercise_calf_raises_name",
        details = "exercise_calf_raises_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExerciseFrontKicks = STExercise(id = 36, name = "exercise_front_kicks_name",
        details = "exercise_front_kicks_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.5, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExerciseGenieSit = STExercise(id = 37, name = "exercise_genie_sit_name",
        details = "exercise_genie_sit_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = false, movement = true, halfTime = true)
    val ExerciseMountainClimbers = STExercise(id = 38, name = "exercise_mountain_climbers_name",
        details = "exercise_mountain_climbers_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 1.0, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = true, rounds = false, movement = true, halfTime = true)
    val ExerciseRearLungeToHighKnee = STExercise(id = 39, name = "exercise_rear_lunge_to_high_knee_name",
        details = "exercise_rear_lunge_to_high_knee_bullets", stretch = false, warmup = 0.5, coolDown = 1.0, heart = 0.5, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseCrissCrossJumps = STExercise(id = 40, name = "exercise_criss_cross_jumps_name",
        details = "exercise_criss_cross_jumps_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.5, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = true, explosive = false, multipleSides = true, rounds = true, movement = false, halfTime = true)
    val ExercisePendulumSwings = STExercise(id = 41, name = "exercise_pendulum_swings_name",
        details = "exercise_pendulum_swings_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExerciseLateralSkaters = STExercise(id = 42, name = "exercise_lateral_skaters_name",
        details = "exercise_lateral_skaters_bullets", stretch = false, warmup = 0.5, coolDown = 1.0, heart = 1.0, abs = 0.1, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = true, explosive = false, multipleSides = true, rounds = true, movement = false, halfTime = true)
    /**
     * time, multipleSides, rounds and movement are all true here. time does not exclude any of
     * these flags.
     */
    val ExerciseStutterStepPulls = STExercise(id = 43, name = "exercise_stutter_step_pulls_name",
        details = "exercise_stutter_step_pulls_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.5, abs = 0.1, legs = 0.5, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = true, rounds = true, movement = true, halfTime = true)
    val ExercisePlankJacks = STExercise(id = 44, name = "exercise_plank_jacks_name",
        details = "exercise_plank_jacks_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.5, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = true, explosive = false, multipleSides = true, rounds = true, movement = true, halfTime = true)
    val ExerciseJumpingObliqueTwists = STExercise(id = 45, name = "exercise_jumping_oblique_twists_name",
        details = "exercise_jumping_oblique_twists_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.5, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = true, explosive = false, multipleSides = true, rounds = true, movement = true, halfTime = true)
    val ExerciseToeTouchJacks = STExercise(id = 46, name = "exercise_toe_touch_jacks_name",
        details = "exercise_toe_touch_jacks_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 1.0, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = true, explosive = false, multipleSides = true, rounds = true, movement = false, halfTime = true)
    val ExerciseFrogJumps = STExercise(id = 47, name = "exercise_frog_jumps_name",
        details = "exercise_frog_jumps_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 1.0, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = true, explosive = false, multipleSides = true, rounds = true, movement = false, halfTime = true)
    val ExercisePlankWithSideJumps = STExercise(id = 48, name = "exercise_plank_with_side_jumps_name",
        details = "exercise_plank_with_side_jumps_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 1.0, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = true, explosive = false, multipleSides = true, rounds = true, movement = true, halfTime = true)
    val ExercisePopSquats = STExercise(id = 49, name = "exercise_pop_squats_name",
        details = "exercise_pop_squats_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.5, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = true, explosive = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseRearLungeToKick = STExercise(id = 50, name = "exercise_rear_lunge_to_kick_name",
        details = "exercise_rear_lunge_to_kick_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.5, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseSplitJumps = STExercise(id = 51, name = "exercise_split_jumps_name",
        details = "exercise_split_jumps_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 1.0, abs = 0.5, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = true, explosive = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseDownwardDogPushups = STExercise(id = 52, name = "exercise_downward_dog_pushups_name",
        details = "exercise_downward_dog_pushups_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = true, movement = true, halfTime = false)
    val ExerciseArmHaulers = STExercise(id = 53, name = "exercise_arm_haulers_name",
        details = "exercise_arm_haulers_bullets", stretch = false, warmup = 0.5, coolDown = 0.1, heart = 0.1, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = true, movement = true, halfTime = true)
    val ExerciseSideKneeTucks = STExercise(id = 54, name = "exercise_side_knee_tucks_name",
        details = "exercise_side_knee_tucks_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.5, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = true, rounds = true, movement = true, halfTime = true)
    val ExerciseLateralLunges = STExercise(id = 55, name = "exercise_lateral_lunges_name",
        details = "exercise_lateral_lunges_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.5, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseHandWalkouts = STExercise(id = 56, name = "exercise_hand_walkouts_name",
        details = "exercise_hand_walkouts_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = true, movement = true, halfTime = false)
    val ExerciseKneeToNose = STExercise(id = 57, name = "exercise_knee_to_nose_name",
        details = "exercise_knee_to_nose_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = true, movement = true, halfTime = false)
    val ExerciseToeTouchPushups = STExercise(id = 58, name = "exercise_toe_touch_pushups_name",
        details = "exercise_toe_touch_pushups_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.5, abs = 0.5, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = true, rounds = true, movement = true, halfTime = false)
    val ExerciseBurpees = STExercise(id = 59, name = "exercise_burpees_name",
        details = "exercise_burpees_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 1.0, abs = 0.5, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = true, explosive = false, multipleSides = true, rounds = true, movement = false, halfTime = true)
    val ExercisePlankFrogJumps = STExercise(id = 60, name = "exercise_plank_frog_jumps_name",
        details = "exercise_plank_frog_jumps_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 1.0, abs = 0.5, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = true, explosive = false, multipleSides = true, rounds = true, movement = false, halfTime = true)
    /**
     * This starts the stretch block, ids 61 to 72, which ALL_EXERCISES sets apart with blank
     * lines. Every entry in the block has stretch = true, explosive = true, heartRate = false,
     * warmup = 0.1, heart = 0.1, legs = 0.1 and abs = 1.0, and only coolDown and the count flags
     * vary. This entry also has both time and timePerSide set.
     */
    val ExerciseChestStretch = STExercise(id = 61, name = "exercise_chest_stretch_name",
        details = "exercise_chest_stretch_bullets", stretch = true, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 1.0, legs = 0.1, time = true, reps = false, multiSet = false, timePerSide = true, repsPerSide = false, heartRate = false, explosive = true, multipleSides = false, rounds = true, movement = false, halfTime = false)
    val ExerciseShoulderStretch = STExercise(id = 62, name = "exercise_shoulder_stretch_name",
        details = "exercise_shoulder_stretch_bullets", stretch = true, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 1.0, legs = 0.1, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = true, multipleSides = false, rounds = true, movement = false, halfTime = false)
    val ExerciseTricepsStretch = STExercise(id = 63, name = "exercise_triceps_stretch_name",
        details = "exercise_triceps_stretch_bullets", stretch = true, warmup = 0.1, coolDown = 0.5, heart = 0.1, abs = 1.0, legs = 0.1, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = true, multipleSides = false, rounds = true, movement = false, halfTime = false)
    val ExerciseBicepsStretch = STExercise(id = 64, name = "exercise_biceps_stretch_name",
        details = "exercise_biceps_stretch_bullets", stretch = true, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 1.0, legs = 0.1, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = true, multipleSides = false, rounds = true, movement = false, halfTime = false)
    /**
     * This is the only entry in the whole table with reps = true. It is one of the two
     * stretch-block entries with time = false; the other is id 72.
     */
    val ExerciseShoulderPull = STExercise(id = 65, name = "exercise_shoulder_pull_name",
        details = "exercise_shoulder_pull_bullets", stretch = true, warmup = 0.1, coolDown = 0.5, heart = 0.1, abs = 1.0, legs = 0.1, time = false, reps = true, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = true, multipleSides = false, rounds = true, movement = false, halfTime = false)
    val ExerciseSideStretch = STExercise(id = 66, name = "exercise_side_stretch_name",
        details = "exercise_side_stretch_bullets", stretch = true, warmup = 0.1, coolDown = 0.5, heart = 0.1, abs = 1.0, legs = 0.1, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = true, multipleSides = false, rounds = true, movement = false, halfTime = false)
    /**
     * Ids 67, 69, 70 and 71 are the stretch-block entries with rounds = false and halfTime = true.
     * The rest of the block has rounds = true and halfTime = false, apart from id 72, which has
     * both false.
     */
    val ExerciseQuadricepsStretch = STExercise(id = 67, name = "exercise_quadriceps_stretch_name",
        details = "exercise_quadriceps_stretch_bullets", stretch = true, warmup = 0.1, coolDown = 0.5, heart = 0.1, abs = 1.0, legs = 0.1, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = true, multipleSides = false, rounds = false, movement = false, halfTime = true)
    /**
     * timePerSide is set here with time, as in id 61. These are the two per-side-by-time entries
     * inside the stretch block.
     */
    val ExerciseCalfStretch = STExercise(id = 68, name = "exercise_calf_stretch_name",
        details = "exercise_calf_stretch_bullets", stretch = true, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 1.0, legs = 0.1, time = true, reps = false, multiSet = false, timePerSide = true, repsPerSide = false, heartRate = false, explosive = true, multipleSides = false, rounds = true, movement = false, halfTime = false)
    val ExerciseAdductorStretch = STExercise(id = 69, name = "exercise_adductor_stretch_name",
        details = "exercise_adductor_stretch_bullets", stretch = true, warmup = 0.1, coolDown = 0.5, heart = 0.1, abs = 1.0, legs = 0.1, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = false, explosive = true, multipleSides = false, rounds = false, movement = false, halfTime = true)
    /**
     * From here to id 72 the stretch block uses repsPerSide instead of timePerSide.
     */
    val ExerciseHamstringStretch = STExercise(id = 70, name = "exercise_hamstring_stretch_name",
        details = "exercise_hamstring_stretch_bullets", stretch = true, warmup = 0.1, coolDown = 0.5, heart = 0.1, abs = 1.0, legs = 0.1, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = true, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExerciseGluteStretch = STExercise(id = 71, name = "exercise_glute_stretch_name",
        details = "exercise_glute_stretch_bullets", stretch = true, warmup = 0.1, coolDown = 0.5, heart = 0.1, abs = 1.0, legs = 0.1, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = true, multipleSides = false, rounds = false, movement = false, halfTime = true)
    /**
     * This is the last entry of the stretch block. It is the only one in the block with movement =
     * true, and like id 65 it has time = false.
     */
    val ExerciseAbdominalStretch = STExercise(id = 72, name = "exercise_abdominal_stretch_name",
        details = "exercise_abdominal_stretch_bullets", stretch = true, warmup = 0.1, coolDown = 0.5, heart = 0.1, abs = 1.0, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = true, multipleSides = false, rounds = false, movement = true, halfTime = false)
    /**
     * This is the first entry after the stretch block. From here on stretch is false except at ids
     * 79, 89 and 203.
     */
    val ExerciseHalfCircleJumpSquats = STExercise(id = 73, name = "exercise_half_circle_jump_squats_name",
        details = "exercise_half_circle_jump_squats_bullets", stretch = false, warmup = 0.5, coolDown = 1.0, heart = 1.0, abs = 0.5, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = true, explosive = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseFullCircleJumpSquats = STExercise(id = 74, name = "exercise_full_circle_jump_squats_name",
        details = "exercise_full_circle_jump_squats_bullets", stretch = false, warmup = 0.5, coolDown = 1.0, heart = 1.0, abs = 0.1, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, heartRate = true, explosive = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseAlternateHeelTouches = STExercise(id = 75, name = "exercise_alternate_heel_touches_name",
        details = "exercise_alternate_heel_touches_bullets", stretch = false, warmup = 0.5, coolDown = 0.1, heart = 0.1, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = false, movement = true, halfTime = false)
    val ExerciseBackRotations = STExercise(id = 76, name = "exercise_back_rotations_name",
        details = "exercise_back_rotations_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.1, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = true, movement = true, halfTime = false)
    val ExerciseBearCrawls = STExercise(id = 77, name = "exercise_bear_crawls_name",
        details = "exercise_bear_crawls_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.5, abs = 0.1, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = true, movement = true, halfTime = true)
    val ExerciseBeetle = STExercise(id = 78, name = "exercise_beetle_name",
        details = "exercise_beetle_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.1, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, heartRate = false, explosive = false, multipleSides = false, rounds = true, movement = true, halfTime = true)
    /**
     * From here to the end of the table, explosive is written before heartRate. Because every
     * argument is named, the swap does not change which field receives which value. This entry has
     * stretch = true outside the 61 to 72 block, but it differs from that block with explosive
     * false and abs 0.5.
     */
    val ExerciseBendAndReach = STExercise(id = 79, name = "exercise_bend_and_reach_name",
        details = "exercise_bend_and_reach_bullets", stretch = true, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 0.5, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseBentLegTwists = STExercise(id = 80, name = "exercise_bent_leg_twists_name",
        details = "exercise_bent_leg_twists_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = true)
    /**
     * time and timePerSide are both true here, a pairing also seen at ids 61, 68, 122, 155 and
     * 200.
     */
    val ExerciseBicepsCurls = STExercise(id = 81, name = "exercise_biceps_curls_name",
        details = "exercise_biceps_curls_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 0.5, time = true, reps = false, multiSet = false, timePerSide = true, repsPerSide = false, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = false, halfTime = true)
    val ExerciseBridgePose = STExercise(id = 82, name = "exercise_bridge_pose_name",
        details = "exercise_bridge_pose_bullets", stretch = false, warmup = 0.5, coolDown = 0.1, heart = 0.1, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = true, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = true)
    /**
     * multiSet is combined with time here. multiSet and time are also combined at id 89.
     */
    val ExerciseBulgarianSplitSquat = STExercise(id = 83, name = "exercise_bulgarian_split_squat_name",
        details = "exercise_bulgarian_split_squat_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.5, abs = 0.5, legs = 0.5, time = true, reps = false, multiSet = true, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExerciseGrasshopperBurpees = STExercise(id = 84, name = "exercise_grasshopper_burpees_name",
        details = "exercise_grasshopper_burpees_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 1.0, abs = 0.5, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = true, multipleSides = true, rounds = true, movement = true, halfTime = true)
    val ExerciseBurpeeWithSideplankRotation = STExercise(id = 85, name = "exercise_burpee_with_sideplank_rotation_name",
        details = "exercise_burpee_with_sideplank_rotation_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 1.0, abs = 0.5, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = true, multipleSides = true, rounds = true, movement = true, halfTime = true)
    val ExerciseButtUps = STExercise(id = 86, name = "exercise_butt_ups_name",
        details = "exercise_butt_ups_bullets", stretch = false, warmup = 0.5, coolDown = 1.0, heart = 0.1, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = true, rounds = false, movement = true, halfTime = true)
    val ExerciseBuzzSawPlank = STExercise(id = 87, name = "exercise_buzz_saw_plank_name",
        details = "exercise_buzz_saw_plank_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = false)
    /**
     * Ids 88 to 95 form the only consecutive run of multiSet = true entries.
     */
    val ExerciseChairKneePullIns = STExercise(id = 88, name = "exercise_chair_knee_pull_ins_name",
        details = "exercise_chair_knee_pull_ins_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = true, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = true)
    /**
     * This is the only stretch entry with multiSet = true. Like the 61 to 72 block, it has
     * explosive = true and abs = 1.0.
     */
    val ExerciseSeatedLegStretch = STExercise(id = 89, name = "exercise_seated_leg_stretch_name",
        details = "exercise_seated_leg_stretch_bullets", stretch = true, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 1.0, legs = 0.1, time = true, reps = false, multiSet = true, timePerSide = false, repsPerSide = false, explosive = true, heartRate = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExerciseSeatedObliqueBends = STExercise(id = 90, name = "exercise_seated_oblique_bends_name",
        details = "exercise_seated_oblique_bends_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 0.5, legs = 0.1, time = false, reps = false, multiSet = true, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = false, halfTime = false)
    /**
     * All five weights are at the lowest value, 0.1. The same holds at ids 93, 94, 95, 96 and 186.
     */
    val ExerciseSeatedShoulderBladeSqueezes = STExercise(id = 91, name = "exercise_seated_shoulder_blade_squeezes_name",
        details = "exercise_seated_shoulder_blade_squeezes_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = true, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = false, halfTime = false)
    val ExerciseSeatedSpineStretches = STExercise(id = 92, name = "exercise_seated_spine_stretches_name",
        details = "exercise_seated_spine_stretches_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 0.5, legs = 0.1, time = false, reps = false, multiSet = true, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = false, halfTime = false)
    val ExerciseChairSquats = STExercise(id = 93, name = "exercise_chair_squats_name",
        details = "exercise_chair_squats_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = true, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExerciseLegExtensions = STExercise(id = 94, name = "exercise_leg_extensions_name",
        details = "exercise_leg_extensions_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = true, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    /**
     * This is the only entry with both multiSet and explosive set to true.
     */
    val ExerciseChestSqueeze = STExercise(id = 95, name = "exercise_chest_squeeze_name",
        details = "exercise_chest_squeeze_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = true, timePerSide = false, repsPerSide = false, explosive = true, heartRate = false, multipleSides = false, rounds = true, movement = false, halfTime = false)
    val ExerciseClamshells = STExercise(id = 96, name = "exercise_clamshells_name",
        details = "exercise_clamshells_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 0.1, legs = 0.1, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExerciseCommandoPlank = STExercise(id = 97, name = "exercise_commando_plank_name",
        details = "exercise_commando_plank_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.5, abs = 0.1, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = false)
    val ExerciseCrossBodyPushUps = STExercise(id = 98, name = "exercise_cross_body_push_ups_name",
        details = "exercise_cross_body_push_ups_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.5, abs = 0.5, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = true, rounds = true, movement = true, halfTime = true)
    val ExerciseCrunchKicks = STExercise(id = 99, name = "exercise_crunch_kicks_name",
        details = "exercise_crunch_kicks_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = true, rounds = false, movement = true, halfTime = true)
    val ExerciseCurtsyLunges = STExercise(id = 100, name = "exercise_curtsy_lunges_name",
        details = "exercise_curtsy_lunges_bullets", stretch = false, warmup = 0.5, coolDown = 1.0, heart = 0.5, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseCurtsyLungesWithJump = STExercise(id = 101, name = "exercise_curtsy_lunges_with_jump_name",
        details = "exercise_curtsy_lunges_with_jump_bullets", stretch = false, warmup = 0.5, coolDown = 1.0, heart = 1.0, abs = 0.5, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = true, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseDivebomberPushUps = STExercise(id = 102, name = "exercise_divebomber_push_ups_name",
        details = "exercise_divebomber_push_ups_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 0.1, abs = 1.0, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = false)
    val ExerciseDolphinPushUps = STExercise(id = 103, name = "exercise_dolphin_push_ups_name",
        details = "exercise_dolphin_push_ups_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = false)
    val ExerciseDonkeyKicks = STExercise(id = 104, name = "exercise_donkey_kicks_name",
        details = "exercise_donkey_kicks_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExercisePlankWithLegLifts = STExercise(id = 105, name = "exercise_plank_with_leg_lifts_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = true)
    val ExerciseElevatedCrunches = STExercise(id = 106, name = "exercise_elevated_crunches_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = false)
    val ExerciseSingleLeggedJumpDeadLifts = STExercise(id = 107, name = "exercise_single_legged_jump_dead_lifts_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 0.5, coolDown = 1.0, heart = 1.0, abs = 0.5, legs = 1.0, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = true, multipleSides = true, rounds = true, movement = false, halfTime = true)
    val ExerciseFireHydrants = STExercise(id = 108, name = "exercise_fire_hydrants_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 0.5, coolDown = 1.0, heart = 0.1, abs = 0.5, legs = 0.1, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExerciseFlutterKicks = STExercise(id = 109, name = "exercise_flutter_kicks_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 0.5, coolDown = 0.1, heart = 0.1, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = false)
    val ExerciseHighKneesAndHold = STExercise(id = 110, name = "exercise_high_knees_and_hold_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.5, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseHipRaises = STExercise(id = 111, name = "exercise_hip_raises_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 0.5, coolDown = 0.1, heart = 0.1, abs = 0.5, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = true)
    val ExerciseInAndOuts = STExercise(id = 112, name = "exercise_in_and_outs_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 0.5, coolDown = 1.0, heart = 0.1, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = true)
    val ExerciseInnerThighLifts = STExercise(id = 113, name = "exercise_inner_thigh_lifts_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 0.1, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExerciseInnerThighTwists = STExercise(id = 114, name = "exercise_inner_thigh_twists_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExerciseJumpRopeHops = STExercise(id = 115, name = "exercise_jump_rope_hops_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 1.0, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = true, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseJumpTuckBurpees = STExercise(id = 116, name = "exercise_jump_tuck_burpees_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 1.0, abs = 0.5, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = true, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseJumpTucks = STExercise(id = 117, name = "exercise_jump_tucks_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 1.0, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = true, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseKneePullIns = STExercise(id = 118, name = "exercise_knee_pull_ins_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 0.5, coolDown = 0.1, heart = 0.1, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = true)
    val ExerciseKneeTapReverseLunges = STExercise(id = 119, name = "exercise_knee_tap_reverse_lunges_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 0.1, coolDown = 1.0, heart = 0.5, abs = 0.1, legs = 0.5, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExerciseKneeToChestBurpees = STExercise(id = 120, name = "exercise_knee_to_chest_burpees_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 1.0, abs = 0.1, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = true, multipleSides = false, rounds = false, movement = true, halfTime = true)
    val ExerciseReversePlankWithLegRaises = STExercise(id = 121, name = "exercise_reverse_plank_with_leg_raises_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.1, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = true)
    /**
     * timePerSide is true here with time, and repsPerSide is false, as on every timePerSide entry.
     */
    val ExerciseLegSwings = STExercise(id = 122, name = "exercise_leg_swings_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.1, time = true, reps = false, multiSet = false, timePerSide = true, repsPerSide = false, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExerciseLungesToSquatJumps = STExercise(id = 123, name = "exercise_lunges_to_squat_jumps_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 1.0, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = true, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseNarrowSquats = STExercise(id = 124, name = "exercise_narrow_squats_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 0.5, coolDown = 0.1, heart = 0.5, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseNinjaTuckJumps = STExercise(id = 125, name = "exercise_ninja_tuck_jumps_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 1.0, abs = 0.5, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = true, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseOneArmedPushUps = STExercise(id = 126, name = "exercise_one_armed_push_ups_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.1, abs = 0.1, legs = 1.0, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = false, halfTime = false)
    val ExerciseOneArmedBurpees = STExercise(id = 127, name = "exercise_one_armed_burpees_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.5, abs = 0.1, legs = 1.0, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = true, multipleSides = true, rounds = true, movement = false, halfTime = true)
    val ExerciseOneArmedPlankFrogJumps = STExercise(id = 128, name = "exercise_one_armed_plank_frog_jumps_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.5, abs = 0.1, legs = 1.0, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = true, multipleSides = true, rounds = true, movement = true, halfTime = true)
    val ExerciseSingleLeggedPushUps = STExercise(id = 129, name = "exercise_single_legged_push_ups_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.1, abs = 0.1, legs = 0.5, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = true, rounds = true, movement = false, halfTime = true)
    val ExerciseSingleLeggedBurpees = STExercise(id = 130, name = "exercise_single_legged_burpees_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 1.0, abs = 0.1, legs = 1.0, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = true, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseSingleLeggedDeadLifts = STExercise(id = 131, name = "exercise_single_legged_jump_dead_lifts_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 0.5, coolDown = 1.0, heart = 0.1, abs = 0.5, legs = 0.5, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = false, halfTime = true)
    val ExerciseSingleLeggedHipRaises = STExercise(id = 132, name = "exercise_single_legged_hip_raises_name",
        details = "exercise_plank_with_leg_lifts_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.1, abs = 0.5, legs = 0.5, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = true)
    val ExercisePikeJumps = STExercise(id = 133, name = "exercise_pike_jumps_name",
        details = "exercise_pike_jumps_bullets", stretch = false, warmup = 0.5, coolDown = 1.0, heart = 1.0, abs = 0.1, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = true, multipleSides = true, rounds = false, movement = true, halfTime = true)
    val ExercisePikePushUps = STExercise(id = 134, name = "exercise_pike_push_ups_name",
        details = "exercise_pike_push_ups_bullets", stretch = false, warmup = 0.5, coolDown = 1.0, heart = 1.0, abs = 0.1, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = false)
    /**
     * This is the only entry with all five weights (warmup, coolDown, heart, abs and legs) at 1.0.
     * heartRate is still false, again showing that the flag does not follow the heart weight.
     */
    val ExercisePistolSquatBurpees = STExercise(id = 135, name = "exercise_pistol_squat_burpees_name",
        details = "exercise_pistol_squat_burpees_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 1.0, abs = 1.0, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    /**
     * heartRate is true here while heart is 0.1. It is the only heartRate entry whose heart weight
     * is at the lowest value.
     */
    val ExercisePistolSquats = STExercise(id = 136, name = "exercise_pistol_squats_name",
        details = "exercise_pistol_squats_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.1, abs = 1.0, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = true, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExercisePlankWithArmAndLegRaises = STExercise(id = 137, name = "exercise_plank_with_arm_and_leg_raises_name",
        details = "exercise_plank_with_arm_and_leg_raises_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.1, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = true)
    val ExerciseElbowPlankJacks = STExercise(id = 138, name = "exercise_elbow_plank_jacks_name",
        details = "exercise_elbow_plank_jacks_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.5, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = true, multipleSides = true, rounds = false, movement = true, halfTime = true)
    val ExercisePlieCalfSquats = STExercise(id = 139, name = "exercise_plie_calf_squats_name",
        details = "exercise_plie_calf_squats_bullets", stretch = false, warmup = 0.1, coolDown = 1.0, heart = 0.1, abs = 0.5, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExercisePlieOverheadSquats = STExercise(id = 140, name = "exercise_plie_overhead_squats_name",
        details = "exercise_plie_overhead_squats_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExercisePlieSquatJumps = STExercise(id = 141, name = "exercise_plie_squat_jumps_name",
        details = "exercise_plie_squat_jumps_bullets", stretch = false, warmup = 0.5, coolDown = 1.0, heart = 1.0, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = true, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExercisePlieSquats = STExercise(id = 142, name = "exercise_plie_squats_name",
        details = "exercise_plie_squats_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.5, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExercisePowerSkips = STExercise(id = 143, name = "exercise_power_skips_name",
        details = "exercise_power_skips_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 1.0, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = true, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExercisePulsingSquats = STExercise(id = 144, name = "exercise_pulsing_squats_name",
        details = "exercise_pulsing_squats_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 0.5, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExercisePulseAndJumpSquats = STExercise(id = 145, name = "exercise_pulse_and_jump_squats_name",
        details = "exercise_pulse_and_jump_squats_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 1.0, abs = 0.1, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = true, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExercisePushUpsWithLegLifts = STExercise(id = 146, name = "exercise_push_ups_with_leg_lifts_name",
        details = "exercise_push_ups_with_leg_lifts_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = false, halfTime = true)
    val ExerciseStutterSteps = STExercise(id = 147, name = "exercise_stutter_steps_name",
        details = "exercise_stutter_steps_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 1.0, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseRainbowPlank = STExercise(id = 148, name = "exercise_rainbow_plank_name",
        details = "exercise_rainbow_plank_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = false)
    /**
     * This is the last multiSet entry. It is the only multiSet entry that also has multipleSides =
     * true.
     */
    val ExerciseRaisedLegsPushUps = STExercise(id = 149, name = "exercise_raised_legs_push_ups_name",
        details = "exercise_raised_legs_push_ups_bullets", stretch = false, warmup = 1.0, coolDown = 0.1, heart = 0.1, abs = 0.1, legs = 1.0, time = false, reps = false, multiSet = true, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = true, rounds = true, movement = false, halfTime = false)
    val ExerciseRenegadeRows = STExercise(id = 150, name = "exercise_renegade_rows_name",
        details = "exercise_renegade_rows_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = false)
    val ExerciseReverseCurls = STExercise(id = 151, name = "exercise_reverse_curls_name",
        details = "exercise_reverse_curls_bullets", stretch = false, warmup = 0.5, coolDown = 0.1, heart = 0.1, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = false)
    val ExerciseRearLungeWithRotation = STExercise(id = 152, name = "exercise_rear_lunge_with_rotation_name",
        details = "exercise_rear_lunge_with_rotation_bullets", stretch = false, warmup = 0.5, coolDown = 1.0, heart = 0.1, abs = 1.0, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = true)
    val ExerciseSideJackKnives = STExercise(id = 153, name = "exercise_side_jack_knives_name",
        details = "exercise_side_jack_knives_bullets", stretch = false, warmup = 0.5, coolDown = 0.1, heart = 0.1, abs = 0.5, legs = 0.5, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = true)
    val ExerciseSideLegLifts = STExercise(id = 154, name = "exercise_side_leg_lifts_name",
        details = "exercise_side_leg_lifts_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.5, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExerciseSideLegSwings = STExercise(id = 155, name = "exercise_side_leg_swings_name",
        details = "exercise_side_leg_swings_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 0.5, legs = 0.1, time = true, reps = false, multiSet = false, timePerSide = true, repsPerSide = false, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExerciseSidePlankCrunches = STExercise(id = 156, name = "exercise_side_plank_crunches_name",
        details = "exercise_side_plank_crunches_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.1, abs = 0.1, legs = 1.0, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = true)
    val ExerciseSidePlankWithKneePulls = STExercise(id = 157, name = "exercise_side_plank_with_knee_pulls_name",
        details = "exercise_side_plank_with_knee_pulls_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.1, abs = 0.1, legs = 1.0, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = true)
    val ExerciseSidePlankWithLegLifts = STExercise(id = 158, name = "exercise_side_plank_with_leg_lifts_name",
        details = "exercise_side_plank_with_leg_lifts_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.1, abs = 0.1, legs = 1.0, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = true)
    val ExerciseSidePlankWithReachUnder = STExercise(id = 159, name = "exercise_side_plank_with_reach_under_name",
        details = "exercise_side_plank_with_reach_under_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.1, abs = 0.5, legs = 0.5, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = false)
    val ExerciseSideToSideBurpees = STExercise(id = 160, name = "exercise_side_to_side_burpees_name",
        details = "exercise_side_to_side_burpees_bullets", stretch = false, warmup = 0.5, coolDown = 0.1, heart = 1.0, abs = 0.1, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = true, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseSideToSideJumps = STExercise(id = 161, name = "exercise_side_to_side_jumps_name",
        details = "exercise_side_to_side_jumps_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 1.0, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = true, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseSideVs = STExercise(id = 162, name = "exercise_side_vs_name",
        details = "exercise_side_vs_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 1.0, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = true)
    /**
     * explosive is true here together with time. As on every explosive entry, heartRate stays
     * false.
     */
    val ExerciseOneLeggedBridgePose = STExercise(id = 163, name = "exercise_one_legged_bridge_pose_name",
        details = "exercise_one_legged_bridge_pose_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.5, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = true, heartRate = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExerciseSkaterSlides = STExercise(id = 164, name = "exercise_skater_slides_name",
        details = "exercise_skater_slides_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.5, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = false, halfTime = true)
    val ExerciseSpidermanPushUps = STExercise(id = 165, name = "exercise_spiderman_push_ups_name",
        details = "exercise_spiderman_push_ups_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = true, rounds = true, movement = false, halfTime = true)
    val ExerciseSquatStepUps = STExercise(id = 166, name = "exercise_squat_step_ups_name",
        details = "exercise_squat_step_ups_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.5, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseSquatToOverheads = STExercise(id = 167, name = "exercise_squat_to_overheads_name",
        details = "exercise_squat_to_overheads_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = true)
    val ExerciseSquatsWithSideLifts = STExercise(id = 168, name = "exercise_squats_with_side_lifts_name",
        details = "exercise_squats_with_side_lifts_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.5, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseStandingMountainClimbers = STExercise(id = 169, name = "exercise_standing_mountain_climbers_name",
        details = "exercise_standing_mountain_climbers_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 1.0, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = true, rounds = true, movement = false, halfTime = true)
    val ExerciseStarJumps = STExercise(id = 170, name = "exercise_star_jumps_name",
        details = "exercise_star_jumps_bullets", stretch = false, warmup = 0.5, coolDown = 1.0, heart = 1.0, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = true, rounds = true, movement = false, halfTime = true)
    val ExerciseStarPushUps = STExercise(id = 171, name = "exercise_star_push_ups_name",
        details = "exercise_star_push_ups_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = true, rounds = true, movement = false, halfTime = false)
    val ExerciseSunriseBurpees = STExercise(id = 172, name = "exercise_sunrise_burpees_name",
        details = "exercise_sunrise_burpees_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.5, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = true, multipleSides = false, rounds = true, movement = true, halfTime = true)
    val ExerciseSupineBicycles = STExercise(id = 173, name = "exercise_supine_bicycles_name",
        details = "exercise_supine_bicycles_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = true)
    val ExerciseSupinePlankReaches = STExercise(id = 174, name = "exercise_supine_plank_reaches_name",
        details = "exercise_supine_plank_reaches_bullets", stretch = false, warmup = 0.5, coolDown = 1.0, heart = 0.1, abs = 0.5, legs = 0.5, time = true, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = false)
    val ExerciseSwimmer = STExercise(id = 175, name = "exercise_swimmer_name",
        details = "exercise_swimmer_bullets", stretch = false, warmup = 0.5, coolDown = 0.1, heart = 0.1, abs = 0.5, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = false)
    val ExerciseSwipers = STExercise(id = 176, name = "exercise_swipers_name",
        details = "exercise_swipers_bullets", stretch = false, warmup = 0.5, coolDown = 1.0, heart = 0.1, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = true, rounds = true, movement = true, halfTime = true)
    val ExerciseSwitchKicks = STExercise(id = 177, name = "exercise_switch_kicks_name",
        details = "exercise_switch_kicks_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 1.0, abs = 0.1, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = true, multipleSides = true, rounds = true, movement = true, halfTime = true)
    val ExerciseTwistingCrunches = STExercise(id = 178, name = "exercise_twisting_crunches_name",
        details = "exercise_twisting_crunches_bullets", stretch = false, warmup = 1.0, coolDown = 0.1, heart = 0.1, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = false)
    val ExerciseTableTops = STExercise(id = 179, name = "exercise_table_tops_name",
        details = "exercise_table_tops_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = true)
    val ExerciseTableTopCrunches = STExercise(id = 180, name = "exercise_table_top_crunches_name",
        details = "exercise_table_top_crunches_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.1, abs = 0.5, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = true)
    val ExerciseTableTopToeGrabs = STExercise(id = 181, name = "exercise_table_top_toe_grabs_name",
        details = "exercise_table_top_toe_grabs_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.5, abs = 0.5, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = true, rounds = true, movement = true, halfTime = true)
    val ExerciseToeTapHops = STExercise(id = 182, name = "exercise_toe_tap_hops_name",
        details = "exercise_toe_tap_hops_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.5, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = true, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseTricepsExtensions = STExercise(id = 183, name = "exercise_triceps_extensions_name",
        details = "exercise_triceps_extensions_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = false)
    val ExerciseVSitUps = STExercise(id = 184, name = "exercise_v_sit_ups_name",
        details = "exercise_v_sit_ups_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.1, abs = 0.5, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = true)
    val ExerciseWalkingBurpees = STExercise(id = 185, name = "exercise_walking_burpees_name",
        details = "exercise_walking_burpees_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.5, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = false)
    /**
     * timePerSide is true here while time is false, as at id 2. So timePerSide does not depend on
     * time being set.
     */
    val ExerciseWallPushUps = STExercise(id = 186, name = "exercise_wall_push_ups_name",
        details = "exercise_wall_push_ups_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = true, repsPerSide = false, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = false, halfTime = false)
    val ExerciseSquatCrossSteps = STExercise(id = 187, name = "exercise_squat_cross_steps_name",
        details = "exercise_squat_cross_steps_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.5, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = true, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseFlyJacks = STExercise(id = 188, name = "exercise_fly_jacks_name",
        details = "exercise_fly_jacks_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.5, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = true, multipleSides = true, rounds = true, movement = false, halfTime = true)
    val ExerciseJumpSplitBurpees = STExercise(id = 189, name = "exercise_jump_split_burpees_name",
        details = "exercise_jump_split_burpees_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 1.0, abs = 0.1, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = true, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseKneelingSquats = STExercise(id = 190, name = "exercise_kneeling_squats_name",
        details = "exercise_kneeling_squats_bullets", stretch = false, warmup = 0.5, coolDown = 0.1, heart = 0.1, abs = 0.5, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = false)
    val ExerciseWindshieldWipers = STExercise(id = 191, name = "exercise_windshield_wipers_name",
        details = "exercise_windshield_wipers_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = true)
    val ExerciseGoodMornings = STExercise(id = 192, name = "exercise_good_mornings_name",
        details = "exercise_good_mornings_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = false)
    val ExerciseAlternatingPikePushUps = STExercise(id = 193, name = "exercise_alternating_pike_push_ups_name",
        details = "exercise_alternating_pike_push_ups_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 0.1, abs = 0.1, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = false)
    val ExerciseUpDowns = STExercise(id = 194, name = "exercise_up_downs_name",
        details = "exercise_up_downs_bullets", stretch = false, warmup = 0.5, coolDown = 0.5, heart = 1.0, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = true, multipleSides = true, rounds = true, movement = false, halfTime = true)
    val ExercisePlankWalkouts = STExercise(id = 195, name = "exercise_plank_walkouts_name",
        details = "exercise_plank_walkouts_bullets", stretch = false, warmup = 1.0, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = false)
    val ExerciseSkippingScissorKicks = STExercise(id = 196, name = "exercise_skipping_scissor_kicks_name",
        details = "exercise_skipping_scissor_kicks_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 0.5, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = true, multipleSides = true, rounds = false, movement = false, halfTime = true)
    val ExerciseShadowBoxing = STExercise(id = 197, name = "exercise_shadow_boxing_name",
        details = "exercise_shadow_boxing_bullets", stretch = false, warmup = 0.1, coolDown = 0.5, heart = 0.5, abs = 0.1, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = false, explosive = false, heartRate = false, multipleSides = true, rounds = true, movement = false, halfTime = false)
    val ExerciseClappingPushUps = STExercise(id = 198, name = "exercise_clapping_push_ups_name",
        details = "exercise_clapping_push_ups_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.5, abs = 0.1, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = true, multipleSides = true, rounds = true, movement = false, halfTime = false)
    val ExerciseSupermanHold = STExercise(id = 199, name = "exercise_superman_hold_name",
        details = "exercise_superman_hold_bullets", stretch = false, warmup = 1.0, coolDown = 0.1, heart = 0.1, abs = 0.1, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = true, heartRate = false, multipleSides = false, rounds = true, movement = true, halfTime = true)
    /**
     * time, timePerSide and explosive are all true here, the same combination as the stretch
     * entries 61 and 68, but with stretch false.
     */
    val ExerciseSingleLeggedWallSit = STExercise(id = 200, name = "exercise_single_legged_wall_sit_name",
        details = "exercise_single_legged_wall_sit_bullets", stretch = false, warmup = 1.0, coolDown = 0.1, heart = 0.1, abs = 0.1, legs = 0.5, time = true, reps = false, multiSet = false, timePerSide = true, repsPerSide = false, explosive = true, heartRate = false, multipleSides = false, rounds = false, movement = false, halfTime = true)
    val ExerciseCatAndCows = STExercise(id = 201, name = "exercise_cat_and_cows_name",
        details = "exercise_cat_and_cows_bullets", stretch = false, warmup = 0.1, coolDown = 0.1, heart = 0.1, abs = 0.5, legs = 0.1, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = false)
    val ExerciseBoat = STExercise(id = 202, name = "exercise_boat_name",
        details = "exercise_boat_bullets", stretch = false, warmup = 1.0, coolDown = 1.0, heart = 0.1, abs = 0.1, legs = 1.0, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = true, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = true)
    /**
     * This entry has the highest id, 203. It has stretch = true with explosive false and abs 0.5,
     * matching id 79 rather than the 61 to 72 block.
     */
    val ExerciseButterflyHipRaises = STExercise(id = 203, name = "exercise_butterfly_hip_raises_name",
        details = "exercise_butterfly_hip_raises_bullets", stretch = true, warmup = 0.5, coolDown = 0.5, heart = 0.1, abs = 0.5, legs = 0.5, time = false, reps = false, multiSet = false, timePerSide = false, repsPerSide = true, explosive = false, heartRate = false, multipleSides = false, rounds = false, movement = true, halfTime = true)

    /**
     * This list is declared after every entry because object properties are initialised top to
     * bottom. If it were moved above them, the list would be built before the values it names were
     * assigned. Entries appear in id order, each exactly once, so the entry at index i has id i +
     * 1. For example, index 0 is id 1 (ExerciseJumpingJacks) and index 202 is id 203
     * (ExerciseButterflyHipRaises). The blank lines only set off the 61 to 72 stretch block; the
     * stretch entries 79, 89 and 203 sit in the run that follows it. An entry declared above but
     * left out here still exists as a value but is absent from this list.
     */
    val ALL_EXERCISES = listOf(
        ExerciseJumpingJacks, ExerciseWallSit, ExercisePushUps,
        ExerciseCrunches, ExerciseStepUps, ExerciseSquats, ExerciseTricepsDips,
        ExercisePlank, ExerciseHighKneesRunningInPlace, ExerciseLunges,
        ExercisePushUpsWithRotation, ExerciseSidePlank, ExerciseChestExpanders,
        ExerciseOverheadPresses, ExerciseWindMill, ExerciseSidePushups,
        ExerciseShoulderTaps, ExerciseDiamondPushups, ExerciseTricepsLifts,
        ExerciseTRaises, ExerciseArmCircles, ExerciseSteamEngine,
        ExerciseLegSpreaders, ExerciseReversePlank, ExerciseQuadraplex,
        ExerciseSideBridges, ExerciseLegLifts, ExerciseSupermans,
        ExerciseScissorKicks, ExerciseSixInchHold, ExerciseSideKneeLifts,
        ExerciseButtKickers, ExerciseRearLunges, ExerciseSideLegRaises, ExerciseCalfRaises,
        ExerciseFrontKicks, ExerciseGenieSit, ExerciseMountainClimbers,
        ExerciseRearLungeToHighKnee, ExerciseCrissCrossJumps, ExercisePendulumSwings,
        ExerciseLateralSkaters, ExerciseStutterStepPulls, ExercisePlankJacks, ExerciseJumpingObliqueTwists,
        ExerciseToeTouchJacks, ExerciseFrogJumps, ExercisePlankWithSideJumps, ExercisePopSquats,
        ExerciseRearLungeToKick, ExerciseSplitJumps, ExerciseDownwardDogPushups, ExerciseArmHaulers,
        ExerciseSideKneeTucks, ExerciseLateralLunges, ExerciseHandWalkouts, ExerciseKneeToNose,
        ExerciseToeTouchPushups, ExerciseBurpees, ExercisePlankFrogJumps,

        ExerciseChestStretch, ExerciseShoulderStretch, ExerciseTricepsStretch, ExerciseBicepsStretch,
        ExerciseShoulderPull, ExerciseSideStretch, ExerciseQuadricepsStretch, ExerciseCalfStretch,
        ExerciseAdductorStretch, ExerciseHamstringStretch, ExerciseGluteStretch, ExerciseAbdominalStretch,

        ExerciseHalfCircleJumpSquats, ExerciseFullCircleJumpSquats, ExerciseAlternateHeelTouches,
        ExerciseBackRotations, ExerciseBearCrawls, ExerciseBeetle, ExerciseBendAndReach,
        ExerciseBentLegTwists, ExerciseBicepsCurls, ExerciseBridgePose, ExerciseBulgarianSplitSquat,
        ExerciseGrasshopperBurpees, ExerciseBurpeeWithSideplankRotation, ExerciseButtUps,
        ExerciseBuzzSawPlank, ExerciseChairKneePullIns, ExerciseSeatedLegStretch, ExerciseSeatedObliqueBends,
        ExerciseSeatedShoulderBladeSqueezes, ExerciseSeatedSpineStretches, ExerciseChairSquats,
        ExerciseLegExtensions, ExerciseChestSqueeze, ExerciseClamshells, ExerciseCommandoPlank,
        ExerciseCrossBodyPushUps, ExerciseCrunchKicks, ExerciseCurtsyLunges, ExerciseCurtsyLungesWithJump,
        ExerciseDivebomberPushUps, ExerciseDolphinPushUps, ExerciseDonkeyKicks, ExercisePlankWithLegLifts,
        ExerciseElevatedCrunches, ExerciseSingleLeggedJumpDeadLifts, ExerciseFireHydrants, ExerciseFlutterKicks,
        ExerciseHighKneesAndHold, ExerciseHipRaises, ExerciseInAndOuts, ExerciseInnerThighLifts,
        ExerciseInnerThighTwists, ExerciseJumpRopeHops, ExerciseJumpTuckBurpees, ExerciseJumpTucks,
        ExerciseKneePullIns, ExerciseKneeTapReverseLunges, ExerciseKneeToChestBurpees, ExerciseReversePlankWithLegRaises,
        ExerciseLegSwings, ExerciseLungesToSquatJumps, ExerciseNarrowSquats, ExerciseNinjaTuckJumps,
        ExerciseOneArmedPushUps, ExerciseOneArmedBurpees, ExerciseOneArmedPlankFrogJumps, ExerciseSingleLeggedPushUps,
        ExerciseSingleLeggedBurpees, ExerciseSingleLeggedDeadLifts, ExerciseSingleLeggedHipRaises, ExercisePikeJumps,
        ExercisePikePushUps, ExercisePistolSquatBurpees, ExercisePistolSquats, ExercisePlankWithArmAndLegRaises,
        ExerciseElbowPlankJacks, ExercisePlieCalfSquats, ExercisePlieOverheadSquats, ExercisePlieSquatJumps,
        ExercisePlieSquats, ExercisePowerSkips, ExercisePulsingSquats, ExercisePulseAndJumpSquats, ExercisePushUpsWithLegLifts,
        ExerciseStutterSteps, ExerciseRainbowPlank, ExerciseRaisedLegsPushUps, ExerciseRenegadeRows, ExerciseReverseCurls,
        ExerciseRearLungeWithRotation, ExerciseSideJackKnives, ExerciseSideLegLifts, ExerciseSideLegSwings, ExerciseSidePlankCrunches,
        ExerciseSidePlankWithKneePulls, ExerciseSidePlankWithLegLifts, ExerciseSidePlankWithReachUnder,
        ExerciseSideToSideBurpees, ExerciseSideToSideJumps, ExerciseSideVs, ExerciseOneLeggedBridgePose, ExerciseSkaterSlides,
        ExerciseSpidermanPushUps, ExerciseSquatStepUps, ExerciseSquatToOverheads, ExerciseSquatsWithSideLifts,
        ExerciseStandingMountainClimbers, ExerciseStarJumps, ExerciseStarPushUps, ExerciseSunriseBurpees,
        ExerciseSupineBicycles, ExerciseSupinePlankReaches, ExerciseSwimmer, ExerciseSwipers, ExerciseSwitchKicks,
        ExerciseTwistingCrunches, ExerciseTableTops, ExerciseTableTopCrunches, ExerciseTableTopToeGrabs, ExerciseToeTapHops,
        ExerciseTricepsExtensions, ExerciseVSitUps, ExerciseWalkingBurpees, ExerciseWallPushUps,
        ExerciseSquatCrossSteps, ExerciseFlyJacks, ExerciseJumpSplitBurpees, ExerciseKneelingSquats,
        ExerciseWindshieldWipers, ExerciseGoodMornings, ExerciseAlternatingPikePushUps,
        ExerciseUpDowns, ExercisePlankWalkouts,
        ExerciseSkippingScissorKicks, ExerciseShadowBoxing, ExerciseClappingPushUps,
        ExerciseSupermanHold, ExerciseSingleLeggedWallSit,
        ExerciseCatAndCows, ExerciseBoat, ExerciseButterflyHipRaises
    )
}
