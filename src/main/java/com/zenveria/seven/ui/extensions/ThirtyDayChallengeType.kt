/*
 * Maps each challenge type to the Android resources that present it. These are drawables for
 * backgrounds, headers and icons, color ids for a main tint and a start/end gradient pair, and
 * string ids for the title and descriptions. Each mapping is a plain when over the type, so the
 * functions share no state and can be called in any order. The three Composable functions pass the
 * matching ...Res() id to stringResource. The Res functions return raw ids for use where
 * stringResource is not available.
 */
package com.zenveria.seven.ui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenveria.seven.R
import com.zenveria.seven.domain.model.ThirtyDayChallengeType

/**
 * Returns a drawable resource id, not a loaded image, so the caller still has to resolve it, for
 * example with painterResource. The when has no else branch, so each function here must name every
 * type. A new type will not compile until all of them gain a branch for it.
 */
fun ThirtyDayChallengeType.background(): Int {
    return when (this) {
        ThirtyDayChallengeType.FullBody -> R.drawable.challenge_fullbody_bg
        ThirtyDayChallengeType.UpperBody -> R.drawable.challenge_upperbody_bg
        ThirtyDayChallengeType.LowerBody -> R.drawable.challenge_lowerbody_bg
        ThirtyDayChallengeType.Core -> R.drawable.challenge_core_bg
        ThirtyDayChallengeType.FatBurn -> R.drawable.challenge_fatburn_bg
        ThirtyDayChallengeType.Cardio -> R.drawable.challenge_cardio_bg
        ThirtyDayChallengeType.Strength -> R.drawable.challenge_strength_bg
    }
}

/**
 * stringResource reads from the current composition, so this can only be called while composing;
 * outside composition, take descriptionRes and resolve the id there.
 */
@Composable
fun ThirtyDayChallengeType.description(): String {
    return stringResource(id = descriptionRes())
}

/**
 * Long description id, e.g. Core gives R.string.challenge_core_desc; shortDescriptionRes holds the
 * shorter text for the same type.
 */
fun ThirtyDayChallengeType.descriptionRes(): Int {
    return when (this) {
        ThirtyDayChallengeType.FullBody -> R.string.challenge_full_body_desc
        ThirtyDayChallengeType.UpperBody -> R.string.challenge_upper_body_desc
        ThirtyDayChallengeType.LowerBody -> R.string.challenge_lower_body_desc
        ThirtyDayChallengeType.Core -> R.string.challenge_core_desc
        ThirtyDayChallengeType.FatBurn -> R.string.challenge_fat_burn_desc
        ThirtyDayChallengeType.Cardio -> R.string.challenge_cardio_desc
        ThirtyDayChallengeType.Strength -> R.string.challenge_strength_desc
    }
}

/**
 * Returns an R.color id, not an ARGB value, so resolve it with colorResource or
 * ContextCompat.getColor before use. It pairs with startColor, e.g. FullBody runs from
 * gradient_challenge_fullbody_start to gradient_challenge_fullbody_end.
 */
fun ThirtyDayChallengeType.endColor(): Int {
    return when (this) {
        ThirtyDayChallengeType.FullBody -> R.color.gradient_challenge_fullbody_end
        ThirtyDayChallengeType.UpperBody -> R.color.gradient_challenge_upperbody_end
        ThirtyDayChallengeType.LowerBody -> R.color.gradient_challenge_lowerbody_end
        ThirtyDayChallengeType.Core -> R.color.gradient_challenge_core_end
        ThirtyDayChallengeType.FatBurn -> R.color.gradient_challenge_fatburn_end
        ThirtyDayChallengeType.Cardio -> R.color.gradient_challenge_cardio_end
        ThirtyDayChallengeType.Strength -> R.color.gradient_challenge_strength_end
    }
}

/**
 * Header names spell words with underscores, such as full_body and fat_burn, unlike the fullbody
 * spelling in most other mappings, so copy each name exactly when adding a branch.
 */
fun ThirtyDayChallengeType.headerImage(): Int {
    return when (this) {
        ThirtyDayChallengeType.FullBody -> R.drawable.header_challenges_full_body
        ThirtyDayChallengeType.UpperBody -> R.drawable.header_challenges_upper_body
        ThirtyDayChallengeType.LowerBody -> R.drawable.header_challenges_lower_body
        ThirtyDayChallengeType.Core -> R.drawable.header_challenges_core
        ThirtyDayChallengeType.FatBurn -> R.drawable.header_challenges_fat_burn
        ThirtyDayChallengeType.Cardio -> R.drawable.header_challenges_cardio
        ThirtyDayChallengeType.Strength -> R.drawable.header_challenges_strength
    }
}

/**
 * Large icon id; the circular, feed and workout-complete variants below use the _large_progress
 * drawables instead.
 */
