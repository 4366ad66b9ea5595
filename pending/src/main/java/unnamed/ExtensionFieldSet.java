/*
 * Holds extension field values in a SmallSortedMap2 keyed by zzcw descriptors. It supports
 * type-checked writes, copying, freezing, initialization checks and per-entry sizing. setField
 * verifies each value and copies list values before putEntry stores them. clone rebuilds a fresh
 * set through setField from both the array entries and the overflow entries. markImmutable first
 * calls zzQ on stored values, then wraps lists and maps, and finally sets the flags. hasLazyField
 * records that a LazyField2 was stored; when it is set, entryIterator wraps the map iterator in a
 * TypedIterator.
 */
package unnamed;

import com.google.android.gms.internal.wearable.zzcg;
import com.google.android.gms.internal.wearable.zzcn;
import com.google.android.gms.internal.wearable.zzcw;
import com.google.android.gms.internal.wearable.zzdg;
import com.google.android.gms.internal.wearable.zzdk;
import com.google.android.gms.internal.wearable.zzel;
import com.google.android.gms.internal.wearable.zzem;
import com.google.android.gms.internal.wearable.zzfw;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ExtensionFieldSet {
   /**
    * Shared empty instance. It is built through the int constructor, so it is already frozen.
    */
   public static final ExtensionFieldSet defaultInstance = new ExtensionFieldSet(0);
   /**
    * Set by setField when a top-level LazyField2 is stored and copied by clone; nothing in this
    * class clears it.
    */
   public boolean hasLazyField;
   public boolean isImmutable;
   public final SmallSortedMap2 fields;

   public ExtensionFieldSet() {
      this.hasLazyField = false;
      this.fields = new SmallSortedMap2();
   }

   /**
    * The argument is not read. The second markImmutable call returns at once because isImmutable
    * is already true.
    */
   public ExtensionFieldSet(int ignored) {
      this.hasLazyField = false;
      this.fields = new SmallSortedMap2();
      this.markImmutable();
      this.markImmutable();
   }

   /**
    * Needs a descriptor whose zzd() is true and a List value; an empty list yields 0.
    */
   public static int computeRepeatedSize(zzcw descriptor, Object values) {
      descriptor.zzb();
      int fieldNumber = descriptor.zza();
      if (!descriptor.zzd()) {
         zzcn.zzu(fieldNumber << 3);
         throw null;
      }

      List list = (List)values;
      int listSize = list.size();
      if (descriptor.zze()) {
         if (!list.isEmpty()) {
            if (listSize > 0) {
               list.get(0);
               throw null;
            }

            int tagSize = zzcn.zzu(fieldNumber << 3);
            return zzcn.zzu(0) + tagSize;
         }
      } else if (listSize > 0) {
         list.get(0);
         zzcn.zzu(fieldNumber << 3);
         throw null;
      }

      return 0;
   }

   /**
    * Only applies when the descriptor's zzc() is zzfw.MESSAGE; for any other type the entry counts
    * as initialized. Each value, or each list element when zzd() is true, must be a zzem whose
    * zzaf() returns true, or a LazyField2, which counts as initialized. Any other object is
    * reported through reportError and yields false.
    */
   public static boolean isInitializedEntry(Map.Entry extension) {
      zzcw descriptor = (zzcw)extension.getKey();
      if (descriptor.zzc() == zzfw.MESSAGE) {
         if (descriptor.zzd()) {
            Iterator i = ((List)extension.getValue()).iterator();

            boolean initialized;
            // Stops at the first element that fails and returns false. An empty list returns true.
            do {
               if (!i.hasNext()) {
                  return true;
               }

               Object value = i.next();
               if (value instanceof zzem) {
                  initialized = ((zzem)value).zzaf();
               } else {
                  if (!(value instanceof LazyField2)) {
                     ActivityFallbackHelper.reportError("Wrong object type used with protocol message reflection.");
                     return false;
                  }

                  initialized = true;
               }
            } while(initialized);

            return false;
         }

         Object value = extension.getValue();
         if (value instanceof zzem) {
            return ((zzem)value).zzaf();
         }

         if (!(value instanceof LazyField2)) {
            ActivityFallbackHelper.reportError("Wrong object type used with protocol message reflection.");
            return false;
         }
      }

      return true;
   }

   /**
    * Message entries whose descriptor has both zzd() and zze() false are sized from three tag
    * sizes: zzu(8) counted twice, zzu(16) plus zzu of the field number, and zzu(24) with the
    * message length. CodedSizes combines these parts. Every other entry is handed to
    * computeRepeatedSize.
    */
   public static final int computeEntrySize(Map.Entry entry) {
      zzcw descriptor = (zzcw)entry.getKey();
      Object value = entry.getValue();
      if (descriptor.zzc() == zzfw.MESSAGE && !descriptor.zzd() && !descriptor.zze()) {
         if (value instanceof LazyField2) {
            LazyField2 lazyField = (LazyField2)value;
            int fieldNumber = ((zzcw)entry.getKey()).zza();
            int itemTagSize = zzcn.zzu(8);
            int itemTagsSize = itemTagSize + itemTagSize;
            int typeIdTagSize = zzcn.zzu(16);
            int typeIdSize = zzcn.zzu(fieldNumber) + typeIdTagSize;
            int messageTagSize = zzcn.zzu(24);
            int messageSize;
            // A LazyField2 is measured by its bytes' zzb() when bytes is non-null, and otherwise
            // by its value's zzT().
            if (lazyField.bytes != null) {
               messageSize = lazyField.bytes.zzb();
            } else {
               messageSize = lazyField.value.zzT();
            }

            return CodedSizes.sizeWithTagPlus(messageSize, messageSize, messageTagSize, itemTagsSize + typeIdSize);
         } else {
            int fieldNumber = ((zzcw)entry.getKey()).zza();
            zzel message = (zzel)value;
            int itemTagSize = zzcn.zzu(8);
            int typeIdTagSize = zzcn.zzu(16);
            int typeIdSize = zzcn.zzu(fieldNumber) + typeIdTagSize;
            int messageTagSize = zzcn.zzu(24);
            int messageSize = message.zzT();
            return itemTagSize + itemTagSize + typeIdSize + CodedSizes.sizeWithTag(messageSize, messageSize, messageTagSize);
         }
      } else {
         return computeRepeatedSize(descriptor, value);
      }
   }

   /**
    * Maps the ordinal of the descriptor type's zza() to the Java classes it accepts: 0 Integer, 1
    * Long, 2 Float, 3 Double, 4 Boolean, 5 String, 6 zzcg or byte[], 7 Integer or zzdk, 8 zzel or
    * LazyField2. A mismatch, or an ordinal outside 0 to 8, goes to Diagnostics.reportFormatted
    * with the field number and both type names.
    */
   public static final void verifyType(zzcw descriptor, Object value) {
      zzfv type = descriptor.zzb();
      // Dereferences value, so a null value throws NullPointerException before any type check.
      value.getClass();
      boolean result = false;
      switch(type.zza().ordinal()) {
         case 0:
            result = value instanceof Integer;
            break;
         case 1:
            result = value instanceof Long;
            break;
         case 2:
            result = value instanceof Float;
            break;
         case 3:
            result = value instanceof Double;
            break;
         case 4:
            result = value instanceof Boolean;
            break;
         case 5:
            result = value instanceof String;
            break;
         case 6:
            // Cases 6 to 8 return as soon as a type matches and leave result false otherwise, so a
            // miss falls through to the report.
            if (!(value instanceof zzcg) && !(value instanceof byte[])) {
            } else {
               return;
            }
            break;
         case 7:
            if (!(value instanceof Integer) && !(value instanceof zzdk)) {
            } else {
               return;
            }
            break;
         case 8:
            if (!(value instanceof zzel) && !(value instanceof LazyField2)) {
            } else {
               return;
            }
            break;
         default:
            break;
      }

      if (result) {
      } else {
         Diagnostics.reportFormatted("Wrong object type used with protocol message reflection.\nField number: %d, field java type: %s, value type: %s\n", new Object[]{descriptor.zza(), descriptor.zzb().zza(), value.getClass().getName()});
      }
   }

   /**
    * Runs at most once per set. It calls zzQ on every zzdg value in the array part and in the
    * overflow part. If the map is not yet frozen, it then wraps the list values of zzd() entries
    * in unmodifiable lists and swaps both overflow maps for read-only ones.
    */
   public final void markImmutable() {
      if (!this.isImmutable) {
         SmallSortedMap2 sortedMap = this.fields;
         int entryCount = sortedMap.entryCount;

         int i;
         for(i = 0; i < entryCount; ++i) {
            Object value = sortedMap.getArrayEntryAt(i).value;
            if (value instanceof zzdg) {
               ((zzdg)value).zzQ();
            }
         }

         Iterator overflowIterator = sortedMap.getOverflowEntries().iterator();

         while(overflowIterator.hasNext()) {
            Object value = ((Map.Entry)overflowIterator.next()).getValue();
            if (value instanceof zzdg) {
               ((zzdg)value).zzQ();
            }
         }

         // Repeated fields are exposed as unmodifiable lists once the set is immutable.
         if (!sortedMap.isImmutable) {
            for(i = 0; i < sortedMap.entryCount; ++i) {
               ArrayMapEntryLite entry = sortedMap.getArrayEntryAt(i);
               if (((zzcw)entry.key).zzd()) {
                  entry.setValue(Collections.unmodifiableList((List)entry.value));
               }
            }

            Iterator iterator = sortedMap.getOverflowEntries().iterator();

            while(iterator.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator.next();
               if (((zzcw)entry.getKey()).zzd()) {
                  entry.setValue(Collections.unmodifiableList((List)entry.getValue()));
               }
            }
         }

         // The map flag is tested again because the list-wrapping pass above leaves it unset; only
         // this block sets it.
         if (!sortedMap.isImmutable) {
            Map overflowMap;
            if (sortedMap.overflowMap.isEmpty()) {
               // An empty overflow map is replaced by Collections.EMPTY_MAP instead of being
               // wrapped.
               overflowMap = Collections.EMPTY_MAP;
            } else {
               overflowMap = Collections.unmodifiableMap(sortedMap.overflowMap);
            }

            sortedMap.overflowMap = overflowMap;
            Map descendingMap;
            if (sortedMap.descendingOverflowMap.isEmpty()) {
               descendingMap = Collections.EMPTY_MAP;
            } else {
               descendingMap = Collections.unmodifiableMap(sortedMap.descendingOverflowMap);
            }

            sortedMap.descendingOverflowMap = descendingMap;
            sortedMap.isImmutable = true;
         }

         this.isImmutable = true;
      }
   }

   /**
    * Returns an empty iterator when the map has no entries. Otherwise it returns the map's entry
    * iterator, wrapped in TypedIterator with kind 5 when hasLazyField is set.
    */
   public final Iterator entryIterator() {
      SmallSortedMap2 sortedMap = this.fields;
      if (sortedMap.isEmpty()) {
         return Collections.emptyIterator();
      } else {
         return this.hasLazyField ? new TypedIterator(sortedMap.entrySet().iterator(), (byte)5) : sortedMap.entrySet().iterator();
      }
   }

   /**
    * When zzd() is true the value must be a List. Each element is type-checked and copied into a
    * new ArrayList, so later changes to the caller's list do not reach this set. A value that is
    * not a List is reported and nothing is stored.
    */
   public final void setField(zzcw descriptor, Object value) {
      Object fieldValue;
      if (descriptor.zzd()) {
         if (!(value instanceof List)) {
            ActivityFallbackHelper.reportError("Wrong object type used with protocol message reflection.");
            return;
         }

         ArrayList copy = new ArrayList();
         List list = (List)value;
         int size = list.size();

         for(int i = 0; i < size; ++i) {
            Object element = list.get(i);
            verifyType(descriptor, element);
            copy.add(element);
         }

         fieldValue = copy;
      } else {
         verifyType(descriptor, value);
         fieldValue = value;
      }

      // Only the top-level value is tested, so a LazyField2 inside a list does not set the flag.
      if (value instanceof LazyField2) {
         this.hasLazyField = true;
      }

      this.fields.putEntry(descriptor, fieldValue);
   }

   @Override
   public final Object clone() {
      ExtensionFieldSet copy = new ExtensionFieldSet();
      SmallSortedMap2 sortedMap = this.fields;
      int entryCount = sortedMap.entryCount;

      for(int i = 0; i < entryCount; ++i) {
         ArrayMapEntryLite entry = sortedMap.getArrayEntryAt(i);
         copy.setField((zzcw)entry.key, entry.value);
      }

      Iterator iterator = sortedMap.getOverflowEntries().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         copy.setField((zzcw)entry.getKey(), entry.getValue());
      }

      // Copied directly because setField sets the flag only for a non-list LazyField2, and list
      // values could otherwise leave the copy out of step with the source.
      copy.hasLazyField = this.hasLazyField;
      return copy;
   }

   /**
    * Checks the array entries and then the overflow entries, returning false at the first failing
    * entry. An empty set counts as initialized.
    */
   public final boolean isInitialized() {
      SmallSortedMap2 sortedMap = this.fields;
      int entryCount = sortedMap.entryCount;

      for(int i = 0; i < entryCount; ++i) {
         if (!isInitializedEntry(sortedMap.getArrayEntryAt(i))) {
            return false;
         }
      }

      Iterator iterator = sortedMap.getOverflowEntries().iterator();

      do {
         if (!iterator.hasNext()) {
            return true;
         }
      } while(isInitializedEntry((Map.Entry)iterator.next()));

      return false;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else {
         // Equality depends only on the stored fields, not on hasLazyField or isImmutable, and
         // hashCode below follows the same rule.
         return !(o instanceof ExtensionFieldSet) ? false : this.fields.equals(((ExtensionFieldSet)o).fields);
      }
   }

   @Override
   public final int hashCode() {
      return this.fields.hashCode();
   }
}
