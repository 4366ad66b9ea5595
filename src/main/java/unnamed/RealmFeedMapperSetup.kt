/*
 * Opens or closes the realm of a RealmFeedItemMapper, depending on operationType. Opening stores
 * the default realm on the mapper and builds the achievement, plan and workout managers on that
 * realm. Closing only closes mapper.realm and leaves the managers assigned.
 */
package unnamed

import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager
import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.ui.screens.profiletab.RealmFeedItemMapper

internal class RealmFeedMapperSetup(private val mapper: RealmFeedItemMapper, private val operationType: Byte) {

    // Type 0 opens the realm and creates the managers, any other type closes the realm
    fun invokeSuspend() {
        when (operationType.toInt()) {
            0 -> {
                // The realm is assigned first because each manager below is built from
                // mapper.realm.
                mapper.realm = DatabaseConfig.getDefaultRealm()
                mapper.achievementManager = AchievementManager.newInstance(mapper.realm)
                mapper.planManager = PlanManager.newInstance(mapper.realm)
                mapper.workoutManager = WorkoutManager.newInstance(mapper.realm)
            }
            else -> mapper.realm.close()
        }
    }
}
