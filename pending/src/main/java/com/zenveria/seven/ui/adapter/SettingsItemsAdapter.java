/*
 * Renders a settings list from a mixed list of plain data objects. Each data class maps by
 * instanceof to a numeric view type from 1 to 8, each view type gets its own custom item view and
 * holder, and binding copies the data's fields onto that view. Every item's tag string is stored
 * on its view, so the shared click and switch listeners learn which row fired by reading the tag
 * back, not by position. The account-photo holder also hands its view to the adapter, which lets
 * uploadImage reach that view later.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.legacy.ui.customview.account.AccountPhotoView;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;
import com.zenveria.seven.ui.view.SettingsInlineButtonItemView;
import com.zenveria.seven.ui.view.SettingsStatusTextItemView;
import com.zenveria.seven.ui.view.SettingsSwitchItemView;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.util.CommonUtils;

import java.util.List;

public class SettingsItemsAdapter extends BaseRecyclerAdapter{

    /**
     * Set by the AccountPhotoViewHolder constructor, so it holds the view of the most recently
     * created photo holder. It stays null until such a holder exists.
     */
    private AccountPhotoView accountPhotoView;

    // listeners
    private OnSettingItemClickListener clickListener;
    /**
     * Both listeners may stay null. Each holder checks at event time, so events fired before a
     * listener is set are dropped, and a listener set later takes effect at once.
     */
    private OnSettingItemSwitchListener switchListener;

    /**
     * Row with an image and a title. mainImage and titleRes are resource ids, and tag is handed
     * back to the click listener.
     */
    public static class MainItemData{
        private int mainImage;
        private int titleRes;
        private String tag;

        public MainItemData(int mainImage, int titleRes, String tag) {
            this.mainImage = mainImage;
            this.titleRes = titleRes;
            this.tag = tag;
        }
    }

    /**
     * Like MainItemData plus a subtitle resource. It uses the same ListViewItemMain view but its
     * own view type.
     */
    public static class SevenClubData{
        private int mainImageRes;
        private int titleRes;
        private int subtitleRes;
        private String tag;

        public SevenClubData(int mainImageRes, int titleRes, int subtitleRes, String tag) {
            this.mainImageRes = mainImageRes;
            this.titleRes = titleRes;
            this.subtitleRes = subtitleRes;
            this.tag = tag;
        }
    }

    /**
     * Toggle row. checked is the state shown on bind, and the switch listener later receives the
     * tag together with the new state.
     */
    public static class SwitchData{
        private int titleRes;
        private int iconRes;
        private boolean checked;
        private String tag;

        /**
         * Leaves iconRes at 0, which is passed unchanged to setIcon on bind.
         */
        public SwitchData(int titleRes, boolean checked, String tag) {
            this(titleRes, 0, checked, tag);
        }

        public SwitchData(int titleRes, int iconRes, boolean checked, String tag) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.checked = checked;
            this.tag = tag;
        }
    }

    /**
     * Row with a title and a status string. enabled and placeholder choose the status style in
     * StatusTextViewHolder.bind, and a statusTextColor of 0 means no custom colour is applied.
     */
    public static class StatusTextData{
        private int titleRes;
        private int iconRes;
        private String statusText;
        private String tag;
        private boolean hasBadge;
        private boolean placeholder;
        private boolean enabled;
        private int statusTextColor;

        /**
         * The shorter constructors default to no icon (0), hasBadge true, placeholder false,
         * enabled true and colour 0.
         */
        public StatusTextData(int titleRes, String statusText, String tag) {
            this(titleRes, 0, statusText, tag, true, false, true, 0);
        }

        public StatusTextData(int titleRes, String statusText, String tag, int statusTextColor) {
            this(titleRes, 0, statusText, tag, true, false, true, statusTextColor);
        }

        public StatusTextData(int titleRes, int iconRes, String statusText, String tag) {
            this(titleRes, iconRes, statusText, tag, true, false, true, 0);
        }

        public StatusTextData(int titleRes, int iconRes, String statusText, String tag, boolean hasBadge, boolean placeholder, boolean enabled) {
            this(titleRes, iconRes, statusText, tag, hasBadge, placeholder, enabled, 0);
        }

        public StatusTextData(int titleRes, int iconRes, String statusText, String tag, boolean hasBadge, boolean placeholder, boolean enabled, int statusTextColor) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.statusText = statusText;
            this.tag = tag;
            this.hasBadge = hasBadge;
            this.placeholder = placeholder;
            this.enabled = enabled;
            this.statusTextColor = statusTextColor;
        }
    }

    /**
     * Status row whose iconRes is drawn beside the status text instead of as the row icon.
     */
    public static class StatusTextWithImageData{
        private int titleRes;
        private int iconRes;
        private String statusText;
        private String tag;

        public StatusTextWithImageData(int titleRes, int iconRes, String statusText, String tag) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.statusText = statusText;
            this.tag = tag;
        }
    }

    public static class InlineButtonData{
        private int titleRes;
        private String tag;

        public InlineButtonData(int titleRes, String tag) {
            this.titleRes = titleRes;
            this.tag = tag;
        }
    }

    public static class SevenButtonData{
        private int textRes;
        private String tag;

        public SevenButtonData(int textRes, String tag) {
            this.textRes = textRes;
            this.tag = tag;
        }
    }

    /**
     * Carries the two listeners and the picture string that are handed to the photo view on every
     * bind.
     */
    public static class AccountPhotoData{
        private AccountPhotoView.PictureListener pictureListener;
        private AccountPhotoView.UploadingListener uploadingListener;
        private String profilePicture;

        public AccountPhotoData(AccountPhotoView.PictureListener pictureListener, AccountPhotoView.UploadingListener uploadingListener, String profilePicture) {
            this.pictureListener = pictureListener;
            this.uploadingListener = uploadingListener;
            this.profilePicture = profilePicture;
        }
    }

    public SettingsItemsAdapter(Context context, List<Object> data) {
        super(context, data);
    }

    /**
     * Forwards the bitmap to the photo view captured by the last created AccountPhotoViewHolder.
     * If no such holder has been created, the call does nothing.
     */
    public void uploadImage(Bitmap bitmap){
        if(accountPhotoView != null) accountPhotoView.uploadImage(bitmap);
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order and the first match wins. Objects of any other class fall
        // through to the base adapter's type, so the numbers 1 to 8 must stay in step with the
        // cases in onCreateViewHolder and onBindViewHolder.
        Object item = getData().get(position);
        if(item instanceof MainItemData) return 1;
        if(item instanceof SevenClubData) return 2;
        if(item instanceof SwitchData) return 3;
        if(item instanceof StatusTextData) return 4;
        if(item instanceof StatusTextWithImageData) return 5;
        if(item instanceof InlineButtonData) return 6;
        if(item instanceof SevenButtonData) return 7;
        if(item instanceof AccountPhotoData) return 8;

        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view is built from the adapter's context alone. Holders that need full-width rows
        // therefore set their own RecyclerView layout params in their constructors.
        switch (viewType){
            case 1: return new MainItemViewHolder(new ListViewItemMain(getContext()));
            case 2: return new SevenClubViewHolder(new ListViewItemMain(getContext()));
            case 3: return new SwitchViewHolder(new SettingsSwitchItemView(getContext()));
            case 4: return new StatusTextViewHolder(new SettingsStatusTextItemView(getContext()));
            case 5: return new StatusTextWithImageViewHolder(new SettingsStatusTextItemView(getContext()));
            case 6: return new InlineButtonViewHolder(new SettingsInlineButtonItemView(getContext()));
            case 7: return new SevenButtonViewHolder(new SevenButton(getContext()));
            case 8: return new AccountPhotoViewHolder(new AccountPhotoView(getContext()));
            default: return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Object item = getData().get(position);
        // The base bind runs for every item before the typed bind below. Types 1 to 8 then cast
        // both holder and item, which holds only while getItemViewType derives the type from the
        // same item.
        super.onBindViewHolder(viewHolder, position);

        switch (viewHolder.getItemViewType()){
            case 1: ((MainItemViewHolder) viewHolder).bind((MainItemData) item);
                break;
            case 2: ((SevenClubViewHolder) viewHolder).bind((SevenClubData) item);
                break;
            case 3: ((SwitchViewHolder) viewHolder).bind((SwitchData) item);
                break;
            case 4: ((StatusTextViewHolder) viewHolder).bind((StatusTextData) item);
                break;
            case 5: ((StatusTextWithImageViewHolder) viewHolder).bind((StatusTextWithImageData) item);
                break;
            case 6: ((InlineButtonViewHolder) viewHolder).bind((InlineButtonData) item);
                break;
            case 7: ((SevenButtonViewHolder) viewHolder).bind((SevenButtonData) item);
                break;
            case 8: ((AccountPhotoViewHolder) viewHolder).bind((AccountPhotoData) item);
                break;
            default:
                break;
        }
    }

    class MainItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ListViewItemMain mainItemView;

        MainItemViewHolder(View itemView) {
            super(itemView);

            mainItemView = (ListViewItemMain) itemView;
            // Options are added once here, not in bind, so this holder only ever shows an image
            // plus a title. That is why club rows, which also need a subtitle, get a separate view
            // type and are never bound into this holder.
            mainItemView.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE);
            mainItemView.setOnClickListener(this);
        }
        void bind(MainItemData data){
            // The tag is refreshed on every bind, so a recycled view reports the tag of the item
            // it currently shows.
            mainItemView.setTag(data.tag);
            mainItemView.setMainImage(data.mainImage);
            mainItemView.setTitle(getContext().getString(data.titleRes));
        }

        @Override
        public void onClick(View v) {
            // The tag read back here is the String written in bind.
            if(clickListener != null) clickListener.onSettingsItemClick((String)v.getTag());
        }
    }

    class SevenClubViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ListViewItemMain clubView;

        SevenClubViewHolder(View itemView) {
            super(itemView);

            clubView = (ListViewItemMain) itemView;
            clubView.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE, ListViewItemMain.ListOptions.SUBTITLE);
            clubView.setOnClickListener(this);
            // CENTER_INSIDE scales the image down to fit without cropping and never enlarges it.
            clubView.getImage().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        void bind(SevenClubData data){
            clubView.setTag(data.tag);
            clubView.setMainImage(data.mainImageRes);
            clubView.setTitle(getContext().getString(data.titleRes));
            clubView.setSubtitle(getContext().getString(data.subtitleRes));
        }

        @Override
        public void onClick(View v) {
            if(clickListener != null) clickListener.onSettingsItemClick((String)v.getTag());
        }
    }

    class SwitchViewHolder extends RecyclerView.ViewHolder implements SettingsSwitchItemView.OnSwitchStatusChangedListener{
        private SettingsSwitchItemView switchView;

        SwitchViewHolder(View itemView) {
            super(itemView);

            switchView = (SettingsSwitchItemView) itemView;
            switchView.setOnSwitchStatusChangedListener(this);
        }

        void bind(SwitchData data){
            switchView.setTag(data.tag);
            switchView.setIcon(data.iconRes);
            switchView.setChecked(data.checked);
            switchView.setTitle(data.titleRes);
        }

        @Override
        public void onSwitchStatusChanged(View v, boolean isOn) {
            // Only the callback carries the new state. The bound SwitchData object is not changed
            // here.
            if(switchListener != null) switchListener.OnSettingsSwitchClick((String)v.getTag(), isOn);
        }
    }

    class StatusTextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private SettingsStatusTextItemView statusTextView;

        StatusTextViewHolder(View itemView) {
            super(itemView);

            statusTextView = (SettingsStatusTextItemView) itemView;
            statusTextView.setOnClickListener(this);
        }

        void bind(StatusTextData data){
            statusTextView.setTag(data.tag);
            statusTextView.setIcon(data.iconRes);
            statusTextView.setTitle(data.titleRes);
            statusTextView.setStatusText(data.statusText);
            // Reset to clickable first because a recycled view may still be unclickable from a
            // disabled row bound earlier.
            statusTextView.setClickable(true);

            // enabled takes priority over placeholder. enabled=false with placeholder=true gives
            // DISABLED and an unclickable row. enabled=true with placeholder=true gives
            // PLACEHOLDER. The constructor defaults (enabled true, placeholder false) give
            // CLICKABLE.
            if(!data.enabled) {
                statusTextView.setStatusTextType(SettingsStatusTextItemView.StatusTextType.DISABLED);
                statusTextView.setClickable(false);
            }
            else if(data.placeholder) statusTextView.setStatusTextType(SettingsStatusTextItemView.StatusTextType.PLACEHOLDER);
            else statusTextView.setStatusTextType(SettingsStatusTextItemView.StatusTextType.CLICKABLE);

            // A value of 0 means no custom colour, so the call is skipped.
            if(data.statusTextColor != 0) statusTextView.setStatusTextColor(data.statusTextColor);
        }

        @Override
        public void onClick(View v) {
            if(clickListener != null) clickListener.onSettingsItemClick((String)v.getTag());
        }


    }

    class StatusTextWithImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private SettingsStatusTextItemView statusTextWithImageView;

        StatusTextWithImageViewHolder(View itemView) {
            super(itemView);

            statusTextWithImageView = (SettingsStatusTextItemView) itemView;
            statusTextWithImageView.setOnClickListener(this);
        }

        void bind(StatusTextWithImageData data){
            // No row icon is set here. The icon goes into the status TextView below instead.
            statusTextWithImageView.setTag(data.tag);
            statusTextWithImageView.setTitle(data.titleRes);
            statusTextWithImageView.setStatusText(data.statusText);
            statusTextWithImageView.setClickable(true);
            // This row type is always clickable and has no disabled or placeholder state.
            statusTextWithImageView.setStatusTextType(SettingsStatusTextItemView.StatusTextType.CLICKABLE);

            // The status TextView is restyled directly after the view's own setters: secondary
            // text colour, the text set again, the icon drawn at its intrinsic size left of the
            // text with a 12 dp gap, and new wrap-content layout params aligned to the parent's
            // right edge. An iconRes of 0 draws no icon.
            TextView statusTextTV = statusTextWithImageView.getStatusTextTv();
            statusTextTV.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));
            statusTextTV.setText(data.statusText);
            statusTextTV.setCompoundDrawablePadding(CommonUtils.getPxFromDp(getContext(), 12.0f));
            statusTextTV.setCompoundDrawablesWithIntrinsicBounds(data.iconRes, 0,0,0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            statusTextTV.setLayoutParams(params);
        }

        @Override
        public void onClick(View v) {
            if(clickListener != null) clickListener.onSettingsItemClick((String)v.getTag());
        }
    }

    class InlineButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private SettingsInlineButtonItemView inlineButtonView;

        InlineButtonViewHolder(View itemView) {
            super(itemView);

            inlineButtonView = (SettingsInlineButtonItemView) itemView;
            // Clickable and focusable are set explicitly so the whole row receives clicks and
            // focus. The match-parent layout params make it span the list's width.
            inlineButtonView.setClickable(true);
            inlineButtonView.setFocusable(true);
            inlineButtonView.setOnClickListener(this);
            inlineButtonView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind(InlineButtonData data){
            inlineButtonView.setTag(data.tag);
            inlineButtonView.setTitle(data.titleRes);
        }

        @Override
        public void onClick(View v) {
            if(clickListener != null) clickListener.onSettingsItemClick((String)v.getTag());
        }
    }

    class SevenButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private SevenButton sevenButton;

        SevenButtonViewHolder(View itemView) {
            super(itemView);

            sevenButton = (SevenButton) itemView;
            sevenButton.setOnClickListener(this);
            // Mode, size and full width are fixed once at creation because every button row shares
            // them. Only the text and tag change per bind.
            sevenButton.setButtonMode(1);
            sevenButton.setButtonSize(2);
            sevenButton.setIsFullWidth(true);

            sevenButton.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind(SevenButtonData data){
            sevenButton.setText(data.textRes);
            sevenButton.setTag(data.tag);
        }

        @Override
        public void onClick(View v) {
            if(clickListener != null) clickListener.onSettingsItemClick((String)v.getTag());
        }
    }

    class AccountPhotoViewHolder extends RecyclerView.ViewHolder{

        AccountPhotoViewHolder(View itemView) {
            super(itemView);

            // Publishes this view to the adapter field so uploadImage can reach it. If several
            // photo holders are created, only the newest one is targeted.
            accountPhotoView = (AccountPhotoView) itemView;
            accountPhotoView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            accountPhotoView.setPhotoHintText(itemView.getContext().getString(R.string.tap_to_change));
            accountPhotoView.setPhotoHintTextColor(ContextCompat.getColor(itemView.getContext(), R.color.tint));
            accountPhotoView.hidePhotoTitle();
            // A transparent background lets whatever is behind the list show through the photo
            // row.
            accountPhotoView.setBackgroundColor(Color.TRANSPARENT);
        }

        void bind(AccountPhotoData data){
            // Casts itemView again instead of using the adapter field. Binding therefore always
            // targets this holder's own view, even after a newer holder has replaced the field.
            AccountPhotoView photoView = (AccountPhotoView) itemView;
            photoView.setPictureListener(data.pictureListener);
            photoView.setUploadingListener(data.uploadingListener);
            photoView.updateProfilePicture(data.profilePicture);
        }
    }

    /**
     * Receives the tag of the clicked row. Tags come from the data objects, so items that must be
     * told apart need distinct tags.
     */
    public interface OnSettingItemClickListener{
        void onSettingsItemClick(String tag);
    }

    /**
     * Receives the tag of the toggled row and its new on/off state.
     */
    public interface OnSettingItemSwitchListener{
        void OnSettingsSwitchClick(String tag, boolean isOn);
    }

    public void setOnSettingItemClickListener(OnSettingItemClickListener listener){
        this.clickListener = listener;
    }

    public void setOnSettingItemSwitchListener(OnSettingItemSwitchListener listener){
        this.switchListener = listener;
    }
}
