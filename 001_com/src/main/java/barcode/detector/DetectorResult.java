package barcode.detector;

import com.google.zxing.ResultPoint;

import java.util.List;

import matrix.BitGrid;

/**
 * Holds the bit matrix that was searched and the pattern points found in it.
 */
public final class  DetectorResult {

  private final BitGrid bits;
  private final List<ResultPoint[]> points;

  public DetectorResult(BitGrid bits, List<ResultPoint[]> points) {
    this.bits = bits;
    this.points = points;
  }

  public BitGrid getBits() {
    return bits;
  }

  public List<ResultPoint[]> getPoints() {
    return points;
  }
}
