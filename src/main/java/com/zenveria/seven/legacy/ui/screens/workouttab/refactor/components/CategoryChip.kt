/*
 * Wraps CategoryChipContent in a Card, passing the click handler, drawable icon resource and
 * category name through unchanged.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab.refactor.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import unnamed.CategoryChipContent

@Composable
fun CategoryChip(
    categoryName: String,
    @DrawableRes categoryIcon: Int,
    onClick: () -> Unit
) {
    // CircleShape fully rounds the card's ends into a pill; the card has no size modifier, so its
    // size comes from the content.
    Card(
        shape = CircleShape
    ) {
        CategoryChipContent(
            onClick = onClick,
            icon = categoryIcon,
            category = categoryName
        )
    }
}
