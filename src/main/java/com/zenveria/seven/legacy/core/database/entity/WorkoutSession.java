/*
 * Realm-stored record of one finished workout session: its completion time in UTC and local time,
 * the time zone offset, an optional note, total duration, active calories and average heart rate,
 * plus a type code and an extendedId that points at the record holding the type's details. The
 * public getters and setters go through the realmGet$/realmSet$ accessors rather than touching the
 * fields. The int metrics are clamped, so a null or negative input is stored as 0 and a negative
 * stored value is read as 0. The session type is kept as its int value and mapped back through
 * SessionType.
 */
package com.zenveria.seven.legacy.core.database.entity;

import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_zenveria_seven_model_data_core_WorkoutSessionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Class defining additional metadata for finished workout.
 *
 * Used to hold: timestamp, note and store all generic properties of the session.
 * For now, there are two types of sessions:
 * - if it was 7's workout, done with 7.
 * - external workout, done with other fitness platform.
 *
 * Depending on that value, detailed info is stored in a separate table, e.g.
 * @see WorkoutSessionSeven
 */

@SuppressWarnings("unused")
public class WorkoutSession extends RealmObject
		implements com_zenveria_seven_model_data_core_WorkoutSessionRealmProxyInterface {

	public enum SessionType {
		/**
		 * The values 1 and 2 are what the sessionType column holds, so changing them would misread
		 * sessions already stored.
		 */
		SEVEN_WORKOUT_SESSION(1), EXTERNAL_WORKOUT_SESSION(2);

		private final int value;

		SessionType(int value){
			this.value = value;
		}

		public int getValue(){
			return this.value;
		}

		/** Returns a SessionType matching with a value got from db*/
		public static SessionType getSessionTypeByValue(int i){
			// Any other value, including 0 in a row whose type was never set, gives null, so
			// callers of getSessionType must handle null.
			if(i == SEVEN_WORKOUT_SESSION.getValue()) return SEVEN_WORKOUT_SESSION;
			else if(i == EXTERNAL_WORKOUT_SESSION.getValue()) return EXTERNAL_WORKOUT_SESSION;
			else return null;
		}
	}

	@PrimaryKey private int id;

	// Id of the detailed session record for this session's type
	@Index private int extendedId;

	/**
	 * Holds SessionType.getValue() as written by setSessionType.
	 */
	@Index private int sessionType;
	@Index private long timestamp; // UNIX timestamp of the completed workout
	@Index private long timestampLocal; // UNIX timestamp of the completed workout in the user's timezone

	/**
	 * Read together with timestamp by getSevenTimestamp.
	 */
	private int timeZoneOffset;

	private String note;
	@Index private int durationTotal;
	private int caloriesActive;
	private int heartRateAverage;

	/**
	 * For a managed proxy the object context is injected so its accessors reach the stored row; a
	 * plain new WorkoutSession() stays unmanaged.
	 */
	public WorkoutSession(){
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public int getCaloriesActive() {
		// A negative stored value reads as 0, e.g. -5 gives 0; durationTotal and heartRateAverage
		// work the same way.
		return realmGet$caloriesActive() < 0 ? 0 : realmGet$caloriesActive();
	}

	public int getDurationTotal() {
		return realmGet$durationTotal() < 0 ? 0 : realmGet$durationTotal();
	}

	public int getExtendedId() {
		return realmGet$extendedId();
	}

	public int getHeartRateAverage() {
		return realmGet$heartRateAverage() < 0 ? 0 : realmGet$heartRateAverage();
	}

	public int getId() {
		return realmGet$id();
	}

	@Nullable
	public String getNote() {
		return realmGet$note();
	}

	public SessionType getSessionType(){
		// Null when the stored code matches no SessionType.
		return SessionType.getSessionTypeByValue(realmGet$sessionType());
	}

	public SevenTimeStamp getSevenTimestamp() {
		// Built from the UTC timestamp and the stored offset; timestampLocal plays no part.
		return new SevenTimeStamp(realmGet$timestamp(), realmGet$timeZoneOffset());
	}

	public int getTimeZoneOffset() {
		return realmGet$timeZoneOffset();
	}

	public long getTimestamp() {
		return realmGet$timestamp();
	}

	public long getTimestampLocal() {
		return realmGet$timestampLocal();
	}

	@Override
	public int realmGet$caloriesActive() {
		// Realm reads and writes the columns through these accessors, which return and assign the
		// fields as they are, without clamping.
		return caloriesActive;
	}

	@Override
	public int realmGet$durationTotal() {
		return durationTotal;
	}

	@Override
	public int realmGet$extendedId() {
		return extendedId;
	}

	@Override
	public int realmGet$heartRateAverage() {
		return heartRateAverage;
	}

	@Override
	public int realmGet$id() {
		return id;
	}

	@Override
	public String realmGet$note() {
		return note;
	}

	@Override
	public int realmGet$sessionType() {
		return sessionType;
	}

	@Override
	public int realmGet$timeZoneOffset() {
		return timeZoneOffset;
	}

	@Override
	public long realmGet$timestamp() {
		return timestamp;
	}

	@Override
	public long realmGet$timestampLocal() {
		return timestampLocal;
	}

	@Override
	public void realmSet$caloriesActive(int caloriesActive) {
		this.caloriesActive = caloriesActive;
	}

	@Override
	public void realmSet$durationTotal(int durationTotal) {
		this.durationTotal = durationTotal;
	}

	@Override
	public void realmSet$extendedId(int extendedId) {
		this.extendedId = extendedId;
	}

	@Override
	public void realmSet$heartRateAverage(int heartRateAverage) {
		this.heartRateAverage = heartRateAverage;
	}

	@Override
	public void realmSet$id(int id) {
		this.id = id;
	}

	@Override
	public void realmSet$note(String note) {
		this.note = note;
	}

	@Override
	public void realmSet$sessionType(int sessionType) {
		this.sessionType = sessionType;
	}

	@Override
	public void realmSet$timeZoneOffset(int timeZoneOffset) {
		this.timeZoneOffset = timeZoneOffset;
	}

	@Override
	public void realmSet$timestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public void realmSet$timestampLocal(long timestampLocal) {
		this.timestampLocal = timestampLocal;
	}

	public void setCaloriesActive(@Nullable Integer caloriesActive) {
		// Null or negative becomes 0, e.g. setCaloriesActive(-3) writes 0, so 0 also stands for an
		// unknown value.
		this.realmSet$caloriesActive(caloriesActive == null || caloriesActive < 0 ? 0 : caloriesActive);
	}

	public void setDurationTotal(@Nullable Integer duration) {
		this.realmSet$durationTotal(duration == null || duration < 0 ? 0 : duration);
	}

	public void setExtendedId(int value){
		this.realmSet$extendedId(value);
	}

	public void setHeartRateAverage(@Nullable Integer bpm) {
		this.realmSet$heartRateAverage(bpm == null || bpm < 0 ? 0 : bpm);
	}

	public void setId(int value){
		this.realmSet$id(value);
	}

	public void setNote(String note) {
		// Stored as given, null included.
		this.realmSet$note(note);
	}

	public void setSessionType(SessionType type) {
		// A null type throws NullPointerException, since getValue is called on it.
		realmSet$sessionType(type.getValue());
	}

	public void setTimeZoneOffset(int tzOffset){
		this.realmSet$timeZoneOffset(tzOffset);
	}

	public void setTimestamp(long timestamp) {
		// Writes only this column; timestampLocal and timeZoneOffset are not derived from it.
		this.realmSet$timestamp(timestamp);
	}

	public void setTimestampLocal(long timestampLocal) {
		this.realmSet$timestampLocal(timestampLocal);
	}
}
