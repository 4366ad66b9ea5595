/*
 * Suspending callable that runs the quick starter workout use case and returns its result.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.quick_starter.usecase.GetQuickStarterWorkoutUseCase

class QuickStarterWorkoutContinuation(
  val quickStarterWorkoutUseCase: GetQuickStarterWorkoutUseCase,
) {
  suspend operator fun invoke() = quickStarterWorkoutUseCase.invoke()
}
