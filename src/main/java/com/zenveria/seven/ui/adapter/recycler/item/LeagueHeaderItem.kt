/*
 * Drives a header that shows the league ladder, the current league's title and a countdown, and
 * forwards clicks on the badge row to a listener. updateLeagueHeader and updateCountdown store
 * their values in fields and also push them into the view when one is held. onViewBound pushes the
 * stored values again, so a fresh view shows the latest state. updateBadges does the drawing: it
 * picks a small unlocked or locked icon for each league, then enlarges the current one.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.remotemodel.objects.ROLeagueType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.util.ext.setMargins

class LeagueHeaderItem : AdapterItem<View>(), View.OnClickListener {

    /**
     * Cached so a rebind can restore the last countdown; the title set by updateTitle is not
     * cached.
     */
    private var countdownText: String? = null
    /**
     * Leagues that get their own icon in addition to those up to the current league.
     */
    private var visibleLeagues = listOf<ROLeagueType>()
    private var currentLeague: ROLeagueType? = null
    /**
     * Optional; with none set, clicks do nothing, not even the tap sound.
     */
    var listener: LeagueHeaderItemListener? = null

    override fun getNewView(parent: ViewGroup): View =
        View.inflate(
            parent.context,
            R.layout.view_league_header,
            null
        )

    /**
     * The click handler is registered on every bind because the view may have been newly inflated.
     */
    override fun onViewBound(view: View) {
        updateBadges()
        view.findViewById<LinearLayout>(R.id.badgeRoot).setOnClickListener(this)

        countdownText?.let {
            view.findViewById<TextView>(R.id.leagueTimer)?.setText(it)
        }
    }

    fun updateCountdown(value: String) {
        this.countdownText = value
        // With no view held, only the cached value changes.
        view?.findViewById<TextView>(R.id.leagueTimer)?.setText(value)
    }

    fun updateTitle(value: String) {
        // A later updateBadges call overwrites this text with the current league's localized name.
        view?.findViewById<TextView>(R.id.leagueTitle)?.setText(value)
    }

    fun updateLeagueHeader(visibleLeagues: List<ROLeagueType>, currentLeague: ROLeagueType?) {
        this.visibleLeagues = visibleLeagues
        this.currentLeague = currentLeague
        updateBadges()
    }

    /**
     * Does nothing while no view is held or no current league is known, and leaves the badges as
     * they were.
     */
    private fun updateBadges() { view?.apply {
        val currentLeague = currentLeague ?: return@apply
        val spacingS = resources.getDimensionPixelSize(R.dimen.spacing_s)

        listOf(
            findViewById<ImageView>(R.id.leagueIronImage),
            findViewById<ImageView>(R.id.leagueBronzeImage),
            findViewById<ImageView>(R.id.leagueSilverImage),
            findViewById<ImageView>(R.id.leagueGoldImage),
            findViewById<ImageView>(R.id.leaguePlatinumImage),
            findViewById<ImageView>(R.id.leagueDiamondImage),
            findViewById<ImageView>(R.id.leagueMasterImage)
        ).onEach {
            // Applies the same spacing to all seven badges on each pass.
            it.setMargins(spacingS)
        }

        for (league in ROLeagueType.values()) {

            // A league shows its own icon if it is listed in visibleLeagues or is declared no
            // later than the current league. For example, with an empty list and the
            // third-declared league current, the first three show their icons and the other four
            // show the locked icon.
            val isVisible = visibleLeagues.contains(league) || league.ordinal <= currentLeague.ordinal

            when (league) {
                ROLeagueType.IRON -> findViewById<ImageView>(R.id.leagueIronImage).setImageResource(
                    if (isVisible) R.drawable.league_iron_small else R.drawable.league_locked_small
                )
                ROLeagueType.BRONZE -> findViewById<ImageView>(R.id.leagueBronzeImage).setImageResource(
                    if (isVisible) R.drawable.league_bronze_small else R.drawable.league_locked_small
                )
                ROLeagueType.SILVER -> findViewById<ImageView>(R.id.leagueSilverImage).setImageResource(
                    if (isVisible) R.drawable.league_silver_small else R.drawable.league_locked_small
                )
                ROLeagueType.GOLD -> findViewById<ImageView>(R.id.leagueGoldImage).setImageResource(
                    if (isVisible) R.drawable.league_gold_small else R.drawable.league_locked_small
                )
                ROLeagueType.PLATINUM -> findViewById<ImageView>(R.id.leaguePlatinumImage).setImageResource(
                    if (isVisible) R.drawable.league_platinum_small else R.drawable.league_locked_small
                )
                ROLeagueType.DIAMOND -> findViewById<ImageView>(R.id.leagueDiamondImage).setImageResource(
                    if (isVisible) R.drawable.league_diamond_small else R.drawable.league_locked_small
                )
                ROLeagueType.MASTER -> findViewById<ImageView>(R.id.leagueMasterImage).setImageResource(
                    if (isVisible) R.drawable.league_master_small else R.drawable.league_locked_small
                )
            }
        }

        // Runs after the loop so the current league's small icon is replaced by its medium one;
        // reversing the order would lose the highlight.
        when (currentLeague) {
            ROLeagueType.IRON -> findViewById<ImageView>(R.id.leagueIronImage).setImageResource(R.drawable.league_iron_medium)
            ROLeagueType.BRONZE -> findViewById<ImageView>(R.id.leagueBronzeImage).setImageResource(R.drawable.league_bronze_medium)
            ROLeagueType.SILVER -> findViewById<ImageView>(R.id.leagueSilverImage).setImageResource(R.drawable.league_silver_medium)
            ROLeagueType.GOLD -> findViewById<ImageView>(R.id.leagueGoldImage).setImageResource(R.drawable.league_gold_medium)
            ROLeagueType.PLATINUM -> findViewById<ImageView>(R.id.leaguePlatinumImage).setImageResource(R.drawable.league_platinum_medium)
            ROLeagueType.DIAMOND -> findViewById<ImageView>(R.id.leagueDiamondImage).setImageResource(R.drawable.league_diamond_medium)
            ROLeagueType.MASTER -> findViewById<ImageView>(R.id.leagueMasterImage).setImageResource(R.drawable.league_master_medium)
        }

        findViewById<TextView>(R.id.leagueTitle).text = currentLeague.localizedStringValue
    }}

    override fun onClick(v: View?) {
        // The tap sound plays before the listener is told, and only when a listener exists.
        listener?.apply {
            SoundManager.getInstance().playTapSound()
            onBadgeClicked()
        }
    }

    /**
     * Compares only the league state; countdown text and listener are ignored, so items that
     * differ only in countdown are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LeagueHeaderItem

        if (visibleLeagues != other.visibleLeagues) return false
        if (currentLeague != other.currentLeague) return false

        return true
    }

    override fun hashCode(): Int {
        var result = visibleLeagues.hashCode()
        // Combines the two fields used by equals with a multiplier of 31; a null current league
        // contributes 0.
        result = 31 * result + (currentLeague?.hashCode() ?: 0)
        return result
    }

    /**
     * Receives taps on the badge row, after the tap sound has played.
     */
    interface LeagueHeaderItemListener {
        fun onBadgeClicked()
    }

}
