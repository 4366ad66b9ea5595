/*
 * Shows the details of a workout session as a RecyclerView, choosing a view type from each
 * element's class: a header for an app session or an external session, a heart-rate graph, and
 * exercise grid items. The instructor model is read from app preferences once, in the constructor,
 * and is used to pick each exercise image. On the first exercise bind, the position of the first
 * exercise element is found and cached, and exercise clicks report their adapter position minus
 * that offset, so the listener receives a zero-based exercise index.
 */
package com.zenveria.seven.ui.adapter;

import com.zenveria.seven.ui.adapter.general.HeartRateGraphAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.model.data.remotemodel.support.ROActivityInfo;
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.adapter.general.HeartRateGraphDataHolder;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.ui.view.ExerciseGridItemView;
import com.zenveria.seven.ui.view.HeartRateGraphView;
import com.zenveria.seven.ui.view.WorkoutSessionDetailHeader;
import com.zenveria.seven.util.DateTimeUtils;
import com.zenveria.seven.util.UnitLocale;

import java.util.List;

public class WorkoutSessionDetailsAdapter extends BaseRecyclerAdapter {
    /**
     * Stays at -1 until the first exercise is bound, and is never recalculated after that.
     */
    private int firstExercisePosition = -1;

    private ExerciseClickListener exerciseClickListener;

    /**
     * Read once when the adapter is constructed; a change made later in preferences does not reach
     * this adapter instance.
     */
    private ROInstructorModel instructorModel;

    public static final int VIEW_TYPE_HEADER_SEVEN = 1;
    public static final int VIEW_TYPE_HEADER_OTHER = 2;
    public static final int VIEW_TYPE_HR_GRAPH     = 3;
    public static final int VIEW_TYPE_EXERCISE     = 4;

    public WorkoutSessionDetailsAdapter(Context context, List<Object> dataList) {
        super(context, dataList);
        instructorModel = AppPreferences.getInstance(context).getWSConfig().getInstructorModel();
    }

    private String formatCircuits(int circuits) {
        // The circuit count is used both to choose the plural form and as the format argument, so
        // a count of 3 selects the form for 3 and fills in 3.
        return getContext().getResources().getQuantityString(R.plurals.circuits, circuits, circuits);
    }

    private String formatCalories(int calories) {
        // For example, 250 becomes "250", followed by a space and the short calorie unit string.
        return calories + " " + getContext().getString(R.string.unit_short_calories);
    }

