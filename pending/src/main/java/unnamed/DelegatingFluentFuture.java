/*
 * Adapts any ListenableFuture to the FluentFuture type. It forwards listeners, cancellation,
 * result retrieval, status checks and toString to the wrapped future, which is its only state.
 * Results and failures are those of the delegate, and cancelling the wrapper cancels the delegate.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.FluentFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingFluentFuture extends FluentFuture {
   public final ListenableFuture delegate;

   public DelegatingFluentFuture(ListenableFuture future) {
      // checkNotNull throws NullPointerException here, so a wrapper never holds a null delegate.
      this.delegate = (ListenableFuture)Preconditions.checkNotNull(future);
   }

   @Override
   public void addListener(Runnable listener, Executor executor) {
      this.delegate.addListener(listener, executor);
   }

   @Override
   public boolean cancel(boolean mayInterruptIfRunning) {
      return this.delegate.cancel(mayInterruptIfRunning);
   }

   @Override
   public Object get() throws InterruptedException, ExecutionException {
      return this.delegate.get();
   }

   @Override
   public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      return this.delegate.get(timeout, unit);
   }

   @Override
   public boolean isCancelled() {
      return this.delegate.isCancelled();
   }

   @Override
   public boolean isDone() {
      return this.delegate.isDone();
   }

   @Override
   public String toString() {
      // The text comes from the delegate alone, with nothing marking the wrapper.
      return this.delegate.toString();
   }
}
