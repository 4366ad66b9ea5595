/*
 * Shows one question and its answer by inflating the fragment_faq_answer layout and writing the
 * two strings into its text1 and text2 views.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

import org.jetbrains.annotations.NotNull;

public class FaqItem extends AdapterItem<View> {
    public String answer;
    public String question;

    public FaqItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    @NonNull
    @Override
    public View getNewView(@NotNull ViewGroup parent) {
        // Inflated with the parent so its layout params apply, but not attached, since
        // attachToRoot is false.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_faq_answer, parent, false);
    }

    @Override
    public void onViewBound(@NotNull View view) {
        // text1 holds the question and text2 the answer; if either id is absent from the layout,
        // findViewById returns null.
        TextView question = view.findViewById(R.id.text1);
        TextView answer = view.findViewById(R.id.text2);
        question.setText(this.question);
        answer.setText(this.answer);
    }
}
