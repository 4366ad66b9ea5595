/*
 * Abstract base that combines Guava's FluentFuture with the FutureMarker interface and adds no
 * members.
 */
package unnamed;

import com.google.common.util.concurrent.FluentFuture;

public abstract class ListenableFutureBase extends FluentFuture implements FutureMarker {
}
