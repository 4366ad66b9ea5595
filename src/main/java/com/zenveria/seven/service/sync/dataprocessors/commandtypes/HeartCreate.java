/*
 * Builds a Heart command with the Create action and attaches the ROHeart along with the local
 * resource id and class through setArguments after the superclass call.
 */
package com.zenveria.seven.service.sync.dataprocessors.commandtypes;

import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.ROHeart;

public class HeartCreate extends CommandObject {

    public HeartCreate(ROHeart heart, int localResourceId, Class localResourceClass) {
        super(CommandType.Heart, CommandAction.Create);
        setArguments(heart, localResourceId, localResourceClass);
    }
}
