/*
 * Defines a command object built from an ROProgression, passing null for both the type and the
 * action to the superclass constructor.
 */
package com.zenveria.seven.service.sync.dataprocessors.commandtypes;

import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.ROProgression;

public class ProgressionUpdate extends CommandObject {

    public ProgressionUpdate(ROProgression progression) {
        super(null, null);
    }
}
