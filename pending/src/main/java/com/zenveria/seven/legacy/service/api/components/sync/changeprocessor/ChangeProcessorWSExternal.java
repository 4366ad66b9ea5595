/*
 * Synchronises external workout sessions between the local Realm store and the server. Outgoing,
 * the three getLocal methods collect rows that are unpushed, pending delete or locally changed,
 * and turn each one into a create, delete or update command through generateRO. Incoming,
 * onReadResult parses a JSON array according to the command action. It matches each element
 * against stored rows by remote id, and for creates also by start timestamp, then writes inserts,
 * updates and deletes in batches. onWriteResult applies the server's confirmation, and changes are
 * reported through the callbacks' onWorkoutSessionChanged.
 */
package com.zenveria.seven.legacy.service.api.components.sync.changeprocessor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionExternal;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs;
import com.zenveria.seven.model.data.remotemodel.enums.ROOrigin;
import com.zenveria.seven.model.data.remotemodel.objects.ROExternalSource;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.changeprocessor.ChangeProcessor;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.api.components.sync.commandtypes.ExternalSessionCreate;
import com.zenveria.seven.service.api.components.sync.commandtypes.ExternalSessionDelete;
import com.zenveria.seven.service.api.components.sync.commandtypes.ExternalSessionUpdate;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;

import timber.log.Timber;

public class ChangeProcessorWSExternal extends ChangeProcessor {
	public ChangeProcessorWSExternal(ChangeProcessorCallbacks changeProcessorCallbacks) {
		super(ChangeProcessorWSExternal.class, changeProcessorCallbacks);
	}

	@Override
	public CommandType getCommandType() {
		return CommandType.ExternalSession;
	}

	@Override
	public List<CommandObject> getLocalCreates(Realm realm) {
		List<CommandObject> result = new ArrayList<>();

		for (WorkoutSessionExternal item : SyncableManager.newInstance(realm)
				.getAllUnPushed(WorkoutSessionExternal.class)) {
			// Rows with no linked session or a zero timestamp are left out and stay unpushed.
			// generateRO reads the linked session directly, so this guard is what keeps it from
			// receiving a null session.
			if(item.getWorkoutSession() != null && item.getWorkoutSession().getTimestamp() != 0l) {
				result.add(new ExternalSessionCreate(generateRO(item), item.getId(), item.getClass()));
			}
		}

		return result;
	}

	@Override
	public List<CommandObject> getLocalDeletes(Realm realm) {
		List<CommandObject> result = new ArrayList<>();

		for (WorkoutSessionExternal item : SyncableManager.newInstance(realm)
				.getAllPendingForDelete(WorkoutSessionExternal.class)) {
			// Same filter as for creates, so a pending delete with no linked session or a zero
			// timestamp is never sent.
			if(item.getWorkoutSession() != null && item.getWorkoutSession().getTimestamp() != 0l) {
				result.add(new ExternalSessionDelete(generateRO(item), item.getId(), item.getClass()));
			}
		}

		return result;
	}

	@Override
	public List<CommandObject> getLocalUpdates(Realm realm) {
		List<CommandObject> result = new ArrayList<>();

		for (WorkoutSessionExternal item : SyncableManager.newInstance(realm)
				.getAllWithLocalChanges(WorkoutSessionExternal.class)) {
			// Same filter as for creates, applied to rows with local changes.
			if(item.getWorkoutSession() != null && item.getWorkoutSession().getTimestamp() != 0l) {
				result.add(new ExternalSessionUpdate(generateRO(item), item.getId(), item.getClass()));
			}
		}

		return result;
	}

