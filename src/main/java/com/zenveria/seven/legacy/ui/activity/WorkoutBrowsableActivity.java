/*
 * Hosts one container in which full-screen fragments are stacked like browser pages. Each page is
 * picked by an InnerFragmentType and configured by an array of strings. The static startActivity
 * overloads either push a page onto a running instance or launch a new instance carrying the type,
 * flags and arguments as extras. A static flag drops further launches for 500 ms after each
 * launch. onCreate picks the system bar style, resolves a verify-email link and builds the first
 * page through setupInnerFragment, whose switch turns the arguments into a fragment and commits it
 * onto the back stack under its class's simple name. Back, home, permission and bundle handling
 * all act on mCurrentFragment and on those back stack names.
 */
package com.zenveria.seven.legacy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.events.arena.ArenaViewed;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.legacy.ui.activity.compose.AppRoute;
import com.zenveria.seven.legacy.ui.activity.compose.ComposeNavigationActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.legacy.ui.fragment.allWorkouts.AllWorkoutsFragmentLegacy;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.legacy.ui.fragment.calendar.CalendarFragment;
import com.zenveria.seven.legacy.ui.fragment.completeChallenge.CompletedChallengesFragment;
import com.zenveria.seven.ui.fragment.customWorkoutComments.CustomWorkoutCommentsFragment;
import com.zenveria.seven.legacy.ui.fragment.debug.DebugFragment;
import com.zenveria.seven.ui.fragment.debug.DebugResourcesFragment;
import com.zenveria.seven.legacy.ui.fragment.debug.DebugSoundsFragment;
import com.zenveria.seven.legacy.ui.fragment.duel.DuelAFriendFragment;
import com.zenveria.seven.legacy.ui.fragment.duel.DuelsFragment;
import com.zenveria.seven.legacy.ui.fragment.emailAuth.EmailAuthFragment;
import com.zenveria.seven.legacy.ui.fragment.friends.FriendsBlockedUsersFragment;
import com.zenveria.seven.legacy.ui.fragment.friends.FriendsCustomWorkoutsFragment;
import com.zenveria.seven.legacy.ui.fragment.friends.FriendsPendingRequestsFragment;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.FriendsCompareAchievementsFragment;
import com.zenveria.seven.legacy.ui.fragment.hearts.HeartsFragment;
import com.zenveria.seven.legacy.ui.fragment.infoOverlay.InfoOverlayFragment;
import com.zenveria.seven.ui.fragment.oneOnOne.OneOnOneChallengeWorkoutsFragment;
import com.zenveria.seven.legacy.ui.fragment.plan.PlanEditFragment;
import com.zenveria.seven.legacy.ui.fragment.policyUpgrade.PolicyUpgradeFragment;
import com.zenveria.seven.legacy.ui.fragment.rateSeven.RateSevenFragment;
import com.zenveria.seven.legacy.ui.fragment.referrals.ReferralsFragment;
import com.zenveria.seven.legacy.ui.fragment.retentionOffer.RetentionOfferFragment;
import com.zenveria.seven.legacy.ui.fragment.scheduleWorkouts.ScheduleWorkoutsFragment;
import com.zenveria.seven.ui.fragment.sentChallengeInvite.SentChallengeInvitesFragment;
import com.zenveria.seven.legacy.ui.fragment.sevenMonthChallenge.SevenMonthChallengeInfoFragment;
import com.zenveria.seven.legacy.ui.fragment.socialMedia.SocialMediaModal;
import com.zenveria.seven.legacy.ui.fragment.statistics.StatisticsFragment;
import com.zenveria.seven.legacy.ui.fragment.stats.StatsFragment;
import com.zenveria.seven.legacy.ui.fragment.verifyCode.VerifyCodeFragment;
import com.zenveria.seven.legacy.ui.fragment.webview.WebviewFragment;
import com.zenveria.seven.ui.screens.accountcreate.AccountCreateFragment;
import com.zenveria.seven.ui.screens.achievements.AchievementsFragment;
import com.zenveria.seven.ui.screens.addexercises.AddExercisesFragment;
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutdetails.AddExternalWorkoutDetailsFragment;
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist.AddExternalWorkoutListFragment;
import com.zenveria.seven.ui.screens.arena.ArenaFragment;
import com.zenveria.seven.legacy.ui.screens.arenacompleted.ArenaCompletedFragment;
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyFragment;
import com.zenveria.seven.legacy.ui.screens.arenalost.ArenaLostFragment;
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingFragment;
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarFragment;
import com.zenveria.seven.ui.screens.customworkout.CustomWorkoutFragment;
import com.zenveria.seven.ui.screens.customworkouts.CustomWorkoutsFragment;
import com.zenveria.seven.legacy.ui.screens.debug.DebugComposeFragment;
import com.zenveria.seven.legacy.ui.screens.exercisedetails.legacy.ExerciseDetailsFragment;
import com.zenveria.seven.legacy.ui.screens.exerciseslist.ExercisesListFragment;
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsFragment;
import com.zenveria.seven.ui.screens.freetrial.FreeTrialFragment;
import com.zenveria.seven.legacy.ui.screens.friends.FriendsFragment;
import com.zenveria.seven.legacy.ui.screens.friendscomparestats.FriendsCompareStatsFragment;
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersFragment;
import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersFragment;
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsFragment;
import com.zenveria.seven.legacy.ui.screens.giftcard.received.GiftCardReceivedFragment;
import com.zenveria.seven.ui.screens.giftcard.redeem.GiftCardRedeemFragment;
import com.zenveria.seven.ui.screens.instructors.InstructorsFragment;
import com.zenveria.seven.ui.screens.leagueslobby.LeaguesLobbyFragment;
import com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomFragment;
import com.zenveria.seven.ui.screens.notifications.NotificationsFragment;
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsFragment;
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileFragment;
import com.zenveria.seven.legacy.ui.screens.selectplan.SelectPlanFragment;
import com.zenveria.seven.legacy.ui.screens.settings.SettingsFragment;
import com.zenveria.seven.ui.screens.settingsaboutperigee.SettingsAboutPerigeeFragment;
import com.zenveria.seven.ui.screens.settingsaboutseven.SettingsAboutSevenFragment;
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditFragment;
import com.zenveria.seven.ui.screens.settingsbodydetails.SettingsBodyDetailsFragment;
import com.zenveria.seven.legacy.ui.screens.settingscircuits.SettingsCircuitsFragment;
import com.zenveria.seven.legacy.ui.screens.settingsinterval.SettingsIntervalFragment;
import com.zenveria.seven.ui.screens.settingsnotifications.SettingsNotificationsFragment;
import com.zenveria.seven.legacy.ui.screens.settingssocial.SettingsSocialFragment;
import com.zenveria.seven.legacy.ui.screens.settingssounds.SettingsSoundsFragment;
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoFragment;
import com.zenveria.seven.legacy.ui.screens.upgradetoannual.UpgradeToAnnualFragment;
import com.zenveria.seven.legacy.ui.screens.whatsnew.WhatsNewFragment;
import com.zenveria.seven.ui.screens.workout30daychallenges.Workout30DayChallengesFragment;
import com.zenveria.seven.legacy.ui.screens.workout30daychallengeworkoutdetails.Workout30DayChallengesWorkoutDetailsFragment;
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionFragment;
import com.zenveria.seven.legacy.ui.screens.workoutcompletenextsteps.WorkoutCompleteNextStepsFragment;
import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.WorkoutCompleteProgressFragment;
import com.zenveria.seven.legacy.ui.screens.workoutcompleterateworkout.WorkoutCompleteRateWorkoutFragment;
import com.zenveria.seven.ui.screens.workoutcompletestreaks.WorkoutCompleteStreaksFragment;
import com.zenveria.seven.ui.screens.workoutcompleteunlocked.WorkoutCompleteUnlockedFragment;
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsFragmentLegacy;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import timber.log.Timber;