fun ThirtyDayChallengeType.icon(): Int {
    return when (this) {
        ThirtyDayChallengeType.FullBody -> R.drawable.challenge_fullbody_large
        ThirtyDayChallengeType.UpperBody -> R.drawable.challenge_upperbody_large
        ThirtyDayChallengeType.LowerBody -> R.drawable.challenge_lowerbody_large
        ThirtyDayChallengeType.Core -> R.drawable.challenge_core_large
        ThirtyDayChallengeType.FatBurn -> R.drawable.challenge_fatburn_large
        ThirtyDayChallengeType.Cardio -> R.drawable.challenge_cardio_large
        ThirtyDayChallengeType.Strength -> R.drawable.challenge_strength_large
    }
}

/**
 * Returns the same drawable as iconFeed and iconWorkoutCompleteProgress for every type. Changing a
 * branch here leaves those two as they are, while editing the drawable file itself changes all
 * three.
 */
fun ThirtyDayChallengeType.iconCircular(): Int {
    return when (this) {
        ThirtyDayChallengeType.FullBody -> R.drawable.challenge_fullbody_large_progress
        ThirtyDayChallengeType.UpperBody -> R.drawable.challenge_upperbody_large_progress
        ThirtyDayChallengeType.LowerBody -> R.drawable.challenge_lowerbody_large_progress
        ThirtyDayChallengeType.Core -> R.drawable.challenge_core_large_progress
        ThirtyDayChallengeType.FatBurn -> R.drawable.challenge_fatburn_large_progress
        ThirtyDayChallengeType.Cardio -> R.drawable.challenge_cardio_large_progress
        ThirtyDayChallengeType.Strength -> R.drawable.challenge_strength_large_progress
    }
}

/**
 * Same values as iconCircular, e.g. Cardio gives R.drawable.challenge_cardio_large_progress.
 */
fun ThirtyDayChallengeType.iconFeed(): Int {
    return when (this) {
        ThirtyDayChallengeType.FullBody -> R.drawable.challenge_fullbody_large_progress
        ThirtyDayChallengeType.UpperBody -> R.drawable.challenge_upperbody_large_progress
        ThirtyDayChallengeType.LowerBody -> R.drawable.challenge_lowerbody_large_progress
        ThirtyDayChallengeType.Core -> R.drawable.challenge_core_large_progress
        ThirtyDayChallengeType.FatBurn -> R.drawable.challenge_fatburn_large_progress
        ThirtyDayChallengeType.Cardio -> R.drawable.challenge_cardio_large_progress
        ThirtyDayChallengeType.Strength -> R.drawable.challenge_strength_large_progress
    }
}

/**
 * Overlay ids come from the ongoing_challenge_card_* set, where UpperBody and LowerBody use
 * upper_body and lower_body but FullBody uses fullbody.
 */
fun ThirtyDayChallengeType.iconOverlay(): Int {
    return when (this) {
        ThirtyDayChallengeType.FullBody -> R.drawable.ongoing_challenge_card_fullbody
        ThirtyDayChallengeType.UpperBody -> R.drawable.ongoing_challenge_card_upper_body
        ThirtyDayChallengeType.LowerBody -> R.drawable.ongoing_challenge_card_lower_body
        ThirtyDayChallengeType.Core -> R.drawable.ongoing_challenge_card_core
        ThirtyDayChallengeType.FatBurn -> R.drawable.ongoing_challenge_card_fatburn
        ThirtyDayChallengeType.Cardio -> R.drawable.ongoing_challenge_card_cardio
        ThirtyDayChallengeType.Strength -> R.drawable.ongoing_challenge_card_strength
    }
}

/**
 * Small shape icon id from the ic_challenge_shape_* set, one for each type.
 */
fun ThirtyDayChallengeType.iconSmall(): Int {
    return when (this) {
        ThirtyDayChallengeType.FullBody -> R.drawable.ic_challenge_shape_fullbody
        ThirtyDayChallengeType.UpperBody -> R.drawable.ic_challenge_shape_upperbody
        ThirtyDayChallengeType.LowerBody -> R.drawable.ic_challenge_shape_lowerbody
        ThirtyDayChallengeType.Core -> R.drawable.ic_challenge_shape_core
        ThirtyDayChallengeType.FatBurn -> R.drawable.ic_challenge_shape_fatburn
        ThirtyDayChallengeType.Cardio -> R.drawable.ic_challenge_shape_cardio
        ThirtyDayChallengeType.Strength -> R.drawable.ic_challenge_shape_strength
    }
}

/**
 * Identical to iconCircular branch by branch, e.g. Strength gives
 * R.drawable.challenge_strength_large_progress.
 */
fun ThirtyDayChallengeType.iconWorkoutCompleteProgress(): Int {
    return when (this) {
        ThirtyDayChallengeType.FullBody -> R.drawable.challenge_fullbody_large_progress
        ThirtyDayChallengeType.UpperBody -> R.drawable.challenge_upperbody_large_progress
        ThirtyDayChallengeType.LowerBody -> R.drawable.challenge_lowerbody_large_progress
        ThirtyDayChallengeType.Core -> R.drawable.challenge_core_large_progress
        ThirtyDayChallengeType.FatBurn -> R.drawable.challenge_fatburn_large_progress
        ThirtyDayChallengeType.Cardio -> R.drawable.challenge_cardio_large_progress
        ThirtyDayChallengeType.Strength -> R.drawable.challenge_strength_large_progress
    }
}

