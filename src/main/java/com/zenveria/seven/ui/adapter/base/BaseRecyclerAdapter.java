/*
 * Backs a RecyclerView with one mixed list of plain objects, choosing a row kind from each
 * object's class (title, footer, blank spacer or comic card) and building a matching custom view
 * in code. getItemViewType maps the object at a position to one of four type ids,
 * onCreateViewHolder builds the view for that id, and onBindViewHolder casts the same object and
 * copies its fields onto the view. The list is shared state changed by update, setData, addItem,
 * addItems and removeAllItems, and only some of these notify the RecyclerView. An optional
 * slide-in animation plays once per position as the list scrolls down, and an optional Realm
 * instance is held for callers.
 */
package com.zenveria.seven.ui.adapter.base;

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
import com.zenveria.seven.legacy.ui.customview.comic.ComicView;
import com.zenveria.seven.ui.view.ListItemFooter;
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemHeader;
import com.zenveria.seven.util.ErrorHandler;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType; an object of any other class gives 0 instead.
     */
    public static final int TYPE_HEADER_MAIN = 10110;
    public static final int TYPE_FOOTER = 10111;
    public static final int TYPE_EMPTY = 10112;
    public static final int TYPE_COMIC = 10113;


    /**
     * Objects of any class, whose class picks the row kind. It holds the very list passed in, not
     * a copy, so later changes by the caller show up here too.
     */
    protected List<Object> data = new ArrayList<>(); 
    private Context context;
    /**
     * Highest position animated so far; starting at -1 lets position 0 be the first one animated.
     */
    private int lastAnimatedPosition = -1;

    /**
     * Only handed out through getRealm; once non-null, every update call must supply a Realm.
     */
    private Realm realm = null;
    /**
     * 0 means rows are bound without any animation.
     */
    @AnimRes private int animationResId = 0;

    public BaseRecyclerAdapter(Context context) {
        this(context, null);
    }

    public BaseRecyclerAdapter(Context context, List<Object> data) {
        this(context, data, null);
    }

    public BaseRecyclerAdapter(Context context, List<Object> data, Realm realm) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and the add methods never meet null.
        this.data = data != null ? data : new ArrayList<>();
        this.realm = realm;
    }

    public void update(List<Object> data) {update(data, null);}

    public void update(List<Object> data, Realm realmInst) {
        // Once a Realm is held, update(data) on its own throws IllegalStateException; only
        // update(data, realm) is accepted from then on.
        if (realm != null && realmInst == null) {
            throw new IllegalStateException("When updating adapter which contains realm, update using update(data,realm) otherwise you might get realm instance closed crashed");
        }

        if (realmInst != null) {
            realm = realmInst;
        }

        // Null data keeps the current list, yet the notify below still runs and rebinds every row.
        if (data != null) {
            this.data = data;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // Classes are tested in this order, and an object of none of the four classes yields 0.
        if (data != null && !data.isEmpty()) {

            if (data.get(position) instanceof AdapterDataTitle) {
                return TYPE_HEADER_MAIN;
            } else if(data.get(position) instanceof AdapterDataFooter) {
                return TYPE_FOOTER;
            } else if(data.get(position) instanceof AdapterDataEmpty) {
                return TYPE_EMPTY;
            } else if(data.get(position) instanceof AdapterDataComic) {
                return TYPE_COMIC;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view is built in code with the adapter's Context rather than inflated from parent.
        RecyclerView.ViewHolder returnHolder;
        switch (viewType) {
            case TYPE_HEADER_MAIN:
                returnHolder = new HeaderViewHolder(new ListItemHeader(getContext()));
                break;
            case TYPE_FOOTER:
                returnHolder = new FooterViewHolder(new ListItemFooter(getContext()));
                break;
            case TYPE_EMPTY:
                returnHolder = new EmptyViewHolder(new View(getContext()));
                break;
            case TYPE_COMIC:
                returnHolder = new ComicViewHolder(new ComicView(getContext()));
                break;
            // Any id not listed, including the 0 from getItemViewType, is logged through
            // ErrorHandler and yields null.
            default:
                ErrorHandler.logError("onCreateViewHolder() returned null in " + getClass().getSimpleName() + " for viewType = " + viewType, BaseRecyclerAdapter.class.getSimpleName(), true);
                return null;
        }

        return returnHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Uses the type the holder was created for; each cast assumes the object now at position
        // is still of that class.
        switch (holder.getItemViewType()) {
            case TYPE_HEADER_MAIN:
                ((HeaderViewHolder)holder).bindHeader((AdapterDataTitle)data.get(position));
                break;
            case TYPE_FOOTER:
                ((FooterViewHolder)holder).bindFooter((AdapterDataFooter)data.get(position));
                break;
            case TYPE_EMPTY:
                ((EmptyViewHolder)holder).bindEmpty((AdapterDataEmpty)data.get(position));
                break;
            case TYPE_COMIC:
                ((ComicViewHolder)holder).bindComic((AdapterDataComic)data.get(position));
                break;
        }
        // Rows animate only after setAnimations or setAnimationsDefault has set a resource.
        if (animationResId != 0) startItemAnimation(holder.itemView, position);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Stops a slide-in still running on a row that leaves the window.
        if (animationResId != 0) holder.itemView.clearAnimation();
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Adds an item to the adapter data.
     */
    public void addItem(Object newData) {
        // Wrapping in a list gives a single item the same class-based placement as addItems(List),
        // not a plain append.
        List<Object> newList = new ArrayList<>();
        newList.add(newData);
        addItems(newList);
    }

    public void addItems(List<Object> items, int position) {
        // position must lie in 0..size or List.addAll throws IndexOutOfBoundsException; null or
        // empty items change nothing and send no notification.
        if (items != null && !items.isEmpty()) {
            data.addAll(position, items);
            notifyItemRangeInserted(position, items.size());
        } else {
            return;
        }
    }

    /**
     * New items go after every run of items whose class matches the first new item, just before
     * the next item of another class. Example: [Title, A, A, Footer] plus [A2] gives [Title, A, A,
     * A2, Footer]. A run that ends the list gets them at the end. With no item of that class,
     * nothing is added.
     */
    public void addItems(List<Object> newData) {
        if (newData != null && !newData.isEmpty()) {
            // On an empty list the new items go in at 0 whatever their class.
            if (data.isEmpty()) {
                data.addAll(newData);
                notifyItemRangeInserted(0, newData.size());
                return;
            }
            Object firstNewElement = newData.get(0);
            boolean found = false;
            for (int i = 0; i < data.size(); i++) {
                if (!found) {
                    // Classes are compared exactly, so a subclass of an existing item's class does
                    // not count as a match.
                    if (firstNewElement.getClass().equals(data.get(i).getClass())) {
                        found = true;
                    }
                } else {
                    if (!firstNewElement.getClass().equals(data.get(i).getClass())) {
                        data.addAll(i, newData);
                        notifyItemRangeInserted(i, newData.size());
                        found = false;
                        // Skip over the items just inserted
                        i += newData.size() - 1;
                    }
                }
            }
            // A run that ends the list takes the items at the end.
            if (found) addItems(newData, data.size());
        } else {
            return;
        }
    }

    public void removeAllItems() {
        // Clears in place, so a list handed in through the constructor, update or setData is
        // emptied as well.
        data.clear();
        notifyDataSetChanged();
    }

    public List<Object> getData() {
        // Returns the live list; changes made through it reach the RecyclerView only after a
        // notify call.
        return data;
    }


    public AdapterData getDataAt(int position) {
        // Throws ClassCastException if the object at position is not an AdapterData.
        return (AdapterData) data.get(position);
    }

    public void setData(List<Object> data) {
        // Unlike update, this sends no notification; null leaves the current list in place.
        if (data != null) {
            this.data = data;
        }
    }


    public Context getContext() {
        return context;
    }


    public Realm getRealm() {
        return realm;
    }

    /*********
     *ANIMATION
     *********/

    public void setAnimations(@AnimRes int animationResId) {
        // Passing 0 turns animation off; the new value applies from the next bind.
        this.animationResId = animationResId;
    }

    public void setAnimationsDefault() {
        setAnimations(R.anim.recycler_item_slide_in);
    }



    private void startItemAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastAnimatedPosition) {
            // Loaded anew on each animated bind, so rows never share one Animation object.
            Animation animation = AnimationUtils.loadAnimation(context, animationResId);
            viewToAnimate.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }

    /**********
     * VIEW HOLDERS
     **********/
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private ListItemHeader headerView;

        HeaderViewHolder(View view) {
            super(view);
            headerView = (ListItemHeader)view;
            // The view has no parent when built, so full width and wrap-content height are set
            // here.
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bindHeader(AdapterDataTitle titleData) {
            // The side padding is used for both left and right.
            headerView.setPadding(
                    titleData.getPaddingSide(),
                    titleData.getPaddingTop(),
                    titleData.getPaddingSide(),
                    titleData.getPaddingBottom()
            );
            headerView.setTitleMain(titleData.getText());
            headerView.setHeaderTextStart(titleData.getTextStart());
            headerView.setHeaderTextEnd(titleData.getTextEnd());
            headerView.setTitleCentered(titleData.isTextCentred());
            // A style of 0 keeps the view's current main text style; the start/end style below
            // follows the same rule.
            if (titleData.getTextStyleMain() != 0) headerView.setHeaderTextStyle(titleData.getTextStyleMain());
            if (titleData.getTextStyleStartEnd() != 0)headerView.setStartEndTextStyle(titleData.getTextStyleStartEnd());
            headerView.refreshView();
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        private ListItemFooter footerView;

        FooterViewHolder(View view) {
            super(view);
            footerView = (ListItemFooter)view;
        }

        void bindFooter(AdapterDataFooter footerData) {
            footerView.setFooterText(footerData.getText());
            footerView.setHasSectionDivider(footerData.hasSectionDivider());
            footerView.setTopFooterPadding(footerData.getTopPadding());
            footerView.setBottomFooterPadding(footerData.getBottomPadding());
            footerView.setFooterGravity(footerData.isCentered());
            // A text style of 0 keeps the footer's current text appearance.
            if (footerData.getTextStyle() != 0) footerView.setTextAppearance(footerData.getTextStyle());
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        private View emptyView;

        EmptyViewHolder(View view) {
            super(view);
            emptyView = view;
        }

        void bindEmpty(AdapterDataEmpty emptyData) {

            // The colour is resolved from its resource on each bind: the app's background colour
            // when the data asks for one, otherwise transparent.
            emptyView.setBackgroundColor(ContextCompat.getColor(getContext(), emptyData.hasBackground() ? R.color.background : android.R.color.transparent));
            // The blank row has no content, so its height comes only from this minimum.
            emptyView.setMinimumHeight(emptyData.getHeight());
        }
    }

    class ComicViewHolder extends RecyclerView.ViewHolder {

        private ComicView comicView;

        ComicViewHolder(View view) {
            super(view);
            comicView = (ComicView)view;
            // Same full-width, wrap-content setup as the header row.
            comicView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bindComic(AdapterDataComic comicData) {
            comicView.setImageRes(comicData.getImageResource());
            comicView.setTitleText(comicData.getTitleText());
            comicView.setTitleTextStyle(comicData.getTitleStyle());
            comicView.setDescriptionText(comicData.getDescriptionText());
            comicView.setDescriptionTextStyle(comicData.getDescriptionStyle());
            comicView.setImageRes(comicData.getImageResource());
            // Only top and bottom padding come from the data; both sides are set to 0.
            comicView.setPadding(0,comicData.getTopPadding(),0,comicData.getBottomPadding());
            comicView.setButtonText(comicData.getButtonText());
            // Negative middle padding means unset, so 0 is still applied. The comic's button has one
            // size, so comicData's button size is not applied.
            if (comicData.getMiddlePadding() > -1) comicView.setMiddlePadding(comicData.getMiddlePadding());
            if (comicData.getTag() != null) comicView.setTag(comicData.getTag());
            // Set on every bind, so a reused view gets this item's listener rather than an earlier
            // one.
            comicView.setButtonClickListener(comicData.getClickListener());
        }
    }
}
