/*
 * Bundles several unrelated callbacks behind five untyped fields whose meaning depends on the
 * method called. As a BSON InstanceCreator it collects constructor arguments and property values
 * until it can build the object. As a ThreadUtil background callback it queues tile messages and
 * starts one worker task. As a remote call it forwards a module install request, and it also sends
 * a messaging token request and interpolates pane bounds. Each role casts the fields to its own
 * types, so whoever fills them must match the role used, or a ClassCastException follows.
 */
package unnamed

import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.material3.adaptive.layout.Bounds
import androidx.compose.material3.adaptive.layout.intRectToVector
import androidx.compose.material3.adaptive.layout.invalidIntRect
import androidx.compose.ui.unit.IntRect
import androidx.recyclerview.widget.ThreadUtil
import androidx.recyclerview.widget.TileList
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.moduleinstall.InstallStatusListener
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.common.moduleinstall.internal.zaf
import com.google.android.gms.common.moduleinstall.internal.zay
import com.google.android.gms.common.moduleinstall.internal.zaz
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallationsApi
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import org.bson.codecs.configuration.CodecConfigurationException
import org.bson.codecs.pojo.InstanceCreator
import org.bson.codecs.pojo.PropertyModel

/**
 * Shared callback whose fields take a different role for each job it does: creating POJO
 * instances, feeding tile requests to a background queue, calling the module install service,
 * requesting messaging tokens and interpolating pane bounds.
 */
