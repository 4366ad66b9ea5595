/*
 * Wraps the user info remote object as an update sync command; the source id and class are kept as
 * transient fields.
 */
package com.zenveria.seven.service.api.components.sync.commandtypes;

import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROUserInfo;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;

public class UserInfoUpdate extends CommandObject {
    public UserInfoUpdate(ROUserInfo o, int sourceObjectId, Class sourceObjectClass) {
        super(CommandType.UserInfo, CommandAction.Update);
        // Among the shown files, update is the only action built for user info, and it attaches
        // the payload after super.
        setArguments(o, sourceObjectId, sourceObjectClass);
    }
}
