/*
 * Draws a horizontal row of text tabs, one for each string in the list. The tab whose index equals
 * selectedIndex is drawn at full opacity with an underline bar, and the other tabs are dimmed.
 * Tapping a tab only reports its index through onSelected, so the highlight moves only when the
 * caller passes the new index back in.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import com.zenveria.seven.legacy.ui.compose.extensions.clickableNoIndication
import com.zenveria.seven.ui.theme.SevenSize
import com.zenveria.seven.ui.theme.SevenSpacing

@Composable
fun TabIndicator(
    list: List<String>,
    selectedIndex: Int,
    onSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // This is true only for two or more entries, so a single tab gets no underline, and an empty
    // list draws an empty row.
    val showDividers = list.size > 1

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = SevenSpacing.XXSmall),
        horizontalArrangement = Arrangement.spacedBy(SevenSpacing.small),
        verticalAlignment = Alignment.Top
    ) {
        // If selectedIndex matches no index, such as -1 or list.size, then with several tabs none
        // is highlighted.
        list.forEachIndexed { index, item ->
            // A single tab is always shown as selected
            val selected = index == selectedIndex || !showDividers
            // IntrinsicSize.Max makes the column as wide as its label, so the fillMaxWidth
            // underline below spans exactly the text width.
            Column(
                modifier = Modifier
                    .clickableNoIndication { onSelected(index) }
                    .width(IntrinsicSize.Max),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item,
                    color = MaterialTheme.colorScheme.onBackground.copy(
                        alpha = if (selected) 1.0f else 0.5f
                    ),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.titleLarge
                )
                if (showDividers) {
                    // Unselected tabs still draw a transparent bar of the same height, so every
                    // label stays at the same vertical position whichever tab is selected.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(SevenSize.defaultDividerHeight)
                            .background(
                                if (selected)
                                    MaterialTheme.colorScheme.onBackground
                                else
                                    Color.Transparent
                            )
                    )
                }
            }

        }
    }
}
