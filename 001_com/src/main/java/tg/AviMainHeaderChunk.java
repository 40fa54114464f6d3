/*
 * Builds an immutable AVI main header from a chunk body. Each field is taken from body.q() in a
 * fixed order, with body.Q calls in between, so changing that sequence changes which field gets
 * which number.
 */
package tg;

import com.google.android.exoplayer2.util.ParsableByteArray;

final class AviMainHeaderChunk implements AviChunk {

    public static AviMainHeaderChunk parse(ParsableByteArray body) {
        int microSecPerFrame = body.q();
        body.Q(8);
        int flags = body.q();
        int totalFrames = body.q();
        body.Q(4);
        int streamCount = body.q();
        body.Q(12);
        return new AviMainHeaderChunk(microSecPerFrame, flags, totalFrames, streamCount);
    }
    public final int microSecPerFrame;
    public final int flags;
    public final int totalFrames;
    public final int streamCount;

    private AviMainHeaderChunk(
            int microSecPerFrame, int flags, int totalFrames, int streamCount) {
        this.microSecPerFrame = microSecPerFrame;
        this.flags = flags;
        this.totalFrames = totalFrames;
        this.streamCount = streamCount;
    }

    public boolean hasIndex() {
        // True only when bit 0x10 of flags is set, whatever the other bits hold.
        return (flags & 16) == 16;
    }

    // fourCC "avih"
    @Override public int getType() {
        return 1751742049;
    }
}
