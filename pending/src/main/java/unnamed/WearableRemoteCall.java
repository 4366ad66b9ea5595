/*
 * Packages one call to the Wearable service as a RemoteCall. The caller supplies the client and a
 * TaskCompletionSource, and the call obtains the client's service and issues one of two service
 * methods with the stored path. A wrapper carrying the stored channel and the completion source
 * goes along with it.
 */
package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wearable.internal.zzgq;
import com.google.android.gms.wearable.internal.zzhy;
import com.google.android.gms.wearable.internal.zzkf;

public final class WearableRemoteCall implements RemoteCall {
    public final byte kind;
    public final zzhy channel;
    public final String path;

    public WearableRemoteCall(zzhy zzhyVar, String str, byte b) {
        this.kind = b;
        this.channel = zzhyVar;
        this.path = str;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) {
        byte b = this.kind;
        String str = this.path;
        zzhy zzhyVar = this.channel;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        // The first argument must be the client and the second the task source, or the casts throw
        // ClassCastException.
        BaseGmsClient baseGmsClient = (zzkf) obj;
        // Kind 0 calls zzo with a ChannelCallback built with byte 1. Any other kind calls zzn with
        // a ChannelListenerStub that wraps a ChannelTaskListener.
        switch (b) {
            case 0:
                ChannelCallback channelCallback = new ChannelCallback(zzhyVar, taskCompletionSource, (byte) 1);
                ((zzgq) baseGmsClient.getService()).zzo(channelCallback, str);
                break;
            default:
                ((zzgq) baseGmsClient.getService()).zzn(new ChannelListenerStub(new ChannelTaskListener(zzhyVar, taskCompletionSource)), str);
                break;
        }
    }
}
