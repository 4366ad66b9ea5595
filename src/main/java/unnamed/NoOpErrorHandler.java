/*
 * Implements a Kotlin Function3 that takes a Throwable, a WindowInsetsAnimationController and a
 * CoroutineContext and returns Unit every time.
 */
package unnamed;

import android.view.WindowInsetsAnimationController;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

// Обработчик, который ничего не делает с полученной ошибкой.
public final class NoOpErrorHandler implements Function3 {
    public NoOpErrorHandler() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts still run, so an argument of another type throws ClassCastException instead of
        // being ignored.
        Throwable th = (Throwable) obj;
        WindowInsetsAnimationController windowInsetsAnimationController = (WindowInsetsAnimationController) obj2;
        CoroutineContext coroutineContext = (CoroutineContext) obj3;
        return Unit.INSTANCE;
    }
}
