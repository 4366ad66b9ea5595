/*
 * Forwards every kind of RecyclerView adapter change (full change, range change with or without
 * payload, insert, move and remove) to the same a() call on a TabLayoutMediator, ignoring
 * positions and counts.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayoutMediator;

public final class TabAdapterObserver extends RecyclerView.AdapterDataObserver {
   public final TabLayoutMediator mediator;

   public TabAdapterObserver(TabLayoutMediator mediator) {
      this.mediator = mediator;
   }

   public final void onChanged() {
      this.mediator.a();
   }

   public final void onItemRangeChanged(int positionStart, int itemCount) {
      this.mediator.a();
   }

   public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
      this.mediator.a();
   }

   public final void onItemRangeInserted(int positionStart, int itemCount) {
      this.mediator.a();
   }

   public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
      this.mediator.a();
   }

   public final void onItemRangeRemoved(int positionStart, int itemCount) {
      this.mediator.a();
   }
}
