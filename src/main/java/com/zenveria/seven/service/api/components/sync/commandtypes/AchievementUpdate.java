/*
 * Wraps an achievement remote object as an update sync command, keeping the local source id and
 * class alongside the payload.
 */
package com.zenveria.seven.service.api.components.sync.commandtypes;

import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;

public class AchievementUpdate extends CommandObject {
    public AchievementUpdate(ROAchievement o, int sourceObjectId, Class sourceObjectClass) {
        super(CommandType.Achievement, CommandAction.Update);
        // A new command gets a fresh uuid, so issuing the same update twice gives two distinct
        // commands.
        setArguments(o, sourceObjectId, sourceObjectClass);
    }
}
