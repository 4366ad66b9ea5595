/*
 * Picks one action by a byte code and runs it on three untyped arguments, casting each to the type
 * that action needs; a wrong argument type raises ClassCastException when the matching branch
 * runs. Actions cover Realm listener cleanup, storing an object in a scoped factory, building
 * Compose search bar state, hit-testing a time picker selector, detaching view listeners, pager
 * navigation, starting a window area session, WorkManager progress and update-by-name handling,
 * and arena screen callbacks. The arguments are fixed at construction and nothing is kept between
 * calls, so each invoke depends only on them.
 */
package unnamed

import android.view.View
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.AnalogTimePickerState
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.SearchBarValue
import androidx.compose.material3.selectorPos
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.Density
import androidx.customview.poolingcontainer.removePoolingContainerListener
import androidx.window.area.WindowAreaControllerImpl
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.WorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.impl.utils.WorkProgressUpdater
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.model.entities.ArenaPreview
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel
import io.realm.Realm
import io.realm.RealmResults
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.instance.ScopedInstanceFactory

// Runs one of several three-argument actions, selected by [kind].
class ActionDispatcher2(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val kind: Byte,
) : () -> Any? {
  override fun invoke(): Any? {
    // The byte is widened to Int, so any value outside 0..10, including negatives, falls through
    // to the else branch.
    when (kind.toInt()) {
      0 -> {
          val result = firstArg as RealmResults<*>
          val listener = secondArg as RealmWorkoutsListener
          val realmObj = thirdArg as Realm

          // The listener is detached before the Realm instance that owns these results is closed.
          result.removeChangeListener(listener)
          realmObj.close()
          return Unit
      }
      1 -> {
          val result = firstArg as RealmWorkout
          val listener = secondArg as RealmWorkoutsListener
          val realmObj = thirdArg as Realm

          // Same cleanup as kind 0, but for a single workout object instead of a result set.
          result.removeChangeListener(listener)
          realmObj.close()
          return Unit
      }
      2 -> {
          val instances = firstArg as ScopedInstanceFactory<Any?>
          val scope = secondArg as String
          val element = thirdArg

          // The third argument is stored uncast, so a null element is accepted as it is.
          instances.c[scope] = element
          return Unit
      }
      3 -> {
          val initialValue = firstArg as SearchBarValue
          val collapsedExpandedAnimationSpec = secondArg as AnimationSpec<Float>
          // The first animation spec passed in is the second argument and the other is the third,
          // so swapping the arguments swaps the specs.
          val searchBarFullyCollapsedState: SearchBarState = SearchBarState(
          initialValue,
          collapsedExpandedAnimationSpec,
          thirdArg as AnimationSpec<Float>,
          )

          return searchBarFullyCollapsedState
      }
      4 -> {
          val state = firstArg as AnalogTimePickerState
          val density = secondArg as Density
          val modifierRectHolder = thirdArg as MutableState<Rect>

          // The selector position is in Dp and is converted to pixels before testing; with density
          // 2 and a position of (10dp, 20dp) the point tested is (20, 40).
          val selectorPosition = state.selectorPos
          val x = with(density) { selectorPosition.x.toPx() }
          val y = with(density) { selectorPosition.y.toPx() }
          val pointerPosition = Offset(x, y)

          // Compose Rect.contains counts the left and top edges as inside and the right and bottom
          // edges as outside.
          val result = modifierRectHolder.value.contains(pointerPosition)
          return result
      }
      5 -> {
          val view = firstArg as AbstractComposeView
          val onViewDetachedFromWindowListener = secondArg as View.OnAttachStateChangeListener
          val lastDisposeOnDetachedSetter = thirdArg as ComposeViewPoolingListener

          view.removeOnAttachStateChangeListener(onViewDetachedFromWindowListener)
          view.removePoolingContainerListener(lastDisposeOnDetachedSetter)

          return Unit
      }
      6 -> {
          val pagerState = firstArg as PagerState
          val scope = secondArg as CoroutineScope
          val onNavigateToSeeAll = thirdArg as () -> Unit

          // True on every page except the last. With pageCount 3, page 1 scrolls to page 2 and
          // page 2 calls the navigation callback. With pageCount 0 the check is 0 < -1, which is
          // false, so the callback runs.
          val isLastItem = pagerState.currentPage < pagerState.pageCount - 1
          if (isLastItem) {
              scope.launch {
                  pagerState.animateScrollToPage(pagerState.currentPage + 1)
              }
          } else {
              onNavigateToSeeAll()
          }
          return Unit
      }
      7 -> {
          val windowAreaController = firstArg as WindowAreaControllerImpl
          val rearDisplayWindowAreaSessionCallback = secondArg as WindowAreaCallback
          val rearDisplayWindowAreaStatusConsumer = thirdArg as WindowAreaStatusConsumer

          // The session object that start returns is handed back unchanged as this action's
          // result.
          val start = WindowAreaSessions.start(windowAreaController, rearDisplayWindowAreaSessionCallback, rearDisplayWindowAreaStatusConsumer)
          return start
      }
      8 -> {
          val workProgressUpdater = firstArg as WorkProgressUpdater
          val id = secondArg as UUID
          val data = thirdArg as Data

          val tag = WorkProgressUpdater.c
          val workSpecId = id.toString()

          val log = Logger.get()
          val message = "Updating progress for $id ($data)"
          log.debug(tag, message)
          val database = workProgressUpdater.a

          // All reads and writes happen in one transaction, which endTransaction in finally always
          // closes.
          database.beginTransaction()
          try {
              val workSpec = database.workSpecDao().getWorkSpec(workSpecId)
              if (workSpec != null) {
                  // Progress is written only for running work; other states log a warning, yet the
                  // empty transaction is still marked successful.
                  if (workSpec.state === WorkInfo.State.RUNNING) {
                      val progress = WorkProgress(workSpecId, data)
                      database.workProgressDao().insert(progress)
                  } else {
                      Logger.get().warning(
                      tag,
                      "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state.",
                  )
                  }
                  database.setTransactionSuccessful()
              } else {
                  val message2 = "Calls to setProgressAsync() must complete before a " +
                "ListenableWorker signals completion of work by returning an instance of " +
                "Result."
                  // Thrown inside the try, so it is logged by the catch and rethrown, and the
                  // transaction ends without being marked successful.
                  throw IllegalStateException(message2.toString())
              }
          } catch (throwable: Throwable) {
              Logger.get().error(tag, "Error updating Worker progress", throwable)
              throw throwable
          } finally {
              database.endTransaction()
          }
          // Progress is stored in the database, so this branch returns null rather than a value.
          return null
      }
      9 -> {
        var workManager = firstArg as WorkManagerImpl
        var name = secondArg as String
        var enqueueNew = thirdArg as WorkRequest

        var workSpecDao = workManager.workDatabase.workSpecDao()
        var oldWorkStates = workSpecDao.getWorkSpecIdAndStatesForName(name)
        // Only a name that matches at most one work spec can be updated; a chain of several specs
        // is rejected.
        if (oldWorkStates.size > 1) {
            Failures.fail("Can't apply UPDATE policy to the chains of work.")
            return null
        }
        // With no existing work under this name, the request is enqueued as new unique work under
        // the KEEP policy.
        var oldWorkState = oldWorkStates.firstOrNull()
        if (oldWorkState == null) {
            // no work with this name yet: enqueue the request
            EnqueueRunnable.enqueue(
                WorkContinuationImpl(
                    workManager,
                    name,
                    ExistingWorkPolicy.KEEP,
                    listOf(enqueueNew),
                )
            )
            return Unit
        }
        // The stored spec is looked up by the id from the name lookup, so it can be missing if it
        // was removed in between.
        var oldWorkSpec = workSpecDao.getWorkSpec(oldWorkState.id)
        if (oldWorkSpec == null) {
            Errors.raise("WorkSpec with ${oldWorkState.id}, that matches a name \"$name\", wasn't found")
            return null
        }
        // Only an existing periodic spec goes on past this point.
        if (!oldWorkSpec.isPeriodic) {
            Failures.fail("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.")
            return null
        }

        // Cancelled work is not updated in place: its spec is deleted first so that enqueueing
        // under the same name starts fresh.
        if (oldWorkState.state === WorkInfo.State.CANCELLED) {
            // cancelled work: delete the old spec and enqueue the request again
            workSpecDao.delete(oldWorkState.id)
            EnqueueRunnable.enqueue(
                WorkContinuationImpl(
                    workManager,
                    name,
                    ExistingWorkPolicy.KEEP,
                    listOf(enqueueNew),
                )
            )
            return Unit
        }
        // otherwise update the existing work in place, keeping its id
        var newWorkSpec = enqueueNew.workSpec.copy(id = oldWorkState.id)
        var processor = workManager.processor
        var workDatabase = workManager.workDatabase
        var configuration = workManager.configuration
        var schedulers = workManager.schedulers
        WorkerUpdater.a(
            processor,
            workDatabase,
            configuration,
            schedulers,
            newWorkSpec,
            enqueueNew.tags,
        )
          return Unit
      }
      10 -> {
          val data = firstArg as WorkoutTabViewModel.ArenaData
          val onStartProbability = secondArg as (String) -> Unit
          val onNavigateToQuests = thirdArg as () -> Unit

          if (data is WorkoutTabViewModel.ArenaData.ArenaReady) {
              // If activeArena is null, the safe call yields null and toString turns it into the
              // text "null", which is still passed on.
              onStartProbability(
              data.activeArena?.arenaId.toString(),
              )
          } else if (data is WorkoutTabViewModel.ArenaData.Error) {
              // Any ArenaData other than ArenaReady or Error triggers neither callback.
              onNavigateToQuests()
          }
            return Unit
      }
      else -> {
          (firstArg as (List<*>, ArenaPreview.PreviousArena) -> Any?)(
              secondArg as List<*>,
              thirdArg as ArenaPreview.PreviousArena,
          )
          // The function's return value is discarded, so every call to this branch yields Unit.
          return Unit
      }
    }
  }
}
