/*
 * An app bar that builds its own collapsing toolbar, header container and toolbar in the
 * constructor, hands the toolbar to the host activity as its support action bar, and then restyles
 * itself through one of the setupToolbar entry points. Each entry point sets layoutHeight and
 * scroll flags, then setupForStyle applies scrim, height, home icon, colors, title appearance and
 * system UI flags for the chosen StyleType. Collapsing entry points register this view as its own
 * offset listener; onOffsetChanged recomputes collapsed and reapplies title, icons and colors when
 * that flag flips. Public fields and setters only take effect at the next setup or update call, so
 * they must be set before the setup method.
 */
package com.zenveria.seven.ui.customview.common;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
 * Implements the offset listener itself so that setupForStyle can remove it and the collapsing
 * entry points can add it back.
 */
public class SevenAppBarLayout extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Each value picks a branch in the update switches; isCollapsingStyle counts only three of
     * them as collapsing, so the DARK, PLAN and PROFILE variants never have their titles blanked
     * while expanded.
     */
    public enum StyleType {
        HIDE,
        HIDE_WHITE_STATUS_BAR,
        REGULAR,
        COLLAPSING_HEADER,
        COLLAPSING_HEADER_DARK,
        COLLAPSING_HEADER_PLAN,
        COLLAPSING_HEADER_LIVE_SESSION,
        COLLAPSING_HEADER_LIGHT,
        COLLAPSING_HEADER_PROFILE
    }

    /**
     * Called only when the collapsed flag actually flips, not on every scroll offset.
     */
    public interface OnCollapseChangeListener {
        void onToolbarCollapseChanged(boolean collapsed);
    }

    public Boolean hideFabOnCollapse = false;
    /**
     * Optional; when set and hideFabOnCollapse is true, it is hidden or shown on every offset
     * callback.
     */
    public FloatingActionButton fab;
    /**
     * Written only by onOffsetChanged and reset by cleanupViews; it starts false, so collapsing
     * styles first get their expanded colors and icons.
     */
    public boolean collapsed = false;
    public int statusBarHeight;
    public FrameLayout headerContainer;
    public CollapsingToolbarLayout collapsingToolbar;
    public MaterialToolbar toolbar;
    /**
     * Stays 0 if the theme does not resolve actionBarSize, which then also gives the toolbar a
     * height of 0.
     */
    public int actionBarSize;
    /**
     * 0 means hidden and 1 means a 1px bar; applyLayoutParams turns any value above 2 into
     * WRAP_CONTENT, so it acts as a mode rather than a pixel height there.
     */
    public int layoutHeight;
    /**
     * Keeps the real title even while a blank is being shown, so onOffsetChanged can restore it on
     * collapse.
     */
    public String title;
    public StyleType styleType = StyleType.REGULAR;
    public boolean hasBackButton = true;
    /**
     * When true, the back arrow is replaced by a close icon in setupHomeButtonColor.
     */
    public boolean isModal = false;
    /**
     * When true, titles always go to the toolbar and onOffsetChanged no longer swaps them with a
     * blank.
     */
    public boolean alwaysShowDefaultTitle = false;
    public AppCompatActivity activity;
    /**
     * Only read by onOptionsMenuPrepared, which does nothing while this is false.
     */
    public boolean changeMenuItemColors = false;
    public int menuItemColorExpanded = Color.WHITE;
    public int menuItemColorCollapsed = Color.BLACK;


    public void setAlwaysShowDefaultTitle(boolean alwaysShowDefaultTitle) {
        this.alwaysShowDefaultTitle = alwaysShowDefaultTitle;
    }

    public OnCollapseChangeListener collapseChangeListener;

    public SevenAppBarLayout(Context context) {
        this(context, null);
    }

    /**
     * XML inflation takes this path too, so child views and the support action bar exist as soon
     * as the view is constructed.
     */
    public SevenAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupViews();
    }

    /**
     * Throws when the context is not itself an AppCompatActivity, so a wrapped context also fails
     * here.
     */
    private void setupViews() {
        if (getContext() instanceof AppCompatActivity) {
            activity = (AppCompatActivity) getContext();
        } else {
            throw new IllegalStateException("View can only be hosted by AppCompatActivity");
        }

        // Drops any children given in XML; this view always holds exactly the collapsing toolbar
        // it builds.
        removeAllViews();

        TypedValue tv = new TypedValue();
        // Converts the theme's complex dimension to pixels for the current display.
        if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, getContext().getResources().getDisplayMetrics());
        }

        setFitsSystemWindows(AndroidUtils.canFullScreenBeUsed());

        collapsingToolbar = new CollapsingToolbarLayout(getContext());
        AppBarLayout.LayoutParams collapsingToolbarParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Default scroll behaviour until an entry point overrides the flags: scrolls away and
        // returns collapsed when scrolling back.
        collapsingToolbarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
        collapsingToolbar.setLayoutParams(collapsingToolbarParams);
        collapsingToolbar.setTitleEnabled(false);


        headerContainer = new FrameLayout(getContext());
        CollapsingToolbarLayout.LayoutParams headerContainerParams = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        headerContainerParams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
        headerContainer.setLayoutParams(headerContainerParams);
        headerContainer.setFitsSystemWindows(AndroidUtils.canFullScreenBeUsed());
        headerContainer.setBackgroundColor(Color.TRANSPARENT);
        // Tagged so it can be found with findViewWithTag.
        headerContainer.setTag("overscrollView");

        toolbar = new MaterialToolbar(getContext());
        CollapsingToolbarLayout.LayoutParams toolbarParams = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionBarSize);
        toolbarParams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
        toolbar.setLayoutParams(toolbarParams);

        addView(collapsingToolbar);
        // The header is added before the toolbar, so the pinned toolbar is drawn on top of the
        // parallax header.
        collapsingToolbar.addView(headerContainer);
        collapsingToolbar.addView(toolbar);

        // getSupportActionBar relies on this call; without it the action bar calls would hit null.
        activity.setSupportActionBar(toolbar);

        // Navigation taps delegate to the activity's back handling, whether the icon is an arrow
        // or the modal close icon.
        toolbar.setNavigationOnClickListener(this::handleNavigationClick);

        // Read after the views are built; used by the scrim trigger and by the default heights of
        // the entry points.
        statusBarHeight = AndroidUtils.getStatusBarHeight(getResources());

    }

    private void handleNavigationClick(View view) {
        activity.onBackPressed();
    }

    @NonNull
    private ActionBar getSupportActionBar() {
        return activity.getSupportActionBar();
    }

    /**
     * The header is cleared first, so setupToolbarWithHeader must add its header only after this
     * call; the listener is removed so non-collapsing styles stop reacting, and collapsing entry
     * points add it back afterwards.
     */
    private void setupForStyle(StyleType styleType) {
        this.styleType = styleType;

        headerContainer.removeAllViews();
        removeOnOffsetChangedListener(this);
        updateCollapsingScrim();
        applyLayoutParams();
        updateHomeButton();
        setupHomeButtonColor(null);
        updateToolbarColor();
        setupStatusBarColors();
        updateTitleAppearance();
        updateSystemUiFlags();
    }

    /**
     * Run 75 ms after a collapse, from onOffsetChanged.
     */
    public final void refreshStatusBar() {
        updateToolbarColor();
        setupStatusBarColors();
    }

    /**
     * The cast requires this view to be a direct child of a CoordinatorLayout. Example:
     * setupToolbarRegular with actionBarSize 147 and status bar 63 gives layoutHeight 210, which
     * becomes WRAP_CONTENT; setupToolbarHidden gives 0, a bar of 0px.
     */
    public final void applyLayoutParams() {
        CoordinatorLayout.LayoutParams coParams = ((CoordinatorLayout.LayoutParams) getLayoutParams());
        if (layoutHeight > 2) {
            // Wrap
            coParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        else {
            // 0 = hidden; 1 = hidden with white status bar
            coParams.height = layoutHeight;
        }
        setLayoutParams(coParams);

        // Resets the collapsing toolbar's margins to zero on every restyle.
        AppBarLayout.LayoutParams abParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        abParams.setMargins(0, 0, 0, 0);
        collapsingToolbar.setLayoutParams(abParams);
    }

    /**
     * Collapsing styles switch between the expanded and collapsed colors as collapsed changes;
     * both colors default to transparent, and PLAN always stays transparent.
     */
    public final void updateToolbarColor() {
        switch (styleType) {
            case HIDE:
            case HIDE_WHITE_STATUS_BAR:
            case REGULAR:
            case COLLAPSING_HEADER_PROFILE:
                toolbar.setBackgroundColor(collapsedToolbarColor);
                break;

            case COLLAPSING_HEADER_DARK:
            case COLLAPSING_HEADER_LIGHT:
            case COLLAPSING_HEADER:
            case COLLAPSING_HEADER_LIVE_SESSION:
                toolbar.setBackgroundColor(collapsed ? collapsedToolbarColor : expandedToolbarColor);
                break;

            case COLLAPSING_HEADER_PLAN:
                toolbar.setBackgroundColor(Color.TRANSPARENT);
                break;
        }
    }

    /**
     * Both calls go through the support action bar set in setupViews.
     */
    public final void updateHomeButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(hasBackButton);
        getSupportActionBar().setHomeButtonEnabled(hasBackButton);
    }

    /**
     * The trigger is toolbar plus status bar height plus 1 (e.g. 147 + 63 + 1 = 211), so the
     * scrims appear once the visible height shrinks to about the pinned toolbar and status bar.
     * The 75 ms animation matches the delay used in onOffsetChanged.
     */
    public final void updateCollapsingScrim() {
        switch (styleType) {
            case HIDE:
            case HIDE_WHITE_STATUS_BAR:
            case REGULAR:
                collapsingToolbar.setScrimsShown(false);
                break;

            case COLLAPSING_HEADER_LIGHT:
            case COLLAPSING_HEADER_PROFILE:
            case COLLAPSING_HEADER_DARK:
            case COLLAPSING_HEADER:
            case COLLAPSING_HEADER_LIVE_SESSION:
            case COLLAPSING_HEADER_PLAN:
                collapsingToolbar.setStatusBarScrimColor(Color.WHITE);
                collapsingToolbar.setContentScrimColor(collapsedToolbarColor);
                collapsingToolbar.setScrimVisibleHeightTrigger(actionBarSize + statusBarHeight + 1);
                collapsingToolbar.setScrimAnimationDuration(75);
                collapsingToolbar.setScrimsShown(true, true);
                break;
        }
    }

    /**
     * Every branch ends with the collapsing title disabled, so changeToolbarTitle normally writes
     * to the toolbar; the centered bold expanded style for collapsing headers only shows if the
     * title is enabled again later.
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

            case COLLAPSING_HEADER_DARK:
            case COLLAPSING_HEADER_LIGHT:
            case COLLAPSING_HEADER:
            case COLLAPSING_HEADER_LIVE_SESSION:
                collapsingToolbar.setExpandedTitleTextAppearance(R.style.TextAppearance_Seven_Headline6);
                collapsingToolbar.setExpandedTitleTypeface(Typeface.create("sans-serif",Typeface.BOLD));
                collapsingToolbar.setExpandedTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                collapsingToolbar.setExpandedTitleMargin(0, 0, 0, collapsingToolbar.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_xs));
                collapsingToolbar.setCollapsedTitleTextAppearance(R.style.TextAppearance_Seven_Headline6);
                collapsingToolbar.setCollapsedTitleGravity(Gravity.START);
                collapsingToolbar.setTitleEnabled(false);
                break;
        }
    }

    /**
     * Returns early below API 23, where the light status bar flag does not exist. Existing flags
     * are kept and layout stable and fullscreen are added so content draws behind the status bar.
     */
    public final void updateSystemUiFlags() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;

        int newUiOptions = activity.getWindow().getDecorView().getSystemUiVisibility();

        newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        // The light status bar flag gives dark icons: COLLAPSING_HEADER and LIVE_SESSION use light
        // icons over the header and dark ones once collapsed; HIDE_WHITE_STATUS_BAR and PLAN
        // always clear the flag.
        switch (styleType) {
            case HIDE:
            case REGULAR:
            case COLLAPSING_HEADER_LIGHT:
            case COLLAPSING_HEADER_PROFILE:
                newUiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                break;

            case COLLAPSING_HEADER_DARK:
                newUiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                break;

            case COLLAPSING_HEADER:
            case COLLAPSING_HEADER_LIVE_SESSION:
                if (collapsed) {
                    newUiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    newUiOptions &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                break;

            case HIDE_WHITE_STATUS_BAR:
            case COLLAPSING_HEADER_PLAN:
                newUiOptions &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                break;
        }

        activity.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Decides whether titles are blanked while expanded, both here in changeToolbarTitle and in
     * onOffsetChanged.
     */
    public final boolean isCollapsingStyle() {
        return (styleType == StyleType.COLLAPSING_HEADER ||
                styleType == StyleType.COLLAPSING_HEADER_LIGHT ||
                styleType == StyleType.COLLAPSING_HEADER_LIVE_SESSION);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Utils
    ///////////////////////////////////////////////////////////////////////////

    public void changeToolbarTitle(@StringRes int titleId) {
        changeToolbarTitle(getContext().getString(titleId));
    }

    /**
     * The parameter shadows the field: the field keeps the real text while the local becomes a
     * single space for an expanded collapsing style. Example: COLLAPSING_HEADER expanded, "Plans"
     * is stored but " " is shown until onOffsetChanged collapses the bar and sets "Plans".
     */
    public void changeToolbarTitle(String title) {
        this.title = title;
        if (isCollapsingStyle() && !collapsed) {
            title = " ";
        }

        if (collapsingToolbar.isTitleEnabled() && !alwaysShowDefaultTitle) {
            collapsingToolbar.setTitle(title);
        } else {
            toolbar.setTitle(title);
        }
    }

    /**
     * The fields keep pointing at the detached toolbar and containers, so later setup calls
     * restyle views no longer inside this layout.
     */
    public void cleanupViews() {
        removeOnOffsetChangedListener(this);
        collapsed = false;
        headerContainer.removeAllViews();
        collapsingToolbar.removeAllViews();
        removeAllViews();
    }

    /**
     * Posted so the title appearance is reapplied after the current message, such as a pending
     * layout pass.
     */
    public void correctToolbarForCollapsingTitle() {
        post(this::updateTitleAppearance);
    }

    /**
     * Replaces the params outright, so any margins or other settings on the old params are
     * dropped, unlike sevenAppBarScrollDisable.
     */
    public void disableScroll() {
        AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setScrollFlags(0);
        collapsingToolbar.setLayoutParams(layoutParams);
    }

    public boolean getChangeMenuItemColors() {
        return changeMenuItemColors;
    }

    /**
     * Returns null when no header has been added.
     */
    @Nullable
    public View getHeaderView() {
        return headerContainer.getChildAt(0);
    }

    public StyleType getStyleType() {
        return styleType;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean oldCollapsed = collapsed;
        if (styleType == StyleType.COLLAPSING_HEADER_LIVE_SESSION || styleType == StyleType.COLLAPSING_HEADER_PROFILE) {
            collapsed = (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange()) > -1;
        }
        else {
            collapsed = (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange()) > -actionBarSize - 1;
        }

        // hide the fab while collapsed, if enabled
        if (fab != null && hideFabOnCollapse) {
            if (collapsed) {
                fab.hide();
            } else {
                fab.show();
            }
        }

        // refresh toolbar title and color
        if (oldCollapsed != collapsed) {
            if (isCollapsingStyle()) {
                // The title swap targets the same view changeToolbarTitle writes to, so the stored
                // title and the shown blank stay in step.
                if (!alwaysShowDefaultTitle) {
                    if (collapsingToolbar.isTitleEnabled()) {
                        collapsingToolbar.setTitle(collapsed ? title : " ");
                    } else {
                        toolbar.setTitle(collapsed ? title : " ");
                    }
                }
            }
            if (collapseChangeListener != null) {
                collapseChangeListener.onToolbarCollapseChanged(collapsed);
            }

            updateSystemUiFlags();
            setupHomeButtonColor(null);

            // Collapsing defers the toolbar and status bar colors by the same 75 ms as the scrim
            // animation; expanding applies them at once.
            if (collapsed) {
                // update status bar colors after a short delay
                new Handler(Looper.getMainLooper()).postDelayed(this::refreshStatusBar, 75);
            }
            else {
                updateToolbarColor();
                setupStatusBarColors();
            }
        }
    }

    /**
     * Expanded colors apply only to COLLAPSING_HEADER while not collapsed; every other style and
     * state uses the collapsed color. Icons are tinted with SRC_ATOP and non-empty titles are
     * rewrapped in a full-length foreground color span.
     */
    public void onOptionsMenuPrepared(Menu menu) {
        if (getChangeMenuItemColors()) {
            int mColor;
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);

                if (item != null) {
                    if (isCollapsed() || getStyleType() != StyleType.COLLAPSING_HEADER) {
                        mColor = menuItemColorCollapsed;
                    } else {
                        mColor = menuItemColorExpanded;
                    }

                    Drawable iconDrawable = item.getIcon();
                    if (iconDrawable != null) {
                        iconDrawable.setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);
                    }

                    if (item.getTitle() != null && !item.getTitle().toString().isEmpty()) {
                        Spannable title = new SpannableString(item.getTitle().toString());
                        title.setSpan(new ForegroundColorSpan(mColor), 0, title.length(), 0);
                        item.setTitle(title);
                    }
                }
            }
        }
    }

    public void setChangeMenuItemColors(boolean changeMenuItemColors) {
        this.changeMenuItemColors = changeMenuItemColors;
    }
    
    /**
     * Must be called before a setup method, because they only compute a default height while
     * layoutHeight is 0.
     */
    public void setHeight(int height) {
        setHeight(height, false);
    }
    
    /**
     * Example: setHeight(100, true) with a 63px status bar stores 163, which applyLayoutParams
     * treats as WRAP_CONTENT.
     */
    public void setHeight(int height, boolean addStatusBarHeight) {
        layoutHeight = height + (addStatusBarHeight ? statusBarHeight : 0);
    }

    public void setFab(FloatingActionButton fab) {
        this.fab = fab;
    }

    public void setHasBackButton(boolean hasBackButton) {
        this.hasBackButton = hasBackButton;
    }

    public void setHideFabOnCollapse(Boolean hideFabOnCollapse) {
        this.hideFabOnCollapse = hideFabOnCollapse;
    }

    public void setIsModal(boolean isModal) {
        this.isModal = isModal;
    }

    public void setMenuItemColorCollapsed(int menuItemColorCollapsed) {
        this.menuItemColorCollapsed = menuItemColorCollapsed;
    }

    public void setMenuItemColorExpanded(int menuItemColorExpanded) {
        this.menuItemColorExpanded = menuItemColorExpanded;
    }

    public void setNavigationIcon(Drawable icon) {
        toolbar.setNavigationIcon(icon);
    }

    public void setOnCollapseChangeListener(OnCollapseChangeListener onCollapseChangeListener) {
        this.collapseChangeListener = onCollapseChangeListener;
    }

    /**
     * A non-null style overwrites styleType without rerunning the other updates. Nothing happens
     * when hasBackButton is false, so title color and icon are then left as they were.
     */
    public void setupHomeButtonColor(@Nullable StyleType newStyleType) {
        if (newStyleType != null) {
            styleType = newStyleType;
        }
        
        if (hasBackButton) {
            int normalBackIcon = R.drawable.ic_arrow_back_black;
            int lightBackIcon = R.drawable.ic_arrow_back_white;
            int normalTitle = Color.BLACK;
            int lightTitle = Color.WHITE;

            // Dark arrows and black titles go on light backgrounds; COLLAPSING_HEADER and
            // LIVE_SESSION switch between white and dark with collapsed, and isModal swaps each
            // arrow for the close icon of the same shade.
            switch (styleType) {
                case HIDE:
                case HIDE_WHITE_STATUS_BAR:
                case REGULAR:
                    toolbar.setTitleTextColor(normalTitle);
                    getSupportActionBar().setHomeAsUpIndicator(isModal ? R.drawable.ic_close_black : normalBackIcon);
                    break;

                case COLLAPSING_HEADER_LIGHT:
                case COLLAPSING_HEADER_PROFILE:
                    toolbar.setTitleTextColor(collapsed ? normalTitle : lightTitle);
                    getSupportActionBar().setHomeAsUpIndicator(isModal ? R.drawable.ic_close_black : normalBackIcon);
                    break;

                case COLLAPSING_HEADER_DARK:
                    toolbar.setTitleTextColor(normalTitle);
                    getSupportActionBar().setHomeAsUpIndicator(isModal ? R.drawable.ic_close_white : lightBackIcon);
                    break;

                case COLLAPSING_HEADER:
                case COLLAPSING_HEADER_LIVE_SESSION:
                    toolbar.setTitleTextColor(collapsed ? normalTitle : lightTitle);
                    getSupportActionBar().setHomeAsUpIndicator(collapsed ?
                            (isModal ? R.drawable.ic_close_black : normalBackIcon) :
                            (isModal ? R.drawable.ic_close_white : lightBackIcon));
                    break;

                case COLLAPSING_HEADER_PLAN:
                    toolbar.setTitleTextColor(lightTitle);
                    getSupportActionBar().setHomeAsUpIndicator(isModal ? R.drawable.ic_close_white : lightBackIcon);
                    break;
            }
        }
    }

    /**
     * Below API 23 the status bar is forced black since dark icons cannot be requested; HIDE and
     * HIDE_WHITE_STATUS_BAR have no branch and leave the current color.
     */
    public void setupStatusBarColors() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            activity.getWindow().setStatusBarColor(Color.BLACK);
            return;
        }

        switch (styleType) {
            case REGULAR:
            case COLLAPSING_HEADER_PROFILE:
                activity.getWindow().setStatusBarColor(collapsedToolbarColor);
                break;

            case COLLAPSING_HEADER_DARK:
            case COLLAPSING_HEADER_LIGHT:
            case COLLAPSING_HEADER:
            case COLLAPSING_HEADER_LIVE_SESSION:
                activity.getWindow().setStatusBarColor(collapsed ? collapsedToolbarColor : Color.TRANSPARENT);
                break;

            case COLLAPSING_HEADER_PLAN:
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
                break;
        }
    }

    /**
     * Shared by the toolbar background, the content scrim and the status bar; changing it only
     * shows after the next update or setup.
     */
    public int collapsedToolbarColor = Color.TRANSPARENT;

    public void setCollapsedToolbarColor(@ColorInt int collapsedToolbarColor) {
        this.collapsedToolbarColor = collapsedToolbarColor;
    }

    public int expandedToolbarColor = Color.TRANSPARENT;

    public void setExpandedToolbarColor(int expandedToolbarColor) {
        this.expandedToolbarColor = expandedToolbarColor;
    }

    /**
     * Resetting to 0 also means the next setupToolbarRegular or header setup computes a fresh
     * default height.
     */
    public void setupToolbarHidden() {
        layoutHeight = 0;
        setupForStyle(StyleType.HIDE);
    }

    /**
     * 1 keeps a 1px bar rather than WRAP_CONTENT in applyLayoutParams.
     */
    public void setupToolbarHiddenAndWhiteStatusBar() {
        layoutHeight = 1;
        setupForStyle(StyleType.HIDE_WHITE_STATUS_BAR);
    }

    /**
     * Adding 2 pushes the value above 2 so applyLayoutParams wraps content; the unelevated
     * animator is only installed when the height was not already set. The back button is always
     * turned off here.
     */
    public void setupToolbarPinnedWithoutHeader() {
        if (layoutHeight == 0) {
            layoutHeight = actionBarSize + statusBarHeight + 2;
            StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(getContext(), R.animator.appbar_large_state_unelevated_animator);
            setStateListAnimator(stateListAnimator);
        }
        hasBackButton = false;

        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        collapsingToolbar.setLayoutParams(layoutParams);

        setLiftOnScroll(false);

        setupForStyle(StyleType.COLLAPSING_HEADER_PROFILE);
        // Registered after setupForStyle, which removes this listener.
        addOnOffsetChangedListener(this);
    }

    /**
     * Example: actionBarSize 147 plus status bar 63 gives 210, applied as WRAP_CONTENT; no offset
     * listener is added, so collapsed stays unchanged.
     */
    public void setupToolbarRegular(boolean hasBackButton) {
        this.hasBackButton = hasBackButton;
        if (layoutHeight == 0) {
            layoutHeight = actionBarSize + statusBarHeight;
        }
        setupForStyle(StyleType.REGULAR);
    }

    public void setupToolbarWithHeader(View headerView) {
        setupToolbarWithHeader(headerView, StyleType.COLLAPSING_HEADER);
    }

    public void setupToolbarWithHeaderDark(View headerView) {
        setupToolbarWithHeader(headerView, StyleType.COLLAPSING_HEADER_DARK);
    }

    /**
     * Default heights are 220dp for PLAN and 200dp otherwise, plus the status bar. PLAN gets no
     * scroll flags so it never collapses, LIVE_SESSION exits until collapsed, and other styles
     * keep whatever flags the params already carry.
     */
    public void setupToolbarWithHeader(View headerView, StyleType styleType) {
        if (layoutHeight == 0) {
            if (styleType == StyleType.COLLAPSING_HEADER_PLAN) {
                layoutHeight = CommonUtils.getPxFromDp(getContext(), 220) + statusBarHeight;
                StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(getContext(), R.animator.appbar_large_state_unelevated_animator);
                setStateListAnimator(stateListAnimator);
            }
            else {
                layoutHeight = CommonUtils.getPxFromDp(getContext(), 200) + statusBarHeight;
            }
        }

        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        if (styleType == StyleType.COLLAPSING_HEADER_PLAN) {
            layoutParams.setScrollFlags(0);
        }
        else if (styleType == StyleType.COLLAPSING_HEADER_LIVE_SESSION) {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        }
        collapsingToolbar.setLayoutParams(layoutParams);

        setupForStyle(styleType);
        // Added after setupForStyle because that call empties the container; a view that already
        // has a parent makes addView throw.
        headerContainer.addView(headerView);

        addOnOffsetChangedListener(this);
    }

    /**
     * Changes the existing params in place without calling setLayoutParams, so no new layout is
     * requested by this call.
     */
    public void sevenAppBarScrollDisable() {
        ((AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams()).setScrollFlags(0);
    }
}
