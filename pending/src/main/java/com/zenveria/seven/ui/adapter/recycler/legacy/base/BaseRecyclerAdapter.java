/*
 * A RecyclerView adapter over a mixed List<Object>. getItemViewType maps the runtime class of each
 * entry to one of four type constants, onCreateViewHolder builds the matching view and holder, and
 * onBindViewHolder casts the entry and calls that holder's bind. The list can be replaced with
 * setData or update, or extended with addItems and its notify calls. An optional animation plays
 * when a position is bound that is higher than any animated before. An optional Realm is kept so
 * that update can demand a realm when the adapter already holds one.
 */
package com.zenveria.seven.ui.adapter.recycler.legacy.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.view.ComicView;
import com.zenveria.seven.ui.view.ListItemFooter;
import com.zenveria.seven.ui.view.ListItemHeader;
import com.zenveria.seven.util.ErrorHandler;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The item view must be a ListItemHeader; the constructor casts it and gives it full-width,
     * wrap-content layout params.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder{

        public ListItemHeader headerView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            headerView = (ListItemHeader) itemView;
            headerView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public void bind(AdapterDataTitle data){

            headerView.setPadding(data.getPaddingSide(), data.getPaddingTop(), data.getPaddingSide(), data.getPaddingBottom());
            headerView.setTitleMain(data.getText());
            headerView.setHeaderTextStart(data.getTextStart());
            headerView.setHeaderTextEnd(data.getTextEnd());
            headerView.setTitleCentered(data.isTextCentred());

            // Style 0 means unset, so the header keeps its current style.
            if (data.getTextStyleMain() != 0)
                headerView.setHeaderTextStyle(data.getTextStyleMain());

            if (data.getTextStyleStartEnd() != 0)
                headerView.setStartEndTextStyle(data.getTextStyleStartEnd());

            headerView.refreshView();
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder{

        public ListItemFooter footerView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            this.footerView = (ListItemFooter) itemView;
        }

        public void bind(AdapterDataFooter data){

            footerView.setFooterText(data.getText());
            footerView.setHasSectionDivider(data.hasSectionDivider());
            footerView.setTopFooterPadding(data.getTopPadding());
            footerView.setBottomFooterPadding(data.getPaddingBottom());
            footerView.setFooterGravity(data.isCentered());

            // A text style of 0 is skipped, so the footer keeps its current text appearance.
            if (data.getTextStyle() != 0)
                footerView.setTextAppearance(data.getTextStyle());
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder{

        public View emptyView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            this.emptyView = itemView;
        }

        public void bind(AdapterDataEmpty data){
            // Resolves R.color.background or transparent through the adapter's context, depending
            // on the data's background flag.
            this.emptyView.setBackgroundColor(ContextCompat.getColor(getContext(), data.hasBackground() ? R.color.background: android.R.color.transparent));

            // The plain View has no content, so this minimum height sets the size of the spacer.
            this.emptyView.setMinimumHeight(data.getHeight());

        }
    }


    public class ComicViewHolder extends RecyclerView.ViewHolder{

        public ComicView comicView;

        public ComicViewHolder(View itemView) {
            super(itemView);

            comicView = (ComicView) itemView;
            comicView.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

        }

        public void bind(AdapterDataComic data){

            comicView.setImageRes(data.getImageRes());
            comicView.setTitleText(data.getTitleText());
            comicView.setTitleTextStyle(data.getTitleTextStyle());
            comicView.setDescriptionText(data.getDescriptionText());
            comicView.setDescriptionTextStyle(data.getDescriptionTextStyle());
            comicView.setImageRes(data.getImageRes());
            // Horizontal padding is always 0; only top and bottom come from the data.
            comicView.setPadding(0, data.getTopPadding(), 0, data.getBottomPadding());
            comicView.setButtonText(data.getButtonText());

            // -1 is the "not set" value of AdapterDataComic.middlePadding.
            if (data.getMiddlePadding() > -1)
                comicView.setMiddlePadding(data.getMiddlePadding());

            if (data.getTag() != null)
                comicView.setTag(data.getTag());

            comicView.setButtonClickListener(data.getButtonClickListener());
        }
    }

    /**
     * getItemViewType returns 0 for any class not listed here, and onCreateViewHolder has no case
     * for 0, so it logs an error.
     */
    public static final int TYPE_HEADER_MAIN = 10110;
    public static final int TYPE_FOOTER = 10111;
    public static final int TYPE_EMPTY = 10112;
    public static final int TYPE_COMIC = 10113;

    /**
     * Never null: the constructors, setData and update only store non-null lists. A list passed in
     * is stored by reference, so the caller and the adapter share the same list.
     */
    protected List<Object> data = new ArrayList<>();

    public Context context;
    public Realm realm = null;
    /**
     * Highest position animated so far. It starts at -1 so that position 0 also animates.
     */
    public int lastAnimatedPosition = -1;
    /**
     * 0 disables animation in both onBindViewHolder and onViewDetachedFromWindow.
     */
    @AnimRes
    public int animationRes = 0;

    /**
     * Animates each position only on its first bind past the previous maximum. For example,
     * binding 0, 1, 2 animates all three, but binding 1 again afterwards does not, because 1 is
     * not greater than 2.
     */
    public final void animateItem(View view, int position){
        if (position > lastAnimatedPosition){
            Animation animation = AnimationUtils.loadAnimation(context, animationRes);
            view.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }

    public BaseRecyclerAdapter(Context context){
        this(context, null);
    }

    public BaseRecyclerAdapter(Context context, List<Object> data){
        this(context, data, null);
    }

    /**
     * The other two constructors chain here, passing null for the missing list or realm; a null
     * list becomes a new empty ArrayList.
     */
    public BaseRecyclerAdapter(Context context, List<Object> data, Realm realm){
        this.context = context;

        if (data == null){
            this.data = new ArrayList<>();
        } else {
            this.data = data;
        }

        this.realm = realm;
    }

    /**
     * Wraps the item in a one-element list, so the placement rules of addItems(List) apply.
     */
    public void addItem(Object item){
        List<Object> list = new ArrayList<>();
        list.add(item);
        addItems(list);
    }

    /**
     * Only the class of the first added item is checked. New items go right after each run of
     * that class. Example: [Title, A, A, Footer] plus [A] inserts at index 3, giving [Title, A, A,
     * A, Footer]. A run that reaches the end of the list gets them at the end. If no item of that
     * class exists, nothing is added. Null or empty input does nothing.
     */
    public void addItems(List<Object> addedData){
        if (addedData != null && !addedData.isEmpty()){
            boolean abspocet = false;

            // An empty adapter takes the whole input at index 0, with no class matching.
            if (data.isEmpty()){
                data.addAll(addedData);
                notifyItemRangeInserted(0, addedData.size());
                return;
            }

            Object dummyObject =  addedData.get(0);

            // Insert the new items right after the run of items of the same class
            for (int i = 0; i < data.size(); i++) {
                if (!abspocet && dummyObject.getClass().equals(data.get(i).getClass()))
                        abspocet = true;
                else if (abspocet && !dummyObject.getClass().equals(data.get(i).getClass())){
                    // The items are inserted at the first index after a run that holds a different
                    // class.
                    data.addAll(i, addedData);
                    notifyItemRangeInserted(i, addedData.size());
                    abspocet = false;
                    // Resets the flag and moves i past the inserted block; with the loop's i++ it
                    // lands on the element that ended the run. With [Title, A, A, Footer] plus
                    // [A], i is 3 after the insert and becomes 4, which is Footer.
                    i += addedData.size() - 1;
                }
            }
            // A run that ends the list takes the items at the end.
            if (abspocet) addItems(addedData, data.size());
        }
    }

    /**
     * The parameter hides the field; this.data is the backing list. atPosition must be within
     * 0..size, otherwise List.addAll throws IndexOutOfBoundsException.
     */
    public void addItems(List<Object> data, int atPosition){
        if (data != null && !data.isEmpty()) {
            this.data.addAll(atPosition, data);
            notifyItemRangeInserted(atPosition, data.size());
        }
    }

    public Context getContext() {
        return context;
    }

    public List<Object> getData() {
        return data;
    }

    /**
     * Returns null for entries that are not AdapterData; a position out of range throws from
     * List.get.
     */
    public AdapterData getDataAt(int position){
        if (data.get(position) instanceof AdapterData){
            return (AdapterData) data.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is returned for entries of any other class.
        if (data != null && !data.isEmpty()){
            if (data.get(position) instanceof AdapterDataTitle){
                return TYPE_HEADER_MAIN;
            } else if (data.get(position) instanceof AdapterDataFooter) {
                return TYPE_FOOTER;
            } else if (data.get(position) instanceof AdapterDataEmpty) {
                return TYPE_EMPTY;
            } else if (data.get(position) instanceof AdapterDataComic) {
                return TYPE_COMIC;
            }
        }

        return 0;
    }


    public Realm getRealm(){
        return realm;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type and casts the entry at this position to the
        // matching data class; other types are not bound but can still animate below.
        switch(holder.getItemViewType()){
            case TYPE_HEADER_MAIN:{
                ((TitleViewHolder)holder).bind((AdapterDataTitle)data.get(position));
                break;
            }
            case TYPE_FOOTER:{
                ((FooterViewHolder)holder).bind((AdapterDataFooter)data.get(position));
                break;
            }
            case TYPE_EMPTY:{
                ((EmptyViewHolder)holder).bind((AdapterDataEmpty) data.get(position));
                break;
            }
            case TYPE_COMIC:{
                ((ComicViewHolder)holder).bind((AdapterDataComic) data.get(position));
                break;
            }
        }

        // Animation starts after binding so that it runs on the view with its new content.
        if (animationRes != 0){
            animateItem(holder.itemView, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch(viewType){
            case TYPE_HEADER_MAIN:{
                View mainHeader = new ListItemHeader(getContext());
                holder = new TitleViewHolder(mainHeader);
                break;
            }
            case TYPE_FOOTER:{
                View footer = new ListItemFooter(getContext());
                holder = new FooterViewHolder(footer);
                break;
            }
            case TYPE_EMPTY:{
                View empty = new View(getContext());
                holder = new EmptyViewHolder(empty);
                break;
            }
            case TYPE_COMIC:{
                ComicView comicView = new ComicView(getContext());
                holder = new ComicViewHolder(comicView);
                break;
            }
        }

        // An unknown viewType leaves holder null. The error is logged with the adapter's class
        // name and the type, and null is returned.
        if (holder == null)
            ErrorHandler.logError("onCreateViewHolder() returned null in " + getClass().getSimpleName() + " for viewType = " + viewType, BaseRecyclerAdapter.class.getSimpleName(), true);

        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Stops any running item animation when the view leaves the window.
        if (animationRes != 0){
            holder.itemView.clearAnimation();
        }
    }

    /**
     * Clears the list in place, which also empties a list that the caller passed in and still
     * holds.
     */
    public void removeAllItems(){
        data.clear();
        notifyDataSetChanged();
    }

    public void setAnimations(@AnimRes int animRes){
        this.animationRes = animRes;
    }

    /**
     * Uses R.anim.recycler_item_slide_in as the item animation.
     */
    public void setAnimationsDefault(){
        this.setAnimations(R.anim.recycler_item_slide_in);
    }

    /**
     * Replaces the list without any notify call, so the caller must notify; null is ignored.
     */
    public void setData(List<Object> data) {
        if (data != null){
            this.data = data;
        }
    }

    public void update(List<Object> data) {
        update(data, null);
    }

    public void update(List<Object> data, Realm realm) {

        // An adapter that already holds a Realm must be given one here, otherwise this throws
        // IllegalStateException.
        if (this.realm != null && realm == null)
            throw new IllegalStateException("When updating adapter which contains realm, update using update(data,realm) otherwise you might get realm instance closed crashed");

        if (realm != null)
            this.realm = realm;

        // A null list keeps the current data, but notifyDataSetChanged still runs.
        if (data != null)
            this.data = data;

        notifyDataSetChanged();
    }
}
