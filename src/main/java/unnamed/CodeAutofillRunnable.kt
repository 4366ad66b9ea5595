package unnamed

import com.zenveria.seven.legacy.ui.fragment.verifyCode.VerifyCodeFragment

/**
 * Posted by VerifyCodeFragment (`$kind` 24) when it is opened with a code from a deep link: hands
 * the code on once the view is set up.
 */
public class CodeAutofillRunnable(
    public val fragment: VerifyCodeFragment,
    public val code: String,
    public val `$kind`: Byte
) : Runnable {
    public override fun run() {
        VerifyCodeFragment.dispatchCodeReady(fragment, code)
    }
}
