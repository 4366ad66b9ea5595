/*
 * Builds the bottom bar of a multi-step onboarding screen from one inflated layout and reshapes it
 * for each step. setForStep stores the current step and sets the visibility of the main button,
 * the later text, the login prompt, the legal and trial texts and the reminders card, and for some
 * steps their labels too. Every tap, whether on the button, the later text or a clickable span,
 * plays a tap sound and forwards the stored step to the FooterClickListener. Nothing happens while
 * no listener is set. Price texts are filled separately through setFreeTrialPriceText once a
 * subscription and a trial length are known.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.ui.activity.OnboardingActivity14;

public class Onboarding14FooterView extends FrameLayout {
    /**
     * Receives every footer tap. It is null until setListener runs, and while it is null, taps are
     * ignored and play no sound.
     */
    public FooterClickListener listener;
    /**
     * Step last passed to setForStep and handed back with each callback. It is null until then, so
     * a tap before the first setForStep reports a null step.
     */
    public OnboardingActivity14.Step step;

    public MaterialButton mainButton;
    public TextView haveAccountText;
    public TextView freeTrialPriceText;
    public TextView laterText;
    public TextView cancelAnytimeText;
    public TextView privacyPolicyText;
    public TextView freeTrialTermsText;
    public MaterialCardView remindersLayout;

    public Onboarding14FooterView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding14FooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Both constructors end here, so the child views, spans and click handlers exist as soon
        // as construction returns.
        initViews();
    }

    /**
     * Handler for the later text, bound by the method reference in initViews. The view argument is
     * unused.
     */
    private void onLaterClicked(View view) {
        if (null != listener) {
            SoundManager.getInstance().playTapSound();
            listener.onLaterButtonClicked(step);
        }
    }

    /**
     * Makes the login prompt a sentence in which only the embedded login word can be tapped. The
     * full sentence is formatted around that word, then indexOf finds where it landed. For
     * example, a 6-character word starting at index 25 gets its spans over 25 to 31, and the rest
     * of the sentence stays plain.
     */
    private void setupLoginTextSpannable(TextView view) {
        String loginText = getContext().getString(R.string.log_in);
        String loginTextFull = getContext().getString(R.string.already_have_an_account, loginText);
        SpannableString btnText = new SpannableString(loginTextFull);

        int start = loginTextFull.indexOf(loginText);

        // The anonymous span captures this view, so it reads listener and step when tapped, not
        // when the text is built; later setListener or setForStep calls therefore take effect.
        btnText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (null != listener) {
                    SoundManager.getInstance().playTapSound();
                    listener.onLoginClicked(step);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Runs after the base class has applied its link styling: it recolours the word
                // with the accent colour and removes the default underline.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.text_color_accent));
                ds.setUnderlineText(false);
            }
        }, start, start + loginText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Medium weight over the same range, so the word stands out from the rest of the sentence.
        btnText.setSpan(new TypefaceSpan("sans-serif-medium"), start, start + loginText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        view.setText(btnText);
        // A ClickableSpan only receives taps while the TextView uses LinkMovementMethod. The
        // transparent highlight hides the coloured background otherwise shown while a span is
        // pressed.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(Color.TRANSPARENT);

    }

    /**
     * Works like the login prompt but with two tappable ranges. The terms and privacy words are
     * formatted into one sentence and located with indexOf, and each gets its own span. Both spans
     * are drawn underlined in the secondary disabled colour, and each reports a different
     * callback.
     */
    private void setupPrivacyPolicySpannable(TextView view) {
        String tos = getContext().getString(R.string.terms_of_use);
        String privacyPolicy = getContext().getString(R.string.privacy_policy);
        String text = getContext().getString(R.string.by_continuing_you_accept_terms_and_privacy, tos, privacyPolicy);

        // Read once and captured by both spans, so the two links draw alike.
        int textColor = ContextCompat.getColor(getContext(), R.color.text_color_secondary_disabled);

        ClickableSpan clickTosSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (null != listener) {
                    SoundManager.getInstance().playTapSound();
                    listener.onTermsOfUseClicked(step);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(textColor);
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan clickPrivacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (null != listener) {
                    SoundManager.getInstance().playTapSound();
                    listener.onPrivacyPolicyClicked(step);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(textColor);
                ds.setUnderlineText(true);
            }
        };
        // indexOf returns the first match, so each span covers the first place its word appears in
        // the sentence.
        int tosStart = text.indexOf(tos);
        int privacyPolicyStart = text.indexOf(privacyPolicy);

        SpannableString btnText = new SpannableString(text);
        btnText.setSpan(clickTosSpan, tosStart, tosStart + tos.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btnText.setSpan(clickPrivacyPolicySpan, privacyPolicyStart, privacyPolicyStart + privacyPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        view.setText(btnText);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Inflates the footer layout into this view, binds its children, then builds the two spannable
     * texts and attaches the click handlers. The lookups must follow inflate, and the span setup
     * needs the bound TextViews. Being final, this method cannot be overridden by a subclass while
     * the constructor calls it.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.view_onboarding_14_footer, this);

        mainButton = findViewById(R.id.choose_plan);
        haveAccountText = findViewById(R.id.text_have_an_account);
        freeTrialPriceText = findViewById(R.id.free_trial_price);
        laterText = findViewById(R.id.text_later);
        cancelAnytimeText = findViewById(R.id.text_cancel_anytime);
        privacyPolicyText = findViewById(R.id.text_privacy_policy);
        freeTrialTermsText = findViewById(R.id.free_trials_subscription_terms);
        remindersLayout = findViewById(R.id.reminders_layout);

        setupLoginTextSpannable(haveAccountText);
        setupPrivacyPolicySpannable(privacyPolicyText);

        // Attached here so the button responds even if setMainButtonEnabled is never called.
        mainButton.setOnClickListener(this::onMainButtonClick);
        laterText.setOnClickListener(this::onLaterClicked);
    }

    public final void onMainButtonClick(View view) {
        if (null != listener) {
            SoundManager.getInstance().playTapSound();
            listener.onMainButtonClicked(step);
        }
    }

    /**
     * Writes the trial price sentence for the chosen subscription into textView and bolds the
     * price part. For yearly plans the sentence also carries a per-month amount, which
     * BillingHelper derives from the same SKU with a divisor of 12.
     */
    public final void setPriceText(TextView textView, IabSkuList.SubscriptionType selectedSku, int trialAvailableDays) {
        String skuName = selectedSku.getSku();
        boolean isYearly = IabSkuList.isSubscriptionYearly(selectedSku);

        if (isYearly) {
            //yearly plan selected
            // Falls back to "?" while no product details are available. The bold span then starts
            // at that "?".
            String price = BillingHelper.getPriceForSkuIdentifier(skuName);
            String priceMonthly = BillingHelper.getPriceForSkuIdentifierDividedBy(skuName, 12);
            String pricing = getContext().getResources().getString(R.string.seven_days_trial_pricing_yearly, trialAvailableDays, price, priceMonthly);

            SpannableString spannableString = new SpannableString(pricing);
            // Bold runs from the price up to the first '(' in the formatted sentence, so
            // everything from that parenthesis on stays regular weight.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), pricing.indexOf(price), pricing.indexOf("("), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {

            //monthly plan selected
            String price = BillingHelper.getPriceForSkuIdentifier(skuName);
            String pricing = getContext().getResources().getString(R.string.seven_days_trial_pricing_monthly, trialAvailableDays, price);

            SpannableString spannableString = new SpannableString(pricing);
            // The monthly sentence has no per-month breakdown, so bold runs from the price to the
            // end of the text.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), pricing.indexOf(price), pricing.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);

        }
    }

    /**
     * Records the step for later callbacks and lays out the footer for it. Every case sets the
     * visibility of all eight child views, so the visibility result never depends on the previous
     * step. The later text and main button labels do carry over wherever a case leaves them unset.
     * INVISIBLE keeps a view's space in the layout, while GONE removes it. Switching on a null
     * step throws NullPointerException.
     */
    public void setForStep(OnboardingActivity14.Step step) {
        this.step = step;

        switch (step) {
            case REFERRALS: {
                haveAccountText.setVisibility(VISIBLE);
                freeTrialPriceText.setVisibility(GONE);
                mainButton.setVisibility(GONE);
                // This step hides the main button, which leaves the later text, relabelled, as the
                // only action besides login.
                laterText.setText(R.string.skip_offer);
                laterText.setVisibility(VISIBLE);
                cancelAnytimeText.setVisibility(GONE);
                privacyPolicyText.setVisibility(GONE);
                freeTrialTermsText.setVisibility(GONE);
                remindersLayout.setVisibility(GONE);
                break;
            }
            case SELECT_GOAL: {
                mainButton.setVisibility(VISIBLE);
                mainButton.setText(R.string.continue_title);
                // The login prompt shows only to users who are not yet logged in to the API, as
                // reported by AppPreferences.
                if (!AppPreferences.getInstance(getContext()).isUserLoggedInToApi()) {
                    haveAccountText.setVisibility(VISIBLE);
                } else {
                    haveAccountText.setVisibility(GONE);
                }
                freeTrialPriceText.setVisibility(GONE);
                // INVISIBLE rather than GONE keeps the row's height, so the bar does not jump
                // between steps.
                laterText.setVisibility(INVISIBLE);
                cancelAnytimeText.setVisibility(INVISIBLE);
                privacyPolicyText.setVisibility(VISIBLE);
                freeTrialTermsText.setVisibility(GONE);
                remindersLayout.setVisibility(GONE);
                break;
            }
            case PLAN_DAYS: {
                mainButton.setVisibility(VISIBLE);
                mainButton.setText(R.string.continue_title);
                haveAccountText.setVisibility(GONE);
                freeTrialPriceText.setVisibility(GONE);
                laterText.setVisibility(INVISIBLE);
                cancelAnytimeText.setVisibility(INVISIBLE);
                privacyPolicyText.setVisibility(INVISIBLE);
                freeTrialTermsText.setVisibility(GONE);
                remindersLayout.setVisibility(GONE);
                break;
            }
            case SET_REMINDERS: {
                mainButton.setVisibility(VISIBLE);
                mainButton.setText(R.string.set_reminders);
                haveAccountText.setVisibility(GONE);
                freeTrialPriceText.setVisibility(GONE);
                laterText.setText(R.string.schedule_later);
                laterText.setVisibility(VISIBLE);
                cancelAnytimeText.setVisibility(INVISIBLE);
                privacyPolicyText.setVisibility(INVISIBLE);
                freeTrialTermsText.setVisibility(GONE);
                // The reminders card is shown only in this step.
                remindersLayout.setVisibility(VISIBLE);
                break;
            }
            case FREE_TRIAL: {
                mainButton.setVisibility(VISIBLE);
                mainButton.setText(R.string.continue_title);
                haveAccountText.setVisibility(GONE);
                // Price and terms texts become visible here. Their contents come from
                // setFreeTrialPriceText, not from this method.
                freeTrialPriceText.setVisibility(VISIBLE);
                laterText.setText(R.string.view_all_plans);
                laterText.setVisibility(VISIBLE);
                cancelAnytimeText.setVisibility(INVISIBLE);
                privacyPolicyText.setVisibility(INVISIBLE);
                freeTrialTermsText.setVisibility(VISIBLE);
                remindersLayout.setVisibility(GONE);
                break;
            }
            case FREE_TRIAL_STARTED: {
                mainButton.setVisibility(VISIBLE);
                mainButton.setText(R.string.remind_me);
                haveAccountText.setVisibility(GONE);
                freeTrialPriceText.setVisibility(GONE);
                laterText.setText(R.string.skip);
                laterText.setVisibility(VISIBLE);
                cancelAnytimeText.setVisibility(INVISIBLE);
                privacyPolicyText.setVisibility(INVISIBLE);
                freeTrialTermsText.setVisibility(GONE);
                remindersLayout.setVisibility(GONE);
                break;
            }
            case CLUB_BENEFITS: {
                mainButton.setVisibility(VISIBLE);
                mainButton.setText(R.string.continue_title);
                haveAccountText.setVisibility(GONE);
                freeTrialPriceText.setVisibility(GONE);
                laterText.setVisibility(INVISIBLE);
                cancelAnytimeText.setVisibility(VISIBLE);
                privacyPolicyText.setVisibility(INVISIBLE);
                freeTrialTermsText.setVisibility(GONE);
                remindersLayout.setVisibility(GONE);
                break;
            }
            case PLAN_READY: {
                mainButton.setVisibility(VISIBLE);
                mainButton.setText(R.string.lets_go);
                haveAccountText.setVisibility(GONE);
                freeTrialPriceText.setVisibility(GONE);
                laterText.setVisibility(INVISIBLE);
                cancelAnytimeText.setVisibility(INVISIBLE);
                privacyPolicyText.setVisibility(INVISIBLE);
                freeTrialTermsText.setVisibility(GONE);
                remindersLayout.setVisibility(GONE);
                break;
            }
        }
    }

    /**
     * Fills both trial texts: the bolded price sentence through setPriceText, and the terms
     * sentence with the trial length formatted into it.
     */
    public void setFreeTrialPriceText(IabSkuList.SubscriptionType selectedSku, int trialAvailableDays) {
        this.setPriceText(this.freeTrialPriceText, selectedSku, trialAvailableDays);
        String trialTerms = getContext().getResources().getString(R.string.subscription_trial_terms, trialAvailableDays);
        this.freeTrialTermsText.setText(trialTerms);
    }

    /**
     * Can be replaced at any time. Click handlers and spans read the field when tapped.
     */
    public void setListener(FooterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Disabling also detaches the click handler, and enabling re-attaches onMainButtonClick.
     * Calling it with true when the handler is already set just replaces the handler with an
     * equivalent one.
     */
    public void setMainButtonEnabled(boolean enabled) {
        mainButton.setEnabled(enabled);
        if (enabled) {
            mainButton.setOnClickListener(this::onMainButtonClick);
        } else {
            mainButton.setOnClickListener(null);
        }
    }

    /**
     * Callbacks for footer taps. Each receives the step that was stored when the tap happened.
     */
    public interface FooterClickListener {
        void onMainButtonClicked(OnboardingActivity14.Step step);

        void onLaterButtonClicked(OnboardingActivity14.Step step);

        void onLoginClicked(OnboardingActivity14.Step step);

        void onPrivacyPolicyClicked(OnboardingActivity14.Step step);

        void onSkuSelected(OnboardingActivity14.Step step, IabSkuList.SubscriptionType selectedSku);

        void onTermsOfUseClicked(OnboardingActivity14.Step step);
    }
}
