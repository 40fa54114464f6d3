package barcode.detector;

import com.google.zxing.l_2;

import java.util.List;

import matrix.BitGrid;

/**
 * Holds the bit matrix that was searched and the pattern points found in it.
 */
public final class  DetectorResult {

  private final BitGrid bits;
  private final List<l_2[]> points;

  public DetectorResult(BitGrid bits, List<l_2[]> points) {
    this.bits = bits;
    this.points = points;
  }

  public BitGrid getBits() {
    return bits;
  }

  public List<l_2[]> getPoints() {
    return points;
  }
}
