/*
 * Turns a fixed numeric id into the matching definition of dataModule and runs it with the
 * caller's scope and parameters, so one class stands for ten numbered providers. Ids 0 to 9 each
 * map to one type. Any other id throws inside the when, before any lookup in the module happens.
 */
package unnamed

import com.zenveria.seven.data.database.RealmSessionProvider
import com.zenveria.seven.data.datasource.plan.LocalPlanDataSource
import com.zenveria.seven.data.datasource.progression.ProgressionDataSource
import com.zenveria.seven.data.datasource.progressionpreferences.LocalProgressionPreferencesDataSource
import com.zenveria.seven.data.datasource.purchase.LocalPurchaseDataSource
import com.zenveria.seven.data.datasource.purchase.LocalSubscriptionDataSource
import com.zenveria.seven.data.datasource.purchase.RemotePurchaseDataSource
import com.zenveria.seven.data.datasource.workouthistory.LocalWorkoutHistoryDataSource
import com.zenveria.seven.data.datasource.workoutunlock.LocalWorkoutUnlockDataSource
import com.zenveria.seven.data.di.dataModule
import com.zenveria.seven.domain.repository.ProgressionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions of dataModule, chosen by [id]: each runs the one dataModule declares for its type. */
class DataModuleDefinition(private val id: Int) : (Scope, ParametersHolder) -> Any? {
    /**
     * definitionOf picks the entry of dataModule whose primary type matches and which has no
     * qualifier; for example, id 4 runs the LocalPlanDataSource definition. If none matches, first
     * throws NoSuchElementException.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = KoinFactories.definitionOf(dataModule, when (id) {
        0 -> ProgressionDataSource::class
        1 -> ProgressionRepository::class
        2 -> RealmSessionProvider::class
        3 -> LocalWorkoutHistoryDataSource::class
        4 -> LocalPlanDataSource::class
        5 -> LocalWorkoutUnlockDataSource::class
        6 -> LocalProgressionPreferencesDataSource::class
        7 -> RemotePurchaseDataSource::class
        8 -> LocalPurchaseDataSource::class
        9 -> LocalSubscriptionDataSource::class
        else -> throw IllegalArgumentException("No data definition $id")
    }).invoke(scope, params)
}
