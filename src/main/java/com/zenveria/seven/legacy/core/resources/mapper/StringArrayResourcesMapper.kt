/*
 * Turns the name of a string-array resource into its generated integer ID through one fixed `when`
 * table of exercise bullet-list arrays. A caller passes a name it has, often one stored as data,
 * and gets back an `R.array` ID it can hand to the Android resource APIs. Names that aren't in the
 * table don't throw. They are logged as a warning through Timber and mapped to one fallback array
 * ID. Each branch refers to an `R.array` field directly, so removing or renaming one of those
 * resources breaks the build here. The string keys are not checked by the compiler, so a typo in a
 * key only shows up at run time as a miss.
 */
package com.zenveria.seven.legacy.core.resources.mapper

import com.zenveria.seven.R
import timber.log.Timber

/**
 * Returns the resource ID for `arrayResourceName`. Matching is exact and case-sensitive, with no
 * trimming. For example, "exercise_push_ups_bullets" returns `R.array.exercise_push_ups_bullets`,
 * but "Exercise_push_ups_bullets" or "exercise_push_ups_bullets " with a trailing space falls
 * through to the fallback. An empty string also falls through. The function never returns null and
 * never throws for an unknown name, so a caller can't tell a miss from a hit unless it compares
 * the result with `R.array.error_array_mapping`. The returned value is a build-generated resource
 * ID, so it should be resolved at once rather than saved, because such IDs can differ from one
 * build to the next.
 */
