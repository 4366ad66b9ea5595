/*
 * Footer for a multi-step onboarding flow: a main button with a line above it and a price line
 * below it, a log-in link, a terms-and-privacy sentence with two links, and a "later" link.
 * setForStep stores the current step and sets texts and visibility for it. Every
 * FooterClickListener callback carries the step stored at click time, so a click before setForStep
 * passes null. The link texts are built once in initViews, while the price line is rebuilt by
 * updatePriceText whenever CLUB_BENEFITS is shown. setMainButtonEnabled turns the main button's
 * click handler off and on without touching the listener field.
 */
package com.zenveria.seven.ui.view;


import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.ui.activity.OnboardingActivity7;

public class Onboarding7FooterView extends FrameLayout {

    public interface FooterClickListener {
        void onMainButtonClicked(OnboardingActivity7.Step step);
        void onLoginClicked(OnboardingActivity7.Step step);
        void onLaterButtonClicked(OnboardingActivity7.Step step);
        void onTermsOfUseClicked(OnboardingActivity7.Step step);
        void onPrivacyPolicyClicked(OnboardingActivity7.Step step);
    }

    /**
     * Filled by initViews from the footer layout. setForStep and updatePriceText use all six.
     */
    public TextView textAboveButton;
    public SevenButton mainButton;
    public TextView textBelowButton;
    public TextView haveAccountText;
    public TextView policyText;
    public TextView laterText;

    /**
     * Read inside each click handler at click time, so setListener may be called before or after
     * initViews. A null value turns every click into a no-op.
     */
    public FooterClickListener clickListener;
    /**
     * The last step passed to setForStep, sent back unchanged with each callback.
     */
    public OnboardingActivity7.Step step;

    public Onboarding7FooterView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding7FooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Price comes from the billing product details ("?" until they load). updatePriceText relies on it being non-null.
     */
    public final String getSkuPrice(String sku) {
        return BillingHelper.getPriceForSkuIdentifier(sku);
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_onboarding_7_footer, this);
        textAboveButton = findViewById(R.id.text_above_button);
        mainButton = findViewById(R.id.button);
        textBelowButton = findViewById(R.id.text_below_button);
        haveAccountText = findViewById(R.id.text_have_an_account);
        policyText = findViewById(R.id.text_policy_approval);
        laterText = findViewById(R.id.text_later);

        // Both spannable texts are built before any listener exists. Their spans read
        // clickListener and step only when clicked.
        setupLoginTextSpannable(haveAccountText);
        setupPolicyApprovalSpannable(policyText);

        // The same handler is installed again by setMainButtonEnabled(true) and removed by
        // setMainButtonEnabled(false).
        mainButton.setOnClickListener(v -> {
           if(clickListener != null)
               clickListener.onMainButtonClicked(step);
        });