	@Override
	public void onReadResult(JsonArray resultArray,
							 long userId,
							 CommandAction commandAction,
							 Realm realm) {
		WorkoutSessionExternalManager workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(realm);
		SyncableManager syncableManager = SyncableManager.newInstance(realm);

		// When no local sessions exist, nothing can collide with a stored row, so the per-element
		// database lookups are skipped in favour of a bulk insert.
		if(commandAction == CommandAction.Create && workoutSessionExternalManager.getNumOfSessions() == 0) {
			insertIntoEmptyDatabase(resultArray, userId, workoutSessionExternalManager, syncableManager);
			return;
		}

		List<WorkoutSessionExternal> toBeInserted = new ArrayList<>();
		List<WorkoutSessionExternal> toBeDeleted = new ArrayList<>();
		List<Pair<WorkoutSessionExternal, ROExternalWorkoutSession>> toBeUpdated = new ArrayList<>();

		int updates = 0;
		int internalDuplicates = 0;
		boolean hadChanges = false;

		for (JsonElement element : resultArray) {
			if (commandAction == CommandAction.Create) {
				ROExternalWorkoutSession roExternal = getGson()
						.fromJson(element, ROExternalWorkoutSession.class);

				// Sessions without a start time are dropped, as in the bulk path.
				if(roExternal.getStartedAt() == null) {
					continue;
				}

				// The remote id is tried first, and a stored session with the same start timestamp
				// is the fallback, so a session created locally and later returned by the server
				// is updated rather than inserted twice.
				WorkoutSessionExternal duplicate = workoutSessionExternalManager.getWorkoutSessionExternalByRemoteId(roExternal.getRemoteId());
				if(duplicate == null) {
					duplicate = workoutSessionExternalManager.getSessionWithTimestamp(roExternal.getStartedAt().getTimestamp(), false);
				}

				if(duplicate != null) {
					toBeUpdated.add(new Pair<>(duplicate, roExternal));
					updates++;
					hadChanges = true;
					continue;
				} else {
					// createSession may return null. The null check below prevents a null from
					// replacing an earlier pending item, and findPendingDuplicate ignores null
					// entries.
					WorkoutSessionExternal dbItem = createSession(roExternal, userId, workoutSessionExternalManager, syncableManager);

					// When two elements in the same response describe the same session, the later
					// one replaces the earlier pending row in place and counts as an internal
					// duplicate.
					int pos = findPendingDuplicate(toBeInserted, roExternal.getRemoteId(), roExternal.getStartedAt().getTimestamp());
					if(pos >= 0) {
						if(dbItem != null) {
							toBeInserted.set(pos, dbItem);
						}
						internalDuplicates++;
						continue;
					} else {
						toBeInserted.add(dbItem);
					}
				}
			} else if (commandAction == CommandAction.Update) {
				ROExternalWorkoutSession roExternal = getGson()
						.fromJson(element, ROExternalWorkoutSession.class);

				// Updates match only by remote id, with no timestamp fallback.
				WorkoutSessionExternal duplicate = workoutSessionExternalManager.getWorkoutSessionExternalByRemoteId(roExternal.getRemoteId());
				if(duplicate == null) {
					Timber.d("External session meant to be edited does not exist, skipped");
					continue;
				} else {
					toBeUpdated.add(new Pair<>(duplicate, roExternal));
					hadChanges = true;
				}
			} else if (commandAction == CommandAction.Delete) {
				// Delete results are bare remote ids rather than session objects.
				long remoteId = getGson()
						.fromJson(element, long.class);

				WorkoutSessionExternal duplicate = workoutSessionExternalManager.getWorkoutSessionExternalByRemoteId(remoteId);
				if(duplicate == null) {
					Timber.d("External session meant to be deleted does not exist, skipped");
					continue;
				} else {
					toBeDeleted.add(duplicate);
				}
			}

			// Each list is flushed once it grows past 255 entries, so a batch holds at most 256
			// rows. For example, 600 deletes are written as 256 and 256 during the loop, and the
			// remaining 88 are written after it.
			if(toBeDeleted.size() > 255) {
				deleteSessions(workoutSessionExternalManager, toBeDeleted);
				toBeDeleted.clear();
			}

			if(toBeInserted.size() > 255) {
				processSessions(workoutSessionExternalManager, toBeInserted);
				toBeInserted.clear();
			}

			if(toBeUpdated.size() > 255) {
				workoutSessionExternalManager.updateWorkoutSessionsExternalFromSync(toBeUpdated, userId);
				toBeUpdated.clear();
			}
		}

		// Leftover updates are written before deletes and inserts. This call runs even when the
		// list is empty.
		workoutSessionExternalManager.updateWorkoutSessionsExternalFromSync(toBeUpdated, userId);

		if(updates > 0 || internalDuplicates > 0) {
			Timber.d("%d %s sessions already existed and were updated," +
							" %d were duplicates of sessions about to be inserted",
					updates, commandAction, internalDuplicates);
		}

		deleteSessions(workoutSessionExternalManager, toBeDeleted);
		processSessions(workoutSessionExternalManager, toBeInserted);

		// hadChanges is set only by updates, because deleteSessions and processSessions notify on
		// their own. One response can therefore trigger several notifications.
		if(hadChanges) {
			getChangeProcessorCallbacks().onWorkoutSessionChanged();
		}
	}

