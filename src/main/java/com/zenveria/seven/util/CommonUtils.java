/*
 * Static helpers for the rest of the app: stream copying with size limits and percentage progress,
 * zip and asset extraction to storage, grid column sizing from screen metrics, resource lookup by
 * name, locale and currency-country resolution, hashing and small list and array utilities. Stream
 * work funnels down one chain: extractToFile calls streamCopy, which calls copyStreamWithMark,
 * which calls copyStreamWithProgress, the only loop that moves bytes. unzipStream calls
 * extractToFile once per entry and relies on it leaving the zip stream open between entries.
 * sendPerigeeAnalyticEvents reads queued and sent event lists from AppPreferences, issues API
 * commands and writes the queue back.
 */
package com.zenveria.seven.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator;
import com.zenveria.seven.service.api.components.open.endpoints.RequestSendPerigeeAnalyticsEvent;

import java.util.Objects;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Every member is static, including the two nested listener interfaces, so the class holds no
 * state.
 */
public class CommonUtils {

    /**
     * Log tag passed to Log.e and ErrorHandler.logError by the methods below.
     */
    public static final String TAG = "CommonUtils";

    /**
     * Given an input stream and a file, extracts the stream contents to the file.
     * <p>
     * Note, the input stream is NOT closed upon completion (this is left to the calling function).
     *
     * @param inputStream The input stream.
     * @param file        The file.
     * @return True unless the stream contents cannot be extracted to the file.
     */
    public static boolean extractToFile(InputStream inputStream, File file) {

        FileOutputStream outputStream = null;

        try {
            // The delete result is not checked; opening the FileOutputStream below creates the
            // file again either way.
            if (file.exists()) {
                file.delete();
            }
            outputStream = new FileOutputStream(file);
            // A limit of Integer.MAX_VALUE means copy until the stream ends, using a 10 KB buffer
            // and no progress reporting.
            CommonUtils.streamCopy(inputStream, outputStream, Integer.MAX_VALUE, null);

        } catch (IOException ex) {
            Log.e(TAG, "Error extracting", ex);
            return false;
        } finally {
            // Only the output is closed; the input stays open, which unzipStream needs in order to
            // read the next entry.
            closeQuietly(outputStream);
        }

        // Reached only when no IOException occurred; any copy failure has already returned false
        // after logging.
        return true;
    }

    /**
     * Delegates with the length and listener arguments swapped into copyStreamWithProgress's
     * order.
     */
    public static void copyStreamToBuffer(InputStream input, ByteArrayOutputStream output, CommonUtils.ProgressListener listener, int length)
            throws IOException {
        copyStreamWithProgress(input, output, length, listener);
    }

    public static void copyStreamWithProgress(InputStream input, OutputStream output, int length, ProgressListener listener) throws IOException {
        // The buffer is 10 KB unless the limit is smaller; a 4000-byte limit gives a 4000-byte
        // buffer, a limit of 0 gives an empty buffer and no reads, and a negative limit makes the
        // array allocation throw.
        int bufferSize = Math.min(10 * 1024, length);
        byte[] buffer = new byte[bufferSize];
        int totalLength = 0;
        int sizeOfBuffer = 0;
        // Stops when the running total reaches the limit, or when read returns 0 or -1 at end of
        // stream.
        while (totalLength < length && (sizeOfBuffer = input.read(buffer, 0, bufferSize)) > 0) {
            output.write(buffer, 0, sizeOfBuffer);
            totalLength += sizeOfBuffer;
            if (listener != null) {
                // Percentage of the limit, truncated: 5120 of 20480 bytes reports 25, while with a
                // limit of Integer.MAX_VALUE a 10240-byte chunk reports 0.
                listener.onAssetDownloadProgress((int) ((float) totalLength / length * 100f));
            }
        }
    }

