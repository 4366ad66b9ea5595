/*
 * Gson allocator that builds an instance by invoking a static reflected method supplied at
 * construction, with the target class and Object.class as arguments.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveUnsafeAllocator extends UnsafeAllocator {
    public final Method newInstanceMethod;

    public ReflectiveUnsafeAllocator(Method method) {
        this.newInstanceMethod = method;
    }

    @Override
    public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        String message = ConstructorConstructor.checkInstantiable(cls);
        // checkInstantiable returns null for a type it accepts. Any message means the type is
        // rejected, so the error is logged and null is returned instead of throwing.
        if (message == null) {
            return this.newInstanceMethod.invoke(null, cls, Object.class);
        }
        ErrorLog.error("UnsafeAllocator is used for non-instantiable type: ".concat(message));
        return null;
    }
}
