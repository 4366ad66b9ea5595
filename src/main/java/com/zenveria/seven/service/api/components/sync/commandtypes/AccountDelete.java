/*
 * Builds the sync command that deletes the account; it never calls setArguments, so arguments stay
 * null, the source id stays 0 and the source class stays null.
 */
package com.zenveria.seven.service.api.components.sync.commandtypes;

import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;

public class AccountDelete extends CommandObject {
    public AccountDelete() {
        super(CommandType.AccountDelete, CommandAction.Delete);
    }
}
