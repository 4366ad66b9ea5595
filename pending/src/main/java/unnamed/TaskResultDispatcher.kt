/*
 * Maps a set of platform and Play services callback, listener and writer interfaces onto one
 * class. The constructor or factory fixes tag and target, and each interface method casts target
 * to the type its role expects and forwards to it. Remote calls arrive through accept with a
 * client and a TaskCompletionSource. Most branches either hand the source to a callback that
 * settles it later or set the result themselves right away. Writer methods pass this instance into
 * schema.writeTo, so nested fields come back into writeField and writeGroup. Calling a method on
 * an instance built for another role fails on the cast of target.
 */
package unnamed

import android.location.Location
import android.os.RemoteException
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.WindowDecorActionBar
import androidx.core.view.ViewPropertyAnimatorUpdateListener
import androidx.media.VolumeProviderCompat
import androidx.media.VolumeProviderCompatApi21.Delegate

import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.zaaz
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.service.zab
import com.google.android.gms.common.internal.service.zaj
import com.google.android.gms.common.internal.service.zak
import com.google.android.gms.common.internal.service.zaq
import com.google.android.gms.common.internal.service.zat
import com.google.android.gms.common.internal.service.zau
import com.google.android.gms.common.internal.zam
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import com.google.android.gms.common.moduleinstall.internal.zay
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.dynamic.DeferredLifecycleHelper
import com.google.android.gms.dynamic.LifecycleDelegate
import com.google.android.gms.dynamic.OnDelegateCreatedListener
import com.google.android.gms.identitycredentials.ClearCreationOptionsRequest
import com.google.android.gms.identitycredentials.ClearRegistryRequest
import com.google.android.gms.identitycredentials.ImportCredentialsRequest
import com.google.android.gms.identitycredentials.RegisterCreationOptionsRequest
import com.google.android.gms.identitycredentials.RegistrationRequest
import com.google.android.gms.identitycredentials.internal.IIdentityCredentialService
import com.google.android.gms.identitycredentials.internal.IdentityCredentialClientImpl
import com.google.android.gms.identitycredentials.internal.InternalIdentityCredentialClient
import com.google.android.gms.identitycredentials.internal.`InternalIdentityCredentialClient$clearCreationOptions$1$callback$1`
import com.google.android.gms.identitycredentials.internal.`InternalIdentityCredentialClient$clearRegistry$1$callback$1`
import com.google.android.gms.identitycredentials.internal.`InternalIdentityCredentialClient$importCredentials$1$callback$1`
import com.google.android.gms.identitycredentials.internal.`InternalIdentityCredentialClient$registerCreationOptions$1$callback$1`
import com.google.android.gms.identitycredentials.internal.`InternalIdentityCredentialClient$registerCredentials$1$callback$1`
import com.google.android.gms.internal.auth_api.zbat
import com.google.android.gms.internal.auth_api.zbau
import com.google.android.gms.internal.auth_api.zbba
import com.google.android.gms.internal.auth_api.zbv
import com.google.android.gms.internal.identity_credentials.zzh
import com.google.android.gms.internal.location.zzaz
import com.google.android.gms.internal.measurement.zzacb
import com.google.android.gms.internal.measurement.zzacr
import com.google.android.gms.internal.measurement.zzada
import com.google.android.gms.internal.measurement.zzafc
import com.google.android.gms.internal.wearable.zzbr
import com.google.android.gms.internal.wearable.zzcg
import com.google.android.gms.internal.wearable.zzcn
import com.google.android.gms.internal.wearable.zzel
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.measurement.internal.zzji
import com.google.android.gms.measurement.internal.zzjk
import com.google.android.gms.measurement.internal.zzjl
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.internal.zzba
import com.google.android.gms.wearable.internal.zzbm
import com.google.android.gms.wearable.internal.zzce
import com.google.android.gms.wearable.internal.zzch
import com.google.android.gms.wearable.internal.zzgq
import com.google.android.gms.wearable.internal.zzkf

