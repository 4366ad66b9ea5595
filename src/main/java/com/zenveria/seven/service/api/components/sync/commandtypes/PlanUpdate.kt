/*
 * Sync command of Plan type and Update action that carries a plan plus the id and class of the
 * object it came from.
 */
package com.zenveria.seven.service.api.components.sync.commandtypes

import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROPlan
import com.zenveria.seven.service.api.components.sync.CommandAction
import com.zenveria.seven.service.api.components.sync.CommandType
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject

class PlanUpdate(plan: ROPlan?, sourceObjectId: Int, sourceObjectClass: Class<*>?) : CommandObject(
    CommandType.Plan, CommandAction.Update) {
    init {
        // Runs after the superclass constructor has set the type and action.
        setArguments(plan, sourceObjectId, sourceObjectClass)
    }
}
