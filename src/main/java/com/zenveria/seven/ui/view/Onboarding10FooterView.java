/*
 * Footer for the onboarding steps, made of a main button, a line of text under it, a login prompt,
 * a policy approval line and a later link. initViews inflates the layout, builds the clickable
 * text spans and wires the buttons once. setForStep then records the current step, sets the button
 * text and chooses which parts are shown. Each click is forwarded to the listener together with
 * the step that is current when it fires, and is dropped while no listener is set. On the club
 * benefits step, the text under the button can show the yearly trial price taken from billing.
 */
package com.zenveria.seven.ui.view;


import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.zenveria.seven.ui.activity.OnboardingActivity10;

public class Onboarding10FooterView extends FrameLayout {

    public SevenButton mainButton;
    public TextView belowButtonText;
    public TextView haveAccountText;
    public TextView policyApprovalText;
    public TextView laterText;
    public FooterClickListener clickListener;
    /**
     * Written by setForStep and passed along with every click, so it is null for any click made
     * before setForStep is first called.
     */
    public OnboardingActivity10.Step currentStep;

    public interface FooterClickListener {
        void onMainButtonClicked(OnboardingActivity10.Step currentStep);
        void onLaterButtonClicked(OnboardingActivity10.Step currentStep);
        void onLoginClicked(OnboardingActivity10.Step currentStep);
        void onTermsOfUseClicked(OnboardingActivity10.Step currentStep);
        void onPrivacyPolicyClicked(OnboardingActivity10.Step currentStep);
    }

    public Onboarding10FooterView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding10FooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Only the embedded log-in words are clickable. Their range is found with indexOf in the
     * formatted sentence, so already_have_an_account must contain the log_in text unchanged; a
     * result of -1 would give setSpan an invalid range.
     */
    private void setupLoginTextSpannable(TextView textView) {
        String text = getContext().getString(R.string.log_in);
        String fullText = getContext().getString(R.string.already_have_an_account, text);
        SpannableString spannableString = new SpannableString(fullText);

        int index = fullText.indexOf(text);
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        if (clickListener != null) {
                                            clickListener.onLoginClicked(currentStep);
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        // Draws the link in the selected-outline colour with no
                                        // underline, overriding the default link look that super
                                        // sets.
                                        ds.setColor(ContextCompat.getColor(getContext(), R.color.onboarding_box_selected_outline));
                                        ds.setUnderlineText(false);
                                    }
                                }, index, index + text.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The same range is also set in a medium-weight font, so the link stands out by weight as
        // well as colour.
        spannableString.setSpan(
                new TypefaceSpan("sans-serif-medium"), index, index + text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );

        textView.setText(spannableString);
        // LinkMovementMethod is what delivers touches to the ClickableSpan. The transparent
        // highlight colour hides the tint that would otherwise flash on a tapped link.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    private void setupPolicyApprovalSpannable(TextView textView) {
        String termsOfUse = getContext().getString(R.string.terms_of_use);
        String privacyPolicy = getContext().getString(R.string.privacy_policy);
        // Each link is located with indexOf, which finds the first match, so both names must
        // appear unchanged in the formatted sentence. If a name also appeared earlier in it, the
        // span would land on that earlier text.
        String fullText = getContext().getString(R.string.by_continuing_agree_policy, termsOfUse, privacyPolicy);
        SpannableString spannableString = new SpannableString(fullText);

