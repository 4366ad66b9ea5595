/*
 * Debug screen that lists, for each WorkoutIconType, a title followed by every stored workout's
 * icon of that type, so missing resources are easy to spot. The list is rebuilt on each resume
 * from all workouts in Realm, giving at most one icon item per pair of type and workout.
 */
package com.zenveria.seven.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.item.DebugIconItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.legacy.ui.fragment.base.BaseRecyclerFragment;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.ui.viewutils.Spacing;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class DebugResourcesFragment extends BaseRecyclerFragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setupWithBaseView(inflater, container, R.layout.fragment_recycler_view);
        setRecyclerView((SevenRecyclerView) view.findViewById(R.id.recycler_view));
        // Opaque light-grey background so the icons stand out against it.
        getRecyclerView().setBackgroundColor(0xffcccccc);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getSevenAppBarLayout().changeToolbarTitle("All ze workout icons");
        refreshRecyclerView();
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> items = new ArrayList<>();

        // Get all workouts
        RealmResults<RealmWorkout> workouts = WorkoutManager.newInstance(getRealm()).getAllWorkouts();

        // Add workouts per icon type
        for (WorkoutIconType iconType : WorkoutIconType.values()) {

            // One header per icon type, labelled with the enum constant's name.
            items.add(new TitleItem()
                    .withText(iconType.name())
                    .withTopPadding(getSpacing(Spacing.L))
                    .withBottomPadding(getSpacing(Spacing.XS)));

            // The same query result is walked once for each icon type.
            for (RealmWorkout workout : workouts) {
                Drawable icon = workout.getIcon(getActivity(), iconType);
                // A workout without an icon of this type gets no item; it is reported on standard
                // output instead.
                if (icon != null)
                    items.add(new DebugIconItem(icon, iconType.getResourceName(workout.getIconSuffixName())));
                else
                    System.out.println("DebugResourcesFragment: Icon not found for workout " + workout.getNameResName());
            }

        }

        return items;
    }

}
