/*
 * Builds an AccountDelete command with the Delete action; it takes no parameters and sets no
 * arguments, so type and action alone identify it.
 */
package com.zenveria.seven.service.sync.dataprocessors.commandtypes;

import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;

public class AccountDelete extends CommandObject {

    public AccountDelete() {
        super(CommandType.AccountDelete, CommandAction.Delete);
    }
}
