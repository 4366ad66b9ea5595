/*
 * Shows FAQ answers in one of two layouts chosen in onCreate by CommonUtils.isTablet. Phones get a
 * ViewPager of answer pages opened at the index passed through showAnswer, with the toolbar title
 * tracking the current page. Tablets get one scrolling list of questions and answers built from
 * string arrays. Only the phone path assigns viewPager and pagerAdapter and registers the page
 * listener, so updateTitle is reached only there.
 */
package com.zenveria.seven.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenveria.seven.R;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.adapter.FaqAnswersAdapter;
import com.zenveria.seven.ui.adapter.FaqAnswersListAdapter;
import com.zenveria.seven.ui.view.SevenRecyclerView;
import com.zenveria.seven.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingFormatArgumentException;

public class SupportAnswerActivity extends BaseActivity implements ViewPager.OnPageChangeListener
{

    public static final String ARG_ANSWER_INDEX = "ARG_ANSWER_INDEX";

    private ViewPager viewPager;
    private FaqAnswersAdapter pagerAdapter;

    /**
     * Defaults to the first page, index 0, when the intent lacks the extra.
     */
    private int getFirstItemIndex(){
        return getIntent().getIntExtra(ARG_ANSWER_INDEX, 0);
    }

    @SuppressLint("ResourceType")
    private void setupPhoneView(){
        viewPager = new ViewPager(this);
        // A fixed id of 1 is set in code; the lint annotation above covers using a literal instead
        // of an id resource.
        viewPager.setId(1);
        viewPager.addOnPageChangeListener(this);

        setContentView(viewPager);

        pagerAdapter = new FaqAnswersAdapter(getFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side of the current one in memory.
        viewPager.setOffscreenPageLimit(5);

        // Jumps without animation, then sets the title directly so it is right even at index 0,
        // where no page change takes place.
        viewPager.setCurrentItem(getFirstItemIndex(), false);
        updateTitle();
    }

    private void setupTabletView(){
        setContentView(R.layout.fragment_recycler_view);

        SevenRecyclerView mRecyclerView = findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        String[] questions = getResources().getStringArray(R.array.faq_questions);
        String[] answers = getResources().getStringArray(R.array.faq_answers);

        boolean isConnectGoogleFitActive = AppPreferences.getInstance(this).isUserLoggedInToApi();

        //skip the last entry when the user is logged in to the API
        int itemsToSkip = 0;
        // Example: with 12 questions and the user logged in, the loop covers indices 0 to 10 and
        // the last entry is dropped.
        if (isConnectGoogleFitActive)
            itemsToSkip = 1;

        List<Object> dataList = new ArrayList<>();

        for(int k = 0; k < questions.length - itemsToSkip; k++) {
            // Answers with a string placeholder get the Google Fit name filled in; if the format
            // still lacks an argument, the exception is printed and the raw text is kept.
            if (answers[k].contains("%s") || answers[k].contains("%1$s"))
                try {
                    answers[k] = String.format(answers[k], getString(R.string.google_fit));
                } catch (MissingFormatArgumentException e){
                    e.printStackTrace();
                }

            dataList.add(new FaqAnswersListAdapter.FaqData(questions[k], answers[k]));
        }

        FaqAnswersListAdapter adapter = new FaqAnswersListAdapter(this, dataList);
        mRecyclerView.setAdapter(adapter);

        changeToolbarTitle(getString(R.string.faq_title_faq));

    }

    /**
     * Starts the activity with the answer index extra; only the phone layout reads it.
     */
    public static void showAnswer(Context ctx, int index){
        Intent i = new Intent(ctx, SupportAnswerActivity.class);
        i.putExtra(ARG_ANSWER_INDEX, index);
        ctx.startActivity(i);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        updateTitle();
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    private void updateTitle(){
        // Shows a 1-based position: the third page of ten passes 3 and 10 to the title string.
        changeToolbarTitle(getString(R.string.title_one_of, viewPager.getCurrentItem()+1, pagerAdapter.getCount()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (CommonUtils.isTablet(this)) setupTabletView();
        else setupPhoneView();
    }
}