        laterText.setOnClickListener(v -> {
           if(clickListener != null)
               clickListener.onLaterButtonClicked(step);
        });
    }

    private void setupLoginTextSpannable(TextView view) {
        String loginMessage = getContext().getString(R.string.log_in);
        // The log-in text is inserted as a format argument so the span below can find it in the
        // full sentence.
        String fullMessage = getContext().getString(R.string.already_have_an_account, loginMessage);
        SpannableString spannableString = new SpannableString(fullMessage);

        // indexOf returns the first match, so the translated sentence must contain the inserted
        // text verbatim. If the text is absent the position is -1 and setSpan throws. If the same
        // text appears earlier in the sentence, the link lands on that earlier occurrence.
        int loginPosition = fullMessage.indexOf(loginMessage);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if(clickListener != null)
                    clickListener.onLoginClicked(step);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link colour and underline. The colour is then replaced
                // and the underline removed, so the log-in text is tinted but not underlined.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.text_color_tint));
                ds.setUnderlineText(false);
            }
        };

        // Both spans share one range. For example, if the log-in text starts at index 25 and is 6
        // characters long, both cover indices 25 to 30.
        spannableString.setSpan(clickableSpan, loginPosition, loginPosition + loginMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TypefaceSpan("sans-serif-medium"), loginPosition, loginPosition + loginMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
        // LinkMovementMethod is what routes touches to ClickableSpan.onClick; without it the text
        // shows but taps do nothing. The transparent highlight hides the press colour.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(Color.TRANSPARENT);
    }

    private void setupPolicyApprovalSpannable(TextView view) {
        String termsOfUseMessage = getContext().getString(R.string.terms_of_use);
        String privacyPolicyMessage = getContext().getString(R.string.privacy_policy);
        // Both link texts go into the sentence as format arguments and are located again with
        // indexOf. The same rule applies as for the log-in text: each must appear verbatim, and
        // its first occurrence gets the link.
        String fullMessage = getContext().getString(R.string.by_continuing_agree_policy, termsOfUseMessage, privacyPolicyMessage);
        SpannableString spannableString = new SpannableString(fullMessage);

        int termsOfUsePosition = fullMessage.indexOf(termsOfUseMessage);
        ClickableSpan termsOfUseClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if(clickListener != null)
                    clickListener.onTermsOfUseClicked(step);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Unlike the log-in link, the underline from super is kept here; only the colour
                // changes.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));
            }
        };
        spannableString.setSpan(termsOfUseClickableSpan, termsOfUsePosition,
                termsOfUsePosition + termsOfUseMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TypefaceSpan("sans-serif-medium"), termsOfUsePosition, termsOfUsePosition + termsOfUseMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Searched from the start of the sentence, independently of the terms position. If the
        // privacy text also occurred inside the terms text, the first match would fall inside
        // that.
        int privacyPolicyPosition = fullMessage.indexOf(privacyPolicyMessage);
        ClickableSpan privacyPolicyClickableSpan  = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if(clickListener != null)
                    clickListener.onPrivacyPolicyClicked(step);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));
            }
        };
        spannableString.setSpan(privacyPolicyClickableSpan, privacyPolicyPosition,
                privacyPolicyPosition + privacyPolicyMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TypefaceSpan("sans-serif-medium"), privacyPolicyPosition,
                privacyPolicyPosition + privacyPolicyMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Text, movement method and highlight are set together, as for the log-in line. Without
        // setMovementMethod neither link would respond.
        view.setText(spannableString);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * The price is queried on every call, so showing CLUB_BENEFITS again after billing details
     * load shows the loaded price.
     */
    public final void updatePriceText() {
        String defaultPrice = getSkuPrice(IabSkuList.getDefaultTrialSku().getSku());

        // A one-character value such as the "?" placeholder fails length > 1, and the line goes
        // INVISIBLE while keeping its space in the layout. A value such as "$29.99" is formatted
        // into the line with 7 as the second argument.
        if(defaultPrice.length() > 1) {
            textBelowButton.setVisibility(VISIBLE);
            textBelowButton.setText(getContext().getString(R.string.price_after_yearly_free_trial_seven_days,
                    defaultPrice, 7));
        } else {
            textBelowButton.setVisibility(INVISIBLE);
        }
    }

    public void setForStep(OnboardingActivity7.Step step) {
        this.step = step;

        // Every case sets the visibility of all six views, so nothing carries over from the
        // previous step. INVISIBLE on the line above the button keeps its space, whereas GONE
        // collapses it.
        switch (step) {
            case WELCOME: {
                textAboveButton.setVisibility(INVISIBLE);
                mainButton.setText(R.string.lets_go);
                textBelowButton.setVisibility(GONE);
                haveAccountText.setVisibility(VISIBLE);
                policyText.setVisibility(VISIBLE);
                laterText.setVisibility(GONE);
                break;
            }
            case SELECT_GOAL: {
                textAboveButton.setVisibility(INVISIBLE);
                mainButton.setText(R.string.continue_title);
                textBelowButton.setVisibility(GONE);
                haveAccountText.setVisibility(GONE);
                policyText.setVisibility(GONE);
                laterText.setVisibility(GONE);
                break;
            }
            case SET_REMINDERS: {
                textAboveButton.setVisibility(INVISIBLE);
                mainButton.setText(R.string.set_reminders);
                textBelowButton.setVisibility(GONE);
                haveAccountText.setVisibility(GONE);
                policyText.setVisibility(GONE);
                laterText.setText(R.string.schedule_later);
                laterText.setVisibility(VISIBLE);
                break;
            }
            case CLUB_BENEFITS: {
                textAboveButton.setVisibility(VISIBLE);
                mainButton.setText(R.string.continue_title);
                // This VISIBLE is provisional: updatePriceText, called just below, switches the
                // line to INVISIBLE when no price has loaded.
                textBelowButton.setVisibility(VISIBLE);
                haveAccountText.setVisibility(GONE);
                policyText.setVisibility(GONE);
                laterText.setVisibility(GONE);
                updatePriceText();
                break;
            }
            case START_WORKOUT: {
                textAboveButton.setVisibility(INVISIBLE);
                mainButton.setText(R.string.start_workout);
                textBelowButton.setVisibility(GONE);
                haveAccountText.setVisibility(GONE);
                policyText.setVisibility(GONE);
                laterText.setText(R.string.workout_later);
                laterText.setVisibility(VISIBLE);
                break;
            }
        }
    }

    public void setListener(FooterClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Disabling also removes the click handler. Enabling installs a fresh handler that, like the
     * one from initViews, reads clickListener and step at click time.
     */
    public void setMainButtonEnabled(boolean enable) {
        mainButton.setEnabled(enable);
        if(enable)
            mainButton.setOnClickListener(v -> {
                if(clickListener != null)
                    clickListener.onMainButtonClicked(step);
            });
        else
            mainButton.setOnClickListener(null);
    }
}
