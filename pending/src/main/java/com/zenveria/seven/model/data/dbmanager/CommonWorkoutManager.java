/*
 * Builds lists of recently used workouts from the workout-session history and works out the state
 * a workout's action button should show. The recent-workout methods walk sessions newest first and
 * keep only SEVEN_WORKOUT_SESSION ones. For each, they load its WorkoutSessionSeven and wrap
 * either its built-in workout or the custom workout found by remote id in a CommonWorkout.
 * getWorkoutState combines the unlock, downloading and downloaded checks into a WorkoutState,
 * which getWorkoutStatusTitle turns into a button label. Helper managers are created on the same
 * Realm this one holds.
 */
package com.zenveria.seven.model.data.dbmanager;

import android.content.Context;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.CommonWorkout;
import com.zenveria.seven.legacy.core.database.entity.OthersWorkout;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever;
import com.zenveria.seven.util.KotlinUtilsKt;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class CommonWorkoutManager extends DbManager {

	private CommonWorkoutManager(Realm realm) {
		// Passes no entity class, because this manager only combines data read through other
		// managers.
		super(realm, null);
	}

	/**
	 * A CommonWorkout holds a built-in workout or an others workout, and the built-in one is
	 * checked first. One with neither counts as not downloaded. An others workout is first
	 * converted to an STWorkout, and a failed conversion also gives false.
	 */
	private boolean isWorkoutDownloaded(CommonWorkout commonWorkout, Context context) {
		if (commonWorkout.getWorkoutDefault() != null) {
			return commonWorkout.getWorkoutDefault().isDownloaded(context);
		}
		else if (commonWorkout.getWorkoutOthers() != null) {
			STWorkout stWorkout = STWorkoutRetriever.getWorkoutFromOthersWorkout(commonWorkout.getWorkoutOthers());
			return stWorkout != null && stWorkout.isDownloaded(context, true);
		}
		return false;
	}

	/**
	 * Uses the same branching as isWorkoutDownloaded, returning false when neither workout is
	 * present or the conversion yields null.
	 */
	private boolean isWorkoutDownloading(CommonWorkout commonWorkout, Context context) {
		if (commonWorkout.getWorkoutDefault() != null) {
			return commonWorkout.getWorkoutDefault().isDownloading(context);
		}
		else if (commonWorkout.getWorkoutOthers() != null) {
			STWorkout stWorkout = STWorkoutRetriever.getWorkoutFromOthersWorkout(commonWorkout.getWorkoutOthers());
			return stWorkout != null && stWorkout.isDownloading(context);
		}
		return false;
	}

	public static CommonWorkoutManager newInstance() {
		return new CommonWorkoutManager(null);
	}

	@SuppressWarnings("SameParameterValue")
	public static CommonWorkoutManager newInstance(Realm realm) {
		return new CommonWorkoutManager(realm);
	}

	/**
	 * A limit of zero or less means no limit. removeIds are local ids of built-in workouts to
	 * leave out, and the list may be empty.
	 */
	public ArrayList<CommonWorkout> getRecentWorkouts(int limit, int... removeIds) {
		ArrayList<CommonWorkout> workouts = new ArrayList<>();

		WorkoutSessionManager workoutSessionManager = WorkoutSessionManager.newInstance(realm);
		WorkoutSessionSevenManager sessionSevenManager = WorkoutSessionSevenManager.newInstance(realm);

		List<WorkoutSession> allSessions = workoutSessionManager.getAllWorkoutSessionsOrderedByDateDescending();

		for (WorkoutSession session : allSessions) {
			if (session == null) continue;

			if (session.getSessionType().equals(WorkoutSession.SessionType.SEVEN_WORKOUT_SESSION)) {
				// Common
				WorkoutSessionSeven sessionSeven = sessionSevenManager.getWorkoutSessionSevenById(session.getExtendedId());
				CommonWorkout commonWorkout = null;

				// Removing the removed workout (that we do not want to see) from the list
				if (sessionSeven.getWorkout() != null && removeIds != null && removeIds.length > 0) {
					boolean continueFor = false;
					for (int removeId : removeIds) {
						if (removeId == sessionSeven.getWorkout().getLocalId()) {
							continueFor = true;
							break;
						}
					}
					if (continueFor) continue;
				}

				// A built-in workout counts only when it is not freestyle and the session has no
				// arena. Otherwise the session's custom workout id, if any, is looked up, and a
				// session matching neither case adds nothing.
				if (sessionSeven.getWorkout() != null && !sessionSeven.getWorkout().isFreestyle() && sessionSeven.getArenaId() == null) {
					commonWorkout = new CommonWorkout(sessionSeven.getWorkout());
				} else if (sessionSeven.getCustomWorkoutId() != null) {
					OthersWorkout othersWorkout = OthersWorkoutManager.newInstance(realm)
																													 .getWorkoutByRemoteId(sessionSeven.getCustomWorkoutId());
					if (othersWorkout != null) {
						commonWorkout = new CommonWorkout(othersWorkout);
					}
				}

				if (commonWorkout != null && !workouts.contains(commonWorkout)) {
					workouts.add(commonWorkout);
				}

				workouts = KotlinUtilsKt.removeDuplicatesById(workouts);
			}

			// Limit size
			if (limit > 0 && workouts.size() >= limit) {
				break;
			}
		}

		return workouts;
	}

	/**
	 * Works like getRecentWorkouts, except that freestyle built-in workouts are kept and no ids
	 * can be excluded.
	 */
	public ArrayList<CommonWorkout> getRecentWorkoutsWithFreeStyle(int limit) {
		ArrayList<CommonWorkout> workouts = new ArrayList<>();

		WorkoutSessionManager workoutSessionManager = WorkoutSessionManager.newInstance(realm);
		WorkoutSessionSevenManager sessionSevenManager = WorkoutSessionSevenManager.newInstance(realm);

		List<WorkoutSession> allSessions = workoutSessionManager.getAllWorkoutSessionsOrderedByDateDescending();

		for (WorkoutSession session : allSessions) {
			if (session == null) continue;

			if (session.getSessionType().equals(WorkoutSession.SessionType.SEVEN_WORKOUT_SESSION)) {
				// Common
				WorkoutSessionSeven sessionSeven = sessionSevenManager.getWorkoutSessionSevenById(session.getExtendedId());
				CommonWorkout commonWorkout = null;

				if (sessionSeven.getWorkout() != null && sessionSeven.getArenaId() == null) {
					commonWorkout = new CommonWorkout(sessionSeven.getWorkout());
				} else if (sessionSeven.getCustomWorkoutId() != null) {
					OthersWorkout othersWorkout = OthersWorkoutManager.newInstance(realm)
																													 .getWorkoutByRemoteId(sessionSeven.getCustomWorkoutId());
					if (othersWorkout != null) {
						commonWorkout = new CommonWorkout(othersWorkout);
					}
				}

				if (commonWorkout != null && !workouts.contains(commonWorkout)) {
					workouts.add(commonWorkout);
				}

				workouts = KotlinUtilsKt.removeDuplicatesById(workouts);
			}

			// Limit size
			if (limit > 0 && workouts.size() >= limit) {
				break;
			}
		}

		return workouts;
	}

	/**
	 * The order of checks sets the priority: a locked workout reports LOCKED even while
	 * downloading, and a downloading one reports DOWNLOADING before the downloaded check runs.
	 * forceUnlocked skips the unlock lookup entirely.
	 */
	public WorkoutState getWorkoutState(CommonWorkout commonWorkout, Context context, boolean forceUnlocked) {
		boolean isWorkoutLocked = !forceUnlocked && !this.isWorkoutUnlocked(commonWorkout);

		if (isWorkoutLocked) return WorkoutState.LOCKED;

		if (isWorkoutDownloading(commonWorkout, context)) {
			return WorkoutState.DOWNLOADING;
		}

		if (!isWorkoutDownloaded(commonWorkout, context)) {
			return WorkoutState.NOT_DOWNLOADED;
		}

		return WorkoutState.UNLOCKED;
	}

	/**
	 * Maps each state to its label; if the switch returns nothing, the start label is used.
	 */
	public String getWorkoutStatusTitle(Context context, WorkoutState currentState) {
		switch (currentState) {
			case UNLOCKED: return context.getString(R.string.start);
			case LOCKED: return context.getString(R.string.unlock);
			case DOWNLOADING: return context.getString(R.string.downloading);
			case NOT_DOWNLOADED: return context.getString(R.string.download);
		}
		return context.getString(R.string.start);
	}

	/**
	 * Delegates to the manager that matches the workout kind; with neither workout present it
	 * reports the workout as locked.
	 */
	public boolean isWorkoutUnlocked(CommonWorkout commonWorkout) {
		if (commonWorkout.getWorkoutDefault() != null) {
			return WorkoutManager.newInstance(realm).isWorkoutUnlocked(commonWorkout.getWorkoutDefault());
		}
		else if (commonWorkout.getWorkoutOthers() != null) {
			return OthersWorkoutManager.newInstance(realm).isWorkoutUnlocked(commonWorkout.getWorkoutOthers());
		}
		return false;
	}

	/**
	 * Each state carries a fixed int from 0 to 3, exposed by getValue. The -1 default of state is
	 * always replaced by the constructor.
	 */
	public enum WorkoutState {
		UNLOCKED(0),
		LOCKED(1),
		NOT_DOWNLOADED(2),
		DOWNLOADING(3);

		private int state = -1;

		WorkoutState(int val) {
			this.state = val;
		}

		public int getValue() {
			return state;
		}
	}
}
