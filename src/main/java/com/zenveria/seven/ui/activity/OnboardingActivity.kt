/*
 * Hosts the onboarding fragment and reports how onboarding ended through the activity result's
 * ARG_ONBOARDING_RESULT extra: BACK_BUTTON, COMPLETED or EXIT_BUTTON. onCreate reads optional
 * referral extras and adds the fragment only on first creation. The completion and exit paths call
 * super.finish() directly, which skips the overridden finish.
 */
package com.zenveria.seven.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.zenveria.seven.R
import com.zenveria.seven.app.MainActivity
import com.zenveria.seven.model.data.remotemodel.enums.ROReferralInviteType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.BillingAction
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.ReferralData

class OnboardingActivity : BaseActivity() {
    override fun finish() {
        // Any finish request on this activity returns the result
        // that the onboarding was left with the back button
        val returnIntent = Intent()
        returnIntent.putExtra("com.zenveria.seven.ARG_ONBOARDING_RESULT", "BACK_BUTTON")
        setResult(RESULT_OK, returnIntent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_onboarding)
        // Every extra may be absent, and the safe call also makes all of them null when the intent
        // itself is null.
        val referralName = intent?.getStringExtra("OnboardingActivityStarter.ARG_ONBOARDING_REFERRAL_NAME")
        val referralImageUrl = intent?.getStringExtra("OnboardingActivityStarter.ARG_ONBOARDING_REFERRAL_IMAGE")
        val referralCode = intent?.getStringExtra("OnboardingActivityStarter.ARG_ONBOARDING_REFERRAL_CODE")
        val referralType = intent?.getStringExtra("OnboardingActivityStarter.ARG_ONBOARDING_REFERRAL_TYPE")?.let { rawType ->
            ROReferralInviteType.fromRemoteValue(rawType)
        }
        // Null only when there is no intent; it falls back to false when the fragment is created.
        val goToPlanReady = intent?.getBooleanExtra("OnboardingActivityStarter.ARG_ONBOARDING_GO_TO_PLAN_READY", false)
        // Built only when name, code and a parsed type are all non-null, while the image URL may
        // stay null. For example, a name and a code with no type extra give null referral data.
        val referralData = referralName?.let { name ->
            referralCode?.let { code ->
                referralType?.let { type ->
                    ReferralData(
                        name = name,
                        type = type,
                        imageUrl = referralImageUrl,
                        code = code,
                    )
                }
            }
        }
        // After recreation the fragment manager restores the existing fragment, so replacing it
        // again would throw away its state.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment_container,
                    OnboardingFragment.newInstance(
                        referralData,
                        goToPlanReady ?: false
                    )
                )
                .commitAllowingStateLoss()
        }

        // Runs on every creation, recreation included, unlike the fragment setup above.
        initBillingManager(BillingAction.CHANGE_OWNER)
    }

    fun onOnboardingCompleted() {
        val returnIntent = Intent()
        returnIntent.putExtra("com.zenveria.seven.ARG_ONBOARDING_RESULT", "COMPLETED")
        setResult(RESULT_OK, returnIntent)
        // The launcher has already finished: onboarding is marked done and MainActivity opens with
        // the extras the launcher built and the result.
        AppPreferences.getInstance(this).setOnboardingCompleted(true)
        startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtras(intent).putExtras(returnIntent))
        // Calling the overridden finish here would overwrite the COMPLETED result with
        // BACK_BUTTON.
        super.finish()
    }

    fun onOnboardingExited() {
        val returnIntent = Intent()
        returnIntent.putExtra("com.zenveria.seven.ARG_ONBOARDING_RESULT", "EXIT_BUTTON")
        setResult(RESULT_OK, returnIntent)
        // Skips the overridden finish so that EXIT_BUTTON stays the result.
        super.finish()
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so it is recorded even if onboarding is never completed.
        AppPreferences.getInstance(this).setOnboardingDisplayed(true)
    }
}
