/*
 * Shows a list of CircuitData rows and tracks one selected row in selectedIndex, which starts from
 * the constructor argument. Each bind draws the check only at selectedIndex. A tap moves
 * selectedIndex to the tapped row and redraws every row so the old check disappears, then passes
 * that row's CircuitData to the listener. update swaps in a new list but leaves selectedIndex
 * unchanged.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenveria.seven.databinding.CircuitsItemBinding;

import java.util.List;

/**
 * Rows of the circuits picker, one CircuitData each: icon, title and session time. The selected
 * row shows its check; a tap selects the row and tells the listener.
 */
public class CircuitsListAdapter extends RecyclerView.Adapter<CircuitsListAdapter.CircuitViewHolder> {

    public interface CircuitClickedListener {
        void onCircuitClicked(CircuitData item);
    }

    public static class CircuitData {
        private final Drawable icon;
        private final String title;
        private final String time;
        private final int numCircuits;

        public CircuitData(Drawable icon, String title, String time, int numCircuits) {
            this.icon = icon;
            this.title = title;
            this.time = time;
            this.numCircuits = numCircuits;
        }

        public int getNumCircuits() {
            return numCircuits;
        }
    }

    static class CircuitViewHolder extends RecyclerView.ViewHolder {
        final CircuitsItemBinding binding;

        CircuitViewHolder(CircuitsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final LayoutInflater inflater;
    /**
     * Typed as Object, but every element must be a CircuitData, because onBindViewHolder casts
     * each one.
     */
    private List<Object> items;
    /**
     * A value that matches no position, such as -1 or one past the end, leaves every check hidden.
     */
    private int selectedIndex;
    private CircuitClickedListener circuitClickedListener;

    public CircuitsListAdapter(Context context, List<Object> items, int selectedIndex) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    public void setCircuitClickedListener(CircuitClickedListener circuitClickedListener) {
        this.circuitClickedListener = circuitClickedListener;
    }

    public void update(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public CircuitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CircuitViewHolder(CircuitsItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(CircuitViewHolder holder, int position) {
        // Captured here so the click lambda reports this row's data.
        final CircuitData data = (CircuitData) items.get(position);
        holder.binding.image.setImageDrawable(data.icon);
        holder.binding.title.setText(data.title);
        holder.binding.subtitle.setText(data.time);
        holder.binding.check.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, because rows may have shifted since the
            // bind. During a pending update it is NO_POSITION (-1), which leaves no row checked.
            selectedIndex = holder.getAdapterPosition();
            // Rebinds all rows, not just two, so the previously checked row is cleared as well.
            notifyDataSetChanged();
            if (circuitClickedListener != null) {
                circuitClickedListener.onCircuitClicked(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
