package com.zenveria.seven.billing;

/**
 * Exception class for In-app Billing errors.
 */
public class IabException extends Exception {
	IabResult mResult;
	
	public IabException(IabResult r) {
		this(r, null);
	}

	public IabException(int response, String message) {
		this(new IabResult(response,message));
	}

	/**
	 * Every other constructor ends here, so the exception message is always the result's message
	 * and agrees with getResult.
	 */
	public IabException(IabResult r, Exception cause) {
		super(r.getMessage(), cause);
		mResult = r;
	}

	public IabException(int response, String message, Exception cause) {
		this(new IabResult(response, message), cause);
	}

	/** Returns the IAB result (error) that this exception signals. */
	public IabResult getResult() { return mResult; }
}
