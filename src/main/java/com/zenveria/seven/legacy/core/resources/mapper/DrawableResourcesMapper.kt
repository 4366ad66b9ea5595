/*
 * Maps a short icon name string to an Android drawable resource ID for a workout icon, using one
 * top-level function built around a single when statement. Each recognised name returns the
 * generated R.drawable constant whose name is "icon_workout_" followed by that same text, so
 * "hiit" yields R.drawable.icon_workout_hiit. Any other input, including null and the empty
 * string, is logged as a warning through Timber and answered with R.drawable.feed_unknownitem. The
 * function keeps no state, so callers may invoke it in any order and as often as they like, and
 * the result depends on the argument alone.
 */
package com.zenveria.seven.legacy.core.resources.mapper

import com.zenveria.seven.R
import timber.log.Timber

/**
 * Returns an Int resource ID that can be used wherever an Android drawable ID is expected. The
 * parameter is nullable, so callers can pass a field that may be absent without checking it first;
 * null simply falls into the else branch. Matching is exact, case-sensitive String equality with
 * no trimming. For example, "yoga" hits its branch, while "Yoga" or "yoga " do not and get the
 * fallback icon. Unknown input does not throw; the only possible results are the branch constants
 * below.
 */
fun getDrawableResourceIdFromSuffixName(
    iconSuffixName: String?
): Int {
    // The when compares iconSuffixName against each string label with equals, from top to bottom,
    // and stops at the first match. The drawable constants are referenced directly, so a label
    // whose drawable does not exist breaks the build instead of failing at runtime. This is why a
    // new entry needs both a label here and a resource named icon_workout_<label>. If the same
    // label were ever written twice, only the first branch could be reached. Every branch returns,
    // so control never continues past the when.
    when (iconSuffixName) {
        "skating" -> {
            // "skating" and the later "ice_skating" are separate labels with separate drawables.
            // Matching is on the whole string, so "ice_skating" never reaches this branch.
            return R.drawable.icon_workout_skating
        }
        "dynamic" -> {
            return R.drawable.icon_workout_dynamic
        }
        "backflex" -> {
            return R.drawable.icon_workout_backflex
        }
        "nojumps" -> {
            return R.drawable.icon_workout_nojumps
        }
        "backtobasics" -> {
            return R.drawable.icon_workout_backtobasics
        }
        "crazylegs" -> {
            return R.drawable.icon_workout_crazylegs
        }
        "horse_sports" -> {
            // Some labels run words together, such as "crazylegs", and others separate them with
            // underscores, such as "horse_sports". The underscore is part of the key, so
            // "horsesports" or "horse-sports" would not match and would get the fallback icon.
            return R.drawable.icon_workout_horse_sports
        }
        "shapeit" -> {
            return R.drawable.icon_workout_shapeit
        }
        "tabatacore" -> {
            return R.drawable.icon_workout_tabatacore
        }
        "beachbody" -> {
            return R.drawable.icon_workout_beachbody
        }
        "bootcamp" -> {
            return R.drawable.icon_workout_bootcamp
        }
        "stateofflow" -> {
            return R.drawable.icon_workout_stateofflow
        }
        "oneatatime" -> {
            return R.drawable.icon_workout_oneatatime
        }
        "foreveryoung" -> {
            return R.drawable.icon_workout_foreveryoung
        }
        "obstaclecourse" -> {
            return R.drawable.icon_workout_obstaclecourse
        }
        "bootybootcamp" -> {
            return R.drawable.icon_workout_bootybootcamp
        }
        "hiitunwind" -> {
            return R.drawable.icon_workout_hiitunwind
        }
        "sailing" -> {
            return R.drawable.icon_workout_sailing
        }
        "downlow" -> {
            return R.drawable.icon_workout_downlow
        }
        "easy_sculpt" -> {
            return R.drawable.icon_workout_easy_sculpt
        }
        "mixedcardio" -> {
            return R.drawable.icon_workout_mixedcardio
        }
        "martialarts" -> {
            // "martialarts" here and "martial_arts" further down are two distinct keys mapped to
            // two distinct drawables. Neither spelling is normalised into the other, so callers
            // get a different icon depending on which one they pass.
            return R.drawable.icon_workout_martialarts
        }
        "strength" -> {
            return R.drawable.icon_workout_strength
        }
        "corporatecardio" -> {
            return R.drawable.icon_workout_corporatecardio
        }
        "theupperhand" -> {
            return R.drawable.icon_workout_theupperhand
        }
        "fastforward" -> {
            return R.drawable.icon_workout_fastforward
        }
        "bodyflex" -> {
            return R.drawable.icon_workout_bodyflex
        }
        "highandhigher" -> {
            return R.drawable.icon_workout_highandhigher
        }
        "familymatters" -> {
            return R.drawable.icon_workout_familymatters
        }
        "ptschoice" -> {
            return R.drawable.icon_workout_ptschoice
        }
        "sorecore" -> {
            return R.drawable.icon_workout_sorecore
        }
        "table_tennis" -> {
            return R.drawable.icon_workout_table_tennis
        }
        "strongertogether" -> {
            return R.drawable.icon_workout_strongertogether
        }
        "flamingo" -> {
            return R.drawable.icon_workout_flamingo
        }
        "burpeeboss" -> {
            return R.drawable.icon_workout_burpeeboss
        }
        "downtoearth" -> {
            return R.drawable.icon_workout_downtoearth
        }
        "leanlegs" -> {
            return R.drawable.icon_workout_leanlegs
        }
        "running" -> {
            return R.drawable.icon_workout_running
        }
        "fullbodypro" -> {
            return R.drawable.icon_workout_fullbodypro
        }
        "ninjawarrior" -> {
            return R.drawable.icon_workout_ninjawarrior
        }
        "brainbreak" -> {
            return R.drawable.icon_workout_brainbreak
        }
        "hiitandchill" -> {
            return R.drawable.icon_workout_hiitandchill
        }
        "calmandcentered" -> {
            return R.drawable.icon_workout_calmandcentered
        }
        "muscledefiner" -> {
            return R.drawable.icon_workout_muscledefiner
        }
        "nolimits" -> {
            return R.drawable.icon_workout_nolimits
        }
        "upperbodyflex" -> {
            return R.drawable.icon_workout_upperbodyflex
        }
        "leanandsweaty" -> {
            return R.drawable.icon_workout_leanandsweaty
        }
        "legsandcore" -> {
            return R.drawable.icon_workout_legsandcore
        }
        "fullbody" -> {
            // "fullbody", "fullbodypro" and "fullbodywakeup" are three keys. The shorter one does
            // not act as a prefix match for the longer ones, because the when compares whole
            // strings.
            return R.drawable.icon_workout_fullbody
        }
        "cardioandabs" -> {
            return R.drawable.icon_workout_cardioandabs
        }
        "checkengine" -> {
            return R.drawable.icon_workout_checkengine
        }
        "cardiokick" -> {
            return R.drawable.icon_workout_cardiokick
        }
        "bodyshape" -> {
            return R.drawable.icon_workout_bodyshape
        }
        "body_burn" -> {
            return R.drawable.icon_workout_body_burn
        }
        "bouldering" -> {
            return R.drawable.icon_workout_bouldering
        }
        "activerecovery" -> {
            return R.drawable.icon_workout_activerecovery
        }
        "fullbodywakeup" -> {
            return R.drawable.icon_workout_fullbodywakeup
        }
        "walking" -> {
            return R.drawable.icon_workout_walking
        }
        "armsandabs" -> {
            return R.drawable.icon_workout_armsandabs
        }
        "prenatal_posture" -> {
            // The prenatal keys "prenatal_posture", "prenatal_stretch", "prenatal_lower_body" and
            // "prenatal_cardio" each map to their own drawable, and "pregnancy" is yet another
            // separate key. None of them shares an icon through this function.
            return R.drawable.icon_workout_prenatal_posture
        }
        "extremecardio" -> {
            return R.drawable.icon_workout_extremecardio
        }
        "afterrun" -> {
            return R.drawable.icon_workout_afterrun
        }
        "fighterfit" -> {
            return R.drawable.icon_workout_fighterfit
        }
        "elliptical" -> {
            return R.drawable.icon_workout_elliptical
        }
        "starter_spark" -> {
            return R.drawable.icon_workout_starter_spark
        }
        "animalistic" -> {
            return R.drawable.icon_workout_animalistic
        }
        "climbing" -> {
            return R.drawable.icon_workout_climbing
        }
        "hamstrings" -> {
            return R.drawable.icon_workout_hamstrings
        }
        "gladiator" -> {
            return R.drawable.icon_workout_gladiator
        }
        "plyometric" -> {
            return R.drawable.icon_workout_plyometric
        }
        "powercardio" -> {
            return R.drawable.icon_workout_powercardio
        }
        "cardioboost" -> {
            return R.drawable.icon_workout_cardioboost
        }
        "bikinibody" -> {
            return R.drawable.icon_workout_bikinibody
        }
        "formtastic" -> {
            return R.drawable.icon_workout_formtastic
        }
        "olympian" -> {
            return R.drawable.icon_workout_olympian
        }
        "slow_burn" -> {
            return R.drawable.icon_workout_slow_burn
        }
        "basketball" -> {
            return R.drawable.icon_workout_basketball
        }
        "doublestretch" -> {
            return R.drawable.icon_workout_doublestretch
        }
        "triathlete" -> {
            return R.drawable.icon_workout_triathlete
        }
        "jump_rope" -> {
            return R.drawable.icon_workout_jump_rope
        }
        "gluteactivation" -> {
            return R.drawable.icon_workout_gluteactivation
        }
        "squatsqueezer" -> {
            return R.drawable.icon_workout_squatsqueezer
        }
        "powermobility" -> {
            return R.drawable.icon_workout_powermobility
        }
        "quickbursts" -> {
            return R.drawable.icon_workout_quickbursts
        }
        "backandcore" -> {
            return R.drawable.icon_workout_backandcore
        }
        "gymnast" -> {
            // "gymnast" and the later "gymnastics" are kept as separate keys. With exact matching,
            // this branch does not catch "gymnastics", and each returns its own drawable.
            return R.drawable.icon_workout_gymnast
        }
        "groundcontrol" -> {
            return R.drawable.icon_workout_groundcontrol
        }
        "powerboost" -> {
            return R.drawable.icon_workout_powerboost
        }
        "powerpilates" -> {
            return R.drawable.icon_workout_powerpilates
        }
        "heartandlungs" -> {
            return R.drawable.icon_workout_heartandlungs
        }
        "seatedmobility" -> {
            return R.drawable.icon_workout_seatedmobility
        }
        "ice_skating" -> {
            return R.drawable.icon_workout_ice_skating
        }
        "innerthighs" -> {
            return R.drawable.icon_workout_innerthighs
        }
        "explosive" -> {
            return R.drawable.icon_workout_explosive
        }
        "yogalates" -> {
            return R.drawable.icon_workout_yogalates
        }
        "highimpact" -> {
            return R.drawable.icon_workout_highimpact
        }
        "upperbody" -> {
            return R.drawable.icon_workout_upperbody
        }
        "martial_arts" -> {
            // This is the underscore variant of the martial arts key. It returns
            // icon_workout_martial_arts, not icon_workout_martialarts.
            return R.drawable.icon_workout_martial_arts
        }
        "allsystemsgo" -> {
            return R.drawable.icon_workout_allsystemsgo
        }
        "onallfours" -> {
            return R.drawable.icon_workout_onallfours
        }
        "athletic" -> {
            return R.drawable.icon_workout_athletic
        }
        "stayingstrong" -> {
            return R.drawable.icon_workout_stayingstrong
        }
        "hardcore" -> {
            return R.drawable.icon_workout_hardcore
        }
        "uptop" -> {
            return R.drawable.icon_workout_uptop
        }
        "light" -> {
            return R.drawable.icon_workout_light
        }
        "dance" -> {
            return R.drawable.icon_workout_dance
        }
        "chest" -> {
            return R.drawable.icon_workout_chest
        }
        "bowling" -> {
            return R.drawable.icon_workout_bowling
        }
        "rock_solid" -> {
            return R.drawable.icon_workout_rock_solid
        }
        "calorieburn" -> {
            return R.drawable.icon_workout_calorieburn
        }
        "stayinghip" -> {
            return R.drawable.icon_workout_stayinghip
        }
        "freestyle2" -> {
            // "freestyle2" is matched as a whole string, digit included, and is independent of the
            // plain "freestyle" label further down. A value such as "freestyle3" has no label and
            // falls through to the fallback icon.
            return R.drawable.icon_workout_freestyle2
        }
        "skyhighstretching" -> {
            return R.drawable.icon_workout_skyhighstretching
        }
        "yoga" -> {
            return R.drawable.icon_workout_yoga
        }
        "legs" -> {
            return R.drawable.icon_workout_legs
        }
        "hiit" -> {
            // "hiit" is one of several keys containing that text, alongside "hiitunwind",
            // "hiitandchill", "hiitstrength", "hiityoga" and "happyhiit". Each is a whole-string
            // match, so "hiit" returns only this drawable.
            return R.drawable.icon_workout_hiit
        }
        "golf" -> {
            return R.drawable.icon_workout_golf
        }
        "core" -> {
            return R.drawable.icon_workout_core
        }
        "bike" -> {
            return R.drawable.icon_workout_bike
        }
        "back" -> {
            return R.drawable.icon_workout_back
        }
        "arms" -> {
            return R.drawable.icon_workout_arms
        }
        "gymnastics" -> {
            return R.drawable.icon_workout_gymnastics
        }
        "hiitstrength" -> {
            return R.drawable.icon_workout_hiitstrength
        }
        "swimming" -> {
            // "swimming" here and "swimmer" further down are distinct keys with distinct
            // drawables. A caller must send the exact form for which an icon is wanted.
            return R.drawable.icon_workout_swimming
        }
        "lowerbodyflex" -> {
            return R.drawable.icon_workout_lowerbodyflex
        }
        "firsttimer" -> {
            return R.drawable.icon_workout_firsttimer
        }
        "sweatequity" -> {
            return R.drawable.icon_workout_sweatequity
        }
        "sculptandtone" -> {
            return R.drawable.icon_workout_sculptandtone
        }
        "dotheshuffle" -> {
            return R.drawable.icon_workout_dotheshuffle
        }
        "firebreath" -> {
            return R.drawable.icon_workout_firebreath
        }
        "flexibility" -> {
            return R.drawable.icon_workout_flexibility
        }
        "american_football" -> {
            // Labels with more than one underscore, such as "american_football", follow the same
            // rule: the drawable name is the full label after the icon_workout_ prefix.
            return R.drawable.icon_workout_american_football
        }
        "newheights" -> {
            return R.drawable.icon_workout_newheights
        }
        "booty_boost" -> {
            return R.drawable.icon_workout_booty_boost
        }
        "shoulderandabs" -> {
            return R.drawable.icon_workout_shoulderandabs
        }
        "superhero" -> {
            return R.drawable.icon_workout_superhero
        }
        "lowimpact" -> {
            return R.drawable.icon_workout_lowimpact
        }
        "prenatal_stretch" -> {
            return R.drawable.icon_workout_prenatal_stretch
        }
        "freestyle" -> {
            // Plain "freestyle" maps to its own drawable. Its position after "freestyle2" does not
            // matter, because equality matching cannot let one distinct label shadow another.
            return R.drawable.icon_workout_freestyle
        }
        "repracer" -> {
            return R.drawable.icon_workout_repracer
        }
        "activestretch" -> {
            return R.drawable.icon_workout_activestretch
        }
        "plankpirate" -> {
            return R.drawable.icon_workout_plankpirate
        }
        "mindfulmovement" -> {
            return R.drawable.icon_workout_mindfulmovement
        }
        "homework" -> {
            return R.drawable.icon_workout_homework
        }
        "insaneabs" -> {
            return R.drawable.icon_workout_insaneabs
        }
        "lowerbody" -> {
            return R.drawable.icon_workout_lowerbody
        }
        "runnerschoice" -> {
            return R.drawable.icon_workout_runnerschoice
        }
        "yogastretch" -> {
            return R.drawable.icon_workout_yogastretch
        }
        "resetandrebuild" -> {
            return R.drawable.icon_workout_resetandrebuild
        }
        "pilates" -> {
            // "pilates" and the later "pilates_external" are separate keys. Passing
            // "pilates_external" never lands here, because the whole string is compared.
            return R.drawable.icon_workout_pilates
        }
        "functionalnovice" -> {
            return R.drawable.icon_workout_functionalnovice
        }
        "cross_training" -> {
            return R.drawable.icon_workout_cross_training
        }
        "in_motion" -> {
            return R.drawable.icon_workout_in_motion
        }
        "tabatatorcher" -> {
            return R.drawable.icon_workout_tabatatorcher
        }
        "corecomponents" -> {
            return R.drawable.icon_workout_corecomponents
        }
        "warmup" -> {
            return R.drawable.icon_workout_warmup
        }
        "prenatal_lower_body" -> {
            // "prenatal_lower_body" contains two underscores, and its drawable name keeps both:
            // icon_workout_prenatal_lower_body.
            return R.drawable.icon_workout_prenatal_lower_body
        }
        "bellyburn" -> {
            return R.drawable.icon_workout_bellyburn
        }
        "fishing" -> {
            return R.drawable.icon_workout_fishing
        }
        "toneup" -> {
            return R.drawable.icon_workout_toneup
        }
        "sidetoside" -> {
            return R.drawable.icon_workout_sidetoside
        }
        "functionalexpert" -> {
            return R.drawable.icon_workout_functionalexpert
        }
        "tabata" -> {
            // "tabata" sits alongside "tabatacore" and "tabatatorcher". Each resolves only on an
            // exact match, so only the bare "tabata" returns this drawable.
            return R.drawable.icon_workout_tabata
        }
        "static" -> {
            return R.drawable.icon_workout_static
        }
        "squash" -> {
            return R.drawable.icon_workout_squash
        }
        "spiral" -> {
            return R.drawable.icon_workout_spiral
        }
        "soccer" -> {
            return R.drawable.icon_workout_soccer
        }
        "details_whistle" -> {
            // Multi-part keys such as "details_whistle" still follow the same naming rule as every
            // other branch: the label with the icon_workout_ prefix. That rule is the one to
            // follow when adding a new key.
            return R.drawable.icon_workout_details_whistle
        }
        "skiing" -> {
            return R.drawable.icon_workout_skiing
        }
        "silent" -> {
            return R.drawable.icon_workout_silent
        }
        "electric_surge" -> {
            return R.drawable.icon_workout_electric_surge
        }
        "senior" -> {
            return R.drawable.icon_workout_senior
        }
        "twister" -> {
            return R.drawable.icon_workout_twister
        }
        "rowing" -> {
            return R.drawable.icon_workout_rowing
        }
        "rooted" -> {
            return R.drawable.icon_workout_rooted
        }
        "golfersconditioning" -> {
            return R.drawable.icon_workout_golfersconditioning
        }
        "pushuppusher" -> {
            return R.drawable.icon_workout_pushuppusher
        }
        "zombiesurvivalist" -> {
            return R.drawable.icon_workout_zombiesurvivalist
        }
        "circuscircuit" -> {
            return R.drawable.icon_workout_circuscircuit
        }
        "fencing" -> {
            return R.drawable.icon_workout_fencing
        }
        "sportflex" -> {
            return R.drawable.icon_workout_sportflex
        }
        "elasticstretch" -> {
            return R.drawable.icon_workout_elasticstretch
        }
        "prerun" -> {
            return R.drawable.icon_workout_prerun
        }
        "pilates_external" -> {
            // This is a separate key from "pilates". It returns icon_workout_pilates_external
            // rather than the plain pilates icon.
            return R.drawable.icon_workout_pilates_external
        }
        "others" -> {
            // "others" is an ordinary key with its own icon, not the catch-all. Unrecognised names
            // do not land here; they reach the else branch, which returns a different drawable,
            // feed_unknownitem.
            return R.drawable.icon_workout_others
        }
        "office" -> {
            return R.drawable.icon_workout_office
        }
        "footballfrenzy" -> {
            return R.drawable.icon_workout_footballfrenzy
        }
        "triceps" -> {
            return R.drawable.icon_workout_triceps
        }
        "gamedaywarmup" -> {
            return R.drawable.icon_workout_gamedaywarmup
        }
        "fatburn" -> {
            return R.drawable.icon_workout_fatburn
        }
        "thewrestler" -> {
            return R.drawable.icon_workout_thewrestler
        }
        "aerobic" -> {
            return R.drawable.icon_workout_aerobic
        }
        "buttlift" -> {
            return R.drawable.icon_workout_buttlift
        }
        "winddown" -> {
            return R.drawable.icon_workout_winddown
        }
        "skaterbutt" -> {
            return R.drawable.icon_workout_skaterbutt
        }
        "volleyball" -> {
            return R.drawable.icon_workout_volleyball
        }
        "officechair" -> {
            return R.drawable.icon_workout_officechair
        }
        "prenatal_cardio" -> {
            return R.drawable.icon_workout_prenatal_cardio
        }
        "insane" -> {
            return R.drawable.icon_workout_insane
        }
        "steady_steps" -> {
            return R.drawable.icon_workout_steady_steps
        }
        "hockey" -> {
            return R.drawable.icon_workout_hockey
        }
        "hiking" -> {
            return R.drawable.icon_workout_hiking
        }
        "heated" -> {
            return R.drawable.icon_workout_heated
        }
        "athleticagility" -> {
            return R.drawable.icon_workout_athleticagility
        }
        "morningwakeup" -> {
            return R.drawable.icon_workout_morningwakeup
        }
        "pregnancy" -> {
            return R.drawable.icon_workout_pregnancy
        }
        "upperandlower" -> {
            return R.drawable.icon_workout_upperandlower
        }
        "buttandcore" -> {
            return R.drawable.icon_workout_buttandcore
        }
        "onthego" -> {
            return R.drawable.icon_workout_onthego
        }
        "cardio" -> {
            return R.drawable.icon_workout_cardio
        }
        "boxing" -> {
            return R.drawable.icon_workout_boxing
        }
        "incontrol" -> {
            return R.drawable.icon_workout_incontrol
        }
        "easybodywork" -> {
            return R.drawable.icon_workout_easybodywork
        }
        "cardioalltheway" -> {
            return R.drawable.icon_workout_cardioalltheway
        }
        "postureperfect" -> {
            return R.drawable.icon_workout_postureperfect
        }
        "snowboarding" -> {
            return R.drawable.icon_workout_snowboarding
        }
        "custommade" -> {
            return R.drawable.icon_workout_custommade
        }
        "absofsteel" -> {
            return R.drawable.icon_workout_absofsteel
        }
        "hiityoga" -> {
            return R.drawable.icon_workout_hiityoga
        }
        "calisthenics" -> {
            return R.drawable.icon_workout_calisthenics
        }
        "endurance" -> {
            return R.drawable.icon_workout_endurance
        }
        "baseball" -> {
            return R.drawable.icon_workout_baseball
        }
        "sunsetyoga" -> {
            return R.drawable.icon_workout_sunsetyoga
        }
        "core_control" -> {
            return R.drawable.icon_workout_core_control
        }
        "backandfront" -> {
            return R.drawable.icon_workout_backandfront
        }
        "swimmer" -> {
            // "swimmer" is matched independently of "swimming" and returns its own drawable,
            // icon_workout_swimmer.
            return R.drawable.icon_workout_swimmer
        }
        "beastmode" -> {
            return R.drawable.icon_workout_beastmode
        }
        "core_training" -> {
            return R.drawable.icon_workout_core_training
        }
        "surfing" -> {
            return R.drawable.icon_workout_surfing
        }
        "stretch" -> {
            return R.drawable.icon_workout_stretch
        }
        "figurefitness" -> {
            return R.drawable.icon_workout_figurefitness
        }
        "theequalizer" -> {
            return R.drawable.icon_workout_theequalizer
        }
        "shoulders" -> {
            return R.drawable.icon_workout_shoulders
        }
        "easyfit" -> {
            return R.drawable.icon_workout_easyfit
        }
        "stair_climbing" -> {
            return R.drawable.icon_workout_stair_climbing
        }
        "badminton" -> {
            return R.drawable.icon_workout_badminton
        }
        "flexibilityflow" -> {
            return R.drawable.icon_workout_flexibilityflow
        }
        "applebutt" -> {
            return R.drawable.icon_workout_applebutt
        }
        "happyhiit" -> {
            return R.drawable.icon_workout_happyhiit
        }
        "dumbbell" -> {
            // This is the last labelled branch. New keys can go anywhere among the labels, because
            // order only decides which of two identical labels wins, not which distinct key
            // matches.
            return R.drawable.icon_workout_dumbbell
        }
        else -> {
            // Reached for null, the empty string, a different casing, surrounding whitespace, or
            // any name without a label above. The warning interpolates the raw argument, so a null
            // input logs "Did not find drawable mapping for: null". A warning is written on every
            // such call, so repeated lookups of the same unknown name log every time.
            Timber.w("Did not find drawable mapping for: $iconSuffixName")
            // feed_unknownitem is a real drawable, so every call yields an ID that can be
            // displayed. Callers cannot tell from the result alone whether the name was
            // recognised, except by comparing it with R.drawable.feed_unknownitem.
            return R.drawable.feed_unknownitem
        }
    }
}