class PojoCreatorCallback : InstanceCreator<Any?>, ThreadUtil.BackgroundCallback<Any?>,
    RemoteCall<zaz, Any?> {

    /**
     * By role: the CreatorExecutable, the ServiceHolder message queue, the FiniteAnimationSpec for
     * bounds, or a zay for accept.
     */
    @JvmField
    var components: Any? = null

    /**
     * By role: values set before the POJO exists, an AtomicReference for accept, the FirebaseApp
     * whose manifest is read, or the start Bounds.
     */
    @JvmField
    var instanceCache: Any? = null

    /**
     * By role: the constructor argument array, the TileTask worker, the ApiFeatureRequest, the
     * MessageRequest, or the last rect returned by interpolateRect.
     */
    @JvmField
    var constructorParameters: Any? = null

    /**
     * By role: pending property name to argument index (entries removed as filled), the
     * worker-started flag, the install listener, FirebaseInstallationsApi, or the target Bounds.
     */
    @JvmField
    var instanceInfo: Any? = null

    /**
     * By role: the built POJO (null until created), the ApiCallback, the GmsMetadata, or the
     * TargetBasedAnimation that is reused across interpolateRect calls.
     */
    @JvmField
    var instance: Any? = null

    fun createInstance() {
        try {
            val creator = components as CreatorExecutable
            val params = constructorParameters as Array<Any?>
            creator.checkHasExecutable()
            val created: Any? = try {
                val constructor = creator.constructor as Constructor<*>?
                if (constructor != null) {
                    constructor.newInstance(*params)
                } else {
                    (creator.factoryMethod as Method).invoke(creator.type as Class<*>, *params)
                }
            } catch (e: Exception) {
                throw CodecConfigurationException(e.message, e)
            }
            // Assigned before the replay loop so that each replayed set call writes through the
            // property accessor instead of caching the value again.
            instance = created
        } catch (e: Exception) {
            throw CodecConfigurationException(e.message, e)
        }

        // Apply the values that were set before the instance existed
        for ((key, value) in instanceCache as HashMap<PropertyModel<Any?>, Any?>) {
            set(value, key)
        }
    }

    /**
     * The listener, the AtomicReference and the completion source are wrapped in an
     * InstallStatusAdapter, so the service's answer reaches the task through that adapter.
     */
    override fun accept(recyclableSet: zaz, taskCompletionSource: TaskCompletionSource<Any?>) {
        val rollbackImpl = components as zay

        val statsConfig = instanceCache as AtomicReference<*>

        val eventFactory = constructorParameters as ApiFeatureRequest

        val installListener = instanceInfo as InstallStatusListener

        val next = InstallStatusAdapter(
            rollbackImpl,
            statsConfig,
            taskCompletionSource,
            installListener
        )
        (recyclableSet.service as zaf).zaf(
            next,
            eventFactory,
            instance as ApiCallback
        )
    }

    /**
     * True only when the manifest meta-data holds firebase_messaging_installation_id_enabled set
     * to true. A null package manager, missing meta-data, an absent key or NameNotFoundException
     * all give false.
     */
    val isAutoInitEnabled: Boolean
        get() {
            val appContext =
                instanceCache as FirebaseApp
            val applicationContext =
                appContext.applicationContext
            try {
                val packageManager =
                    applicationContext.packageManager
                if (packageManager != null) {
                    val applicationInfo = packageManager.getApplicationInfo(
                        applicationContext.packageName, PackageManager.GET_META_DATA
                    )
                    if (applicationInfo.metaData != null && applicationInfo.metaData.containsKey(
                            "firebase_messaging_installation_id_enabled"
                        )
                    ) return applicationInfo.metaData.getBoolean(
                        "firebase_messaging_installation_id_enabled"
                    )
                }
            } catch (e: PackageManager.NameNotFoundException) {
                return false
            }
            return false
        }

    fun sendRequest(): Task<*> {
        val installationIdEnabled = isAutoInitEnabled
        // Only with that flag on and a version code of at least 261200000 does the token come from
        // Firebase Installations, chained through two TokenContinuation steps on one executor.
        if (installationIdEnabled && (instance as GmsMetadata).getGmsVersionCode() >= 261200000) {
            val taskExecutor = AppExecutors.newTaskExecutor()
            return (instanceInfo as FirebaseInstallationsApi).getToken(false)
                .continueWithTask(taskExecutor, TokenContinuation(this, taskExecutor, 0.toByte()))
                .continueWithTask(taskExecutor, TokenContinuation(this, taskExecutor, 1.toByte()))
        }

        val request = constructorParameters as MessageRequest
        val senderId = GmsMetadata.getSenderId(request.app)
        val bundle = Bundle()

        // A normal return leaves task null, so the rpc send runs. Interruption or an execution
        // failure becomes a failed task, which skips the send but still passes through
        // RpcResultContinuation.
        val task: Task<Bundle>? = try {
            request.populateRequest(bundle, senderId, installationIdEnabled)
            null
        } catch (e: InterruptedException) {
            Tasks.forException(e)
        } catch (e: ExecutionException) {
            Tasks.forException(e)
        }

        return (task ?: request.rpc.send(bundle))
            .continueWith(ContinuationExecutor(3.toByte()), RpcResultContinuation(request))
    }

    fun interpolateRect(fraction: Float): IntRect {
        val initRect = instanceCache as Bounds

        // Fractions 0 and 1 return the start and target rects as they are. Between them, a new
        // animation is built only when both bounds are valid and the cached one does not span
        // exactly these rects. It is sampled at durationNanos × fraction; for example, 0.25 of a
        // 400,000,000 ns animation reads 100,000,000 ns. With invalid bounds, any older cached
        // animation is still sampled, and with none the result is invalidIntRect.
        val startRect = when (fraction) {
            0f -> initRect.rect
            1f -> (instanceInfo as Bounds).rect
            else -> {
                val targetBounds = instanceInfo as Bounds
                if (initRect.isValid() && targetBounds.isValid()) {
                    val currentAnimation = instance as TargetBasedAnimation<IntRect, *>?
                    val shouldReuseExistingAnimation =
                        currentAnimation != null && currentAnimation.initialValue == initRect.rect &&
                            currentAnimation.targetValue == targetBounds.rect

                    // If not, create a new animation according to the new bounds here
                    if (!shouldReuseExistingAnimation) {
                        instance = TargetBasedAnimation(
                            components as FiniteAnimationSpec<IntRect>,
                            intRectToVector,
                            initRect.rect,
                            targetBounds.rect
                        )
                    }
                }

                (instance as TargetBasedAnimation<IntRect, *>?)?.let {
                    val playTime = it.durationNanos * fraction
                    it.getValueFromNanos(playTime.toLong())
                } ?: invalidIntRect
            }
        }
        constructorParameters = startRect
        return startRect
    }

    /**
     * Code-3 message with position and scroll hint goes through enqueue, unlike refresh and
     * updateRange, which push onto the head themselves.
     */
    override fun loadTile(position: Int, scrollHint: Int) {
        (components as ServiceHolder).enqueue(
            TileMessage.obtain(
                3,
                position,
                scrollHint,
                0,
                0,
                0,
                null
            )
        )
        // compareAndSet from false to true lets only the caller that finds the flag clear submit
        // the TileTask, so repeated calls start no extra worker; nothing here clears the flag.
        if ((instanceInfo as AtomicBoolean).compareAndSet(
                false,
                true
            )
        ) AsyncTask.THREAD_POOL_EXECUTOR.execute(constructorParameters as TileTask)
    }

    /**
     * The tile object itself travels in the code-4 message; the worker is started under the same
     * flag as in loadTile.
     */
    override fun recycleTile(tile: TileList.Tile<Any?>) {
        (components as ServiceHolder).enqueue(
            TileMessage.obtain(
                4,
                0,
                0,
                0,
                0,
                0,
                tile
            )
        )
        if ((instanceInfo as AtomicBoolean).compareAndSet(
                false,
                true
            )
        ) AsyncTask.THREAD_POOL_EXECUTOR.execute(constructorParameters as TileTask)
    }

    override fun refresh(generation: Int) {
        val message = TileMessage.obtain(
            1,
            generation,
            0,
            0,
            0,
            0,
            null
        )
        val queue = components as ServiceHolder
        // Put the message at the front of the queue
        synchronized(queue) {
            // Holding the queue's lock keeps reading the old head and storing the new one from
            // interleaving with another push on the same lock, which could drop a message.
            message.next = queue.head as TileMessage?
            queue.head = message
        }
        if ((instanceInfo as AtomicBoolean).compareAndSet(
                false,
                true
            )
        ) AsyncTask.THREAD_POOL_EXECUTOR.execute(constructorParameters as TileTask)
    }

    override fun updateRange(rangeStart: Int, rangeEnd: Int, extRangeStart: Int, extRangeEnd: Int, scrollHint: Int) {
        val message = TileMessage.obtain(
            2,
            rangeStart,
            rangeEnd,
            extRangeStart,
            extRangeEnd,
            scrollHint,
            null
        )
        val queue = components as ServiceHolder
        // Put the message at the front of the queue
        synchronized(queue) {
            message.next = queue.head as TileMessage?
            queue.head = message
        }
        if ((instanceInfo as AtomicBoolean).compareAndSet(
                false,
                true
            )
        ) AsyncTask.THREAD_POOL_EXECUTOR.execute(constructorParameters as TileTask)
    }

    /**
     * Any properties still pending get null in their argument slots, and the object is built
     * anyway. A failure is rethrown naming the type and the missing property names, and after
     * creation the same instance is returned.
     */
    override fun getInstance(): Any? {
        val properties = instanceInfo as HashMap<String, Int>

        if (instance == null) {
            try {
                // Set [null] in arguments of constructor for missing properties
                for ((_, value) in properties) {
                    (constructorParameters as Array<Any?>)[value] = null
                }
                createInstance()
            } catch (e: CodecConfigurationException) {
                throw CodecConfigurationException(
                    String.format(
                        "Could not construct new instance of: %s. Missing the following properties: %s",
                        ((components as CreatorExecutable).type as Class<*>).simpleName,
                        properties.keys
                    ),
                    e
                )
            }
        }
        return instance
    }

    /**
     * Before creation, the argument slot is found by write name, falling back to name, and that
     * name leaves the pending map. While names remain pending, the value is also cached for
     * replay. For example, with pending {a→0, b→1}: set a=5 fills args[0] and caches 5; set b=7
     * fills args[1], empties the map and constructs with (5, 7), then a=5 is replayed through the
     * accessor.
     */
    override fun <S> set(value: S, propertyModel: PropertyModel<S>) {
        val properties =
            instanceInfo as HashMap<String, Int>

        if (instance != null) {
            propertyModel.propertyAccessor.set(instance, value)
        } else {
            if (!properties.isEmpty()) {
                // Look up the named argument index using the unique name
                var shallowCopy = propertyModel.writeName
                if (!properties.containsKey(shallowCopy)) {
                    // fallback to property name
                    shallowCopy = propertyModel.name
                }
                val componentRuntimeAdapter =
                    properties[shallowCopy]
                if (componentRuntimeAdapter != null) {
                    (constructorParameters as Array<Any?>)[componentRuntimeAdapter] = value
                }

                // Mark the param as set
                properties.remove(shallowCopy)
            }

            // If no more param properties left we can create the instance
            if (properties.isEmpty()) {
                createInstance()
            } else {
                (instanceCache as HashMap<PropertyModel<*>, Any?>)[propertyModel] = value
            }
        }
    }

    companion object {
        /**
         * Falls back to an ExecutionException wrapping a RuntimeException when the task carries no
         * exception of its own.
         */
        @JvmStatic
        fun getTaskException(task: Task<*>): Exception =
            task.exception ?: ExecutionException(RuntimeException("Unexpected Error"))
    }
}
