/*
 * A LinearLayout that shows one league screen state. It sets a large current-league image, a
 * title, a description, the button text and a row of seven league badges marked locked or
 * unlocked. onFinishInflate looks up the image, scroll view and text views. attachLeagueViews must
 * run before updateView or getViewToScrollTo, since it supplies the button and both badge bindings
 * those methods read. updateView fills everything for the given state and, for NEW_LEAGUE_INFO
 * only, recomputes the badge row margins, waiting for the first layout pass if this view has no
 * width yet.
 */
package com.zenveria.seven.legacy.ui.customview.league

import android.content.Context
import android.icu.text.MessageFormat
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentLeaguesStateBinding
import com.zenveria.seven.databinding.LeagueFiveBadgesViewBinding
import com.zenveria.seven.databinding.LeagueSevenBadgesViewBinding
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueType
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueType.BRONZE
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueType.DIAMOND
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueType.GOLD
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueType.IRON
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueType.MASTER
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueType.PLATINUM
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueType.SILVER
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel.LeagueState
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel.LeagueState.NEW_LEAGUE_INFO
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel.LeagueState.NO_ACCOUNT
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel.LeagueState.OPTED_OUT
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel.LeagueState.START_WORKOUT
import com.zenveria.seven.legacy.ui.viewutils.LeagueUtils
import com.zenveria.seven.ui.viewutils.Spacing
import java.util.Locale

class LeagueStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Set in attachLeagueViews from the fragment binding; both badge bindings are found by
     * searching under this view.
     */
    private lateinit var leagueStateView: LeagueStateView
    private lateinit var leagueCurrentImage: ImageView
    private lateinit var leaguesTitle: TextView
    private lateinit var leaguesDescription: TextView
    /**
     * Public and set in onFinishInflate; updateView hides it for three of the states and never
     * makes it visible again.
     */
    lateinit var leagueScrollView: HorizontalScrollView
    private lateinit var leaguesButton: MaterialButton
    /**
     * Bound in attachLeagueViews; only START_WORKOUT touches it, making its root visible.
     */
    private lateinit var leagueFiveBadgesViewBinding: LeagueFiveBadgesViewBinding
    /**
     * Holds one ImageView per league type; getViewToScrollTo and spaceBadgeImages read its badges.
     */
    private lateinit var leagueSevenBadgesViewBinding: LeagueSevenBadgesViewBinding


    /**
     * Small badge drawables for the badge row; a type missing from the map falls back to the
     * locked drawable at the call site.
     */
    val leagueImageResources: Map<ROLeagueType, Int> = mapOf(
        IRON to R.drawable.league_iron_small,
        BRONZE to R.drawable.league_bronze_small,
        SILVER to R.drawable.league_silver_small,
        GOLD to R.drawable.league_gold_small,
        PLATINUM to R.drawable.league_platinum_small,
        DIAMOND to R.drawable.league_diamond_small,
        MASTER to R.drawable.league_master_small
    )

    /**
     * Large drawables for the current-league image, used only when the state is not NO_ACCOUNT,
     * OPTED_OUT or START_WORKOUT.
     */
    val leagueImageLargeResources: Map<ROLeagueType, Int> = mapOf(
        IRON to R.drawable.league_iron_large,
        BRONZE to R.drawable.league_bronze_large,
        SILVER to R.drawable.league_silver_large,
        GOLD to R.drawable.league_gold_large,
        PLATINUM to R.drawable.league_platinum_large,
        DIAMOND to R.drawable.league_diamond_large,
        MASTER to R.drawable.league_master_large
    )


    /**
     * Must be called before updateView; otherwise reading the lateinit button or badge bindings
     * throws UninitializedPropertyAccessException.
     */
    fun attachLeagueViews(fragmentLeaguesStateBinding: FragmentLeaguesStateBinding) {
        this.leaguesButton = fragmentLeaguesStateBinding.leaguesButton
        this.leagueStateView = fragmentLeaguesStateBinding.leagueStateView
        leagueFiveBadgesViewBinding = LeagueFiveBadgesViewBinding.bind(leagueStateView.findViewById(R.id.leagueFiveBadges))
        leagueSevenBadgesViewBinding = LeagueSevenBadgesViewBinding.bind(leagueStateView.findViewById(R.id.badgeRoot))
    }

    /**
     * Maps each league type to its badge ImageView in the seven-badge row; the when covers every
     * enum constant, so it needs no else branch. It requires attachLeagueViews to have run.
     */
    fun getViewToScrollTo(currentType: ROLeagueType): View {
        with(leagueSevenBadgesViewBinding) {
            return when (currentType) {
                IRON -> {
                    leagueIronImage
                }

                BRONZE -> {
                    leagueBronzeImage
                }

                SILVER -> {
                    leagueSilverImage
                }

                GOLD -> {
                    leagueGoldImage
                }

                PLATINUM -> {
                    leaguePlatinumImage
                }

                DIAMOND -> {
                    leagueDiamondImage
                }

                MASTER -> {
                    leagueMasterImage
                }
            }
        }
    }
    /**
     * Lookups go through rootView rather than this view, so they search the whole tree this view
     * sits in when inflation finishes.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        leagueCurrentImage = rootView.findViewById(R.id.leagueCurrentImage)
        leagueScrollView = rootView.findViewById(R.id.leagueScrollView)
        leaguesTitle = rootView.findViewById(R.id.leaguesTitle)
        leaguesDescription = rootView.findViewById(R.id.leaguesDescription)
    }

    fun updateView(
        state: LeagueState,
        currentType: ROLeagueType,
        previousType: ROLeagueType?,
        previousRank: Int?
    ) {

        // The cast throws if this image's parent does not give it LinearLayout params. The margin
        // grows with screen density: a densityDpi of 240 gets S, 320 gets L, and 480 gets twice
        // XL.
        with(leagueCurrentImage.layoutParams as LinearLayout.LayoutParams) {
            topMargin =
                if (resources.displayMetrics.densityDpi <= 240) Spacing.S.get(context)
                else if (resources.displayMetrics.densityDpi <= 320) Spacing.L.get(context)
                else Spacing.XL.get(context) * 2
        }

        // Each branch sets only the texts it names; the else branch and any missing previous data
        // leave earlier values in place.
        when (state) {
            NO_ACCOUNT -> {
                leagueScrollView.visibility = View.GONE
                leaguesButton.text = context.getString(R.string.join_leagues)
                leaguesTitle.text = context.getString(R.string.join_leagues)
                leaguesDescription.text = context.getString(R.string.join_leagues_description)
            }

            START_WORKOUT -> {
                leaguesButton.text = context.getString(R.string.start_workout)
                leaguesTitle.text = context.getString(R.string.league_get_started)
                leagueScrollView.visibility = View.GONE
                leagueFiveBadgesViewBinding.root.visibility = View.VISIBLE
                leaguesDescription.text = context.getString(R.string.league_get_started_description)
            }

            OPTED_OUT -> {
                leagueScrollView.visibility = View.GONE
                leaguesButton.text = context.getString(R.string.join_leagues)
                leaguesTitle.text = context.getString(R.string.opted_out_title)
                leaguesDescription.text = context.getString(R.string.opted_out_description)
            }

            // Title and description change only when both previousType and previousRank are
            // non-null; if either is null, the texts from the last call remain.
            NEW_LEAGUE_INFO -> {
                leaguesButton.text = context.getString(R.string.continue_title)
                previousType?.let { pl ->
                    previousRank?.let { plr ->
                        val ranking = MessageFormat("{0,ordinal}", Locale.getDefault())
                            .format(arrayOf(plr))

                        // The rank is formatted as a locale ordinal, so rank 3 in an English
                        // locale yields "3rd" for the description's first placeholder.
                        if (pl == currentType) {
                            leaguesTitle.text =
                                context.getString(R.string.league_finished_same_league_title)

                            leaguesDescription.text =
                                String.format(
                                    context.getString(R.string.league_finished_same_league_description),
                                    ranking,
                                    currentType.localizedStringValue
                                )
                        } else if (pl.ordinal < currentType.ordinal) {
                            leaguesTitle.text =
                                context.getString(R.string.league_finished_promoted_title)

                            leaguesDescription.text =
                                String.format(
                                    context.getString(R.string.league_finished_promoted_description),
                                    ranking,
                                    pl.localizedStringValue,
                                    currentType.localizedStringValue
                                )
                        } else {
                            // Reached when the previous ordinal is greater than the current one,
                            // which is treated as a demotion.
                            leaguesTitle.text =
                                context.getString(R.string.league_finished_demoted_title)

                            leaguesDescription.text =
                                String.format(
                                    context.getString(R.string.league_finished_demoted_description),
                                    ranking,
                                    pl.localizedStringValue,
                                    currentType.localizedStringValue
                                )
                        }
                    }
                }
            }

            else -> {}
        }

        // START_WORKOUT always shows the iron badge regardless of currentType; other unlisted
        // states use the large image for currentType, or the locked drawable if it has none.
        leagueCurrentImage.setImageResource(
            when (state) {
                NO_ACCOUNT, OPTED_OUT -> {
                    R.drawable.league_join_leagues
                }

                START_WORKOUT -> {
                    R.drawable.league_iron_large
                }

                else -> {
                    leagueImageLargeResources[currentType] ?: R.drawable.league_locked_small

                }
            }
        )

        // The current type counts as unlocked below even when this list omits it.
        val unlockedLeagueList = LeagueUtils.getUnlockedLeagueTypes()

        for (type in ROLeagueType.values()) {
            // Example: with only IRON unlocked and currentType BRONZE, the IRON and BRONZE badges
            // show their small images and the other five show the locked drawable.
            val locked = (!unlockedLeagueList.contains(type) && type != currentType)
            (getViewToScrollTo(type) as ImageView).setImageResource(
                if (locked) R.drawable.league_locked_small else leagueImageResources[type] ?: R.drawable.league_locked_small
            )

        }

        // Badge spacing needs this view's measured width. At zero width, it waits for one global
        // layout and removes the listener first so spacing runs only once.
        if (state == NEW_LEAGUE_INFO) {
            if (width == 0) {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        spaceBadgeImages()
                    }
                })
            } else {
                spaceBadgeImages()
            }
        }
    }

    // Centers the row of badges within this view and spaces them evenly.
    private fun spaceBadgeImages() {
        // Sets explicit margins on every badge, so repeated calls overwrite rather than add up.
        with(leagueSevenBadgesViewBinding) {

            val leagueImages =
                listOf(
                    leagueBronzeImage,
                    leagueSilverImage,
                    leagueGoldImage,
                    leaguePlatinumImage,
                    leagueDiamondImage,
                    leagueMasterImage
                )
            // Does nothing until this view has a width. The iron badge's width stands for every
            // badge's width in the formula.
            with(leagueIronImage) {
                if (this@LeagueStateView.width != 0) {
                    val badgeSpacing = Spacing.S.get(this@LeagueStateView.context)
                    // The row margin centres five badge widths plus four gaps, halved with integer
                    // truncation. Example: view width 1080, gap 24 and badge width 160 give (1080
                    // - (96 + 800)) / 2 = 92. A view narrower than that span gives a negative
                    // margin.
                    val spacing = (this@LeagueStateView.width - (
                            (badgeSpacing * 4) + (width * 5))) / 2

                    (this.layoutParams as LayoutParams).apply {
                        // Assigning layoutParams back, not only mutating them, makes the view
                        // request a new layout so the margin takes effect.
                        marginStart = spacing
                    }.apply { this@with.layoutParams = this }

                    with(leagueMasterImage) {
                        (layoutParams as LayoutParams).apply {
                            marginEnd = spacing
                        }.apply { this@with.layoutParams = this }
                    }

                    // Every badge after iron gets the fixed gap as its start margin, including
                    // master, which also got the outer margin at its end.
                    leagueImages.forEach {
                        with(it) {
                            (layoutParams as LayoutParams)
                                .apply { this.marginStart = badgeSpacing }
                                .also { params ->
                                    this.layoutParams = params
                                }
                        }
                    }
                }
            }
        }
    }

}