fun getStringArrayResourceFromName(arrayResourceName: String): Int {
    // A `when` on a String compares with equality, checking branches from top to bottom, and the
    // first match wins. If the same key were ever listed twice, the later branch could never be
    // reached. Each key is written the same as the name of the `R.array` field it returns. To add
    // an exercise, add one line here with the same text on both sides, after the matching array
    // resource exists. Otherwise the new name is treated as unknown and resolves to the fallback.
    return when ( arrayResourceName ) {
        "exercise_bulgarian_split_squat_bullets" -> R.array.exercise_bulgarian_split_squat_bullets
        "exercise_leg_lifts_bullets" -> R.array.exercise_leg_lifts_bullets
        "exercise_pike_jumps_bullets" -> R.array.exercise_pike_jumps_bullets
        "exercise_plank_with_side_jumps_bullets" -> R.array.exercise_plank_with_side_jumps_bullets
        "exercise_spiderman_push_ups_bullets" -> R.array.exercise_spiderman_push_ups_bullets
        "exercise_adductor_stretch_bullets" -> R.array.exercise_adductor_stretch_bullets
        "exercise_one_armed_push_ups_bullets" -> R.array.exercise_one_armed_push_ups_bullets
        "exercise_v_sit_ups_bullets" -> R.array.exercise_v_sit_ups_bullets
        "exercise_table_top_toe_grabs_bullets" -> R.array.exercise_table_top_toe_grabs_bullets
        "exercise_alternate_heel_touches_bullets" -> R.array.exercise_alternate_heel_touches_bullets
        "exercise_walking_burpees_bullets" -> R.array.exercise_walking_burpees_bullets
        "exercise_ninja_tuck_jumps_bullets" -> R.array.exercise_ninja_tuck_jumps_bullets
        "exercise_sunrise_burpees_bullets" -> R.array.exercise_sunrise_burpees_bullets
        "exercise_biceps_stretch_bullets" -> R.array.exercise_biceps_stretch_bullets
        "exercise_triceps_lifts_bullets" -> R.array.exercise_triceps_lifts_bullets
        "exercise_triceps_stretch_bullets" -> R.array.exercise_triceps_stretch_bullets
        "exercise_one_armed_burpees_bullets" -> R.array.exercise_one_armed_burpees_bullets
        "exercise_divebomber_push_ups_bullets" -> R.array.exercise_divebomber_push_ups_bullets
        "exercise_flutter_kicks_bullets" -> R.array.exercise_flutter_kicks_bullets
        "exercise_butterfly_hip_raises_bullets" -> R.array.exercise_butterfly_hip_raises_bullets
        "exercise_side_plank_bullets" -> R.array.exercise_side_plank_bullets
        "exercise_wind_mill_bullets" -> R.array.exercise_wind_mill_bullets
        "exercise_beetle_bullets" -> R.array.exercise_beetle_bullets
        "exercise_half_circle_jump_squats_bullets" -> R.array.exercise_half_circle_jump_squats_bullets
        "exercise_side_to_side_jumps_bullets" -> R.array.exercise_side_to_side_jumps_bullets
        "exercise_abdominal_stretch_bullets" -> R.array.exercise_abdominal_stretch_bullets
        "exercise_superman_hold_bullets" -> R.array.exercise_superman_hold_bullets
        "exercise_front_kicks_bullets" -> R.array.exercise_front_kicks_bullets
        "exercise_t_raises_bullets" -> R.array.exercise_t_raises_bullets
        "exercise_rear_lunge_with_rotation_bullets" -> R.array.exercise_rear_lunge_with_rotation_bullets
        "exercise_side_plank_with_reach_under_bullets" -> R.array.exercise_side_plank_with_reach_under_bullets
        "exercise_clamshells_bullets" -> R.array.exercise_clamshells_bullets
        "exercise_mountain_climbers_bullets" -> R.array.exercise_mountain_climbers_bullets
        "exercise_overhead_presses_bullets" -> R.array.exercise_overhead_presses_bullets
        "exercise_up_downs_bullets" -> R.array.exercise_up_downs_bullets
        "exercise_supermans_bullets" -> R.array.exercise_supermans_bullets
        "exercise_skipping_scissor_kicks_bullets" -> R.array.exercise_skipping_scissor_kicks_bullets
        "exercise_knee_to_nose_bullets" -> R.array.exercise_knee_to_nose_bullets
        "exercise_push_ups_with_rotation_bullets" -> R.array.exercise_push_ups_with_rotation_bullets
        "exercise_bear_crawls_bullets" -> R.array.exercise_bear_crawls_bullets
        "exercise_single_legged_hip_raises_bullets" -> R.array.exercise_single_legged_hip_raises_bullets
        "exercise_push_ups_bullets" -> R.array.exercise_push_ups_bullets
        "exercise_rear_lunges_bullets" -> R.array.exercise_rear_lunges_bullets
        "exercise_arm_haulers_bullets" -> R.array.exercise_arm_haulers_bullets
        "exercise_switch_kicks_bullets" -> R.array.exercise_switch_kicks_bullets
        "exercise_side_leg_swings_bullets" -> R.array.exercise_side_leg_swings_bullets
        "exercise_lunges_bullets" -> R.array.exercise_lunges_bullets
        "exercise_single_legged_jump_dead_lifts_bullets" -> R.array.exercise_single_legged_jump_dead_lifts_bullets
        "exercise_table_top_crunches_bullets" -> R.array.exercise_table_top_crunches_bullets
        "exercise_chair_squats_bullets" -> R.array.exercise_chair_squats_bullets
        "exercise_side_plank_with_knee_pulls_bullets" -> R.array.exercise_side_plank_with_knee_pulls_bullets
        "exercise_clapping_push_ups_bullets" -> R.array.exercise_clapping_push_ups_bullets
        "exercise_biceps_curls_bullets" -> R.array.exercise_biceps_curls_bullets
        "exercise_kneeling_squats_bullets" -> R.array.exercise_kneeling_squats_bullets
        "exercise_crunches_bullets" -> R.array.exercise_crunches_bullets
        "exercise_arm_circles_bullets" -> R.array.exercise_arm_circles_bullets
        "exercise_push_ups_with_leg_lifts_bullets" -> R.array.exercise_push_ups_with_leg_lifts_bullets
        "exercise_side_bridges_bullets" -> R.array.exercise_side_bridges_bullets
        "exercise_plank_bullets" -> R.array.exercise_plank_bullets
        "exercise_calf_stretch_bullets" -> R.array.exercise_calf_stretch_bullets
        "exercise_one_armed_plank_frog_jumps_bullets" -> R.array.exercise_one_armed_plank_frog_jumps_bullets
        "exercise_burpees_bullets" -> R.array.exercise_burpees_bullets
        "exercise_supine_bicycles_bullets" -> R.array.exercise_supine_bicycles_bullets
        "exercise_curtsy_lunges_bullets" -> R.array.exercise_curtsy_lunges_bullets
        "exercise_elevated_crunches_bullets" -> R.array.exercise_elevated_crunches_bullets
        "exercise_elbow_plank_jacks_bullets" -> R.array.exercise_elbow_plank_jacks_bullets
        "exercise_plank_frog_jumps_bullets" -> R.array.exercise_plank_frog_jumps_bullets
        "exercise_side_jack_knives_bullets" -> R.array.exercise_side_jack_knives_bullets
        "exercise_toe_tap_hops_bullets" -> R.array.exercise_toe_tap_hops_bullets
        "exercise_inner_thigh_twists_bullets" -> R.array.exercise_inner_thigh_twists_bullets
        "exercise_dolphin_push_ups_bullets" -> R.array.exercise_dolphin_push_ups_bullets
        "exercise_windshield_wipers_bullets" -> R.array.exercise_windshield_wipers_bullets
        "exercise_single_legged_push_ups_bullets" -> R.array.exercise_single_legged_push_ups_bullets
        "exercise_crunch_kicks_bullets" -> R.array.exercise_crunch_kicks_bullets
        "exercise_burpee_with_sideplank_rotation_bullets" -> R.array.exercise_burpee_with_sideplank_rotation_bullets
        "exercise_lunges_to_squat_jumps_bullets" -> R.array.exercise_lunges_to_squat_jumps_bullets
        "exercise_back_rotations_bullets" -> R.array.exercise_back_rotations_bullets
        "exercise_side_plank_with_leg_lifts_bullets" -> R.array.exercise_side_plank_with_leg_lifts_bullets
        "exercise_grasshopper_burpees_bullets" -> R.array.exercise_grasshopper_burpees_bullets
        "exercise_inner_thigh_lifts_bullets" -> R.array.exercise_inner_thigh_lifts_bullets
        "exercise_high_knees_and_hold_bullets" -> R.array.exercise_high_knees_and_hold_bullets
        "exercise_leg_spreaders_bullets" -> R.array.exercise_leg_spreaders_bullets
        "exercise_plank_jacks_bullets" -> R.array.exercise_plank_jacks_bullets
        "exercise_pulsing_squats_bullets" -> R.array.exercise_pulsing_squats_bullets
        "exercise_butt_ups_bullets" -> R.array.exercise_butt_ups_bullets
        "exercise_donkey_kicks_bullets" -> R.array.exercise_donkey_kicks_bullets
        "exercise_side_knee_tucks_bullets" -> R.array.exercise_side_knee_tucks_bullets
        "exercise_supine_plank_reaches_bullets" -> R.array.exercise_supine_plank_reaches_bullets
        "exercise_bend_and_reach_bullets" -> R.array.exercise_bend_and_reach_bullets
        "exercise_stutter_steps_bullets" -> R.array.exercise_stutter_steps_bullets
        "exercise_genie_sit_bullets" -> R.array.exercise_genie_sit_bullets
        "exercise_squat_cross_steps_bullets" -> R.array.exercise_squat_cross_steps_bullets
        "exercise_jump_tucks_bullets" -> R.array.exercise_jump_tucks_bullets
        "exercise_scissor_kicks_bullets" -> R.array.exercise_scissor_kicks_bullets
        "exercise_star_jumps_bullets" -> R.array.exercise_star_jumps_bullets
        "exercise_triceps_dips_bullets" -> R.array.exercise_triceps_dips_bullets
        "exercise_seated_leg_stretch_bullets" -> R.array.exercise_seated_leg_stretch_bullets
        "exercise_criss_cross_jumps_bullets" -> R.array.exercise_criss_cross_jumps_bullets
        "exercise_chair_knee_pull_ins_bullets" -> R.array.exercise_chair_knee_pull_ins_bullets
        "exercise_side_plank_crunches_bullets" -> R.array.exercise_side_plank_crunches_bullets
        "exercise_shoulder_taps_bullets" -> R.array.exercise_shoulder_taps_bullets
        "exercise_split_jumps_bullets" -> R.array.exercise_split_jumps_bullets
        "exercise_swipers_bullets" -> R.array.exercise_swipers_bullets
        "exercise_fire_hydrants_bullets" -> R.array.exercise_fire_hydrants_bullets
        "exercise_full_circle_jump_squats_bullets" -> R.array.exercise_full_circle_jump_squats_bullets
        "exercise_plank_walkouts_bullets" -> R.array.exercise_plank_walkouts_bullets
        "exercise_squats_with_side_lifts_bullets" -> R.array.exercise_squats_with_side_lifts_bullets
        "exercise_shadow_boxing_bullets" -> R.array.exercise_shadow_boxing_bullets
        "exercise_side_vs_bullets" -> R.array.exercise_side_vs_bullets
        "exercise_jumping_oblique_twists_bullets" -> R.array.exercise_jumping_oblique_twists_bullets
        "exercise_reverse_plank_bullets" -> R.array.exercise_reverse_plank_bullets
        "exercise_quadraplex_bullets" -> R.array.exercise_quadraplex_bullets
        "exercise_high_knees_running_bullets" -> R.array.exercise_high_knees_running_bullets
        "exercise_leg_swings_bullets" -> R.array.exercise_leg_swings_bullets
        "exercise_chest_stretch_bullets" -> R.array.exercise_chest_stretch_bullets
        "exercise_side_leg_raises_bullets" -> R.array.exercise_side_leg_raises_bullets
        "exercise_pendulum_swings_bullets" -> R.array.exercise_pendulum_swings_bullets
        "exercise_quadriceps_stretch_bullets" -> R.array.exercise_quadriceps_stretch_bullets
        "exercise_lateral_skaters_bullets" -> R.array.exercise_lateral_skaters_bullets
        "exercise_squat_to_overheads_bullets" -> R.array.exercise_squat_to_overheads_bullets
        "exercise_frog_jumps_bullets" -> R.array.exercise_frog_jumps_bullets
        "exercise_twisting_crunches_bullets" -> R.array.exercise_twisting_crunches_bullets
        "exercise_downward_dog_pushups_bullets" -> R.array.exercise_downward_dog_pushups_bullets
        "exercise_wall_push_ups_bullets" -> R.array.exercise_wall_push_ups_bullets
        "exercise_side_pushups_bullets" -> R.array.exercise_side_pushups_bullets
        "exercise_knee_to_chest_burpees_bullets" -> R.array.exercise_knee_to_chest_burpees_bullets
        "exercise_knee_tap_reverse_lunges_bullets" -> R.array.exercise_knee_tap_reverse_lunges_bullets
        "exercise_plie_calf_squats_bullets" -> R.array.exercise_plie_calf_squats_bullets
        "exercise_pistol_squat_burpees_bullets" -> R.array.exercise_pistol_squat_burpees_bullets
        "exercise_renegade_rows_bullets" -> R.array.exercise_renegade_rows_bullets
        "exercise_buzz_saw_plank_bullets" -> R.array.exercise_buzz_saw_plank_bullets
        "exercise_rear_lunge_to_kick_bullets" -> R.array.exercise_rear_lunge_to_kick_bullets
        "exercise_cat_and_cows_bullets" -> R.array.exercise_cat_and_cows_bullets
        "exercise_rear_lunge_to_high_knee_bullets" -> R.array.exercise_rear_lunge_to_high_knee_bullets
        "exercise_six_inch_hold_bullets" -> R.array.exercise_six_inch_hold_bullets
        "exercise_jump_rope_hops_bullets" -> R.array.exercise_jump_rope_hops_bullets
        "exercise_jump_tuck_burpees_bullets" -> R.array.exercise_jump_tuck_burpees_bullets
        "exercise_boat_bullets" -> R.array.exercise_boat_bullets
        "exercise_reverse_plank_with_leg_raises_bullets" -> R.array.exercise_reverse_plank_with_leg_raises_bullets
        "exercise_pulse_and_jump_squats_bullets" -> R.array.exercise_pulse_and_jump_squats_bullets
        "exercise_raised_legs_push_ups_bullets" -> R.array.exercise_raised_legs_push_ups_bullets
        "exercise_jump_split_burpees_bullets" -> R.array.exercise_jump_split_burpees_bullets
        "exercise_toe_touch_pushups_bullets" -> R.array.exercise_toe_touch_pushups_bullets
        "exercise_one_legged_bridge_pose_bullets" -> R.array.exercise_one_legged_bridge_pose_bullets
        "exercise_power_skips_bullets" -> R.array.exercise_power_skips_bullets
        "exercise_squats_bullets" -> R.array.exercise_squats_bullets
        "exercise_steam_engine_bullets" -> R.array.exercise_steam_engine_bullets
        "exercise_plie_squat_jumps_bullets" -> R.array.exercise_plie_squat_jumps_bullets
        "exercise_wall_sit_bullets" -> R.array.exercise_wall_sit_bullets
        "exercise_cross_body_push_ups_bullets" -> R.array.exercise_cross_body_push_ups_bullets
        "exercise_table_tops_bullets" -> R.array.exercise_table_tops_bullets
        "exercise_shoulder_stretch_bullets" -> R.array.exercise_shoulder_stretch_bullets
        "exercise_bridge_pose_bullets" -> R.array.exercise_bridge_pose_bullets
        "exercise_leg_extensions_bullets" -> R.array.exercise_leg_extensions_bullets
        "exercise_seated_oblique_bends_bullets" -> R.array.exercise_seated_oblique_bends_bullets
        "exercise_step_ups_bullets" -> R.array.exercise_step_ups_bullets
        "exercise_standing_mountain_climbers_bullets" -> R.array.exercise_standing_mountain_climbers_bullets
        "exercise_lateral_lunges_bullets" -> R.array.exercise_lateral_lunges_bullets
        "exercise_jumping_jacks_bullets" -> R.array.exercise_jumping_jacks_bullets
        "exercise_reverse_curls_bullets" -> R.array.exercise_reverse_curls_bullets
        "exercise_diamond_pushups_bullets" -> R.array.exercise_diamond_pushups_bullets
        "exercise_knee_pull_ins_bullets" -> R.array.exercise_knee_pull_ins_bullets
        "exercise_seated_spine_stretches_bullets" -> R.array.exercise_seated_spine_stretches_bullets
        "exercise_pop_squats_bullets" -> R.array.exercise_pop_squats_bullets
        "exercise_squat_step_ups_bullets" -> R.array.exercise_squat_step_ups_bullets
        "exercise_curtsy_lunges_with_jump_bullets" -> R.array.exercise_curtsy_lunges_with_jump_bullets
        "exercise_hip_raises_bullets" -> R.array.exercise_hip_raises_bullets
        "exercise_fly_jacks_bullets" -> R.array.exercise_fly_jacks_bullets
        "exercise_side_stretch_bullets" -> R.array.exercise_side_stretch_bullets
        "exercise_hand_walkouts_bullets" -> R.array.exercise_hand_walkouts_bullets
        "exercise_commando_plank_bullets" -> R.array.exercise_commando_plank_bullets
        "exercise_plie_squats_bullets" -> R.array.exercise_plie_squats_bullets
        "exercise_toe_touch_jacks_bullets" -> R.array.exercise_toe_touch_jacks_bullets
        "exercise_glute_stretch_bullets" -> R.array.exercise_glute_stretch_bullets
        "exercise_star_push_ups_bullets" -> R.array.exercise_star_push_ups_bullets
        "exercise_hamstring_stretch_bullets" -> R.array.exercise_hamstring_stretch_bullets
        "exercise_plank_with_leg_lifts_bullets" -> R.array.exercise_plank_with_leg_lifts_bullets
        "exercise_seated_shoulder_blade_squeezes_bullets" -> R.array.exercise_seated_shoulder_blade_squeezes_bullets
        "exercise_single_legged_burpees_bullets" -> R.array.exercise_single_legged_burpees_bullets
        "exercise_good_mornings_bullets" -> R.array.exercise_good_mornings_bullets
        "exercise_plank_with_arm_and_leg_raises_bullets" -> R.array.exercise_plank_with_arm_and_leg_raises_bullets
        "exercise_shoulder_pull_bullets" -> R.array.exercise_shoulder_pull_bullets
        "exercise_skater_slides_bullets" -> R.array.exercise_skater_slides_bullets
        "exercise_single_legged_wall_sit_bullets" -> R.array.exercise_single_legged_wall_sit_bullets
        "exercise_in_and_outs_bullets" -> R.array.exercise_in_and_outs_bullets
        "exercise_stutter_step_pulls_bullets" -> R.array.exercise_stutter_step_pulls_bullets
        "exercise_calf_raises_bullets" -> R.array.exercise_calf_raises_bullets
        "exercise_pike_push_ups_bullets" -> R.array.exercise_pike_push_ups_bullets
        "exercise_butt_kickers_bullets" -> R.array.exercise_butt_kickers_bullets
        "exercise_triceps_extensions_bullets" -> R.array.exercise_triceps_extensions_bullets
        "exercise_side_knee_lifts_bullets" -> R.array.exercise_side_knee_lifts_bullets
        "exercise_narrow_squats_bullets" -> R.array.exercise_narrow_squats_bullets
        "exercise_alternating_pike_push_ups_bullets" -> R.array.exercise_alternating_pike_push_ups_bullets
        "exercise_chest_squeeze_bullets" -> R.array.exercise_chest_squeeze_bullets
        "exercise_pistol_squats_bullets" -> R.array.exercise_pistol_squats_bullets
        "exercise_side_leg_lifts_bullets" -> R.array.exercise_side_leg_lifts_bullets
        "exercise_plie_overhead_squats_bullets" -> R.array.exercise_plie_overhead_squats_bullets
        "exercise_side_to_side_burpees_bullets" -> R.array.exercise_side_to_side_burpees_bullets
        "exercise_chest_expanders_bullets" -> R.array.exercise_chest_expanders_bullets
        "exercise_swimmer_bullets" -> R.array.exercise_swimmer_bullets
        "exercise_rainbow_plank_bullets" -> R.array.exercise_rainbow_plank_bullets
        "exercise_bent_leg_twists_bullets" -> R.array.exercise_bent_leg_twists_bullets
        "exercise_single_legged_lifts_bullets" -> R.array.exercise_single_legged_lifts_bullets
        else -> {
            // Logs at warn level every time an unmapped name is looked up, with no deduplication,
            // so a repeated bad name produces one log line per call. The message includes the name
            // exactly as passed in, which makes case or whitespace mismatches visible. Timber
            // sends the message only to trees that have been planted; with none planted, nothing
            // is written.
            Timber.w("Did not find mapping for: $arrayResourceName")
            // Fallback result for any name not listed above. Returning a real array ID instead of
            // throwing lets callers load and show whatever that array holds without a special miss
            // path. The catch is that a missing mapping shows up only through this fallback
            // content and the warning above, not as a crash.
            R.array.error_array_mapping
        }
    }
}
