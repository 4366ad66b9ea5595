/*
 * One listener object serving four callback interfaces, each reading its captured objects from
 * four generic slots. create builds media3 track-info entries for one track group, flagging
 * formats that fit within the smallest size that fills the viewport; onFailure forwards to a
 * credential provider helper; onItemSelected handles a photo choice for a custom workout view when
 * kind is 2 and otherwise forwards to a friends fragment's report dialog; onMenuItemClick forwards
 * to the social fragment's options handler. Only onItemSelected checks kind, so each instance must
 * be invoked only through the interface matching the objects it holds.
 */
package unnamed;

import android.graphics.Point;
import android.os.CancellationSignal;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector$TrackInfo$Factory;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog;
import com.zenveria.seven.legacy.ui.fragment.base.BaseSocialRecyclerFragment;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.util.PictureAssetsManager;

import java.util.List;
import java.util.concurrent.Executor;

public final class MenuSelectionListener implements PopupMenu.OnMenuItemClickListener, OnFailureListener, RecyclerSimpleDialog.OnItemSelectedListener, DefaultTrackSelector$TrackInfo$Factory {
    public final byte kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * Kind 0 form for the popup menu: two menu items, the fragment and the comment, stored in slot
     * order.
     */
    public MenuSelectionListener(MenuItem menuItem, BaseSocialRecyclerFragment baseSocialRecyclerFragment, ROComment rOComment, MenuItem menuItem2) {
        this.kind = 0;
        this.primary = menuItem;
        this.secondary = baseSocialRecyclerFragment;
        this.tertiary = rOComment;
        this.quaternary = menuItem2;
    }

    /**
     * The second argument fills quaternary, not secondary, so callers pass slots in primary,
     * quaternary, secondary, tertiary order.
     */
    public MenuSelectionListener(Object obj, Object obj2, Object obj3, Object obj4, byte b) {
        this.kind = b;
        this.primary = obj;
        this.quaternary = obj2;
        this.secondary = obj3;
        this.tertiary = obj4;
    }

