/*
 * Defines how an object, turned into bytes by its Funnel, is set or tested over hashCount
 * positions of a BloomHasher.
 */
package unnamed;

import com.google.common.hash.Funnel;

import java.io.Serializable;

public interface BloomStrategy extends Serializable {
    <T> boolean mightContain(T object, Funnel<? super T> funnel, int hashCount, BloomHasher bloomHasher);

    int ordinal();

    <T> boolean put(T object, Funnel<? super T> funnel, int hashCount, BloomHasher bloomHasher);
}
