package com.zenveria.seven.ui.adapter.recycler.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.databinding.ViewLeagueCalculatingHeaderBinding
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

/**
 * Header of the earlier leagues tab while the finished week's leagues are being calculated (the
 * placeholder rows follow it).
 */
class LeagueCalculatingHeaderItem : AdapterItem<View>() {

    override fun getNewView(parent: ViewGroup): View =
        ViewLeagueCalculatingHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root

    override fun onViewBound(view: View) {}
}
