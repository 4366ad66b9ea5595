/*
 * Shows a profile picture enlarged in a frameless, dimmed alert dialog, with an optional edit
 * button. The AlertDialog is created empty in the constructor. showEnlarged inflates fresh
 * content, installs it, shows the dialog and sizes the image, and openDialog then fills the image
 * with either the default avatar or a downloaded bitmap. Tapping the backdrop or the image closes
 * the dialog, while tapping edit closes it and then notifies the listener. imageView and
 * contentView refer to the most recently inflated content.
 */
package com.zenveria.seven.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenveria.seven.R;
import com.zenveria.seven.SevenAppSound;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.legacy.ui.customview.common.SevenImageView;
import com.zenveria.seven.util.PhotoHandler;

public class ProfileImageDialog {

    public final AlertDialog alertDialog;
    public SevenImageView imageView;
    public ImageEditButtonClickedListener imageEditListener;
    private View contentView;

    public ProfileImageDialog(Activity activity) {

        alertDialog = new MaterialAlertDialogBuilder(activity)
                .create();
    }

    private void onEnlargedClicked(View v) {
        dismiss();
    }

    private void onImageClicked(View v) {
        dismiss();
    }

    private void onEditClicked(View v) {
        dismiss();
        if (imageEditListener != null) imageEditListener.onImageEditClicked();
    }

    public static ProfileImageDialog newInstance(Activity activity) {
        return new ProfileImageDialog(activity);
    }

    /**
     * Plays the tap sound and dismisses only while the dialog is showing, so a call on a hidden
     * dialog does nothing.
     */
    public final void dismiss() {
        if (alertDialog != null && alertDialog.isShowing()) {
            SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
            alertDialog.dismiss();
        }
    }

    public final void showEnlarged(boolean showEditButton) {
        // A new view is inflated on every call, so listeners and layout settings from an earlier
        // call do not carry over.
        View view = LayoutInflater.from(alertDialog.getContext()).inflate(R.layout.dialog_profile_image_enlarged, null);
        view.setOnClickListener(this::onEnlargedClicked);

        imageView = view.findViewById(R.id.image);

        alertDialog.setView(view);
        // Once the dialog has been created its content is installed, so swap the view in place.
        if (contentView != null && contentView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            parent.removeView(contentView);
            parent.addView(view, lp);
        }
        // Kept so that the next call can find where this view was attached and replace it.
        contentView = view;

        // The transparent window background removes the dialog frame, so only the image, the edit
        // button and the 70% dim show.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.getWindow().setDimAmount(0.7f);
        }

        alertDialog.show();

        // The image is a square whose side is 90% of the shorter screen side. On a 1080 by 1920
        // display that is min(972, 1728) = 972 pixels. The RelativeLayout parameters assume the
        // image sits in a RelativeLayout.
        float length = Math.min(0.9f * alertDialog.getContext().getResources().getDisplayMetrics().widthPixels,
                                0.9f * alertDialog.getContext().getResources().getDisplayMetrics().heightPixels);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) length, (int) length);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        imageView.setLayoutParams(params);
        imageView.setAdjustViewBounds(true);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setOnClickListener(this::onImageClicked);

        SevenButton editButton = view.findViewById(R.id.edit_button);
        if (showEditButton) {
            editButton.setVisibility(View.VISIBLE);
            editButton.setOnClickListener(this::onEditClicked);
        } else {
            editButton.setVisibility(View.GONE);
            editButton.setOnClickListener(null);
        }
    }

    public void openDialog(String url, boolean isLarge) {
        // isLarge is passed through as the flag that shows the edit button. showEnlarged must run
        // first because it assigns imageView.
        showEnlarged(isLarge);
        if (url == null || url.isEmpty()) {
            imageView.setImageResource(R.drawable.avatar_default_90);
        } else {
            // The result arrives through the listener. Success shows the large bitmap for that
            // url, and failure falls back to the default avatar, the same image used for a null or
            // empty url.
            final PhotoHandler photoHandler = new PhotoHandler(alertDialog.getContext(), PhotoHandler.PhotoType.PROFILE_IMAGE);
            photoHandler.setDownloadListener(new PhotoHandler.DownloadListener() {
                @Override
                public void imageDownloaded(String url) {
                    imageView.setImageBitmap(photoHandler.getDownloadedImage(url, PhotoHandler.BitmapSize.LARGE));
                }

                @Override
                public void imageDownloadingFailed() {
                    imageView.setImageResource(R.drawable.avatar_default_90);
                }
            });
            photoHandler.downloadImage(url);
        }
    }

    public void setImageEditButtonClickedListener(ImageEditButtonClickedListener listener) {
        this.imageEditListener = listener;
    }

    public interface ImageEditButtonClickedListener {
        void onImageEditClicked();
    }
}
