/*
 * Draws a full-width header box with an optional vertical gradient behind caller content and a
 * curve drawable pinned to its bottom edge. The caller's content is placed first in the box's
 * scope, so the curve image, drawn last, sits on top of any content that reaches the bottom.
 */
package com.zenveria.seven.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.zenveria.seven.R
import kotlinx.collections.immutable.ImmutableList

@Composable
fun HeaderImage(
	modifier: Modifier = Modifier,
	list : ImmutableList<Color>? = null,
	content : @Composable BoxScope.() -> Unit) {
	// A null list adds no background at all, leaving the caller's modifier unchanged.
	val modifierFinal = if (list == null) modifier else modifier.background(brush = Brush.verticalGradient(list))
	Box(modifier = modifierFinal.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
		content.invoke(this)
		Image(painter = painterResource(id = R.drawable.ic_bottom_curve),
			contentDescription = null,
			modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
			contentScale = ContentScale.FillWidth
		)
	}
}
