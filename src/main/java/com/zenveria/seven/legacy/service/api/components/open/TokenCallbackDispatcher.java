/*
 * Adapts a token-acquired callback into one of two OpenCoordinator requests, picked by the kind
 * byte, passing along the stored arguments and the acquired token.
 */
package com.zenveria.seven.legacy.service.api.components.open;

public final class TokenCallbackDispatcher implements OpenRequestBuilder.AquireFirebaseTokenListener {
    public final byte kind;
    public final OpenCoordinator coordinator;
    public final Object[] arguments;

    public TokenCallbackDispatcher(OpenCoordinator coordinator, Object[] arguments, byte kind) {
        this.kind = kind;
        this.coordinator = coordinator;
        this.arguments = arguments;
    }

    @Override
    public final void onFirebaseTokenAquired(String firebaseToken) {
        // Only kind 0 verifies a purchase; every other value adds a push token.
        switch (kind) {
            case 0:
                coordinator.requestVerifyPurchase(arguments, firebaseToken);
                break;
            default:
                coordinator.requestAddPushToken(arguments, firebaseToken);
                break;
        }
    }
}