    @Override
    public int getItemViewType(int position) {
        // Both session types get headers from the same view class, but they map to separate types
        // so that onBindViewHolder can call the right bind method.
        if (getData().get(position) instanceof ROSevenWorkoutSession) {
            return VIEW_TYPE_HEADER_SEVEN;
        } else if (getData().get(position) instanceof ROExternalWorkoutSession) {
            return VIEW_TYPE_HEADER_OTHER;
        } else if (getData().get(position) instanceof HeartRateGraphDataHolder) {
            return VIEW_TYPE_HR_GRAPH;
        } else if (getData().get(position) instanceof STExercise) {
            return VIEW_TYPE_EXERCISE;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The base bind runs first for every holder, including this adapter's own types, and the
        // type-specific binding then follows.
        super.onBindViewHolder(holder, position);

        if (holder.getItemViewType() == VIEW_TYPE_HEADER_SEVEN) {
            ((SessionHeaderHolder)holder).bindSevenSession((ROSevenWorkoutSession) getData().get(position));
        }   else if (holder.getItemViewType() == VIEW_TYPE_HEADER_OTHER) {
            ((SessionHeaderHolder)holder).bindExternalSession((ROExternalWorkoutSession) getData().get(position));
        }   else if (holder.getItemViewType() == VIEW_TYPE_HR_GRAPH) {
            ((HeartRateGraphHolder)holder).bind((HeartRateGraphDataHolder)getData().get(position));
        }   else if (holder.getItemViewType() == VIEW_TYPE_EXERCISE) {
            ((ExerciseHolder)holder).bind((STExercise) getData().get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER_SEVEN:
            case VIEW_TYPE_HEADER_OTHER:
                // The two header types share one holder class and differ only in which bind method
                // fills it.
                return new SessionHeaderHolder(new WorkoutSessionDetailHeader(getContext()));
            case VIEW_TYPE_EXERCISE:
                return new ExerciseHolder(new ExerciseGridItemView(getContext()));
            case VIEW_TYPE_HR_GRAPH:
                // The graph layout is inflated without a parent, and the holder then finds the
                // graph view inside it by id.
                return new HeartRateGraphHolder(LayoutInflater.from(getContext()).inflate(R.layout.workout_session_detail_graph, null));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    class SessionHeaderHolder extends RecyclerView.ViewHolder {
        WorkoutSessionDetailHeader header;

        SessionHeaderHolder(View itemView) {
            super(itemView);
            this.header = (WorkoutSessionDetailHeader) itemView;
        }

        void bindExternalSession(ROExternalWorkoutSession session) {
            // A session without an activity returns early, so the header keeps whatever an earlier
            // bind put in it.
            if (session.getActivity() == null) {
                return;
            }

            ROActivityInfo activityInfo = session.getActivity().getInfo();

            header.setupHeader(activityInfo.getIconRegularDrawableRes(), getContext().getString(activityInfo.getNameResString()), DateTimeUtils.getTimeAgoFromTimestamp(getContext(), session.getStartedAt().getSevenTimestamp().getTimestampDateInstance()));

            Integer duration = session.getTotalDuration();
            Long distance = session.getDistance();

            // Duration and distance are boxed values and may be null, and a missing value is shown
            // as "-".
            header.setTextIndicator1(R.drawable.feed_workout_duration, duration != null ? DateTimeUtils.getTimeForDuration(getContext(), duration) : "-");
            header.setTextIndicator2(R.drawable.feed_workout_distance, distance != null ? UnitLocale.showDistanceInLocalUnits(getContext(), distance) : "-");
        }

        void bindSevenSession(ROSevenWorkoutSession session) {
            // Duration and circuits are unboxed to int here, while calories stay nullable and fall
            // back to "-".
            int duration = session.getTotalDuration();
            int circuits = session.getCircuits();
            Integer calories = session.getActiveCalories();

            header.setTextIndicator1(R.drawable.feed_workout_duration, DateTimeUtils.getTimeForDuration(getContext(), duration));
            header.setTextIndicator2(R.drawable.workout_complete_circuits, formatCircuits(circuits));
            header.setTextIndicator3(R.drawable.feed_workout_calories, calories != null ? formatCalories(calories) : "-");

            // A null device family leaves the device indicator unchanged. TV passes 0 in place of
            // a drawable, and any family not listed also leaves the indicator unchanged.
            if (session.getDeviceFamily() != null) {
                switch (session.getDeviceFamily()) {
                    case Phone:
                        header.setDeviceIndicator(R.drawable.workout_detail_phone);
                        break;
                    case Tablet:
                        header.setDeviceIndicator(R.drawable.workout_detail_tablet);
                        break;
                    case Wearable:
                        header.setDeviceIndicator(R.drawable.workout_detail_wear);
                        break;
                    case TV:
                        header.setDeviceIndicator(0);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    class HeartRateGraphHolder extends RecyclerView.ViewHolder {
        HeartRateGraphView graphView;

        HeartRateGraphHolder(View itemView) {
            super(itemView);
            this.graphView = (HeartRateGraphView) itemView.findViewById(R.id.heart_rate_graph_view);
        }

        void bind(HeartRateGraphDataHolder holder) {
            // A new graph adapter wrapping the element's data holder is created on every bind and
            // attached to the graph view.
            HeartRateGraphAdapter adapter = new HeartRateGraphAdapter(holder);
            graphView.setAdapter(adapter);
        }
    }

    public interface ExerciseClickListener {
        /**
         * index counts only exercises: it is the adapter position minus the position of the first
         * exercise element.
         */
        void onExerciseClicked(STExercise exercise, int index);
    }

    class ExerciseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ExerciseGridItemView exerciseView;
        STExercise exercise;

        ExerciseHolder(View itemView) {
            super(itemView);
            this.exerciseView = (ExerciseGridItemView) itemView;
            // The background color is set once for each created view, not on every bind.
            exerciseView.setClickable(false);
            exerciseView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_front_content));
            exerciseView.setOnClickListener(this);
        }

        void bind(STExercise exercise, int position) {
            this.exercise = exercise;

            exerciseView.getText().setText(exercise.getName());
            exerciseView.setImageForExercise(exercise.getId(), instructorModel);

           // Get the position of the first exercise in the list
            if (firstExercisePosition == -1) {
                for (int i = 0; i < getData().size(); i++) {
                    if (getData().get(i) instanceof STExercise) {
                        firstExercisePosition = i;
                        break;
                    }
                }
            }
        }

        @Override
        public void onClick(View view) {
            if (exerciseClickListener != null && exercise != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Continuing the example, a click on adapter position 4 reports index 4 minus 2,
                // which is 2, the third exercise.
                exerciseClickListener.onExerciseClicked(exercise, getAdapterPosition() - firstExercisePosition);
            }
        }
    }

    public void setExerciseClickListener(ExerciseClickListener listener) {
        this.exerciseClickListener = listener;
    }


}
