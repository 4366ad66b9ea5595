/*
 * Wraps an achievement remote object as a create sync command, keeping the local source id and
 * class next to the payload that gets serialized.
 */
package com.zenveria.seven.service.api.components.sync.commandtypes;

import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;

public class AchievementCreate extends CommandObject {
    public AchievementCreate(ROAchievement o, int sourceObjectId, Class sourceObjectClass) {
        super(CommandType.Achievement, CommandAction.Create);
        // This runs after super has fixed the type, the action and the uuid, so it only attaches
        // the payload and the transient source fields.
        setArguments(o, sourceObjectId, sourceObjectClass);
    }
}
