/*
 * Gson-mapped record of a one-on-one challenge between a "from" and a "to" account, holding each
 * side's start time, profiles and workout count arrays, plus shared start, end and invite times.
 * Getters derive values rather than just return fields: per-account start times fall back to the
 * shared start, the end time is computed from whichever starts are known, and names, ids and
 * pictures read the full profile first, then the short profile, then an empty string. The
 * Context-taking methods build localized countdown and result labels. The current user is looked
 * up through UserManager on each call that needs it.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeFeedStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeStatus;
import com.zenveria.seven.legacy.util.DateTimeUtils;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;

public class ROOneOnOneChallenge {

    /**
     * Type token that lets Gson deserialize a collection of challenges with the element type
     * intact, which a plain class literal would lose to erasure.
     */
    public static Type LIST_TYPE = new TypeToken<Collection<ROOneOnOneChallenge>>(){}.getType();

    @SerializedName("challenge_id")
    private long challengeId;

    @SerializedName("status")
    private String status;

    @SerializedName("from_account_started_at")
    @Nullable
    private RODateTime fromAccountStartedAt;

    @SerializedName("to_account_started_at")
    @Nullable
    private RODateTime toAccountStartedAt;

    @SerializedName("started_at")
    @Nullable
    private RODateTime startedAt;

    @SerializedName("ended_at")
    @Nullable
    private RODateTime endedAt;

    @SerializedName("invite_expires_at")
    @Nullable
    private RODateTime inviteExpiresAt;

    @SerializedName("from_account")
    @Nullable
    private ROShortProfile fromAccountShort;

    @SerializedName("to_account")
    @Nullable
    private ROShortProfile toAccountShort;

    @SerializedName("from_account_profile")
    @Nullable
    private ROProfile fromAccountProfile;

    @SerializedName("to_account_profile")
    @Nullable
    private ROProfile toAccountProfile;

    @SerializedName("from_account_workout_counts")
    private int[] fromAccountWorkoutCounts;

    @SerializedName("to_account_workout_counts")
    private int[] toAccountWorkoutCounts;

    @SerializedName("feed_status")
    @Nullable
    private String feedStatus;

    /**
     * Stores every argument as given; the two count arrays are kept by reference, so later changes
     * to them show through this object.
     */
    public ROOneOnOneChallenge(long challengeId,
                               String status,
                               @Nullable RODateTime fromAccountStartedAt,
                               @Nullable RODateTime toAccountStartedAt,
                               @Nullable RODateTime startedAt,
                               @Nullable RODateTime endedAt,
                               @Nullable RODateTime inviteExpiresAt,
                               @Nullable ROShortProfile fromAccountShort,
                               @Nullable ROShortProfile toAccountShort,
                               @Nullable ROProfile fromAccountProfile,
                               @Nullable ROProfile toAccountProfile,
                               int[] fromAccountWorkoutCounts,
                               int[] toAccountWorkoutCounts,
                               @Nullable String feedStatus) {
        this.challengeId = challengeId;
        this.status = status;
        this.fromAccountStartedAt = fromAccountStartedAt;
        this.toAccountStartedAt = toAccountStartedAt;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.inviteExpiresAt = inviteExpiresAt;
        this.fromAccountShort = fromAccountShort;
        this.toAccountShort = toAccountShort;
        this.fromAccountProfile = fromAccountProfile;
        this.toAccountProfile = toAccountProfile;
        this.fromAccountWorkoutCounts = fromAccountWorkoutCounts;
        this.toAccountWorkoutCounts = toAccountWorkoutCounts;
        this.feedStatus = feedStatus;
    }

    public long getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(long challengeId) {
        this.challengeId = challengeId;
    }

    public ROOneOnOneChallengeStatus getStatus() {
        // A missing status reads as PENDING; any other value is mapped by the enum's own lookup.
        return status != null ? ROOneOnOneChallengeStatus.fromRemoteValue(status) : ROOneOnOneChallengeStatus.PENDING;
    }

    /**
     * Falls back to the shared startedAt when this side has no start of its own, so the result is
     * null only when both are null.
     */
    @Nullable
    public RODateTime getFromAccountStartedAt() {
        if (fromAccountStartedAt != null) {
            return fromAccountStartedAt;
        } else {
            return startedAt;
        }
    }

    @Nullable
    public RODateTime getToAccountStartedAt() {
        if (toAccountStartedAt != null) {
            return toAccountStartedAt;
        } else {
            return startedAt;
        }
    }

    @Nullable
    public RODateTime getStartedAt() { return startedAt; }

    @Nullable
    public RODateTime getEndedAt() { return endedAt; }

    /**
     * An explicit end time wins; otherwise the challenge lasts seven days from the later of the
     * two known starts. For example, from starting at T and to at T plus two days gives T plus
     * nine days. When only startedAt is set, both getters return it and the result is startedAt
     * plus seven days.
     */
    public long getEndsAtTimestamp() {
        if (endedAt != null) {
            return endedAt.getTimestamp();
        } else {
            if (this.getFromAccountStartedAt() != null && this.getToAccountStartedAt() != null) {
                if (this.getFromAccountStartedAt().getTimestamp() < this.getToAccountStartedAt().getTimestamp()) {
                    return this.getToAccountStartedAt().getTimestamp() + (DateTimeUtils.getDayInMillis() * 7);
                } else {
                    return this.getFromAccountStartedAt().getTimestamp() + (DateTimeUtils.getDayInMillis() * 7);
                }
            } else if (this.getToAccountStartedAt() != null) {
                return this.getToAccountStartedAt().getTimestamp() + (DateTimeUtils.getDayInMillis() * 7);
            } else if (this.getFromAccountStartedAt() != null) {
                return this.getFromAccountStartedAt().getTimestamp() + (DateTimeUtils.getDayInMillis() * 7);
            } else {
                // With no start time known at all, the current time is returned, so callers see
                // the challenge as ending now.
                return System.currentTimeMillis();
            }
        }
    }

    public RODateTime getInviteExpiresAt() {
        return inviteExpiresAt;
    }

    /**
     * Counts down to seven days after the raw fromAccountStartedAt field, not the fallback getter,
     * and returns an empty string when that field is null. The unit is chosen coarsest-last: under
     * 60 minutes shows minutes, else under 24 hours shows hours, else days.
     */
    public String getInviteExpiresAt(Context context) {
        if (fromAccountStartedAt == null) {
            return "";
        }

        Date nowDate = new Date();
        Date endDate = new Date(fromAccountStartedAt.getTimestamp() + (DateTimeUtils.getDayInMillis() * 7));

        int minutesToExpire = DateTimeUtils.minutesBetweenDates(nowDate, endDate);
        if (minutesToExpire < 60) {
            return context.getString(R.string.expires_in_minutes, minutesToExpire);
        }
        // A fresh Date is taken here and for the day count, so each unit is measured from a
        // slightly later instant than the minute check.
        int hoursToExpire = DateTimeUtils.hoursBetweenDates(new Date(), endDate);
        if (hoursToExpire < 24) {
            return context.getString(R.string.expires_in_hours, hoursToExpire);
        }
        int daysToExpire = DateTimeUtils.daysBetweenDates(new Date(), endDate);
        return context.getString(R.string.expires_in_days, daysToExpire);
    }

    @Nullable
    public ROShortProfile getToAccountShort() {
        return toAccountShort;
    }

    @Nullable
    public ROProfile getFromAccountProfile() { return fromAccountProfile; }

    @Nullable
    public ROProfile getToAccountProfile() { return toAccountProfile; }

    public ROShortProfile getFromAccountShort() {
        return fromAccountShort;
    }

    public int[] getFromAccountWorkoutCounts() {
        return fromAccountWorkoutCounts;
    }

    public int[] getToAccountWorkoutCounts() {
        return toAccountWorkoutCounts;
    }

    /**
     * Prefers the full profile's id over the short profile's; an empty string stands for no
     * profile on this side.
     */
    public String getToProfileId() {
        if (getToAccountProfile() != null) {
            return getToAccountProfile().getId();
        } else if (getToAccountShort() != null) {
            return getToAccountShort().getId();
        } else {
            return "";
        }
    }

    public String getFromProfileId() {
        if (getFromAccountProfile() != null) {
            return getFromAccountProfile().getId();
        } else if (getFromAccountShort() != null) {
            return getFromAccountShort().getId();
        } else {
            return "";
        }
    }

    /**
     * Compares with Objects.equals, so when neither profile is present the empty id matches only
     * an empty remoteId.
     */
    public boolean isFromProfileMe(String remoteId) {
        return Objects.equals(getFromProfileId(), remoteId);
    }

    public boolean isToProfileMe(String remoteId) {
        return Objects.equals(getToProfileId(), remoteId);
    }

    public String getToProfilePicture() {
        if (getToAccountProfile() != null) {
            return getToAccountProfile().getProfilePicture();
        } else if (getToAccountShort() != null) {
            return getToAccountShort().getProfilePicture();
        } else {
            return "";
        }
    }

    public String getFromProfilePicture() {
        if (getFromAccountProfile() != null) {
            return getFromAccountProfile().getProfilePicture();
        } else if (getFromAccountShort() != null) {
            return getFromAccountShort().getProfilePicture();
        } else {
            return "";
        }
    }

    public String getToFirstName() {
        // Same lookup order as the id getters: full profile, then short profile, then an empty
        // string.
        return getToAccountProfile() != null ? getToAccountProfile().getFirstName() : getToAccountShort() != null ? getToAccountShort().getFirstName() : "";
    }

    /**
     * Returns the localized "me" string when the to account is the signed-in user; a null remote
     * id skips that check and falls through to the first name.
     */
    public String getToFirstNameOrMe(Context context) {
        String currentUserId = UserManager.newInstance().getCurrentUser().getRemoteId();
        if (currentUserId != null && isToProfileMe(currentUserId)) {
            return context.getResources().getString(R.string.me);
        }
        return getToAccountProfile() != null ? getToAccountProfile().getFirstName() : getToAccountShort() != null ? getToAccountShort().getFirstName() : "";
    }

    public String getFromFirstName() {
        return getFromAccountProfile() != null ? getFromAccountProfile().getFirstName() : getFromAccountShort() != null ? getFromAccountShort().getFirstName() : "";
    }

    public String getFromFirstNameOrMe(Context context) {
        String currentUserId = UserManager.newInstance().getCurrentUser().getRemoteId();
        if (currentUserId != null && isFromProfileMe(currentUserId)) {
            return context.getResources().getString(R.string.me);
        }
        return getFromAccountProfile() != null ? getFromAccountProfile().getFirstName() : getFromAccountShort() != null ? getFromAccountShort().getFirstName() : "";
    }

    /**
     * Sums every entry of the array; an empty array gives 0, and a null array throws
     * NullPointerException in the for-each.
     */
    public int getNumWorkoutCompletedTo() {
        int count = 0;

        for (int c : toAccountWorkoutCounts) {
            count += c;
        }
        return count;
    }

    public int getNumWorkoutCompletedFrom() {
        int count = 0;

        for (int c : fromAccountWorkoutCounts) {
            count += c;
        }
        return count;
    }

    /**
     * Unlike getEndsAtTimestamp, which counts from the later start, this counts from the earlier
     * of the two starts. It starts from the from-side value so that case stands when only that
     * side is known. With a start three days ago, the start is past and the start plus seven days
     * is still ahead, so the challenge is active.
     */
    public boolean isActive() {
        RODateTime correctStartTimstamp = this.getFromAccountStartedAt();
        if(this.getToAccountStartedAt()!= null && this.getFromAccountStartedAt()!= null){
            if(this.getFromAccountStartedAt().getTimestamp()<this.getToAccountStartedAt().getTimestamp()){
                correctStartTimstamp=this.getFromAccountStartedAt();
            }else {
                correctStartTimstamp=this.getToAccountStartedAt();
            }
        } else if(this.getToAccountStartedAt()!= null){
            correctStartTimstamp=this.getToAccountStartedAt();
        }else if(this.getStartedAt()!= null){
            correctStartTimstamp=this.getStartedAt();
        }


        // No start time at all means the challenge cannot be active.
        if(correctStartTimstamp == null) return false;

        boolean started = correctStartTimstamp.getTimestamp() < System.currentTimeMillis();
        boolean notExpired = correctStartTimstamp.getTimestamp() + (DateTimeUtils.getDayInMillis() * 7) > System.currentTimeMillis();

        return started && notExpired;
    }

    /**
     * Decided from the server status alone, not from the clock as isActive is.
     */
    public boolean hasStarted() {
        return getStatus() == ROOneOnOneChallengeStatus.ACTIVE || getStatus() == ROOneOnOneChallengeStatus.COMPLETED;
    }

    @Nullable
    public ROOneOnOneChallengeFeedStatus getFeedStatus() {
        // A missing feed status stays null rather than mapping to a default.
        return feedStatus != null ? ROOneOnOneChallengeFeedStatus.fromRemoteValue(feedStatus) : null;
    }

    /**
     * Picks the reference time for the label: the signed-in user's own start when they match a
     * short profile id, otherwise the earlier of both starts, otherwise the default of
     * toAccountStartedAt or now.
     */
    public String getTimestampLabel(Context context) {
        Date now = new Date();
        Date timestamp = toAccountStartedAt != null ? toAccountStartedAt.getSevenTimestamp().getTimestampDateInstance() : new Date(System.currentTimeMillis());
        String currentUserId = UserManager.newInstance().getCurrentUser().getRemoteId();
        // Replacing a null id with an empty string keeps the id comparisons below null-free.
        if (currentUserId == null) {
            currentUserId = "";
        }

        if (toAccountShort != null && Objects.equals(toAccountShort.getId(), currentUserId) && toAccountStartedAt != null) {
            timestamp = toAccountStartedAt.getSevenTimestamp().getTimestampDateInstance();
        } else if (fromAccountShort != null && Objects.equals(fromAccountShort.getId(), currentUserId) && fromAccountStartedAt != null) {
            timestamp = fromAccountStartedAt.getSevenTimestamp().getTimestampDateInstance();
        } else if (toAccountStartedAt != null && fromAccountStartedAt  != null) {
            if (this.fromAccountStartedAt.getTimestamp() <this.toAccountStartedAt.getTimestamp() ){
            timestamp = this.fromAccountStartedAt.getSevenTimestamp().getTimestampDateInstance();}
            else{
                timestamp = this.toAccountStartedAt.getSevenTimestamp().getTimestampDateInstance();
            }
         } else if (toAccountStartedAt != null) {
            this.startedAt = this.toAccountStartedAt;
        } else if (startedAt != null) {
            timestamp = startedAt.getSevenTimestamp().getTimestampDateInstance();
        }

        // Accepted challenges count down to the reference start; active ones count down to its
        // end. Every other status gets an empty label.
        if (getStatus() == ROOneOnOneChallengeStatus.ACCEPTED) {
            int minutesToStart = DateTimeUtils.minutesBetweenDates(now, timestamp);
            if (minutesToStart < 60) {
                return context.getString(R.string.starts_in_minutes, minutesToStart);
            }
            int hoursToStart = DateTimeUtils.hoursBetweenDates(now, timestamp);
            if (hoursToStart < 24) {
                return context.getString(R.string.starts_in_hours, hoursToStart);
            }
            int daysToStart = DateTimeUtils.daysBetweenDates(now, timestamp);
            return context.getString(R.string.starts_in_days, daysToStart);
        } else if (getStatus() == ROOneOnOneChallengeStatus.ACTIVE) {
            // The end is one week after the reference time unless the server sent an explicit end
            // time, which takes priority.
            Date endDate = DateTimeUtils.addOneWeek(timestamp);
            if (endedAt != null) {
                endDate = endedAt.getSevenTimestamp().getTimestampDateInstance();
            }

            int minutesToEnd = DateTimeUtils.minutesBetweenDates(now, endDate);
            if (minutesToEnd < 60) {
                return context.getString(R.string.ends_in_minutes, minutesToEnd);
            }
            int hoursToEnd = DateTimeUtils.hoursBetweenDates(now, endDate);
            if (hoursToEnd < 24) {
                return context.getString(R.string.ends_in_hours, hoursToEnd);
            }
            int daysToEnd = DateTimeUtils.daysBetweenDates(now, endDate);
            return context.getString(R.string.ends_in_days, daysToEnd);
        }
        return "";
    }

    /**
     * Compares summed workout totals; equal totals, including both zero, give the tie string. A
     * winner with neither profile object present yields an empty string. For example, from [1, 2]
     * totals 3 and to [2] totals 2, so from wins.
     */
    public String getWinnerName(Context context) {
        if (getNumWorkoutCompletedFrom() > getNumWorkoutCompletedTo()) {
            if (fromAccountProfile != null) {
                return context.getString(R.string.user_won, fromAccountProfile.getFirstName());
            } else if (fromAccountShort != null) {
                return context.getString(R.string.user_won, fromAccountShort.getFirstName());
            }
        } else if (getNumWorkoutCompletedTo() > getNumWorkoutCompletedFrom()){
            if (toAccountProfile != null) {
                return context.getString(R.string.user_won, toAccountProfile.getFirstName());
            } else if (toAccountShort != null) {
                return context.getString(R.string.user_won, toAccountShort.getFirstName());
            }
        } else {
            return context.getString(R.string.its_a_tie);
        }
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ROOneOnOneChallenge that = (ROOneOnOneChallenge) o;
        // Equality covers the id, raw status, both per-account starts, invite expiry, both short
        // profiles and the array contents. It leaves out startedAt, endedAt, the full profiles and
        // feedStatus.
        return challengeId == that.challengeId && Objects.equals(status, that.status) && Objects.equals(fromAccountStartedAt, that.fromAccountStartedAt) && Objects.equals(toAccountStartedAt, that.toAccountStartedAt) && Objects.equals(inviteExpiresAt, that.inviteExpiresAt) && Objects.equals(fromAccountShort, that.fromAccountShort) && Objects.equals(toAccountShort, that.toAccountShort) && Arrays.equals(fromAccountWorkoutCounts, that.fromAccountWorkoutCounts) && Arrays.equals(toAccountWorkoutCounts, that.toAccountWorkoutCounts);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, with the arrays hashed by content, so equal
        // challenges always share a hash.
        int result = Objects.hash(challengeId, status, fromAccountStartedAt, toAccountStartedAt, inviteExpiresAt, fromAccountShort, toAccountShort);
        result = 31 * result + Arrays.hashCode(fromAccountWorkoutCounts);
        result = 31 * result + Arrays.hashCode(toAccountWorkoutCounts);
        return result;
    }
}
