package com.zenveria.seven.data.datasource.workouthistory

import com.zenveria.seven.data.database.RealmSessionProvider
import com.zenveria.seven.domain.model.ProgressionWorkoutDay
import com.zenveria.seven.legacy.core.data.repository.InstructorRepository
import io.realm.Realm
import unnamed.ProgressionDaysBuilder

/**
 * [LocalWorkoutHistoryDataSource] on Realm, through the workout session, heart and pause managers.
 */
class RealmWorkoutHistoryDataSource(
    private val realmSessionProvider: RealmSessionProvider,
    /** Gives the instructor of each workout. */
    val instructorSource: InstructorRepository,
) : LocalWorkoutHistoryDataSource {

    @Suppress("UNCHECKED_CAST")
    override suspend fun getProgressionDays(now: Long): List<ProgressionWorkoutDay> =
        realmSessionProvider.withRealm(ProgressionDaysBuilder(this, now, 2) as (Realm) -> List<ProgressionWorkoutDay>)
}
