/*
 * Renders the "Activity" header of a profile tab, with the title on the left and, when hasDropdown
 * is true, an Add action on the right. With the dropdown on, tapping the title opens a menu of
 * every UserActivityOptions value. Picking one closes the menu, keeps the choice in local state,
 * shows it as a subtitle and passes it to onOptionChange. With hasDropdown false, only the plain
 * title is drawn: it has no click handler, no menu, no subtitle and no Add action.
 */
package com.zenveria.seven.ui.customview.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.ui.compose.extensions.applyIf
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.textLightSecondary

@Composable
internal fun ProfileTabActivitiesHeader(
    modifier: Modifier,
    hasDropdown: Boolean,
    options: UserActivityOptions = UserActivityOptions.ME_AND_FRIENDS, // Default to "Me and Friends"
    onAddClick: () -> Unit = {},
    onOptionChange: (UserActivityOptions) -> Unit = {}
) {
    // remember has no key here, so options only seeds the first composition; if the caller later
    // passes a different value, the selection shown here does not change.
    var selectedOption by remember { mutableStateOf(options) }
    // The menu starts closed. The header tap toggles it, and a dismiss or an item tap sets it back
    // to false.
    var expanded by remember { mutableStateOf(false) }
    // The box fills the width, and each child sets its own align. The title column sits at
    // CenterStart and the Add row at CenterEnd, so the two end up at opposite edges.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // clip comes before the click handler in the modifier chain, so the press ripple stays
        // inside the 4dp rounded corners.
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clip(RoundedCornerShape(4.dp))
                .applyIf(hasDropdown) {
                    // Tapping the header toggles the dropdown
                    clickable {
                        expanded = !expanded
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically, // Align items vertically centered
                horizontalArrangement = Arrangement.Start // Place items at the start
            ) {
                Text(
                    text = stringResource(R.string.activity),
                    style = MaterialTheme.typography.titleLarge
                )
                // The chevron is only a visual cue and looks the same whether the menu is open or
                // closed.
                if (hasDropdown) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_down),
                        contentDescription = "Dropdown Icon",
                        tint = MaterialTheme.colorScheme.textLightSecondary,
                        modifier = Modifier.size(24.dp)
                    )
                }

            }
            // The menu and the subtitle below the title both exist only in dropdown mode.
            if (hasDropdown) {
                // The menu is declared inside the column, so the popup is placed relative to the
                // header rather than the whole box. widthIn keeps it at least 200dp wide, which
                // leaves room for the check mark.
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                    modifier = Modifier.widthIn(min = 200.dp),
                    shape = MaterialTheme.shapes.medium,
                ) {
                    // One item is listed for each enum entry, in declaration order. On a click the
                    // item closes the menu, updates selectedOption and then notifies the caller,
                    // so the subtitle and check mark show the new value on the next recomposition.
                    UserActivityOptions.entries.forEach { option ->
                        DropdownMenuItem(
                            text = {
                                Row(
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    Text(
                                        text = stringResource(option.stringResId),
                                        fontWeight = FontWeight.Normal
                                    )
                                    // Only the item equal to selectedOption gets the spacer and
                                    // check mark, so unselected rows are just their label.
                                    if (selectedOption == option) {
                                        Spacer(modifier = Modifier.weight(1f)) // Spacer to push icon to the end
                                        // The check icon reuses the option's label as its content
                                        // description.
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_check_tint),
                                            contentDescription = stringResource(option.stringResId),
                                            modifier = Modifier.padding(start = 16.dp),
                                            tint = MaterialTheme.colorScheme.primary
                                        )
                                    }
                                }
                            },
                            onClick = {
                                expanded = false
                                selectedOption = option
                                onOptionChange(option)
                            }
                        )
                    }
                }
                // Currently selected option
                Text(
                    text =  stringResource( selectedOption.stringResId),
                    modifier = Modifier,
                    color = MaterialTheme.colorScheme.textLightSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

        }
        // The Add action is shown only in dropdown mode, next to the selectable header.
        if (hasDropdown) {
            // padding comes before clip and clickable, so the rounded touch area is inset 2dp from
            // the row's outer edge. Each tap calls onAddClick with no other state change.
            Row(
                modifier = Modifier
                    .padding(2.dp)
                    .align(Alignment.CenterEnd)
                    .clip(RoundedCornerShape(4.dp))
                    .clickable { onAddClick() },
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon takes its size from the shared spacing token SevenSpacing.standard, not
                // from a fixed dp value.
                Icon(
                    painter = painterResource(id = R.drawable.icon_add_circle),
                    contentDescription = "Favorite Icon",
                    tint = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.size(SevenSpacing.standard)
                )
                Text(
                    text = stringResource(R.string.add),
                    modifier = Modifier,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.W500
                )
            }
        }
    }
}
