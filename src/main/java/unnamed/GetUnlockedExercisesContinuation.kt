/*
 * Suspending callable that runs the use case for all unlocked exercises and returns its result.
 */
package unnamed

import com.zenveria.seven.legacy.core.data.usecase.GetAllUnlockedExercisesUseCase

class GetUnlockedExercisesContinuation(
  val unlockedExercisesUseCase: GetAllUnlockedExercisesUseCase,
) {
  suspend operator fun invoke() = unlockedExercisesUseCase.invoke()
}
