/*
 * Turns free-text activity labels into a fixed set of remote activity constants, whose codes are
 * read back through getCode. getActivityFromString is the single entry point: it matches a label
 * exactly against a hand-written table and folds many labels into one constant. It returns null
 * for anything it does not map, so callers must treat null as "no activity".
 */
package com.zenveria.seven.service.api.components.sync.remoteresource.enums;

import android.support.annotation.Nullable;

public enum ActivityType {
    Aerobics("Aerobics"),
    AmericanFootball("AmericanFootball"),
    AustralianFootball("AustralianFootball"),
    Badminton("Badminton"),
    Baseball("Baseball"),
    Basketball("Basketball"),
    Biathlon("Biathlon"),
    Biking("Biking"),
    Boxing("Boxing"),
    CircuitTraining("CircuitTraining"),
    Climbing("Climbing"),
    CoreTraining("CoreTraining"),
    Cricket("Cricket"),
    CrossTraining("CrossTraining"),
    Dance("Dance"),
    Diving("Diving"),
    DownhillSkiing("DownhillSkiing"),
    Elliptical("Elliptical"),
    Fencing("Fencing"),
    Flexibility("Flexibility"),
    Gymnastics("Gymnastics"),
    Handball("Handball"),
    Hockey("Hockey"),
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
     * Wire value for the activity; for every constant declared here it is the same text as the
     * constant's name.
     */
    private String code;

    ActivityType(String code) {
        this.code = code;
    }

