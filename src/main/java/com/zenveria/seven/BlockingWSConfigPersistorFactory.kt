/*
 * Wraps the scope's WSConfigPersistor in a BlockingWSConfigPersistor for Koin. The inner persistor
 * must be registered under the WSConfigPersistor type, or resolution fails when this factory runs.
 */
package com.zenveria.seven

import com.zenveria.seven.model.workoutsession.BlockingWSConfigPersistor
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BlockingWSConfigPersistorFactory : Function2<Scope, ParametersHolder, BlockingWSConfigPersistor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BlockingWSConfigPersistor {
        return BlockingWSConfigPersistor(
            scope.get<WSConfigPersistor>()
        )
    }
}
