/*
 * Reuses MaterialButtonItem's settings and binding with a text-button layout, and shrinks the
 * button to 40dp tall.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.util.CommonUtils

class MaterialTextButtonItem : MaterialButtonItem() {
    override fun getNewView(parent: ViewGroup): View {

        return View.inflate(parent.context, R.layout.list_item_material_button_textbutton, null)
    }

    override fun onViewBound(view: View) {
        // Runs first because the base bind installs fresh layout params at 88dp; a height set
        // before that call would be overwritten.
        super.onViewBound(view)

        view.findViewById<MaterialButton>(R.id.materialButton).let {
            it.layoutParams.height = CommonUtils.getPxFromDp(view.context, 40f)
        }
    }
}
