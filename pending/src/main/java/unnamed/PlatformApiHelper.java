/*
 * Gives the rest of the code static entry points to platform calls. Many take an Object host that
 * is cast to LocaleManager, OnBackInvokedDispatcher or AccessibilityWindowInfo, so a wrong host
 * fails with ClassCastException. The methods share no state; each is a single forward or a builder
 * chain. Back callbacks registered through createBackCallback or registerBackCallback must later
 * be passed, as the same instance, to unregisterBackCallback. Every registration here uses
 * priority 1000000. createAudioCapabilities holds the one piece of real logic: it folds the audio
 * profiles reported for the attributes into channel sets per encoding.
 */
package unnamed;

import android.app.Activity;
import android.app.LocaleManager;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.graphics.Insets;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.text.LineBreakConfig;
import android.location.Location;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioProfile;
import android.net.Uri;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.BoringLayout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.util.Rational;
import android.util.SparseArray;
import android.view.DisplayCutout;
import android.view.accessibility.AccessibilityWindowInfo;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.graphics.RectHelper_androidKt;
import androidx.compose.ui.window.PopupLayout;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioCapabilities;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Ints;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Thin wrappers around newer platform APIs.
public abstract class PlatformApiHelper {
    /**
     * host must be a LocaleManager; the system locale list is returned as the platform gives it.
     */
    public static LocaleList getSystemLocales2(Object host) {
        return ((LocaleManager) host).getSystemLocales();
    }

    /**
     * Sets the app locales through LocaleManager; getApplicationLocales2 and getAppLocales read
     * them back.
     */
    public static void setApplicationLocales2(Object host, LocaleList value) {
        ((LocaleManager) host).setApplicationLocales(value);
    }

