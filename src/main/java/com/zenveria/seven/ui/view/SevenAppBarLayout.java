/*
 * Builds and drives a Material collapsing app bar for an AppCompatActivity: construction creates a
 * CollapsingToolbarLayout holding a parallax header container and a pinned toolbar that becomes
 * the activity's support action bar. A setupToolbar method picks the bar height and passes a
 * StyleType to setupForStyle, which applies scrims, home icon, toolbar background, status bar
 * color, title style and system UI flags. In header and pinned setups the bar listens to its own
 * offsets; onOffsetChanged flips the shared collapsed flag, reapplies the collapse-dependent
 * colors, toggles an optional FAB and notifies a listener. Field setters only store values, which
 * take effect at the next setup or refresh.
 */
package com.zenveria.seven.ui.view;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenveria.seven.R;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;

/**
 * Also acts as its own offset listener; it registers itself only in the header and pinned setups,
 * and setupForStyle removes it first so it is never registered twice.
 */
public class SevenAppBarLayout extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener{

    public MaterialToolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    public FrameLayout headerContainer;

    /**
     * Told only when collapsed actually changes, not on every offset callback.
     */
    @Nullable
    public OnCollapseChangeListener collapseChangeListener;
    public AppCompatActivity activity;
    @Nullable
    public FloatingActionButton fab;
    /**
     * The real title kept by changeToolbarTitle; onOffsetChanged shows it on collapse and a blank
     * placeholder while expanded.
     */
    public String toolbarTitle;

    /**
     * Pixel height from the theme's actionBarSize; stays 0 if the theme lacks it, which also makes
     * the toolbar 0 px tall.
     */
    public int actionBarHeight;
    public int statusBarHeight;
    /**
     * 0 means no height chosen yet: most setup methods only compute a default while it is 0, so an
     * earlier setHeight call wins. Reaches the layout through applyHeightAndMargins.
     */
    public int appBarHeight;

    /**
     * Read on every offset change, so the FAB is hidden or shown repeatedly while scrolling, not
     * just on transitions.
     */
    public Boolean hideFabOnCollapse = false;

    public boolean isModal = false;
    /**
     * Written only by onOffsetChanged and cleanupViews; every collapse-dependent color choice
     * below reads it.
     */
    public boolean collapsed = false;
    public boolean alwaysShowDefaultTitle = false;
    public boolean changeMenuItemColors = false;

    public boolean hasBackButton = true;
    public StyleType styleType = StyleType.REGULAR;
    /**
     * Menu tints applied by onOptionsMenuPrepared; the expanded one is used only for
     * COLLAPSING_HEADER while expanded.
     */
    public int menuItemColorExpanded = Color.WHITE;
    public int menuItemColorCollapsed = Color.BLACK;
    /**
     * Also used as the content scrim color, read when updateCollapsingScrim runs, so set it before
     * the setup call.
     */
    public int collapsedToolbarColor = Color.TRANSPARENT;
    public int expandedToolbarColor = Color.TRANSPARENT;

    public interface OnCollapseChangeListener {
        void onToolbarCollapseChanged(boolean collapsed);
    }

    /**
     * Each value selects one branch in every switch below; the two HIDE styles hide the bar
     * through a 0 or 1 px height.
     */
    public enum StyleType {
        HIDE, HIDE_WHITE_STATUS_BAR, REGULAR,
        COLLAPSING_HEADER, COLLAPSING_HEADER_DARK, COLLAPSING_HEADER_PLAN, COLLAPSING_HEADER_LIVE_SESSION,
        COLLAPSING_HEADER_LIGHT, COLLAPSING_HEADER_PROFILE
    }

    public SevenAppBarLayout(Context context) {
        this(context, null);
    }

    /**
     * Throws IllegalStateException unless the context is an AppCompatActivity, since the toolbar
     * is installed as that activity's support action bar.
     */
    public SevenAppBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    private void setupViews(){
        if (!(getContext() instanceof AppCompatActivity)) {
            throw new IllegalStateException("View can only be hosted by AppCompatActivity");
        }

        activity = (AppCompatActivity) getContext();
        // Clears any existing children so the bar holds only the hierarchy built below.
        removeAllViews();

        // Setup toolbar measurements
        TypedValue styledAttributes = new TypedValue();
        boolean found = getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, styledAttributes, true);

