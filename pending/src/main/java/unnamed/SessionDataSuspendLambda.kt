/*
 * Turns one SessionData into another as a two-argument suspend lambda. invoke gets a fresh
 * instance from create, which stores the input in sessionData, and then runs invokeSuspend at once
 * with a successful Unit result. The body has no suspension point, so invoke returns the finished
 * SessionData straight away. The repository given to the constructor is passed on to every
 * instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.google.firebase.sessions.SessionData
import com.google.firebase.sessions.SharedSessionRepositoryImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend transform of [SessionData]: [tag] 0 stamps the current time into the data,
 * any other tag generates a new session or refreshes the process data when needed.
 */
class SessionDataSuspendLambda(
    val repository: SharedSessionRepositoryImpl,
    completion: Continuation<Any?>?,
    val tag: Byte,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Input handed over by create; invokeSuspend casts it to SessionData, so running invokeSuspend
     * on an instance that create did not set up fails.
     */
    var sessionData: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Any non-zero tag becomes 1 in the new instance; invokeSuspend only tests for 0, so the
        // behaviour does not change.
        when (tag.toInt()) {
            0 -> {
                val lambda = SessionDataSuspendLambda(repository, completion as Continuation<Any?>, 0)
                lambda.sessionData = value
                return lambda
            }

            else -> {
                val lambda = SessionDataSuspendLambda(repository, completion as Continuation<Any?>, 1)
                lambda.sessionData = value
                return lambda
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val data = p1 as SessionData
        val continuation = p2 as Continuation<*>
        when (tag.toInt()) {
            // Each call gets its own instance, so one call's sessionData is never overwritten by
            // another call.
            0 -> return (create(data, continuation) as SessionDataSuspendLambda).invokeSuspend(Result.success(Unit))
            else -> return (create(data, continuation) as SessionDataSuspendLambda).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (tag.toInt()) {
            0 -> {
                run {
                    result.throwOnFailure()
                    val initialValue = sessionData as SessionData
                    return initialValue.copy(
                        initialValue.sessionDetails,
                        repository.d.currentTime(),
                        initialValue.processDataMap
                    )
                }
            }

            else -> {
                result.throwOnFailure()
                var currentValue = sessionData as SessionData

                val sessionGenerated: Boolean = repository.b(currentValue)
                // Synthetic accessor for the repository's private cold-start check.
                val coldStart: Boolean = SharedSessionRepositoryImpl.`_access$isColdStart`(repository, currentValue)

                val isValidProcessDataMap: Boolean = repository.a(currentValue)
                // On a cold start the map is regenerated whatever repository.a returned; otherwise
                // it is updated only when repository.a is true, and kept as it is when not.
                val updatedProcessDataMap = when {
                    coldStart -> repository.f.generateProcessDataMap()
                    isValidProcessDataMap -> repository.f.updateProcessDataMap(currentValue.processDataMap)
                    else -> currentValue.processDataMap
                }

                // On a cold start the old session details are dropped, so generateNewSession
                // receives null, and a new session is made even when repository.b returned false.
                val existingSessionDetails = if (coldStart) null else currentValue.sessionDetails
                if (sessionGenerated || coldStart) {
                    val updatedSessionDetails = repository.b.generateNewSession(existingSessionDetails)
                    repository.c.mayLogSession(updatedSessionDetails)
                    repository.f.onSessionGenerated()

                    // The second field is cleared to null here, whereas the tag 0 branch fills it
                    // with the current time.
                    currentValue = currentValue.copy(updatedSessionDetails, null, updatedProcessDataMap)
                } else if (isValidProcessDataMap) {
                    // With no new session, the process map is refreshed only when repository.a was
                    // true, passing the map already produced above; when both tests fail, the
                    // input is returned unchanged.
                    currentValue = currentValue.copy(
                        processDataMap = repository.f.updateProcessDataMap(updatedProcessDataMap),
                    )
                }

                return currentValue
            }
        }
    }
}
