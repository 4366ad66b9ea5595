/*
 * Recycler item that shows how many exercises were earned, worded through a plural resource. It
 * defines equality by that count alone, so two instances with the same number are equal and have
 * the same hash.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.zenveria.seven.R
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import java.util.Objects

@StabilityInferred(parameters = 0)
class ReferralEarnExercisesItem(private val numExercisesEarned: Int) : AdapterItem<View>() {

    override fun getNewView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.referrals_earn_exercise_view, parent, false)
    }

    override fun onViewBound(view: View) {
        val numExercisesTextView: TextView = view.findViewById(R.id.numExercisesEarned)
        val resources = view.context.resources
        // For example, 1 selects the singular form and 3 selects the plural form with "3" filled
        // in.
        val plurals = resources.getQuantityString(
            R.plurals.exercises_earned,
            numExercisesEarned,
            numExercisesEarned
        )
        numExercisesTextView.text = plurals
    }

    override fun equals(o: Any?): Boolean {
        return when {
            this === o -> true
            // Because the check compares javaClass exactly, an instance of any subclass is never
            // equal to this item.
            o == null || javaClass != o.javaClass -> false
            else -> {
                val that = o as ReferralEarnExercisesItem
                numExercisesEarned == that.numExercisesEarned
            }
        }
    }

    override fun hashCode(): Int {
        // The hash is built from the same single field that equals compares, which keeps equal
        // items hashing alike.
        return Objects.hash(numExercisesEarned)
    }
}
