/*
 * Inflates a two-sided statistics panel and fills it with a value, unit and caption on the left
 * and one or two value-unit pairs with a caption on the right. The constructor stores all eight
 * values, and getNewView inflates the layout without attaching it. onViewBound looks up each text
 * view and writes the stored values, hiding the second right-hand pair when it is incomplete.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

import org.jetbrains.annotations.NotNull;

public class ProfileStatOverviewItem extends AdapterItem<View> {

    public int leftValue;
    public String leftUnit;
    public String leftSub;
    public int rightValue1;
    public String rightUnit1;
    /**
     * Boxed and nullable so it can signal that there is no second value.
     */
    public Integer rightValue2;
    public String rightUnit2;
    public String rightSub;

    public ProfileStatOverviewItem(int leftValue, String leftUnit, String leftSub, int rightValue1, String rightUnit1, @Nullable Integer rightValue2, @Nullable String rightUnit2, String rightSub) {
        this.leftValue = leftValue;
        this.leftUnit = leftUnit;
        this.leftSub = leftSub;
        this.rightValue1 = rightValue1;
        this.rightUnit1 = rightUnit1;
        this.rightValue2 = rightValue2;
        this.rightUnit2 = rightUnit2;
        this.rightSub = rightSub;
    }

    @NonNull
    @Override
    public View getNewView(@NotNull ViewGroup viewGroup) {
        // Passing the parent with false lets the parent's layout params apply without adding the
        // view to it.
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_profile_stat_overview, viewGroup, false);
    }

    @Override
    public void onViewBound(@NotNull View view) {
        TextView leftValueText = view.findViewById(R.id.left_value);
        TextView leftUnitText = view.findViewById(R.id.left_unit);
        TextView leftSubText = view.findViewById(R.id.left_sub);
        TextView rightValueText1 = view.findViewById(R.id.right_value_1);
        TextView rightUnitText1 = view.findViewById(R.id.right_unit_1);
        TextView rightValueText2 = view.findViewById(R.id.right_value_2);
        TextView rightUnitText2 = view.findViewById(R.id.right_unit_2);
        TextView rightSubText = view.findViewById(R.id.right_sub);

        // Integers are converted with String.valueOf because setText(int) would treat them as
        // string resource ids.
        leftValueText.setText(String.valueOf(leftValue));
        leftUnitText.setText(leftUnit);
        leftSubText.setText(leftSub);
        rightValueText1.setText(String.valueOf(rightValue1));
        rightUnitText1.setText(rightUnit1);

        // Both value and unit are needed; for example, rightValue2 = 30 with rightUnit2 null hides
        // both views. The VISIBLE branch also restores views that an earlier binding hid.
        if (rightValue2 != null && rightUnit2 != null) {
            rightValueText2.setText(String.valueOf(rightValue2));
            rightValueText2.setVisibility(View.VISIBLE);
            rightUnitText2.setText(rightUnit2);
            rightUnitText2.setVisibility(View.VISIBLE);
        } else {
            rightValueText2.setVisibility(View.GONE);
            rightUnitText2.setVisibility(View.GONE);
        }

        rightSubText.setText(rightSub);
    }
}
