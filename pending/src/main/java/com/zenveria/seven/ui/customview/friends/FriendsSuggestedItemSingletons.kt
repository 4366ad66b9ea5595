/*
 * Exposes the suggested-friend preview as a @Composable lambda in an object while its body stays
 * private. The body wraps sampleProfile in an ROContactRecommendations as suggestion_profile and
 * renders FriendsSuggestedItem at full width.
 */
package com.zenveria.seven.ui.customview.friends

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.ui.screens.profiletab.sampleProfile

// ── @Preview wrappers ──────────────────────────────────────────────
object FriendsSuggestedItemSingletons {
    val suggestedItemLambda: @Composable () -> Unit = @Composable { SuggestedItemPreview() }
}

// ── @Preview composable bodies ──────────────────────────────────────

@Preview
@Composable
private fun SuggestedItemPreview() {
    // The callback receives both the SuggestedItemClick kind and the profile; remember keeps one
    // instance across recompositions, and the handler it forwards to ignores both arguments.
    val onClick: (SuggestedItemClick, ROProfile) -> Unit =
        remember { { click, profile -> onSuggestedItemClick(click, profile) } }
    FriendsSuggestedItem(
        recommendations = ROContactRecommendations(suggestion_profile = sampleProfile),
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
    )
}

private fun onSuggestedItemClick(
    click: SuggestedItemClick,
    profile: ROProfile,
) {}
