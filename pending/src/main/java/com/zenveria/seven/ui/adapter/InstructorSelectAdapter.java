/*
 * Shows instructors in a RecyclerView that mixes two kinds of items in one list: Instructor
 * objects become grid tiles (type 1) and InstructorDetails objects become details panels (type 2),
 * while any other item goes to the base adapter. getItemViewType picks the type from the item's
 * class, onCreateViewHolder builds the matching view, and onBindViewHolder casts the item for that
 * holder. selectedId and pendingId are shared with the grid holders to mark each tile. Every
 * holder forwards taps to the optional options listener with the instructor it last bound.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.model.instructor.Instructor;
import com.zenveria.seven.service.download.AssetDownloadManager;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.ui.view.InstructorDetailsView;
import com.zenveria.seven.ui.view.InstructorGridItemView;

import java.util.List;

public class InstructorSelectAdapter extends BaseRecyclerAdapter {

    public static final int TYPE_ITEM_INSTRUCTOR = 1;
    /**
     * Both ids are read only when a tile is bound, so a change shows only on tiles bound after it.
     */
    private int selectedId;
    private int pendingId;
    private OnInstructorOptionsListener optionsListener;

    public InstructorSelectAdapter(Context context, List<Object> data, int selectedId, int pendingId) {
        super(context, data);
        this.selectedId = selectedId;
        this.pendingId = pendingId;
    }

    @Override
    public int getItemViewType(int position) {

        if(getData().get(position) instanceof Instructor){
            return TYPE_ITEM_INSTRUCTOR;
        }else if(getData().get(position) instanceof InstructorDetails){
            // details view
            return 2;
        }
        return super.getItemViewType(position);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base bind runs first for every item. The casts below rely on getItemViewType having
        // assigned 1 only to Instructor and 2 only to InstructorDetails.
        super.onBindViewHolder(holder, position);

        switch (holder.getItemViewType()){
            case TYPE_ITEM_INSTRUCTOR:
                InstructorGridViewHolder gridHolder = (InstructorGridViewHolder)holder;
                gridHolder.bind((Instructor)(getData().get(position)));
                break;
            case 2:
                InstructorDetailsViewHolder detailsHolder = (InstructorDetailsViewHolder) holder;
                detailsHolder.bind((InstructorDetails)(getData().get(position)));
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_ITEM_INSTRUCTOR:
                return new InstructorGridViewHolder(new InstructorGridItemView(getContext()));
            case 2:
                return new InstructorDetailsViewHolder(new InstructorDetailsView(getContext()));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public void setOnInstructorOptionsListener(OnInstructorOptionsListener optionsListener){
        this.optionsListener = optionsListener;
    }

    /**
     * The ids are stored before the base update so that any binding that follows reads the new
     * values.
     */
    public void update(List<Object> instructorData, int selectedId, int pendingId){
        this.selectedId = selectedId;
        this.pendingId = pendingId;
        super.update(instructorData);
    }

    /**
     * Pairs an instructor with the two flags handed to the details view's download button.
     */
    public static class InstructorDetails{

        Instructor instructor;
        boolean downloadEnabled;
        boolean downloadVisible;

        public InstructorDetails(Instructor instructor, boolean downloadEnabled, boolean downloadVisible){
            this.instructor = instructor;
            this.downloadEnabled = downloadEnabled;
            this.downloadVisible = downloadVisible;
        }
    }

    class InstructorGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private InstructorGridItemView gridItemView;
        private Instructor instructor;

        InstructorGridViewHolder(View itemView) {
            super(itemView);
            gridItemView = (InstructorGridItemView)itemView;
            // The holder registers itself once. Because bind replaces the instructor field, a
            // recycled tile reports whichever instructor it shows now.
            gridItemView.setOnClickListener(this);
        }

        void bind(Instructor instructor){

            this.instructor = instructor;
            gridItemView.setTitle(instructor.getName());
            gridItemView.setImage(instructor.getSelectorIconResId());

            InstructorGridItemView.SelectionType selected = InstructorGridItemView.SelectionType.NOT_SELECTED;
            // SELECTED takes precedence. With selectedId 3 and pendingId 3, tile 3 is SELECTED.
            // With selectedId 3 and pendingId 5, tile 5 is PENDING_SELECTION and all other tiles
            // are NOT_SELECTED.
            if(instructor.getId() == selectedId) {
                selected = InstructorGridItemView.SelectionType.SELECTED;
            }else if(instructor.getId() == pendingId){
                selected = InstructorGridItemView.SelectionType.PENDING_SELECTION;
            }

            gridItemView.setSelected(selected);
            // The downloading state is read from the download manager on each bind; the adapter
            // does not keep it.
            gridItemView.setIsDownloading(AssetDownloadManager.getInstance(getContext()).isAssetDownloading(instructor.getAssetType()));
        }

        @Override
        public void onClick(View view) {
            // instructor stays null until the first bind, and a missing listener drops the tap.
            if(optionsListener != null && instructor != null){
                optionsListener.onInstructorSelected(instructor);
            }
        }
    }

    class InstructorDetailsViewHolder extends RecyclerView.ViewHolder implements InstructorDetailsView.DetailsViewActionListener{

        private InstructorDetailsView detailsView;
        private Instructor instructor;

        InstructorDetailsViewHolder(View itemView) {
            super(itemView);
            detailsView = (InstructorDetailsView)itemView;
            detailsView.setDetailsViewActionListener(this);
        }

        void bind(InstructorDetails instructorDetails){
            this.instructor = instructorDetails.instructor;
            // The wrapped instructor is dereferenced here, so it must not be null.
            detailsView.setTitleAndSubtitle(instructor.getName(), instructor.getDescription());
            // The argument order here is visible then enabled, the reverse of the
            // InstructorDetails constructor.
            detailsView.setDownloadButton(instructorDetails.downloadVisible, instructorDetails.downloadEnabled);
        }

        @Override
        public void onDownloadButtonPressed() {
            if(optionsListener != null && instructor != null){
                optionsListener.onDownloadButtonPressed(instructor);
            }
        }

        @Override
        public void onPlayButtonPressed(int positionInPlan) {
            if(optionsListener != null && instructor != null){
                // positionInPlan is passed through unchanged.
                optionsListener.onPlayButtonPressed(instructor, positionInPlan);
            }
        }
    }

    /**
     * Each callback receives the Instructor object bound to the tapped holder, not a numeric id.
     */
    public interface OnInstructorOptionsListener{

        void onInstructorSelected(Instructor instructorId);
        void onDownloadButtonPressed(Instructor instructor);
        void onPlayButtonPressed(Instructor instructorId, int positionInPlan);
    }
}