/*
    This class acts essentially as a browser interface: top level fragments, chosen by InnerFragmentType, can be
    loaded into it via the startActivity methods (this activity can be launched from anywhere with the right
    parameters), and further fragments are stacked on top of it as nested navigation, similar to a browser.
 */
public class WorkoutBrowsableActivity extends BaseActivity
{
    //Arguments
    private static final String  FRAGMENT_TYPE_ARG      = "com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity.FRAGMENT_TYPE_ARG";
    /**
     * Intent extra keys. The type is stored as the enum constant's name and read back with
     * valueOf; the arguments travel as a String array.
     */
    private static final String  FRAGMENT_IS_MODAL_ARG  = "com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity.FRAGMENT_IS_MODAL_ARG";
    private static final String  FRAGMENT_ADD_FRAGMENT_ARG  = "com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity.FRAGMENT_ADD_FRAGMENT_ARG";
    private static final String  FRAGMENT_ARGUMENTS_ARG = "com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity.FRAGMENT_ARGUMENTS_ARG";

    //Instance
    private String           mCurrentFragmentTag              = null;
    /**
     * The page that back presses, permission results, passed results and new bundles are routed
     * to. It is set by setupInnerFragment and by the back handlers. It stays null after the
     * activity is recreated, because onCreate returns before building any page in that case.
     */
    private Fragment         mCurrentFragment                 = null;
    /**
     * Updated only when setupInnerFragment actually builds a fragment, so a request that yields
     * nothing leaves the previous type here.
     */
    private InnerFragmentType                           mCurrentFragmentType             = null;
    /**
     * Read once from the launch intent. getPendingTransitionEnter and getPendingTransitionExit use
     * it, so a modal first page slides vertically instead of horizontally.
     */
    private boolean                                     isFirstFragmentModal             = false;
    //HomePress Backpress
    private boolean handleBackPress()
    {
        //1. Handle inner fragment
        BrowsableBaseFragment browsableBaseFragment = (mCurrentFragment instanceof BrowsableBaseFragment) ? (BrowsableBaseFragment)mCurrentFragment : null;
        // The visible page gets the first chance. If it consumes the press, no sound plays and the
        // back stack is left untouched.
        if(browsableBaseFragment != null && browsableBaseFragment.isValid() && browsableBaseFragment.shouldHandleBackPress())
        {
            return true;
        }

        //2. Handle nested navigation
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The sound plays for every press that reaches the stack logic, including the one that
        // finishes the activity.
        SoundManager.getInstance().playNavigationBackSound();
        // One entry means only the first page is showing. Finishing here closes the whole activity
        // instead of popping that page and leaving an empty container.
        if(fragmentManager.getBackStackEntryCount() == 1)
        {
            finish();
            return true;
        }
        else if(fragmentManager.getBackStackEntryCount() > 1)
        {
            // Entry count - 2 is the page just under the top one. Its back stack name equals the
            // tag it was committed with, so the lookup finds that fragment. mCurrentFragment moves
            // to it before super pops the top entry.
            mCurrentFragment = (BrowsableBaseFragment) fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2).getName());
        }
        // False tells onBackPressed to call super, which pops the top entry. This also happens
        // when the stack is empty.
        return false;
    }

    //Static
    private static boolean activityInstanceBlockActive = false;

    //----------
    //Private
    //----------
    private Bundle passedInformationBundle;

    //----------
    //Lifecycle, General - Extensions
    //----------
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        //Handle interpretation of passed data

        //Handle edge to edge
        String fragmentTypeString = getIntent().getStringExtra(FRAGMENT_TYPE_ARG);

        // The try block doubles as a branch. valueOf throws on a null or unknown name, so a link
        // intent without a type also lands in the catch and gets the default edge-to-edge style.
        try
        {
            //Only the live session waiting room uses the dark navigation bar style
            boolean isStatusBarEdgeToEdge = InnerFragmentType.valueOf(fragmentTypeString) == InnerFragmentType.LIVE_SESSION_WAITING_ROOM;
            // Every type except the live session waiting room is pushed into the catch on purpose.
            // That page is the only one given the transparent status bar plus dark navigation bar
            // style below.
            if(!isStatusBarEdgeToEdge)
            {
                throw new RuntimeException("Just falling through to the catch block intentionally here, ignore this");
            }
            // The colour is resolved with a null theme, so it comes straight from the resource
            // values.
            int navBarColor = getResources().getColor(R.color.background_navigation_bar, null);
            // The status bar is transparent in both light and dark mode, while the navigation bar
            // uses the dark style with the app's bar colour as its scrim.
            EdgeToEdge.enable(this, SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.dark(navBarColor));
        }
        catch (Exception e)
        {
            // Default edge-to-edge styling for all other pages and for intents without a valid
            // type.
            EdgeToEdge.enable(this);
        }


        // Edge-to-edge is applied before super.onCreate and setContentView, so the window is
        // configured before any content is laid out.
        super.onCreate(savedInstanceState);

        // The layout supplies activity_root_view, the container every page is added to or replaced
        // in.
        setContentView(R.layout.activity_browsable);

        // On recreation the fragment manager restores its own stack, so no new page is built here.
        // mCurrentFragment and mCurrentFragmentType therefore stay null until the next push.
        if(getIntent() == null || savedInstanceState != null)
        {
            return;
        }

        // No type extra means the activity was opened from a link or a bare intent rather than
        // through startActivity.
        if (fragmentTypeString == null)
        {
            // Only the "/verify-email" path gets special handling. Any other link data falls back
            // to the email auth page further down.
            if (getIntent().getData() != null
                    && getIntent().getData().getPath().equals("/verify-email"))
            {
                // A user already logged in skips verification. With nothing pushed yet,
                // handleHomePress(true) finds no current fragment, loops over zero entries, starts
                // MainActivity and finishes this activity.
                if (AppPreferences.getInstance(this).isUserLoggedInToApi())
                {
                    handleHomePress(true);
                    return;
                }

                // Both values come from the link's query string. Either may be absent, and that is
                // checked next.
                String code = getIntent().getData().getQueryParameter("code");
                String email = getIntent().getData().getQueryParameter("email");

                // When a parameter is missing, the normal flow runs with EMAIL_AUTH. A link
                // carries no arguments extra, so the array is null and that case builds
                // EmailAuthFragment.newInstance(2, Referrer.NONE value).
                if (email == null || code == null)
                {
                    fragmentTypeString = InnerFragmentType.EMAIL_AUTH.toString();
                }
                else
                {
                    // Builds the verify page directly from the link: {email, "1", code} matches
                    // the three-argument VERIFY_CODE branch, giving newInstance(email, 1, code).
                    // isFirstFragmentModal is never set on this path, so it stays false.
                    setupInnerFragment(InnerFragmentType.valueOf(InnerFragmentType.VERIFY_CODE.toString()),
                            getIntent().getBooleanExtra(FRAGMENT_IS_MODAL_ARG, false),
                            getIntent().getBooleanExtra(FRAGMENT_ADD_FRAGMENT_ARG, false),
                            false,
                            email, String.valueOf(1),
                            code);
                    // Returning here skips the normal flow, so the arguments extra is never read
                    // for link launches.
                    return;
                }
            }
            else
            {
                // A bare intent with no type and no verify-email link opens the email auth page.
                fragmentTypeString = InnerFragmentType.EMAIL_AUTH.toString();
            }
        }

        //Save first fragment configuration
        isFirstFragmentModal = getIntent().getBooleanExtra(FRAGMENT_IS_MODAL_ARG, false);

        //First arguments
        String[] arguments = getIntent().getStringArrayExtra(FRAGMENT_ARGUMENTS_ARG);

        //Normal flow
        setupInnerFragment(InnerFragmentType.valueOf(fragmentTypeString), isFirstFragmentModal, false, false,  arguments);
    }

    /**
     * Only the framework state is saved. The fields in this class are not persisted, which is why
     * they start over after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * When a new intent reaches this running instance, only a visible VerifyCodeFragment reacts to
     * it. Other pages ignore the new extras, and getIntent() still returns the original one.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if (mCurrentFragment instanceof VerifyCodeFragment){
            ((VerifyCodeFragment)mCurrentFragment).onOpenedFromDeepLink(intent);
        }
    }

    /**
     * If handleBackPress did not consume the press, super pops the top back stack entry or closes
     * the activity.
     */
    @Override
    public void onBackPressed()
    {
        if(!handleBackPress())
        {
            super.onBackPressed();
        }
    }

    //----------
    //Lifecycle, Menu - extensions
    //----------
    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        // The click sound plays for every menu item before the item is checked.
        SoundManager.getInstance().playMenuOptionsClickSound();
        if (item.getItemId() == android.R.id.home)
        {
            // The toolbar up button gets the same handling as system back, because
            // handleHomePress() passes closeAllActivities as false.
            return handleHomePress();
        }

        return super.onOptionsItemSelected(item);
    }

    //----------
    //Handle results
    //----------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // After the base handling, a result goes either to the home cascade or to the bottom
        // sheet, never to both. Pages receive results only through
        // passActivityResultToCurrentFragment.
        super.onActivityResult(requestCode, resultCode, intent);

        //Handle hierachy activity back
        if (resultCode == RESULT_OK && intent != null && intent.getBooleanExtra("BaseActivity.ARG_HOME_PRESSED", false))
        {
            // A child activity that ended with RESULT_OK and the home flag set makes this activity
            // unwind to home as well, so a home press cascades down through stacked activities.
            handleHomePress(true);
        }

        //We pass the result to the bottom sheet if one is attached to us and it's valid
        else if(getBottomSheet() != null && getBottomSheet().isValid())
        {
            // The bottom sheet gets the result only when it exists and reports itself valid.
            getBottomSheet().passedActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // After the base class has handled the result, it is forwarded to the visible page if that
        // page is a valid BrowsableBaseFragment. Other fragments do not receive it here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BrowsableBaseFragment contentFragment = (mCurrentFragment instanceof BrowsableBaseFragment) ? (BrowsableBaseFragment) mCurrentFragment : null;
        if(contentFragment != null && contentFragment.isValid())
        {
            // The page gets the raw arrays unchanged.
            contentFragment.passedPermissionsRequestResult(requestCode, permissions, grantResults);
        }
    }

    //----------
    //Setup
    //----------
    private void setupInnerFragment(InnerFragmentType fragmentType, boolean modal, boolean addFragment, boolean clearStack, final String... passedInformation)
    {
        //Wrap arguments
        final String[] arguments = passedInformation;

        // Any open bottom sheet is closed before the page changes, so it never stays attached over
        // a different page.
        dismissBottomSheet();

        //Switch to init correct fragment
        InnerFragmentType newFragmentType = fragmentType;
        // Starts as null. Each case either assigns a fragment or leaves it null, and null leads to
        // the log branch at the end with no transaction.
        Fragment newFragment = null;
        // Cleared up front, so if no fragment gets built the reference to the previous page is
        // dropped, even though that page stays on the stack.
        mCurrentFragment = null;

        // Each case turns the string arguments into a fragment. Exact argument counts select a
        // factory overload, and a count matching no branch leaves the result null. Only EMAIL_AUTH
        // accepts a null array. Malformed numbers throw NumberFormatException, and cases that
        // index the array without a length check need their caller to supply those positions.
        switch (newFragmentType)
        {
            case ABOUT_SEVEN:
            {
                newFragment = new SettingsAboutSevenFragment();
                break;
            }
            case SETTINGS_MAIN:
            {
                newFragment = new SettingsFragment();
                break;
            }
            case SETTINGS_CIRCUITS:
            {
                newFragment = new SettingsCircuitsFragment();
                break;
            }
            case SETTINGS_EDIT_PROFILE:
            {
                newFragment = new SettingsAccountEditFragment();
                break;
            }
            case SETTINGS_INTERVALS:
            {
                newFragment = new SettingsIntervalFragment();
                break;
            }
            case SETTINGS_SOUNDS:
            {
                newFragment = new SettingsSoundsFragment();
                break;
            }
            case ABOUT_PERIGEE:
            {
                // Exactly one argument is required. It is handed to the factory unchanged.
                if(arguments.length == 1)
                {
                    newFragment = SettingsAboutPerigeeFragment.newInstance(passedInformation[0]);
                }
                break;
            }
            case SETTINGS_GOOGLE_FIT:
            {
                if(arguments.length == 1)
                {
                    // The same single-argument rule applies. Any other count logs and shows
                    // nothing.
                    newFragment = SettingsBodyDetailsFragment.newInstance(passedInformation[0]);
                }
                break;
            }
            case SETTINGS_NOTIFICATIONS:
            {
                newFragment = new SettingsNotificationsFragment();
                break;
            }

            case PROFILE_STATS:
            {
                newFragment = new StatsFragment();
                break;
            }

            case SETTINGS_SOCIAL:
            {
                newFragment = new SettingsSocialFragment();
                break;
            }

            case WHATS_NEW:
            {
                newFragment = new WhatsNewFragment();
                break;
            }

            case DUELS:
            {
                newFragment = new DuelsFragment();
                break;
            }

            case CHALLENGE_A_FRIEND:
            {
                newFragment = new DuelAFriendFragment();
                break;
            }

            case SOCIAL_MODAL:
            {
                newFragment = new SocialMediaModal();
                break;
            }

            case DEBUG:
            {
                newFragment = new DebugFragment();
                break;
            }
            case DEBUG_SOUNDS:
            {
                newFragment = new DebugSoundsFragment();
                break;
            }
            case DEBUG_RESOURCES:
            {
                newFragment = new DebugResourcesFragment();
                break;
            }
            case DEBUG_COMPOSE:
            {
                newFragment = DebugComposeFragment.newInstance();
                break;
            }
            case DEBUG_WORKOUT_COMPLETE_RATE_WORKOUT:
            {
                // The single argument is parsed as an int. The trailing true is passed to the
                // factory as a fixed flag.
                if(arguments.length == 1)
                {
                    newFragment = WorkoutCompleteRateWorkoutFragment.newInstance(Integer.parseInt(arguments[0]), true);
                }
                break;
            }
            case DEBUG_WORKOUT_COMPLETE_PROGRESS:
            {
                if(arguments.length == 1)
                {
                    // Same int parsing. The second factory parameter is always -1 on this path.
                    newFragment = WorkoutCompleteProgressFragment.newInstance(Integer.parseInt(arguments[0]), -1, true);
                }
                break;
            }
            case DEBUG_WORKOUT_COMPLETE_ACHIEVEMENT:
            {
                if(arguments.length == 1)
                {
                    // ACHIEVEMENT and INSTRUCTOR share one fragment class and differ only in the
                    // unlocked type passed in.
                    newFragment = WorkoutCompleteUnlockedFragment.newInstance(Integer.parseInt(arguments[0]), WorkoutCompleteUnlockedFragment.WorkoutCompleteUnlockedType.ACHIEVEMENT, true);
                }
                break;
            }
            case DEBUG_WORKOUT_COMPLETE_INSTRUCTOR:
            {
                if(arguments.length == 1)
                {
                    newFragment = WorkoutCompleteUnlockedFragment.newInstance(Integer.parseInt(arguments[0]), WorkoutCompleteUnlockedFragment.WorkoutCompleteUnlockedType.INSTRUCTOR, true);
                }
                break;
            }
            case DEBUG_WORKOUT_COMPLETE_STREAKS:
            {
                // Needs no arguments, so the array is never read.
                newFragment = WorkoutCompleteStreaksFragment.newInstance(true);
                break;
            }
            case DEBUG_WORKOUT_COMPLETE_NEXT_STEPS:
            {
                newFragment = WorkoutCompleteNextStepsFragment.newInstance(true);
                break;
            }

            case DEBUG_WORKOUT_COMPLETE_RATE_SEVEN:
            {
                newFragment = new RateSevenFragment();
                break;
            }

            case DEBUG_WORKOUT_COMPLETE_SCHEDULE_WORKOUTS:
            {
                newFragment = new ScheduleWorkoutsFragment();
                break;
            }

            case DEBUG_WORKOUT_COMPLETE_POST_WORKOUT:
            {
                // Requires at least two numeric arguments, since there is no length check. For
                // example {"3","40"} gives newInstance(3, 40).
                newFragment = WorkoutCompleteLiveSessionFragment.newInstance(Integer.parseInt(arguments[0]), Integer.parseInt(arguments[1]));
                break;
            }
            case ALL_WORKOUTS:
            {

                // Exactly two arguments. Boolean.parseBoolean returns true only for "true" in any
                // letter case, so {"TRUE", id} gives true and any other first value gives false.
                // The second value is resolved through the state's fromIdentifier.
                if(arguments.length == 2)
                {
                    newFragment = AllWorkoutsFragmentLegacy.Companion.newInstance(
                                Boolean.parseBoolean(arguments[0]),
                                AllWorkoutsFragmentLegacy.AllWorkoutsFragmentState.Companion.fromIdentifier(arguments[1])
                    );
                }
                break;
            }
            case ADD_OTHER_WORKOUT:
            {
                if(arguments.length == 1)
                {
                    // Referrer.valueOf needs the exact constant name and throws
                    // IllegalArgumentException for anything else.
                    newFragment = AddExternalWorkoutListFragment.newInstance(Referrer.valueOf(arguments[0]));
                }
                break;
            }
            case ADD_OTHER_WORKOUT_DETAILS:
            {
                if(arguments.length == 3)
                {
                    // A null middle element selects the plain factory, and any non-null value
                    // selects the custom one. Both still need three slots, for example
                    // {activityName, null, referrerName}.
                    if (arguments[1] == null)
                    {
                        newFragment = AddExternalWorkoutDetailsFragment.newInstance(
                            ROActivity.valueOf(arguments[0]),
                            Referrer.valueOf(arguments[2])
                        );
                    }
                    else
                    {
                        newFragment = AddExternalWorkoutDetailsFragment.newInstanceCustom(
                            ROActivity.valueOf(arguments[0]),
                            arguments[1],
                            Referrer.valueOf(arguments[2])
                        );
                    }
                }
                break;
            }
            case ACCOUNT_CREATE:
            {
                if (arguments.length == 1) {
                    newFragment = AccountCreateFragment.newInstance(
                        arguments[0]
                    );
                }
                break;
            }
            case EMAIL_AUTH:
            {
                if (arguments == null)
                {
                    // A null array, as on link launches, gets the default mode 2 and the NONE
                    // referrer's value.
                    newFragment = EmailAuthFragment.newInstance(2, Referrer.NONE.getValue());
                }
                else
                {
                    if (arguments.length == 2)
                    {
                        // Two arguments are mode and referrer. Three add an extra string. Any
                        // other count builds nothing.
                        newFragment = EmailAuthFragment.newInstance(Integer.parseInt(arguments[0]), arguments[1]);
                    } else if (arguments.length == 3)
                    {
                        newFragment = EmailAuthFragment.newInstance(Integer.parseInt(arguments[0]), arguments[1], arguments[2]);
                    }
                }
                break;
            }
            case VERIFY_CODE:
            {
                if(arguments.length == 2)
                {
                    // The second argument is parsed as an int in both branches. The optional third
                    // is passed as is.
                    newFragment = VerifyCodeFragment.newInstance(arguments[0], Integer.parseInt(arguments[1]));
                }
                else if(arguments.length == 3)
                {
                    newFragment = VerifyCodeFragment.newInstance(arguments[0], Integer.parseInt(arguments[1]), arguments[2]);
                }
                break;
            }
            case WORKOUT_DETAILS:
            {
                if(arguments.length == 6)
                {
                    // Each numeric slot may be null and then becomes -1. For example {"12", null,
                    // s, null, "30", null} gives custom id 12, legacy id -1, call-to-action -1, 30
                    // seconds and group -1. arguments[2] is passed unparsed.
                    int customWorkoutId = arguments[0] != null ? Integer.parseInt(arguments[0]) : -1;
                    int legacyWorkoutId = arguments[1] != null ? Integer.parseInt(arguments[1]) : -1;
                    int onboardingCallToActionRaw = arguments[3] != null ? Integer.parseInt(arguments[3]) : -1;
                    int timeInSeconds = arguments[4] != null ? Integer.parseInt(arguments[4]) : -1;
                    // The int -1 is widened to the long -1 for a missing group id.
                    long resourceGroupId = arguments[5] != null ? Long.parseLong(arguments[5]) : -1;
                    newFragment = WorkoutDetailsFragmentLegacy.newInstance(customWorkoutId, legacyWorkoutId, arguments[2], onboardingCallToActionRaw, timeInSeconds, resourceGroupId);
                }
                break;
            }
            case ACTIVITY_REACTIONS:
            {
                if(arguments.length == 1)
                {
                    // The single argument is parsed as a long id.
                    newFragment = FriendsFollowingFollowersFragment.newInstanceForActivityReactions(Long.parseLong(arguments[0]));
                }
                break;
            }
            case FOLLOWERS:
            {
                if(arguments.length == 1)
                {
                    newFragment = FriendsFollowingFollowersFragment.newInstanceForFollowers(arguments[0]);
                }
                break;
            }
            case FOLLOWING:
            {
                if(arguments.length == 1)
                {
                    newFragment = FriendsFollowingFollowersFragment.newInstanceForFollowing(arguments[0]);
                }
                break;
            }
            case CUSTOM_AVATAR: {
                newFragment = CustomAvatarFragment.newInstance();
                break;
            }
            case NOTIFICATIONS:
            {
                // The same array under its original name. Zero or one argument is accepted.
                if (passedInformation.length == 0) {
                    newFragment = NotificationsFragment.newInstance();
                }
                else if (passedInformation.length == 1) {
                    newFragment = NotificationsFragment.newInstance(passedInformation[0]);
                }

                break;
            }
            case ACHIEVEMENTS:
            {
                newFragment = new AchievementsFragment();
                break;
            }
            case SENT_CHALLENGE_INVITES:
            {
                newFragment = new SentChallengeInvitesFragment();
                break;
            }
            case COMPLETED_CHALLENGES:
            {
                newFragment = new CompletedChallengesFragment();
                break;
            }
            case CHALLENGE_1V1_WORKOUTS:
            {
                if(arguments.length == 2)
                {
                    // {"7","true"} gives newInstance(7, true). Any second value other than a
                    // case-insensitive "true" gives false.
                    newFragment = OneOnOneChallengeWorkoutsFragment.newInstance(Integer.parseInt(arguments[0]), Boolean.parseBoolean(arguments[1]));
                }
                break;
            }
            case CHALLENGES_DAY:
            {
                if(arguments.length == 6)
                {
                    // Six positions: strings at 0 and 5, ints at 1 to 4.
                    newFragment = Workout30DayChallengesFragment.newInstance(arguments[0], Integer.parseInt(arguments[1]), Integer.parseInt(arguments[2]), Integer.parseInt(arguments[3]), Integer.parseInt(arguments[4]), arguments[5]);
                }
                break;
            }
            case CHALLENGES_EXERCISES:
            {
                if(arguments.length == 5)
                {
                    // Five positions: a string first, then four ints.
                    newFragment = Workout30DayChallengesWorkoutDetailsFragment.newInstance(arguments[0], Integer.parseInt(arguments[1]), Integer.parseInt(arguments[2]), Integer.parseInt(arguments[3]), Integer.parseInt(arguments[4]));
                }
                break;
            }
            case SEVEN_CLUB_FREE_TRIAL:
            {
                String initialPlan = null;
                String initialBillingFrequency = null;
                // The billing frequency is taken only when a plan is present. For example {null,
                // "x"} leaves both null, while {"p"} gives plan "p" and a null frequency.
                if (arguments.length > 0 && arguments[0] != null) {
                    initialPlan = arguments[0];

                    initialBillingFrequency = (arguments.length > 1)?
                            arguments[1]:
                            null;

                }

                newFragment = FreeTrialFragment.newInstance(initialPlan, initialBillingFrequency);
                break;
            }
            case POLICY_UPGRADE:
            {
                newFragment = new PolicyUpgradeFragment();
                break;
            }
            case PLAN_EDIT:
            {
                newFragment = new PlanEditFragment();
                break;
            }
            case PLAN_SETTINGS:
            {
                newFragment = PlanSettingsFragment.newInstance();
                break;
            }
            case SELECT_PLAN:
            {
                newFragment = SelectPlanFragment.newInstance();
                break;
            }
            case SEVEN_CLUB_D1_D3_OFFER:
            {
                // The same fragment as the free trial case, always with no preselected plan or
                // frequency.
                newFragment = FreeTrialFragment.newInstance(null,null);
                break;
            }

            case SEVEN_CLUB_INFO:
            {
                // Two arguments give a string plus an int. Any other count yields null and hits
                // the log branch.
                newFragment = (arguments.length == 2)?
                        SevenClubInfoFragment.newInstance(arguments[0],Integer.parseInt(arguments[1])):
                            null;
                break;
            }

            case SEVEN_CLUB_INFO_UPGRADE_TO_ANNUAL:
            {
                newFragment = (arguments.length == 1)?
                        UpgradeToAnnualFragment.newInstance(arguments[0]):
                            null;
                break;
            }

            case FRIENDS:
            {
                newFragment = FriendsFragment.newInstance();
                break;
            }

            case FRIENDS_REQUESTS:
            {
                // Any non-empty array works. Only the first element is used.
                if (arguments.length > 0)
                    newFragment = FriendsRequestsFragment.newInstance(arguments[0]);
                break;
            }

            case PENDING_REQUESTS_FROM_ME:
            {
                if (arguments.length == 1)
                    newFragment = FriendsPendingRequestsFragment.newInstance(1, arguments[0]);
                break;
            }

            case PENDING_REQUESTS_FROM_OTHERS:
            {
                if (arguments.length == 1)
                    newFragment = FriendsPendingRequestsFragment.newInstance(2, arguments[0]);
                break;
            }

            case BLOCKED_USERS:
            {
                if (arguments.length == 1)
                    newFragment = FriendsBlockedUsersFragment.newInstance(arguments[0]);
                break;
            }
            case COMPARE_STATS:
            {
                if (arguments.length == 2)
                    newFragment = FriendsCompareStatsFragment.newInstance(arguments[0], arguments[1]);
                break;
            }
            case COMPARE_ACHIEVEMENTS:
            {
                // Two arguments are required: the own profile, then the other profile.
                if (arguments.length == 2)
                    newFragment = FriendsCompareAchievementsFragment.newInstance(arguments[0], arguments[1]);
                // Exactly two arguments. Any other count builds nothing.
                break;
            }
            case OTHERS_PROFILE:
            {
                // Missing trailing arguments are passed as null. For example {"u"} gives
                // newInstance("u", null, null).
                if (arguments.length == 1)
                    newFragment = OthersProfileFragment.newInstance(arguments[0], null,null);
                else if (arguments.length == 2)
                    newFragment = OthersProfileFragment.newInstance(arguments[0], arguments[1],null);
                else if (arguments.length == 3)
                    newFragment = OthersProfileFragment.newInstance(arguments[0], arguments[1],arguments[2]);
                break;
            }
            case FRIENDS_OF_OTHERS:
            {
                // More than one argument is accepted. Only the first two are used.
                if (arguments.length > 1)
                    newFragment = FriendsOfOthersFragment.newInstance(arguments[0],arguments[1]);
                break;
            }
            case FEED_DETAIL_BY_ID:
            {
                if (arguments.length == 2)
                    newFragment = FeedDetailsFragment.newInstance("", Long.parseLong(arguments[0]), 0,0, "",false,arguments[1]);
                else if (arguments.length == 3)
                    newFragment = FeedDetailsFragment.newInstance("", Long.parseLong(arguments[0]), Long.parseLong(arguments[1]), 0, "",false,arguments[2]);
                break;
            }
            case FRIENDS_CUSTOM_WORKOUTS:
            {
                if (arguments.length == 1)
                    newFragment = FriendsCustomWorkoutsFragment.newInstanceForNewData(arguments[0]);
                else if (arguments.length == 2)
                    newFragment = FriendsCustomWorkoutsFragment.newInstanceForExistingData(arguments[0], arguments[1]);
                break;
            }
            case REFERRALS:
            {
                newFragment = new ReferralsFragment();
                break;
            }
            case RETENTION_OFFER:
            {
                newFragment = new RetentionOfferFragment();
                break;
            }
            case ARENA: {
                // Needs two arguments: a long id and an exact ArenaViewed.Referer constant name.
                newFragment = ArenaFragment.newInstance(Long.parseLong(arguments[0]), ArenaViewed.Referer.valueOf(arguments[1]));
                break;
            }
            case ARENA_WAITING: {
                newFragment = ArenaWaitingFragment.newInstance(Long.parseLong(arguments[0]));
                break;
            }
            case ARENA_COMPLETED: {
                newFragment = ArenaCompletedFragment.newInstance(Long.parseLong(arguments[0]));
                break;
            }
            case ARENA_LOBBY: {
                // Two arguments pass two long ids. One argument uses the single-id overload.
                if (arguments.length == 2) {
                    newFragment = ArenaLobbyFragment.newInstance(Long.parseLong(arguments[0]), Long.parseLong(arguments[1]));
                } else if (arguments.length == 1) {
                    newFragment = ArenaLobbyFragment.newInstance(Long.parseLong(arguments[0]));
                }
                break;
            }
            case ARENA_LOST: {
                if(arguments.length == 3){
                    // The two branches parse differently. With three arguments the first two are
                    // ints plus a boolean. With two, the first is a long plus a boolean.
                    newFragment = ArenaLostFragment.newInstance(Integer.parseInt(arguments[0]), Integer.parseInt(arguments[1]), Boolean.parseBoolean(arguments[2]));
                } else if(arguments.length == 2){
                    newFragment = ArenaLostFragment.newInstance(Long.parseLong(arguments[0]), Boolean.parseBoolean(arguments[1]));
                }
                break;
            }
            case ARENA_CONTESTANTS: {
                if (arguments.length == 4) {
                    // Exactly four arguments select the full overload. Any other count uses only
                    // the first, which must exist.
                    newFragment = FriendsFollowingFollowersFragment.newInstanceForArenaContestants(Long.parseLong(arguments[0]), Boolean.parseBoolean(arguments[1]), Boolean.parseBoolean(arguments[2]), Boolean.parseBoolean(arguments[3]));
                } else {
                    newFragment = FriendsFollowingFollowersFragment.newInstanceForArenaContestants(Long.parseLong(arguments[0]));
                }
                break;
            }
            case GIFT_CARD_RECEIVED: {
                newFragment = GiftCardReceivedFragment.Companion.newInstance();
                break;
            }
            case GIFT_CARD_REDEEM: {
                String code = null;
                // A missing or null code is passed as null.
                if (arguments.length > 0 && arguments[0] != null){
                    code = arguments[0];
                }
                newFragment = GiftCardRedeemFragment.Companion.newInstance(code);
                break;
            }
            case SEVEN_MONTH_CHALLENGE_INFO: {
                if(arguments.length == 2) {
                    newFragment = SevenMonthChallengeInfoFragment.newInstance(arguments[0], arguments[1]);
                }
                break;
            }
            case CUSTOM_WORKOUT_FOLLOWERS: {
                if (arguments.length == 2) {
                    // A long id plus a string.
                    newFragment = FriendsFollowingFollowersFragment.newInstanceForCustomWorkoutFollowers(Long.parseLong(arguments[0]), arguments[1]);
                }
                break;
            }
            case MY_CUSTOM_WORKOUTS: {
                newFragment =  new CustomWorkoutsFragment();
                break;
            }
            case CUSTOM_WORKOUT: {
                if (arguments.length == 1) {
                    // One argument is a long id. Two add a boolean flag.
                    newFragment = CustomWorkoutFragment.newInstance(Long.parseLong(arguments[0]));
                } else if (arguments.length == 2) {
                    newFragment = CustomWorkoutFragment.newInstance(Long.parseLong(arguments[0]), Boolean.parseBoolean(arguments[1]));
                }
                break;
            }
            case MY_CUSTOM_WORKOUT_COMMENTS: {
                if (arguments.length == 1) {
                    newFragment = CustomWorkoutCommentsFragment.newInstance(Long.parseLong(arguments[0]));
                }
                break;
            }
            case MY_CUSTOM_WORKOUT: {
                if (arguments.length == 2) {
                    // The order is reordered for the factory. {"5","s"} gives newInstance(5,
                    // false, "s"), and {"5","s","true"} gives newInstance(5, true, "s"). The third
                    // argument is the flag and the second is the string.
                    newFragment = CustomWorkoutFragment.newInstance(Integer.parseInt(arguments[0]), false, arguments[1]);
                } else if (arguments.length == 3) {
                    newFragment = CustomWorkoutFragment.newInstance(Integer.parseInt(arguments[0]), Boolean.parseBoolean(arguments[2]), arguments[1]);
                }
                break;
            }
            case EXERCISE_DETAILS: {
                if (arguments.length == 3) {
                    // The first argument is a JSON array of ids. For example "[3,7]" becomes a
                    // list holding 3 and 7.
                    Gson gson = new Gson();
                    Type type = new TypeToken<Collection<Integer>>(){}.getType();
                    // For a Collection type token Gson builds an ArrayList, which the assignment
                    // to ArrayList relies on.
                    ArrayList<Integer> exercisesId = gson.fromJson(arguments[0], type);
                    // A null third argument builds nothing, even after the list was parsed.
                    if (arguments[2] != null) {
                        newFragment = ExerciseDetailsFragment.newInstance(exercisesId, Integer.parseInt(arguments[1]), arguments[2]);
                    }
                }
                break;
            }
            case EXERCISES_LIST: {
                // A null first element becomes -1. The array still needs at least one slot.
                newFragment = ExercisesListFragment.newInstance(arguments[0] != null ? Integer.parseInt(arguments[0]) : -1);
                break;
            }
            case LIVE_SESSION_PARTICIPANTS: {
                // The second argument is an ordinal into State.values(). "0" selects the first
                // constant, and an ordinal past the end throws ArrayIndexOutOfBoundsException.
                newFragment = FriendsFollowingFollowersFragment.newInstanceForLiveSessionParticipants(Integer.parseInt(arguments[0]), RequestGetLiveSessionProfiles.State.values()[Integer.parseInt(arguments[1])]);
                break;
            }
            case LEAGUE_LOBBY: {
                newFragment = LeaguesLobbyFragment.newInstance(Long.parseLong(arguments[0]));
                break;
            }
            case CUSTOM_ADD_EXERCISES: {
                if (arguments.length == 1) {
                    // Any count other than one defaults the flag to false, so this case also
                    // accepts a zero-length array.
                    newFragment = AddExercisesFragment.newInstance(Boolean.parseBoolean(arguments[0]));
                } else {
                    newFragment = AddExercisesFragment.newInstance(false);
                }

                break;
            }
            case INFO_OVERLAY: {
                if (arguments.length == 2) {
                    newFragment = InfoOverlayFragment.newInstance(arguments[0], arguments[1]);
                }
                break;
            }
            case FEED_DETAIL_FOR_RESOURCE:
            {
                if (arguments.length == 3)
                    newFragment = FeedDetailsFragment.newInstance("", Long.parseLong(arguments[0]), 0, Long.parseLong(arguments[0]), String.valueOf(arguments[1]),false, arguments[2]);
                break;
            }
            case WEBVIEW: {
                if (arguments.length == 1) {
                    // One argument goes through open with this activity as context. Two go through
                    // openUrl.
                    newFragment = WebviewFragment.open(this, arguments[0]);
                } else if (arguments.length == 2) {
                    newFragment = WebviewFragment.openUrl(arguments[0], arguments[1]);
                }
                break;
            }
            case FEED_DETAIL:
            {
                if (arguments.length == 3)
                    newFragment = FeedDetailsFragment.newInstance(arguments[0], 0, 0, 0, "",Boolean.parseBoolean(arguments[1]), arguments[2]);
                break;
            }

            case HEARTS: {
                // Needs at least one argument, since there is no length check.
                newFragment = HeartsFragment.newInstance(arguments[0]);
                break;
            }
            case INSTRUCTOR_DETAILS: {
                // The current instructor details screen lives in ComposeNavigationActivity.
                if (arguments.length == 1) {
                    // This case opens another activity instead of building a fragment. newFragment
                    // stays null, so the log line below also runs.
                    startActivity(ComposeNavigationActivity.Companion.newIntent(this, new AppRoute.InstructorDetails(Integer.parseInt(arguments[0])), false));
                    // When no page was ever pushed, as on a direct launch for this type, this
                    // activity would be an empty host, so it finishes.
                    if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                        finish();
                    }
                }
                break;
            }
            case INSTRUCTOR_LIST_SELECT: {
                if (arguments.length == 1) {
                    newFragment = InstructorsFragment.newInstance(Integer.parseInt(arguments[0]));
                }
                break;
            }
            case CALENDAR: {
                // True only when exactly one argument parses as true. An empty array gives false.
                newFragment = CalendarFragment.newInstance(arguments.length == 1 && Boolean.parseBoolean(arguments[0]));
                break;
            }

            case STATISTICS: {
                newFragment = new StatisticsFragment();
                break;
            }

            case LIVE_SESSION_WAITING_ROOM: {
                // The referrer is fixed. This type also gets the special system bar style in
                // onCreate.
                newFragment = LiveSessionWaitingRoomFragment.newInstance(Long.parseLong(arguments[0]), Integer.parseInt(arguments[1]), Referrer.WORKOUT_ROOT);
                break;
            }

            default:
            {
                // Types with no case build nothing and reach the log branch.
                break;
            }
        }

        //Now load the fragment if needed into the content view
        mCurrentFragment = newFragment;
        // The back stack and the container are managed by the support fragment manager.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if(mCurrentFragment != null)
        {
            // Recorded only on success, so getCurrentFragmentType reflects the last page actually
            // shown.
            mCurrentFragmentType = newFragmentType;
            BrowsableBaseFragment browsableBaseFragment = (mCurrentFragment instanceof BrowsableBaseFragment) ? (BrowsableBaseFragment)mCurrentFragment : null;

            if(browsableBaseFragment != null)
            {
                // The modal flag is set before commit. The animation choice just below and the
                // modal check in handleHomePress both read it back.
                browsableBaseFragment.setIsModal(modal);
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Reordering lets the manager optimise the operations within this transaction and with
            // the pop queued just before it.
            transaction.setReorderingAllowed(true);

            //Animating - Slide up for modal, right for push
            //Animating - Instead of sending animations through activity intent though, we set them on fragment transaction
            //Only do this if not first fragment
            if(browsableBaseFragment != null && mCurrentFragmentTag != null)
            {
                // Only pushes after the first page get fragment animations, since
                // mCurrentFragmentTag is still null for the first. The first page uses the
                // activity transitions instead.
                if(browsableBaseFragment.isModal())
                {
                    // The order is enter, exit, pop-enter, pop-exit. The new page slides in, the
                    // old one stays put, and on pop the uncovered page stays while the leaving one
                    // slides out.
                    transaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.stay_put, R.anim.stay_put, R.anim.exit_to_bottom);
                }
                else
                {
                    transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.stay_put, R.anim.stay_put, R.anim.exit_to_right);
                }
            }

            // The class's simple name becomes both the fragment tag and the back stack entry name.
            // The back and home handlers rely on that match to find fragments.
            mCurrentFragmentTag = mCurrentFragment.getClass().getSimpleName();

            // clearStack pops only the top entry, and that pop is queued before this transaction
            // commits. For example, stack [A, B] plus clearStack with C ends as [A, C].
            if(clearStack && fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            }

            // Every page gets its own entry, including the first. A count of one therefore means
            // the first page only, which handleBackPress answers by finishing.
            transaction.addToBackStack(mCurrentFragmentTag);

            Fragment fragmentToShow = mCurrentFragment;
            String tag = mCurrentFragmentTag;
            // Adding leaves the previous page's view beneath the new one. Replacing removes it
            // until the entry is popped.
            if(addFragment){
                transaction.add(R.id.activity_root_view, fragmentToShow, tag);
            } else {
                transaction.replace(R.id.activity_root_view, fragmentToShow, tag);
            }

            // Allowing state loss keeps a push that arrives after onSaveInstanceState from
            // throwing. Such a transaction may be missing after restore.
            transaction.commitAllowingStateLoss();

        }
        else
        {
            // Reached on an argument count no branch accepts, an unhandled type or the instructor
            // handoff.
            Timber.e("Inner startFragment is null. Did you provide expected arguments?");
        }
    }

    public boolean handleHomePress()
    {
        // The plain up or home press is a single back step.
        return handleHomePress(false, false);
    }

    public boolean handleHomePress(boolean closeAllActivities)
    {
        // Unwinds all pages but still respects modal pages and home-press hooks.
        return handleHomePress(closeAllActivities, false);
    }

    /**
     * forceClose ignores both the modal check and the hooks, so the full unwind always runs.
     */
    public boolean handleHomePress(boolean closeAllActivities, boolean forceClose)
    {
        if(closeAllActivities)
        {
            //Remove one by one and open new main activty
            FragmentManager fragmentManager = getSupportFragmentManager();

            //First look at the inner
            BrowsableBaseFragment contentFragment = (mCurrentFragment instanceof BrowsableBaseFragment) ? (BrowsableBaseFragment)mCurrentFragment : null;
            // A modal top page is closed with one back press instead of the whole stack being
            // unwound.
            if(contentFragment != null && !forceClose && contentFragment.isModal())
            {
                onBackPressed();
                return true;
            }
            else if(contentFragment != null && contentFragment.isValid() && contentFragment.shouldHandleBackPress())
            {
                // The page consumed the press, so nothing is unwound.
                return true;
            }

            //Now look at the backstack, don't wait / assume inner to pop its sub
            for(int index = fragmentManager.getBackStackEntryCount() - 1; index >= 0 ; index--)
            {
                // The stack is walked from top to bottom by entry name, which equals the fragment
                // tag given at commit.
                String fragmentTag = fragmentManager.getBackStackEntryAt(index).getName();
                BrowsableBaseFragment fragmentInStack = (BrowsableBaseFragment)fragmentManager.findFragmentByTag(fragmentTag);
                // A page flagged as a home-press hook stops the unwind unless forceClose is set.
                // Entries above it have already been queued for popping.
                if(fragmentInStack != null && !forceClose && fragmentInStack.isHomePressHook())
                {
                    // The hook page becomes the routed page, since it will be on top once the
                    // queued pops run.
                    mCurrentFragment = fragmentInStack;
                    return true;
                }

                // Each step queues one pop. For example, three entries with no hook queue three
                // pops.
                fragmentManager.popBackStack();
            }
            //With an empty back stack, return to the main screen
            if(fragmentManager.getBackStackEntryCount() < 1)
            {
                // MainActivity is started only when the count is zero at this point, as on the
                // logged-in link path where nothing was pushed. The activity finishes either way
                // once no hook stopped the unwind.
                Intent homeIntent = new Intent(this, MainActivity.class);
                startActivity(homeIntent);
            }
            finish();
        }
        else
        {
            onBackPressed();
        }
        // Always true, so the menu event counts as handled in every case.
        return true;
    }

    //----------
    //Utils
    //----------
    public static void startActivity(Context context, InnerFragmentType fragmentType, boolean modal, int requestCode, boolean clearStack, String... arguments)
    {
        // Every overload delegates to the seven-parameter startActivity. The defaults are no add,
        // requestCode -1 meaning no result, and no clearStack.
        startActivity(context, fragmentType, modal, false, requestCode, clearStack, arguments);
    }

    public static void startActivity(Context context, InnerFragmentType fragmentType, boolean modal, int requestCode, String... arguments)
    {
        // Replaces the page and, when launching, asks for a result if requestCode is not -1.
        startActivity(context, fragmentType, modal, false, requestCode, false, arguments);
    }

    public static void startActivity(Context context, InnerFragmentType fragmentType, boolean modal, String... arguments)
    {
        // No result and no clearStack.
        startActivity(context, fragmentType, modal, false, -1, false, arguments);
    }

    public static void startActivity(Context context, InnerFragmentType fragmentType, String... arguments)
    {
        // A non-modal push with replace semantics.
        startActivity(context, fragmentType, false, arguments);
    }

    public static void startActivity(Context context, InnerFragmentType fragmentType, boolean modal, boolean addFragment, String... arguments)
    {
        // Lets callers overlay the page with add instead of replace.
        startActivity(context, fragmentType, modal, addFragment, -1, false, arguments);
    }

    /**
     * The intent that opens this activity on the given screen without starting it, for a
     * PendingIntent (e.g. a notification's tap).
     */
    public static Intent newIntent(Context context, InnerFragmentType fragmentType, String... arguments)
    {
        // No modal or add extras are set, so both read as false in onCreate. A null arguments
        // array is stored as a null extra. This path also bypasses the launch block.
        Intent intent = new Intent(context, WorkoutBrowsableActivity.class);
        intent.putExtra(FRAGMENT_TYPE_ARG, fragmentType.toString());
        intent.putExtra(FRAGMENT_ARGUMENTS_ARG, arguments);
        return intent;
    }

    public static void startActivityForResult(Context context, InnerFragmentType fragmentType, int requestCode, String... arguments)
    {
        // The request code is used only when a new activity is launched, and then the context must
        // be an Activity.
        startActivity(context, fragmentType, false, false, requestCode, false,arguments);
    }

    public static void startActivity(Context context, InnerFragmentType fragmentType, boolean modal, boolean addFragment, int requestCode, boolean clearStack, String... arguments)
    {
        // Inside this activity, the fragment is pushed onto the existing stack instead of starting
        // a new activity. requestCode is not used on this path, and modal only picks the fragment
        // animation. A closing activity would take the fragment with it: it starts a new one.
        if(context instanceof  WorkoutBrowsableActivity && !((Activity) context).isFinishing())
        {
            // The caller is this activity itself and is still alive, so the page is pushed in
            // place.
            WorkoutBrowsableActivity hostingActivity = (WorkoutBrowsableActivity)context;
            // The push happens synchronously on the caller's thread. The fragment transaction
            // commits from there.
            hostingActivity.setupInnerFragment(fragmentType, modal, addFragment, clearStack, arguments);
        }
        else if(!activityInstanceBlockActive)
        {
            //Block further launches until the delayed release runs
            activityInstanceBlockActive = true;
            // A main-looper handler releases the block 500 ms later. Any launch from outside a
            // host during that window is silently dropped, so a quick double tap opens one
            // activity.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> releaseActivityInstanceBlock(), 500);

            // The type is stored by name and read back with valueOf in onCreate.
            Intent intent = new Intent(context, WorkoutBrowsableActivity.class);
            intent.putExtra(FRAGMENT_TYPE_ARG, fragmentType.toString());
            // Only the first page's modal flag travels in the intent. onCreate also uses it to
            // pick the activity transition.
            intent.putExtra(FRAGMENT_IS_MODAL_ARG, modal);
            intent.putExtra(FRAGMENT_ADD_FRAGMENT_ARG, addFragment);
            // Omitted when null, so onCreate reads a null array.
            if(arguments != null)
            {
                intent.putExtra(FRAGMENT_ARGUMENTS_ARG, arguments);
            }
            // A request code needs an Activity context, because of the cast.
            if(requestCode != -1){
                ((Activity)context).startActivityForResult(intent, requestCode);
            } else {
                // Any Context works here. A non-activity context would need a new-task flag, which
                // is not added.
                context.startActivity(intent);
            }

            // Transitions are overridden only when the caller is a BaseActivity. Modal pages slide
            // vertically and others horizontally.
            if(context instanceof  BaseActivity)
            {
                if(modal)
                {
                    ((BaseActivity)context).overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_to_bottom);
                }
                else
                {
                    ((BaseActivity)context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_right);
                }
            }
        }
    }

    /**
     * Public so that other code can end the launch block before the 500 ms timer fires.
     */
    public static void releaseActivityInstanceBlock()
    {
        resetActivityInstanceBlock();
    }

    /**
     * Clears the static flag. The next launch from outside a host can then proceed.
     */
    private static void resetActivityInstanceBlock()
    {
        activityInstanceBlockActive = false;
    }

    @Override
    public int getPendingTransitionEnter()
    {
        // The first page's modal flag picks the vertical or horizontal enter animation for the
        // whole activity.
        if(isFirstFragmentModal) return R.anim.enter_from_bottom;
        return R.anim.enter_from_right;
    }

    @Override
    public int getPendingTransitionExit()
    {
        // Mirrors the enter choice, so the activity leaves the way it came in.
        if(isFirstFragmentModal) return R.anim.exit_to_bottom;
        return R.anim.exit_to_right;
    }

    //---------
    //Helpers
    //----------

    public void passActivityResultToCurrentFragment(int requestCode, int resultCode, Intent data){
        // onActivityResult does not route results to the visible page. This gives other code a way
        // to forward them, with the same validity check used for permission results.
        BrowsableBaseFragment contentFragment = (mCurrentFragment instanceof BrowsableBaseFragment) ? (BrowsableBaseFragment) mCurrentFragment : null;
        if(contentFragment != null && contentFragment.isValid())
        {
            contentFragment.passedActivityResult(requestCode, resultCode, data);
        }
    }
    //---------
    //Getters /
    //setters
    //----------
    public InnerFragmentType getCurrentFragmentType() {
        // Null until the first fragment is built, and again after recreation.
        return mCurrentFragmentType;
    }

    public Bundle getPassedInformationBundle() {
        // Kept only in memory and not saved with instance state.
        return passedInformationBundle;
    }

    public void setPassedInformationBundle(Bundle passedInformationBundle) {
        // The bundle is stored first, so a page that reads it back during the callback sees the
        // new value.
        this.passedInformationBundle = passedInformationBundle;
        // Only the currently routed page is notified. Pages lower in the stack get nothing until
        // they read the getter.
        if(mCurrentFragment != null && mCurrentFragment instanceof BrowsableBaseFragment){
            ((BrowsableBaseFragment)mCurrentFragment).onNewBundleAvailable(passedInformationBundle);
        }
    }
}
