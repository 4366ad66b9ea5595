/*
 * Wraps the get, update and clear progression use cases and a background coroutine scope behind
 * plain methods that Java can call. Reads and clears run directly on the caller's thread. Updates
 * are launched in the background scope and return at once.
 */
package com.zenveria.seven.legacy.model.challenge

import com.zenveria.seven.domain.model.ProgressionResult
import com.zenveria.seven.domain.model.SevenMonthChallenge
import com.zenveria.seven.model.challenge.UpdateCaller
import com.zenveria.seven.domain.usecase.ClearProgressionUseCase
import com.zenveria.seven.domain.usecase.GetProgressionUseCase
import com.zenveria.seven.domain.usecase.UpdateProgressionUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import kotlin.DeprecationLevel

/**
 * Facade over the progression use cases for legacy Java callers, which obtain it via [getInstance].
 */
@Deprecated(
    "Only for legacy java call sites. Kotlin code must inject the progression use cases.",
    level = DeprecationLevel.WARNING,
)
class LegacyProgressionCalculator(
    private val getProgression: GetProgressionUseCase,
    private val updateProgression: UpdateProgressionUseCase,
    private val clearProgression: ClearProgressionUseCase,
    private val appBackgroundScope: CoroutineScope,
) {

    fun clearData() {
        clearProgression.clearNow()
    }

    /**
     * Nothing is cached here, so every call, including each getSevenMonthChallenge call, invokes
     * the use case again.
     */
    fun getProgression(): ProgressionResult = getProgression.invoke()

    fun getSevenMonthChallenge(): SevenMonthChallenge = getProgression().sevenMonthChallenge

    /**
     * This returns before the update runs. The launched job is not kept, so callers cannot await
     * or cancel it, and a read right after may not see the update yet.
     */
    fun updateProgress(caller: UpdateCaller) {
        appBackgroundScope.launch {
            updateProgression.invoke(caller)
        }
    }

    companion object {
        @JvmStatic
        @Deprecated("Prefer injection instead of using the singleton")
        fun getInstance(): LegacyProgressionCalculator =
            GlobalContext.get().scopeRegistry.rootScope.get()
    }
}
