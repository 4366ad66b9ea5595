/*
 * Renders one of about thirty fixed pieces of UI, picked by the Byte index given at construction.
 * The object is itself a function of a Composer and a change mask, so a caller can run it inside a
 * composition. invoke wraps a when over the index in a composable lambda and runs that lambda with
 * the caller's composer. Each branch passes hard-coded sample arguments, and each click callback
 * is a remembered object built from a small number code. Several branches repeat another branch
 * inside a Surface, and a few draw nothing.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.collections.immutable.persistentListOf

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.ui.adapter.recycler.item.CompletedDuelsCard
import com.zenveria.seven.ui.compose.components.DismissableCard
import com.zenveria.seven.ui.compose.components.ExerciseAnimation
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItem
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.legacy.ui.customview.comic.Comic
import com.zenveria.seven.legacy.ui.customview.common.CtaCard
import com.zenveria.seven.legacy.ui.customview.plan.CircuitsList
import com.zenveria.seven.legacy.ui.dialog.CustomDialog
import com.zenveria.seven.legacy.ui.dialog.DialogModel
import com.zenveria.seven.legacy.ui.screens.instructordetails.component.DownloadProgressButton
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorState
import com.zenveria.seven.legacy.ui.screens.profiletab.component.ConnectionErrorBanner
import com.zenveria.seven.legacy.ui.screens.quick_starter.component.CircuitsBottomSheetContent
import com.zenveria.seven.ui.theme.SevenSpacing

/** Preview and placeholder content of several screens and components, chosen by [index]. */
class ComposePreviewLambda2 : (Composer, Int) -> Unit {
    /**
     * Builds the content lambda anew on each call and runs it at once; the only state kept on the
     * instance is index.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The index is widened with toInt, so a negative Byte or any value above 28 falls to the
        // else branch, the exercise list item.
        val content: @Composable () -> Unit = {
            when (index.toInt()) {
                0 -> Column(Modifier, Arrangement.Top, Alignment.Start) {
                    // remember keeps one callback per call site across recompositions, so this
                    // callback is not rebuilt each time the branch redraws.
                    CircuitsBottomSheetContent(1, 30, 15, remember { ByteCallback1(1) })
                }
                // Uses the same circuit arguments as branch 0 (1, 30, 15), but draws the list
                // without the bottom sheet Column and with callback code 2.
                1 -> CircuitsList(Modifier, 1, remember { ByteCallback1(2) }, 30, 15)
                2 -> Comic("Some amazing title", "Cool description showing off this fascinating view", "Action!", remember { ActionCallbackDispatcher(5) }, Modifier, R.drawable.friends_nointernet)
                // Same comic as branch 2, placed inside a Surface that supplies the theme's
                // surface background and content color.
                3 -> Surface {
                    Comic("Some amazing title", "Cool description showing off this fascinating view", "Action!", remember { ActionCallbackDispatcher(5) }, Modifier, R.drawable.friends_nointernet)
                }
                4 -> CompletedDuelsCard(remember { ActionCallbackDispatcher(6) })
                // Empty content
                5, 6, 7, 8 -> {}
                // Branch 10 shows the same banner, with the same false argument and callback code
                // 7, inside a Surface.
                9 -> ConnectionErrorBanner(false, remember { ActionCallbackDispatcher(7) }, Modifier.padding(SevenSpacing.standard))
                10 -> Surface {
                    ConnectionErrorBanner(false, remember { ActionCallbackDispatcher(7) }, Modifier.padding(SevenSpacing.standard))
                }
                // Fills all available space with solid black and has no child content.
                11 -> Box(Modifier.fillMaxSize().background(Color.Black))
                12 -> CtaCard("title", "body", "action", remember { ActionCallbackDispatcher(8) }, Modifier.fillMaxWidth())
                13 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
                // The Dp value read for the dimension is reused as a number of sp, so a 20.dp
                // dimension gives 20.sp.
                14 -> Text(stringResource(R.string.remove_photo), Modifier.padding(bottom = 8.dp),
                    fontSize = dimensionResource(R.dimen.dialog_remove_title_size).value.sp,
                    fontWeight = FontWeight.Bold)
                15 -> Text(stringResource(R.string.replace_your_current_photo), Modifier.padding(bottom = 16.dp),
                    fontSize = dimensionResource(R.dimen.dialog_replace_title_size).value.sp,
                    fontWeight = FontWeight.Light)
                // Two callbacks, codes 9 and 10, are remembered separately: the first goes to the
                // yes button model, the second is the dialog model's last argument.
                16 -> CustomDialog(DialogModel(null, R.string.are_you_sure, DialogModel.ButtonModel(R.string.yes,
                    remember { ActionCallbackDispatcher(9) }), null, remember { ActionCallbackDispatcher(10) }))
                // Empty content
                17 -> {}
                18 -> Icon(painterResource(R.drawable.ic_close_inverted), stringResource(R.string.close))
                // The body is one string joined from three literals; only a title, that body and a
                // remembered callback are passed.
                19 -> DismissableCard("How to do the workout", "Perform each of the exercises for 30 seconds with " +
                        "a 10 seconds rest between. The intensity should hover around 8 on a scale of 1-10, " +
                        "making it feel unpleasant.", remember { ActionCallbackDispatcher(11) })
                // Branches 20 to 22 show the button in three states with a 0 to 1 progress
                // fraction: 21 passes .5F while Downloading, the others pass 1F, and each has its
                // own callback code (13, 12, 14).
                20 -> DownloadProgressButton(InstructorState.Selected, 1F, remember { ActionCallbackDispatcher(13) })
                21 -> DownloadProgressButton(InstructorState.Downloading, .5F, remember { ActionCallbackDispatcher(12) })
                22 -> DownloadProgressButton(InstructorState.ChallengeReady, 1F, remember { ActionCallbackDispatcher(14) })
                // Branch 24 shows the same animation inside a Surface.
                23 -> ExerciseAnimation(1, ROInstructorModel.Female, true)
                24 -> Surface {
                    ExerciseAnimation(1, ROInstructorModel.Female, true)
                }
                25 -> Icon(painterResource(R.drawable.ic_close), stringResource(R.string.close))
                // Empty content
                26 -> {}
                27 -> Icon(painterResource(R.drawable.icon_shuffle), null)
                // Makes the shuffle icon of branch 27 clickable; the else branch reuses this
                // button, with the same callback code 15, as the trailing content of an exercise
                // list item.
                28 -> IconButton(remember { ActionCallbackDispatcher(15) }) {
                    Icon(painterResource(R.drawable.icon_shuffle), null)
                }
                else -> ExerciseListItem(ExerciseListItemModel(0,
                    ExerciseListItemModel.ImageModel.LocalImage(R.drawable.icon_workout_jump_rope), "Jumping Jacks",
                    persistentListOf())) {
                    IconButton(remember { ActionCallbackDispatcher(15) }) {
                        Icon(painterResource(R.drawable.icon_shuffle), null)
                    }
                }
            }
        }
        // A composable lambda compiles to a (Composer, Int) function, so it runs with the given composer.
        @Suppress("UNCHECKED_CAST")
        val body = content as (Composer, Int) -> Unit
        // The caller's composer and change flags pass straight through, so the content is emitted
        // at the caller's current place in the composition.
        body(composer, changed)
    }

    /**
     * index is set once here and never changes, so one instance always renders the same branch.
     */
    constructor(index: Byte) {
        this.index = index;
    }

    /**
     * Read on every invoke; values 5 to 8, 17 and 26 select empty content.
     */
    val index: Byte
}
