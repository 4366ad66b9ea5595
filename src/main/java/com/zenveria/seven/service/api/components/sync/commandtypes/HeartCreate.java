/*
 * Wraps a heart remote object as a create sync command, storing the local source id and class as
 * transient fields.
 */
package com.zenveria.seven.service.api.components.sync.commandtypes;

import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROHeart;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;

public class HeartCreate extends CommandObject {
    public HeartCreate(ROHeart o, int sourceObjectId, Class sourceObjectClass) {
        super(CommandType.Heart, CommandAction.Create);
        // This is the only shown command for this type, and it attaches the payload after super
        // has set the uuid.
        setArguments(o, sourceObjectId, sourceObjectClass);
    }
}