    /**
     * Matching is exact and case-sensitive because a switch on String compares with equals, so
     * "Swimming" gives Swimming while "swimming", or a label with a trailing space, falls to the
     * default and gives null.
     */
    @Nullable
    public static ActivityType getActivityFromString(String cannonicalType) {
        // A null label skips the switch, since switching on a null String would throw
        // NullPointerException, and reaches the final return null.
        if (null != cannonicalType) {
            switch (cannonicalType) {
                case "Aerobics":
                    return Aerobics;
                case "Badminton":
                    return Badminton;
                case "Baseball":
                    return Baseball;
                case "Basketball":
                    return Basketball;
                case "Biathlon":
                    return Biathlon;
                case "Spinning":
                    return Spinning;
                // Several source labels collapse onto one constant: any of these four biking
                // variants yields Biking, so the distinction between them is not carried forward.
                case "Handbiking":
                case "Mountain biking":
                case "Road biking":
                case "Utility biking":
                    return Biking;
                case "Boxing":
                    return Boxing;
                case "Calisthenics":
                case "Gymnastics":
                    return Gymnastics;
                case "Circuit training":
                    return CircuitTraining;
                case "Cricket":
                    return Cricket;
                case "Dancing":
                    return Dance;
                case "Diving":
                case "Scuba diving":
                    return Diving;
                case "Elliptical":
                    return Elliptical;
                // Both labels become CrossTraining, and no other label reaches that constant.
                case "P90X exercises":
                case "Ergometer":
                    return CrossTraining;
                case "Fencing":
                    return Fencing;
                case "Football (American)":
                    return AmericanFootball;
                case "Football (Australian)":
                    return AustralianFootball;
                case "Football (Soccer)":
                    return Soccer;
                case "Handball":
                    return Handball;
                case "Hockey":
                    return Hockey;
                case "Horseback riding":
                case "Polo":
                    return HorseSports;
                // Four skating variants collapse to Skating, as does the literal "Skating" label
                // further down.
                case "Ice skating":
                case "Cross skating":
                case "Indoor skating":
                case "Inline skating (rollerblading)":
                    return Skating;
                case "Jumping rope":
                    return JumpRope;
                // Kayaking is filed under the broad WaterSports constant and is the only label
                // that reaches it.
                case "Kayaking":
                    return WaterSports;
                case "Kettlebell training":
                    return KettlebellTraining;
                case "Kickboxing":
                    return Kickboxing;
                case "Kitesurfing":
                case "Surfing":
                    return Surfing;
                case "Martial arts":
                case "Mixed martial arts":
                    return MartialArts;
                case "Pilates":
                    return Pilates;
                // Racquetball shares Squash with the literal "Squash" label further down; both
                // return the same constant.
                case "Racquetball":
                    return Squash;
                case "Rock climbing":
                    return Climbing;
                case "Rowing":
                    return Rowing;
                case "Rowing machine":
                    return RowingMachine;
                case "Rugby":
                    return Rugby;
                // The exact label decides the result: "Jogging" returns Running, while the plain
                // label "Running" sits among the ignored labels below and returns null.
                case "Jogging":
                case "Running on sand":
                case "Running (treadmill)":
                    return Running;
                case "Sailing":
                    return Sailing;
                case "Skateboarding":
                    return Skateboarding;
                case "Skating":
                    return Skating;
                // Only "Downhill skiing" gets the dedicated DownhillSkiing constant; the other
                // skiing variants, roller skiing included, fall to Skiing.
                case "Downhill skiing":
                    return DownhillSkiing;
                case "Skiing":
                case "Back-country skiing":
                case "Cross-country skiing":
                case "Kite skiing":
                case "Roller skiing":
                    return Skiing;
                case "Snowboarding":
                    return Snowboarding;
                case "Snowshoeing":
                    return SnowSports;
                case "Squash":
                    return Squash;
                case "Stair climbing":
                case "Stair-climbing machine":
                    return StairClimbing;
                case "Stand-up paddleboarding":
                    return PaddleSports;
                case "Strength training":
                case "Weightlifting":
                    return StrengthTraining;
                case "Swimming":
                case "Swimming (open water)":
                case "Swimming (swimming pool)":
                    return Swimming;
                case "Table tennis (ping pong)":
                    return TableTennis;
                case "Tennis":
                    return Tennis;
                case "Volleyball":
                case "Volleyball (beach)":
                case "Volleyball (indoor)":
                    return Volleyball;
                case "Wakeboarding":
                    return Wakeboarding;
                // Hiking and the treadmill labels count as walking, and the generic treadmill
                // label covering walking or running also resolves to Walking.
                case "Walking (fitness)":
                case "Nording walking":
                case "Walking (treadmill)":
                case "Treadmill (walking or running)":
                case "Hiking":
                    return Walking;
                case "Waterpolo":
                    return WaterPolo;
                case "Wheelchair":
                    return Wheelchair;
                case "Windsurfing":
                    return Windsurfing;
                case "Yoga":
                    return Yoga;
                case "Zumba":
                    return Zumba;
                // Other is returned only for these two catch-all labels; an unknown label does not
                // default to Other but to null.
                case "Team sports":
                case "Other (unclassified fitness activity)":
                    return Other;
                // These labels are listed explicitly but break out of the switch, so they end at
                // the final return null just like unmapped input.
                case "Golf":
                case "Frisbee":
                case "Housework":
                case "Gardening":
                    break;
                // Labels in this group are also dropped: movement states, sleep stages and
                // activities without a matching constant all break and yield null.
                case "On foot":
                case "Walking":
                case "In vehicle":
                case "Biking":
                case "Running":
                case "Still (not moving)":
                case "Unknown (unable to detect activity)":
                case "Tilting (sudden device gravity change)":
                case "Sledding":
                case "Meditation":
                case "Curling":
                case "Paragliding":
                case "Snowmobile":
                case "Sleeping":
                case "Light sleep":
                case "Deep sleep":
                case "REM sleep":
                case "Awake (during sleep cycle)":
                case "Stationary biking":
                    break; //Will not be processed.

                // Any label not listed, including variant spellings and other casings, lands here
                // and also yields null.
                default:
            }
        }
        // Shared exit for null input, ignored labels and unknown labels; only the case branches
        // above return a non-null constant.
        return null;
    }

    /**
     * Returns the wire string set by the constructor, which is the same as name() for every
     * constant in this enum.
     */
    public String getCode() {
        return code;
    }

}
