/*
 * Multi-purpose holder whose storage field is an Object array, an int array, a ParsableByteArray
 * or a ByteBufferBsonInput, depending on how the instance was set up; size counts entries or bytes
 * for that use. Each method casts storage to the type it needs, so calling a method that doesn't
 * match the setup throws ClassCastException. The int-array methods push groups of three or four
 * ints and sort triples, the Object-array methods form a bounded stack, readVarLong decodes a
 * length-prefixed integer, and reset restores a BSON buffer position.
 */
package unnamed;

import androidx.compose.ui.node.MyersDiffKt;
import androidx.constraintlayout.core.ArrayRow;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import java.util.Arrays;

import org.bson.io.BsonInputMark;
import org.bson.io.ByteBufferBsonInput;

public final class StackBuffer implements BsonInputMark {
    public Object storage;
    public int size;

    /**
     * Leaves storage null; a caller must assign it, as reset needs a ByteBufferBsonInput that no
     * constructor creates.
     */
    public StackBuffer() {
    }

    public StackBuffer(byte variant) {
        switch (variant) {
            // Variant 7 prepares an 8-byte scratch buffer for readVarLong; every other byte gives
            // a 256-slot object stack.
            case 7:
                this.storage = new ParsableByteArray(8);
                return;
            default:
                this.storage = new Object[256];
                return;
        }
    }

    public StackBuffer(int i) {
        this.storage = new int[i];
    }

    public final Object pop() {
        int i = this.size;
        // An empty stack returns null rather than throwing.
        if (i <= 0) {
            return null;
        }
        int i2 = i - 1;
        Object[] objArr = (Object[]) this.storage;
        Object obj = objArr[i2];
        // Clearing the slot drops the stack's reference, so the popped object can be
        // garbage-collected.
        objArr[i2] = null;
        this.size = i2;
        return obj;
    }

    public final void pushQuad(int i, int i2, int i3, int i4) {
        int i5 = this.size;
        int[] iArr = (int[]) this.storage;
        // Grows by doubling when four more ints would reach the end; for example, length 8 with
        // size 4 grows to 16.
        if (i5 + 4 >= iArr.length) {
            iArr = Arrays.copyOf(iArr, iArr.length * 2);
            this.storage = iArr;
        }
        iArr[i5] = i;
        int i6 = i5 + 2;
        iArr[i5 + 1] = i2;
        int i7 = i5 + 3;
        iArr[i6] = i3;
        iArr[i7] = i4;
        this.size = i5 + 4;
    }

    public final void pushTriple(int i, int i2, int i3) {
        int i4 = this.size;
        int[] iArr = (int[]) this.storage;
        if (i4 + 3 >= iArr.length) {
            iArr = Arrays.copyOf(iArr, iArr.length * 2);
            this.storage = iArr;
        }
        // The first two values are stored offset by the third, then the third itself;
        // pushTriple(2, 5, 3) stores 5, 8, 3.
        iArr[i4] = i + i3;
        iArr[i4 + 1] = i2 + i3;
        iArr[i4 + 2] = i3;
        this.size = i4 + 3;
    }

    public final long readVarLong(ExtractorInput extractorInput) {
        ParsableByteArray parsableByteArray = (ParsableByteArray) this.storage;
        extractorInput.peekFully(parsableByteArray.getData(), 0, 1);
        int i = parsableByteArray.getData()[0] & 255;
        // A zero first byte has no length marker bit, so Long.MIN_VALUE is returned to signal an
        // invalid value.
        if (i == 0) {
            return Long.MIN_VALUE;
        }
        int i2 = 128;
        int i3 = 0;
        // The highest set bit gives the number of extra bytes: 0x80 means none, 0x40 one, 0x20
        // two.
        while ((i & i2) == 0) {
            i2 >>= 1;
            i3++;
        }
        // Clearing the marker bit leaves the rest of the first byte as the top bits; bytes 0x41
        // 0x02 give 1, then (1 << 8) + 2 = 258.
        int i4 = i & (~i2);
        extractorInput.peekFully(parsableByteArray.getData(), 1, i3);
        int i5 = i4;
        for (int i6 = 0; i6 < i3; i6++) {
            // The value is built in an int and widened to long only on return.
            i5 = (parsableByteArray.getData()[i6 + 1] & 255) + (i5 << 8);
        }
        // Bytes are only peeked, not read; size grows by the full encoded length, for example 2
        // for 0x41 0x02.
        this.size = i3 + 1 + this.size;
        return i5;
    }

    // Quicksort over triples, ordered by first then second value; i2 is the start of the last triple.
    public final void sortRanges(int i, int i2) {
        if (i < i2) {
            // i3 tracks the start of the last triple found no greater than the pivot triple at i2;
            // it begins one triple before i.
            int i3 = i - 3;
            for (int i4 = i; i4 < i2; i4 += 3) {
                int[] iArr = (int[]) this.storage;
                int i5 = iArr[i4];
                int i6 = iArr[i2];
                if (i5 < i6 || (i5 == i6 && iArr[i4 + 1] <= iArr[i2 + 1])) {
                    int i7 = i3 + 3;
                    MyersDiffKt._access$swap(iArr, i7, i4);
                    MyersDiffKt._access$swap(iArr, i3 + 4, i4 + 1);
                    // i3 moves briefly to i3 + 5 to swap the third value, then is set to i7, so it
                    // advances by exactly one triple.
                    i3 += 5;
                    MyersDiffKt._access$swap(iArr, i3, i4 + 2);
                    i3 = i7;
                }
            }
            int[] iArr2 = (int[]) this.storage;
            int i8 = i3 + 3;
            // The pivot moves to just after the smaller group, at i8; the ranges before and after
            // it are then sorted in turn.
            MyersDiffKt._access$swap(iArr2, i8, i2);
            MyersDiffKt._access$swap(iArr2, i3 + 4, i2 + 1);
            MyersDiffKt._access$swap(iArr2, i3 + 5, i2 + 2);
            sortRanges(i, i3);
            sortRanges(i8 + 3, i2);
        }
    }

    public final void push(ArrayRow arrayRow) {
        int i = this.size;
        Object[] objArr = (Object[]) this.storage;
        // Once all 256 slots are full, further pushes are discarded without error.
        if (i < objArr.length) {
            objArr[i] = arrayRow;
            this.size = i + 1;
        }
    }

    @Override
    public final void reset() {
        ByteBufferBsonInput input = (ByteBufferBsonInput) this.storage;
        input.ensureOpen();
        // size holds the buffer position that this mark returns to.
        input.buffer.position(this.size);
    }
}
