/*
 * A horizontal strip at the start of a TextInputLayout that holds a checkable start icon followed
 * by a prefix text view. The constructor reads the start-icon and prefix attributes from the given
 * TintTypedArray, configures both children and adds them in that order. The icon's visibility, the
 * prefix text and suppressPrefix together decide whether the strip and the prefix are shown, and
 * updateVisibility applies that rule. The prefix's padding follows the layout's edit text and is
 * recomputed on each measure and whenever the icon is shown or hidden.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputStartIconView extends LinearLayout {
    public final CheckableImageButton startIconView;
    public final TextInputLayout textInputLayout;
    public final AppCompatTextView prefixTextView;
    public View.OnLongClickListener longClickListener;
    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;
    public int minSize;
    public ImageView.ScaleType iconScaleType;
    public CharSequence prefixText;
    public boolean suppressPrefix;

    public TextInputStartIconView(TextInputLayout textInputLayout, TintTypedArray tintTypedArray) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // Starts gone (8); updateVisibility later shows the strip only if the icon or the prefix
        // is visible.
        setVisibility(8);
        setOrientation(0);
        // Wraps its content in width, fills the parent's height and sits at the start edge
        // (8388611 is Gravity.START).
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        // Inflated without attaching, so it is added only at the end of the constructor, ahead of
        // the prefix view.
        CheckableImageButton checkableImageButton = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
        this.startIconView = checkableImageButton;
        AppCompatTextView appCompatTextView = new AppCompatTextView(getContext());
        this.prefixTextView = appCompatTextView;
        // At a font scale of 1.3 or more the icon's end margin is dropped.
        if (MaterialResources.isFontScaleAtLeast1_3(getContext())) {
            ((MarginLayoutParams) checkableImageButton.getLayoutParams()).setMarginEnd(0);
        }
        // longClickListener is still null here, so both setIconClickable calls get null while the
        // click and long-click listeners are cleared.
        View.OnLongClickListener onLongClickListener = this.longClickListener;
        checkableImageButton.setOnClickListener(null);
        UiHelpers.setIconClickable(checkableImageButton, onLongClickListener);
        this.longClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        UiHelpers.setIconClickable(checkableImageButton, null);
        // Tint and tint mode are read before the drawable, because setStartIconDrawable applies
        // whatever tint is stored at that moment.
        if (tintTypedArray.hasValue(com.google.android.material.R.styleable.TextInputLayout_startIconTint)) {
            this.iconTintList = MaterialResources.getColorStateList(getContext(), tintTypedArray, com.google.android.material.R.styleable.TextInputLayout_startIconTint);
        }
        if (tintTypedArray.hasValue(com.google.android.material.R.styleable.TextInputLayout_startIconTintMode)) {
            this.iconTintMode = ViewUtils.parseTintMode(tintTypedArray.getInt(com.google.android.material.R.styleable.TextInputLayout_startIconTintMode, -1), null);
        }
        if (tintTypedArray.hasValue(com.google.android.material.R.styleable.TextInputLayout_startIconDrawable)) {
            setStartIconDrawable(tintTypedArray.getDrawable(com.google.android.material.R.styleable.TextInputLayout_startIconDrawable));
            if (tintTypedArray.hasValue(com.google.android.material.R.styleable.TextInputLayout_startIconContentDescription)) {
                setStartIconContentDescription(tintTypedArray.getText(com.google.android.material.R.styleable.TextInputLayout_startIconContentDescription));
            }
            // Read only when a drawable is given; the icon stays checkable unless the attribute is
            // set to false.
            checkableImageButton.setCheckable(tintTypedArray.getBoolean(com.google.android.material.R.styleable.TextInputLayout_startIconCheckable, true));
        }
        // Falls back to the material minimum touch target size when the attribute is absent.
        int dimensionPixelSize = tintTypedArray.getDimensionPixelSize(com.google.android.material.R.styleable.TextInputLayout_startIconMinSize, getResources().getDimensionPixelSize(com.google.android.material.R.dimen.mtrl_min_touch_target_size));
        // Construction never completes for a negative size, because throw null raises an exception
        // even if fail returns.
        if (dimensionPixelSize < 0) {
            ActivityFallbackHelper.fail("startIconSize cannot be less than 0");
            throw null;
        }
        // minSize starts at 0, so a size of 0 leaves the button's minimum width and height
        // untouched.
        if (dimensionPixelSize != this.minSize) {
            this.minSize = dimensionPixelSize;
            checkableImageButton.setMinimumWidth(dimensionPixelSize);
            checkableImageButton.setMinimumHeight(dimensionPixelSize);
        }
        if (tintTypedArray.hasValue(com.google.android.material.R.styleable.TextInputLayout_startIconScaleType)) {
            ImageView.ScaleType scaleType = UiHelpers.convertScaleType(tintTypedArray.getInt(com.google.android.material.R.styleable.TextInputLayout_startIconScaleType, -1));
            this.iconScaleType = scaleType;
            checkableImageButton.setScaleType(scaleType);
        }
        appCompatTextView.setVisibility(8);
        appCompatTextView.setId(com.google.android.material.R.id.textinput_prefix_text);
        appCompatTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        // Mode 1 is the polite live region, so accessibility services announce changes to the
        // prefix text.
        appCompatTextView.setAccessibilityLiveRegion(1);
        TextViewCompat.setTextAppearance(appCompatTextView, tintTypedArray.getResourceId(com.google.android.material.R.styleable.TextInputLayout_prefixTextAppearance, 0));
        if (tintTypedArray.hasValue(com.google.android.material.R.styleable.TextInputLayout_prefixTextColor)) {
            appCompatTextView.setTextColor(tintTypedArray.getColorStateList(com.google.android.material.R.styleable.TextInputLayout_prefixTextColor));
        }
        CharSequence text = tintTypedArray.getText(com.google.android.material.R.styleable.TextInputLayout_prefixText);
        // An empty prefix is stored as null so updateVisibility treats it as absent, while the
        // view itself still gets the raw text.
        this.prefixText = TextUtils.isEmpty(text) ? null : text;
        appCompatTextView.setText(text);
        // Runs before the children are added; it decides the strip's and the prefix's visibility
        // from the values read above.
        updateVisibility();
        addView(checkableImageButton);
        addView(appCompatTextView);
        checkableImageButton.setOnFocusableChangedListener(new DelegatingCallback(this, (byte) 4));
    }

    /**
     * Sums the strip's start padding, the prefix's start padding and, if the icon is visible, its
     * measured width plus its end margin; e.g. paddings 0 and 0 with a 48-wide icon and a margin
     * of 4 give 52.
     */
    public int getPrefixAndIconWidth() {
        CheckableImageButton checkableImageButton = this.startIconView;
        int iconWidth = checkableImageButton.getVisibility() == 0 ? checkableImageButton.getMeasuredWidth() + ((MarginLayoutParams) checkableImageButton.getLayoutParams()).getMarginEnd() : 0;
        return getPaddingStart() + this.prefixTextView.getPaddingStart() + iconWidth;
    }

    public void setStartIconContentDescription(CharSequence charSequence) {
        CheckableImageButton checkableImageButton = this.startIconView;
        // Compares by reference, so only a different object replaces the description and refreshes
        // the icon's description together with the current long-click listener.
        if (checkableImageButton.getContentDescription() != charSequence) {
            checkableImageButton.setContentDescription(charSequence);
            UiHelpers.refreshIconDescription(checkableImageButton, this.longClickListener, charSequence);
        }
    }

    /**
     * A non-null drawable gets the stored tint and shows the icon; null hides the icon, clears
     * both click listeners and removes the content description.
     */
    public void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton checkableImageButton = this.startIconView;
        checkableImageButton.setImageDrawable(drawable);
        if (drawable != null) {
            ColorStateList colorStateList = this.iconTintList;
            PorterDuff.Mode mode = this.iconTintMode;
            TextInputLayout textInputLayout = this.textInputLayout;
            // The tint is applied before the icon is made visible, and the drawable state is
            // refreshed after.
            UiHelpers.applyIconTint(textInputLayout, checkableImageButton, colorStateList, mode);
            setStartIconVisible(true);
            UiHelpers.refreshIconDrawableState(textInputLayout, checkableImageButton, this.iconTintList);
            return;
        }
        setStartIconVisible(false);
        View.OnLongClickListener onLongClickListener = this.longClickListener;
        checkableImageButton.setOnClickListener(null);
        UiHelpers.setIconClickable(checkableImageButton, onLongClickListener);
        this.longClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        UiHelpers.setIconClickable(checkableImageButton, null);
        setStartIconContentDescription(null);
    }

    public void setStartIconVisible(boolean z) {
        CheckableImageButton checkableImageButton = this.startIconView;
        // Acts only when the requested visibility differs from the current one, so repeated calls
        // do nothing.
        if ((checkableImageButton.getVisibility() == 0) != z) {
            // Move focus to the edit text before hiding a focused icon
            if (!z && checkableImageButton.hasFocus()) {
                EditText editText = this.textInputLayout.getEditText();
                if (editText != null) {
                    editText.requestFocus();
                }
            }
            // 0 is VISIBLE and 8 is GONE; the prefix padding and the strip's visibility both
            // depend on this, so both are refreshed next.
            checkableImageButton.setVisibility(z ? 0 : 8);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public void updatePrefixPadding() {
        // Does nothing until textInputLayout.k is non-null.
        EditText editText = this.textInputLayout.k;
        if (editText == null) {
            return;
        }
        // With the icon shown the prefix gets no start padding, otherwise it takes the edit text's
        // start padding; top and bottom copy the edit text's compound padding, and the end gets
        // the standard text-to-prefix gap.
        this.prefixTextView.setPaddingRelative(this.startIconView.getVisibility() == 0 ? 0 : editText.getPaddingStart(), editText.getCompoundPaddingTop(), getContext().getResources().getDimensionPixelSize(com.google.android.material.R.dimen.material_input_text_to_prefix_suffix_padding), editText.getCompoundPaddingBottom());
    }

    public void updateVisibility() {
        // The prefix is gone (8) when there is no prefix text or it is suppressed.
        int prefixVisibility = (this.prefixText == null || this.suppressPrefix) ? 8 : 0;
        // The strip is hidden only when both the icon and the prefix are hidden.
        setVisibility(this.startIconView.getVisibility() == 0 || prefixVisibility == 0 ? 0 : 8);
        this.prefixTextView.setVisibility(prefixVisibility);
        // textInputLayout.s() runs after every visibility update.
        this.textInputLayout.s();
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        // The prefix padding is re-applied after each measure pass so it picks up the edit text's
        // current paddings.
        super.onMeasure(i, i2);
        updatePrefixPadding();
    }
}
