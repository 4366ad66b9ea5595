/*
 * Names the activity types exchanged with the remote side and attaches display data and capability
 * flags to each. getForRemoteValue turns a remote string into an entry by matching it against the
 * value field. getInfo then turns that entry into an ROActivityInfo holding a label resource and,
 * for some entries, three drawable resources. hasDistance and isSupportedBySeven answer yes/no by
 * checking membership in fixed lists. The supported list holds exactly the entries that getInfo
 * gives icons to, so a new entry must be handled in all three places together.
 */
package com.zenveria.seven.legacy.core.network.model.enums

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.support.ROActivityInfo
import kotlin.jvm.JvmStatic

/**
 * value is the wire string for the entry, and in every entry it is spelled the same as the
 * constant name. getForRemoteValue compares against it with exact, case-sensitive equality, so
 * renaming a constant while keeping value unchanged does not affect parsing, but changing value
 * does.
 */
enum class ROActivity(val value: String) {
    /**
     * Declaration order fixes the order values() scans in. Every value is distinct, so the scan
     * order cannot change which entry a lookup returns.
     */
    Aerobics("Aerobics"),
    AmericanFootball("AmericanFootball"),
    AustralianFootball("AustralianFootball"),
    Badminton("Badminton"),
    Baseball("Baseball"),
    Basketball("Basketball"),
    Biathlon("Biathlon"),
    Bouldering("Bouldering"),
    Bowling("Bowling"),
    Biking("Biking"),
    Boxing("Boxing"),
    CircuitTraining("CircuitTraining"),
    Climbing("Climbing"),
    CoreTraining("CoreTraining"),
    Cricket("Cricket"),
    CrossTraining("CrossTraining"),
    MixedCardio("MixedCardio"),
    Dance("Dance"),
    Diving("Diving"),
    DownhillSkiing("DownhillSkiing"),
    Elliptical("Elliptical"),
    Fencing("Fencing"),
    Fishing("Fishing"),
    Flexibility("Flexibility"),
    Golf("Golf"),
    Gymnastics("Gymnastics"),
    Handball("Handball"),
    Hockey("Hockey"),
    HIIT("HIIT"),
    Hiking("Hiking"),
    HorseSports("HorseSports"),
    Hunting("Hunting"),
    IceSkating("IceSkating"),
    JumpRope("JumpRope"),
    KettlebellTraining("KettlebellTraining"),
    Kickboxing("Kickboxing"),
    Lacrosse("Lacrosse"),
    MartialArts("MartialArts"),
    MindAndBody("MindAndBody"),
    MountainBiking("MountainBiking"),
    Other("Other"),
    PaddleSports("PaddleSports"),
    Pilates("Pilates"),
    RollerSkiing("RollerSkiing"),
    Rowing("Rowing"),
    RowingMachine("RowingMachine"),
    Rugby("Rugby"),
    Running("Running"),
    Sailing("Sailing"),
    Skateboarding("Skateboarding"),
    Skating("Skating"),
    Skiing("Skiing"),
    Snowboarding("Snowboarding"),
    SnowSports("SnowSports"),
    Soccer("Soccer"),
    Softball("Softball"),
    Spinning("Spinning"),
    Squash("Squash"),
    StairClimbing("StairClimbing"),
    StrengthTraining("StrengthTraining"),
    Surfing("Surfing"),
    Swimming("Swimming"),
    TableTennis("TableTennis"),
    Tennis("Tennis"),
    Volleyball("Volleyball"),
    Wakeboarding("Wakeboarding"),
    Walking("Walking"),
    WaterPolo("WaterPolo"),
    WaterSports("WaterSports"),
    Wheelchair("Wheelchair"),
    Windsurfing("Windsurfing"),
    Wrestling("Wrestling"),
    Yoga("Yoga"),
    Zumba("Zumba");

