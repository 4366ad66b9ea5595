/*
 * Combines two partial results of the same type into one, with the kind byte choosing the
 * collection or builder involved. Most kinds fold right into left and return left, so left is
 * changed in place and right should not be used afterwards. Kinds 1, 8 and 20 treat a null payload
 * in left as empty and return right instead. Kinds 16 and 22 throw on every call, rejecting any
 * duplicate. Kind 21 defers to STWorkout.mergeExercises, and kind 19 appends one Jackson array
 * node to another.
 */
package unnamed;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.ImmutableRangeMap;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.ImmutableSortedMultiset;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multiset;
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.model.data.simpletypes.STWorkout;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;

public final class ValueMergeOperator implements BinaryOperator {
    /**
     * Fixed at construction. Every value outside 0..22 takes the table-builder branch.
     */
    public final byte kind;

    public ValueMergeOperator(byte b) {
        this.kind = b;
    }

    @Override
    public final Object apply(Object left, Object right) {
        switch (this.kind) {
            case 0: {
                ImmutableBiMap.Builder builder = (ImmutableBiMap.Builder) left;
                builder.e((ImmutableBiMap.Builder) right);
                return builder;
            }
            case 1: {
                SetAccumulator accumulator = (SetAccumulator) left;
                SetAccumulator other = (SetAccumulator) right;
                AbstractCollection set = accumulator.set;
                // A null set counts as empty, so other is returned as it is. When other's set is
                // null, left is returned unchanged.
                if (set != null) {
                    EnumSet otherSet = other.set;
                    if (otherSet != null) {
                        set.addAll(otherSet);
                    }
                } else {
                    accumulator = other;
                }
                return accumulator;
            }
            case 2: {
                ImmutableRangeSet.Builder builder = (ImmutableRangeSet.Builder) left;
                ImmutableRangeSet.Builder other = (ImmutableRangeSet.Builder) right;
                builder.getClass();
                builder.addAll(other.a);
                return builder;
            }
            case 3: {
                com.google.common.collect.b0 builder = (ImmutableList.Builder) left;
                com.google.common.collect.b0 other = (ImmutableList.Builder) right;
                builder.getClass();
                Object[] contents = other.a;
                builder.b(other.b, contents);
                return builder;
            }
            case 4:
                return ((ImmutableSet.Builder) left).d((ImmutableSet.Builder) right);
            case 5: {
                Multimap multimap = (Multimap) left;
                // Every key-value pair of right is put into left, and the multimap's own rules
                // decide what happens with duplicates.
                multimap.putAll((Multimap) right);
                return multimap;
            }
            case 6: {
                ImmutableRangeMap.Builder builder = (ImmutableRangeMap.Builder) left;
                builder.a_2.addAll(((ImmutableRangeMap.Builder) right).a_2);
                return builder;
            }
            case 7: {
                Multiset multiset = (Multiset) left;
                // Multiset addAll adds occurrences: {x×2} plus {x×1} gives {x×3}.
                multiset.addAll((Multiset) right);
                return multiset;
            }
            case 8: {
                MapAccumulator accumulator = (MapAccumulator) left;
                MapAccumulator other = (MapAccumulator) right;
                Map map = accumulator.map;
                Map otherMap = other.map;
                // The same empty-means-null rule as kind 1. Otherwise each of other's entries goes
                // through accumulator.put, so put decides what happens to a key present in both.
                if (map != null) {
                    if (otherMap != null) {
                        MapAccumulator target = accumulator;
                        otherMap.forEach((BiConsumer<Enum, Object>) (key, value) -> target.put(key, value));
                    }
                } else {
                    accumulator = other;
                }
                return accumulator;
            }
            case 9:
                return ((ImmutableMap.Builder) left).b((ImmutableMap.Builder) right);
            case 10: {
                ImmutableSortedSet.Builder builder = (ImmutableSortedSet.Builder) left;
                builder.e((ImmutableSortedSet.Builder) right);
                return builder;
            }
            case 11: {
                ImmutableMultimap.Builder builder = (ImmutableListMultimap.Builder) left;
                builder.a((ImmutableListMultimap.Builder) right);
                return builder;
            }
            case 12: {
                ImmutableMultimap.Builder builder = (ImmutableSetMultimap.Builder) left;
                builder.a((ImmutableSetMultimap.Builder) right);
                return builder;
            }
            case 13: {
                Multiset multiset = (Multiset) left;
                multiset.addAll((Multiset) right);
                return multiset;
            }
            case 14: {
                ImmutableSortedMap.Builder builder = (ImmutableSortedMap.Builder) left;
                ImmutableSortedMap.Builder other = (ImmutableSortedMap.Builder) right;
                // Both parallel arrays grow together, and only when the combined count exceeds
                // their length. Then right's first c entries are copied after left's. With left
                // holding 3 of 4 slots and right holding 2, the total of 5 is over 4, so the
                // arrays grow before slots 3 and 4 are filled.
                int combinedSize = builder.c + other.c;
                if (combinedSize > builder.f.length) {
                    int capacity = ImmutableCollection.Builder.a(builder.f.length, combinedSize);
                    builder.f = Arrays.copyOf(builder.f, capacity);
                    builder.g = Arrays.copyOf(builder.g, capacity);
                }
                System.arraycopy(other.f, 0, builder.f, builder.c, other.c);
                System.arraycopy(other.g, 0, builder.g, builder.c, other.c);
                builder.c += other.c;
                return builder;
            }
            case 15: {
                Multimap multimap = (Multimap) left;
                multimap.putAll((Multimap) right);
                return multimap;
            }
            case 16:
                // This kind rejects a duplicate key outright, with both values in the message.
                throw new IllegalArgumentException("Multiple values for key: " + left + ", " + right);
            case 17: {
                ArrayAccumulator accumulator = (ArrayAccumulator) left;
                ArrayAccumulator other = (ArrayAccumulator) right;
                accumulator.getClass();
                // Only the first other.size slots of other.values are copied, in order, through
                // add.
                for (int index = 0; index < other.size; index++) {
                    accumulator.add(other.values[index]);
                }
                return accumulator;
            }
            case 18: {
                Multiset multiset = (Multiset) left;
                Multiset other = (Multiset) right;
                int sortedMultisetConstant = ImmutableSortedMultiset.l;
                multiset.addAll(other);
                return multiset;
            }
            case 19:
                return ((ArrayNode) left).addAll((ArrayNode) right);
            case 20: {
                ListAccumulator accumulator = (ListAccumulator) left;
                ListAccumulator other = (ListAccumulator) right;
                if (accumulator.element != null) {
                    Object otherElement = other.element;
                    if (otherElement != null) {
                        // An empty extras list is replaced by a new ArrayList before anything is
                        // added.
                        if (accumulator.extras.isEmpty()) {
                            accumulator.extras = new ArrayList();
                        }
                        accumulator.extras.add(otherElement);
                        accumulator.extras.addAll(other.extras);
                        // Extras are capped at four. Three extras, plus other's element and two
                        // more extras, make six; the list is cut to the first four and then
                        // reportOverflow(true) is called.
                        if (accumulator.extras.size() > 4) {
                            List extras = accumulator.extras;
                            extras.subList(4, extras.size()).clear();
                            accumulator.reportOverflow(true);
                            throw null;
                        }
                    }
                } else {
                    accumulator = other;
                }
                return accumulator;
            }
            case 21:
                // A duplicate key is resolved by combining the two exercises.
                return STWorkout.mergeExercises((STExercise) left, (STExercise) right);
            case 22:
                throw new IllegalStateException("Conflicting values " + left + " and " + right);
            default: {
                ImmutableTable.Builder builder = (ImmutableTable.Builder) left;
                builder.a.addAll(((ImmutableTable.Builder) right).a);
                return builder;
            }
        }
    }
}
