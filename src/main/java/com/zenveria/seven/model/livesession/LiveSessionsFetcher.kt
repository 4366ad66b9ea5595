/*
 * Keeps one shared list of upcoming live sessions and reports the next one to listeners once a
 * second. A timer task posts each tick to the main looper. There it prunes sessions that have
 * passed, refetches when one or fewer remain, and sends listeners a state plus a NextLiveSession.
 * Seconds left are estimated by subtracting the time elapsed since download from the server's
 * count. While a session id is registered, its info is requested about every 30 seconds and its
 * countdown is adjusted on each tick. Responses arrive through the event bus callbacks.
 */
package com.zenveria.seven.model.livesession

import android.os.Handler
import android.os.Looper

import com.zenveria.seven.legacy.model.livesession.NextLiveSessionState
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLiveSession
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLiveSessionInfo
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import java.util.Collections.synchronizedList
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule

class LiveSessionsFetcher private constructor(
    private val apiCoordinator: ApiCoordinator
) : ApiUiEventBus.LiveSessionsAcquiredListener, ApiUiEventBus.LiveSessionInfoAcquiredListener {

    companion object {
        private var instance: LiveSessionsFetcher? = null
        /**
         * Sessions more than 1800 seconds (30 minutes) away are reported as AVAILABLE_SOON rather
         * than AVAILABLE.
         */
        private const val availableSoonInSeconds = 1800
        /**
         * Joining is allowed once fewer than 300 seconds remain.
         */
        private const val allowedToJoinTimeLeft = 300

        /**
         * Returns the first instance ever created, so apiCoordinator arguments on later calls are
         * ignored.
         */
        @JvmStatic
        fun getInstance(apiCoordinator: ApiCoordinator): LiveSessionsFetcher {
            val inst = instance
            return if (inst != null) {
                inst
            } else {
                val new = LiveSessionsFetcher(apiCoordinator)
                instance = new
                new
            }
        }

        private val apiUiEvents = arrayOf (
            ApiEventType.LIVE_SESSIONS_ACQUIRED,
            ApiEventType.LIVE_SESSION_INFO_ACQUIRED
        )
    }


    private var nextLiveSession: NextLiveSession? = null

    private var liveSessions: List<ROLiveSession> = mutableListOf()
    private var liveSessionId: Long? = null
    /**
     * Stops fetchLiveSessions from sending duplicate requests; only onLiveSessionsAcquired clears
     * it.
     */
    private var isLoadingLiveSessions: Boolean = false
    private var nextSessionListeners = mutableListOf<NextSessionListener>()
    private var nextSessionInfoListeners = mutableListOf<NextSessionInfoListener>()
    private var nextSessionTimer: Timer? = null
    private var requestUpdateTimer: Timer? = null

    // Used to adjust the seconds left since the sessions were downloaded
    private var timeAtDownload: Long = 0
    /**
     * Arrival time of lastUpdateInfo, used each tick to shrink its countdown.
     */
    private var lastResponseTime: Date? = null
    private var lastUpdateInfo: ROLiveSessionInfo? = null
    /**
     * Send time of the last info request, which decides whether the next request goes out at once
     * or after 30 seconds.
     */
    private var liveSessionInfoRequestTime: Long = 0

    private fun fetchLiveSessions() {
        if (!isLoadingLiveSessions) {
            isLoadingLiveSessions = true
            apiCoordinator.initCommand(
                OpenCoordinator.Command.GET_LIVE_SESSIONS
            )
        }
    }

    /**
     * Does nothing when no id is registered, which also ends the 30-second polling loop after
     * deregistration.
     */
    private fun requestInfoAndUpdate() {
        liveSessionId?.let {
            liveSessionInfoRequestTime = Date().time
            apiCoordinator.initCommand(
                SocialCoordinator.Command.GET_LIVE_SESSION_INFO, it
            )
        }
    }

    /**
     * Integer division drops partial seconds: a server count of 600 with 90,500 ms elapsed gives
     * 600 - 90 = 510.
     */
    private fun secondsLeft(nowTimestamp: Long, sessionSecondsLeft: Long, timeAtDownload: Long): Int {
        return ((sessionSecondsLeft) - ((nowTimestamp - timeAtDownload) / 1000)).toInt()
    }

    private fun updateLiveSessionInfoTimer() {
        lastUpdateInfo?.let { liveSessionInfo ->
            liveSessionInfo.copy().let { copy ->
                lastResponseTime?.let { time ->
                    liveSessionId?.let { id ->
                        val time = (((Date().time - time.time) + 500) / 1000).toInt()
                        // Each tick starts again from the server value in lastUpdateInfo, so the
                        // adjustments do not add up.
                        copy.secondsUntilSession = liveSessionInfo.secondsUntilSession - time

                        nextSessionInfoListeners.forEach {
                            it.onNextSessionInfoUpdated(copy, id)
                        }
                    }
                }
            }
        }
    }

    fun registerForNextSession(nextSessionListener: NextSessionListener) {
        nextSessionListeners.add(nextSessionListener)
    }

    fun unRegisterForNextSession(nextSessionListener: NextSessionListener) {
        nextSessionListeners.remove(nextSessionListener)
    }

    private inner class NextSessionTimer : TimerTask() {
        override fun run() {
            // TimerTask runs on a background thread, so all state reads and listener calls are
            // moved to the main thread.
            Handler(Looper.getMainLooper()).post {
                // Iterating over a copy lets a listener unregister during its callback without
                // changing the list being iterated.
                synchronizedList(
                    ArrayList(nextSessionListeners)
                ).forEach {
                    // Arguments are evaluated left to right, so nextLiveSessionState() refreshes
                    // nextLiveSession before it is passed.
                    it.onNextSessionUpdated(
                        nextLiveSessionState(), nextLiveSession
                    )
                }
                updateLiveSessionInfoTimer()
            }
        }
    }

    init {
        nextSessionTimer = Timer()
        // With a zero delay the first tick runs at once, then every 1000 ms.
        nextSessionTimer?.scheduleAtFixedRate(NextSessionTimer(), 0, 1000)

        fetchLiveSessions()
        apiCoordinator.apiUiEventBus.subscribeToEvents(this, *apiUiEvents)
    }

    /**
     * Only one session id is tracked, so a new registration replaces the id that earlier listeners
     * were following.
     */
    fun registerForLiveSessionInfo(liveSessionId: Long, listener: NextSessionInfoListener) {
        this.liveSessionId = liveSessionId
        nextSessionInfoListeners.add(listener)
        requestInfoAndUpdate()
    }

    /**
     * Clears the id and stops polling for every info listener, not only the one removed.
     */
    fun deregisterForLiveSessionInfo(listener: NextSessionInfoListener) {
        liveSessionId = null
        nextSessionInfoListeners.remove(listener)
        lastResponseTime = null
        lastUpdateInfo = null
        requestUpdateTimer?.cancel()
        requestUpdateTimer?.purge()
        requestUpdateTimer = null
    }

    /**
     * Returns the count exactly as downloaded, without the elapsed-time adjustment, or null if
     * none is positive.
     */
    fun getSecondsLeftAfterNextSession(): Long? {
        val firstLiveSession = liveSessions.firstOrNull {
            it.secondsUntilSession > 0
        }
        return firstLiveSession?.secondsUntilSession
    }

    interface NextSessionListener {
        fun onNextSessionUpdated(state: NextLiveSessionState, liveSession: NextLiveSession?)
    }

    interface NextSessionInfoListener {
        fun onNextSessionInfoUpdated(lastInfo: ROLiveSessionInfo, liveSessionId: Long)
    }

    /**
     * When one or no sessions are left, fetches more; the loading flag blocks repeat requests.
     */
    fun verifyLiveSessions() {
        val threshold = Date().time
        val filteredSessions = liveSessions.filter {
            val secondsLeft = secondsLeft(threshold, it.secondsUntilSession, timeAtDownload)
            secondsLeft > 0
        }
        liveSessions = filteredSessions

        if (liveSessions.size <= 1) {
            fetchLiveSessions()
        }
    }

    /**
     * Also overwrites nextLiveSession as a side effect and may start a fetch.
     */
    fun nextLiveSessionState(): NextLiveSessionState {
        verifyLiveSessions()
        val rawLiveSession = liveSessions.firstOrNull()

        if (rawLiveSession != null) {
            val secondsLeft = secondsLeft(Date().time, rawLiveSession.secondsUntilSession, timeAtDownload)
            nextLiveSession = NextLiveSession(
                rawLiveSession.liveSessionId,
                rawLiveSession.startTimestamp,
                rawLiveSession.sevenWorkoutId,
                secondsLeft
            )

            // For example, 2000 seconds left gives AVAILABLE_SOON, while 1800 gives AVAILABLE.
            return if (secondsLeft > availableSoonInSeconds) {
                NextLiveSessionState.AVAILABLE_SOON
            } else {
                NextLiveSessionState.AVAILABLE
            }
        } else if (isLoadingLiveSessions){
            return NextLiveSessionState.LOADING
        } else {
            return NextLiveSessionState.ERROR
        }
    }

    /**
     * returns live session information with a seconds left prediction based on the last time we fetched seconds from the server
     */
    fun nextLiveSession(id: Long): NextLiveSession? {
        val liveSession = liveSessions.firstOrNull {
            it.liveSessionId == id
        }

        liveSession?.let {
            val secondsLeft = secondsLeft(Date().time, it.secondsUntilSession, timeAtDownload)

            return NextLiveSession(
                it.liveSessionId,
                it.startTimestamp,
                it.sevenWorkoutId,
                secondsLeft
            )

        } ?: return null
    }

    /**
     * For example, 299 returns true and 300 returns false.
     */
    fun isAllowedToJoin(secondsLeft: Int): Boolean {
        return secondsLeft < allowedToJoinTimeLeft
    }

    /**
     * A null response keeps the previous info but still schedules the next request.
     */
    override fun onLiveSessionInfoAcquired(liveSessionInfo: ROLiveSessionInfo?) {
        liveSessionInfo?.let {
            lastResponseTime = Date()
            lastUpdateInfo = it
        }
        requestUpdateTimer?.cancel()
        requestUpdateTimer?.purge()
        requestUpdateTimer = null

        // If 30 seconds have already passed since the request was sent, asks again now; otherwise
        // waits 30 seconds from this moment.
        if (Date().time - liveSessionInfoRequestTime >= 30000) {
            requestInfoAndUpdate()
        } else {
            requestUpdateTimer = Timer().apply {
                schedule(30000) {
                    requestInfoAndUpdate()
                }
            }
        }
    }

    /**
     * A null list keeps the old sessions and timestamp but still clears the loading flag, so the
     * next check can fetch again.
     */
    override fun onLiveSessionsAcquired(liveSessions: List<ROLiveSession>?) {
        isLoadingLiveSessions = false
        liveSessions?.let {
            this.liveSessions = it
            timeAtDownload = Date().time
        }
    }
}
