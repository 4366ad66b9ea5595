/*
 * Creates a full-width SocialMediaFooterView. On each bind it applies the two visibility flags and
 * wires the footer's four clickable views to the matching FooterClickListener methods. The
 * handlers are attached whether or not the links are shown. equals and hashCode use only the two
 * flags and leave the listener out, so footers that differ only in their listener count as equal.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.SocialMediaFooterView;

import java.util.Objects;

/**
 * Footer of the About list: the social media links (shown when showLinks is set) and the
 * copyright link (shown when showCopyrightLink is set), each reported to the listener.
 */
public class SocialMediaFooterItem extends AdapterItem<SocialMediaFooterView> {

    public interface FooterClickListener {
        void onFacebookClicked();

        /**
         * A tap on the Instagram button is reported here.
         */
        void onInstagramOrLinkedInClicked();

        void onTwitterCLicked();

        void onPerigeeLinkCLicked();
    }

    private final boolean showLinks;
    private final FooterClickListener listener;
    private final boolean showCopyrightLink;

    public SocialMediaFooterItem(boolean showLinks, FooterClickListener listener, boolean showCopyrightLink) {
        this.showLinks = showLinks;
        this.listener = listener;
        this.showCopyrightLink = showCopyrightLink;
    }

    @NonNull
    @Override
    public SocialMediaFooterView getNewView(@NonNull ViewGroup parent) {
        SocialMediaFooterView view = new SocialMediaFooterView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onViewBound(@NonNull SocialMediaFooterView view) {
        view.showSocialMediaLinks(showLinks);
        view.getCopyrightLink().setVisibility(showCopyrightLink ? View.VISIBLE : View.GONE);
        // Each lambda dereferences the listener only at tap time, so a null listener passes
        // binding and fails with NullPointerException on the first tap.
        view.getFacebookButton().setOnClickListener(v -> listener.onFacebookClicked());
        view.getInstagramButton().setOnClickListener(v -> listener.onInstagramOrLinkedInClicked());
        view.getTwitterButton().setOnClickListener(v -> listener.onTwitterCLicked());
        view.getCopyrightLink().setOnClickListener(v -> listener.onPerigeeLinkCLicked());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SocialMediaFooterItem)) return false;
        SocialMediaFooterItem that = (SocialMediaFooterItem) o;
        // Two footers with the same flags are equal even when their listeners differ.
        return showLinks == that.showLinks && showCopyrightLink == that.showCopyrightLink;
    }

    @Override
    public int hashCode() {
        return Objects.hash(showLinks, showCopyrightLink);
    }
}