    /**
     * Does nothing unless callback really is an OnBackInvokedCallback and the popup finds a
     * dispatcher, so an unsuitable object or a missing dispatcher is ignored without error.
     */
    public static final void registerBackCallbackIfCallback(PopupLayout parent, Object callback) {
        if (callback instanceof OnBackInvokedCallback) {
            final OnBackInvokedDispatcher dispatcher = parent.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                dispatcher.registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) callback);
            }
        }
    }

    /**
     * Mirrors the register helper: a null callback or a missing dispatcher skips the call. The
     * dispatcher is looked up again here rather than remembered from registration.
     */
    public static final void unregisterBackCallbackIfNonNull(PopupLayout parent, BackCallbackHandle callback) {
        if (callback != null) {
            final OnBackInvokedDispatcher dispatcher = parent.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                dispatcher.unregisterOnBackInvokedCallback(callback);
            }
        }
    }

    /**
     * This and the following Parcel readers pass the expected class comp along with the loader, so
     * the platform can check the type of what it reads. readParcelable and readSerializable cast
     * the result to the declared return type.
     */
    public static Object[] readArray(Parcel host, ClassLoader loader, Class comp) {
        return host.readArray(loader, comp);
    }

    public static ArrayList readArrayList(Parcel host, ClassLoader loader, Class comp) {
        return host.readArrayList(loader, comp);
    }

    public static HashMap readHashMap(Parcel host, ClassLoader loader, Class comp1, Class comp2) {
        return host.readHashMap(loader, comp1, comp2);
    }

    /**
     * readList and readMap fill outVal in place and return nothing.
     */
    public static void readList(Parcel host, List outVal, ClassLoader loader, Class comp) {
        host.readList(outVal, loader, comp);
    }

    public static void readMap(Parcel host, Map outVal, ClassLoader loader, Class comp1, Class comp2) {
        host.readMap(outVal, loader, comp1, comp2);
    }

    public static Parcelable readParcelable(Parcel host, ClassLoader loader, Class comp) {
        return (Parcelable) host.readParcelable(loader, comp);
    }

    public static Object[] readParcelableArray(Parcel host, ClassLoader loader, Class comp) {
        return host.readParcelableArray(loader, comp);
    }

    public static Parcelable.Creator readParcelableCreator(Parcel host, ClassLoader loader, Class comp) {
        return host.readParcelableCreator(loader, comp);
    }

    /**
     * Adds the read items to outVal and returns the platform's result.
     */
    public static List readParcelableList(Parcel host, List outVal, ClassLoader loader, Class comp) {
        return host.readParcelableList(outVal, loader, comp);
    }

    public static Serializable readSerializable(Parcel host, ClassLoader loader, Class comp) {
        return (Serializable) host.readSerializable(loader, comp);
    }

    public static SparseArray readSparseArray(Parcel host, ClassLoader loader, Class comp) {
        return host.readSparseArray(loader, comp);
    }

    /**
     * Wraps the fallback in a new ActivityBackCallback, registers it on host (cast to
     * OnBackInvokedDispatcher) and returns it. Keep the returned object, because
     * unregisterBackCallback needs that same instance to remove it.
     */
    public static ActivityBackCallback createBackCallback(Object host, androidx.appcompat.app.f fallbackOnBackPressedCallback) {
        final ActivityBackCallback callback = new ActivityBackCallback(fallbackOnBackPressedCallback, (byte) 0);
        ((OnBackInvokedDispatcher) host).registerOnBackInvokedCallback(1000000, callback);
        return callback;
    }

    /**
     * The three clear methods each remove one accuracy value from host.
     */
    public static void clearBearingAccuracy(Location host) {
        host.removeBearingAccuracy();
    }

    public static void clearSpeedAccuracy(Location host) {
        host.removeSpeedAccuracy();
    }

    public static void clearVerticalAccuracy(Location host) {
        host.removeVerticalAccuracy();
    }

    /**
     * Converts the Compose rect to a RectF and uses it for both the editor bounds and the
     * handwriting bounds. The result is then attached to the builder passed as startHandleVisible.
     */
    public static final void setEditorBounds2(CursorAnchorInfo.Builder startHandleVisible, androidx.compose.ui.geometry.Rect editorBounds) {
        final EditorBoundsInfo aosp = EditorBoundsInfoFactory.newBuilder().setEditorBounds(RectHelper_androidKt.toAndroidRectF(editorBounds)).setHandwritingBounds(RectHelper_androidKt.toAndroidRectF(editorBounds)).build();
        startHandleVisible.setEditorBoundsInfo(aosp);
    }

    public static void setExcludedFromSurfaces(ShortcutInfo.Builder host, int excludedFromSurfaces) {
        host.setExcludedFromSurfaces(excludedFromSurfaces);
    }

    /**
     * Builds a LineBreakConfig from the two style ints as given, without checking them, and sets
     * it on the StaticLayout builder.
     */
    public static final void setLineBreakConfig(StaticLayout.Builder startHandleVisible, int lineBreak, int wordBreak) {
        final LineBreakConfig aosp = new LineBreakConfig.Builder().setLineBreakStyle(lineBreak).setLineBreakWordStyle(wordBreak).build();
        startHandleVisible.setLineBreakConfig(aosp);
    }

    public static void setSelectedChildViewEnabled(PopupListView popupListView, boolean enabled) {
        popupListView.setSelectedChildViewEnabled(enabled);
    }

    /**
     * Unlike registerBackCallbackIfCallback, this casts both arguments directly, so a host that is
     * not a dispatcher or a non-callback object throws ClassCastException.
     */
    public static void registerBackCallback(Object host, Object callback) {
        ((OnBackInvokedDispatcher) host).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) callback);
    }

    /**
     * unregisterBackCallback and unregisterBackCallback2 do the same thing; cb must be the
     * instance that was registered.
     */
    public static void unregisterBackCallback(Object host, ActivityBackCallback cb) {
        ((OnBackInvokedDispatcher) host).unregisterOnBackInvokedCallback((OnBackInvokedCallback) cb);
    }

    public static void unregisterBackCallback2(Object host, ActivityBackCallback cb) {
        ((OnBackInvokedDispatcher) host).unregisterOnBackInvokedCallback((OnBackInvokedCallback) cb);
    }

    /**
     * Every argument is set on the builder in one chain, with no null checks, and the built params
     * are returned.
     */
    public static final PictureInPictureParams buildPictureInPictureParams(boolean autoEnterEnabled, Rational aspectRatio, List actions, android.graphics.Rect sourceRectHint, boolean seamlessResizeEnabled, RemoteAction closeAction, Rational expandedAspectRatio, CharSequence title, CharSequence subtitle) {
        PictureInPictureParams pictureInPictureParams = new PictureInPictureParams.Builder().setAspectRatio(aspectRatio).setActions(actions).setSourceRectHint(sourceRectHint).setAutoEnterEnabled(autoEnterEnabled).setSeamlessResizeEnabled(seamlessResizeEnabled).setExpandedAspectRatio(expandedAspectRatio).setCloseAction(closeAction).setTitle(title).setSubtitle(subtitle).build();
        return pictureInPictureParams;
    }

    /**
     * Safe and waterfall insets are always set, while each bounding rect and the cutout path are
     * set only when non-null. Example: passing only a top rect leaves left, right, bottom and the
     * path at the builder's defaults.
     */
    public static DisplayCutout buildDisplayCutout(Insets safeInsets, android.graphics.Rect boundingRectLeft, android.graphics.Rect boundingRectTop, android.graphics.Rect boundingRectRight, android.graphics.Rect boundingRectBottom, Insets waterfallInsets, Path cutoutPath) {
        final DisplayCutout.Builder builder = new DisplayCutout.Builder().setSafeInsets(safeInsets).setWaterfallInsets(waterfallInsets);
        if (boundingRectLeft != null) {
            builder.setBoundingRectLeft(boundingRectLeft);
        }
        if (boundingRectTop != null) {
            builder.setBoundingRectTop(boundingRectTop);
        }
        if (boundingRectRight != null) {
            builder.setBoundingRectRight(boundingRectRight);
        }
        if (boundingRectBottom != null) {
            builder.setBoundingRectBottom(boundingRectBottom);
        }
        if (cutoutPath != null) {
            builder.setCutoutPath(cutoutPath);
        }
        return builder.build();
    }

    /**
     * The result can be null when the toolbar finds no dispatcher.
     */
    public static OnBackInvokedDispatcher findBackDispatcher(Toolbar host) {
        return host.findOnBackInvokedDispatcher();
    }

    /**
     * The map starts with encoding 2 mapped to channel mask 12, so that entry exists even if no
     * profile reports it. Profiles with encapsulation type 1 are skipped. The others count only
     * when their format is linear PCM or a key of AudioCapabilities.h.
     */
    public static AudioCapabilities createAudioCapabilities(AudioManager audioManager, AudioAttributes audioAttributes, ImmutableList immutableList, List multichannelConfigForSpdxSupportValue) {
        final List<AudioProfile> audioProfiles = audioManager.getDirectProfilesForAttributes(audioAttributes.getPlatformAudioAttributes());
        HashMap<Integer, Set<Integer>> encodingToChannelMasks = new HashMap<>();
        encodingToChannelMasks.put(2, new HashSet<>(Ints.asList(12)));
        final int size = audioProfiles.size();
        for (int i = 0; i < size; i++) {
            AudioProfile audioProfile = audioProfiles.get(i);
            final int encapsulationType = audioProfile.getEncapsulationType();
            if (encapsulationType == 1) {
                continue;
            }
            int audioProfileEncoding = audioProfile.getFormat();
            if (Util.isEncodingLinearPcm(audioProfileEncoding) || AudioCapabilities.h.containsKey(audioProfileEncoding)) {
                // Masks for one encoding merge into one set, so duplicates collapse. Example:
                // profiles (2, [12, 252]) and (2, [12]) leave encoding 2 with {12, 252}, and a
                // profile with a new encoding adds its own entry.
                if (encodingToChannelMasks.containsKey(audioProfileEncoding)) {
                    ((Set) Preconditions.checkNotNull((Set) encodingToChannelMasks.get(audioProfileEncoding))).addAll(Ints.asList(audioProfile.getChannelMasks()));
                } else {
                    encodingToChannelMasks.put(audioProfileEncoding, new HashSet<>(Ints.asList(audioProfile.getChannelMasks())));
                }
            }
        }
        // One AudioChannelSet is made per encoding, with masks before encoding in the constructor.
        // Order follows HashMap iteration, not profile order.
        ImmutableList.Builder<AudioChannelSet> supportedAudioChannelSets = ImmutableList.builder();
        for (Map.Entry<Integer, Set<Integer>> entry : encodingToChannelMasks.entrySet()) {
            supportedAudioChannelSets.add(new AudioChannelSet(entry.getValue(), entry.getKey()));
        }
        ImmutableList<AudioChannelSet> immutableList2 = supportedAudioChannelSets.build();
        // The two trailing arguments pass through unchanged into the AudioCapabilities.
        return new AudioCapabilities(immutableList2, immutableList, multichannelConfigForSpdxSupportValue);
    }

    public static AudioDeviceInfo findAudioDevice(AudioManager audioManager, AudioAttributes audioAttributes) {
        // checkNotNull throws NullPointerException for a null audioManager. Only the first device
        // returned for the attributes is used, and an empty list gives null.
        List<AudioDeviceInfo> preferredDevices = Preconditions.checkNotNull(audioManager).getAudioDevicesForAttributes(audioAttributes.getPlatformAudioAttributes());
        return preferredDevices.isEmpty() ? null : preferredDevices.get(0);
    }

    public static int getDisplayId(AccessibilityWindowInfo accessibilityWindowInfo) {
        return accessibilityWindowInfo.getDisplayId();
    }

    public static OnBackInvokedDispatcher getBackDispatcher(Activity platformApi) {
        return platformApi.getOnBackInvokedDispatcher();
    }

    public static PackageInfo getPackageInfo(PackageManager platformApi, Context platformApi2) throws PackageManager.NameNotFoundException {
        // Looks up the app's own package, named by the context, with flags 0. A missing package
        // reaches the caller as NameNotFoundException.
        return platformApi.getPackageInfo(platformApi2.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
    }

    public static Object getParcelableUri(Bundle platformApi, String clazz) {
        // clazz is the key passed to Bundle.getParcelable, with Uri as the expected class.
        return platformApi.getParcelable(clazz, Uri.class);
    }

    /**
     * In these Bundle and Intent getters, clazz is the key and clazz2 the class the stored value
     * must match.
     */
    public static Object getParcelable(Bundle platformApi, String clazz, Class clazz2) {
        return platformApi.getParcelable(clazz, clazz2);
    }

    public static Object[] getParcelableArray(Bundle platformApi, String clazz, Class clazz2) {
        return platformApi.getParcelableArray(clazz, clazz2);
    }

    public static Object[] getParcelableArrayExtra(Intent platformApi, String clazz, Class clazz2) {
        return platformApi.getParcelableArrayExtra(clazz, clazz2);
    }

    public static ArrayList getParcelableArrayList(Bundle platformApi, String clazz, Class clazz2) {
        return platformApi.getParcelableArrayList(clazz, clazz2);
    }

    public static ArrayList getParcelableArrayListExtra(Intent platformApi, String clazz, Class clazz2) {
        return platformApi.getParcelableArrayListExtra(clazz, clazz2);
    }

    public static Object getParcelableExtra(Intent platformApi, String clazz, Class clazz2) {
        return platformApi.getParcelableExtra(clazz, clazz2);
    }

    public static void getRegionInScreen(AccessibilityWindowInfo accessibilityWindowInfo, Region region) {
        accessibilityWindowInfo.getRegionInScreen(region);
    }

    public static AccessibilityNodeInfoCompat getRootNode(int index, Object platformApi) {
        // Casts platformApi to AccessibilityWindowInfo, reads its root at index and hands it to
        // AccessibilityNodeInfoCompat.e.
        return AccessibilityNodeInfoCompat.e(((AccessibilityWindowInfo) platformApi).getRoot(index));
    }

    public static Serializable getSerializable(Bundle platformApi, String clazz, Class clazz2) {
        return platformApi.getSerializable(clazz, clazz2);
    }

    public static Serializable getSerializableExtra(Intent platformApi, String clazz, Class clazz2) {
        return platformApi.getSerializableExtra(clazz, clazz2);
    }

    public static SparseArray getSparseParcelableArray(Bundle platformApi, String clazz, Class clazz2) {
        return platformApi.getSparseParcelableArray(clazz, clazz2);
    }

    public static final BoringLayout.Metrics getBoringMetrics(final CharSequence charSequence, final TextPaint paint, final TextDirectionHeuristic textDir) {
        // Passes true for fallback line spacing and null metrics, so new Metrics are created when
        // the text is boring; otherwise the result is null.
        return BoringLayout.isBoring(charSequence, paint, textDir, true, (BoringLayout.Metrics) null);
    }

    public static final boolean isFallbackSpacingEnabled(BoringLayout boringLayout) {
        return boringLayout.isFallbackLineSpacingEnabled();
    }

    public static final boolean isFallbackSpacingEnabledStatic(StaticLayout staticLayout) {
        return staticLayout.isFallbackLineSpacingEnabled();
    }

    public static boolean isSelectedChildViewEnabled(PopupListView popupListView) {
        return popupListView.isSelectedChildViewEnabled();
    }

    /**
     * Same call as getAppLocales: both return the application locales from the LocaleManager host.
     */
    public static LocaleList getApplicationLocales2(Object host) {
        return ((LocaleManager) host).getApplicationLocales();
    }

    public static LocaleList getAppLocales(Object host) {
        return ((LocaleManager) host).getApplicationLocales();
    }
}
