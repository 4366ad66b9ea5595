/*
 * Builds an AllInstructorsViewModel from a Koin scope. invoke takes the scope and the parameters
 * holder, which matches Koin's definition function type, and returns the view model typed as
 * ViewModel. The navigator is the only dependency looked up through ExceptionFactory.resolve with
 * the parameters holder. The other eleven come from scope.get by type alone. The factory keeps no
 * state, so each call builds a new view model from whatever the scope returns.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.data.repository.InstructorRepository
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.legacy.model.instructor.InstructorSoundPlayer
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.legacy.ui.activity.compose.Navigator
import com.zenveria.seven.legacy.ui.screens.instructors.AllInstructorsViewModel
import com.zenveria.seven.legacy.usecases.GetEarnedAndAvailableInstructorsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class AllInstructorsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ViewModel {
        // The class passed to resolve and the cast must name the same type. If resolve returns
        // null or an object of another type, the cast throws and no view model is built.
        val navigator: Navigator = ExceptionFactory.resolve(scope, parametersHolder, Navigator::class.java, null, null) as Navigator
        // These lookups run top to bottom before construction, so the first type the scope cannot
        // supply throws and stops the build.
        val prefs = scope.get<AppPreferences>()
        val adm = scope.get<AssetDownloadModelManager>()
        val adManager = scope.get<AssetDownloadManager>()
        val ac = scope.get<AnalyticsController>()
        val wsm = scope.get<WorkoutSessionSevenManager>()
        val im = scope.get<InstructorManager>()
        val dcm = scope.get<DataChangeManager>()
        val isp = scope.get<InstructorSoundPlayer>()
        val wcp = scope.get<WSConfigPersistor>()
        val ir = scope.get<InstructorRepository>()
        val geaaiuc = scope.get<GetEarnedAndAvailableInstructorsUseCase>()

        // Arguments are passed by position in the constructor's order, from the navigator first to
        // the earned-and-available use case last.
        return AllInstructorsViewModel(
            navigator,
            prefs,
            adm,
            adManager,
            ac,
            wsm,
            im,
            dcm,
            isp,
            wcp,
            ir,
            geaaiuc

        )
    }
}