import java.util.EnumMap
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.ranges.IntRange
import kotlin.reflect.KProperty

// The tag selects which of the merged behaviours an instance carries; target holds its state.
class TaskResultDispatcher(val target: Any?, val tag: Byte) : Delegate,
    ViewPropertyAnimatorUpdateListener, OnDelegateCreatedListener<LifecycleDelegate>, zam,
    RemoteCall<Any, Any>, SuccessContinuation<Any?, ModuleInstallResponse>, OnSuccessListener<Any?>,
    ListenerTarget, MessageInfoProvider, MeasurementWriter, WearableWriter {

    /**
     * fromString builds the tag 28 instance from a one-character setting string.
     */
    companion object {
        @JvmStatic
        fun fromString(s: String?): TaskResultDispatcher {
            // Only a string of exactly one character is looked up, because isEmpty rules out null
            // and empty and the length check rules out anything longer. For example, "ab" and null
            // both yield UNINITIALIZED.
            val setting: zzji = if (!TextUtils.isEmpty(s) && s!!.length <= 1) {
                zzjl.c(s[0])
            } else zzji.UNINITIALIZED
            return TaskResultDispatcher(setting, 28)
        }
    }

    /**
     * Tag 16 instances hold an EnumMap keyed by zzjk, which setStatus, setStatusFromCode and
     * toString read and write.
     */
    constructor() : this(EnumMap<zzjk, ConsentSettingSource>(zzjk::class.java), 16)

    /**
     * Tag 12 selects the zzada branch of writeField and the stream that writeGroup writes to. The
     * stream is given this instance during construction, before any writes.
     */
    constructor(h: zzada) : this(h, 12) {
        h.a = this
    }

    /**
     * Tag 25 selects the zzcn branch of writeField and the stream that writeMessage writes to. The
     * stream is given this instance during construction.
     */
    constructor(h: zzcn) : this(h, 25) {
        h.a = this
    }

    /**
     * Tag 10 keeps only the listener, which onSuccess later calls.
     */
    constructor(owner: CancellationTokenOwner, listener: OnTokenCanceledListener) : this(listener, 10)

    /**
     * putAll copies the entries into a map owned by this instance, so later changes to the
     * argument map are not seen here.
     */
    constructor(map: EnumMap<zzjk, ConsentSettingSource>) : this(EnumMap<zzjk, ConsentSettingSource>(zzjk::class.java), 16) {
        (target as EnumMap<zzjk, ConsentSettingSource>).putAll(map)
    }

    /**
     * Target must be an array of at least two providers. Only the first two are checked, and the
     * first match returns true.
     */
    override fun isSupported(type: Class<*>): Boolean {
        for (i in 0 until 2) {
            if ((target as Array<MessageInfoProvider>)[i].isSupported(type)) {
                return true
            }
        }
        return false
    }

    /**
     * Dispatches a remote call by tag: o is the connected client and o1 is the
     * TaskCompletionSource that the caller's Task follows. Each branch casts target to the request
     * it carries, and any tag not listed falls into the import-credentials branch.
     */
    override fun accept(o: Any, o1: Any) {
        when (tag.toInt()) {
            5 -> {
                val source = o1 as TaskCompletionSource<Any?>
                (target as BiConsumer<Api.AnyClient, TaskCompletionSource<Any?>>).accept(o as Api.AnyClient, source)
            }
            // The source is completed with null as soon as the service call returns, without
            // waiting for any reply from the service.
            6 -> {
                val source = o1 as TaskCompletionSource<Any?>
                val client: BaseGmsClient<*> = o as zab
                val k = zaq.k
                (client.service as zaj).zae(target as com.google.android.gms.common.internal.zab)
                source.setResult(null)
            }
            // Same pattern as tag 6, sending TelemetryData instead.
            7 -> {
                val source = o1 as TaskCompletionSource<Any?>
                val client: BaseGmsClient<*> = o as zau
                val k = zat.k
                (client.service as zak).zae(target as TelemetryData)
                source.setResult(null)
            }
            9 -> {
                val source = o1 as TaskCompletionSource<Any?>
                val authRequest = target as zbat
                val client: BaseGmsClient<*> = o as zbau
                // The callback receives the request as well as the source. The service call also
                // passes the request's k value and metadata derived from the client context.
                val callback = AuthApiCallback(authRequest, source)
                val service = client.service as zbv
                val metadata = zbba.zba(client.context)
                service.zbd(callback, authRequest.k, metadata)
            }
            // Tags 11, 18, 22, 26 and the else branch share one shape. A callback wrapping the
            // source is passed to the matching IIdentityCredentialService method, together with
            // the request and a value derived from the client context.
            11 -> {
                val source = o1 as TaskCompletionSource<Any?>
                val request = target as RegistrationRequest
                val client: BaseGmsClient<*> = o as IdentityCredentialClientImpl
                val companion = InternalIdentityCredentialClient.Companion
                val callback = `InternalIdentityCredentialClient$registerCredentials$1$callback$1`(source)
                (client.service as IIdentityCredentialService)
                    .registerCredentials(callback, request, zzh.zza(client.context))
            }
            14 -> {
                val location = target as Location
                val locationClient = o as zzaz
                val source = o1 as TaskCompletionSource<Any?>
                // If zzJ throws, the exception leaves accept before setResult, so the source stays
                // unset.
                locationClient.zzJ(location)
                source.setResult(null)
            }
            // Tags 15, 19 and 27 give the zzkf client a WearableStatusCallback over the source,
            // together with the listener or request held in target.
            15 -> {
                val source = o1 as TaskCompletionSource<Any?>
                (o as zzkf).zzF(WearableStatusCallback(source), target as CapabilityClient.OnCapabilityChangedListener)
            }
            17 -> {
                val list = target as List<String>
                val locationClient = o as zzaz
                val source = o1 as TaskCompletionSource<Any?>
                // The source is not set here; LocationStatusCallback is handed the source instead.
                locationClient.zzy(list, LocationStatusCallback(source))
            }
            18 -> {
                val source = o1 as TaskCompletionSource<Any?>
                val request = target as RegisterCreationOptionsRequest
                val client: BaseGmsClient<*> = o as IdentityCredentialClientImpl
                val companion = InternalIdentityCredentialClient.Companion
                val callback = `InternalIdentityCredentialClient$registerCreationOptions$1$callback$1`(source)
                (client.service as IIdentityCredentialService)
                    .registerCreationOptions(callback, request, zzh.zza(client.context))
            }
            19 -> {
                val source = o1 as TaskCompletionSource<Any?>
                (o as zzkf).zzG(WearableStatusCallback(source), target as zzba, null)
            }
            20 -> {
                val source = o1 as TaskCompletionSource<Any?>
                val request = target as zzbm
                val client: BaseGmsClient<*> = o as zzkf
                // Only this branch catches RemoteException and turns it into a failed task. In the
                // other branches such an exception leaves accept.
                try {
                    val callback = WearableResultCallback(request, source, 0)
                    (client.service as zzgq).zzA(callback, request.a)
                } catch (e1: RemoteException) {
                    source.setException(e1)
                }
            }
            21 -> {
                val request = target as LocationSettingsRequest
                val locationClient = o as zzaz
                val source = o1 as TaskCompletionSource<Any?>
                // As with tag 17, the source goes to a callback rather than being set here.
                locationClient.zzL(request, LocationSettingsCallback(source), null)
            }
            22 -> {
                val source = o1 as TaskCompletionSource<Any?>
                val request = target as ClearCreationOptionsRequest
                val client: BaseGmsClient<*> = o as IdentityCredentialClientImpl
                val companion = InternalIdentityCredentialClient.Companion
                val callback = `InternalIdentityCredentialClient$clearCreationOptions$1$callback$1`(source)
                (client.service as IIdentityCredentialService)
                    .clearCreationOptions(callback, request, zzh.zza(client.context))
            }
            26 -> {
                val source = o1 as TaskCompletionSource<Any?>
                val request = target as ClearRegistryRequest
                val client: BaseGmsClient<*> = o as IdentityCredentialClientImpl
                val companion = InternalIdentityCredentialClient.Companion
                val callback = `InternalIdentityCredentialClient$clearRegistry$1$callback$1`(source)
                (client.service as IIdentityCredentialService)
                    .clearRegistry(callback, request, zzh.zza(client.context))
            }
            27 -> {
                val source = o1 as TaskCompletionSource<Any?>
                (o as zzkf).zzC(WearableStatusCallback(source), target as DataClient.OnDataChangedListener)
            }
            else -> {
                val source = o1 as TaskCompletionSource<Any?>
                val request = target as ImportCredentialsRequest
                val client: BaseGmsClient<*> = o as IdentityCredentialClientImpl
                val companion = InternalIdentityCredentialClient.Companion
                val callback = `InternalIdentityCredentialClient$importCredentials$1$callback$1`(source)
                (client.service as IIdentityCredentialService)
                    .importCredentials(callback, request, zzh.zza(client.context))
            }
        }
    }

    /**
     * Returns the info from the first of the two providers that supports type. If neither does,
     * Errors.fail is called with the type's name, and null is returned only if that call comes
     * back normally.
     */
    override fun messageInfoFor(type: Class<*>): MessageTypeInfo? {
        for (i in 0 until 2) {
            val provider = (target as Array<MessageInfoProvider>)[i]
            if (provider.isSupported(type)) {
                return provider.messageInfoFor(type)
            }
        }
        Errors.fail("No factory is available for message type: " + type.name)
        return null
    }

    /**
     * Tag 23 sets the listener on a zzce target and every other tag sets it on a zzch target. A
     * null listener is stored as given.
     */
    override fun setListener(listener: RegisteredListener?) {
        when (tag.toInt()) {
            23 -> (target as zzce).h = listener
            else -> (target as zzch).j = listener
        }
    }

    /**
     * getValue and setValue let an instance act as a delegate for an Int? property, reading and
     * writing through the property reference held in target.
     */
    fun getValue(property: KProperty<*>): Int? {
        return (target as MutablePropertyReference0Impl).get() as Int?
    }

    fun setValue(property: KProperty<*>, integer: Int?) {
        // Null passes, as do 0 through 99 inclusive. A value such as 100 or -1 throws with the
        // property's name before the reference is written, so the stored value is unchanged.
        if (integer != null && !IntRange(0, 99).contains(integer)) {
            throw IllegalArgumentException("${property.name} must be a two-digit number, got '$integer'")
        }
        (target as MutablePropertyReference0Impl).set(integer)
    }

    /**
     * Maps a numeric code to a source and stores it under key. -30 gives TCF, -20 and 0 both give
     * API, -10 gives MANIFEST, 30 gives INITIALIZATION, and any other code, such as 10, gives
     * UNSET.
     */
    fun setStatusFromCode(key: zzjk, code: Int) {
        val source = when (code) {
            -30 -> ConsentSettingSource.TCF
            -20 -> ConsentSettingSource.API
            -10 -> ConsentSettingSource.MANIFEST
            0 -> ConsentSettingSource.API
            30 -> ConsentSettingSource.INITIALIZATION
            else -> ConsentSettingSource.UNSET
        }
        (target as EnumMap<zzjk, ConsentSettingSource>)[key] = source
    }

    /**
     * Stores source directly, replacing any earlier value for key.
     */
    fun setStatus(key: zzjk, source: ConsentSettingSource) {
        (target as EnumMap<zzjk, ConsentSettingSource>)[key] = source
    }

    /**
     * Writes a header for the field number on the zzada stream, then a value the message computes
     * from the schema, then the body. schema.writeTo receives this instance, so the nested fields
     * come back through writeField and writeGroup on the same stream.
     */
    fun writeGroup(number: Int, o: Any, schema: MeasurementSchema) {
        val stream = target as zzada
        val message = o as zzacb
        stream.zzb(number, 2)
        stream.zzr(message.a(schema))
        schema.writeTo(message, this)
    }

    override fun isConnected(): Boolean {
        return (target as zaaz).isConnected()
    }

    /**
     * Same sequence as writeGroup, for the zzcn stream of a tag 25 instance.
     */
    fun writeMessage(number: Int, o: Any, schema: WearableSchema) {
        val stream = target as zzcn
        val message = o as zzbr
        stream.zza(number, 2)
        stream.zzn(message.a(schema))
        schema.writeTo(message, this)
    }

    /**
     * Tag 12 writes to the zzada stream and every other tag writes to the zzcn stream. Within
     * each, the runtime type of o picks the write call, and an o of neither type fails on the
     * cast.
     */
    fun writeField(number: Int, o: Any) {
        when (tag.toInt()) {
            12 -> if (o is zzacr) {
                (target as zzada).zzn(number, o)
            } else {
                (target as zzada).zzm(number, o as zzafc)
            }
            else -> if (o is zzcg) {
                (target as zzcn).zzk(number, o)
            } else {
                (target as zzcn).zzj(number, o as zzel)
            }
        }
    }

    /**
     * Volume adjustments are forwarded unchanged to the wrapped VolumeProviderCompat.
     */
    override fun onAdjustVolume(i: Int) {
        (target as VolumeProviderCompat).onAdjustVolume(i)
    }

    /**
     * On each animation frame this invalidates the parent view of the action bar's e field, so
     * that parent redraws.
     */
    override fun onAnimationUpdate(view: View) {
        ((target as WindowDecorActionBar).e.parent as View).invalidate()
    }

    /**
     * Stores the new delegate in the helper, then runs each queued DeferredAction in queue order.
     * It then empties the queue so no action runs a second time, and sets b to null.
     */
    override fun onDelegateCreated(delegate: LifecycleDelegate) {
        val helper = target as DeferredLifecycleHelper<LifecycleDelegate>
        helper.a = delegate
        val iterator = helper.c.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as DeferredAction).zab()
        }
        helper.c.clear()
        helper.b = null
    }

    /**
     * Absolute volume requests are forwarded unchanged, like onAdjustVolume.
     */
    override fun onSetVolumeTo(i: Int) {
        (target as VolumeProviderCompat).onSetVolumeTo(i)
    }

    /**
     * The task's result value is ignored; any success triggers onCanceled on the wrapped listener.
     */
    override fun onSuccess(o: Any?) {
        (target as OnTokenCanceledListener).onCanceled()
    }

    /**
     * Returns a completed Task holding the response stored in the AtomicReference. If none has
     * been stored yet, it returns a Task failed with an ApiException carrying
     * RESULT_INTERNAL_ERROR.
     */
    override fun then(o: Any?): Task<ModuleInstallResponse> {
        val k = zay.k
        val reference = target as AtomicReference<Any?>
        if (reference.get() != null) {
            return Tasks.forResult(reference.get() as ModuleInstallResponse)
        }
        return Tasks.forException(ApiException(Status.RESULT_INTERNAL_ERROR))
    }

    /**
     * For tag 16, builds "1" followed by each zzjk key's zzb() output in enum declaration order,
     * using UNSET for keys with no entry. The string therefore covers every key even when the map
     * is empty. Other tags use the default Object string.
     */
    override fun toString(): String {
        when (tag.toInt()) {
            16 -> {
                val builder = StringBuilder("1")
                for (key in zzjk.values()) {
                    var source = (target as EnumMap<zzjk, ConsentSettingSource>)[key]
                    if (source == null) {
                        source = ConsentSettingSource.UNSET
                    }
                    builder.append(source.zzb())
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }
}