        // If the attribute is missing actionBarHeight keeps 0, and the scrim trigger and collapse
        // threshold shrink with it.
        if (found) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(styledAttributes.data,
                    getContext().getResources().getDisplayMetrics());
        }

        setFitsSystemWindows(AndroidUtils.canFullScreenBeUsed());

        // Setup toolbar layouts and params
        collapsingToolbar = new CollapsingToolbarLayout(getContext());
        LayoutParams collapsingToolbarLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Default scroll behaviour: the bar scrolls away with content and re-enters collapsed
        // first; some setups replace these flags.
        collapsingToolbarLayoutParams.setScrollFlags(LayoutParams.SCROLL_FLAG_SCROLL
                | LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                | LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
        collapsingToolbar.setLayoutParams(collapsingToolbarLayoutParams);
        collapsingToolbar.setTitleEnabled(false);

        headerContainer = new FrameLayout(getContext());
        CollapsingToolbarLayout.LayoutParams headerContainerParams = new CollapsingToolbarLayout.LayoutParams(
                CollapsingToolbarLayout.LayoutParams.MATCH_PARENT,
                CollapsingToolbarLayout.LayoutParams.MATCH_PARENT);
        // Parallax lets the header scroll slower than the content while the pinned toolbar stays
        // at the top.
        headerContainerParams.setCollapseMode(
                CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
        headerContainer.setLayoutParams(headerContainerParams);
        headerContainer.setFitsSystemWindows(AndroidUtils.canFullScreenBeUsed());
        headerContainer.setBackgroundColor(Color.TRANSPARENT);
        // Tagged so other views can find the header through findViewWithTag.
        headerContainer.setTag("overscrollView");

        toolbar = new MaterialToolbar(getContext());
        // Fixed to the action bar height and pinned, so it stays visible when the header collapses
        // behind it.
        CollapsingToolbarLayout.LayoutParams toolbarLayoutParams = new CollapsingToolbarLayout.LayoutParams(
                CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, actionBarHeight);
        toolbarLayoutParams.setCollapseMode(
                CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
        toolbar.setLayoutParams(toolbarLayoutParams);

        addView(collapsingToolbar);
        // Header is added before the toolbar so the toolbar draws above it.
        collapsingToolbar.addView(headerContainer);
        collapsingToolbar.addView(toolbar);

        // Makes getSupportActionBar non-null for the rest of the class; the navigation icon then
        // routes clicks through handleNavigationClick.
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::handleNavigationClick);

        statusBarHeight = AndroidUtils.getStatusBarHeight(getResources());
    }

    /*
     * Toolbar visibility setups
     */

    /** Hidden toolbar without white status bar color in M and further*/
    public void setupToolbarHidden() {
        // Set unconditionally, overriding any earlier setHeight, so the bar takes no height.
        appBarHeight = 0;
        setupForStyle(StyleType.HIDE);
    }

    /** Hidden toolbar with white status bar color in M and further */
    public void setupToolbarHiddenAndWhiteStatusBar() {
        // Because 1 is not 0, a later setupToolbarRegular or header setup keeps this 1 px height
        // instead of computing its default.
        appBarHeight = 1;
        setupForStyle(StyleType.HIDE_WHITE_STATUS_BAR);
    }

    /** Regular toolbar pinned to the top with optional back button */
    public void setupToolbarRegular(boolean hasBackButton) {
        this.hasBackButton = hasBackButton;

        // Default is the action bar plus status bar, e.g. 168 + 72 = 240 px; skipped when a height
        // was already set.
        if (appBarHeight == 0) {
            appBarHeight = actionBarHeight + statusBarHeight;
        }

        setupForStyle(StyleType.REGULAR);
    }

    /** Pinned toolbar without header */
    public void setupToolbarPinnedWithoutHeader() {
        if (appBarHeight == 0) {
            // Two pixels more than the regular height; the unelevated animator is only installed
            // when this default is taken.
            appBarHeight = actionBarHeight + statusBarHeight + 2;
            setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(),
                    R.animator.appbar_large_state_unelevated_animator));
        }

        // Forced off before setupForStyle so updateHomeButton hides the up arrow.
        hasBackButton = false;

        AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        // Exit-until-collapsed keeps the pinned toolbar on screen once the rest has scrolled away;
        // liftOnScroll is turned off so no elevation change follows scrolling.
        toolbarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        collapsingToolbar.setLayoutParams(toolbarLayoutParams);
        setLiftOnScroll(false);

        // The listener is added after setupForStyle because that method removes it.
        setupForStyle(StyleType.COLLAPSING_HEADER_PROFILE);
        addOnOffsetChangedListener(this);
    }

    public void setupToolbarWithHeader(View view) {
        setupToolbarWithHeader(view, StyleType.COLLAPSING_HEADER);
    }

    public void setupToolbarWithHeaderDark(View view) {
        setupToolbarWithHeader(view, StyleType.COLLAPSING_HEADER_DARK);
    }

    public void setupToolbarWithHeader(View view, StyleType headerStyle) {
        // Header height defaults to 220 dp for PLAN and 200 dp otherwise, converted by
        // getPxFromDp, plus the status bar height; PLAN alone also gets the unelevated animator.
        if (appBarHeight == 0) {
            if (headerStyle == StyleType.COLLAPSING_HEADER_PLAN) {
                appBarHeight = CommonUtils.getPxFromDp(getContext(), 220.0F) + statusBarHeight;
                setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(),
                        R.animator.appbar_large_state_unelevated_animator));
            } else {
                appBarHeight = CommonUtils.getPxFromDp(getContext(), 200.0F) + statusBarHeight;
            }
        }

        LayoutParams toolbarLayoutParams = (LayoutParams) collapsingToolbar.getLayoutParams();

        // PLAN gets no scroll flags, so the header stays fixed; LIVE_SESSION exits until
        // collapsed; other styles keep whatever flags the params already hold, initially those
        // from setupViews.
        if (headerStyle == StyleType.COLLAPSING_HEADER_PLAN) {
            toolbarLayoutParams.setScrollFlags(0);
        } else if (headerStyle == StyleType.COLLAPSING_HEADER_LIVE_SESSION) {
            toolbarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        }

        collapsingToolbar.setLayoutParams(toolbarLayoutParams);

        // Must run before addView: setupForStyle empties headerContainer, so adding the view first
        // would discard it.
        setupForStyle(headerStyle);
        headerContainer.addView(view);
        addOnOffsetChangedListener(this);
    }

    /**
     * Central re-styling pass that every setup method ends in. It resets the header and listener,
     * then applies each style aspect from the current collapsed, hasBackButton, isModal and color
     * fields; passing null keeps styleType for the home button colors.
     */
    private void setupForStyle(StyleType styleType) {
        this.styleType = styleType;

        headerContainer.removeAllViews();
        removeOnOffsetChangedListener(this);
        updateCollapsingScrim();
        // Requires the bar to already have CoordinatorLayout params, since applyHeightAndMargins
        // casts them.
        applyHeightAndMargins();
        updateHomeButton();
        setupHomeButtonColor(null);
        updateToolbarBackground();
        setupStatusBarColors();
        updateTitleAppearance();
        updateSystemUiFlags();
    }

    /**
     * Allow for correction of Toolbar for collapsing title
     */
    public void correctToolbarForCollapsingTitle(){
        // Deferred through the view's message queue so the title styling is reapplied after the
        // work currently running on the UI thread.
        post(this::updateTitleAppearance);
    }

    public final void handleNavigationClick(View v) {
        // Both the back arrow and the modal close icon end here.
        activity.onBackPressed();
    }

    public final void refreshToolbarStyle() {
        // Runs alone from the delayed post in onOffsetChanged; also lets callers apply changed
        // colors without a full setup.
        updateToolbarBackground();
        setupStatusBarColors();
    }

    // ATTRIBUTE SETTERS
    public void setOnCollapseChangeListener(OnCollapseChangeListener listener) {
        this.collapseChangeListener = listener;
    }

    public void setFab(FloatingActionButton fab) {
        this.fab = fab;
    }

    public void setAlwaysShowDefaultTitle(boolean alwaysShowDefaultTitle) {
        this.alwaysShowDefaultTitle = alwaysShowDefaultTitle;
    }

    public void setIsModal(boolean isModal) {
        this.isModal = isModal;
    }

    public void setHasBackButton(boolean hasBackButton){
        this.hasBackButton = hasBackButton;
    }

    public void setChangeMenuItemColors(boolean changeMenuItemColors) {
        this.changeMenuItemColors = changeMenuItemColors;
    }

    public void setCollapsedToolbarColor(@ColorInt int color) {
        this.collapsedToolbarColor = color;
    }

    public void setExpandedToolbarColor(int color) {
        this.expandedToolbarColor = color;
    }

    public void setMenuItemColorExpanded(int menuItemColorExpanded) {
        this.menuItemColorExpanded = menuItemColorExpanded;
    }

    public void setMenuItemColorCollapsed(int menuItemColorCollapsed) {
        this.menuItemColorCollapsed = menuItemColorCollapsed;
    }

    public boolean getChangeMenuItemColors() {
        return changeMenuItemColors;
    }


    // MANAGE SHOW/HIDE FAB ON COLLAPSE

    public void setHideFabOnCollapse(Boolean hideFabOnCollapse) {
        this.hideFabOnCollapse = hideFabOnCollapse;
    }

    // MANAGE HEIGHT CHANGES
    public void setHeight(int toolbarHeight) {
        setHeight(toolbarHeight, false);
    }

    /**
     * Only stores the value; it reaches the layout at the next setup call, and since setups skip
     * their defaults when it is non-zero, call this first. E.g. setHeight(168, true) with a 72 px
     * status bar stores 240.
     */
    public void setHeight(int toolbarHeight, boolean includeStatusBarHeight) {
        this.appBarHeight = toolbarHeight + (includeStatusBarHeight ? statusBarHeight : 0);
    }

    public final void applyHeightAndMargins() {
        // Force set parent container params
        CoordinatorLayout.LayoutParams containerLayoutParams = (CoordinatorLayout.LayoutParams) getLayoutParams();
        containerLayoutParams.height = appBarHeight;
        setLayoutParams(containerLayoutParams);

        // Reset the margins of the collapsing toolbar
        AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        // Margins are zeroed on every style pass so none carry over from an earlier style.
        toolbarLayoutParams.setMargins(0, 0, 0, 0);
        collapsingToolbar.setLayoutParams(toolbarLayoutParams);
    }

    // MANAGE TOOLBAR BACKGROUND, HOME ARROW CONFIGURATION AND TITLE
    public void changeToolbarTitle(String title) {
        // The real title is kept even when a placeholder is shown, so onOffsetChanged can restore
        // it on collapse.
        this.toolbarTitle = title;
        if (isCollapsingStyle() && !collapsed) {
            // Expanded collapsing styles show a blank placeholder until onOffsetChanged reports a
            // collapse.
            title = " ";
        }

        // This class always disables the collapsing title, so the toolbar branch runs unless a
        // caller enables it through the public collapsingToolbar field.
        if (collapsingToolbar.isTitleEnabled() && !alwaysShowDefaultTitle) {
            collapsingToolbar.setTitle(title);
        } else {
            toolbar.setTitle(title);
        }
    }

    public void changeToolbarTitle(@StringRes int title) {
        changeToolbarTitle(getContext().getString(title));
    }

    public final void updateToolbarBackground() {
        // Header styles switch between the collapsed and expanded colors; PLAN stays transparent;
        // the rest always use the collapsed color.
        switch (styleType) {
            case COLLAPSING_HEADER:
            case COLLAPSING_HEADER_LIVE_SESSION:
                toolbar.setBackgroundColor(collapsed ? collapsedToolbarColor : expandedToolbarColor);
                break;
            case COLLAPSING_HEADER_PLAN:
                toolbar.setBackgroundColor(Color.TRANSPARENT);
                break;
            case COLLAPSING_HEADER_PROFILE:
            case REGULAR:
            case HIDE_WHITE_STATUS_BAR:
            case HIDE:
                toolbar.setBackgroundColor(collapsedToolbarColor);
                break;
            case COLLAPSING_HEADER_DARK:
            case COLLAPSING_HEADER_LIGHT:
                toolbar.setBackgroundColor(collapsed ? collapsedToolbarColor : expandedToolbarColor);
                break;
        }
    }

    public final void updateHomeButton() {
        // Both calls rely on the support action bar installed in setupViews.
        getSupportActionBar().setDisplayHomeAsUpEnabled(hasBackButton);
        getSupportActionBar().setHomeButtonEnabled(hasBackButton);
    }

    /**
     * @param specificStyleType can be used to override the default style type assigned when configuring the toolbar.
     */
    public void setupHomeButtonColor(@Nullable StyleType specificStyleType) {
        // A non-null argument overwrites styleType for good, so later style passes and offset
        // changes use it too.
        if(specificStyleType != null){
            styleType = specificStyleType;
        }

        // With no back button nothing here runs, so the title color is also left unchanged.
        if (hasBackButton) {
            switch (styleType) {
                case COLLAPSING_HEADER:
                case COLLAPSING_HEADER_LIVE_SESSION:
                    toolbar.setTitleTextColor(collapsed ? Color.BLACK : Color.WHITE);
                    // Expanded uses white circled icons over the header, collapsed uses plain
                    // black icons; isModal swaps the arrow for a close icon.
                    getSupportActionBar().setHomeAsUpIndicator(collapsed ? 
                            (isModal ? R.drawable.ic_close_black : R.drawable.ic_arrow_back_black) :
                            (isModal ? R.drawable.circle_exit_modal_white : R.drawable.circle_arrow_back_white));
                    break;
                case COLLAPSING_HEADER_PLAN:
                    toolbar.setTitleTextColor(Color.WHITE);
                    getSupportActionBar().setHomeAsUpIndicator(isModal ? R.drawable.ic_close_white : R.drawable.ic_arrow_back_white);
                    break;
                case REGULAR:
                case HIDE_WHITE_STATUS_BAR:
                case HIDE:
                    toolbar.setTitleTextColor(Color.BLACK);
                    getSupportActionBar().setHomeAsUpIndicator(isModal ? R.drawable.ic_close_black : R.drawable.ic_arrow_back_black);
                    break;
                // DARK keeps the white circled icons in both states with a black title.
                case COLLAPSING_HEADER_DARK:
                    toolbar.setTitleTextColor(Color.BLACK);
                    getSupportActionBar().setHomeAsUpIndicator(isModal ? R.drawable.circle_exit_modal_white : R.drawable.circle_arrow_back_white);
                    break;
                case COLLAPSING_HEADER_LIGHT:
                case COLLAPSING_HEADER_PROFILE:
                    toolbar.setTitleTextColor(collapsed ? Color.BLACK : Color.WHITE);
                    getSupportActionBar().setHomeAsUpIndicator(isModal ? R.drawable.ic_close_black : R.drawable.ic_arrow_back_black);
                    break;
            }
        }
    }

    /**
     * Collapsing styles show a white status bar scrim and a content scrim of
     * collapsedToolbarColor, animated over 75 ms.
     */
    public final void updateCollapsingScrim() {
        switch (styleType) {
            case COLLAPSING_HEADER:
            case COLLAPSING_HEADER_LIVE_SESSION:
            case COLLAPSING_HEADER_PLAN:
            case COLLAPSING_HEADER_PROFILE:
            case COLLAPSING_HEADER_LIGHT:
            case COLLAPSING_HEADER_DARK:
                collapsingToolbar.setStatusBarScrimColor(Color.WHITE);
                collapsingToolbar.setContentScrimColor(collapsedToolbarColor);
                // Trigger is one pixel above toolbar plus status bar, e.g. 168 + 72 + 1 = 241 px
                // of visible height.
                collapsingToolbar.setScrimVisibleHeightTrigger(actionBarHeight + statusBarHeight + 1);
                collapsingToolbar.setScrimAnimationDuration(75);
                collapsingToolbar.setScrimsShown(true, true);
                break;
            case REGULAR:
            case HIDE_WHITE_STATUS_BAR:
            case HIDE:
                // Non-header styles hide both scrims.
                collapsingToolbar.setScrimsShown(false);
                break;
        }
    }

    /**
     * Every branch ends with the collapsing title disabled, so these appearances only matter if a
     * caller later enables it; the toolbar's own title is what normally shows.
     */
    public final void updateTitleAppearance() {
        switch (styleType) {
            case HIDE:
            case HIDE_WHITE_STATUS_BAR:
            case REGULAR:
            case COLLAPSING_HEADER_PROFILE:
            case COLLAPSING_HEADER_PLAN:
                collapsingToolbar.setExpandedTitleTextAppearance(R.style.TextAppearance_Seven_Headline5);
                collapsingToolbar.setCollapsedTitleTextAppearance(R.style.TextAppearance_Seven_Headline5);
                collapsingToolbar.setCollapsedTitleGravity(Gravity.START);
                collapsingToolbar.setTitleEnabled(false);
                break;
            case COLLAPSING_HEADER:
            case COLLAPSING_HEADER_LIVE_SESSION:
            case COLLAPSING_HEADER_LIGHT:
            case COLLAPSING_HEADER_DARK:
                collapsingToolbar.setExpandedTitleTextAppearance(R.style.TextAppearance_Seven_Headline6);
                collapsingToolbar.setExpandedTitleTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                collapsingToolbar.setExpandedTitleGravity(Gravity.BOTTOM | Gravity.CENTER);
                // A bottom margin of the spacing_xs dimension keeps the centred expanded title off
                // the bottom edge.
                collapsingToolbar.setExpandedTitleMargin(0, 0, 0, 
                        collapsingToolbar.getContext().getResources()
                                .getDimensionPixelSize(R.dimen.spacing_xs));
                
                collapsingToolbar.setCollapsedTitleTextAppearance(R.style.TextAppearance_Seven_Headline6);
                collapsingToolbar.setCollapsedTitleGravity(Gravity.START);
                collapsingToolbar.setTitleEnabled(false);
                break;
        }
    }

    public void setNavigationIcon(Drawable navigationIcon) {
        toolbar.setNavigationIcon(navigationIcon);
    }

    public void setupStatusBarColors() {
        // Below API 23 the status bar icon tint cannot be changed, so the bar is always black
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            activity.getWindow().setStatusBarColor(Color.BLACK);
        } else {
            switch (styleType) {
                case COLLAPSING_HEADER:
                case COLLAPSING_HEADER_LIVE_SESSION:
                case COLLAPSING_HEADER_DARK:
                case COLLAPSING_HEADER_LIGHT:
                    // Expanded collapsing headers draw under a transparent status bar; collapsed
                    // ones take the toolbar color.
                    activity.getWindow().setStatusBarColor(collapsed ? collapsedToolbarColor : Color.TRANSPARENT);
                    break;
                case COLLAPSING_HEADER_PLAN:
                    activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
                    break;
                case COLLAPSING_HEADER_PROFILE:
                case REGULAR:
                    activity.getWindow().setStatusBarColor(collapsedToolbarColor);
                    break;
                // HIDE styles leave the window's status bar color as it is; updateSystemUiFlags
                // still sets the icon tint.
                case HIDE_WHITE_STATUS_BAR:
                    break;
                case HIDE:
                    break;
            }
        }
    }

    public final void updateSystemUiFlags() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, matching the guard in
        // setupStatusBarColors.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;

        // Starts from the current flags so bits set elsewhere survive.
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();

        flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Every style lays content out under the status bar; the status bar colors decide what
        // shows there.
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        // The light flag requests dark status bar icons; each style sets or clears it, and
        // COLLAPSING_HEADER and LIVE_SESSION switch with collapsed.
        switch (styleType) {
            case HIDE:
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                break;
            case HIDE_WHITE_STATUS_BAR:
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                break;
            case REGULAR:
            case COLLAPSING_HEADER_PROFILE:
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                break;
            case COLLAPSING_HEADER:
            case COLLAPSING_HEADER_LIVE_SESSION:
                if (collapsed) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                break;
            case COLLAPSING_HEADER_PLAN:
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                break;
            case COLLAPSING_HEADER_DARK:
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                break;
            case COLLAPSING_HEADER_LIGHT:
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                break;
        }

        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public StyleType getStyleType() {
        return styleType;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    private @NonNull ActionBar getSupportActionBar() {
        // Non-null only because setupViews installed the toolbar as support action bar.
        return activity.getSupportActionBar();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean collapsedPrevious = collapsed;

        if (styleType == StyleType.COLLAPSING_HEADER_LIVE_SESSION || styleType == StyleType.COLLAPSING_HEADER_PROFILE) {
            // LIVE_SESSION and PROFILE count as collapsed only when fully collapsed: with range
            // 500, |offset| 500 gives 0 > -1.
            collapsed = Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() > -1;
        } else {
            // Other styles collapse one action bar height early: with range 500 and
            // actionBarHeight 168, |offset| 332 gives -168 > -169, so collapsed; 331 does not.
            collapsed = Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() > -actionBarHeight - 1;
        }

        // Runs on every callback, not just transitions, when a FAB was set and hiding is enabled.
        if (fab != null && hideFabOnCollapse) {
            if (collapsed) {
                fab.hide();
            } else {
                fab.show();
            }
        }

        // Everything below runs once per state change, not for each scrolled pixel.
        if (collapsedPrevious != collapsed) {
            // Change the toolbar title
            if (isCollapsingStyle() && !alwaysShowDefaultTitle) {
                // Swaps between the stored toolbarTitle and a blank placeholder.
                if (collapsingToolbar.isTitleEnabled()) {
                    collapsingToolbar.setTitle(collapsed ? toolbarTitle : " ");
                } else {
                    toolbar.setTitle(collapsed ? toolbarTitle : " ");
                }
            }

            // Notify collapse change
            if (collapseChangeListener != null) {
                collapseChangeListener.onToolbarCollapseChanged(collapsed);
            }

            // Configure status bar
            updateSystemUiFlags();

            // Update home button and title colors
            setupHomeButtonColor(null);

            // On collapse, background and status bar colors wait 75 ms, the scrim animation
            // duration, on the main looper; on expand they change at once.
            if (collapsed) {
                // Refresh the toolbar background and status bar colors after a short delay
                new Handler(Looper.getMainLooper()).postDelayed(
                        this::refreshToolbarStyle,
                        75);
            } else {
                updateToolbarBackground();
                setupStatusBarColors();
            }
        }
    }

    /**
     * Only these three styles hide the title while expanded; DARK, PLAN and PROFILE keep it.
     */
    public final boolean isCollapsingStyle() {
        return styleType == StyleType.COLLAPSING_HEADER ||
                styleType == StyleType.COLLAPSING_HEADER_LIGHT ||
                styleType == StyleType.COLLAPSING_HEADER_LIVE_SESSION;
    }

    public @Nullable View getHeaderView() {
        // Returns null when no header was added, e.g. for non-header styles or after cleanupViews.
        return headerContainer.getChildAt(0);
    }

    /**
     * Does nothing unless changeMenuItemColors is set; the host must call it when the menu is
     * prepared, as collapse changes do not recolor the menu here.
     */
    public void onOptionsMenuPrepared(Menu menu) {
        if (getChangeMenuItemColors()) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);
                if (menuItem != null) {
                    int color;
                    // Expanded color only for COLLAPSING_HEADER while expanded; every other style
                    // and state uses the collapsed color.
                    if (!isCollapsed() && getStyleType() == StyleType.COLLAPSING_HEADER) {
                        color = menuItemColorExpanded;
                    } else {
                        color = menuItemColorCollapsed;
                    }

                    Drawable drawable = menuItem.getIcon();
                    if (drawable != null) {
                        // SRC_ATOP replaces the icon's colors while keeping its alpha shape.
                        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    }

                    // Titles get a full-length color span; items without text are left alone.
                    if (menuItem.getTitle() != null && !menuItem.getTitle().toString().isEmpty()) {
                        SpannableString menuTitle = new SpannableString(menuItem.getTitle().toString());
                        menuTitle.setSpan(new ForegroundColorSpan(color), 0, menuTitle.length(), 0);

                        menuItem.setTitle(menuTitle);
                    }
                }
            }
        }
    }

    public void sevenAppBarScrollDisable() {
        LayoutParams params = (LayoutParams) collapsingToolbar.getLayoutParams();
        // Clears every scroll flag on the current params object, the same value PLAN headers use
        // to stay fixed.
        params.setScrollFlags(0);
    }

    public void cleanupViews() {
        // Tears down the whole hierarchy; the toolbar fields still point at the removed views
        // afterwards.
        removeOnOffsetChangedListener(this);
        // Reset so the next offset callback compares against the expanded state.
        collapsed = false;
        headerContainer.removeAllViews();
        collapsingToolbar.removeAllViews();
        removeAllViews();
    }
}
