/*
 * Runs one of many small actions on an untyped target, with the branch chosen by the variant byte
 * given at construction. Most branches cast target to the exact type they need, so a target that
 * does not match its variant throws ClassCastException. Results vary by branch: Boolean checks,
 * Unit side effects, returned objects, and computed values such as a list of file-system roots or
 * a saved-state Bundle. The instance holds no state besides target and variant, so repeated invoke
 * calls repeat the same action.
 */
package unnamed

import android.os.Trace
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.gestures.Scrollable2DNode
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.SearchBarValue
import androidx.compose.material3.internal.PredictiveBackState
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.spatial.RectManager
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelStoreOwner
import androidx.media3.common.Player
import androidx.media3.ui.compose.state.isReadyOrBuffering
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateReader
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.impl.WorkDatabase
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.legacy.ui.dialog.retentionoffer.RetentionOfferBottomSheetDialog
import com.zenveria.seven.legacy.ui.fragment.rateSeven.RateSevenFragment
import com.zenveria.seven.legacy.ui.fragment.retentionOffer.RetentionOfferFragment
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileAuthState
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.ResetWorkoutsDbCallback
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditFragment
import com.zenveria.seven.legacy.ui.screens.settingssocial.SettingsSocialFragment
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.hashCodeImpl
import kotlin.reflect.KType
import okhttp3.internal.closeQuietly
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.internal.ResourceFileSystem
import okio.internal.openZip
import org.koin.android.scope.createServiceScope
import org.koin.core.instance.ScopedInstanceFactory
import android.app.Service

