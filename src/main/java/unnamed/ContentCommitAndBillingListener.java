/*
 * Listener with two roles that share one target view. As a billing-issue listener for either
 * onboarding or regular club info, it opens the given URI through an ACTION_VIEW intent from the
 * view's context. As an IME commit-content listener, it turns the keyboard's content into a
 * ContentInfoCompat and passes it to the view's receive-content pipeline. The byte kind only
 * matters for the billing role, and both of its branches behave the same.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.zenveria.seven.legacy.ui.screens.onboarding.sevenclubguestpass.OnboardingSevenClubInfoFragment;
import com.zenveria.seven.legacy.ui.screens.onboarding.sevenclubguestpass.OnboardingSevenClubInfoViewModel;
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoFragment;
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoViewModel;

public final class ContentCommitAndBillingListener implements InputConnectionCompat.OnCommitContentListener, OnboardingSevenClubInfoViewModel.OnBillingIssueClickedListener, SevenClubInfoViewModel.OnBillingIssueClickedListener {
    public final byte kind;
    public final View view;

    public ContentCommitAndBillingListener(View view, byte b) {
        this.kind = b;
        this.view = view;
    }

    /**
     * Opening the URI from the view's context means the view must still be attached to a live
     * context when the click arrives.
     */
    @Override // com.zenveria.seven.legacy.ui.screens.onboarding.sevenclubguestpass.OnboardingSevenClubInfoViewModel.OnBillingIssueClickedListener, com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoViewModel.OnBillingIssueClickedListener
    public void onBillingIssueClicked(Uri uri) {
        switch (this.kind) {
            case 1:
                OnboardingSevenClubInfoFragment.Companion companion = OnboardingSevenClubInfoFragment.Companion;
                try {
                    View view = this.view;
                    Context context = view.getContext();
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                SevenClubInfoFragment.Companion companion2 = SevenClubInfoFragment.Companion;
                try {
                    View view2 = this.view;
                    Context context2 = view2.getContext();
                    context2.startActivity(new Intent("android.intent.action.VIEW", uri));
                    return;
                } catch (ActivityNotFoundException e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // On API 25 and above, flag bit 1 is
        // InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION; the temporary read grant
        // must be requested before the content URI is handed on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (i & 1) != 0) {
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // A failed permission request rejects the content by returning false, before any
                // ClipData is built.
                return false;
            }
            Object unwrap = inputContentInfoCompat.unwrap();
            // The caller's bundle is copied rather than modified, and a new one is created when it
            // is null; below API 25, or without the flag, the original bundle, possibly null, is
            // passed through untouched.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            // The platform InputContentInfo is stored under this extras key so a receiver can
            // retrieve it from the ContentInfoCompat.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (Parcelable) unwrap);
        }
        ClipData clipData = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        // Source 2 is ContentInfoCompat.SOURCE_INPUT_METHOD, marking the content as coming from a
        // keyboard; the link URI may be null.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2).setLinkUri(inputContentInfoCompat.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns whatever part was not consumed, so the result is true only
        // when the view accepted all of it.
        return ViewCompat.performReceiveContent(this.view, builder.build()) == null;
    }
}
