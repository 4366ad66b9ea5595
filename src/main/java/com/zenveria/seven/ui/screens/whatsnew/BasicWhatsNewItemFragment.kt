/*
 * Shows one BasicWhatsNewItem as a title, a subtitle and an image. newInstance stores the item in
 * the fragment arguments under a fixed key, and onViewCreated reads it back after onCreateView has
 * set up binding. If the argument is missing or has another type, the views keep their inflated
 * defaults.
 */
package com.zenveria.seven.ui.screens.whatsnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zenveria.seven.databinding.FragmentBasicWhatsNewItemFragmentBinding
import com.zenveria.seven.legacy.ui.screens.whatsnew.BasicWhatsNewItem

class BasicWhatsNewItemFragment : Fragment() {


    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBasicWhatsNewItemFragmentBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBasicWhatsNewItemFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast yields null instead of throwing when the stored value is missing or is not
        // a BasicWhatsNewItem.
        val basicWhatsNewItem = arguments?.getSerializable("ARG_BASIC_WHATS_NEW_ITEM") as? BasicWhatsNewItem

        basicWhatsNewItem?.let { item ->
            binding.title.setText(item.title)
            binding.subtitle.setText(item.subtitle)
            binding.image.setImageResource(item.imageRes)
        }
    }

    companion object {
        fun newInstance(basicWhatsNewItem: BasicWhatsNewItem) =
            BasicWhatsNewItemFragment().apply {
                // This key must match the one read in onViewCreated, or the item is never found.
                arguments = bundleOf("ARG_BASIC_WHATS_NEW_ITEM" to basicWhatsNewItem)
            }
    }

}