    /**
     * For renderer index i, reads the parameters, a string, an int array indexed by i and an
     * optional viewport Point from the slots, then returns one entry per format in the group, in
     * group order.
     */
    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector$TrackInfo$Factory
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) this.primary;
        String str = (String) this.quaternary;
        int[] iArr2 = (int[]) this.secondary;
        Point point2 = (Point) this.tertiary;
        Ordering ordering = DefaultTrackSelector.k;
        int i2 = iArr2[i];
        // A non-null Point overrides the viewport width and height taken from the parameters.
        int viewportWidth = point2 != null ? point2.x : parameters.viewportWidth;
        int viewportHeight = point2 != null ? point2.y : parameters.viewportHeight;
        boolean z = parameters.viewportOrientationMayChange;
        // Smallest pixel count among formats that fill the viewport
        int pixelCount = Integer.MAX_VALUE;
        // Integer.MAX_VALUE in either dimension skips the search, leaving pixelCount at MAX_VALUE
        // so every format later counts as within the viewport.
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            for (int i4 = 0; i4 < trackGroup.length; i4++) {
                Format format = trackGroup.getFormat(i4);
                int width = format.width;
                if (width > 0) {
                    int height = format.height;
                    if (height > 0) {
                        Point maxVideoSizeInViewport = TrackSelectionUtil.getMaxVideoSizeInViewport(z, viewportWidth, viewportHeight, width, height);
                        int size = width * height;
                        // A format qualifies when both sides reach 98% of the largest size that
                        // fits the viewport at its aspect ratio; for a fit of 1920x1080 the
                        // thresholds truncate to 1881 and 1058, so a format 1880 wide fails.
                        if (width >= ((int) (maxVideoSizeInViewport.x * 0.98f)) && height >= ((int) (maxVideoSizeInViewport.y * 0.98f)) && size < pixelCount) {
                            pixelCount = size;
                        }
                    }
                }
            }
        }
        ImmutableList.Builder builder = ImmutableList.builder();
        for (int i6 = 0; i6 < trackGroup.length; i6++) {
            int pixelCount2 = trackGroup.getFormat(i6).getPixelCount();
            // With no qualifying format every track is flagged true; otherwise a known pixel count
            // no larger than the smallest qualifying one is true and an unknown count (-1) is
            // false, e.g. with 1280x720 (921600) as smallest, a 1920x1080 format (2073600) is
            // false.
            boolean withinViewport = pixelCount == Integer.MAX_VALUE || (pixelCount2 != -1 && pixelCount2 <= pixelCount);
            builder.add(new androidx.media3.exoplayer.trackselection.d(i, trackGroup, i6, parameters, iArr[i6], str, i2, withinViewport));
        }
        return builder.build();
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        // Forwards the failure together with the provider, cancellation signal, executor and
        // callback to CredentialProviderPlayServicesImpl's static helper.
        CredentialProviderPlayServicesImpl.$r8$lambda$KPnyPsbzUo0kEQwputkdgA68I1Y((CredentialProviderPlayServicesImpl) this.primary, (CancellationSignal) this.quaternary, (Executor) this.secondary, (CredentialManagerCallback) this.tertiary, exc);
    }

    @Override // com.zenveria.seven.legacy.ui.dialog.RecyclerSimpleDialog.OnItemSelectedListener
    public void onItemSelected(String str, int i, String str2) {
        // Kind 2 takes the photo view path; every other kind takes the report dialog path.
        switch (this.kind) {
            case 2:
                CustomWorkoutPhotoView customWorkoutPhotoView = (CustomWorkoutPhotoView) this.primary;
                String str3 = (String) this.quaternary;
                String str4 = (String) this.secondary;
                String str5 = (String) this.tertiary;
                int i2 = CustomWorkoutPhotoView.$stable;
                // str2 is matched against three captured strings in order: the first requests
                // capture with true, the second with false, and each does nothing when no listener
                // is set.
                if (str2.equals(str3)) {
                    CustomWorkoutPhotoView.PictureListener pictureListener = customWorkoutPhotoView.pictureListener;
                    if (pictureListener != null) {
                        pictureListener.onPictureCapture(true);
                        return;
                    }
                    return;
                } else if (str2.equals(str4)) {
                    CustomWorkoutPhotoView.PictureListener pictureListener2 = customWorkoutPhotoView.pictureListener;
                    if (pictureListener2 != null) {
                        pictureListener2.onPictureCapture(false);
                        return;
                    }
                    return;
                } else if (!str2.equals(str5)) {
                    return;
                } else {
                    // Removal deletes the stored picture only when an image URL exists, then calls
                    // updateCustomWorkoutPicture with null and the current bitmapSize, then
                    // notifies the listener if one is set.
                    if (customWorkoutPhotoView.imageUrl != null) {
                        PictureAssetsManager.removeCustomWorkoutPicture(customWorkoutPhotoView.getContext(), customWorkoutPhotoView.imageUrl);
                    }
                    customWorkoutPhotoView.updateCustomWorkoutPicture(null, customWorkoutPhotoView.bitmapSize);
                    CustomWorkoutPhotoView.PictureListener pictureListener3 = customWorkoutPhotoView.pictureListener;
                    if (pictureListener3 != null) {
                        pictureListener3.onPictureRemove();
                        return;
                    }
                    return;
                }
            default:
                // Passes the report type, the Long and the string from the slots plus all three
                // selection arguments to the fragment's static report handler.
                FriendsBaseRecyclerFragment.runShowReportDialog((FriendsBaseRecyclerFragment) this.primary, (ROReportType) this.quaternary, (Long) this.secondary, (String) this.tertiary, str, i, str2);
                return;
        }
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returns the static handler's result, which PopupMenu takes as whether the click was
        // consumed.
        return BaseSocialRecyclerFragment.handleOptionsMenuItemClick((MenuItem) this.primary, (BaseSocialRecyclerFragment) this.secondary, (ROComment) this.tertiary, (MenuItem) this.quaternary, menuItem);
    }
}
