/*
 * Builds and caches one ProtoSchema per message class. schemaFor first checks the shared
 * ConcurrentHashMap. On a miss it accepts only subclasses of zzgp and asks the class for its
 * RawMessageInfo. It then either wraps the default instance in an e schema when flag bit 2 is set,
 * or decodes the info string into a d schema. Decoding reads header counts, then one entry per
 * field, turning names from messageInfo.objects into Field objects and Unsafe offsets and packing
 * each entry into three ints. The finished schema is published with putIfAbsent, so threads racing
 * on one class end up sharing the stored instance.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzgp;
import com.google.android.gms.internal.play_billing.zzhr;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

import sun.misc.Unsafe;

public final class MessageSchemaFactory {
    /**
     * Sharing INSTANCE is what lets every caller use the same schemas map, since the map is an
     * instance field.
     */
    public static final MessageSchemaFactory INSTANCE = new MessageSchemaFactory();
    /**
     * Maps a message Class to its ProtoSchema; entries are added only through putIfAbsent in
     * schemaFor and never removed here.
     */
    public final ConcurrentHashMap schemas = new ConcurrentHashMap();

    /**
     * Returns the cached schema for cls or builds one. null comes back only after a fail helper
     * returns: for an unsupported class, an unreadable message info, or a missing Unsafe.
     */
    public final ProtoSchema schemaFor(Class cls) {
        ConcurrentHashMap schemas = this.schemas;
        // A hit skips all parsing; only finished schemas are ever stored, so a reader never sees a
        // partly built one.
        Object cached = schemas.get(cls);
        if (cached == null) {
            SchemaSupport extensionSchema = ExtensionSchemaProvider.lite;
            SchemaSupport unknownFieldSchema = com.google.android.gms.internal.play_billing.f.a_2;
            if (!zzgp.class.isAssignableFrom(cls)) {
                int runtimeMode = LiteRuntimeConfig.mode;
            }
            int runtimeMode = LiteRuntimeConfig.mode;
            // Only zzgp subclasses are handled; any other class falls through to the
            // unsupported-type failure at the end.
            if (zzgp.class.isAssignableFrom(cls)) {
                RawMessageInfo messageInfo;
                try {
                    // zzd is called with 3 and two nulls, and the result is cast to
                    // RawMessageInfo. Any exception, including a failed cast, is routed to
                    // RuntimeErrors.fail with the class name.
                    messageInfo = (RawMessageInfo) zzgp.f(cls.asSubclass(zzgp.class)).zzd(3, null, null);
                } catch (Exception e) {
                    RuntimeErrors.fail("Unable to get message info for ".concat(cls.getName()), e);
                    return null;
                }
                // Flag value 2 selects the message-set path, which parses no info string and needs
                // only the unknown-field support and the default instance.
                int messageSetFlag = messageInfo.flags & 2;
                int oneofCount = 0;
                ProtoSchema schema;
                if (messageSetFlag == 2) {
                    SchemaSupport unknownFields = com.google.android.gms.internal.play_billing.f.a_2;
                    zzhr defaultInstance = messageInfo.defaultInstance;
                    schema = new com.google.android.gms.internal.play_billing.e(unknownFields, defaultInstance);
                } else {
                    SchemaSupport unknownFields = com.google.android.gms.internal.play_billing.f.a_2;
                    // Extension support is passed only when getSyntax() is not 2; for syntax 2 the
                    // schema gets null extensions.
                    SchemaSupport extensions = messageInfo.getSyntax() - 1 != 1 ? extensionSchema : null;
                    Unsafe unsafe = com.google.android.gms.internal.play_billing.d.k;
                    // Without Unsafe no field offsets can be taken, so the build stops with the
                    // environment message and returns null.
                    if (unsafe == null) {
                        WindowInsetsHelper.fail("Lite gencode is primarily intended for Android use and uses sun.misc.Unsafe which is not available in the current environment. To run in this environment, you may need to switch to standard gencode.");
                        return null;
                    }
                    if (!(messageInfo instanceof RawMessageInfo)) {
                        ClassCastErrors.fail();
                        return null;
                    }
                    String info = messageInfo.info;
                    int length = info.length();
                    // The first value is skipped.
                    int afterFlags;
                    // Each value in info is either one char below 0xD800, or a run of chars at or
                    // above 0xD800 closed by one below it. Skipping a value therefore steps past
                    // every char from 0xD800 up and then one more.
                    if (info.charAt(0) >= '\ud800') {
                        int index = 1;
                        while (true) {
                            afterFlags = index + 1;
                            if (info.charAt(index) < '\ud800') {
                                break;
                            }
                            index = afterFlags;
                        }
                    } else {
                        afterFlags = 1;
                    }
                    int pos = afterFlags + 1;
                    // fieldCount is the second value; pos starts one past its first char and moves
                    // further if the value spans several chars.
                    int fieldCount = info.charAt(afterFlags);
                    // Chars from 0xD800 up carry 13 bits each and continue into the next char.
                    if (fieldCount >= 55296) {
                        int result = fieldCount & 0x1fff;
                        int shift = 13;
                        int nextPos;
                        char ch;
                        while (true) {
                            nextPos = pos + 1;
                            ch = info.charAt(pos);
                            if (ch < '\ud800') {
                                break;
                            }
                            result |= (ch & 0x1fff) << shift;
                            shift += 13;
                            pos = nextPos;
                        }
                        // The closing char below 0xD800 is added unmasked at the current shift,
                        // which ends the number.
                        fieldCount = result | ch << shift;
                        pos = nextPos;
                    }
                    int entryCount;
                    int minFieldNumber;
                    int mapFieldCount;
                    int objectIndex;
                    int maxFieldNumber;
                    int[] intArray;
                    int checkInitializedCount;
                    // A message with no fields uses the d.j array and zero for every count,
                    // leaving pos just past fieldCount.
                    if (fieldCount == 0) {
                        intArray = com.google.android.gms.internal.play_billing.d.j;
                        maxFieldNumber = 0;
                        objectIndex = 0;
                        checkInitializedCount = 0;
                        entryCount = 0;
                        minFieldNumber = 0;
                        mapFieldCount = 0;
                    } else {
                        int afterOneof = pos + 1;
                        // After fieldCount the header holds, in order: oneofCount, hasBitsCount,
                        // the minimum and maximum field number, entryCount, mapFieldCount, one
                        // skipped value, then checkInitializedCount. Each is decoded with the same
                        // continuation rule.
                        oneofCount = info.charAt(pos);
                        if (oneofCount >= 55296) {
                            int result = oneofCount & 0x1fff;
                            int shift = 13;
                            int nextPos;
                            char ch;
                            while (true) {
                                nextPos = afterOneof + 1;
                                ch = info.charAt(afterOneof);
                                if (ch < '\ud800') {
                                    break;
                                }
                                result |= (ch & 0x1fff) << shift;
                                shift += 13;
                                afterOneof = nextPos;
                            }
                            oneofCount = result | ch << shift;
                            afterOneof = nextPos;
                        }
                        int afterHasBits = afterOneof + 1;
                        int hasBitsCount = info.charAt(afterOneof);
                        if (hasBitsCount >= 55296) {
                            int result = hasBitsCount & 0x1fff;
                            int shift = 13;
                            int nextPos;
                            char ch;
                            while (true) {
                                nextPos = afterHasBits + 1;
                                ch = info.charAt(afterHasBits);
                                if (ch < '\ud800') {
                                    break;
                                }
                                result |= (ch & 0x1fff) << shift;
                                shift += 13;
                                afterHasBits = nextPos;
                            }
                            hasBitsCount = result | ch << shift;
                            afterHasBits = nextPos;
                        }
                        int minCursor = afterHasBits + 1;
                        minFieldNumber = info.charAt(afterHasBits);
                        int afterMin;
                        if (minFieldNumber >= 55296) {
                            int result = minFieldNumber & 0x1fff;
                            int shift = 13;
                            char ch;
                            while (true) {
                                afterMin = minCursor + 1;
                                ch = info.charAt(minCursor);
                                if (ch < '\ud800') {
                                    break;
                                }
                                result |= (ch & 0x1fff) << shift;
                                shift += 13;
                                minCursor = afterMin;
                            }
                            minFieldNumber = result | ch << shift;
                        } else {
                            afterMin = minCursor;
                        }
                        int maxCursor = afterMin + 1;
                        maxFieldNumber = info.charAt(afterMin);
                        int afterMax;
                        if (maxFieldNumber >= 55296) {
                            int result = maxFieldNumber & 0x1fff;
                            int shift = 13;
                            char ch;
                            while (true) {
                                afterMax = maxCursor + 1;
                                ch = info.charAt(maxCursor);
                                if (ch < '\ud800') {
                                    break;
                                }
                                result |= (ch & 0x1fff) << shift;
                                shift += 13;
                                maxCursor = afterMax;
                            }
                            maxFieldNumber = result | ch << shift;
                        } else {
                            afterMax = maxCursor;
                        }
                        int entryCursor = afterMax + 1;
                        entryCount = info.charAt(afterMax);
                        int afterEntries;
                        if (entryCount >= 55296) {
                            int result = entryCount & 0x1fff;
                            int shift = 13;
                            char ch;
                            while (true) {
                                afterEntries = entryCursor + 1;
                                ch = info.charAt(entryCursor);
                                if (ch < '\ud800') {
                                    break;
                                }
                                result |= (ch & 0x1fff) << shift;
                                shift += 13;
                                entryCursor = afterEntries;
                            }
                            entryCount = result | ch << shift;
                        } else {
                            afterEntries = entryCursor;
                        }
                        int mapCursor = afterEntries + 1;
                        mapFieldCount = info.charAt(afterEntries);
                        int afterMap;
                        if (mapFieldCount >= 55296) {
                            int result = mapFieldCount & 0x1fff;
                            int shift = 13;
                            char ch;
                            while (true) {
                                afterMap = mapCursor + 1;
                                ch = info.charAt(mapCursor);
                                if (ch < '\ud800') {
                                    break;
                                }
                                result |= (ch & 0x1fff) << shift;
                                shift += 13;
                                mapCursor = afterMap;
                            }
                            mapFieldCount = result | ch << shift;
                        } else {
                            afterMap = mapCursor;
                        }
                        // One value is skipped here.
                        int skipCursor = afterMap + 1;
                        // The skipped value may span several chars; the loop stops on the first
                        // char below 0xD800 and leaves skipCursor just after it.
                        if (info.charAt(afterMap) >= '\ud800') {
                            int index;
                            do {
                                index = skipCursor;
                                skipCursor = index + 1;
                            } while (info.charAt(index) >= '\ud800');
                        }
                        pos = skipCursor + 1;
                        checkInitializedCount = info.charAt(skipCursor);
                        if (checkInitializedCount >= 55296) {
                            int result = checkInitializedCount & 0x1fff;
                            int shift = 13;
                            int nextPos;
                            char ch;
                            while (true) {
                                nextPos = pos + 1;
                                ch = info.charAt(pos);
                                if (ch < '\ud800') {
                                    break;
                                }
                                result |= (ch & 0x1fff) << shift;
                                shift += 13;
                                pos = nextPos;
                            }
                            checkInitializedCount = result | ch << shift;
                            pos = nextPos;
                        }
                        // objects begins with two entries per oneof and then hasBitsCount presence
                        // entries, so per-field objects start at 2 * oneofCount + hasBitsCount.
                        // Example: 1 oneof and 2 presence entries put the first field name at
                        // index 4.
                        objectIndex = oneofCount + oneofCount + hasBitsCount;
                        // intArray has three consecutive sections, each slot holding an index into
                        // buffer. The first checkInitializedCount slots are for 0x400 entries, the
                        // next mapFieldCount for type 50 entries, and the last oneofCount for
                        // oneofs.
                        intArray = new int[checkInitializedCount + mapFieldCount + oneofCount];
                    }
                    Object[] objects = messageInfo.objects;
                    Class messageClass = messageInfo.defaultInstance.getClass();
                    // repeatedFieldOffsetStart is where the oneof section begins; it is passed to
                    // d along with checkInitializedCount, so both section boundaries are known.
                    int repeatedFieldOffsetStart = checkInitializedCount + mapFieldCount;
                    // Each entry takes three ints in buffer (number, type word, presence word) and
                    // two slots in schemaObjects. Entry k therefore begins at buffer index 3k and
                    // object slot 2k.
                    int[] buffer = new int[entryCount * 3];
                    Object[] schemaObjects = new Object[entryCount + entryCount];
                    int mapFieldIndex = checkInitializedCount;
                    int repeatedFieldIndex = repeatedFieldOffsetStart;
                    int bufferIndex = 0;
                    int checkInitializedIndex = 0;
                    // Each pass decodes one field entry starting at pos, and bufferIndex moves by
                    // three per entry. The loop relies on info holding exactly entryCount entries
                    // after the header.
                    while (pos < length) {
                        int numberCursor = pos + 1;
                        int fieldNumber = info.charAt(pos);
                        int afterNumber;
                        if (fieldNumber >= 55296) {
                            int result = fieldNumber & 0x1fff;
                            int shift = 13;
                            char ch;
                            while (true) {
                                afterNumber = numberCursor + 1;
                                ch = info.charAt(numberCursor);
                                if (ch < '\ud800') {
                                    break;
                                }
                                result |= (ch & 0x1fff) << shift;
                                shift += 13;
                                numberCursor = afterNumber;
                            }
                            fieldNumber = result | ch << shift;
                        } else {
                            afterNumber = numberCursor;
                        }
                        int typeCursor = afterNumber + 1;
                        int fieldTypeWithExtraBits = info.charAt(afterNumber);
                        int afterType;
                        if (fieldTypeWithExtraBits >= 55296) {
                            int result = fieldTypeWithExtraBits & 0x1fff;
                            int shift = 13;
                            char ch;
                            while (true) {
                                afterType = typeCursor + 1;
                                ch = info.charAt(typeCursor);
                                if (ch < '\ud800') {
                                    break;
                                }
                                result |= (ch & 0x1fff) << shift;
                                shift += 13;
                                typeCursor = afterType;
                            }
                            fieldTypeWithExtraBits = result | ch << shift;
                        } else {
                            afterType = typeCursor;
                        }
                        // Entries flagged 0x400 are listed in the first intArray section, in the
                        // order they appear.
                        if ((fieldTypeWithExtraBits & 0x400) != 0) {
                            intArray[checkInitializedIndex] = bufferIndex;
                            checkInitializedIndex++;
                        }
                        // The low 8 bits give the type. Bits 0x100, 0x200, 0x800 and 0x1000 are
                        // flags read separately, and 0x800 becomes validateFlag.
                        int fieldType = fieldTypeWithExtraBits & 0xff;
                        int validateFlag = fieldTypeWithExtraBits & 0x800;
                        int presenceFieldOffset;
                        int fieldOffset;
                        int presenceMaskShift;
                        // Types 51 and up belong to a oneof. Such an entry carries a oneof index
                        // instead of a field name, and the type minus 51 decides which extra
                        // objects are consumed.
                        if (fieldType >= 51) {
                            int oneofIndex = info.charAt(afterType);
                            int oneofCursor = afterType + 1;
                            if (oneofIndex >= 55296) {
                                int result = oneofIndex & 0x1fff;
                                int shift = 13;
                                char ch;
                                while (true) {
                                    pos = oneofCursor + 1;
                                    ch = info.charAt(oneofCursor);
                                    if (ch < '\ud800') {
                                        break;
                                    }
                                    result |= (ch & 0x1fff) << shift;
                                    shift += 13;
                                    oneofCursor = pos;
                                }
                                oneofIndex = result | ch << shift;
                            } else {
                                pos = oneofCursor;
                            }
                            int oneofFieldType = fieldType - 51;
                            // Oneof types 9 and 17 take the next object, type 12 takes one only
                            // for syntax 1 or when validateFlag is set, and other oneof types take
                            // none. This keeps objectIndex aligned with the objects the info
                            // expects.
                            if (oneofFieldType != 9 && oneofFieldType != 17) {
                                if (oneofFieldType == 12) {
                                    if (messageInfo.getSyntax() != 1 && validateFlag == 0) {
                                        validateFlag = 0;
                                    } else {
                                        int nextObject = objectIndex + 1;
                                        schemaObjects[ObjectSlots.indexFor(bufferIndex, 3, 1)] = objects[objectIndex];
                                        objectIndex = nextObject;
                                    }
                                }
                            } else {
                                schemaObjects[ObjectSlots.indexFor(bufferIndex, 3, 1)] = objects[objectIndex];
                                objectIndex++;
                            }
                            // A oneof's value field and case field sit at objects[2 * oneofIndex]
                            // and the slot after it; oneofIndex 3 uses slots 6 and 7.
                            int oneofFieldSlot = oneofIndex + oneofIndex;
                            Object oneofFieldEntry = objects[oneofFieldSlot];
                            Field oneofField;
                            // A String entry is resolved once through d.C with messageClass, and
                            // the returned Field is written back so later entries of the same
                            // oneof reuse it. Only that first resolution adds bufferIndex to the
                            // oneof section of intArray, so each oneof records at most one entry
                            // there.
                            if (oneofFieldEntry instanceof Field) {
                                oneofField = (Field) oneofFieldEntry;
                            } else {
                                oneofField = com.google.android.gms.internal.play_billing.d.C(messageClass, (String) oneofFieldEntry);
                                objects[oneofFieldSlot] = oneofField;
                                intArray[repeatedFieldIndex] = bufferIndex;
                                repeatedFieldIndex++;
                            }
                            // For a oneof, the main offset is the value field's, and the presence
                            // word holds the case field's offset with shift 0.
                            fieldOffset = (int) unsafe.objectFieldOffset(oneofField);
                            int caseFieldSlot = oneofFieldSlot + 1;
                            Object caseFieldEntry = objects[caseFieldSlot];
                            Field caseField;
                            if (caseFieldEntry instanceof Field) {
                                caseField = (Field) caseFieldEntry;
                            } else {
                                caseField = com.google.android.gms.internal.play_billing.d.C(messageClass, (String) caseFieldEntry);
                                objects[caseFieldSlot] = caseField;
                            }
                            presenceFieldOffset = (int) unsafe.objectFieldOffset(caseField);
                            presenceMaskShift = 0;
                        } else {
                            // A non-oneof entry consumes its field name at objects[objectIndex],
                            // then zero, one or two more objects depending on its type.
                            Field field = com.google.android.gms.internal.play_billing.d.C(messageClass, (String) objects[objectIndex]);
                            int nextObject = objectIndex + 1;
                            // Types 9 and 17 store the field's declared class in the entry's slot
                            // instead of taking an extra object.
                            if (fieldType != 9 && fieldType != 17) {
                                // Types 27 and 49 take one extra object into the entry's slot.
                                // Types 12, 30 and 44 take one only for syntax 1 or when
                                // validateFlag is set. Other types except 50 take none.
                                if (fieldType != 27) {
                                    if (fieldType != 49) {
                                        if (fieldType != 12 && fieldType != 30 && fieldType != 44) {
                                            // Type 50 records the entry in the map section of
                                            // intArray and stores the next object at slot 2k. With
                                            // validateFlag set it also stores the object after
                                            // that at slot 2k + 1, consuming three objects instead
                                            // of two. Example: bufferIndex 6 gives k = 2 and slots
                                            // 4 and 5.
                                            if (fieldType == 50) {
                                                int objectAfterNext = objectIndex + 2;
                                                int nextMapFieldIndex = mapFieldIndex + 1;
                                                intArray[mapFieldIndex] = bufferIndex;
                                                int entryIndex = bufferIndex / 3;
                                                Object secondObject = objects[nextObject];
                                                int slot = entryIndex + entryIndex;
                                                schemaObjects[slot] = secondObject;
                                                if (validateFlag != 0) {
                                                    slot++;
                                                    objectIndex += 3;
                                                    schemaObjects[slot] = objects[objectAfterNext];
                                                    mapFieldIndex = nextMapFieldIndex;
                                                } else {
                                                    objectIndex = objectAfterNext;
                                                    mapFieldIndex = nextMapFieldIndex;
                                                    validateFlag = 0;
                                                }
                                            } else {
                                                objectIndex = nextObject;
                                            }
                                        } else if (messageInfo.getSyntax() != 1 && validateFlag == 0) {
                                            objectIndex = nextObject;
                                            validateFlag = 0;
                                        } else {
                                            objectIndex += 2;
                                            schemaObjects[ObjectSlots.indexFor(bufferIndex, 3, 1)] = objects[nextObject];
                                        }
                                    } else {
                                        objectIndex += 2;
                                        schemaObjects[ObjectSlots.indexFor(bufferIndex, 3, 1)] = objects[nextObject];
                                    }
                                } else {
                                    objectIndex += 2;
                                    schemaObjects[ObjectSlots.indexFor(bufferIndex, 3, 1)] = objects[nextObject];
                                }
                            } else {
                                schemaObjects[ObjectSlots.indexFor(bufferIndex, 3, 1)] = field.getType();
                                objectIndex = nextObject;
                            }
                            fieldOffset = (int) unsafe.objectFieldOffset(field);
                            // 1048575 fills all 20 low bits of the presence word; it remains the
                            // presence offset for every entry that reads no presence index.
                            presenceFieldOffset = 1048575;
                            // Only types up to 17 that carry flag 0x1000 read a presence index
                            // from info; in every other case pos stops right after the type value.
                            if ((fieldTypeWithExtraBits & 0x1000) != 0 && fieldType <= 17) {
                                pos = afterType + 1;
                                int hasBitsIndex = info.charAt(afterType);
                                if (hasBitsIndex >= 55296) {
                                    int result = hasBitsIndex & 0x1fff;
                                    int shift = 13;
                                    int nextPos;
                                    char ch;
                                    while (true) {
                                        nextPos = pos + 1;
                                        ch = info.charAt(pos);
                                        if (ch < '\ud800') {
                                            break;
                                        }
                                        result |= (ch & 0x1fff) << shift;
                                        shift += 13;
                                        pos = nextPos;
                                    }
                                    hasBitsIndex = result | ch << shift;
                                    pos = nextPos;
                                }
                                // Presence fields follow the oneof pairs in objects, one per 32
                                // indexes. Example: with 1 oneof and hasBitsIndex 37, the slot is
                                // 37 / 32 + 2 = 3 and the shift is 37 % 32 = 5.
                                int hasBitsBase = oneofCount + oneofCount;
                                int presenceFieldSlot = hasBitsIndex / 32 + hasBitsBase;
                                Object presenceEntry = objects[presenceFieldSlot];
                                Field presenceField;
                                if (presenceEntry instanceof Field) {
                                    presenceField = (Field) presenceEntry;
                                } else {
                                    presenceField = com.google.android.gms.internal.play_billing.d.C(messageClass, (String) presenceEntry);
                                    objects[presenceFieldSlot] = presenceField;
                                }
                                presenceFieldOffset = (int) unsafe.objectFieldOffset(presenceField);
                                presenceMaskShift = hasBitsIndex % 32;
                            } else {
                                pos = afterType;
                                presenceMaskShift = 0;
                            }
                        }
                        // Type word layout: the offset in the low 20 bits, the 8-bit type from bit
                        // 20, flag 0x100 at bit 28, 0x200 at bit 29 and validateFlag at bit 31.
                        // Offsets must stay below 1048576 to leave the type bits intact. Example:
                        // type 9 at offset 16 with no flags packs to 9 << 20 | 16 = 9437200.
                        int typeSlot = bufferIndex + 1;
                        buffer[bufferIndex] = fieldNumber;
                        int presenceSlot = bufferIndex + 2;
                        buffer[typeSlot] = ((fieldTypeWithExtraBits & 0x100) != 0 ? 268435456 : 0) | ((fieldTypeWithExtraBits & 0x200) != 0 ? 536870912 : 0)
                                | (validateFlag != 0 ? Integer.MIN_VALUE : 0) | fieldType << 20 | fieldOffset;
                        bufferIndex += 3;
                        // The presence word is shift << 20 | offset; shift 5 with offset 12 gives
                        // 5242892.
                        buffer[presenceSlot] = presenceMaskShift << 20 | presenceFieldOffset;
                    }
                    // d receives the packed entries, their objects, the field-number range, the
                    // default instance, the intArray sections with both boundaries, and the
                    // unknown-field and extension support.
                    schema = new com.google.android.gms.internal.play_billing.d(buffer, schemaObjects, minFieldNumber, maxFieldNumber, messageInfo.defaultInstance, intArray, checkInitializedCount, repeatedFieldOffsetStart, unknownFields, extensions);
                }
                // When two threads build the same class at once, the one that loses putIfAbsent
                // drops its own schema and returns the stored one.
                ProtoSchema existing = (ProtoSchema) schemas.putIfAbsent(cls, schema);
                if (existing != null) {
                    return existing;
                }
                return schema;
            }
            // Reached only for classes outside zzgp; the message names the class, and null is
            // returned once the fail call returns.
            ArgumentErrors.fail("Unsupported message type: ".concat(cls.getName()));
            return null;
        }
        return (ProtoSchema) cached;
    }
}
