/*
 * Wraps a sheet state in a suspending callable that shows the sheet when invoked with a scope.
 */
package com.zenveria.seven.legacy.ui.screens.plantab

import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope

class OpenSheetLambda(
    private val sheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
