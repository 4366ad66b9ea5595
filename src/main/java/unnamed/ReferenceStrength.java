/*
 * Each constant supplies its default Equivalence: STRONG compares objects with equals, WEAK by
 * identity (==).
 */
package unnamed;

import com.google.common.base.Equivalence;

public enum ReferenceStrength {

    STRONG {
        @Override
        public Equivalence<Object> defaultEquivalence() {
            return Equivalence.equals();
        }
    },
    WEAK {
        @Override
        public Equivalence<Object> defaultEquivalence() {
            return Equivalence.identity();
        }
    };

    public abstract Equivalence<Object> defaultEquivalence();
}