	/**
	 * Does nothing for an empty list, which lets the final flush calls run unconditionally.
	 */
	private void deleteSessions(WorkoutSessionExternalManager workoutSessionExternalManager,
								List<WorkoutSessionExternal> dbItems) {
		if(!dbItems.isEmpty()) {
			workoutSessionExternalManager.deleteBulkSessions(dbItems);
			getChangeProcessorCallbacks().onWorkoutSessionChanged();
		}
	}

	private void processSessions(WorkoutSessionExternalManager workoutSessionExternalManager,
								 List<WorkoutSessionExternal> dbItems) {
		if(!dbItems.isEmpty()) {
			workoutSessionExternalManager.addWorkoutSessionExternalBulk(dbItems, false);
			getChangeProcessorCallbacks().onWorkoutSessionChanged();
		}
	}

	@Override
	public void onWriteResult(Mapper mapper,
							  long remoteId,
							  long created,
							  CommandAction action,
							  Realm realm) {
		// Create and Update share the same success handling, Delete removes the local row by the
		// mapper's local id, and any other action is ignored.
		switch (action) {
			case Create:
			case Update:
				applyWriteSuccess(mapper, remoteId, created, realm);

				break;
			case Delete:
				WorkoutSessionExternalManager.newInstance(realm).deleteSingleSession(mapper.getLocalId());
				break;
		}
	}
	/**
	 * Works in two passes. The first looks for an exact remote-id match and is skipped when the
	 * remote id is -1. The second takes the first pending row whose timestamp lies within 1000 of
	 * the given one. A remote-id match wins even if a timestamp match sits earlier in the list.
	 * For example, a pending row at 50000 and an incoming session at 50800 differ by 800, so they
	 * match. Returns -1 when nothing matches.
	 */
	private static int findPendingDuplicate(List<WorkoutSessionExternal> toBeInserted,
											long remoteId,
											long timestamp) {
		if(remoteId != -1) {
			for (int i = 0; i < toBeInserted.size(); i++) {
				WorkoutSessionExternal externalRealm = toBeInserted.get(i);
				if(externalRealm != null
						&& externalRealm.getSyncable() != null) {
					if(externalRealm.getSyncable().getRemoteId() == remoteId) {
						return i;
					}
				}
			}
		}

		for (int i = 0; i < toBeInserted.size(); i++) {
			WorkoutSessionExternal externalRealm = toBeInserted.get(i);
			if(externalRealm != null
					&& externalRealm.getWorkoutSession() != null) {
				long diff = Math.abs(externalRealm.getWorkoutSession().getTimestamp() - timestamp);
				if(diff <= 1000) {
					return i;
				}
			}
		}

		return -1;
	}

