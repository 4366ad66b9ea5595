/*
 * Wraps an external workout session remote object as a delete sync command, storing the source id
 * and class outside the serialized fields.
 */
package com.zenveria.seven.service.api.components.sync.commandtypes;

import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;

public class ExternalSessionDelete extends CommandObject {
    public ExternalSessionDelete(ROExternalWorkoutSession o, int sourceObjectId, Class sourceObjectClass) {
        super(CommandType.ExternalSession, CommandAction.Delete);
        // The whole session object is attached for the delete, so the serialized arguments hold
        // whatever fields it carries.
        setArguments(o, sourceObjectId, sourceObjectClass);
    }
}
