/*
 * Koin factory returning a new RealmMembershipStatusProvider on each call. It resolves nothing
 * from the scope and ignores the parameters.
 */
package com.zenveria.seven

import com.zenveria.seven.model.purchases.RealmMembershipStatusProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RealmMembershipStatusProviderFactory() : Function2<Scope, ParametersHolder, RealmMembershipStatusProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RealmMembershipStatusProvider =
        RealmMembershipStatusProvider()
}
