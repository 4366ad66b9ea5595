/*
 * Reads a Vorbis stream packet by packet. readHeaders consumes the identification, comment and
 * setup headers in that order and then builds the output Format. appendSampleCount works out each
 * audio packet's sample count and appends it to the packet bytes. The count needs the previous
 * packet's block size, which is carried between calls in previousBlockSize and hasPreviousPacket;
 * onSeek and reset set that state back.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.VorbisUtil;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;

public final class VorbisStreamReader extends StreamReader {
    /**
     * False for the first packet after a reset or after a seek to position 0.
     */
    public boolean hasPreviousPacket;
    public VorbisUtil.CommentHeader commentHeader;
    public VorbisUtil.VorbisIdHeader idHeader;
    public int previousBlockSize;
    public VorbisSetup setupData;

    @Override
    public final void onSeek(long position) {
        this.currentPosition = position;
        // A seek to a later position assumes a preceding packet exists, sized as the short block
        // from the identification header, or 0 if that header has not been read.
        this.hasPreviousPacket = position != 0;
        VorbisUtil.VorbisIdHeader vorbisIdHeader = this.idHeader;
        this.previousBlockSize = vorbisIdHeader != null ? vorbisIdHeader.blockSize0 : 0;
    }

    @Override
    public final long appendSampleCount(ParsableByteArray parsableByteArray) {
        // Packets whose first byte has its low bit set are header packets; they return -1 and
        // leave the block state untouched.
        if ((parsableByteArray.getData()[0] & 1) == 1) {
            return -1L;
        }
        VorbisSetup vorbisSetup = Preconditions.checkNotNull(this.setupData);
        int blockSize = VorbisUtil.getPacketBlockSize(parsableByteArray.getData()[0], vorbisSetup.idHeader, vorbisSetup.modes);
        // Follows the Vorbis overlap rule: for example, a 256 block after a 2048 block gives (2048
        // + 256) / 4 = 576 samples.
        long sampleCountInPacket = VorbisUtil.getSampleCountInPacket(blockSize, this.previousBlockSize, this.hasPreviousPacket);
        // Needs four spare bytes past the limit. A full array is copied into one 4 bytes longer,
        // so limit 100 becomes a 104-byte array; otherwise the limit just moves up by 4. Only the
        // low 32 bits of the count are kept.
        if (parsableByteArray.capacity() < parsableByteArray.limit() + 4) {
            parsableByteArray.reset(Arrays.copyOf(parsableByteArray.getData(), parsableByteArray.limit() + 4));
        } else {
            parsableByteArray.setLimit(parsableByteArray.limit() + 4);
        }
        // Append the sample count as a little-endian 32-bit value after the packet data
        byte[] data = parsableByteArray.getData();
        data[parsableByteArray.limit() - 4] = (byte) (sampleCountInPacket & 255);
        data[parsableByteArray.limit() - 3] = (byte) ((sampleCountInPacket >>> 8) & 255);
        data[parsableByteArray.limit() - 2] = (byte) ((sampleCountInPacket >>> 16) & 255);
        data[parsableByteArray.limit() - 1] = (byte) ((sampleCountInPacket >>> 24) & 255);
        this.hasPreviousPacket = true;
        this.previousBlockSize = blockSize;
        return sampleCountInPacket;
    }

    @Override
    public final boolean readHeaders(ParsableByteArray parsableByteArray, long position, SetupData setupData) throws ParserException {
        // Once setup exists, all headers are done; the packet is not consumed, false is returned,
        // and the format must already be set.
        if (this.setupData != null) {
            Preconditions.checkNotNull(setupData.format);
            return false;
        }
        VorbisUtil.VorbisIdHeader vorbisIdHeader = this.idHeader;
        VorbisSetup vorbisSetup = null;
        // Each call consumes one header and returns true: the first fills idHeader, the second
        // commentHeader, and the third builds the setup.
        if (vorbisIdHeader == null) {
            this.idHeader = VorbisUtil.readVorbisIdentificationHeader(parsableByteArray);
        } else {
            VorbisUtil.CommentHeader commentHeader = this.commentHeader;
            if (commentHeader == null) {
                this.commentHeader = VorbisUtil.readVorbisCommentHeader(parsableByteArray);
            } else {
                // Copies the raw setup packet before readVorbisModes reads through the buffer.
                byte[] setupHeaderData = new byte[parsableByteArray.limit()];
                System.arraycopy(parsableByteArray.getData(), 0, setupHeaderData, 0, parsableByteArray.limit());
                VorbisUtil.Mode[] vorbisModes = VorbisUtil.readVorbisModes(parsableByteArray, vorbisIdHeader.channels);
                VorbisUtil.iLog(vorbisModes.length - 1);
                vorbisSetup = new VorbisSetup(vorbisIdHeader, commentHeader, setupHeaderData, vorbisModes);
            }
        }
        this.setupData = vorbisSetup;
        if (vorbisSetup == null) {
            return true;
        }
        VorbisUtil.VorbisIdHeader vorbisIdHeader2 = vorbisSetup.idHeader;
        ArrayList arrayList = new ArrayList();
        // Initialization data holds the identification and setup header bytes in that order; the
        // comments go into metadata instead.
        arrayList.add(vorbisIdHeader2.data);
        arrayList.add(vorbisSetup.setupHeaderData);
        setupData.format = new Format.Builder().setContainerMimeType("audio/ogg").setSampleMimeType("audio/vorbis").setAverageBitrate(vorbisIdHeader2.bitrateNominal).setPeakBitrate(vorbisIdHeader2.bitrateMaximum).setChannelCount(vorbisIdHeader2.channels).setSampleRate(vorbisIdHeader2.sampleRate).setInitializationData(arrayList).setMetadata(androidx.media3.extractor.VorbisUtil.parseVorbisComments(ImmutableList.copyOf(vorbisSetup.commentHeader.comments))).build();
        return true;
    }

    @Override
    public final void reset(boolean clearHeaders) {
        super.reset(clearHeaders);
        // Only a full reset forgets the headers; the block-size state is cleared either way.
        if (clearHeaders) {
            this.setupData = null;
            this.idHeader = null;
            this.commentHeader = null;
        }
        this.previousBlockSize = 0;
        this.hasPreviousPacket = false;
    }
}
