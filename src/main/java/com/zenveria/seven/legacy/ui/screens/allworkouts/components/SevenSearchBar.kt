/*
 * Wraps the Material 3 SearchBar as an input field that stays collapsed. The text lives in the
 * caller-owned TextFieldState, the keyboard search action calls onSearch, and the trailing close
 * button calls onClose. Both expanded flags are false and both expansion callbacks are empty, so
 * the results panel never opens and the empty content lambda is never shown.
 */
package com.zenveria.seven.legacy.ui.screens.allworkouts.components

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Search bar with search and close actions; it never expands.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SevenSearchBar(
    state: TextFieldState,
    onSearch: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The input field's onSearch receives the query string, but this lambda drops it, so callers
    // must read the current text from state.
    androidx.compose.material3.SearchBar(
        inputField = {
            SearchBarDefaults.InputField(
                state = state,
                onSearch = { onSearch() },
                expanded = false,
                onExpandedChange = {},
                placeholder = { Text("") },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = "Search"
                    )
                },
                trailingIcon = {
                    IconButton(onClick = onClose) {
                        // The close button only forwards onClose and does not clear state, so
                        // clearing the text is left to the caller.
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "Close"
                        )
                    }
                }
            )
        },
        expanded = false,
        onExpandedChange = {},
        modifier = modifier,
        content = {}
    )
}
