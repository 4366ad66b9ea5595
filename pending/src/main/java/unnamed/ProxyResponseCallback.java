/*
 * Adapts a Play services auth proxy callback to one of three targets, chosen by responseType. Type
 * 0 completes a TaskCompletionSource from a ProxyResponse, and type 1 completes one from a String.
 * Type 2 feeds a ProxyResultCallback a wrapped response. Calls that do not match the type go to
 * the superclass.
 */
package unnamed;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth.zzbd;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ProxyResponseCallback extends zzbd {
    public final byte responseType;
    /**
     * The target is held as Object and cast on use, so its real type must match responseType or
     * the cast throws ClassCastException.
     */
    public final Object target;

    public ProxyResponseCallback(Object obj, byte b) {
        this.responseType = b;
        this.target = obj;
    }

    @Override
    public final void zzb(ProxyResponse proxyResponse) {
        byte b = this.responseType;
        Object obj = this.target;
        switch (b) {
            case 0:
                // The response's Play services status code becomes the Status that decides whether
                // the task gets the response or an ApiException.
                TaskUtil.setResultOrApiException(new Status(proxyResponse.googlePlayServicesStatusCode), proxyResponse, (TaskCompletionSource) obj);
                return;
            case 1:
            default:
                super.zzb(proxyResponse);
                return;
            case 2:
                ((ProxyResultCallback) obj).setResult(new ProxyResponseResult(proxyResponse));
                return;
        }
    }

    @Override
    public final void zzc(String str) {
        byte b = this.responseType;
        Object obj = this.target;
        switch (b) {
            case 1:
                // A non-null string completes the task with it as the result; a null string fails
                // the task with an ApiException carrying status 3006.
                TaskUtil.setResultOrApiException(str != null ? Status.RESULT_SUCCESS : new Status(3006), str, (TaskCompletionSource) obj);
                return;
            default:
                super.zzc(str);
                return;
        }
    }
}