    /**
     * Builds display data with a when over this, and each branch returns from inside its block.
     * There are two shapes: label only, or label plus the same drawable passed three times. For
     * example, Running yields the running label with icon_workout_running in all three slots,
     * while Aerobics yields just its label. 44 of the 74 entries get icons and the other 30 get a
     * label only.
     */
    fun getInfo(): ROActivityInfo {
        return when (this) {
            ROActivity.Aerobics -> {
                // Label-only form: only the string resource is passed, so ROActivityInfo's own
                // handling of the omitted icon arguments applies. The same holds for every other
                // single-argument branch.
                return ROActivityInfo(R.string.activity_type_aerobics)
            }
            ROActivity.AmericanFootball -> {
                // Icon form: the three drawable arguments are identical here and in every other
                // icon branch, so changing artwork means editing all three. An entry that gains an
                // icon here should also be added to isSupportedBySeven to keep the two sets equal.
                return ROActivityInfo(R.string.activity_type_american_football, R.drawable.icon_workout_american_football, R.drawable.icon_workout_american_football, R.drawable.icon_workout_american_football)
            }
            ROActivity.AustralianFootball -> {
                return ROActivityInfo(R.string.activity_type_australian_football)
            }
            ROActivity.Badminton -> {
                return ROActivityInfo(R.string.activity_type_badminton, R.drawable.icon_workout_badminton, R.drawable.icon_workout_badminton, R.drawable.icon_workout_badminton)
            }
            ROActivity.Baseball -> {
                return ROActivityInfo(R.string.activity_type_baseball, R.drawable.icon_workout_baseball, R.drawable.icon_workout_baseball, R.drawable.icon_workout_baseball)
            }
            ROActivity.Basketball -> {
                return ROActivityInfo(R.string.activity_type_basketball, R.drawable.icon_workout_basketball, R.drawable.icon_workout_basketball, R.drawable.icon_workout_basketball)
            }
            ROActivity.Biathlon -> {
                return ROActivityInfo(R.string.activity_type_biathlon)
            }
            ROActivity.Biking -> {
                // The drawable is named icon_workout_bike rather than after the entry, so
                // searching resources by entry name will miss it. MixedCardio, Pilates and
                // StrengthTraining also use resource names that differ from their constants.
                return ROActivityInfo(R.string.activity_type_biking, R.drawable.icon_workout_bike, R.drawable.icon_workout_bike, R.drawable.icon_workout_bike)
            }
            ROActivity.Boxing -> {
                return ROActivityInfo(R.string.activity_type_boxing, R.drawable.icon_workout_boxing, R.drawable.icon_workout_boxing, R.drawable.icon_workout_boxing)
            }
            // Branch order here differs from declaration order (Bouldering comes after Boxing). A
            // when over enum constants matches each constant directly, so branch order has no
            // effect on results.
            ROActivity.Bouldering -> {
                return ROActivityInfo(R.string.activity_type_bouldering, R.drawable.icon_workout_bouldering, R.drawable.icon_workout_bouldering, R.drawable.icon_workout_bouldering)
            }
            ROActivity.Bowling -> {
                return ROActivityInfo(R.string.activity_type_bowling, R.drawable.icon_workout_bowling, R.drawable.icon_workout_bowling, R.drawable.icon_workout_bowling)
            }
            ROActivity.CircuitTraining -> {
                return ROActivityInfo(R.string.activity_type_circuit_training)
            }
            ROActivity.Climbing -> {
                return ROActivityInfo(R.string.activity_type_climbing, R.drawable.icon_workout_climbing, R.drawable.icon_workout_climbing, R.drawable.icon_workout_climbing)
            }
            ROActivity.CoreTraining -> {
                return ROActivityInfo(R.string.activity_type_core_training, R.drawable.icon_workout_core_training, R.drawable.icon_workout_core_training, R.drawable.icon_workout_core_training)
            }
            ROActivity.Cricket -> {
                return ROActivityInfo(R.string.activity_type_cricket)
            }
            ROActivity.CrossTraining -> {
                return ROActivityInfo(R.string.activity_type_cross_training, R.drawable.icon_workout_cross_training, R.drawable.icon_workout_cross_training, R.drawable.icon_workout_cross_training)
            }
            ROActivity.MixedCardio -> {
                return ROActivityInfo(R.string.activity_type_mixed_cardio, R.drawable.icon_workout_mixedcardio, R.drawable.icon_workout_mixedcardio, R.drawable.icon_workout_mixedcardio)
            }
            ROActivity.Dance -> {
                return ROActivityInfo(R.string.activity_type_dance, R.drawable.icon_workout_dance, R.drawable.icon_workout_dance, R.drawable.icon_workout_dance)
            }
            ROActivity.Diving -> {
                return ROActivityInfo(R.string.activity_type_diving)
            }
            ROActivity.DownhillSkiing -> {
                return ROActivityInfo(R.string.activity_type_downhill_skiing)
            }
            ROActivity.Elliptical -> {
                return ROActivityInfo(R.string.activity_type_elliptical, R.drawable.icon_workout_elliptical, R.drawable.icon_workout_elliptical, R.drawable.icon_workout_elliptical)
            }
            ROActivity.Fencing -> {
                return ROActivityInfo(R.string.activity_type_fencing, R.drawable.icon_workout_fencing, R.drawable.icon_workout_fencing, R.drawable.icon_workout_fencing)
            }
            ROActivity.Fishing -> {
                return ROActivityInfo(R.string.activity_type_fishing, R.drawable.icon_workout_fishing, R.drawable.icon_workout_fishing, R.drawable.icon_workout_fishing)
            }
            ROActivity.Flexibility -> {
                return ROActivityInfo(R.string.activity_type_flexibility, R.drawable.icon_workout_flexibility, R.drawable.icon_workout_flexibility, R.drawable.icon_workout_flexibility)
            }
            ROActivity.Golf -> {
                return ROActivityInfo(R.string.activity_type_golf, R.drawable.icon_workout_golf, R.drawable.icon_workout_golf, R.drawable.icon_workout_golf)
            }
            ROActivity.Gymnastics -> {
                return ROActivityInfo(R.string.activity_type_gymnastics, R.drawable.icon_workout_gymnastics, R.drawable.icon_workout_gymnastics, R.drawable.icon_workout_gymnastics)
            }
            ROActivity.Handball -> {
                return ROActivityInfo(R.string.activity_type_handball)
            }
            ROActivity.Hockey -> {
                return ROActivityInfo(R.string.activity_type_hockey, R.drawable.icon_workout_hockey, R.drawable.icon_workout_hockey, R.drawable.icon_workout_hockey)
            }
            ROActivity.HIIT -> {
                return ROActivityInfo(R.string.activity_type_hiit, R.drawable.icon_workout_hiit, R.drawable.icon_workout_hiit, R.drawable.icon_workout_hiit)
            }
            ROActivity.Hiking -> {
                return ROActivityInfo(R.string.activity_type_hiking, R.drawable.icon_workout_hiking, R.drawable.icon_workout_hiking, R.drawable.icon_workout_hiking)
            }
            ROActivity.HorseSports -> {
                return ROActivityInfo(R.string.activity_type_horse_sports, R.drawable.icon_workout_horse_sports, R.drawable.icon_workout_horse_sports, R.drawable.icon_workout_horse_sports)
            }
            ROActivity.Hunting -> {
                return ROActivityInfo(R.string.activity_type_hunting)
            }
            ROActivity.IceSkating -> {
                return ROActivityInfo(R.string.activity_type_ice_skating, R.drawable.icon_workout_ice_skating, R.drawable.icon_workout_ice_skating, R.drawable.icon_workout_ice_skating)
            }
            ROActivity.JumpRope -> {
                return ROActivityInfo(R.string.activity_type_jump_rope, R.drawable.icon_workout_jump_rope, R.drawable.icon_workout_jump_rope, R.drawable.icon_workout_jump_rope)
            }
            ROActivity.KettlebellTraining -> {
                return ROActivityInfo(R.string.activity_type_kettlebell_training)
            }
            ROActivity.Kickboxing -> {
                return ROActivityInfo(R.string.activity_type_kickboxing)
            }
            ROActivity.Lacrosse -> {
                return ROActivityInfo(R.string.activity_type_lacrosse)
            }
            ROActivity.MartialArts -> {
                return ROActivityInfo(R.string.activity_type_martial_arts, R.drawable.icon_workout_martial_arts, R.drawable.icon_workout_martial_arts, R.drawable.icon_workout_martial_arts)
            }
            ROActivity.MindAndBody -> {
                return ROActivityInfo(R.string.activity_type_mind_and_body)
            }
            ROActivity.MountainBiking -> {
                return ROActivityInfo(R.string.activity_type_mountain_biking)
            }
            // Other has a label only and appears in neither capability list, so it reports no
            // distance and is not supported.
            ROActivity.Other -> {
                return ROActivityInfo(R.string.activity_type_other)
            }
            ROActivity.PaddleSports -> {
                return ROActivityInfo(R.string.activity_type_paddle_sports)
            }
            ROActivity.Pilates -> {
                // Pilates is the one icon branch whose drawable carries an _external suffix; its
                // label keeps the plain name.
                return ROActivityInfo(R.string.activity_type_pilates, R.drawable.icon_workout_pilates_external, R.drawable.icon_workout_pilates_external, R.drawable.icon_workout_pilates_external)
            }
            ROActivity.RollerSkiing -> {
                return ROActivityInfo(R.string.activity_type_roller_skiing)
            }
            ROActivity.Rowing -> {
                return ROActivityInfo(R.string.activity_type_rowing, R.drawable.icon_workout_rowing, R.drawable.icon_workout_rowing, R.drawable.icon_workout_rowing)
            }
            // RowingMachine is label-only and absent from isSupportedBySeven, yet hasDistance
            // returns true for it. MountainBiking, PaddleSports and RollerSkiing behave the same
            // way.
            ROActivity.RowingMachine -> {
                return ROActivityInfo(R.string.activity_type_rowing_machine)
            }
            ROActivity.Rugby -> {
                return ROActivityInfo(R.string.activity_type_rugby)
            }
            ROActivity.Running -> {
                return ROActivityInfo(R.string.activity_type_running, R.drawable.icon_workout_running, R.drawable.icon_workout_running, R.drawable.icon_workout_running)
            }
            ROActivity.Sailing -> {
                return ROActivityInfo(R.string.activity_type_sailing, R.drawable.icon_workout_sailing, R.drawable.icon_workout_sailing, R.drawable.icon_workout_sailing)
            }
            ROActivity.Skateboarding -> {
                return ROActivityInfo(R.string.activity_type_skateboarding)
            }
            ROActivity.Skating -> {
                return ROActivityInfo(R.string.activity_type_skating, R.drawable.icon_workout_skating, R.drawable.icon_workout_skating, R.drawable.icon_workout_skating)
            }
            ROActivity.Skiing -> {
                return ROActivityInfo(R.string.activity_type_skiing, R.drawable.icon_workout_skiing, R.drawable.icon_workout_skiing, R.drawable.icon_workout_skiing)
            }

            ROActivity.Snowboarding -> {
                return ROActivityInfo(R.string.activity_type_snowboarding, R.drawable.icon_workout_snowboarding, R.drawable.icon_workout_snowboarding, R.drawable.icon_workout_snowboarding)
            }
            ROActivity.SnowSports -> {
                return ROActivityInfo(R.string.activity_type_snow_sports)
            }
            ROActivity.Soccer -> {
                return ROActivityInfo(R.string.activity_type_soccer, R.drawable.icon_workout_soccer, R.drawable.icon_workout_soccer, R.drawable.icon_workout_soccer)
            }
            ROActivity.Softball -> {
                return ROActivityInfo(R.string.activity_type_softball)
            }
            ROActivity.Spinning -> {
                return ROActivityInfo(R.string.activity_type_spinning)
            }
            ROActivity.Squash -> {
                return ROActivityInfo(R.string.activity_type_squash, R.drawable.icon_workout_squash, R.drawable.icon_workout_squash, R.drawable.icon_workout_squash)
            }
            ROActivity.StairClimbing -> {
                return ROActivityInfo(R.string.activity_type_stair_climbing, R.drawable.icon_workout_stair_climbing, R.drawable.icon_workout_stair_climbing, R.drawable.icon_workout_stair_climbing)
            }
            ROActivity.StrengthTraining -> {
                // StrengthTraining's label resource is activity_type_strength and its icon is
                // icon_workout_dumbbell; neither follows the entry name.
                return ROActivityInfo(R.string.activity_type_strength, R.drawable.icon_workout_dumbbell, R.drawable.icon_workout_dumbbell, R.drawable.icon_workout_dumbbell)
            }
            ROActivity.Surfing -> {
                return ROActivityInfo(R.string.activity_type_surfing, R.drawable.icon_workout_surfing, R.drawable.icon_workout_surfing, R.drawable.icon_workout_surfing)
            }
            ROActivity.Swimming -> {
                return ROActivityInfo(R.string.activity_type_swimming, R.drawable.icon_workout_swimming, R.drawable.icon_workout_swimming, R.drawable.icon_workout_swimming)
            }
            ROActivity.TableTennis -> {
                return ROActivityInfo(R.string.activity_type_table_tennis, R.drawable.icon_workout_table_tennis, R.drawable.icon_workout_table_tennis, R.drawable.icon_workout_table_tennis)
            }
            ROActivity.Tennis -> {
                return ROActivityInfo(R.string.activity_type_tennis, R.drawable.icon_workout_tennis, R.drawable.icon_workout_tennis, R.drawable.icon_workout_tennis)
            }
            ROActivity.Volleyball -> {
                return ROActivityInfo(R.string.activity_type_volleyball, R.drawable.icon_workout_volleyball, R.drawable.icon_workout_volleyball, R.drawable.icon_workout_volleyball)
            }
            ROActivity.Wakeboarding -> {
                return ROActivityInfo(R.string.activity_type_wakeboarding)
            }
            ROActivity.Walking -> {
                return ROActivityInfo(R.string.activity_type_walking, R.drawable.icon_workout_walking, R.drawable.icon_workout_walking, R.drawable.icon_workout_walking)
            }
            ROActivity.WaterPolo -> {
                return ROActivityInfo(R.string.activity_type_waterpolo)
            }
            ROActivity.WaterSports -> {
                return ROActivityInfo(R.string.activity_type_watersports)
            }
            ROActivity.Wheelchair -> {
                return ROActivityInfo(R.string.activity_type_wheelchair)
            }
            ROActivity.Windsurfing -> {
                return ROActivityInfo(R.string.activity_type_windsurfing)
            }
            ROActivity.Wrestling -> {
                return ROActivityInfo(R.string.activity_type_wrestling)
            }
            ROActivity.Yoga -> {
                return ROActivityInfo(R.string.activity_type_yoga, R.drawable.icon_workout_yoga, R.drawable.icon_workout_yoga, R.drawable.icon_workout_yoga)
            }
            // Zumba is the last declared entry. Any entry added to the enum needs its own branch
            // here; otherwise it falls to the trailing fallback and shows the Other label with no
            // icon.
            ROActivity.Zumba -> {
                return ROActivityInfo(R.string.activity_type_zumba)
            }
            else -> return ROActivityInfo(R.string.activity_type_other)
        }
    }