    public static int calculateNoOfColumnsGeneral(Context context, int
            desiredWidth) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Screen width minus the padding on both sides, converted from px to dp by dividing by
        // density: 1080 px with 48 px padding at density 3 gives (1080 - 96) / 3 = 328 dp.
        float dpWidth = (displayMetrics.widthPixels -
                2 * context.getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal)) / displayMetrics.density;

        // Truncated column count; 328 dp with a desired width of 100 gives 3, and a desired width
        // of 0 gives float infinity, which casts to Integer.MAX_VALUE.
        int dpNumberOfColumns = (int) (dpWidth / desiredWidth);

        // The result is clamped to the range 1 to 8, so a screen narrower than one item still gets
        // one column.
        if (dpNumberOfColumns < 8)
            return Math.max(dpNumberOfColumns, 1);
        else
            return 8;
    }

    public static float calculateSizeForNumOfColumns(Context context, int numOfColumns) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Uses the side_padding_full dimension, not the one used by calculateNoOfColumnsGeneral;
        // the name says dp but this value is still in pixels until divided by density below.
        int dpWidth = displayMetrics.widthPixels -
                2 * context.getResources().getDimensionPixelSize(R.dimen.side_padding_full);
        // Width of one column in dp: (1080 - 96) px at density 3 over 4 columns gives 82 dp; zero
        // columns yields float infinity.
        return (float) dpWidth / displayMetrics.density / (float) numOfColumns;
    }

    public static String capitalizeFirstLetter(String string) {
        // Null and empty input both return an empty string rather than null; uppercasing follows
        // the default locale.
        if (string != null && !string.isEmpty())
            return string.substring(0, 1).toUpperCase() + string.substring(1);
        else
            return "";
    }

    public static void closeQuietly(InputStream input) {
        try {
            if (input != null) {
                input.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    public static void closeQuietly(OutputStream output) {
        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    public static int compareBool(boolean a, boolean b) {
        // Orders false before true, so (true, false) returns 1.
        return (a == b) ? 0 : (a ? 1 : -1);
    }

    public static int compareInt(int a, int b) {
        // Compares rather than subtracts, so values near the int limits cannot overflow into the
        // wrong sign.
        return (a < b) ? -1 : ((a > b) ? 1 : 0);
    }

    public static boolean containsIgnoreCase(String contains, String to) {
        // True when the second argument occurs inside the first, ignoring case; either argument
        // being null gives false.
        return contains != null && to != null && contains.toLowerCase().contains(to.toLowerCase());
    }

    /**
     * Recursively copies an assets file or directory to the given path on the device storage.
     */
    public static void copyAssetsDirToSDCard(Context context, String assetsDirName, String sdCardPath, OnFileCopiedListener listener) {
        android.util.Log.d(TAG, "copyAssetsDirToSDCard() called with: " + "context = [" + context + "], "
                + "assetsDirName = [" + assetsDirName + "], " + "sdCardPath = [" + sdCardPath + "]");
        try {
            // An empty listing is taken to mean the path is a file, so an empty asset directory
            // also takes the file branch.
            String[] list = context.getAssets().list(assetsDirName);
            if (list.length == 0) {//这是个文件
                InputStream is = context.getAssets().open(assetsDirName);
                int len = -1;
                byte[] buf = new byte[1024];
                // The target file takes only the last path segment of the asset name and is placed
                // directly in sdCardPath.
                File f = new File(sdCardPath + File.separator + assetsDirName.substring(assetsDirName.lastIndexOf('/') + 1));
                // Existing files are left untouched and the listener is not called for them, so
                // the listener count equals the files newly written.
                if (!f.exists()) {
                    f.createNewFile();
                    FileOutputStream fos = new FileOutputStream(f);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    is.close();
                    fos.close();
                    if (listener != null) {
                        listener.onFileCopied();
                    }
                }
            } else {//这是个目录
                // A directory recreates its own last segment under the target: copying
                // "fonts/extra" into /data/x writes into /data/x/extra.
                String subDirName = assetsDirName.contains("/") ? assetsDirName.substring(assetsDirName.lastIndexOf('/') + 1) : assetsDirName;
                sdCardPath = sdCardPath + File.separator + subDirName;
                File file = new File(sdCardPath);
                if (!file.exists()) file.mkdirs();
                for (String name : list) {
                    // Children are addressed by appending their names to the parent asset path,
                    // then copied recursively into the new subdirectory.
                    String tmp = assetsDirName + File.separator + name;
                    copyAssetsDirToSDCard(context, tmp, sdCardPath, listener);
                }
            }
        }

        catch (Exception e) {
            // Any failure only prints the stack trace; files already copied stay in place and the
            // remaining entries of that branch are skipped.
            e.printStackTrace();
        }
    }

    /**
     * Given an Asset dir path, return the total number of leaf files.
     */
    public static int countAssetFiles(Context context, String assetDirPath) {
        try {
            // Follows the same rule as copyAssetsDirToSDCard: a non-empty listing is a directory
            // whose children are counted recursively.
            String[] paths = context.getAssets().list(assetDirPath);
            if (paths.length > 0) {
                int count = 0;
                for (String path : paths) {
                    // A directory holding files a and b plus a subdirectory with 3 files sums to
                    // 5.
                    count += countAssetFiles(context, assetDirPath + "/" + path);
                }
                return count;
            }
        } catch (IOException e) {
        }

        // An empty listing or a listing error counts as one leaf file, matching how
        // copyAssetsDirToSDCard treats such a path.
        return 1;
    }

    public static InputStream copyStreamWithMark(InputStream input, OutputStream output,
                                                 int skip, int limit, boolean reset,
                                                 ProgressListener listener) throws IOException {
        // Resetting needs mark support; otherwise up to limit bytes are read into memory and
        // replaced by a ByteArrayInputStream, so callers must use the returned stream rather than
        // the one they passed in.
        if (reset) {
            if (!input.markSupported())
                input = new ByteArrayInputStream(readStreamToBytes(input, false, listener, limit));
            // The read limit equals the copy limit, so the mark stays valid for everything copied
            // below.
            input.mark(limit);
        }
        if (skip > 0) {
            // Skipping happens after marking, so a reset rewinds to before the skipped bytes; the
            // count actually skipped is not checked.
            input.skip(skip);
        }
        copyStreamWithProgress(input, output, limit, listener);
        if (reset) {
            // Rewinds to the mark so the caller can read the same bytes again from the returned
            // stream.
            input.reset();
        }
        return input;
    }

    public static InputStream streamCopy(InputStream input, OutputStream output, long limit,
                                         ProgressListener listener)
            throws IOException {
        // The long limit is narrowed to int, so a limit of 4294967296 becomes 0 and nothing is
        // copied; no skip and no reset are applied.
        return copyStreamWithMark(input, output, 0, (int) limit, false, listener);
    }

    public static byte[] readStreamToBytes(InputStream input, boolean closeInput, ProgressListener listener, int maxSize) throws IOException {
        ByteArrayOutputStream output = null;

        try {
            output = new ByteArrayOutputStream();
            // Reads at most maxSize bytes into memory, reporting progress as a percentage of
            // maxSize.
            copyStreamToBuffer(input, output, listener, maxSize);
            return output.toByteArray();
        } finally {
            // The input is closed only on request, and also when the copy throws.
            if (closeInput) {
                closeQuietly(input);
            }
            closeQuietly(output);
        }
    }

    public static String capitalizeWord(String word) {
        // An empty word returns as is; the rest is lowercased, so "hELLO" becomes "Hello", and
        // null input throws.
        if (word.isEmpty()) {
            return word;
        }
        return word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase();
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static String getCountryForCurrencyCode(Context context, String currencyCode) {
        if (currencyCode == null) {
            return null;
        }

        // Collects each distinct country whose locale uses this currency; locales without a valid
        // country make Currency.getInstance throw or return null and are skipped by the catch.
        List<String> possibleCountries = new ArrayList<>();
        for (Locale locale : NumberFormat.getAvailableLocales()) {
            String currency;
            try {
                currency = Currency.getInstance(locale).getCurrencyCode();
            } catch (Exception e) {
                continue;
            }
            if (currencyCode.equals(currency)) {
                if (!possibleCountries.contains(locale.getCountry())) {
                    possibleCountries.add(locale.getCountry());
                }
            }
        }

        // There is only 1 country for this currency, no need to check the rest
        if (possibleCountries.size() == 1) {
            return possibleCountries.get(0);
        }

        // Several or no candidates: the SIM country, uppercased to match locale country codes,
        // wins if it is a candidate, so for EUR with SIM "de" this returns "DE".
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String countryCodeValue = tm.getSimCountryIso();
            if (countryCodeValue != null) {
                countryCodeValue = countryCodeValue.toUpperCase(Locale.ROOT);
            }
            if (possibleCountries.contains(countryCodeValue)) {
                return countryCodeValue;
            }
        }

        // Next fallback is the country of the app's current locale.
        String currentCountry = getCurrentLocale().getCountry();
        if (possibleCountries.contains(currentCountry)) {
            return currentCountry;
        }

        // Null when no rule picks a country, including when no locale uses the currency at all.
        return null;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getCurrentLocale() {
        // From API 24 the first entry of the locale list is used; earlier versions read the single
        // locale field. Both read the application context's configuration, not a caller's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return SevenApplication.getAppContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            return SevenApplication.getAppContext().getResources().getConfiguration().locale;
        }
    }

    /**
     * Returns the "android identifier" of the device.
     *
     * @param context The context.
     * @return The "android identifier", or a randomly generated UUID if it cannot be read.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceIdentifier(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            ErrorHandler.logError(ex, "RequestBuilder", true);
            // Each failure produces a new random value, so the fallback does not persist across
            // calls.
            return UUID.randomUUID().toString();
        }
    }

    public static int getDpFromPx(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Multiplies by density and adds 0.5 to round, which scales dp-sized values up to pixels:
        // 10 at density 2.75 gives 28.
        return (int) (px * scale + 0.5f);
    }

    public static Drawable getDrawableFromAttrRes(int attr, Context context) {
        // Resolves the attribute against the context's theme; getDrawable returns null when the
        // attribute is not set.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attr});
        try {
            return typedArray.getDrawable(0);
        } finally {
            // Recycled in finally so the typed array is released even if reading the drawable
            // throws.
            typedArray.recycle();
        }
    }

    public static Drawable getDrawableFromResourceIdentifier(Context context,
                                                             String identifier) {
        if (identifier != null && context != null) {
            try {
                // An unknown name resolves to identifier 0, which makes getDrawable throw; that is
                // caught below and returns null.
                return ResourcesCompat.getDrawable(context.getResources(),
                        context.getResources().getIdentifier(identifier, "drawable", context.getPackageName()), null);
            } catch (Exception e) {
                ErrorHandler.logError(e, TAG, true);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Nullable-safe hashCode.
     *
     * @param objects Objects that need to have their hashCode generated.
     * @return The generated hashCode.
     */
    public static int getHashCode(Object... objects) {
        if (objects == null) {
            return 0;
        }

        int hashCode = 1;
        for (Object element : objects) {
            // Same 31-based formula as Arrays.hashCode: ("a", null) gives 31 * (31 + 97) + 0 =
            // 3968; an empty array gives 1 and a null array 0.
            hashCode = 31 * hashCode + (element == null ? 0 : element.hashCode());
        }
        return hashCode;
    }

    public static long getInstalledAtTimestamp(Context context) {
        long timestamp = 0;
        try {
            // Milliseconds since the epoch of the first install; any lookup failure leaves 0.
            timestamp = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception ex) {
            // do nothing, will return 0 by default
        }
        return timestamp;
    }

    public static Resources getLocalizedResources(Context context, Locale desiredLocale) {
        Configuration conf = context.getResources().getConfiguration();
        // Copies the configuration so setting the locale does not alter the one held by the
        // existing context's resources.
        conf = new Configuration(conf);
        conf.setLocale(desiredLocale);
        Context localizedContext = context.createConfigurationContext(conf);
        return localizedContext.getResources();
    }

    public static int getNumColumnsForMainFragments(Context context) {

        // Usable width in pixels after removing the side padding on both sides.
        int width = context.getResources().getDisplayMetrics().widthPixels -
                (2 * context.getResources().getDimensionPixelSize(R.dimen.main_views_side_padding));

        float spacingFactor;
        // Tablets lose an extra spacing margin and use a wider factor, so each item needs more
        // room than on phones.
        if (isTablet(context)) {
            spacingFactor = 1.5f;
            width = width - context.getResources().getDimensionPixelSize(R.dimen.spacing_l);
        } else {
            spacingFactor = 1.4f;
        }
        int minItemSize = (int) (spacingFactor * (float) context.getResources().getDimensionPixelSize(R.dimen.grid_item_min_width));

        // Phone example: 1080 px minus 2 × 32 px gives 1016; a 300 px minimum width times 1.4
        // gives 420, so 2 columns. There is no lower bound, so this can be 0.
        int dpNumberOfColumns = width / minItemSize;

        return Math.min(dpNumberOfColumns, 8);
    }

    // returns pixel value for a given density pixel value
    public static int getPxFromDp(@NonNull Context context, float dp) {
        // The float result is truncated rather than rounded: 10 dp at density 2.75 gives 27.
        return (int)
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getResourceIdentifier(Context context,
                                            String identifier) {
        if (identifier != null && context != null) {
            try {
                // An unknown name yields 0 here, while -1 means null arguments or an exception, so
                // callers may need to check both.
                return context.getResources().getIdentifier(identifier, "drawable", context.getPackageName());
            } catch (Exception e) {
                ErrorHandler.logError(e, TAG, true);
                return -1;
            }
        } else {
            return -1;
        }
    }

    public static String[] getStringArrayFromResourceIdentifier(Context context,
                                                                String name) {
        if (name == null || context == null) {
            return null;
        }

        // Failure returns this one-element array holding an empty string; null arguments return
        // null instead.
        String[] list = new String[]{""};
        try {
            list = context.getResources().getStringArray(
                    context.getResources().getIdentifier(name, "array", context.getPackageName()));
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
            return list;
        }
        return list;
    }

    public static String getStringFromResourceIdentifier(Context context,
                                                         String name) {
        if (name == null || context == null) {
            return null;
        }

        // Failure returns an empty string; null arguments return null instead.
        String str = "";
        try {
            str = context.getString(
                    context.getResources().getIdentifier(name, "string", context.getPackageName()));
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
            return str;
        }
        return str;
    }

    public static Locale getTranslatableLocale() {
        Locale deviceLocale = Locale.getDefault();
        String countryCode = deviceLocale.getCountry();

        // Only the device's country is checked, so a locale such as English with country FR is
        // returned unchanged.
        if (countryCode.equals("CN") || countryCode.equals("FR") || countryCode.equals("DE") ||
                countryCode.equals("ES") || countryCode.equals("PT") || countryCode.equals("RU")
                || countryCode.equals("IT")) {

            return deviceLocale;
        } else {
            // Any other country, including none, falls back to English.
            return Locale.ENGLISH;
        }
    }

    public static <T> List<T> intersection(List<T> list1, List<T> list2) {

        // Both lists become sets, so duplicates are dropped and the result order follows the hash
        // set, not either input.
        Set<T> firstSet = new HashSet<>(list1);
        Set<T> secondSet = new HashSet<>(list2);

        for (Iterator<T> iterator = firstSet.iterator(); iterator.hasNext(); ) {
            if (!secondSet.contains(iterator.next())) {
                iterator.remove();
            }
        }

        return new ArrayList<T>(firstSet);
    }

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only a fully mounted state counts; a read-only mount returns false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public static boolean isPhone(Context context) {
        return context.getResources().getBoolean(R.bool.phone);
    }

    public static boolean isTablet(Context context) {
        // True if either tablet flag is set by the resource qualifiers for this configuration.
        return context.getResources().getBoolean(R.bool.tablet) ||
                context.getResources().getBoolean(R.bool.tablet_large);
    }

    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The string is encoded with the platform default charset before hashing.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest)
                hexString.append(Integer.toHexString(0xFF & aMessageDigest | 0x100).substring(1, 3));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
        }
        // Reached only if MD5 is unavailable, giving an empty string.
        return "";
    }

    public static boolean objectsEqual(Object a, Object b) {
        // Objects of different runtime classes are unequal even if equals would say otherwise,
        // such as a subclass instance compared with a base-class instance.
        if (a != null && b != null && a.getClass() != b.getClass()) {
            return false;
        }
        // Two nulls are equal; one null is not.
        return Objects.equals(a, b);
    }

    /**
     * Randomly pick N number of elements from a list of objects.
     *
     * @param list        The list to pick from; will not be modified.
     * @param n           The number of objects to pick.
     * @param allowRandom Whether list elements can be repeated.
     * @return The N number of objects.
     */
    public static <T> List<T> pickNRandom(List<T> list, int n, boolean allowRandom) {
        if (list == null || list.isEmpty()) {
            // Null or empty input is returned as the same instance, not a copy.
            return list;
        }

        List<T> copy = new LinkedList<T>(list);

        // Shuffling a copy leaves the caller's list unchanged.
        Collections.shuffle(copy);

        if (allowRandom) {
            // Doubles the shuffled copy until it holds at least n items: 3 items with n = 7 grow
            // to 6 then 12, and the first 7 are kept, so repeats follow the shuffled order.
            while (n > (copy.size())) {
                copy.addAll(copy);
            }
        } else if (n > list.size()) {
            // Without repeats, asking for more than the list holds returns the whole shuffled
            // copy.
            return copy;
        }

        // A view over the copy; a negative n makes subList throw.
        return copy.subList(0, n);
    }

    /**
     * Returns a random number from (MIN --> MAX).
     */
    public static int randomInRange(int min, int max) {
        // Both ends are inclusive: min 3 and max 5 gives 3 plus a value from 0 to 2.
        return min + (int) (Math.random() * ((max - min) + 1));
    }

    public static void sendPerigeeAnalyticEvents(ApiCoordinator apiCoordinator, AppPreferences appPreferences, List<RequestSendPerigeeAnalyticsEvent.UsageEventType> eventTypes) {

        // The pending list from preferences is appended to in place below, so it must be non-null
        // and mutable; the sent list may be null.
        List<RequestSendPerigeeAnalyticsEvent.UsageEventType> sentEvents = appPreferences.getSentPerigeeAnalyticsEvents();
        List<RequestSendPerigeeAnalyticsEvent.UsageEventType> eventsToSend = appPreferences.getPerigeeAnalyticsEventsToSend();
        String installer = appPreferences.getInstallerIdentifier();

        for (RequestSendPerigeeAnalyticsEvent.UsageEventType eventType : eventTypes) {

            String backendPresentableEventType = RequestSendPerigeeAnalyticsEvent.getBackendPresentableEventType(eventType);

            // Send only event that hadn't been send before
            if ((sentEvents != null && sentEvents.contains(eventType))) {
                continue;
            }

            // The event is queued even when no installer is known, so it is kept for a later
            // attempt.
            eventsToSend.add(eventType);
            if (installer != null) {
                // The API command carries the installer and the backend name of the event computed
                // above.
                apiCoordinator.initCommand(OpenCoordinator.Command.SEND_PERIGEE_ANALYTICS_EVENT, installer, backendPresentableEventType);
            }
        }

        // Only the pending queue is saved here; the sent list is not updated by this method.
        appPreferences.setPerigeeAnalyticsEventsToSend(eventsToSend);
    }

    public static String toCamelCase(String inputString) {
        // Splitting on single spaces turns double spaces into empty words, which capitalizeWord
        // passes through unchanged.
        String[] words = inputString.split(" ");
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < words.length; i++) {
            if (i == 0) {
                // The first word keeps its case and later words are capitalized: "hello big WORLD"
                // becomes "helloBigWorld".
                result.append(words[i]);
            } else {
                result.append(capitalizeWord(words[i]));
            }
        }
        return result.toString();
    }

    public static void unzipStream(final InputStream inputStream, File destination)
            throws IOException {
        ZipInputStream zipInputStream = null;
        try {
            InputStream is = new BufferedInputStream(inputStream);
            zipInputStream = new ZipInputStream(is);
            // Canonical paths resolve ".." segments and links, so each entry's target is compared
            // after resolution.
            String destinationPath = destination.getCanonicalPath();
            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                final File target = new File(destination, zipEntry.getName());
                // Reject entries that would be written outside the destination directory
                String targetPath = target.getCanonicalPath();
                // A target equal to the destination or inside it with a separator boundary passes,
                // so a sibling such as "/out2" does not match "/out".
                if (!targetPath.equals(destinationPath)
                        && !targetPath.startsWith(destinationPath + File.separator)) {
                    throw new IOException("Zip entry is outside of the target directory");
                }
                if (zipEntry.isDirectory()) {
                    // Directory entries only create folders; nothing is written for them.
                    target.mkdirs();
                } else {
                    // extractToFile leaves the zip stream open, which the loop needs to read the
                    // next entry. Parent directories are created here when the archive has no
                    // separate directory entries for them.
                    File parent = target.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    // A failed extraction aborts the whole archive, leaving entries already
                    // written in place.
                    if (!extractToFile(zipInputStream, target)) {
                        throw new IOException("Error extracting " + zipEntry.getName());
                    }
                }
            }
        } finally {
            // Closing the zip stream also closes the caller's input stream through the wrapping
            // streams.
            closeQuietly(zipInputStream);
        }
    }

    /**
     * The numbers 0 to size - 1 in order.
     */
    public static int[] createIntArray(int size) {
        // A size of 0 gives an empty array; a negative size throws.
        int[] array = new int[size];
        for (int i = 0; i < size; i++) {
            array[i] = i;
        }
        return array;
    }

    public static int[] newIntArray(int size, int value) {
        int[] array = new int[size];
        // Every slot gets the same value, so newIntArray(3, 7) gives {7, 7, 7}.
        java.util.Arrays.fill(array, value);
        return array;
    }

    /**
     * Receives whole percentages of the requested limit from copyStreamWithProgress after each
     * chunk written.
     */
    public interface ProgressListener {
        void onAssetDownloadProgress(int progress);
    }

    /**
     * Called once for each asset file copyAssetsDirToSDCard newly writes.
     */
    public interface OnFileCopiedListener {
        void onFileCopied();
    }
}
