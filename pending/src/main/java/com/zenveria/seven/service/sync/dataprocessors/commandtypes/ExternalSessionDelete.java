/*
 * Builds a sync command tagged ExternalSession and Delete. The superclass constructor records type
 * and action first, after which setArguments receives the ROExternalWorkoutSession, the local
 * resource id and the local resource class.
 */
package com.zenveria.seven.service.sync.dataprocessors.commandtypes;

import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.ROExternalWorkoutSession;

public class ExternalSessionDelete extends CommandObject {

    public ExternalSessionDelete(ROExternalWorkoutSession workout, int localResourceId, Class localResourceClass) {
        super(CommandType.ExternalSession, CommandAction.Delete);
        setArguments(workout, localResourceId, localResourceClass);
    }
}