    /**
     * Reports whether the activity has a distance measure by building a list on each call and
     * scanning it linearly with equality. For example, Running and RowingMachine give true, while
     * Yoga and Other give false. This set is not contained in isSupportedBySeven: MountainBiking,
     * PaddleSports, RollerSkiing and RowingMachine report distance but are not supported, so
     * callers that check both get mixed answers for those four.
     */
    fun hasDistance(): Boolean {
        return listOf(
                Biking,
                Elliptical,
                IceSkating,
                MountainBiking,
                PaddleSports,
                RollerSkiing,
                Rowing,
                RowingMachine,
                Running,
                Skating,
                StairClimbing,
                Swimming,
                Walking,
                Hiking,
                Biking,
                Elliptical,
                Skiing,
                Snowboarding,
                Sailing,
                Surfing
        ).contains(this)
    }

    /**
     * Returns true for exactly 44 entries, the same 44 that getInfo gives drawables to, so
     * "supported" here coincides with "has an icon". Like hasDistance, it builds a fresh list on
     * each call and checks membership by equality. For example, Tennis gives true, while Cricket,
     * which is label-only, gives false. Adding an icon branch without adding the entry here, or
     * the reverse, breaks that match.
     */
    fun isSupportedBySeven(): Boolean {
        // The trailing group from Biking to Hiking holds entries that hasDistance also reports
        // true for. Sailing, Skiing, Snowboarding and Surfing in the earlier group report distance
        // too.
        return listOf(
                ROActivity.AmericanFootball,
                ROActivity.Badminton,
                ROActivity.Baseball,
                ROActivity.Basketball,
                ROActivity.Bouldering,
                ROActivity.Bowling,
                ROActivity.Boxing,
                ROActivity.Climbing,
                ROActivity.CoreTraining,
                ROActivity.CrossTraining,
                ROActivity.MixedCardio,
                ROActivity.Dance,
                ROActivity.Fencing,
                ROActivity.Fishing,
                ROActivity.Flexibility,
                ROActivity.Golf,
                ROActivity.Gymnastics,
                ROActivity.Hockey,
                ROActivity.HIIT,
                ROActivity.HorseSports,
                ROActivity.JumpRope,
                ROActivity.MartialArts,
                ROActivity.Pilates,
                ROActivity.Sailing,
                ROActivity.Skiing,
                ROActivity.Snowboarding,
                ROActivity.Soccer,
                ROActivity.Squash,
                ROActivity.StrengthTraining,
                ROActivity.Surfing,
                ROActivity.TableTennis,
                ROActivity.Tennis,
                ROActivity.Volleyball,
                ROActivity.Yoga,
                ROActivity.Biking,
                ROActivity.Elliptical,
                ROActivity.IceSkating,
                ROActivity.Rowing,
                ROActivity.Running,
                ROActivity.Skating,
                ROActivity.StairClimbing,
                ROActivity.Swimming,
                ROActivity.Walking,
                ROActivity.Hiking
        ).contains(this)
    }

    companion object {
        /**
         * Turns a remote string into an entry by scanning values() and keeping the first entry
         * whose value equals the input exactly. Null input returns null through ?.let without
         * scanning, and an unknown or differently cased string also returns null: "Running" gives
         * Running, but "running" or "Jogging" gives null. values() creates a fresh array on each
         * call, so every lookup allocates and is linear in the 74 entries. JvmStatic lets Java
         * callers invoke it on the enum class directly.
         */
        @JvmStatic
        fun getForRemoteValue(remoteValue: String?): ROActivity? {
            return remoteValue?.let { remote ->
                values().firstOrNull {
                    // == on two Strings compares their contents, not their identity, so a string
                    // built at runtime still matches.
                    it.value == remote
                }
            }
        }
    }
}
