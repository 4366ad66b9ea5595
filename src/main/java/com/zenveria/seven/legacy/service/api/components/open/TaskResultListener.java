package com.zenveria.seven.legacy.service.api.components.open;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/* A class required by {@link com.zenveria.seven.legacy.service.api.components.open.OpenRequestBuilder}
 to hook up finishers of {@link com.google.android.gms.tasks.Task}s. All it does is trigger
 given {@link com.zenveria.seven.legacy.service.api.components.open.OpenRequestBuilder.AquireFirebaseTokenListener}. */
public final class TaskResultListener implements OnSuccessListener, OnFailureListener {
    public final OpenRequestBuilder.AquireFirebaseTokenListener listener;

    public TaskResultListener(OpenRequestBuilder.AquireFirebaseTokenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Exception e) {
        OpenRequestBuilder.notifyTokenFailed(listener, e);
    }

    @Override
    public void onSuccess(Object token) {
        // The cast assumes the task result is a String. Any other result type throws
        // ClassCastException here, before the listener is reached.
        OpenRequestBuilder.notifyTokenAcquired(listener, (String) token);
    }
}
