package com.zenveria.seven.ui.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zenveria.seven.R;

/**
 * Pages through the FAQ answers, one question with its answer a page, in the order of the
 * faq_questions and faq_answers arrays. The pages are plain views, so the fragment manager is not
 * needed for them.
 */
public class FaqAnswersAdapter extends PagerAdapter {

    private final Context context;
    private final String[] questions;
    private final String[] answers;

    public FaqAnswersAdapter(FragmentManager fragmentManager, Context context) {
        this.context = context;
        questions = context.getResources().getStringArray(R.array.faq_questions);
        answers = context.getResources().getStringArray(R.array.faq_answers);
    }

    @Override
    public int getCount() {
        return Math.min(questions.length, answers.length);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.fragment_faq_answer, container, false);
        ((TextView) page.findViewById(R.id.text1)).setText(questions[position]);
        ((TextView) page.findViewById(R.id.text2)).setText(answers[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object page) {
        container.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object page) {
        return view == page;
    }
}
