/*
 * Renders a single block of text in a MaterialTextView, from either a Spannable or a plain String.
 * Style, gravity, a start drawable and its padding have defaults on the fields and can be changed
 * with the with-methods, which return this for chaining. onViewBound applies all of them on every
 * bind. It also sets the horizontal margins to side_padding_full while keeping the inherited
 * topMargin and bottomMargin.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.text.Spannable;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.textview.MaterialTextView;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class TextItem extends AdapterItem<MaterialTextView> {
    public String text;
    /**
     * When non-null this wins over text, even if text is also set.
     */
    public Spannable spannableText;
    @StyleRes
    public int textAppearance = R.style.TextAppearance_Seven_Body1;
    public int textGravity = Gravity.START;
    /**
     * null means no start drawable; onViewBound maps it to resource id 0.
     */
    @DrawableRes
    public Integer startDrawable = null;
    /**
     * null means no padding; it is bound as 0 pixels.
     */
    public Integer drawablePadding = null;

    public TextItem(Spannable spannableText) {
        this.spannableText = spannableText;
    }

    public TextItem(String text) {
        this.text = text;
    }

    @NonNull
    @Override
    public MaterialTextView getNewView(@NotNull ViewGroup parent) {
        return new MaterialTextView(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull MaterialTextView textView) {
        int sidePadding = textView.getContext().getResources().getDimensionPixelSize(R.dimen.side_padding_full);
        // Horizontal margins are replaced on every bind, so any left or right margin set on the
        // item earlier is overwritten by side_padding_full.
        withMargins(sidePadding, topMargin, sidePadding, bottomMargin);

        if (spannableText != null) {
            textView.setText(spannableText);
        } else {
            textView.setText(text);
        }
        textView.setGravity(textGravity);
        TextViewCompat.setTextAppearance(textView, textAppearance);
        // Passing 0 clears the drawable, so a bind without startDrawable leaves no icon from an
        // earlier bind on the same view.
        textView.setCompoundDrawablesWithIntrinsicBounds(startDrawable != null ? startDrawable : 0, 0, 0, 0);
        textView.setCompoundDrawablePadding(drawablePadding != null ? drawablePadding : 0);
    }

    public TextItem withTextGravity(int textGravity) {
        this.textGravity = textGravity;
        return this;
    }

    public TextItem withTextAppearance(@StyleRes int textAppearance) {
        this.textAppearance = textAppearance;
        return this;
    }

    public TextItem withStartDrawable(Integer startDrawable) {
        this.startDrawable = startDrawable;
        return this;
    }

    public TextItem withDrawablePadding(Integer drawablePadding) {
        this.drawablePadding = drawablePadding;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TextItem textItem = (TextItem) o;
        // Both text and spannableText are compared, since either may carry the shown text.
        return textAppearance == textItem.textAppearance &&
                textGravity == textItem.textGravity &&
                Objects.equals(text, textItem.text) &&
                Objects.equals(spannableText, textItem.spannableText) &&
                Objects.equals(startDrawable, textItem.startDrawable) &&
                Objects.equals(drawablePadding, textItem.drawablePadding);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, spannableText, textAppearance, textGravity, startDrawable, drawablePadding);
    }
}
