/*
 * Presents a list of named, optionally iconed items with checkboxes in an alert dialog and reports
 * the picked positions when the dialog's view is torn down. A DialogBuilder collects the title,
 * items, icons, preselected positions and button labels. newInstance packs these into fragment
 * arguments, and onCreateDialog unpacks them into the shared fields that the inner adapter and its
 * view holders read and change. Clicks update selectedItems according to the Behaviour mode. The
 * buttons and cancellation mark the result as cancelled or schedule a delayed dismiss, and
 * onDestroyView sends the final selection to whichever listener matches the mode.
 */
package com.zenveria.seven.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RecyclerCheckableDialog extends DialogFragment {

    private static final String ARG_TITLE = "RecyclerCheckableDialog.ARG_TITLE";
    private static final String ARG_ITEMS = "RecyclerCheckableDialog.ARG_ITEMS";
    private static final String ARG_ICONS = "RecyclerCheckableDialog.ARG_ICONS";
    private static final String ARG_SELECTED_ITEMS = "RecyclerCheckableDialog.ARG_SELECTED_ITEMS";
    private static final String ARG_POSITIVE_BUTTON = "RecyclerCheckableDialog.ARG_POSITIVE_BUTTON";
    private static final String ARG_NEGATIVE_BUTTON = "RecyclerCheckableDialog.ARG_NEGATIVE_BUTTON";

    public OnMultipleItemsSelectListener multipleItemsListener;
    public OnItemSelectedListener singleItemListener;
    public List<String> itemNames;
    public List<Integer> itemIcons;
    /**
     * Holds list positions of the checked rows. In the single modes it holds exactly one entry
     * after any click, and its first entry is what gets reported.
     */
    public List<Integer> selectedItems;
    public Behaviour behaviour = Behaviour.DISMISS_ON_SINGLE_SELECTED;
    /**
     * Set by the negative button or by cancelling the dialog. Once it is true, onDestroyView
     * reports nothing.
     */
    public boolean cancelled = false;

    /**
     * Runs from a delayed callback, by which time the fragment may be detached. isAdded is checked
     * first because requireActivity throws when the fragment is not attached.
     */
    private void dismissIfAdded() {
        if (isAdded() && !requireActivity().isFinishing())
            dismissAllowingStateLoss();
    }

    private void onPositiveClicked(DialogInterface dialog, int which) {
        scheduleDismiss();
    }

    private void onNegativeClicked(DialogInterface dialog, int which) {
        cancelled = true;
        scheduleDismiss();
    }

    /**
     * Static so that it can serve as the show listener. It plays the dialog sound each time the
     * dialog appears.
     */
    public static void onDialogShown(DialogInterface dialog) {
        SoundManager.getInstance().playDialogSound();
    }

    public static RecyclerCheckableDialog newInstance(DialogBuilder data) {
        RecyclerCheckableDialog dialog = new RecyclerCheckableDialog();

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, data.title);
        // Missing lists are stored as empty lists, so onCreateDialog and the adapter can call
        // isEmpty and size without null checks.
        args.putStringArrayList(ARG_ITEMS, data.itemNames != null ? data.itemNames : new ArrayList<>());
        args.putIntegerArrayList(ARG_ICONS, data.itemIcons != null ? data.itemIcons : new ArrayList<>());
        args.putIntegerArrayList(ARG_SELECTED_ITEMS, data.selectedItems != null ? data.selectedItems : new ArrayList<>());
        args.putString(ARG_POSITIVE_BUTTON, data.positiveButtonText);
        args.putString(ARG_NEGATIVE_BUTTON, data.negativeButtonText);
        dialog.setArguments(args);

        return dialog;
    }

    public void setBehaviour(Behaviour behaviour) {
        this.behaviour = behaviour;
    }

    public void setOnMultipleItemsSelectedListener(OnMultipleItemsSelectListener listener) {
        this.multipleItemsListener = listener;
    }

    public void setOnSingleItemSelectedListener(OnItemSelectedListener listener) {
        this.singleItemListener = listener;
    }

    /**
     * The delay in milliseconds comes from an integer resource, so the dialog stays up that long
     * after the tap or button press before dismissIfAdded runs.
     */
    public final void scheduleDismiss() {
        new Handler().postDelayed(this::dismissIfAdded, getResources().getInteger(R.integer.checkable_dialog_dismiss_delay));
    }

    /**
     * Cancelling the dialog, for example with the back button or an enabled outside tap, counts
     * the same as the negative button.
     */
    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        cancelled = true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_recycler, null, false);

        itemNames = getArguments().getStringArrayList(ARG_ITEMS);
        itemIcons = getArguments().getIntegerArrayList(ARG_ICONS);
        selectedItems = getArguments().getIntegerArrayList(ARG_SELECTED_ITEMS);

        RecyclerView recyclerView = view.findViewById(R.id.list);
        // Icons are shown for every row only when the icon list is non-empty. Rows beyond the icon
        // list's length get no image set.
        recyclerView.setAdapter(new CheckableItemAdapter(!itemIcons.isEmpty()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setView(view);

        final String title = getArguments().getString(ARG_TITLE);
        if (title != null) {
            builder.setTitle(title);
        }

        final String positiveBtnText = getArguments().getString(ARG_POSITIVE_BUTTON);
        if (positiveBtnText != null) {
            builder.setPositiveButton(positiveBtnText, this::onPositiveClicked);
        }

        final String negativeBtnText = getArguments().getString(ARG_NEGATIVE_BUTTON);
        if (negativeBtnText != null) {
            builder.setNegativeButton(negativeBtnText, this::onNegativeClicked);
        }

        final AlertDialog dialog = builder.create();

        dialog.setOnShowListener(RecyclerCheckableDialog::onDialogShown);
        // Outside-tap cancelling is enabled only when a negative button exists. Such a tap goes
        // through onCancel and so reports nothing.
        if (negativeBtnText != null) {
            dialog.setCanceledOnTouchOutside(true);
        }

        return dialog;
    }

    /**
     * Results are delivered here, when the view is torn down. Delivery is skipped when the dialog
     * was cancelled or when a configuration change destroys the view only to recreate it.
     */
    @Override
    public void onDestroyView() {
        // The single modes report the first selected position and look up its name, and report
        // nothing when no position is selected. Multiple mode passes both whole lists.
        if (!cancelled && !requireActivity().isChangingConfigurations()) {
            switch (behaviour) {
                case DISMISS_ON_SINGLE_SELECTED:
                case SELECT_SINGLE:
                    if (singleItemListener != null && !selectedItems.isEmpty()) {
                        // Positions index into itemNames. With items [Walk, Run] and selection
                        // [1], the listener gets id 1 and name Run.
                        int id = selectedItems.get(0);
                        singleItemListener.onItemSelected(getTag(), id, itemNames.get(id));
                    }
                    break;
                case SELECT_MULTIPLE:
                    if (multipleItemsListener != null) {
                        multipleItemsListener.onItemsSelected(getTag(), selectedItems, itemNames);
                    }
                    break;
            }
        }
        super.onDestroyView();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String tag, int id, String name);
    }

    public interface OnMultipleItemsSelectListener {
        void onItemsSelected(String tag, List<Integer> ids, List<String> names);
    }

    public enum Behaviour {
        DISMISS_ON_SINGLE_SELECTED,
        SELECT_MULTIPLE,
        SELECT_SINGLE,
    }

    public static class DialogBuilder {
        public String title;
        public ArrayList<String> itemNames;
        public ArrayList<Integer> itemIcons;
        public ArrayList<Integer> selectedItems;
        public String positiveButtonText;
        public String negativeButtonText;

        public DialogBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder withItemNames(ArrayList<String> itemNames) {
            this.itemNames = itemNames;
            return this;
        }

        public DialogBuilder withItemIcons(ArrayList<Integer> itemIcons) {
            this.itemIcons = itemIcons;
            return this;
        }

        public DialogBuilder withSelectedItemSingle(int selectedItem) {
            selectedItems = new ArrayList<>();
            selectedItems.add(selectedItem);
            return this;
        }

        public DialogBuilder withSelectedItemsMultiple(ArrayList<Integer> selectedItems) {
            this.selectedItems = selectedItems;
            return this;
        }

        public DialogBuilder withPositiveButton(String text) {
            this.positiveButtonText = text;
            return this;
        }

        public DialogBuilder withNegativeButtonText(String text) {
            this.negativeButtonText = text;
            return this;
        }
    }

    public class CheckableItemAdapter extends RecyclerView.Adapter<CheckableItemAdapter.ItemViewHolder> {

        /**
         * Fixed at construction from whether any icons were passed. It shows or hides the icon
         * view for all rows.
         */
        public final boolean hasIcons;

        public CheckableItemAdapter(boolean hasIcons) {
            this.hasIcons = hasIcons;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.icon.setVisibility(hasIcons ? View.VISIBLE : View.GONE);
            if (hasIcons && itemIcons != null && itemIcons.size() > position) {
                holder.icon.setImageResource(itemIcons.get(position));
            }
            holder.text.setText(itemNames.get(position));
            // The check state is rebuilt from selectedItems on every bind, so recycled rows and
            // notify calls show the current selection.
            holder.checkBox.setChecked(selectedItems.contains(position));
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_item_checkable, viewGroup, false);
            return new ItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return itemNames.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public final ImageView icon;
            public final TextView text;
            public final CheckBox checkBox;

            public ItemViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.image);
                text = itemView.findViewById(R.id.text);
                checkBox = itemView.findViewById(R.id.check);

                itemView.setOnClickListener(this::onItemClicked);
            }

            public void onItemClicked(View v) {
                SoundManager.getInstance().playTapSound();
                int pos = getAdapterPosition();
                // A row without an adapter position, as while a layout update is pending, ignores
                // the click.
                if (pos == RecyclerView.NO_POSITION) return;

                // In the single modes the tapped box is checked directly, the previous first
                // selection is cleared and its row rebound so that its box unchecks, and the new
                // position becomes the only entry. Example: with selection [3], tapping row 5
                // rebinds row 3 unchecked and the list becomes [5].
                if (behaviour != Behaviour.SELECT_MULTIPLE) {
                    checkBox.setChecked(true);
                    if (!selectedItems.isEmpty()) {
                        int prevSelectedPosition = selectedItems.get(0);
                        selectedItems.clear();
                        notifyItemChanged(prevSelectedPosition);
                    }
                    selectedItems.add(pos);
                } else {
                    if (selectedItems.contains(pos)) {
                        checkBox.setSelected(false);
                        // The Integer cast removes by value rather than by index. With selection
                        // [5, 2] and pos 2 it leaves [5], whereas remove(2) would target index 2.
                        selectedItems.remove((Integer) pos);
                    } else {
                        checkBox.setSelected(true);
                        selectedItems.add(pos);
                    }
                    // Rebinding every row makes each checkbox follow selectedItems, because
                    // onBindViewHolder sets the checked state from that list.
                    notifyDataSetChanged();
                }

                // Only this mode closes on a tap. The selection is then reported from
                // onDestroyView once the delayed dismiss has run.
                if (behaviour == Behaviour.DISMISS_ON_SINGLE_SELECTED) {
                    scheduleDismiss();
                }
            }
        }
    }
}
