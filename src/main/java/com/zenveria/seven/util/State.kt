/*
 * Models a load as ready with optional data, failed, or loading.
 */
package com.zenveria.seven.util

sealed interface State {
    data class Ready(val data: Any?) : State
    data class Error(val data: Any) : State
    object Loading : State
}