        int termsOfUseIndex = fullText.indexOf(termsOfUse);
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        if (clickListener != null) {
                                            clickListener.onTermsOfUseClicked(currentStep);
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        // Unlike the login link, these keep the underline that
                                        // super applies and change only the colour.
                                        ds.setColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));
                                    }
                                }, termsOfUseIndex, termsOfUseIndex + termsOfUse.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(
                new TypefaceSpan("sans-serif-medium"), termsOfUseIndex, termsOfUseIndex + termsOfUse.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );

        int privacyPolicyIndex = fullText.indexOf(privacyPolicy);
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        if (clickListener != null) {
                                            clickListener.onPrivacyPolicyClicked(currentStep);
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));
                                    }
                                }, privacyPolicyIndex, privacyPolicyIndex + privacyPolicy.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(
                new TypefaceSpan("sans-serif-medium"), privacyPolicyIndex, privacyPolicyIndex + privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );

        // Both link spans and both typeface spans are on the same SpannableString, so one setText
        // shows them all.
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Returns whatever BillingHelper gives for the SKU; updateTrialPriceText calls length() on it,
     * so a null result would fail there.
     */
    public final String getPriceForSku(String sku) {
        return BillingHelper.getPriceForSkuIdentifier(sku);
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_onboarding_10_footer, this);
        mainButton = findViewById(R.id.button);
        belowButtonText = findViewById(R.id.text_below_button);
        haveAccountText = findViewById(R.id.text_have_an_account);
        policyApprovalText = findViewById(R.id.text_policy_approval);
        laterText = findViewById(R.id.text_later);

        // The spans read clickListener and currentStep only when tapped, so later setListener and
        // setForStep calls take effect without the text being rebuilt.
        setupLoginTextSpannable(haveAccountText);
        setupPolicyApprovalSpannable(policyApprovalText);

        // This first listener is replaced or removed by setMainButtonEnabled.
        mainButton.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onMainButtonClicked(currentStep);
            }
        });

        laterText.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onLaterButtonClicked(currentStep);
            }
        });
    }

    /**
     * A price of length 0 or 1 counts as unavailable, and the text is hidden while keeping its
     * space. Otherwise the text is the trial sentence, filled with the price and the number 7,
     * followed on a new line by the cancel-anytime text.
     */
    public final void updateTrialPriceText() {
        String priceString = getPriceForSku(IabSkuList.getDefaultTrialSku().getSku());
        if (priceString.length() > 1) {
            belowButtonText.setVisibility(View.VISIBLE);
            String text = getContext().getString(R.string.price_after_yearly_free_trial_seven_days, priceString, 7);
            belowButtonText.setText(text + "\n" + getContext().getString(R.string.cancel_anytime));
        } else {
            belowButtonText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * hideTrialPrice only matters for CLUB_BENEFITS. Most cases set the visibility of all four
     * text parts; CLUB_BENEFITS leaves the button text alone only through updateTrialPriceText's
     * own visibility choice. laterText gets new text only in the steps that show it.
     */
    public void setForStep(OnboardingActivity10.Step step, boolean hideTrialPrice) {
        this.currentStep = step;
        switch (step) {
            case WELCOME:
                mainButton.setText(R.string.continue_title);
                belowButtonText.setVisibility(View.GONE);
                haveAccountText.setVisibility(View.VISIBLE);
                policyApprovalText.setVisibility(View.GONE);
                laterText.setVisibility(View.GONE);
                break;
            case SELECT_GOAL:
                mainButton.setText(R.string.continue_title);
                belowButtonText.setVisibility(View.GONE);
                haveAccountText.setVisibility(View.GONE);
                policyApprovalText.setVisibility(View.GONE);
                laterText.setVisibility(View.GONE);
                break;
            case SET_REMINDERS:
                mainButton.setText(R.string.set_reminders);
                belowButtonText.setVisibility(View.GONE);
                haveAccountText.setVisibility(View.GONE);
                policyApprovalText.setVisibility(View.GONE);
                laterText.setText(R.string.schedule_later);
                laterText.setVisibility(View.VISIBLE);
                break;
            case CLUB_BENEFITS:
                mainButton.setText(R.string.continue_title);
                haveAccountText.setVisibility(View.GONE);
                policyApprovalText.setVisibility(View.GONE);
                laterText.setVisibility(View.GONE);
                // VISIBLE is set first, but updateTrialPriceText can switch the text to INVISIBLE
                // when no usable price is available.
                if (!hideTrialPrice) {
                    belowButtonText.setVisibility(View.VISIBLE);
                    updateTrialPriceText();
                } else {
                    belowButtonText.setVisibility(GONE);
                }
                break;
            case START_WORKOUT:
                mainButton.setText(R.string.start_workout);
                belowButtonText.setVisibility(View.GONE);
                haveAccountText.setVisibility(View.GONE);
                policyApprovalText.setVisibility(View.GONE);
                laterText.setText(R.string.workout_later);
                laterText.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setListener(FooterClickListener footerClickListener) {
        clickListener = footerClickListener;
    }

    /**
     * Disabling also removes the click listener. Enabling installs a fresh one that forwards to
     * clickListener with currentStep, just like the listener from initViews.
     */
    public void setMainButtonEnabled(boolean enabled) {
        mainButton.setEnabled(enabled);

        if (enabled) {
            mainButton.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onMainButtonClicked(currentStep);
                }
            });
        } else {
            mainButton.setOnClickListener(null);
        }
    }
}
