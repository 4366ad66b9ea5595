package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

/**
 * Card at the top of the in-session live view: the workout's title, its duration and calories
 * (when known), and how many people worked out in the live session. A tap on the card goes to the
 * listener.
 */
class WSLiveSessionHeaderItem(
    val title: String,
    val duration: String,
    val calories: String?,
    val numberOfParticipants: Int,
    private val listener: WSLiveSessionHeaderListener?
) : AdapterItem<LinearLayout>() {

    interface WSLiveSessionHeaderListener {
        fun onCardClick()
    }

    override fun getNewView(parent: ViewGroup): LinearLayout {
        val context = parent.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            repeat(3) {
                addView(TextView(context).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
                })
            }
        }
    }

    override fun onViewBound(view: LinearLayout) {
        (view.getChildAt(0) as TextView).text = title
        (view.getChildAt(1) as TextView).text = listOfNotNull(duration.ifEmpty { null }, calories).joinToString(" • ")
        (view.getChildAt(2) as TextView).text = view.resources.getQuantityString(
            R.plurals.people_working_out, numberOfParticipants, numberOfParticipants.toString()
        )
        view.setOnClickListener { listener?.onCardClick() }
    }
}
