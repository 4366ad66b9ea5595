/*
 * Names the workout activity types exchanged with a remote service, each carrying the exact string
 * used on the wire, and attaches display and capability data to them. A constant reaches callers
 * either through getForRemoteValue, which matches that wire string, or through
 * getActivityFromFitString, which folds dotted activity strings such as "biking.mountain" into a
 * smaller set of constants. Once a caller has a constant, info yields its label string resource
 * and, for some constants, drawable resources, while hasDistance and isSupportedBySeven answer
 * membership questions from fixed lists. None of these lookups keeps state, so they can be called
 * in any order.
 */
package com.zenveria.seven.model.data.remotemodel.enums

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.support.ROActivityInfo

/**
 * Enum for various supported workout activities
 */
@Suppress("unused")
enum class ROActivity(val value: String)
{
    /**
     * Every constant passes its own name as value, so value equals name today. getForRemoteValue
     * compares against value, not the constant name, so renaming a constant while keeping its
     * string leaves remote parsing unchanged, whereas editing the string changes which remote
     * values match.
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
    /**
     * Declaration order sets the order of values() and each constant's ordinal. MixedCardio sits
     * between CrossTraining and Dance rather than in alphabetical place, so moving entries changes
     * ordinals.
     */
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
    /**
     * Other is also the label used by the else branch of info and the target of the many catch-all
     * strings in getActivityFromFitString.
     */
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
     * Builds a fresh list on each call and tests membership with contains. Biking and Elliptical
     * appear twice, which leaves the result unchanged; 18 distinct constants return true. For
     * example, Running gives true and Yoga gives false. MountainBiking, PaddleSports, RollerSkiing
     * and RowingMachine count as having distance even though they are absent from
     * isSupportedBySeven.
     */
    fun hasDistance(): Boolean
    {
        return listOf(Biking,  Elliptical, IceSkating, MountainBiking, PaddleSports, RollerSkiing,
            Rowing, RowingMachine, Running, Skating, StairClimbing, Swimming, Walking, Hiking, Biking,  Elliptical,
            Skiing, Snowboarding, Sailing, Surfing).contains(this)
    }

