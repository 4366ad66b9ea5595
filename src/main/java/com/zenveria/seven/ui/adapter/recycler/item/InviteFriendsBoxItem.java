/*
 * Shows an invite box with a count, a title, a message, an optional button and an optional close
 * cross on an InviteFriendsBoxView. onViewBound uses buttonText and closable to choose where the
 * listener is attached, then passes all content to setContent. Equality and hash cover the count,
 * title, message and listener.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.friends.InviteFriendsBoxView;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class InviteFriendsBoxItem extends AdapterItem<InviteFriendsBoxView> {
    public int count;
    public String title;
    public String message;
    public String buttonText;
    @NonNull
    public InviteFriendsBoxView.ItemsClickListener itemsClickListener;
    public boolean closable;

    public InviteFriendsBoxItem(int count, String title, String message, String buttonText, @NonNull InviteFriendsBoxView.ItemsClickListener itemsClickListener, boolean closable) {
        this.count = count;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.itemsClickListener = itemsClickListener;
        this.closable = closable;
    }

    @NonNull
    @Override
    public InviteFriendsBoxView getNewView(@NotNull ViewGroup parent) {
        return new InviteFriendsBoxView(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull InviteFriendsBoxView view) {
        // With button text the listener goes on the button; with null text it goes on the whole
        // box.
        if (buttonText != null) {
            view.setButtonListener(itemsClickListener);
        } else {
            view.setBoxListener(itemsClickListener);
        }
        // The cross gets the listener only when the box is closable.
        if (closable) {
            view.setCrossListener(itemsClickListener);
        }

        view.setContent(count, title, message, buttonText, closable);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InviteFriendsBoxItem that = (InviteFriendsBoxItem) o;
        // buttonText and closable are not compared, so items that differ only in those two fields
        // are equal.
        return count == that.count && Objects.equals(title, that.title) && Objects.equals(message, that.message) && Objects.equals(itemsClickListener, that.itemsClickListener);
    }

    @Override
    public int hashCode() {
        return Objects.hash(count, title, message, itemsClickListener);
    }
}
