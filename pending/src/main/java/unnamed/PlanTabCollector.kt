/*
 * Each extension suspends while collecting one use-case flow from the plan tab view model, routing
 * the emitted values into a collector bound to that view model; each returns only when its flow
 * completes, so callers usually launch each separately.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabDownloadCollector
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewModel

suspend fun PlanTabViewModel.collectCurrentPlan() {
  // The four state collectors share one class and differ only in the integer passed beside the
  // view model, which must stay distinct per source.
  currentPlanUseCase.observeCurrentPlan()
    .collect(PlanTabStateCollector(this, 0))
}

suspend fun PlanTabViewModel.collectAssetDownload() {
  observeAssetDownloadUseCase.observeDownload()
    .collect(PlanTabDownloadCollector(this))
}

suspend fun PlanTabViewModel.collectWsConfig() {
  wsConfigUseCase.observeWsConfig()
    .collect(PlanTabStateCollector(this, 1))
}

suspend fun PlanTabViewModel.collectSmsProgression() {
  observeSMSProgressionChanged.observeSMCProgressionChanged()
    .collect(PlanTabStateCollector(this, 2))
}

suspend fun PlanTabViewModel.collectMemberStatus() {
  observeMemberStatusUseCase()
    .collect(PlanTabStateCollector(this, 3))
}