class SwitchingActionFunction(val target: Any?, val variant: Byte) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (variant.toInt()) {
            0 -> {
                val profile = target as ProfileAuthState
                // Returns true only for LOGGED_IN; every other auth state gives false.
                return (profile == ProfileAuthState.LOGGED_IN)
            }
            1 -> {
                val player = target as Player
                isReadyOrBuffering(player)
            }
            2 -> {
                val workDatabase = target as WorkDatabase
                workDatabase.workSpecDao().pruneFinishedWorkWithZeroDependentsIgnoringKeepForAtLeast()
                Unit
            }
            3 -> {
                val fragment = target as RateSevenFragment
                RateSevenFragment.onNotNowTapped(fragment)
            }
            4 -> {
                val query = target as okhttp3.internal.dns.a
                // The failure is reported with an IOException whose message is "canceled".
                query.d.onFailure(IOException("canceled"))
                Unit
            }
            5 -> {
                val webSocket = target as RealWebSocket
                return webSocket.cancel()
            }
            6 -> {
                val webSocketWriter = target as WebSocketWriter
                return webSocketWriter.closeQuietly()
            }
            7 -> {
                val drawInvalidationTarget = target as DrawInvalidationTarget
                drawInvalidationTarget.invalidateDraw()
                return@invoke Unit
            }
            8 -> {
                val rectManager = target as RectManager
                // i is cleared before the callbacks are dispatched.
                rectManager.i = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    rectManager.dispatchCallbacks()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            9 -> {
                val remove = target as ConfigUpdateListenerRegistration
                remove.remove()
            }
            10 -> {
                var zippedResources = target as ResourceFileSystem
                val loader = zippedResources.e
                val systemFileSystem = zippedResources.h
                // Each class-path root directory is found by asking the loader for the empty
                // resource name.
                val resources = Collections.list(loader.getResources(""))
                val fileSystems = mutableListOf<Pair<FileSystem, Path>>()
                for (url in resources) {
                    val fileSystemAndRoot = when {
                        // Only file: URLs become roots, paired with the system file system; any
                        // other protocol is skipped by the continue.
                        url.protocol == "file" -> {
                            systemFileSystem to File(url.toURI()).toOkioPath()
                        }
                        else -> {
                            null
                        }
                    } ?: continue
                    fileSystems += fileSystemAndRoot
                }

                // Every jar on the class path contributes its manifest; open each such jar as a zip root.
                val zipResources = Collections.list(loader.getResources("META-INF/MANIFEST.MF"))
                val zipFileSystems = mutableListOf<Pair<FileSystem, Path>>()
                for (resource in zipResources) {
                    val path = resource.toString()
                    // lastIndexOf finds the last "!", which separates the jar path from the entry
                    // inside it. Non-jar URLs give -1 and are skipped.
                    val bang = if (path.startsWith("jar:file:")) path.lastIndexOf("!") else -1
                    val zipName =
                        if (bang != -1) {
                            // substring(4, bang) drops the "jar:" prefix and the entry part; for
                            // example, "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" becomes
                            // "file:/a/b.jar".
                            val root = File(URI.create(path.substring(4, bang))).toOkioPath()
                            val zipFileSystem = openZip(root, systemFileSystem, SwitchingUnaryFunction(28))
                            zipFileSystem to ResourceFileSystem.j
                        } else {
                            null
                        } ?: continue
                    zipFileSystems += zipName
                }

                // Directory roots come first in the result, followed by the zip roots.
                fileSystems + zipFileSystems
            }
            11 -> {
                val contentComposer = target as ContentCompositionObserver
                // The flag is set before the listener is notified, so the listener already sees
                // observer as true.
                contentComposer.observer = true
                contentComposer.listener.onContentEnteredComposition()
                Unit
            }
            12 -> {
                val retentionOfferBottomSheet = target as RetentionOfferBottomSheetDialog
                val requireActivity = retentionOfferBottomSheet.viewModel
                // requireActivity throws IllegalStateException if the dialog is not attached to an
                // activity.
                val activity = retentionOfferBottomSheet.requireActivity()
                requireActivity.viewOfferClicked(activity)
                Unit
            }
            13 -> {
                val offerFragment = target as RetentionOfferFragment
                return RetentionOfferFragment.onOfferClaimed(offerFragment)
            }
            14 -> {
                val holder = target as androidx.compose.runtime.saveable.a
                val saver = holder.e
                val value = holder.j
                // The stored value is saved through the holder's saver.
                if (value != null) {
                    with(saver) { holder.save(value) }
                } else {
                    // A null value is reported through Failures.fail, and the branch yields null.
                    Failures.fail("Value should be initialized")
                    null
                }
            }
            15 -> {
                val performSave = (target as SaveableStateRegistryWrapper).i
                if (performSave == null) {
                    // When i is null, nothing is saved and the branch returns null.
                    return@invoke null
                }

                // The bundle starts empty, so it holds only what performSave writes into it.
                val map = emptyMap<String, Any>().map { it.key to it.value }.toTypedArray()
                val savedState = bundleOf(*map)

                performSave.performSave(savedState)
                // An empty bundle after performSave is returned as null, so callers get either a
                // non-empty bundle or null.
                if (!SavedStateReader(savedState).isEmpty())savedState
                else null
            }
            16 -> {
                val viewModel = target as ViewModelStoreOwner
                SavedStateHandleSupport.getSavedStateHandlesVM(viewModel)
            }
            17 -> {
                val owner = target as SavedStateRegistryOwner
                // Registers a Recreator for this owner on the owner's lifecycle.
                owner.lifecycle.addObserver(Recreator(owner))
            }
            18 -> {
                val factory = target as ScopedInstanceFactory
                val instances = factory.c
                // An empty map skips the callback lookup and the clear.
                if (instances.isNotEmpty()) {
                    val onClose = factory.beanDefinition.callbacks.onClose
                    if (onClose != null) {
                        for (obj in instances.values) {
                            // onClose runs once per stored instance, and only then is the map
                            // cleared.
                            onClose.invoke(obj)
                        }
                    }
                    instances.clear()
                }
                Unit
            }
            19 -> {
                val node = target as Scrollable2DNode
                return node.isAttached
            }
            20 -> {
                val node = target as OverscrollModifierNode
                node.overscrollFactory = node.currentValueOf(LocalOverscrollFactory)
                node.overscrollEffect = node.overscrollFactory?.createOverscrollEffect()
                Unit
            }
            21 -> {
                val backState = target as PredictiveBackState
                backState.value
            }
            22 -> {
                val state = target as SearchBarState
                // Only an exact 0f maps to Collapsed; for example, 0.01f already gives Expanded.
                return if (state.a.value == 0f) {
                    SearchBarValue.Collapsed
                } else {
                    SearchBarValue.Expanded
                }
            }
            23 -> {
                val state = target as SeekableTransitionState
                // f becomes the total duration in nanoseconds of e, or 0 when e is null.
                state.f = state.e?.totalDurationNanos ?: 0L
                Unit
            }
            24 -> {
                // Returns the target unchanged, with no cast.
                target
            }
            25 -> {
                (target as SerialDescriptorImpl).hashCodeImpl(target.k)
            }
            26 -> {
                // An empty list throws IndexOutOfBoundsException, and a first element that is not
                // a KType throws ClassCastException.
                val firstVal = (target as ArrayList<*>).get(0) as KType
                return firstVal.classifier
            }
            27 -> {
                val service = target as Service
                return service.createServiceScope()
            }
            28 -> {
                val fragment = target as SettingsAccountEditFragment
                // The reset callback keeps a reference to the fragment it acts on.
                fragment.viewModel.resetWorkouts(ResetWorkoutsDbCallback(fragment))
                Unit
            }
            else -> {
                val settingsSocialFragment = target as SettingsSocialFragment
                // Variant 29 and any higher value fall through to this branch, which shows a
                // request-data confirmation dialog built on the fragment's activity. Its button
                // listener is a ConfirmationButtonListener with variant 0.
                ConfirmationDialog.newInstance(settingsSocialFragment.activity)
                    .setCustomContentContentView(
                        R.drawable.request_data,
                        R.string.request_data,
                        R.string.request_download_desc
                    )
                    .setPositiveButton(settingsSocialFragment.getString(R.string.request))
                    .setNegativeButton(settingsSocialFragment.getString(R.string.cancel))
                    .setButtonListener(ConfirmationButtonListener(settingsSocialFragment, 0))
                    .showDialog()
                Unit
            }
        }
    }
}
