/*
 * Builds a UserInfo command with the Update action, passing the ROProfile, the local resource id
 * and the local resource class to setArguments once the superclass has fixed type and action.
 */
package com.zenveria.seven.service.sync.dataprocessors.commandtypes;

import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.ROProfile;

public class UserInfoUpdate extends CommandObject {


    public UserInfoUpdate(ROProfile profile, int localResourceId, Class localResourceClass) {
        super(CommandType.UserInfo, CommandAction.Update);
        setArguments(profile, localResourceId, localResourceClass);
    }
}
