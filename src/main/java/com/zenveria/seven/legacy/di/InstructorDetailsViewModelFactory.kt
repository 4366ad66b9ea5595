/*
 * Builds an InstructorDetailsViewModel for one instructor. The instructor id arrives as an Int
 * through ExceptionFactory.resolve with the parameters holder. The seven collaborators come from
 * scope.get by type. The id leads the constructor arguments, ahead of the repositories, persistor,
 * managers and sound player.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.data.repository.InstructorRepository
import com.zenveria.seven.legacy.core.data.repository.workout.WorkoutRepository
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.legacy.model.instructor.InstructorSoundPlayer
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.legacy.ui.screens.instructordetails.InstructorDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class InstructorDetailsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ViewModel {
        // Int::class.javaObjectType is the boxed java.lang.Integer class, not the primitive int
        // class that Int::class.java gives. The result is cast to Number and narrowed with toInt.
        // An Integer 12 stays 12, but a Long 4294967297 would also pass the cast and become 1.
        val instructorId: Int = (ExceptionFactory.resolve(scope, parametersHolder, Int::class.javaObjectType, null, null) as Number).toInt()
        val wur = scope.get<WorkoutRepository>()
        val wcp = scope.get<WSConfigPersistor>()
        val adm = scope.get<AssetDownloadManager>()
        val ac = scope.get<AnalyticsController>()
        val wsm = scope.get<WorkoutSessionSevenManager>()
        val isp = scope.get<InstructorSoundPlayer>()
        val ir = scope.get<InstructorRepository>()
        return InstructorDetailsViewModel(instructorId, wur, wcp, adm, ac, wsm, isp, ir)
    }
}
