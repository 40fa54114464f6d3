/*
 * Builds an immutable AVI stream header from a chunk body, then derives a track type code and a
 * duration in microseconds from it. parse takes six fields from body.q() in a fixed sequence with
 * body.Q calls in between, so that sequence decides which field gets which number.
 */
package tg;

import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

final class AviStreamHeaderChunk implements AviChunk {

    public static AviStreamHeaderChunk parse(ParsableByteArray body) {
        int streamType = body.q();
        body.Q(12);
        int handler = body.q();
        int scale = body.q();
        int rate = body.q();
        body.Q(4);
        int length = body.q();
        int sampleSize = body.q();
        body.Q(8);
        return new AviStreamHeaderChunk(streamType, handler, scale, rate, length, sampleSize);
    }

    public final int streamType;
    public final int handler;
    public final int scale;
    public final int rate;
    public final int length;
    public final int sampleSize;
    private AviStreamHeaderChunk(
            int streamType, int handler, int scale, int rate, int length, int sampleSize) {
        this.streamType = streamType;
        this.handler = handler;
        this.scale = scale;
        this.rate = rate;
        this.length = length;
        this.sampleSize = sampleSize;
    }

    public int getTrackType() {
        switch (streamType) {
            // fourCC "vids"
            case 1935960438:
                return 2;
            // fourCC "auds"
            case 1935963489:
                return 1;
            // fourCC "txts"
            case 1937012852:
                return 3;
            default:
                Log.i("AviStreamHeaderChunk", "Found unsupported streamType fourCC: " + Integer.toHexString(
                        streamType));
                // Unknown stream types are logged in hex and mapped to -1, so callers must handle
                // a negative track type.
                return -1;
        }
    }

    public long getDurationUs() {
        // scale is widened to long before it is multiplied by one million, so a large scale cannot
        // overflow int. For example, scale 1 gives 1000000L.
        return Util.P0(length, scale * 1000000L, rate);
    }

    // fourCC "strh"
    @Override public int getType() {
        return 1752331379;
    }
}
