/*
 * Builds the sections of a workout discovery screen in one RecyclerView, where the class of each
 * data-list entry selects the section. The sections are horizontal rows of workout or category
 * cards, a featured workout card, a grid of focus cards, single promo cards and a full-width
 * show-all button. getItemViewType turns the class into a ViewItemType value, onCreateViewHolder
 * builds the matching custom view and holder, and onBindViewHolder casts the object at the same
 * position back and fills the view. Unknown classes fall through to the base adapter. Every holder
 * reports taps to the one OnItemsClickListener, and the featured workout image loads through the
 * adapter's RemoteImagesHandler.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.CommonWorkout;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.ui.view.CardWithTextItemView;
import com.zenveria.seven.ui.view.MultiColumnCardsView;
import com.zenveria.seven.legacy.ui.customview.workout.RecentWorkoutView;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.ui.view.SimpleCardHolderView;
import com.zenveria.seven.ui.view.VerticalCardWithTextView;
import com.zenveria.seven.ui.view.WorkoutsHorizontalScrollView;
import com.zenveria.seven.ui.viewutils.RemoteImagesHandler;
import com.zenveria.seven.util.CommonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class DiscoverAdapter extends BaseRecyclerAdapter {
    /**
     * Shared by all holders; each click handler checks it for null, so taps before
     * setOnItemsClickListener are ignored.
     */
    private OnItemsClickListener listener;
    /**
     * One image handler per adapter, set to no border; only the featured workout row uses it.
     */
    private RemoteImagesHandler imagesHandler;

    /**
     * Callbacks for each tappable element; onFeaturedWorkoutClicked gets false for a tap on the
     * card body and true for a tap on its start button.
     */
    public interface OnItemsClickListener {
        void onWorkoutClicked(RealmWorkout workout);
        void onCategoryClicked(WorkoutCategory category);
        void onFitnessLevel(WorkoutCategory category);
        void onShowAllWorkoutsClicked();
        void onFeaturedWorkoutClicked(CommonWorkout workout, boolean startClicked);
        void onInstructorChallengesClicked();
    }

    public DiscoverAdapter(Context c, List<Object> data) {
        super(c, data);
        imagesHandler = RemoteImagesHandler.newInstance(c);
        imagesHandler.setBorderSize(0);
    }

    public void setOnItemsClickListener(OnItemsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only passes the list on to the base adapter; the list is expected to hold the data classes
     * below in display order.
     */
    @Override
    public void setData(List<Object> data) {
        super.setData(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Each branch reads the same position again, and the first matching class decides the
        // type.
        if (getData().get(position) instanceof ForYouWorkoutData) {
            return ViewItemType.FOR_YOU;
        } else if (getData().get(position) instanceof FeaturedWorkoutsData) {
            return ViewItemType.FEATURED_WORKOUTS;
        } else if (getData().get(position) instanceof CategoryData) {
            return ViewItemType.CATEGORY;
        } else if (getData().get(position) instanceof TypeData) {
            return ViewItemType.TYPE;
        } else if (getData().get(position) instanceof FocusData) {
            return ViewItemType.FOCUS;
        } else if (getData().get(position) instanceof FitnessLevelData) {
            return ViewItemType.FITNESS_LEVEL;
        } else if (getData().get(position) instanceof FeaturedCardData) {
            return ViewItemType.FEATURED_CARD;
        } else if (getData().get(position) instanceof ShowAllWorkoutsData) {
            return ViewItemType.SHOW_ALL;
        } else if (getData().get(position) instanceof InstructorChallengesData) {
            return ViewItemType.INSTRUCTOR_CHALLENGES;
        } else {
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        // ForYou, Category and Type all use WorkoutsHorizontalScrollView but pass different
        // booleans (false for ForYou, true for the others); each view type keeps its own pool, so
        // a recycled view keeps the setting it was built with.
        switch (viewType) {
            case ViewItemType.FOR_YOU:
                vh = new ForYouViewHolder(new WorkoutsHorizontalScrollView(getContext(), false));
                break;
            case ViewItemType.FEATURED_WORKOUTS:
                vh = new FeaturedWorkoutViewHolder(new RecentWorkoutView(getContext(), true));
                break;
            case ViewItemType.CATEGORY:
                vh = new CategoryViewHolder(new WorkoutsHorizontalScrollView(getContext(), true));
                break;
            case ViewItemType.TYPE:
                vh = new TypeViewHolder(new WorkoutsHorizontalScrollView(getContext(), true));
                break;
            case ViewItemType.FOCUS:
                vh = new FocusViewHolder(new MultiColumnCardsView(getContext()));
                break;
            case ViewItemType.FITNESS_LEVEL:
                vh = new FitnessLevelViewHolder(new CardWithTextItemView(getContext()));
                break;
            case ViewItemType.FEATURED_CARD:
                vh = new FeaturedCardViewHolder(new SimpleCardHolderView(getContext()));
                break;
            case ViewItemType.INSTRUCTOR_CHALLENGES:
                vh = new InstructorChallengesViewHolder(new SimpleCardHolderView(getContext()));
                break;
            case ViewItemType.SHOW_ALL:
                vh = new ShowAllViewHolder(new SevenButton(getContext()));
                break;
            default:
                vh = super.onCreateViewHolder(parent, viewType);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The object is fetched once and cast in the branch the holder's type selects; that
        // matches the class getItemViewType found here as long as the list has not changed in
        // between.
        Object data = getData().get(position);
        switch (holder.getItemViewType()) {
            case ViewItemType.FOR_YOU:
                ((ForYouViewHolder) holder).bindForYou((ForYouWorkoutData) data);
                break;
            case ViewItemType.FEATURED_WORKOUTS:
                ((FeaturedWorkoutViewHolder) holder).bindFeaturedWorkout((FeaturedWorkoutsData) data);
                break;
            case ViewItemType.CATEGORY:
                ((CategoryViewHolder) holder).bindCategory((CategoryData) data);
                break;
            case ViewItemType.TYPE:
                ((TypeViewHolder) holder).bindType((TypeData) data);
                break;
            case ViewItemType.FOCUS:
                ((FocusViewHolder) holder).bindFocus((FocusData) data);
                break;
            case ViewItemType.FITNESS_LEVEL:
                ((FitnessLevelViewHolder) holder).bindFitnessLevel((FitnessLevelData) data);
                break;
            case ViewItemType.FEATURED_CARD:
                ((FeaturedCardViewHolder) holder).bindFeaturedCard((FeaturedCardData) data);
                break;
            case ViewItemType.INSTRUCTOR_CHALLENGES:
                ((InstructorChallengesViewHolder) holder).bindInstructorChallenges((InstructorChallengesData) data);
                break;
            case ViewItemType.SHOW_ALL:
                ((ShowAllViewHolder) holder).bindShowAll((ShowAllWorkoutsData) data);
                break;
            default:
                super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Source retention lets lint check that view-type ints come from this set and leaves nothing
     * at runtime; the values must stay apart from every view type the base adapter returns.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ViewItemType.FOR_YOU,
            ViewItemType.FEATURED_WORKOUTS,
            ViewItemType.CATEGORY,
            ViewItemType.FOCUS,
            ViewItemType.TYPE,
            ViewItemType.FITNESS_LEVEL,
            ViewItemType.FEATURED_CARD,
            ViewItemType.INSTRUCTOR_CHALLENGES,
            ViewItemType.SHOW_ALL,
    })

    @interface ViewItemType {
        int FEATURED_WORKOUTS = 1;
        int FOR_YOU = 2;
        int CATEGORY = 3;
        int FOCUS = 4;
        int TYPE = 5;
        int FITNESS_LEVEL = 6;
        int FEATURED_CARD = 7;
        int INSTRUCTOR_CHALLENGES = 8;
        int SHOW_ALL = 9;
    }

    /**
     * This class and the data classes below store the lists they receive by reference, so a later
     * change to a list shows up in the next bind and in click lookups.
     */
    public static class ForYouWorkoutData {
        List<RealmWorkout> workouts;
        public ForYouWorkoutData(List<RealmWorkout> workout) {
            this.workouts = workout;
        }
    }

    public static class FeaturedWorkoutsData {
        CommonWorkout workout;
        /**
         * When downloading is true it alone decides the button text, whatever started holds.
         */
        boolean downloading;
        boolean started;

        public FeaturedWorkoutsData(CommonWorkout workout, boolean downloading, boolean started) {
            this.workout = workout;
            this.downloading = downloading;
            this.started = started;
        }
    }

    public static class CategoryData {
        List<WorkoutCategory> categories;
        public CategoryData(List<WorkoutCategory> category) {
            this.categories = category;
        }
    }

    public static class TypeData {
        List<WorkoutCategory> categories;
        public TypeData(List<WorkoutCategory> category) {
            this.categories = category;
        }
    }

    public static class FocusData {
        List<WorkoutCategory> categories;
        public FocusData(List<WorkoutCategory> category) {
            this.categories = category;
        }
    }

    public static class FitnessLevelData {
        WorkoutCategory category;
        public FitnessLevelData(WorkoutCategory category) {
            this.category = category;
        }
    }

    public static class FeaturedCardData {
        @DrawableRes
        int iconRes;
        WorkoutCategory category;

        public FeaturedCardData(@DrawableRes int iconRes, WorkoutCategory category) {
            this.iconRes = iconRes;
            this.category = category;
        }
    }

    public static class InstructorChallengesData {
        @DrawableRes
        int iconRes;

        public InstructorChallengesData(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
        }
    }

    public static class ShowAllWorkoutsData {
        String title;

        public ShowAllWorkoutsData(String title) {
            this.title = title;
        }
    }

    class ForYouViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private WorkoutsHorizontalScrollView scrollView;
        /**
         * Kept from the latest bind so onClick can turn a card's index tag back into a workout.
         */
        private List<RealmWorkout> workouts;

        ForYouViewHolder(View itemView) {
            super(itemView);
            scrollView = (WorkoutsHorizontalScrollView) itemView;
        }

        void bindForYou(ForYouWorkoutData forYouWorkout) {
            workouts = forYouWorkout.workouts;
            List<VerticalCardWithTextView> cardLayouts = new ArrayList<>();
            for (int i = 0; i < workouts.size(); i++) {
                RealmWorkout workout = forYouWorkout.workouts.get(i);
                VerticalCardWithTextView cardItemView = new VerticalCardWithTextView(getContext());
                cardItemView.setOnClickListener(this);
                cardItemView.setImage(workout.getIcon(getContext(), WorkoutIconType.ICON_WHITE));
                cardItemView.setTitle(workout.getName());

                // The tag is the card's index in workouts, and onClick uses it only if it is an
                // Integer.
                cardItemView.setTag(i);
                cardLayouts.add(cardItemView);
            }

            // On a phone the side margin is the shadow margin plus the list padding; only the
            // shadow term comes from getDimension and is truncated to whole pixels before the sum.
            // Tablets replace it with list padding plus horizontal padding.
            int sidePadding = (int) getContext().getResources().getDimension(R.dimen.content_shadow_side_margin)
                    + getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list);
            if (CommonUtils.isTablet(getContext())) {
                sidePadding = getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list)
                        + getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal);
            }
            // The gap basis equals the side margin on a phone and the list padding alone on a
            // tablet; it is halved when passed on, so a 32px basis gives a 16px minimum gap.
            int minDeltaBetweenCards = CommonUtils.isTablet(getContext()) ?
                    getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list) : sidePadding;

            scrollView.setSideMargin(sidePadding);
            scrollView.setMinCardWidth(getContext().getResources().getDimensionPixelSize(R.dimen.for_you_card_size));
            scrollView.setMinDistBetweenCards(minDeltaBetweenCards/2);
            // A new set of card views, one per workout in list order, is built on every bind.
            scrollView.setVerticalCardView(cardLayouts, false);
        }

        @Override
        public void onClick(View v) {
            if (listener != null && v.getTag() != null && v.getTag() instanceof Integer) {
                listener.onWorkoutClicked(workouts.get((int)v.getTag()));
            }
        }
    }

    class FeaturedWorkoutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, RecentWorkoutView.StartButtonClickListener {

        private CommonWorkout workout;
        private RecentWorkoutView workoutView;

        FeaturedWorkoutViewHolder(View itemView) {
            super(itemView);
            workoutView = (RecentWorkoutView) itemView;
        }

        private void bindFeaturedWorkout(FeaturedWorkoutsData data) {
            workout = data.workout;
            workoutView.setFeaturedBackground();
            workoutView.setTitleText(workout.getName());
            workoutView.setSubtitleText(workout.getDescription());
            workoutView.getSubtitleTextView().setLines(2);
            workoutView.getSubtitleTextView().setEllipsize(TextUtils.TruncateAt.END);

            // Text priority is downloading first, then started (start), and otherwise download, so
            // downloading=true with started=true still reads downloading.
            workoutView.getStartButton().setText(getContext().getString(data.downloading ? R.string.downloading : data.started ? R.string.start : R.string.download));
            // Both tags are the constant 0, and taps are told apart by which callback fires rather
            // than by tag.
            workoutView.getStartButton().setTag(0);
            workoutView.setTag(0);
            workoutView.setOnClickListener(this);
            workoutView.setStartButtonClickListener(this);

            // Loads the workout's custom image into the card and passes the white icon resource id
            // along with it.
            imagesHandler.setWorkoutImageToView(workoutView.getImageView(), workout.getCustomIcon(), workout.getIconWhiteResId());

            // Each side's margin adds list padding, horizontal padding and the shadow margin, with
            // no tablet branch here.
            int sidePadding = getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list)
                    + getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal)
                    + getContext().getResources().getDimensionPixelSize(R.dimen.content_shadow_side_margin);

            // Width fills the row while height is fixed to the discover card dimension.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    getContext().getResources().getDimensionPixelSize(R.dimen.discover_tab_card_height));
            params.setMarginStart(sidePadding);
            params.setMarginEnd(sidePadding);
            workoutView.setLayoutParams(params);
        }

        @Override
        public void onClick(View v) {
            dispatchWorkoutClick(false);
        }

        @Override
        public void onStartButtonClicked(Object data) {
            dispatchWorkoutClick(true);
        }

        /**
         * Taps on the card body and on the start button both end here, so the listener always gets
         * the workout from the latest bind.
         */
        private void dispatchWorkoutClick(boolean startClicked) {
            if (listener != null) {
                listener.onFeaturedWorkoutClicked(workout, startClicked);
            }
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private WorkoutsHorizontalScrollView scrollView;
        List<View> cardLayouts;
        List<WorkoutCategory> categories;

        CategoryViewHolder(View itemView) {
            super(itemView);
            scrollView = (WorkoutsHorizontalScrollView) itemView;
        }

        void bindCategory(CategoryData data) {
            // A new list of stacks is built on every bind, so nothing from an earlier bind is
            // reused.
            cardLayouts = new ArrayList<>();
            categories = data.categories;
            // Categories are split into vertical stacks of up to three cards, and the loop runs
            // ceil(size / 3) times: 7 categories make stacks of 3, 3 and 1, and an empty list
            // makes none.
            for (int rows = 0; rows < Math.ceil((double) categories.size() / (double) 3); rows++) {
                LinearLayout layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.VERTICAL);
                for (int cols = 0; cols < 3; cols++) {
                    // index walks the list in order, so the second stack takes indices 3, 4 and 5;
                    // slots past the end are skipped, which leaves the last stack short.
                    int index = rows * 3 + cols;
                    if (index < categories.size()) {
                        WorkoutCategory category = categories.get(index);
                        CardWithTextItemView cardItemView = new CardWithTextItemView(getContext());
                        cardItemView.setOnClickListener(this);
                        // Here the tag is the category itself rather than an index, so onClick
                        // needs no list lookup.
                        cardItemView.setTag(category);
                        cardItemView.setImage(category.getIcon());
                        cardItemView.setTitle(category.getTitle());
                        cardItemView.setDescription(category.getShortDescription());
                        layout.addView(cardItemView);
                    }
                }
                cardLayouts.add(layout);
            }

            int sidePadding = getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list)
                    + getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal);
            // Height wraps the content, the side margin is list padding plus horizontal padding,
            // and the max text width dimension is the last argument.
            scrollView.setCardView(cardLayouts, LinearLayout.LayoutParams.WRAP_CONTENT, sidePadding,
                    getContext().getResources().getDimensionPixelSize(R.dimen.max_text_width));
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while the holder has no adapter position, as during removal or a
            // data change.
            if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
                if (v.getTag() instanceof WorkoutCategory) {
                    listener.onCategoryClicked((WorkoutCategory) v.getTag());
                }
            }
        }
    }

    class TypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private WorkoutsHorizontalScrollView scrollView;
        private List<WorkoutCategory> categories;
        TypeViewHolder(View itemView) {
            super(itemView);
            scrollView = (WorkoutsHorizontalScrollView) itemView;
        }

        void bindType(TypeData data) {
            categories = data.categories;
            List<View> cardViews = new ArrayList<>();
            for (int i = 0; i < categories.size(); i++) {
                WorkoutCategory category = data.categories.get(i);
                CardWithTextItemView cardItemView = new CardWithTextItemView(getContext());
                cardItemView.setOnClickListener(this);
                cardItemView.setImage(category.getIcon());
                cardItemView.setTitle(category.getTitle());
                cardItemView.setDescription(category.getShortDescription());

                // Unlike the category row, the tag is an index into categories, resolved in
                // onClick against the list from the latest bind.
                cardItemView.setTag(i);
                cardViews.add(cardItemView);
            }
            int sidePadding = getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list)
                    + getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal);
            scrollView.setCardView(cardViews, LinearLayout.LayoutParams.WRAP_CONTENT, sidePadding,
                            getContext().getResources().getDimensionPixelSize(R.dimen.max_text_width));

        }

        @Override
        public void onClick(View v) {
            if (listener != null && v.getTag() != null && v.getTag() instanceof Integer) {
                listener.onCategoryClicked(categories.get((int)v.getTag()));
            }
        }
    }

    class FocusViewHolder extends RecyclerView.ViewHolder implements MultiColumnCardsView.OnCardClickListener {
        private MultiColumnCardsView cardsView;
        private List<WorkoutCategory> categories;

        FocusViewHolder(View itemView) {
            super(itemView);
            cardsView = (MultiColumnCardsView) itemView;
            // The listener is set once here, since the same MultiColumnCardsView stays with this
            // holder across binds.
            cardsView.setCardClickListener(this);
        }

        void bindFocus(FocusData data) {
            categories = data.categories;
            // Cards from an earlier bind are removed first; without this a recycled view would
            // keep adding cards on each bind.
            cardsView.clearCards();
            for (int i = 0; i < categories.size(); i++) {
                SimpleCardHolderView cardView = new SimpleCardHolderView(getContext());
                cardView.setCardHeight(CommonUtils.getPxFromDp(getContext(), 96));
                cardView.setTitle(categories.get(i).getTitle());
                cardView.setCardBackground(categories.get(i).getIcon());
                cardView.setTitleAppearance(R.style.TextAppearanceSubhead);
                // Each card's tag is its index as a string, and onCardClicked parses it back with
                // Integer.valueOf to find the category.
                cardsView.addCard(cardView, String.valueOf(i));
            }
        }

        @Override
        public void onCardClicked(String tag) {
            if (listener != null) {
                listener.onCategoryClicked(categories.get(Integer.valueOf(tag)));
            }
        }
    }

    class FitnessLevelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CardWithTextItemView cardView;
        private WorkoutCategory category;

        FitnessLevelViewHolder(View itemView) {
            super(itemView);
            cardView = (CardWithTextItemView) itemView;
            // The card is created without a parent, so RecyclerView params are set here to fill
            // the row width and wrap its height.
            cardView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        void bindFitnessLevel(FitnessLevelData data) {
            category = data.category;
            // The listener reads the category field, which each bind replaces, so a recycled card
            // reports its current category.
            cardView.setOnClickListener(this);
            cardView.setImage(category.getIcon());
            cardView.setTitle(category.getTitle());
            cardView.setDescription(category.getShortDescription());
            cardView.addPaddingStartRegular();
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onFitnessLevel(category);
            }
        }
    }

    class FeaturedCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SimpleCardHolderView cardView;
        WorkoutCategory category;

        FeaturedCardViewHolder(View itemView) {
            super(itemView);
            cardView = (SimpleCardHolderView) itemView;
        }

        void bindFeaturedCard(FeaturedCardData data) {
            category = data.category;
            // Fixed 160dp height, with 160dp also passed to setFullWidth.
            cardView.setCardHeight(CommonUtils.getPxFromDp(getContext(), 160));
            cardView.setFullWidth(CommonUtils.getPxFromDp(getContext(), 160));
            cardView.setCardBackground(data.iconRes);
            cardView.setOnClickListener(this);
            // Only tablets get horizontal padding, and phones keep the view's own padding; the
            // device type does not change between binds, so recycled views stay consistent.
            if (CommonUtils.isTablet(getContext())) {
                cardView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal), 0,
                        getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal), 0);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onCategoryClicked(category);
            }
        }
    }

    class InstructorChallengesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SimpleCardHolderView cardView;

        InstructorChallengesViewHolder(View itemView) {
            super(itemView);
            cardView = (SimpleCardHolderView) itemView;
        }

        /**
         * Lays out the card the same way as the featured card, but there is no category to keep,
         * and a tap is reported with no arguments.
         */
        void bindInstructorChallenges(InstructorChallengesData data) {
            cardView.setCardHeight(CommonUtils.getPxFromDp(getContext(), 160));
            cardView.setFullWidth(CommonUtils.getPxFromDp(getContext(), 160));
            cardView.setCardBackground(data.iconRes);
            cardView.setOnClickListener(this);
            if (CommonUtils.isTablet(getContext())) {
                cardView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal), 0,
                        getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal), 0);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onInstructorChallengesClicked();
            }
        }
    }

    class ShowAllViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private SevenButton button;

        ShowAllViewHolder(View itemView) {
            super(itemView);

            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);

            // Each side's margin adds horizontal padding, list padding and the shadow margin, the
            // same sum the featured workout card uses.
            int sidePadding = getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal)
                    + getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list)
                    + getContext().getResources().getDimensionPixelSize(R.dimen.content_shadow_side_margin);
            params.setMargins(sidePadding, 0, sidePadding, 0);

            button = (SevenButton) itemView;
            button.setLayoutParams(params);
            // Size, mode, full width and the listener are set once here, and binding changes only
            // the text.
            button.setButtonSizeAndMode(4, 1);
            button.setIsFullWidth(true);
            button.setOnClickListener(this);
        }

        void bindShowAll(ShowAllWorkoutsData data) {
            button.setText(data.title);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onShowAllWorkoutsClicked();
            }
        }
    }
}
