/*
 * Answers questions about one-on-one challenges by filtering the challenge list cached in
 * AppPreferences, which is the only state held; nothing here writes to it. Every query re-reads
 * the cache through getAllChallenges or getCachedChallenges and scans it in order, so results
 * reflect the cache at the moment of the call. A challenge is matched to a user by comparing the
 * account id of its to-side and from-side short accounts, skipping a side that is null. Status
 * picks the bucket: ACCEPTED or ACTIVE is active, COMPLETED is completed, PENDING is an invite and
 * SEARCHING is a match search.
 */
package com.zenveria.seven.model.data.resource;

import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeStatus;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.model.preferences.AppPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ROOneOnOneChallengeManager {

    private AppPreferences preferences;

    /**
     * Private so instances come only from newInstance; the preferences object is kept for the
     * manager's lifetime and read again on every query.
     */
    private ROOneOnOneChallengeManager(AppPreferences preferences) {
        this.preferences = preferences;
    }

    public static ROOneOnOneChallengeManager newInstance(AppPreferences preferences) {
        return new ROOneOnOneChallengeManager(preferences);
    }

    @Nullable
    public ROOneOnOneChallenge getActiveChallengeForUser(String userAccountId) {
        // Returns the first active challenge, in cache order, that has the user on either side;
        // null when none does, including when no challenge is active.
        for( ROOneOnOneChallenge c : getActiveChallenges() ) {
            if( (c.getToAccountShort() != null && c.getToAccountShort().getId().equals(userAccountId)) || (c.getFromAccountShort() != null && c.getFromAccountShort().getId().equals(userAccountId))) {
                return c;
            }
        }

        return null;
    }

    public List<ROOneOnOneChallenge> getActiveChallenges() {
        return getActiveChallenges(false);
    }

    public List<ROOneOnOneChallenge> getActiveChallenges(boolean sortByEndsAtDate) {
        List<ROOneOnOneChallenge> out = new ArrayList<>();

        // Any exception while reading or sorting is swallowed, so the caller gets whatever matches
        // were collected before it, possibly an empty list.
        try {
            for (ROOneOnOneChallenge c : getAllChallenges()) {
                if (c.getStatus() == ROOneOnOneChallengeStatus.ACCEPTED || c.getStatus() == ROOneOnOneChallengeStatus.ACTIVE) {
                    out.add(c);
                }
            }

            if (sortByEndsAtDate) {
                // ChallengeComparator puts the challenge that ends latest first.
                Collections.sort(out, new ChallengeComparator());
            }
        }catch (Exception ex){
            //do nothing
        }

        return out;
    }

    public List<ROOneOnOneChallenge> getAllChallenges() {
        return preferences.getCachedChallenges();
    }

    @Nullable
    public ROOneOnOneChallenge getCachedChallengeById(Long challengeId) {

        for (ROOneOnOneChallenge challenge : preferences.getCachedChallenges()) {
            if (challenge.getChallengeId() == challengeId) {
                return challenge;
            }
        }

        return null;
    }

    public List<ROOneOnOneChallenge> getCompletedChallenges() {
        return getCompletedChallenges(false);
    }

    /**
     * Unlike the active variant, this has no try block, so an exception from the cache or the sort
     * reaches the caller.
     */
    public List<ROOneOnOneChallenge> getCompletedChallenges(boolean sortByEndsAtDate) {
        List<ROOneOnOneChallenge> out = new ArrayList<>();

        for( ROOneOnOneChallenge c : getAllChallenges() ) {
            if( c.getStatus() == ROOneOnOneChallengeStatus.COMPLETED) {
                out.add(c);
            }
        }

        if(sortByEndsAtDate) {
            Collections.sort(out, new ChallengeComparator());
        }

        return out;
    }

    public int getNumActiveChallenges() {
        return getActiveChallenges().size();
    }

    /**
     * Counts completed challenges the user won by finishing strictly more workouts than the
     * opponent; a tie counts for nobody. Example: from side 5, to side 3 gives a win to the
     * from-side user only.
     */
    public int getNumberOfWonChallenges(String userAccountId) {
        int num = 0;
        for( ROOneOnOneChallenge c : getCompletedChallenges() ) {
            if( c.getFromAccountShort() != null && c.getFromAccountShort().getId().equals(userAccountId)) {
                if( c.getNumWorkoutCompletedFrom() > c.getNumWorkoutCompletedTo() ) {
                    num++;
                }
                // When both sides carry the same id, only the from-side comparison is made for
                // that challenge.
                continue;
            }
            if( c.getToAccountShort() != null && c.getToAccountShort().getId().equals(userAccountId)) {
                if( c.getNumWorkoutCompletedTo() > c.getNumWorkoutCompletedFrom() ) {
                    num++;
                }
            }
        }

        return num;
    }

    @Nullable
    public Long getPendingChallengeIdForUser(String userAccountId){
        // Only the first pending challenge in cache order that involves the user is reported, even
        // if there are several.
        for( ROOneOnOneChallenge c : getAllChallenges() ) {
            if( c.getStatus() == ROOneOnOneChallengeStatus.PENDING && ((c.getToAccountShort() != null && c.getToAccountShort().getId().equals(userAccountId)) || (c.getFromAccountShort() != null && c.getFromAccountShort().getId().equals(userAccountId)))) {
                return c.getChallengeId();
            }
        }

        return null;
    }

    public List<ROOneOnOneChallenge> getPendingReceivedInvites(String userAccountId){
        List<ROOneOnOneChallenge> out = new ArrayList<>();

        for( ROOneOnOneChallenge c : getAllChallenges() ) {
            // Received means the user is on the to side of a pending challenge.
            if( c.getStatus() == ROOneOnOneChallengeStatus.PENDING && (c.getToAccountShort() != null && c.getToAccountShort().getId().equals(userAccountId))) {
                out.add(c);
            }
        }

        return out;
    }

    public List<ROOneOnOneChallenge> getPendingSentInvites(String userAccountId){
        List<ROOneOnOneChallenge> out = new ArrayList<>();

        for( ROOneOnOneChallenge c : getAllChallenges() ) {
            // Sent means the user is on the from side of a pending challenge.
            if( c.getStatus() == ROOneOnOneChallengeStatus.PENDING && (c.getFromAccountShort() != null && c.getFromAccountShort().getId().equals(userAccountId))) {
                out.add(c);
            }
        }

        return out;
    }

    /**
     * Same match as getActiveChallengeForUser, answered as a boolean.
     */
    public boolean isChallengingUser(String userAccountId) {
        for( ROOneOnOneChallenge c : getActiveChallenges() ) {
            if( (c.getToAccountShort() != null && c.getToAccountShort().getId().equals(userAccountId)) || (c.getFromAccountShort() != null && c.getFromAccountShort().getId().equals(userAccountId))) {
                return true;
            }
        }

        return false;
    }

    public boolean isCurrentlySearchingForMatch(String userAccountId) {
        for( ROOneOnOneChallenge c : getAllChallenges() ) {
            // Only the from side is checked for a searching challenge.
            if( c.getStatus() == ROOneOnOneChallengeStatus.SEARCHING && ((c.getFromAccountShort() != null && c.getFromAccountShort().getId().equals(userAccountId)))) {
                return true;
            }
        }

        return false;
    }

    public boolean isPendingInvite(String userAccountId){
        for( ROOneOnOneChallenge c : getAllChallenges() ) {
            if( c.getStatus() == ROOneOnOneChallengeStatus.PENDING && ((c.getToAccountShort() != null && c.getToAccountShort().getId().equals(userAccountId)) || (c.getFromAccountShort() != null && c.getFromAccountShort().getId().equals(userAccountId)))) {
                return true;
            }
        }

        return false;
    }

    public boolean isPendingInviteFromUser(String userAccountId){
        for( ROOneOnOneChallenge c : getAllChallenges() ) {
            if( c.getStatus() == ROOneOnOneChallengeStatus.PENDING && ((c.getFromAccountShort() != null && c.getFromAccountShort().getId().equals(userAccountId)))) {
                return true;
            }
        }

        return false;
    }

    public boolean isPendingInviteToUser(String userAccountId){
        for( ROOneOnOneChallenge c : getAllChallenges() ) {
            if( c.getStatus() == ROOneOnOneChallengeStatus.PENDING && ((c.getToAccountShort() != null && c.getToAccountShort().getId().equals(userAccountId)))) {
                return true;
            }
        }

        return false;
    }

    public static class ChallengeComparator implements Comparator<ROOneOnOneChallenge> {

        /**
         * Private, so only code inside ROOneOnOneChallengeManager can create one.
         */
        private ChallengeComparator() {
        }

        @Override
        public int compare(ROOneOnOneChallenge o1, ROOneOnOneChallenge o2) {
            // Arguments are reversed to sort by end time descending: ends at 200 and 100 give
            // Long.compare(100, 200) = -1, so the one ending at 200 comes first.
            return Long.compare(o2.getEndsAtTimestamp(), o1.getEndsAtTimestamp());
        }
    }
}
