/*
 * Fills the fragment binding's shared unlocked-item views for either an achievement or an
 * instructor. The mode byte chosen at construction decides the cast and which views show.
 * Visibility is switched before the null check, so a null item still swaps the visible view while
 * leaving the previous texts in place.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.currentComposer
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.ui.screens.workoutcompleteunlocked.WorkoutCompleteUnlockedFragment

// Kotlin lambda that binds an unlocked achievement or instructor into the fragment's views
class UnlockedItemBinder(
    val fragment: WorkoutCompleteUnlockedFragment,
    val mode: Byte // 0 - achievement, 1 - instructor
) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        when (mode) {
            0.toByte() -> {
                val achievement = o as Achievement?

                fragment.binding.unlockedInstructor.visibility = View.GONE
                // The icon and the instructor view are toggled as a pair; the other branch hides
                // the icon with INVISIBLE, so there it keeps its layout space.
                fragment.binding.unlockedItemIcon.visibility = View.VISIBLE

                if (achievement != null) {
                    fragment.binding.unlockedItemTitle.text =
                        fragment.getString(R.string.new_achievement_title)
                    fragment.binding.unlockedItemSubtitle.text = achievement.name
                    fragment.binding.unlockedItemDescription.text = achievement.description
                    fragment.binding.unlockedItemIcon.setBackgroundResource(R.drawable.achievements_base_plate)
                    // FIT_XY stretches the large icon over the base plate background set just
                    // above.
                    fragment.binding.unlockedItemIcon.scaleType = ImageView.ScaleType.FIT_XY
                    fragment.binding.unlockedItemIcon.setImageDrawable(achievement.iconLarge)
                }
            }
            else -> {
                val instructor = o as Instructor?

                fragment.binding.unlockedInstructor.visibility = View.VISIBLE
                fragment.binding.unlockedItemIcon.visibility = View.INVISIBLE

                if (instructor != null) {
                    fragment.binding.unlockedItemTitle.text =
                        fragment.getString(R.string.instructor_earned)
                    fragment.binding.unlockedItemSubtitle.text = instructor.name
                    fragment.binding.unlockedItemDescription.text = instructor.descriptionShort
                    // Replaces the composed content on each call, passing the instructor to
                    // ScaleAnimationBlock and calling it directly with the current composer.
                    fragment.binding.unlockedInstructor.setContent {
                        ScaleAnimationBlock(instructor, 28).invoke(currentComposer, 0)
                    }
                }
            }
        }
    }
}
