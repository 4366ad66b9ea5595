/*
 * Recycler item for a section row with an icon, a title and a subtitle. getNewView inflates the
 * row through view binding and returns its ConstraintLayout root. onViewBound finds the three
 * views by id and sets the constructor values into them.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ProfileSectionItemBinding
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

@StabilityInferred(parameters = 0)
class ProfileSectionItem(
    private val title: String,
    private val subtitle: String,
    @DrawableRes private val iconResId: Int
) : AdapterItem<View>() {

    override fun getNewView(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        // This is inflated without a parent, so the root gets no layout params from the recycler
        // at inflation time.
        val binding: ProfileSectionItemBinding = ProfileSectionItemBinding.inflate(inflater)
        val root: ConstraintLayout = binding.root
        return root
    }

    override fun onViewBound(view: View) {
        val icon: ImageView = view.findViewById(R.id.icon)
        icon.setImageResource(iconResId)

        // The title id comes from androidx.media's R class. The lookup finds the view only if the
        // inflated layout uses that same id.
        val titleView: TextView = view.findViewById(androidx.media.R.id.title)
        titleView.text = title

        val descriptionView: TextView = view.findViewById(R.id.subtitle)
        descriptionView.text = subtitle
    }
}