	/**
	 * Builds a stored row with a new syncable that carries the remote id and user. When getSource
	 * returns null, the source identifier and name are stored as null.
	 */
	private static WorkoutSessionExternal createSession(ROExternalWorkoutSession roExternal,
															 long userId,
															 WorkoutSessionExternalManager workoutSessionExternalManager,
															 SyncableManager syncableManager) {
		ROExternalSource source = WorkoutSessionExternalManager.getSource(roExternal);

		return workoutSessionExternalManager.createWorkoutSessionExternal(
				syncableManager.getNewDefinedSyncable(roExternal.getRemoteId(), userId),
				roExternal.getStartedAt().getSevenTimestamp(),
				roExternal.getTotalDuration(),
				roExternal.getDistance(),
				roExternal.getActiveCalories(),
				roExternal.getHeartRateAverage(),
				roExternal.getOrigin(),
				source == null ? null : source.getIdentifier(),
				source == null ? null : source.getName(),
				roExternal.getName(),
				roExternal.getActivity(),
				roExternal.getNote());
	}

	private void insertIntoEmptyDatabase(JsonArray resultArray, long userId,
										 WorkoutSessionExternalManager workoutSessionExternalManager,
										 SyncableManager syncableManager) {
		// Keyed by start timestamp, so a later element with the same timestamp overwrites the
		// value but keeps the first element's position. Elements without a start time never enter
		// the map.
		LinkedHashMap<Long, ROExternalWorkoutSession> sessions = new LinkedHashMap<>();
		for (JsonElement element : resultArray) {
			ROExternalWorkoutSession roExternal = getGson()
					.fromJson(element, ROExternalWorkoutSession.class);

			if(roExternal.getStartedAt() != null) {
				sessions.put(roExternal.getStartedAt().getTimestamp(), roExternal);
			}
		}

		// Counts dropped and duplicate elements together. For example, 10 elements with 2 lacking
		// a start time and 1 repeating a timestamp leave 7 sessions and report 3 skipped.
		int skipped = resultArray.size() - sessions.size();
		if(skipped > 0) {
			Timber.d("%d remote sessions were skipped as invalid or duplicates", skipped);
		}

		List<WorkoutSessionExternal> dbItems = new ArrayList<>();
		for (ROExternalWorkoutSession roExternal : sessions.values()) {
			WorkoutSessionExternal dbItem = createSession(roExternal, userId, workoutSessionExternalManager, syncableManager);

			if(dbItem != null) {
				dbItems.add(dbItem);
			}

			// Uses the same batching as onReadResult, writing once more than 255 rows are pending.
			if(dbItems.size() > 255) {
				processSessions(workoutSessionExternalManager, dbItems);
				dbItems.clear();
			}
		}

		// Flushes the remainder, which is a no-op when nothing is left.
		processSessions(workoutSessionExternalManager, dbItems);
	}

	/**
	 * Builds the outgoing remote object and sends null wherever the local value is treated as
	 * absent. This covers notes that are blank or longer than 150 characters, and activity names
	 * that are empty or start with a space. It also covers distance or active calories of zero or
	 * less, and total durations below 7*60, so 400 becomes null while 420 is sent. The sixth
	 * argument is always null, and the source object is omitted when the origin is Seven.
	 */
	private ROExternalWorkoutSession generateRO(WorkoutSessionExternal item) {
		WorkoutSession workoutSession = item.getWorkoutSession();

		String notes = workoutSession.getNote();
		if(notes != null && (notes.trim().length() == 0 || notes.length() > 150)) {
			notes = null;
		}

		return new ROExternalWorkoutSession(
				item.getSyncable().getRemoteIdLong(),
				item.getActivityName() == null
						|| item.getActivityName().isEmpty()
						|| item.getActivityName().startsWith(" ") ? null : item.getActivityName(),
				notes,
				item.getDistance() <= 0 ? null : Long.valueOf(maxInt(item.getDistance())),
				workoutSession.getCaloriesActive() <= 0 ? null : maxSmallInt(workoutSession.getCaloriesActive()),
				null,
				workoutSession.getDurationTotal() < (7 * 60) ? null : maxInt(workoutSession.getDurationTotal()),
				item.getActivityType(),
				item.getSourceId(),
				item.getSourceId() == ROOrigin.Seven ? null : new ROExternalSource(item.getSourceName(), item.getSourcePackage(), RODeviceOs.Android),
				workoutSession.getSevenTimestamp().getRoDataTime()
				);
	}
}
