/*
 * A "what's new" entry showing an icon, a title and a description of up to four lines. The three
 * values are resolved from resource names by the set*ResName methods, which need a Context and
 * must run before binding for the row to show anything. Binding pins the icon to the top of the
 * row with padding and styles the title and subtitle.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;
import com.zenveria.seven.util.CommonUtils;

import org.jetbrains.annotations.NotNull;

public class WhatsNewItem extends AdapterItem<ListViewItemMain> {

    /**
     * Each stays null until its matching set*ResName method runs.
     */
    public Drawable icon;
    public String description;
    public String title;

    @NonNull
    @Override
    public ListViewItemMain getNewView(@NotNull ViewGroup root) {
        return new ListViewItemMain(root.getContext());
    }

    @Override
    public void onViewBound(@NotNull ListViewItemMain listViewItemMain) {
        listViewItemMain.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE, ListViewItemMain.ListOptions.SUBTITLE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is the value of RelativeLayout.TRUE, so this turns the align-to-top rule on.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        // Adds 6dp of top padding and a 16dp gap to the right of the icon. Its left and bottom
        // padding are 0.
        listViewItemMain.getImage().setPadding(0, CommonUtils.getPxFromDp(listViewItemMain.getContext(), 6), CommonUtils.getPxFromDp(listViewItemMain.getContext(), 16), 0);
        listViewItemMain.getImage().setLayoutParams(params);

        // The description wraps up to four lines.
        listViewItemMain.getSubtitle().setMaxLines(4);

        TextViewCompat.setTextAppearance(listViewItemMain.getSubtitle(), R.style.TextAppearance_Seven_Body2);

        // Each text is set first, and then its appearance is applied.
        listViewItemMain.setTitle(getTitle());

        TextViewCompat.setTextAppearance(listViewItemMain.getTitle(), R.style.TextAppearance_Seven_Subtitle1);

        listViewItemMain.setSubtitle(getDescription());

        // This is the last appearance applied to the subtitle, so it is the one that stays.
        TextViewCompat.setTextAppearance(listViewItemMain.getSubtitle(), R.style.TextAppearance_Seven_Body2_Secondary);

        listViewItemMain.setMainImageDrawable(getIcon());

    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * The name is resolved through CommonUtils against the given context. The same pattern is used
     * for the description and title.
     */
    public void setIconResName(Context context, String resName) {
        icon = CommonUtils.getDrawableFromResourceIdentifier(context, resName);
    }

    public String getDescription() {
        return description;
    }

    public void setDescriptionResName(Context context, String resName) {
        description = CommonUtils.getStringFromResourceIdentifier(context, resName);
    }

    public String getTitle() {
        return title;
    }

    public void setTitleResName(Context context, String resName) {
        title = CommonUtils.getStringFromResourceIdentifier(context, resName);
    }
}
