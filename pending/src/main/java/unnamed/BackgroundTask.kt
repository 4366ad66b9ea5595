/*
 * Packs the arguments of one of two jobs into a single Runnable: kind 0 measures text intrinsics
 * and kind 1 rewrites a stored work spec. Each public constructor writes its arguments into the
 * shared slots first to fifth, list and flag, and run casts them back by kind, so the slot a
 * constructor fills must match the cast in run. The text job measures inside its own mutable
 * snapshot, which is applied only if measuring succeeds. The work job merges the old spec's run
 * state into the new spec, stores it and replaces its tags.
 */
package unnamed

import android.os.Trace
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.runtime.snapshots.Snapshot
import androidx.work.impl.Scheduler
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecDao
import androidx.work.impl.model.WorkTagDao
import androidx.work.impl.utils.wrapWorkSpecIfNeeded

/**
 * Runs either a background text measurement or an update of a stored work spec.
 */
class BackgroundTask private constructor(
    val kind: Byte,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val list: List<Any?>?,
    val flag: Boolean
) : Runnable {

    /**
     * Text job, kind 0: the placeholders go in list and the overflow setting goes in flag.
     */
    constructor(
        style: TextStyle,
        layoutDirection: LayoutDirection,
        placeholders: List<AnnotatedString.Range<Placeholder>>?,
        text: AnnotatedString,
        density: Density,
        fontFamilyResolver: FontFamily.Resolver,
        overflow: Boolean,
    ) : this(
        kind = 0,
        first = style,
        second = layoutDirection,
        third = text,
        fourth = density,
        fifth = fontFamilyResolver,
        list = placeholders,
        flag = overflow
    )

    /**
     * Work job, kind 1: the schedulers go in list and needsReset goes in flag, while workSpecId
     * and prerequisiteIds take the fourth and fifth slots.
     */
    constructor(
        workDatabase: WorkDatabase,
        oldWorkSpec: WorkSpec,
        newWorkSpec: WorkSpec,
        schedulers: List<Scheduler>,
        workSpecId: String,
        prerequisiteIds: Set<String>,
        needsReset: Boolean
    ) : this(
        kind = 1,
        first = workDatabase,
        second = oldWorkSpec,
        third = newWorkSpec,
        fourth = workSpecId,
        fifth = prerequisiteIds,
        list = schedulers,
        flag = needsReset
    )

    override fun run() {
        // Any kind other than 0 takes the work branch. Only the two constructors set kind, and
        // they set it to 0 or 1.
        when (kind) {
            (0).toByte() -> {
                val style = first as TextStyle
                val layoutDirection = second as LayoutDirection
                val placeholders = list as List<AnnotatedString.Range<Placeholder>>?
                val text = third as AnnotatedString
                val density = fourth as Density
                val fontFamilyResolver = fifth as FontFamily.Resolver
                val overflow = flag

                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    // Measuring runs in its own snapshot, so any snapshot state touched while
                    // measuring is kept apart until apply.
                    val snapshot = Snapshot.takeMutableSnapshot()
                    try {
                        // makeCurrent returns the snapshot that was current before. The finally
                        // below puts it back even if measuring throws, so the thread is not left
                        // inside this snapshot.
                        val oldSnapshot = snapshot.makeCurrent()
                        try {
                            val mergedStyle = resolveDefaults(style, layoutDirection)
                            // A null placeholder list is measured as no placeholders.
                            val nonNullPlaceholders = placeholders ?: emptyList()

                            val size =
                                MultiParagraphIntrinsics(
                                    text,
                                    mergedStyle,
                                    nonNullPlaceholders,
                                    density,
                                    fontFamilyResolver,
                                    overflow
                                )
                            // Both widths are read and then discarded, so the reads matter only
                            // for the measuring work they cause.
                            size.maxIntrinsicWidth
                            size.minIntrinsicWidth
                        } finally {
                            snapshot.restoreCurrent(oldSnapshot)
                        }
                    } catch (e: Throwable) {
                        // the snapshot is released before the failure is passed on
                        snapshot.dispose()
                        throw e
                    }
                    // This is reached only when measuring succeeded. check throws if the
                    // snapshot's changes could not be applied.
                    snapshot.apply().check()
                    snapshot.dispose()
                } finally {
                    // Ends the trace section begun above on every path, including failures.
                    Trace.endSection()
                }
            }

            else -> {
                val workDatabase = first as WorkDatabase
                val oldWorkSpec = second as WorkSpec
                val newWorkSpec = third as WorkSpec
                val schedulers = list as List<Scheduler>
                val workSpecId = fourth as String
                val prerequisiteIds = fifth as Set<String>
                val needsReset = flag

                val workSpecDao: WorkSpecDao = workDatabase.workSpecDao()
                val workTagDao: WorkTagDao = workDatabase.workTagDao()
                // The new spec keeps its definition but takes the old spec's run state. Its
                // generation goes up by one, so an old generation of 4 gives 5.
                val mergedWorkSpec = newWorkSpec.copy(
                    state = oldWorkSpec.state,
                    runAttemptCount = oldWorkSpec.runAttemptCount,
                    lastEnqueueTime = oldWorkSpec.lastEnqueueTime,
                    periodCount = oldWorkSpec.periodCount,
                    generation = oldWorkSpec.generation + 1,
                    nextScheduleTimeOverride = oldWorkSpec.nextScheduleTimeOverride,
                    nextScheduleTimeOverrideGeneration = oldWorkSpec.nextScheduleTimeOverrideGeneration,
                )
                // A new spec with override generation 1 brings its own override time. For example,
                // an old override generation of 3 and a new one of 1 give the new time with
                // generation 4.
                if (newWorkSpec.nextScheduleTimeOverrideGeneration == 1) {
                    mergedWorkSpec.nextScheduleTimeOverride =
                        newWorkSpec.nextScheduleTimeOverride
                    mergedWorkSpec.nextScheduleTimeOverrideGeneration++
                }
                workSpecDao.updateWorkSpec(wrapWorkSpecIfNeeded(schedulers, mergedWorkSpec))
                // The old tags are deleted before the new ones are inserted, so afterwards the
                // spec has exactly the ids in prerequisiteIds as its tags. In the other order, the
                // new tags would be deleted too.
                workTagDao.deleteByWorkSpecId(workSpecId)
                workTagDao.insertTags(
                    workSpecId,
                    prerequisiteIds
                )
                // When needsReset is false, the spec is marked scheduled with -1 and its stored
                // progress is removed.
                if (!needsReset) {
                    workSpecDao.markWorkSpecScheduled(workSpecId, -1L)
                    workDatabase.workProgressDao().delete(workSpecId)
                }
            }
        }

    }
}
