/*
 * One comparator whose ordering is chosen by kind, with target cast to a different type for each
 * kind. Kinds 0 to 2 keep their ordering logic here: byte-array lengths, a chain of key selectors,
 * and button state with group position. Kind 3 orders by an extracted key, largest first. Kinds 4,
 * 5 and any other value pass both items to a function and use its Number result as the comparison.
 * If target does not match the kind, compare fails with a ClassCastException.
 */
package unnamed

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonGroup
import kotlin.jvm.internal.Ref
import java.util.Comparator

@Suppress("UNCHECKED_CAST")
class MultiKeyComparator<T>(val target: Any, val kind: Byte) : Comparator<T> {

    override fun compare(a: T?, b: T?): Int {
        when (this.kind.toInt()) {

        0 -> {
            // Both items must be keys of the referenced map, or the !! below throws a
            // NullPointerException.
            val description = target as Ref.ObjectRef<Map<ByteArray, ByteArray>>
            val alpha = a as ByteArray
            val beta = b as ByteArray
            val aKey = description.element[alpha]!!
            val bKey = description.element[beta]!!

            // Compares only lengths, never contents: first the keys' own sizes, then the mapped
            // values' sizes. For example, keys of size 2 and 3 give -1 whatever they map to.
            return if (alpha.size <= beta.size) {
                if (alpha.size >= beta.size) {
                    if (aKey.size <= bKey.size) {
                        if (aKey.size >= bKey.size) {
                            return 0
                        } else {
                            return -1
                        }
                    } else {
                        return 1
                    }
                } else {
                    return -1
                }
            } else {
                return 1
            }
        }

        1 -> {
            val parts = target as Array<Function1<T?, Comparable<*>?>>
            for (resolver in parts) {
                // The first selector that tells the items apart decides; compareValues sorts null
                // before non-null, and all selectors equal gives 0.
                val compared = compareValues(resolver.invoke(a), resolver.invoke(b))
                if (compared != 0) {
                    return compared
                }
            }
            return 0
        }

        2 -> {
            val group = target as MaterialButtonGroup
            val firstButton = a as MaterialButton
            val secondButton = b as MaterialButton
            // Boolean ordering puts false first, so unchecked buttons come before checked ones,
            // then unpressed before pressed, and finally lower child index in the group.
            return firstButton.isChecked.compareTo(secondButton.isChecked).takeIf { compareToResult ->
                compareToResult != 0
            } ?: firstButton.isPressed.compareTo(secondButton.isPressed).takeIf { compareToResult ->
                    compareToResult != 0
                } ?: Integer.compare(
                group.indexOfChild(firstButton),
                group.indexOfChild(secondButton)
            )
        }

        3 -> {
            val selector = target as KeyExtractor
            // Reversed subtraction gives descending order, e.g. keys a=3, b=5 give 2, so b sorts
            // first.
            return selector.extract(b) - selector.extract(a)
        }

        4 -> {
            // The function's result must be a Number; toInt drops any fraction.
            return ((target as ComparisonFunction)
                .invoke(a, b) as Number).toInt()
        }

        5 -> {
            return ((target as SwitchingFunction2<T>)
                .invoke(a, b) as Number).toInt()
        }

        else -> return ((target as Function2<Any?, Any?, Any?>)
            .invoke(a, b) as Number)
            .toInt()
    }
    }
}
