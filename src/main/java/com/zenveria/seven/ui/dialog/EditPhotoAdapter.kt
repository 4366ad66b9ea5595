/*
 * Shows a list of edit-photo choices, each an icon with a label, and reports the tapped choice to
 * a listener. The adapter takes its starting list at construction and builds one kind of view
 * holder, binding each item to it. The holder's click handler passes its item straight to the
 * listener given to the adapter. Diffing treats only the very same object instance as the same
 * item.
 */
package com.zenveria.seven.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zenveria.seven.R

class EditPhotoAdapter(
    initialData: List<EditPhotoItem>,
    private val editPhotoItemClickListener: EditPhotoItemClickListener
) : ListAdapter<EditPhotoItem, RecyclerView.ViewHolder>(EditPhotoItemDiffCallback()) {

    /**
     * Submits the constructor list as the adapter's first list, so callers need no separate submit
     * call.
     */
    init {
        submitList(initialData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = EditPhotoViewHolder.from(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EditPhotoViewHolder) {
            // onCreateViewHolder only ever makes EditPhotoViewHolder, so this check passes for
            // every holder this adapter creates.
            holder.bind(getItem(position), editPhotoItemClickListener)
        }
    }

    class EditPhotoItemDiffCallback : DiffUtil.ItemCallback<EditPhotoItem>() {

        /**
         * Uses reference identity, so two equal items that are distinct objects count as a removal
         * plus an insertion rather than as an unchanged item.
         */
        override fun areItemsTheSame(
            oldItem: EditPhotoItem,
            newItem: EditPhotoItem
        ) = oldItem === newItem

        override fun areContentsTheSame(
            oldItem: EditPhotoItem,
            newItem: EditPhotoItem
        ) = oldItem == newItem
    }


    class EditPhotoViewHolder private constructor(editPhotoItemView: View) : RecyclerView.ViewHolder(editPhotoItemView) {

        private val textView: TextView = itemView.findViewById(R.id.text_view)
        private val layout: View = itemView.findViewById(R.id.layout)

        fun bind(editPhotoItem: EditPhotoItem, clickListener: EditPhotoItemClickListener) {
            // Puts the icon on the start side, which is mirrored in right-to-left layouts; the
            // zeros leave the other three sides without a drawable.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(editPhotoItem.imageDrawableRes, 0, 0, 0)
            textView.text = editPhotoItem.text
            // The listener is set again on every bind so that a recycled holder reports the item
            // it now shows, not one it showed before.
            layout.setOnClickListener { view: View -> handleItemClick(clickListener, editPhotoItem, view) }
        }

        companion object {

            fun from(parent: ViewGroup): EditPhotoViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView adds the view itself; the parent only
                // supplies the layout parameters.
                val view = inflater.inflate(R.layout.edit_photo_item, parent, false)
                return EditPhotoViewHolder(view)
            }

            private fun handleItemClick(
                clickListener: EditPhotoItemClickListener,
                editPhotoItem: EditPhotoItem,
                view: View
            ): Unit = clickListener.onEditPhotoItemClick(editPhotoItem)
        }
    }
}
