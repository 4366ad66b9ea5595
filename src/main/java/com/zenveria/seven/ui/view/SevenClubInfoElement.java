/*
 * Shows an info row with an image, a title and a description, filled either from XML attributes or
 * through the public setters. initView inflates the layout and, when attributes are present, reads
 * them and passes them to the same setters the code would call.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class SevenClubInfoElement extends FrameLayout {

    public TextView titleView;
    public TextView descriptionView;
    public ImageView imageView;

    public SevenClubInfoElement(@NonNull Context context) {
        this(context, null);
    }

    public SevenClubInfoElement(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public final void initView(AttributeSet attrs) {
        inflate(getContext(), R.layout.seven_club_info_element, this);

        imageView = (ImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        descriptionView = (TextView) findViewById(R.id.description);

        if (attrs != null) {
            // The indices must match the attribute order in the generated SevenClubInfoElement
            // styleable: 1 is the image, 2 the title and 0 the description. Missing attributes
            // give 0 and null. The array is recycled only after all three values have been read
            // out.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SevenClubInfoElement);
            int image = typedArray.getResourceId(1, 0);
            String title = typedArray.getString(2);
            String description = typedArray.getString(0);
            typedArray.recycle();

            setImage(image);
            setTitle(title);
            setDescription(description);
        }
    }

    public void setDescription(String text) {
        descriptionView.setText(text);
    }

    public void setImage(@DrawableRes int image) {
        imageView.setImageResource(image);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }
}