/**
 * Returns an R.color id that needs resolving like startColor and endColor. It is a separate
 * resource from the gradient pair, so changing it does not recolor the gradient.
 */
fun ThirtyDayChallengeType.mainColor(): Int {
    return when (this) {
        ThirtyDayChallengeType.FullBody -> R.color.challenge_fullbody
        ThirtyDayChallengeType.UpperBody -> R.color.challenge_upperbody
        ThirtyDayChallengeType.LowerBody -> R.color.challenge_lowerbody
        ThirtyDayChallengeType.Core -> R.color.challenge_core
        ThirtyDayChallengeType.FatBurn -> R.color.challenge_fatburn
        ThirtyDayChallengeType.Cardio -> R.color.challenge_cardio
        ThirtyDayChallengeType.Strength -> R.color.challenge_strength
    }
}

/**
 * Here the type word leads the drawable name, e.g. FatBurn gives
 * R.drawable.fatburn_challenge_progress, the reverse of the challenge_* names above.
 */
fun ThirtyDayChallengeType.progressBarWorkoutCompleteProgress(): Int {
    return when (this) {
        ThirtyDayChallengeType.FullBody -> R.drawable.fullbody_challenge_progress
        ThirtyDayChallengeType.UpperBody -> R.drawable.upperbody_challenge_progress
        ThirtyDayChallengeType.LowerBody -> R.drawable.lowerbody_challenge_progress
        ThirtyDayChallengeType.Core -> R.drawable.core_challenge_progress
        ThirtyDayChallengeType.FatBurn -> R.drawable.fatburn_challenge_progress
        ThirtyDayChallengeType.Cardio -> R.drawable.cardio_challenge_progress
        ThirtyDayChallengeType.Strength -> R.drawable.strength_challenge_progress
    }
}

/**
 * Composable wrapper over shortDescriptionRes; like description and title, it must run inside
 * composition.
 */
@Composable
fun ThirtyDayChallengeType.shortDescription(): String {
    return stringResource(id = shortDescriptionRes())
}

/**
 * Short description id, e.g. FullBody gives R.string.challenge_full_body_short_desc.
 */
fun ThirtyDayChallengeType.shortDescriptionRes(): Int {
    return when (this) {
        ThirtyDayChallengeType.FullBody -> R.string.challenge_full_body_short_desc
        ThirtyDayChallengeType.UpperBody -> R.string.challenge_upper_body_short_desc
        ThirtyDayChallengeType.LowerBody -> R.string.challenge_lower_body_short_desc
        ThirtyDayChallengeType.Core -> R.string.challenge_core_short_desc
        ThirtyDayChallengeType.FatBurn -> R.string.challenge_fat_burn_short_desc
        ThirtyDayChallengeType.Cardio -> R.string.challenge_cardio_short_desc
        ThirtyDayChallengeType.Strength -> R.string.challenge_strength_short_desc
    }
}

/**
 * Start and end colors come from two separate functions, so when a branch changes in one, check
 * the same type in endColor to keep the gradient pair matched.
 */
fun ThirtyDayChallengeType.startColor(): Int {
    return when (this) {
        ThirtyDayChallengeType.FullBody -> R.color.gradient_challenge_fullbody_start
        ThirtyDayChallengeType.UpperBody -> R.color.gradient_challenge_upperbody_start
        ThirtyDayChallengeType.LowerBody -> R.color.gradient_challenge_lowerbody_start
        ThirtyDayChallengeType.Core -> R.color.gradient_challenge_core_start
        ThirtyDayChallengeType.FatBurn -> R.color.gradient_challenge_fatburn_start
        ThirtyDayChallengeType.Cardio -> R.color.gradient_challenge_cardio_start
        ThirtyDayChallengeType.Strength -> R.color.gradient_challenge_strength_start
    }
}

/**
 * Resolves titleRes through stringResource, so the text follows the resources of the current
 * composition.
 */
@Composable
fun ThirtyDayChallengeType.title(): String {
    return stringResource(id = titleRes())
}

/**
 * Titles come from the workout_*_name strings rather than a challenge_* set, e.g. Core shows
 * R.string.workout_core_name.
 */
fun ThirtyDayChallengeType.titleRes(): Int {
    return when (this) {
        ThirtyDayChallengeType.FullBody -> R.string.workout_full_body_name
        ThirtyDayChallengeType.UpperBody -> R.string.workout_upper_body_name
        ThirtyDayChallengeType.LowerBody -> R.string.workout_lower_body_name
        ThirtyDayChallengeType.Core -> R.string.workout_core_name
        ThirtyDayChallengeType.FatBurn -> R.string.workout_fat_burn_name
        ThirtyDayChallengeType.Cardio -> R.string.workout_cardio_name
        ThirtyDayChallengeType.Strength -> R.string.workout_strength_name
    }
}
