/*
 * Static helpers that wrap Android platform calls used across the app. They build intents for
 * mail, SMS, camera, gallery, settings and store pages; decode and rotate photos; and check
 * connectivity, package and device state. Others show and hide the soft keyboard, vibrate and tint
 * compound drawables. A few chain together: the camera intent and the photo-decoding fallback
 * share the same photo.jpg from getPhotoFileUri, downloadImage reads through openHttpStream, the
 * keyboard helpers funnel into toggleKeyboard or showKeyboard, and the mail senders build on
 * getEmailIntent, getMailFooterText and createMailChooser. The class holds no state apart from two
 * int constants.
 */
package com.zenveria.seven.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.zenveria.seven.R;
import com.zenveria.seven.app.SevenApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class AndroidUtils {

    /**
     * Selectors for getScreenDimension; only ARG_HEIGHT is tested there, so any other value, this
     * one included, yields the width.
     */
    public static final int ARG_WIDTH = 1;
    public static final int ARG_HEIGHT = 2;

    /**
     * Rotate an image if required.
     */
    public static Bitmap rotateBitmap(Bitmap source, int exifOrientation) {
        // Only the three pure rotation tags produce a new bitmap. Normal, undefined and the
        // mirrored or transposed orientations fall to default and return the source object itself,
        // so callers can't assume a copy.
        Matrix matrix = new Matrix();
        int rotation = 0;
        switch ((exifOrientation)) {
            default:
                return source;
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
        }

        int width = source.getWidth();
        int height = source.getHeight();

        // For 90 and 270 degrees the output swaps dimensions, e.g. a 400x300 source becomes
        // 300x400; the final true enables filtering while resampling.
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
    }

    /**
     * Limits a share to mail apps. The placeholder mailto intent is only used to ask the package
     * manager which activities handle email, then one copy of the real intent is pinned to each
     * such package. With apps A, B and C, remove(0) takes A's copy as the chooser's main target
     * (Stack is a Vector, so index 0 is the first added), and B and C go in EXTRA_INITIAL_INTENTS.
     * If no mail app is found, the chooser wraps the unrestricted intent.
     */
    public static Intent createMailChooser(Context context, Intent email, CharSequence chooserTitle) {
        Stack<Intent> targetedShareIntentsStack = new Stack<>();
        Intent chooserIntent;
        Intent dummy = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "info@domain.com",
                null));
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(dummy, 0);

        for(ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent targetedShareIntent = new Intent(email);
            targetedShareIntent.setPackage(packageName);

            targetedShareIntentsStack.add(targetedShareIntent);
        }

        if (!targetedShareIntentsStack.isEmpty()) {
            chooserIntent = Intent.createChooser(targetedShareIntentsStack.remove(0), chooserTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targetedShareIntentsStack.toArray(new Parcelable[targetedShareIntentsStack
                            .size()]));

            return chooserIntent;
        } else {
            return Intent.createChooser(email, chooserTitle);
        }
    }

    /**
     * Returns the response body only for HTTP 200. Any other status, or any exception thrown while
     * casting, connecting or reading the status, is printed and yields null. A malformed URL or a
     * failure in openConnection happens before the try and propagates as IOException. The caller
     * owns and must close the returned stream.
     */
    public static InputStream openHttpStream(String urlString) throws IOException {
        InputStream in = null;
        int response;
        URL url = new URL(urlString);
        URLConnection conn = url.openConnection();

        try{
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            httpConn.setRequestMethod("GET");
            httpConn.connect();
            response = httpConn.getResponseCode();

            if( response == HttpURLConnection.HTTP_OK ){
                in = httpConn.getInputStream();
            }
        } catch( Exception ex ){
            ex.printStackTrace();
            return null;
        }
        return in;
    }

    public static boolean isLollipopOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isPreLollipop() {
        return !isLollipopOrHigher();
    }

    /**
     * @return True if full screen can be used on this device. False otherwise.
     */
    public static boolean canFullScreenBeUsed(){
        // Same as an API level 23 check; getStatusBarHeight relies on it to report 0 on older
        // devices.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * When showing, the view is ignored and the input method is toggled with SHOW_FORCED only if
     * isActive reports false. When hiding, a non-null view already attached to a window is
     * required because its window token identifies what to hide; otherwise the call does nothing.
     */
    public static void toggleKeyboard(Context context, View view, boolean show) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            if (show) {
                if (!imm.isActive()) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            } else if (view != null && view.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * inSampleSize 1 decodes at full resolution. The result is null when openHttpStream gives no
     * stream (non-200 status or connection error), when reading fails with IOException, or when
     * the data isn't a decodable image.
     */
    public static Bitmap downloadImage (String urlString) {
        InputStream in = null;
        Bitmap bmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;

        try {
            in = openHttpStream(urlString);
            if(in == null)
                return null;
            bmp = BitmapFactory.decodeStream(in, null, options);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bmp;
    }

    /**
     * Enables of disables components for BroadcastReceiver
     */
    public static void enableBroadcastReceiver(Context context, Class<?> receiverClazz, boolean enable) {
        // Targets the receiver's component in this app's package. The enabled state set through
        // PackageManager persists across restarts, and DONT_KILL_APP keeps the running process
        // alive while the change is applied.
        ComponentName componentName = new ComponentName(context.getApplicationContext(),
                receiverClazz);
        PackageManager packageManager = context.getPackageManager();
        packageManager.setComponentEnabledSetting(componentName,
                enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Gets application name from package name
     * @param packageName Package name of the application
     * @return Application name
     */
    public static String getApplicationNameFromPackage(String packageName) {
        // Returns an empty string rather than null when the application context isn't available or
        // the package isn't installed.
        String name = "";
        Context appContext = SevenApplication.getAppContext();
        if (appContext == null) {
            return name;
        }

        PackageManager packageManager = appContext.getPackageManager();

        try {
            ApplicationInfo ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            name = (String) packageManager.getApplicationLabel(ai);
            name = name != null ? name : "";
        } catch (final PackageManager.NameNotFoundException e) {
            name = "";
        }

        return name;
    }

    /**
     * Fixed store-page link; unlike openThisAppOnGooglePlay it doesn't use the running package
     * name.
     */
    public static String getApplicationPlayUrl() {
    	return "https://play.google.com/store/apps/details?id=com.example.workoutapp";
    }

    @Nullable
    public static Bitmap getBitmapFromImageCaptureFileWithCorrectedOrientation(Context context) {
        // Reads the same photo.jpg that getImageCaptureFromCameraIntent tells the camera to write;
        // returns null when that file is missing or can't be decoded.
        File file = getPhotoFileUri("photo.jpg", context);
        String path = file.getAbsolutePath();
        Bitmap bitmap = BitmapFactory.decodeFile(path);

        if (bitmap == null) {
            return null;
        }

        // Scale the bitmap down by 10 times. This will cause quality loss, of course.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * 0.1), (int)(bitmap.getHeight() * 0.1), true);

        // EXIF orientation is read from the file on disk, since the decoded bitmap carries none.
        // Rotation is applied after scaling, so a 4000x3000 capture tagged 90 degrees becomes
        // 400x300 and then 300x400.
        try {
            ExifInterface exif = new ExifInterface(path);
            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            return rotateBitmap(scaledBitmap, rotation);
        } catch (IOException e) {
            return bitmap;
        }
    }

    @Nullable
    public static Bitmap getBitmapFromImageCaptureIntent(Activity activity, @Nullable Intent intent) {
        // With no result intent, the image is taken from the capture file that the camera intent
        // pointed at through EXTRA_OUTPUT.
        if (intent == null) {
            return AndroidUtils.getBitmapFromImageCaptureFileWithCorrectedOrientation(activity);
        }

        // Attempts run in order: a full decode of the data URI (ImageDecoder on API 28+,
        // MediaStore below), then the small bitmap in the "data" extra, then a raw stream decode
        // of the URI. Decode failures in the first step are swallowed so the later steps still
        // run.
        Uri selectedImageUri = intent.getData();
        if (selectedImageUri != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ImageDecoder.Source source = ImageDecoder.createSource(activity.getContentResolver(), selectedImageUri);
                    return ImageDecoder.decodeBitmap(source);
                } else {
                    return MediaStore.Images.Media.getBitmap(activity.getContentResolver(), selectedImageUri);
                }
            } catch (RuntimeException | IOException ignored) {}
        }

        try {
            // getExtras returns null when the intent has no extras, which raises the
            // NullPointerException that leads to the stream fallback; extras without a "data"
            // entry give null directly.
            return (Bitmap) intent.getExtras().get("data");
        } catch (NullPointerException e) {
            if (selectedImageUri != null) {
                try {
                    // Only reached when extras are absent; FileNotFoundException and
                    // SecurityException from opening the URI yield null.
                    return BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(selectedImageUri));
                } catch (FileNotFoundException | SecurityException fnfe) {
                    fnfe.printStackTrace();
                    return null;
                }
            }
            return null;
        }

    }

    /**
     * An SMS to the given phone number with the given text filled in.
     */
    public static Intent getSmsIntent(String phoneNumber, String text) {
        // ACTION_SENDTO with an smsto URI limits handlers to messaging apps, and sms_body is the
        // extra key those apps read for the prefilled text.
        Intent sendSms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        sendSms.putExtra("sms_body", text);

        return sendSms;
    }

    public static Intent getEmailIntent(String to, String subject, String text) {
        // An empty mailto URI with ACTION_SENDTO restricts handlers to email apps, while the
        // recipient goes in EXTRA_EMAIL, which takes a String array.
        Intent sendEmail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        sendEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        sendEmail.putExtra(Intent.EXTRA_SUBJECT,subject);
        sendEmail.putExtra(Intent.EXTRA_TEXT, text);

        return sendEmail;
    }

    public static Intent getImageCaptureFromCameraIntent(Context context) {
        // The authority string must match a FileProvider declared for this app, and getUriForFile
        // throws IllegalArgumentException if the file lies outside that provider's configured
        // paths. Every call targets the same photo.jpg.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Create a photo file reference
        Uri fileUri = FileProvider.getUriForFile(context, "com.zenveria.seven.fileprovider",
                getPhotoFileUri("photo.jpg", context));

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        return cameraIntent;
    }

    public static Intent getImageCaptureFromGalleryIntent() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");
        galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        return galleryIntent;
    }

    public static String getMailFooterText() {
        // The leading blank lines leave room above the footer for the user's own message. The
        // footer carries the fixed app name and version, the API level and the device model, and
        // serves as the body for the mail senders below.
        StringBuilder sb = new StringBuilder();
        sb.append(" \n \n \n App: Seven\n");
        sb.append("Version: 9.18.14 (918149)\n");
        sb.append("Android: " + Build.VERSION.SDK_INT + "\n");
        sb.append("Device: " + Build.MODEL);

        return sb.toString();
    }

    /**
     * Builds a path under a SEVEN subfolder of the app's external Pictures directory, creating the
     * folder if needed. The file itself isn't created, so it exists only once something writes it.
     * This app-specific directory needs no storage permission on API 19 and up.
     */
    public static File getPhotoFileUri(String fileName, Context context) {
        // Get safe storage directory
        File mediaStorageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SEVEN");

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        return new File(mediaStorageDir.getPath() + File.separator + fileName);
    }

    public static Uri getRawResourceUri(Context c, int resid)
    {
        return Uri.parse( ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                c.getPackageName() + "/" + resid );
    }

    @SuppressWarnings("deprecation")
	public static int getScreenDimension(Activity activity, int ARG) {
		// Display.getSize is deprecated, hence the annotation; it fills the point with the display
		// width and height in pixels.
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		if (ARG == ARG_HEIGHT) {
			return height;
		} else {
            return width;
		}
	}

    /**
     * @param res Resource file of an application.
     * @return The height of status bar on particular device, 0 otherwise.
     */
    public static int getStatusBarHeight(Resources res) {
        // Returns 0 below API 23 without any lookup. Otherwise the system's status_bar_height
        // dimension is found by name in the android package; getIdentifier returns 0 when it
        // doesn't exist, which also leaves the result at 0.
        int result = 0;
        if (!canFullScreenBeUsed()) {
            return result;
        }

        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

	public static boolean hasConnectivity(Context context) {
        // Defaults to requiring a fully connected network.
        return hasConnectivity(context, false);
    }

    /**
     * Returns false when the service or an active network is missing; with connectingAllowed, a
     * network still being set up also counts.
     */
    public static boolean hasConnectivity(Context context, boolean connectingAllowed) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (connectingAllowed) {
            return activeNetInfo != null && activeNetInfo.isConnectedOrConnecting();
        } else {
            return activeNetInfo != null && activeNetInfo.isConnected();
        }
	}

	public static void hideKeyboard(Context context, View view) {
        // Passes show=false, so the view must be attached to a window for anything to happen.
        toggleKeyboard(context, view, false);
	}

    /**
     * @return True if Android Wear application is installed on this device, false otherwise.
     */
    public static boolean isAndroidWearAppInstalled(Context context) {
        // Presence is detected by whether getPackageInfo throws NameNotFoundException for the
        // companion app's package.
        boolean isInstalled;
        try {
            context.getPackageManager().getPackageInfo("com.google.android.wearable.app", PackageManager.GET_META_DATA);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * @param appContext Application context needed to get the application package name and installer.
     * @return True if this application was installed by Play Store, False otherwise.
     */
    public static boolean isAppFromPlayStore(Context appContext) {
        // Check app's installer package name
        PackageManager packageManager = appContext.getPackageManager();
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 0);

            String installerPackageName = packageManager.getInstallerPackageName(appInfo.packageName);
            final String PLAY_STORE = "com.android.vending";
            // Calling equals on the constant handles a null installer name, as some install
            // methods such as adb produce, and gives false.
            return PLAY_STORE.equals(installerPackageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Queries the system for auto-rotate setting.
     * @return True if auto rotation is on, false otherwise.
     */
    public static boolean isAutoRotateEnabled(Context context) {
        boolean enabled;
        try {
            // The setting is 1 when auto-rotate is on; the default 0 covers a missing value, and
            // any exception counts as off.
            enabled = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        } catch (Exception e) {
            enabled = false;
        }
        return enabled;
    }

    public static void openAppSettings(Context ctx) {
        try {
            // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context; any failure,
            // including a missing settings activity, is only printed.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + ctx.getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openGooglePlayApp (Context context, String packageName) {
        // The web URL can be handled by the store app or a browser. NO_HISTORY drops the opened
        // page from the back stack once the user leaves, and NEW_DOCUMENT opens it as its own
        // recents entry. A missing handler is logged without user feedback.
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        final int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        playStoreIntent.addFlags(flags);
        try {
            context.startActivity(playStoreIntent);
        } catch (ActivityNotFoundException e) {
            ErrorHandler.logError(e, AndroidUtils.class.getSimpleName(), true);
        }
    }

    public static void openThisAppOnGooglePlay(Context context) {
        openGooglePlayApp(context, context.getPackageName());
    }

    public static void openWebPage(Context context, String url) {
        Intent goToUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // resolveActivity is checked first to avoid ActivityNotFoundException. Without a handler,
        // the URL is shown in a long toast after logging.
        if (goToUrl.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(goToUrl);
        } else {
            ErrorHandler.logError("Could not resolve open url action",
                    AndroidUtils.class.getSimpleName(), true);
            Toast.makeText(context, url, Toast.LENGTH_LONG).show();
        }
    }

    public static void vibrate(Context context, long milliseconds) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            // On API 26+ the one-shot effect uses the device's default strength; older APIs accept
            // only a duration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(milliseconds);
            }
        }
    }

    public static void vibrateSlightly(Context context, long milliseconds) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            // Amplitude 50 on the 1 to 255 scale gives a weaker pulse on API 26+; older devices
            // can't set amplitude, so there it behaves like vibrate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(milliseconds, 50));
            } else {
                v.vibrate(milliseconds);
            }
        }
    }

    public static void sendSuggestionsEmail(Context context) {
        // The footer becomes the body, so the user types above it; the chooser lets the user pick
        // a mail app.
        Intent emailIntent = AndroidUtils.getEmailIntent(
                "support+7m_s@mail.example", context.getString(R.string.suggestions),
                AndroidUtils.getMailFooterText());

        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.send_suggestions)));
    }


    public static void sendAskPTEmail(Context context) {
        // Same flow as sendSuggestionsEmail, with a different recipient and subject but the same
        // chooser title.
        Intent emailIntent = AndroidUtils.getEmailIntent(
                "support+7m_pt@mail.example", context.getString(R.string.seven_club_pt_subject),
                AndroidUtils.getMailFooterText());

        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.send_suggestions)));
    }

    public static void sendReportByEmail(Context context, ArrayList<Uri> attachments, String emailAdresses) {
        // SEND_MULTIPLE is needed for EXTRA_STREAM to carry a list of URIs. setFlags replaces any
        // existing flags with the read grant, so the chosen app can open the attachment content
        // URIs.
        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setType("text/*");
        emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        String to = emailAdresses;
        String subject = context.getString(R.string.i_need_help);
        String text = AndroidUtils.getMailFooterText();

        // The whole emailAdresses string becomes the single recipient entry.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);

        // createMailChooser narrows the choices to mail apps, since a plain SEND_MULTIPLE text
        // intent would also match other sharing targets.
        Intent mailChooser = AndroidUtils.createMailChooser(context, emailIntent,
                context.getString(R.string.request_help));
        context.startActivity(mailChooser);
    }

    /**
     * Apply icon color filter to the provided drawables.
     * @param textView TextView to be updated with new drawables.
     * @param color Predefined color resource.
     */
    public static void setTextViewDrawableColor(TextView textView, @ColorRes int color) {
        // getCompoundDrawables returns four slots (left, top, right, bottom), and unset slots are
        // null. SRC_IN keeps each drawable's shape and alpha but replaces its color with the
        // resolved resource color.
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(textView.getContext(), color),
                        PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Clears all color filters from textView's compound drawables.
     * @param textView
     */
    public static void setTextViewDrawablesClearFilters(TextView textView){
        // Undoes setTextViewDrawableColor by removing whatever filter each present drawable
        // carries.
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.clearColorFilter();
            }
        }
    }

    public static void showKeyboard(Context context) {
        // The null view is fine because toggleKeyboard ignores the view when showing.
        toggleKeyboard(context, null, true);
    }

    public static void focusAndShowKeyboard(View view) {
        // Focus is requested first so that findFocus in showKeyboard finds a focused view; if
        // neither the view nor a descendant holds focus, no keyboard is shown.
        view.requestFocus();
        showKeyboard(view.getContext(), view);
    }

    public static void showKeyboard(Context context, View view) {
        // Unlike toggleKeyboard, this asks with SHOW_IMPLICIT to show the input method for the
        // view or its focused descendant, so a null context or no focused view means nothing
        // happens.
        if(context == null) return;

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = view.findFocus();
        if (imm != null && focusedView != null) {
            imm.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

}
