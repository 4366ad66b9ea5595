/*
 * Turns a JSON achievement into the concrete Achievement subclass that its numeric id selects.
 * deserialize reads only the id member. createForId then maps the id through a fixed table and
 * asks the Gson context to rebuild the whole object as that subclass.
 */
package com.zenveria.seven.model.achievement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class AchievementDeserializer implements JsonDeserializer<Achievement> {
    private Gson gson = new GsonBuilder().create();

    @Override
    public Achievement deserialize(
            JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The JSON must be an object with an integer id member. Nothing else is read here, so the
        // subclass is chosen by id alone, whatever the other members contain.
        int id = json.getAsJsonObject().get("id").getAsInt();
        return createForId(id, json, context);
    }

    /**
     * Ids fall into blocks: 1 hearts refill, 2–5 seven-month challenge, 6–11 consecutive days,
     * 12–15 circuits per day, 16–19 workout time, 20 day and night, 21–28 workout unlock, and 29
     * collector. For example, an object with id 14 lands in case 14 and comes back as a
     * CircuitsPerDayAchievement.
     */
    private Achievement createForId(int id, JsonElement json, JsonDeserializationContext context) {
        // Stays null for any id outside 1–29 because the switch has no default, so callers can
        // receive null for an unknown id.
        Achievement achievement = null;
        switch (id) {
            case 1:
                // Deserializing through the context as the concrete class, rather than as
                // Achievement, fills the subclass's own fields, such as targets, counters and
                // dates, from the same JSON.
                achievement = context.deserialize(json, HeartsRefillAchievement.class);
                break;
            case 2:
                achievement = context.deserialize(json, SevenMonthsChallengeAchievement.class);
                break;
            case 3:
                achievement = context.deserialize(json, SevenMonthsChallengeAchievement.class);
                break;
            case 4:
                achievement = context.deserialize(json, SevenMonthsChallengeAchievement.class);
                break;
            case 5:
                achievement = context.deserialize(json, SevenMonthsChallengeAchievement.class);
                break;
            case 6:
                achievement = context.deserialize(json, ConsecutiveDaysAchievement.class);
                break;
            case 7:
                achievement = context.deserialize(json, ConsecutiveDaysAchievement.class);
                break;
            case 8:
                achievement = context.deserialize(json, ConsecutiveDaysAchievement.class);
                break;
            case 9:
                achievement = context.deserialize(json, ConsecutiveDaysAchievement.class);
                break;
            case 10:
                achievement = context.deserialize(json, ConsecutiveDaysAchievement.class);
                break;
            case 11:
                achievement = context.deserialize(json, ConsecutiveDaysAchievement.class);
                break;
            case 12:
                achievement = context.deserialize(json, CircuitsPerDayAchievement.class);
                break;
            case 13:
                achievement = context.deserialize(json, CircuitsPerDayAchievement.class);
                break;
            case 14:
                achievement = context.deserialize(json, CircuitsPerDayAchievement.class);
                break;
            case 15:
                achievement = context.deserialize(json, CircuitsPerDayAchievement.class);
                break;
            case 16:
                achievement = context.deserialize(json, WorkoutTimeAchievement.class);
                break;
            case 17:
                achievement = context.deserialize(json, WorkoutTimeAchievement.class);
                break;
            case 18:
                achievement = context.deserialize(json, WorkoutTimeAchievement.class);
                break;
            case 19:
                achievement = context.deserialize(json, WorkoutTimeAchievement.class);
                break;
            // Id 20 counts ids 16–19 as rewarded in WorkoutDayAndNightAchievement, so these ids
            // must stay in step with that class.
            case 20:
                achievement = context.deserialize(json, WorkoutDayAndNightAchievement.class);
                break;
            case 21:
                achievement = context.deserialize(json, WorkoutUnlockAchievement.class);
                break;
            case 22:
                achievement = context.deserialize(json, WorkoutUnlockAchievement.class);
                break;
            case 23:
                achievement = context.deserialize(json, WorkoutUnlockAchievement.class);
                break;
            case 24:
                achievement = context.deserialize(json, WorkoutUnlockAchievement.class);
                break;
            case 25:
                achievement = context.deserialize(json, WorkoutUnlockAchievement.class);
                break;
            case 26:
                achievement = context.deserialize(json, WorkoutUnlockAchievement.class);
                break;
            case 27:
                achievement = context.deserialize(json, WorkoutUnlockAchievement.class);
                break;
            case 28:
                achievement = context.deserialize(json, WorkoutUnlockAchievement.class);
                break;
            // Id 29 counts unlock ids 21–28 in WorkoutCollectorAchievement, so renumbering that
            // block means changing both switches.
            case 29:
                achievement = context.deserialize(json, WorkoutCollectorAchievement.class);
                break;
        }
        return achievement;
    }
}
