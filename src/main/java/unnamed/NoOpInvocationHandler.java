package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import kotlin.Unit;

// Ignores every proxied call and answers with Unit.
public final class NoOpInvocationHandler implements InvocationHandler {
    /**
     * Holds no state, so one instance can serve any number of proxies.
     */
    public NoOpInvocationHandler() {
    }

    @Override
    public final Object invoke(Object obj, Method method, Object[] args) {
        return Unit.INSTANCE;
    }
}
