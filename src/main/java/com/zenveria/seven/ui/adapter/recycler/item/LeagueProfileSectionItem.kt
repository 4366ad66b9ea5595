package com.zenveria.seven.ui.adapter.recycler.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewLeagueProfileSectionBinding
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.fragment.LeagueFragment

/**
 * The divider that closes the promotion zone or opens the demotion zone in the earlier leagues
 * tab, titled with its zone.
 */
class LeagueProfileSectionItem(val group: LeagueFragment.LeagueRankingGroup) : AdapterItem<View>() {

    override fun getNewView(parent: ViewGroup): View =
        ViewLeagueProfileSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false).root

    override fun onViewBound(view: View) {
        ViewLeagueProfileSectionBinding.bind(view).leagueTitle.setText(
            if (group == LeagueFragment.LeagueRankingGroup.PROMOTION) R.string.league_promotion_zone
            else R.string.league_demotion_zone
        )
    }
}