    /**
     * Builds a new ROActivityInfo on every read. Constants in isSupportedBySeven use the
     * four-argument form, with one drawable id repeated in all three drawable positions, and every
     * other constant uses the single-argument form with only a label. In the branches below these
     * two groups coincide exactly, all 44 supported constants having drawables, so adding a
     * constant to isSupportedBySeven without giving it drawables here would break that match.
     */
    val info: ROActivityInfo
    get()
    {
        // Every constant has its own branch, so the when is exhaustive over the current constants
        // and none of them reaches the else branch.
        return when (this)
        {
            // Aerobics has only a label; getActivityFromFitString never returns it, because
            // "aerobics" is folded into CrossTraining.
            Aerobics -> {
                ROActivityInfo(R.string.activity_type_aerobics)
            }
            AmericanFootball -> {
                ROActivityInfo(R.string.activity_type_american_football, R.drawable.icon_workout_american_football, R.drawable.icon_workout_american_football, R.drawable.icon_workout_american_football)
            }
            AustralianFootball -> {
                ROActivityInfo(R.string.activity_type_australian_football)
            }
            Badminton -> {
                ROActivityInfo(R.string.activity_type_badminton, R.drawable.icon_workout_badminton, R.drawable.icon_workout_badminton, R.drawable.icon_workout_badminton)
            }
            Baseball -> {
                ROActivityInfo(R.string.activity_type_baseball, R.drawable.icon_workout_baseball, R.drawable.icon_workout_baseball, R.drawable.icon_workout_baseball)
            }
            Basketball -> {
                ROActivityInfo(R.string.activity_type_basketball, R.drawable.icon_workout_basketball, R.drawable.icon_workout_basketball, R.drawable.icon_workout_basketball)
            }
            Biathlon -> {
                ROActivityInfo(R.string.activity_type_biathlon)
            }
            Biking -> {
                // Biking's drawable is named icon_workout_bike rather than following the
                // constant's name, so search for that name when replacing the icon.
                ROActivityInfo(R.string.activity_type_biking, R.drawable.icon_workout_bike, R.drawable.icon_workout_bike, R.drawable.icon_workout_bike)
            }
            Boxing -> {
                ROActivityInfo(R.string.activity_type_boxing, R.drawable.icon_workout_boxing, R.drawable.icon_workout_boxing, R.drawable.icon_workout_boxing)
            }
            Bouldering -> {
                ROActivityInfo(R.string.activity_type_bouldering, R.drawable.icon_workout_bouldering, R.drawable.icon_workout_bouldering, R.drawable.icon_workout_bouldering)
            }
            Bowling -> {
                ROActivityInfo(R.string.activity_type_bowling, R.drawable.icon_workout_bowling, R.drawable.icon_workout_bowling, R.drawable.icon_workout_bowling)
            }
            CircuitTraining -> {
                ROActivityInfo(R.string.activity_type_circuit_training)
            }
            Climbing -> {
                ROActivityInfo(R.string.activity_type_climbing, R.drawable.icon_workout_climbing, R.drawable.icon_workout_climbing, R.drawable.icon_workout_climbing)
            }
            CoreTraining -> {
                ROActivityInfo(R.string.activity_type_core_training, R.drawable.icon_workout_core_training, R.drawable.icon_workout_core_training, R.drawable.icon_workout_core_training)
            }
            Cricket -> {
                ROActivityInfo(R.string.activity_type_cricket)
            }
            CrossTraining -> {
                ROActivityInfo(R.string.activity_type_cross_training, R.drawable.icon_workout_cross_training, R.drawable.icon_workout_cross_training, R.drawable.icon_workout_cross_training)
            }
            MixedCardio -> {
                // The label resource is activity_type_mixed_cardio but the drawable is
                // icon_workout_mixedcardio, without the underscore.
                ROActivityInfo(R.string.activity_type_mixed_cardio, R.drawable.icon_workout_mixedcardio, R.drawable.icon_workout_mixedcardio, R.drawable.icon_workout_mixedcardio)
            }
            Dance -> {
                ROActivityInfo(R.string.activity_type_dance, R.drawable.icon_workout_dance, R.drawable.icon_workout_dance, R.drawable.icon_workout_dance)
            }
            Diving -> {
                ROActivityInfo(R.string.activity_type_diving)
            }
            DownhillSkiing -> {
                ROActivityInfo(R.string.activity_type_downhill_skiing)
            }
            Elliptical -> {
                ROActivityInfo(R.string.activity_type_elliptical, R.drawable.icon_workout_elliptical, R.drawable.icon_workout_elliptical, R.drawable.icon_workout_elliptical)
            }
            Fencing -> {
                ROActivityInfo(R.string.activity_type_fencing, R.drawable.icon_workout_fencing, R.drawable.icon_workout_fencing, R.drawable.icon_workout_fencing)
            }
            Fishing -> {
                ROActivityInfo(R.string.activity_type_fishing, R.drawable.icon_workout_fishing, R.drawable.icon_workout_fishing, R.drawable.icon_workout_fishing)
            }
            Flexibility -> {
                ROActivityInfo(R.string.activity_type_flexibility, R.drawable.icon_workout_flexibility, R.drawable.icon_workout_flexibility, R.drawable.icon_workout_flexibility)
            }
            Golf -> {
                ROActivityInfo(R.string.activity_type_golf, R.drawable.icon_workout_golf, R.drawable.icon_workout_golf, R.drawable.icon_workout_golf)
            }
            Gymnastics -> {
                ROActivityInfo(R.string.activity_type_gymnastics, R.drawable.icon_workout_gymnastics, R.drawable.icon_workout_gymnastics, R.drawable.icon_workout_gymnastics)
            }
            Handball -> {
                ROActivityInfo(R.string.activity_type_handball)
            }
            Hockey -> {
                ROActivityInfo(R.string.activity_type_hockey, R.drawable.icon_workout_hockey, R.drawable.icon_workout_hockey, R.drawable.icon_workout_hockey)
            }
            // From fit strings, only "interval_training.high_intensity" lands here; plain
            // "interval_training" becomes MixedCardio.
            HIIT -> {
                ROActivityInfo(R.string.activity_type_hiit, R.drawable.icon_workout_hiit, R.drawable.icon_workout_hiit, R.drawable.icon_workout_hiit)
            }
            Hiking -> {
                ROActivityInfo(R.string.activity_type_hiking, R.drawable.icon_workout_hiking, R.drawable.icon_workout_hiking, R.drawable.icon_workout_hiking)
            }
            HorseSports -> {
                ROActivityInfo(R.string.activity_type_horse_sports, R.drawable.icon_workout_horse_sports, R.drawable.icon_workout_horse_sports, R.drawable.icon_workout_horse_sports)
            }
            Hunting -> {
                ROActivityInfo(R.string.activity_type_hunting)
            }
            IceSkating -> {
                ROActivityInfo(R.string.activity_type_ice_skating, R.drawable.icon_workout_ice_skating, R.drawable.icon_workout_ice_skating, R.drawable.icon_workout_ice_skating)
            }
            JumpRope -> {
                ROActivityInfo(R.string.activity_type_jump_rope, R.drawable.icon_workout_jump_rope, R.drawable.icon_workout_jump_rope, R.drawable.icon_workout_jump_rope)
            }
            KettlebellTraining -> {
                // Label only; getActivityFromFitString sends "kettlebell_training" to
                // StrengthTraining, never to this constant.
                ROActivityInfo(R.string.activity_type_kettlebell_training)
            }
            Kickboxing -> {
                ROActivityInfo(R.string.activity_type_kickboxing)
            }
            Lacrosse -> {
                ROActivityInfo(R.string.activity_type_lacrosse)
            }
            MartialArts -> {
                ROActivityInfo(R.string.activity_type_martial_arts, R.drawable.icon_workout_martial_arts, R.drawable.icon_workout_martial_arts, R.drawable.icon_workout_martial_arts)
            }
            MindAndBody -> {
                ROActivityInfo(R.string.activity_type_mind_and_body)
            }
            MountainBiking -> {
                // Shows only a label, yet hasDistance returns true for it;
                // getActivityFromFitString folds "biking.mountain" into Biking rather than
                // returning this constant.
                ROActivityInfo(R.string.activity_type_mountain_biking)
            }
            Other -> {
                ROActivityInfo(R.string.activity_type_other)
            }
            PaddleSports -> {
                ROActivityInfo(R.string.activity_type_paddle_sports)
            }
            Pilates -> {
                // Pilates uses the drawable icon_workout_pilates_external, not a name matching the
                // constant.
                ROActivityInfo(R.string.activity_type_pilates, R.drawable.icon_workout_pilates_external, R.drawable.icon_workout_pilates_external, R.drawable.icon_workout_pilates_external)
            }
            RollerSkiing -> {
                // getActivityFromFitString maps "skiing.roller" to Skiing, so it never returns
                // RollerSkiing.
                ROActivityInfo(R.string.activity_type_roller_skiing)
            }
            Rowing -> {
                ROActivityInfo(R.string.activity_type_rowing, R.drawable.icon_workout_rowing, R.drawable.icon_workout_rowing, R.drawable.icon_workout_rowing)
            }
            RowingMachine -> {
                // "rowing.machine" from fit strings maps to Rowing, not to this constant.
                ROActivityInfo(R.string.activity_type_rowing_machine)
            }
            Rugby -> {
                ROActivityInfo(R.string.activity_type_rugby)
            }
            Running -> {
                ROActivityInfo(R.string.activity_type_running, R.drawable.icon_workout_running, R.drawable.icon_workout_running, R.drawable.icon_workout_running)
            }
            Sailing -> {
                ROActivityInfo(R.string.activity_type_sailing, R.drawable.icon_workout_sailing, R.drawable.icon_workout_sailing, R.drawable.icon_workout_sailing)
            }
            Skateboarding -> {
                ROActivityInfo(R.string.activity_type_skateboarding)
            }
            Skating -> {
                ROActivityInfo(R.string.activity_type_skating, R.drawable.icon_workout_skating, R.drawable.icon_workout_skating, R.drawable.icon_workout_skating)
            }
            Skiing -> {
                ROActivityInfo(R.string.activity_type_skiing, R.drawable.icon_workout_skiing, R.drawable.icon_workout_skiing, R.drawable.icon_workout_skiing)
            }
            Snowboarding -> {
                ROActivityInfo(R.string.activity_type_snowboarding, R.drawable.icon_workout_snowboarding, R.drawable.icon_workout_snowboarding, R.drawable.icon_workout_snowboarding)
            }
            SnowSports -> {
                ROActivityInfo(R.string.activity_type_snow_sports)
            }
            Soccer -> {
                ROActivityInfo(R.string.activity_type_soccer, R.drawable.icon_workout_soccer, R.drawable.icon_workout_soccer, R.drawable.icon_workout_soccer)
            }
            Softball -> {
                ROActivityInfo(R.string.activity_type_softball)
            }
            Spinning -> {
                ROActivityInfo(R.string.activity_type_spinning)
            }
            Squash -> {
                ROActivityInfo(R.string.activity_type_squash, R.drawable.icon_workout_squash, R.drawable.icon_workout_squash, R.drawable.icon_workout_squash)
            }
            StairClimbing -> {
                ROActivityInfo(R.string.activity_type_stair_climbing, R.drawable.icon_workout_stair_climbing, R.drawable.icon_workout_stair_climbing, R.drawable.icon_workout_stair_climbing)
            }
            // Both resources break the naming pattern: the label is activity_type_strength and the
            // drawable is icon_workout_dumbbell.
            StrengthTraining -> {
                ROActivityInfo(R.string.activity_type_strength, R.drawable.icon_workout_dumbbell, R.drawable.icon_workout_dumbbell, R.drawable.icon_workout_dumbbell)
            }
            Surfing -> {
                ROActivityInfo(R.string.activity_type_surfing, R.drawable.icon_workout_surfing, R.drawable.icon_workout_surfing, R.drawable.icon_workout_surfing)
            }
            Swimming -> {
                ROActivityInfo(R.string.activity_type_swimming, R.drawable.icon_workout_swimming, R.drawable.icon_workout_swimming, R.drawable.icon_workout_swimming)
            }
            TableTennis -> {
                ROActivityInfo(R.string.activity_type_table_tennis, R.drawable.icon_workout_table_tennis, R.drawable.icon_workout_table_tennis, R.drawable.icon_workout_table_tennis)
            }
            Tennis -> {
                ROActivityInfo(R.string.activity_type_tennis, R.drawable.icon_workout_tennis, R.drawable.icon_workout_tennis, R.drawable.icon_workout_tennis)
            }
            Volleyball -> {
                ROActivityInfo(R.string.activity_type_volleyball, R.drawable.icon_workout_volleyball, R.drawable.icon_workout_volleyball, R.drawable.icon_workout_volleyball)
            }
            Wakeboarding -> {
                ROActivityInfo(R.string.activity_type_wakeboarding)
            }
            Walking -> {
                ROActivityInfo(R.string.activity_type_walking, R.drawable.icon_workout_walking, R.drawable.icon_workout_walking, R.drawable.icon_workout_walking)
            }
            WaterPolo -> {
                // The fit string "water_polo" maps to Other rather than to WaterPolo.
                ROActivityInfo(R.string.activity_type_waterpolo)
            }
            WaterSports -> {
                ROActivityInfo(R.string.activity_type_watersports)
            }
            Wheelchair -> {
                ROActivityInfo(R.string.activity_type_wheelchair)
            }
            Windsurfing -> {
                ROActivityInfo(R.string.activity_type_windsurfing)
            }
            Wrestling -> {
                ROActivityInfo(R.string.activity_type_wrestling)
            }
            Yoga -> {
                ROActivityInfo(R.string.activity_type_yoga, R.drawable.icon_workout_yoga, R.drawable.icon_workout_yoga, R.drawable.icon_workout_yoga)
            }
            Zumba -> {
                // getActivityFromFitString never returns Zumba, because "zumba" maps to Dance.
                ROActivityInfo(R.string.activity_type_zumba)
            }
            else -> {
                // Reached only by a constant declared without its own branch above; such a
                // constant would show Other's label and no drawable.
                ROActivityInfo(R.string.activity_type_other)
            }
        }
    }

