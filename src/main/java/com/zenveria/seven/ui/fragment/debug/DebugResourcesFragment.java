/*
 * Debug screen that lists, for every workout icon type, the icon of each stored workout. The list
 * is built from the Realm database on each resume and shown in a recycler with a grey background.
 */
package com.zenveria.seven.ui.fragment.debug;

import android.graphics.Color;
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
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.legacy.ui.fragment.base.BaseRecyclerFragment;
import com.zenveria.seven.ui.viewutils.Spacing;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class DebugResourcesFragment extends BaseRecyclerFragment {

    /**
     * Emits one title item per WorkoutIconType, followed by one icon item for each workout that
     * resolves an icon of that type. For example, 3 icon types and 10 workouts give at most 3 + 30
     * = 33 items.
     */
    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> debugItems = new ArrayList<>();
        // Reads through the fragment's Realm, so the returned results are tied to that Realm
        // instance.
        WorkoutManager workoutManager = WorkoutManager.newInstance(getRealm());

        RealmResults<RealmWorkout> workouts = workoutManager.getAllWorkouts();
        for (WorkoutIconType iconType : WorkoutIconType.values()) {
            debugItems.add(
                    new TitleItem()
                            .withText(iconType.name())
                            .withTopPadding(getSpacing(Spacing.L))
                            .withBottomPadding(getSpacing(Spacing.XS))
            );
            for (RealmWorkout workout : workouts) {
                Drawable icon = workout.getIcon(getActivity(), iconType);
                // Workouts without an icon of this type are left out of the list and only logged
                // to standard output, so gaps show up in the log rather than on screen.
                if (icon != null) {
                    debugItems.add(
                            new DebugIconItem(
                                    icon,
                                    iconType.getResourceName(workout.getIconSuffixName())
                            )
                    );
                } else {
                    System.out.println("DebugResourcesFragment: Icon not found for workout " + workout.getNameResName());
                }

            }
        }

        return debugItems;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);

        // The base class needs the recycler registered before refreshRecyclerView can fill it.
        setRecyclerView((SevenRecyclerView) rootView.findViewById(R.id.recyclerView));
        getRecyclerView().setBackgroundColor(Color.LTGRAY);

        return setupWithBaseView(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle("All ze workout icons");
        // Rebuilds the list from getAdapterData on every resume.
        refreshRecyclerView();
    }

}
