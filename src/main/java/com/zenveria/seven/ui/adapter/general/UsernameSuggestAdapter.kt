/*
 * Suggests user profiles whose usernames contain the typed text, for an autocomplete field.
 * Filtering runs on a snapshot of the items and keeps case-insensitive substring matches.
 * publishResults then replaces the adapter's contents with those matches. Because ArrayAdapter
 * keeps the list it was given, the adapter's clear and add calls change items itself. getView
 * shows each profile as a friends-list row with avatar, full name and @username, and reset empties
 * the lists and the adapter.
 */
package com.zenveria.seven.ui.adapter.general

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.customview.friends.FriendsListItemView

class UsernameSuggestAdapter(context: Context,
                             private val items: MutableList<ROProfile>,
                             private val useWhiteForeground: Boolean = false) : ArrayAdapter<ROProfile>(context, 0, items)
{
    /**
     * A new list on each pass, handed out as the result values.
     */
    private var filteredItems: MutableList<ROProfile> = ArrayList()

    private val filter: Filter = object : Filter()
    {
        // Puts the chosen profile's username into the text field, or an empty string when the
        // result is null.
        override fun convertResultToString(resultValue: Any?): CharSequence
        {
            return (resultValue as ROProfile?)?.username ?: ""
        }

        override fun performFiltering(constraint: CharSequence?): FilterResults
        {

            if (constraint == null)
                FilterResults()

            // A copy of items is filtered, since publishResults refills items on the UI thread.
            val matches: MutableList<ROProfile> = ArrayList(
                synchronized(items) { items.toList() }.filter {
                    // A null constraint is treated as an empty string, which every non-null
                    // username contains. Profiles without a username never match.
                    it.username?.contains(constraint?.toString() ?: "", true) == true
                }
            )

            val dataSet = FilterResults()
            dataSet.values = matches
            dataSet.count = matches.size
            filteredItems = matches

            return dataSet
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults)
        {
            val resultProfiles = results.values as? ArrayList<ROProfile> ?: emptyList()

            // When there are no matches, or items is already empty, the current suggestions stay
            // as they are.
            if (results.count > 0 && items.isNotEmpty())
            {
                synchronized(items) {
                    // These calls go through ArrayAdapter, which holds items as its backing list,
                    // so afterwards items holds only the matches.
                    this@UsernameSuggestAdapter.clear()
                    resultProfiles.forEach {
                        this@UsernameSuggestAdapter.add(it)
                        this@UsernameSuggestAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun getFilter(): Filter = filter

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View
    {
        // A recycled row is reused as it is. A new row gets the avatar, title and subtitle options
        // once, when it is created.
        val view : FriendsListItemView = convertView as FriendsListItemView? ?: FriendsListItemView(context).apply {
            val defaultOptions = listOf(
                FriendsListItemView.ListOptions.PROFILE_AVATAR,
                FriendsListItemView.ListOptions.TITLE,
                FriendsListItemView.ListOptions.SUBTITLE,
            )

            addListOptions(*defaultOptions.toTypedArray())
        }

        if (useWhiteForeground)
        {
            view.setTextToWhite()
        }

        // With no items, the row is returned without binding, so a recycled row keeps whatever it
        // showed before.
        if (items.isNotEmpty())
        {
            val currentUser = items[position]
            view.setAvatar(currentUser.profilePicture)
            view.setTitle(currentUser.fullName)
            view.setSubtitle("@${currentUser.username}")
        }

        return view
    }

    fun reset()
    {
        // items is cleared first, then the filter's last result, then the adapter itself, and the
        // view is then told to redraw.
        items.clear()
        filteredItems.clear()
        this.clear()
        notifyDataSetChanged()
    }
}
