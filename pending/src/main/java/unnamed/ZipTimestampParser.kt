/*
 * Parses one zip extra-field entry per call, reading from the shared BufferedSource and writing
 * timestamps into Ref holders that the caller reads afterwards. The caller passes a header id and
 * a data size. The constructor used fixes the kind, and the kind picks the format. A size that
 * does not fit calls Failures.fail and returns null. Otherwise the call returns Unit.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.internal.Ref

import okio.BufferedSource

// Kind 0 reads the extended timestamp extra field (0x5455); kind 1 reads the NTFS extra attribute tag 0x0001.
class ZipTimestampParser : Function2<Any?, Any?, Any?> {
    val kind: Byte
    val modifiedTime: Ref.ObjectRef<Any?>
    val source: BufferedSource
    val accessTime: Ref.ObjectRef<Any?>
    val createTime: Ref.ObjectRef<Any?>

    /**
     * Putting modifiedTime before source selects kind 1, and the other argument order selects kind
     * 0. Swapping the first two arguments therefore changes the parser.
     */
    constructor(
        modifiedTime: Ref.ObjectRef<Any?>,
        source: BufferedSource,
        accessTime: Ref.ObjectRef<Any?>,
        createTime: Ref.ObjectRef<Any?>
    ) {
        kind = 1
        this.modifiedTime = modifiedTime
        this.source = source
        this.accessTime = accessTime
        this.createTime = createTime
    }

    constructor(
        source: BufferedSource,
        modifiedTime: Ref.ObjectRef<Any?>,
        accessTime: Ref.ObjectRef<Any?>,
        createTime: Ref.ObjectRef<Any?>
    ) {
        kind = 0
        this.source = source
        this.modifiedTime = modifiedTime
        this.accessTime = accessTime
        this.createTime = createTime
    }

    override fun invoke(headerIdArg: Any?, dataSizeArg: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val headerId = headerIdArg as Int
                val dataSize = dataSizeArg as Long
                // For any other header id, no bytes are read.
                if (headerId == 21589) {
                    // The flags byte on its own needs one byte of data.
                    var requiredSize = 1L
                    if (dataSize < 1L) {
                        Failures.fail("bad zip: extended timestamp extra too short")
                        return null
                    }
                    // Bit 0 marks a modified time, bit 1 an access time, and bit 2 a create time.
                    // The flags byte is read before the full size check.
                    val flags = source.readByte().toInt()
                    val hasModifiedTime = (flags and 1) == 1
                    val hasAccessTime: Boolean
                    if ((flags and 2) == 2) {
                        hasAccessTime = true
                    } else {
                        hasAccessTime = false
                    }
                    val hasCreateTime = (flags and 4) == 4
                    // The modified time sets the requirement to 5, which is the flags byte plus 4.
                    // Access and create each add 4. For example, flags 0b101 need 5 + 4 = 9 bytes,
                    // so a dataSize of 8 fails.
                    if (hasModifiedTime) {
                        requiredSize = 5L
                    }
                    if (hasAccessTime) {
                        requiredSize += 4L
                    }
                    if (dataSize < (if (hasCreateTime) requiredSize + 4L else requiredSize)) {
                        Failures.fail("bad zip: extended timestamp extra too short")
                        return null
                    }
                    // The ints are read little-endian in flag order: modified, then access, then
                    // create.
                    if (hasModifiedTime) {
                        modifiedTime.element = source.readIntLe()
                    }
                    if (hasAccessTime) {
                        accessTime.element = source.readIntLe()
                    }
                    if (hasCreateTime) {
                        createTime.element = source.readIntLe()
                    }
                }

                return Unit
            }
            else -> {
                val attributeTag = headerIdArg as Int
                val attributeSize = dataSizeArg as Long
                when (attributeTag) {
                    1 -> {
                        // A non-null modifiedTime is treated as proof that tag 0x0001 was already
                        // read in this entry.
                        if (modifiedTime.element != null) {
                            Failures.fail("bad zip: NTFS extra attribute tag 0x0001 repeated")
                            return null
                        }
                        // The size must be exactly 24, the three 8-byte little-endian values read
                        // below.
                        if (attributeSize != 24L) {
                            Failures.fail("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                            return null
                        }
                        modifiedTime.element = source.readLongLe()
                        accessTime.element = source.readLongLe()
                        createTime.element = source.readLongLe()
                        return Unit
                    }
                    else -> {
                        // Other attribute tags read no bytes from source.
                        return Unit
                    }
                }
            }
        }
    }
}