    /**
     * Like hasDistance, tests membership in a list rebuilt on each read; 44 constants return true,
     * for example Golf, while Cricket returns false. Every non-null result of
     * getActivityFromFitString except Other is in this list, so mapped fit activities count as
     * supported apart from the catch-all.
     */
    val isSupportedBySeven: Boolean
    get()
    {
        return listOf(AmericanFootball, Badminton, Baseball, Basketball, Bouldering, Bowling, Boxing, Climbing, CoreTraining, CrossTraining,
            MixedCardio, Dance, Fencing, Fishing, Flexibility, Golf, Gymnastics, Hockey, HIIT, HorseSports, JumpRope, MartialArts,
            Pilates, Sailing, Skiing, Snowboarding, Soccer, Squash, StrengthTraining, Surfing, TableTennis, Tennis, Volleyball, Yoga,
            Biking,  Elliptical, IceSkating, Rowing, Running, Skating, StairClimbing, Swimming, Walking, Hiking).contains(this)
    }

    /**
     * Converts external strings into constants; both lookups return null rather than throwing when
     * nothing matches.
     */
    companion object
    {
        // JvmStatic exposes this as a static method on ROActivity for Java callers;
        // getActivityFromFitString lacks the annotation, so Java code reaches it through
        // Companion.
        @JvmStatic
        fun getForRemoteValue(remoteValue: String?): ROActivity?
        {
            // A null argument returns before any scan, so null input and an unmatched string both
            // give null.
            remoteValue ?: return null

            // Scans values(), which returns a new array on each call, using an exact,
            // case-sensitive comparison: "Running" returns Running, while "running" or " Running"
            // return null. Every value string is distinct, so at most one constant can match.
            return values().firstOrNull { it.value == remoteValue }
        }

        // Folds dotted activity strings into constants, many-to-one: "biking.mountain",
        // "biking.road" and "biking.spinning" become Biking, "biking.hand" becomes Other, and
        // "treadmill" becomes Running. Matching is exact and case-sensitive. A null argument
        // matches no label and falls to else, returning null.
        fun getActivityFromFitString(activity: String?): ROActivity?
        {
            // There are three kinds of outcome: a specific constant, Other for recognised
            // activities with no closer mapping (for example "cricket" or "handball", even though
            // Cricket and Handball constants exist), and null for non-workout states and unknown
            // strings. The explicit null group and else return the same value, so moving a string
            // between them changes nothing. Plain "walking" is in the null group, while "on_foot"
            // and "walking.fitness" give Walking.
            return when (activity)
            {
                "aerobics",
                "circuit_training"-> CrossTraining

                "football.american"-> AmericanFootball

                "badminton"-> Badminton

                "baseball"-> Baseball

                "basketball"-> Basketball

                "biking",
                "biking.mountain",
                "biking.road",
                "biking.spinning",
                "biking.stationary",
                "biking.utility"-> Biking

                "boxing"-> Boxing

                "rock_climbing"-> Climbing

                "zumba",
                "dancing"-> Dance

                "elliptical"-> Elliptical

                "fencing"-> Fencing

                "polo",
                "horseback_riding"-> HorseSports

                "ice_skating"-> IceSkating

                "jump_rope"-> JumpRope

                "gymnastics"-> Gymnastics

                "hockey"-> Hockey

                "on_foot",
                "walking.nordic",
                "walking.treadmill",
                "walking.stroller",
                "walking.fitness"-> Walking

                // States that are not mapped to any activity
                "in_vehicle",
                "tilting",
                "CompletedActionStatus",
                "ActiveActionStatus",
                "sleep.awake",
                "sleep.light",
                "sleep.deep",
                "sleep.rem",
                "sleep",
                "still",
                "housework",
                "walking"-> null

                "interval_training.high_intensity"-> HIIT

                "interval_training"-> MixedCardio

                "hiking"-> Hiking

                "frisbee_disc",
                "meditation",
                "calisthenics",
                "sledding",
                "team_sports",
                "diving",
                "football.australian",
                "kick_scooter",
                "ergometer",
                "archery",
                "snowmobile",
                "snowshoeing",
                "racquetball",
                "unknown",
                "elevator",
                "handball",
                "p90x",
                "other",
                "rugby",
                "paragliding",
                "scuba_diving",
                "biathlon",
                "biking.hand",
                "cricket",
                "standup_paddleboarding",
                "gardening",
                "curling",
                "softball",
                "wheelchair",
                "water_polo"-> Other

                "kickboxing",
                "martial_arts",
                "martial_arts.mixed"-> MartialArts

                "pilates"-> Pilates

                "sailing"-> Sailing

                "skateboarding",
                "skating.inline",
                "skating.indoor",
                "skating.cross",
                "skating"-> Skating

                "skiing.back_country",
                "skiing.cross_country",
                "skiing.kite",
                "skiing",
                "skiing.roller",
                "skiing.downhill"-> Skiing

                "running",
                "running.jogging",
                "running.sand",
                "running.treadmill",
                "treadmill"-> Running

                "swimming",
                "swimming.pool",
                "swimming.open_water"-> Swimming

                "rowing",
                "rowing.machine",
                "kayaking"-> Rowing

                "snowboarding"-> Snowboarding

                "football.soccer"-> Soccer

                "table_tennis"-> TableTennis

                "crossfit",
                "weightlifting",
                "strength_training",
                "kettlebell_training"-> StrengthTraining

                "tennis"-> Tennis

                "volleyball",
                "volleyball.indoor",
                "volleyball.beach"-> Volleyball

                "squash"-> Squash

                "golf"-> Golf

                "yoga"-> Yoga

                "stair_climbing",
                "stair_climbing.machine",
                "escalator"-> StairClimbing

                "surfing",
                "wakeboarding",
                "kitesurfing",
                "windsurfing"-> Surfing

                else-> null
            }
        }
    }
}
