/*
 * Builds an Achievement command with the Create action, attaching the ROAchievement along with the
 * local resource id and class through setArguments once the superclass has recorded type and
 * action.
 */
package com.zenveria.seven.service.sync.dataprocessors.commandtypes;

import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.ROAchievement;

public class AchievementCreate extends CommandObject {

    public AchievementCreate(ROAchievement achievement, int localResourceId, Class localResourceClass) {
        super(CommandType.Achievement, CommandAction.Create);
        setArguments(achievement, localResourceId, localResourceClass);
    }
}
