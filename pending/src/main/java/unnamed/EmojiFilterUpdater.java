/*
 * Reprocesses the text already in a TextView for emoji once EmojiCompat finishes loading.
 * EmojiCompat calls onInitialized, which posts this object to the view's handler so that run
 * executes on the view's thread. run checks that the given filter is still installed on the view
 * and that the view is attached. Only then does it replace the text with the processed result and
 * restore the selection. Both targets are held weakly, so a collected view or filter turns the
 * update into a no-op.
 */
package unnamed;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiFilterUpdater extends EmojiCompat.InitCallback implements Runnable {

    /**
     * Holds the TextView, whatever the name says. The reference is weak so that a pending callback
     * does not keep the view alive.
     */
    public final WeakReference filterRef;
    public final WeakReference emojiFilterRef;

    public EmojiFilterUpdater(TextView textView, EmojiTextFilter filter) {
        this.filterRef = new WeakReference(textView);
        this.emojiFilterRef = new WeakReference(filter);
    }

    @Override // androidx.emoji2.text.EmojiCompat.InitCallback
    public final void onInitialized() {
        super.onInitialized();
        TextView textView = (TextView) this.filterRef.get();
        if (textView != null) {
            // The handler is null when the view is not attached, and then nothing is posted and
            // the update is dropped.
            Handler handler = textView.getHandler();
            if (handler != null) {
                handler.post(this);
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        TextView textView = (TextView) this.filterRef.get();
        InputFilter inputFilter = (InputFilter) this.emojiFilterRef.get();
        if (inputFilter != null && textView != null) {
            InputFilter[] filters = textView.getFilters();
            if (filters != null) {
                for (int i = 0; i < filters.length; i++) {
                    // The check is by identity: the text is reprocessed only if this exact filter
                    // instance is still among the view's filters.
                    if (filters[i] == inputFilter) {
                        if (textView.isAttachedToWindow()) {
                            CharSequence text = textView.getText();
                            CharSequence process = EmojiCompat.get().process(text);
                            // Only a different returned instance is applied; if process hands back
                            // the input itself, setText is skipped.
                            if (text != process) {
                                // The selection is read from the processed text before setText and
                                // then applied to it again. A missing end collapses to the start:
                                // start 3 with end -1 gives a cursor at 3.
                                int selectionStart = Selection.getSelectionStart(process);
                                int selectionEnd = Selection.getSelectionEnd(process);
                                textView.setText(process);
                                if (process instanceof Spannable) {
                                    Spannable spannable = (Spannable) process;
                                    if (selectionStart >= 0 && selectionEnd >= 0) {
                                        Selection.setSelection(spannable, selectionStart, selectionEnd);
                                        return;
                                    } else if (selectionStart >= 0) {
                                        Selection.setSelection(spannable, selectionStart);
                                        return;
                                    } else if (selectionEnd >= 0) {
                                        Selection.setSelection(spannable, selectionEnd);
                                        return;
                                    } else {
                                        return;
                                    }
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
            }
        }
    }
}
