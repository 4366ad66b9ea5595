/*
 * A custom LinearLayout that fills in a league status card: a large current-league image, a title,
 * a description, a button label and a row of seven league badges. Views are collected in two
 * steps. onFinishInflate finds the image, scroll view, title and description. attachLeagueViews
 * supplies the button and the badge bindings. Both must run before updateView, which reads every
 * one of these lateinit fields. updateView chooses texts and the headline image from the
 * LeagueState, then marks each badge as unlocked or locked. For NEW_LEAGUE_INFO it also centres
 * the badge row with layoutBadges once the view has a width.
 */
package com.zenveria.seven.ui.customview.league

import android.content.Context
import android.icu.text.MessageFormat
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentLeaguesStateBinding
import com.zenveria.seven.databinding.LeagueFiveBadgesViewBinding
import com.zenveria.seven.databinding.LeagueSevenBadgesViewBinding
import com.zenveria.seven.model.data.remotemodel.objects.ROLeagueType
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel.LeagueState
import com.zenveria.seven.ui.viewutils.LeagueUtils
import com.zenveria.seven.ui.viewutils.Spacing

import java.util.Locale

class LeagueStateView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var fiveBadgesBinding: LeagueFiveBadgesViewBinding
    private lateinit var sevenBadgesBinding: LeagueSevenBadgesViewBinding
    private lateinit var leagueStateView: LeagueStateView

    private lateinit var currentImage: ImageView
    private lateinit var title: TextView
    private lateinit var description: TextView
    private lateinit var leaguesButton: MaterialButton
    // Set in onFinishInflate; reading it before inflation finishes throws
    // UninitializedPropertyAccessException.
    lateinit var leagueScrollView: HorizontalScrollView

    // Small badge drawables per league; lookups in updateView fall back to the locked drawable for
    // any type missing here.
    val leagueImageResources: Map<ROLeagueType, Int> = mapOf(
        ROLeagueType.IRON to R.drawable.league_iron_small,
        ROLeagueType.BRONZE to R.drawable.league_bronze_small,
        ROLeagueType.SILVER to R.drawable.league_silver_small,
        ROLeagueType.GOLD to R.drawable.league_gold_small,
        ROLeagueType.PLATINUM to R.drawable.league_platinum_small,
        ROLeagueType.DIAMOND to R.drawable.league_diamond_small,
        ROLeagueType.MASTER to R.drawable.league_master_small
    )

    // Large drawables used for the headline image when the state has no dedicated picture.
    val leagueImageLargeResources: Map<ROLeagueType, Int> = mapOf(
        ROLeagueType.IRON to R.drawable.league_iron_large,
        ROLeagueType.BRONZE to R.drawable.league_bronze_large,
        ROLeagueType.SILVER to R.drawable.league_silver_large,
        ROLeagueType.GOLD to R.drawable.league_gold_large,
        ROLeagueType.PLATINUM to R.drawable.league_platinum_large,
        ROLeagueType.DIAMOND to R.drawable.league_diamond_large,
        ROLeagueType.MASTER to R.drawable.league_master_large
    )

    // Must be called before updateView, layoutBadges or getViewToScrollTo, since they read the
    // lateinit button and badge bindings set here. Both badge layouts are located by id inside the
    // binding's leagueStateView.
    fun attachLeagueViews(fragmentLeaguesStateBinding: FragmentLeaguesStateBinding) {
        fragmentLeaguesStateBinding.apply {
            this@LeagueStateView.leaguesButton = leaguesButton
            this@LeagueStateView.leagueStateView = leagueStateView
            fiveBadgesBinding = LeagueFiveBadgesViewBinding.bind(leagueStateView.findViewById(R.id.leagueFiveBadges))
            sevenBadgesBinding = LeagueSevenBadgesViewBinding.bind(leagueStateView.findViewById(R.id.badgeRoot))
        }
    }

    // Does nothing while width is still 0, because the centring maths needs a measured width.
    // Example: width 1080, icon width 150 and Spacing.S of 16 give (1080 - (750 + 16 * 4)) / 2 =
    // 133 px on each outer end.
    fun layoutBadges() = with(sevenBadgesBinding) {
        if (width != 0) {
            val iconWidth = leagueIronImage.width

            // Four gaps of Spacing.S, one between each pair of the five icons in the formula
            // below.
            val spacing = 4

            // Centers the five visible badges by padding both ends equally
            val paddingSpace = (width - (iconWidth * 5 + Spacing.S.get(context) * spacing)) / 2

            (leagueIronImage.layoutParams as LinearLayout.LayoutParams).apply {
                marginStart = paddingSpace
            }.let {
                // Assigning layoutParams back, rather than only mutating them, makes the view
                // request a new layout so the margin takes effect.
                leagueIronImage.layoutParams = it
            }

            (leagueMasterImage.layoutParams as LinearLayout.LayoutParams).apply {
                marginEnd = paddingSpace
            }.let {
                leagueMasterImage.layoutParams = it
            }

            // Every badge except iron gets a start gap. The master badge therefore carries both
            // this start gap and the end padding set just above.
            listOf(
                leagueBronzeImage,
                leagueSilverImage,
                leagueGoldImage,
                leaguePlatinumImage,
                leagueDiamondImage,
                leagueMasterImage
            ).forEach {
                (it.layoutParams as LinearLayout.LayoutParams).apply {
                    marginStart = Spacing.S.get(context)
                }.let { params ->
                    it.layoutParams = params
                }
            }
        }
    }

    // The when has no else branch, so adding a ROLeagueType constant stops this from compiling
    // until a badge view is mapped for it.
    fun getViewToScrollTo(currentType: ROLeagueType): View {
        sevenBadgesBinding.apply {
            return when (currentType) {
                ROLeagueType.IRON -> leagueIronImage
                ROLeagueType.BRONZE -> leagueBronzeImage
                ROLeagueType.SILVER -> leagueSilverImage
                ROLeagueType.GOLD -> leagueGoldImage
                ROLeagueType.PLATINUM -> leaguePlatinumImage
                ROLeagueType.DIAMOND -> leagueDiamondImage
                ROLeagueType.MASTER -> leagueMasterImage
            }
        }
    }

    // Lookups start from rootView, so these ids are searched across the whole hierarchy this view
    // belongs to, not only among its own children.
    override fun onFinishInflate() {
        super.onFinishInflate()

        currentImage = rootView.findViewById(R.id.leagueCurrentImage)
        leagueScrollView = rootView.findViewById(R.id.leagueScrollView)
        title = rootView.findViewById(R.id.leaguesTitle)
        description = rootView.findViewById(R.id.leaguesDescription)
    }

    fun updateView(
        state: LeagueState,
        currentType: ROLeagueType,
        previousType: ROLeagueType?,
        previousRank: Int?,
    ) {
        // Top margin scales by density bucket: up to hdpi uses S, up to xhdpi uses L, anything
        // denser uses twice XL. For example, densityDpi 320 falls in the xhdpi bucket and gets L.
        val spacing = when {
            resources.displayMetrics.densityDpi <= DisplayMetrics.DENSITY_HIGH -> Spacing.S.get(context)
            resources.displayMetrics.densityDpi <= DisplayMetrics.DENSITY_XHIGH -> Spacing.L.get(context)
            else -> Spacing.XL.get(context) * 2
        }
        (currentImage.layoutParams as LinearLayout.LayoutParams).apply {
            // The params object is changed in place without being reassigned, so the margin shows
            // only once a later layout pass runs.
            topMargin = spacing
        }

        when (state) {
            LeagueState.NO_ACCOUNT -> {
                leagueScrollView.isVisible = false
                leaguesButton.text = context.getString(R.string.join_leagues)
                title.text = context.getString(R.string.join_leagues)
                description.text = context.getString(R.string.join_leagues_description)
            }

            LeagueState.START_WORKOUT -> {
                leaguesButton.text = context.getString(R.string.start_workout)
                title.text = context.getString(R.string.league_get_started)
                leagueScrollView.isVisible = false
                // Only this branch touches the five-badge row; none of the branches here set it
                // back to hidden.
                fiveBadgesBinding.root.isVisible = true
                description.text = context.getString(R.string.league_get_started_description)
            }

            LeagueState.OPTED_OUT -> {
                leagueScrollView.isVisible = false
                leaguesButton.text = context.getString(R.string.join_leagues)
                title.text = context.getString(R.string.opted_out_title)
                description.text = context.getString(R.string.opted_out_description)
            }

            LeagueState.NEW_LEAGUE_INFO -> {
                leaguesButton.text = context.getString(R.string.continue_title)
                // If either previous value is null, only the button label changes, and the title
                // and description keep whatever text they had before.
                if (previousType != null && previousRank != null) {
                    // ICU ordinal formatting exists from API 24 (N). A rank of 3 becomes "3rd" in
                    // an English locale, while older devices show a plain "3".
                    val placement = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        MessageFormat("{0,ordinal}", Locale.getDefault()).format(arrayOf(previousRank))
                    } else {
                        previousRank.toString()
                    }

                    when {
                        previousType == currentType -> {
                            title.text = context.getString(R.string.league_finished_same_league_title)
                            description.text = context.getString(R.string.league_finished_same_league_description)
                                .format(
                                    placement,
                                    currentType.localizedStringValue
                                )
                        }

                        // Relies on enum declaration order: a higher ordinal counts as a higher
                        // league, so reordering ROLeagueType changes which message is chosen.
                        previousType.ordinal > currentType.ordinal -> {
                            title.text = context.getString(R.string.league_finished_demoted_title)
                            description.text = context.getString(R.string.league_finished_demoted_description)
                                .format(
                                    placement,
                                    previousType.localizedStringValue,
                                    currentType.localizedStringValue
                                )
                        }

                        else -> {
                            // Reached when the previous league has a lower ordinal than the
                            // current one, which is treated as a promotion.
                            title.text = context.getString(R.string.league_finished_promoted_title)
                            description.text = context.getString(R.string.league_finished_promoted_description)
                                .format(
                                    placement,
                                    previousType.localizedStringValue,
                                    currentType.localizedStringValue
                                )
                        }
                    }
                }
            }

            else -> {
                // no-op
            }
        }

        // The join and opted-out states show a fixed picture, and START_WORKOUT shows the large
        // iron badge. Every other state shows the large image of the current league.
        currentImage.setImageResource(
            when (state) {
                LeagueState.NO_ACCOUNT -> R.drawable.league_join_leagues
                LeagueState.START_WORKOUT -> R.drawable.league_iron_large
                LeagueState.OPTED_OUT -> R.drawable.league_join_leagues
                else -> leagueImageLargeResources[currentType] ?: R.drawable.league_locked_small
            }
        )

        val fullLeagueTypeList = LeagueUtils.getUnlockedLeagueTypes()

        ROLeagueType.values().forEach {
            // The current league is shown as unlocked even when LeagueUtils does not list it.
            val isLeagueUnlocked = fullLeagueTypeList.contains(it) || it == currentType

            (getViewToScrollTo(it) as ImageView).setImageResource(
                if (isLeagueUnlocked) {
                    leagueImageResources[it] ?: R.drawable.league_locked_small
                } else {
                    R.drawable.league_locked_small
                }
            )
        }

        if (state == LeagueState.NEW_LEAGUE_INFO) {
            // A width of 0 means the view has not been measured yet, so layoutBadges is deferred
            // to a global layout callback that runs once a width exists.
            if (width == 0) {
                viewTreeObserver.addOnGlobalLayoutListener {
                    layoutBadges()
                }
            } else {
                layoutBadges()
            }
        }
    }
}
