/*
 * Wraps an external workout session remote object as a create sync command, with its local source
 * id and class kept as transient fields.
 */
package com.zenveria.seven.service.api.components.sync.commandtypes;

import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;

public class ExternalSessionCreate extends CommandObject {
    public ExternalSessionCreate(ROExternalWorkoutSession o, int sourceObjectId, Class sourceObjectClass) {
        super(CommandType.ExternalSession, CommandAction.Create);
        // Runs after super has set the type code and uuid, and only attaches the session payload
        // and its source reference.
        setArguments(o, sourceObjectId, sourceObjectClass);
    }
}
