/*
 * Computes a paged-list diff and hands the result onward: run compares placeholder-padded forms of
 * the old and new lists using the differ's item callback. It then wraps the result with the
 * generation, snapshot, both lists, the recording callback and the commit action in a
 * DiffDispatchRunnable, which it submits to differ.b.
 */
package unnamed;

import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;
import androidx.paging.PlaceholderPaddedDiffResult;
import androidx.paging.PlaceholderPaddedList;
import androidx.paging.PlaceholderPaddedListDiffHelperKt;
import androidx.paging.RecordingCallback;
import androidx.recyclerview.widget.DiffUtil;

public final class PagedListDiffRunnable implements Runnable {

  public final Runnable commitAction;
  public final AsyncPagedListDiffer differ;
  public final RecordingCallback callback;
  public final int generation;
  public final PagedList newList;
  public final PagedList snapshot;
  public final PagedList oldList;

  public PagedListDiffRunnable(PagedList oldList, PagedList newList, AsyncPagedListDiffer differ, int generation, PagedList snapshot, RecordingCallback callback, Runnable commitAction) {
    this.oldList = oldList;
    this.newList = newList;
    this.differ = differ;
    this.generation = generation;
    this.snapshot = snapshot;
    this.callback = callback;
    this.commitAction = commitAction;
  }

  @Override
  public void run() {
    PlaceholderPaddedList oldPlaceholderPaddedList = this.oldList.getPlaceholderPaddedList();
    PlaceholderPaddedList newPlaceholderPaddedList = this.newList.getPlaceholderPaddedList();
    DiffUtil.ItemCallback itemCallback = this.differ.a.getDiffCallback();
    // Throws NullPointerException here if the differ has no item callback, before any diff work
    // starts.
    itemCallback.getClass();
    PlaceholderPaddedDiffResult placeholderPaddedDiffResult = PlaceholderPaddedListDiffHelperKt.computeDiff(oldPlaceholderPaddedList, newPlaceholderPaddedList, itemCallback);
    Runnable runnable = new DiffDispatchRunnable(this.differ, this.generation, this.snapshot, this.newList, placeholderPaddedDiffResult, this.callback, this.oldList, this.commitAction);
    // run itself does not apply the result; it only submits the follow-up task through the execute
    // method of differ.b.
    this.differ.b.execute(runnable);
  }
}
