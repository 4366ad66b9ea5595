package com.zenveria.seven.legacy.ui.screens.workouttab

import android.content.Context
import com.zenveria.seven.R
import com.zenveria.seven.legacy.util.DateTimeUtils

/**
 * Turns the seconds left before a live session into the "starts in" text of its card.
 */
interface LiveSessionCountdownTextFormatter {
    fun format(secondsLeft: Int): String
}

class LiveSessionCountdownTextFormatterImpl(private val context: Context) : LiveSessionCountdownTextFormatter {
    override fun format(secondsLeft: Int): String =
        context.getString(R.string.starts_in, DateTimeUtils.getCountdownSimple(context, secondsLeft))
}
