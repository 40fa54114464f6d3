package barcode.detector;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import matrix.BitGrid;

/**
 *
 * 管理扫描码策略相关的类
 */
public final class RowPatternDetector {
  private static final float MAX_AVG_VARIANCE = 0.42f;
  private static final float MAX_INDIVIDUAL_VARIANCE = 0.8f;

  // Where the points of the left and right pattern go in a result set
  private static final int[] LEFT_INDEX_MAP = {};
  private static final int[] RIGHT_INDEX_MAP = {};
  // Guard patterns searched for on the left and on the right
  private static final int[] LEFT_SCAN_MAP = {};
  private static final int[] RIGHT_SCAN_MAP = {};

  private static void copyPoints(ResultPoint[] destination, ResultPoint[] source, int[] indexMap) {
    for (int i = 0; i < indexMap.length; i++) {
      destination[indexMap[i]] = source[i];
    }
  }

  private static List<ResultPoint[]> findRowPatterns(boolean multiple, BitGrid bitMatrix) {
    List<ResultPoint[]> patterns = new ArrayList<>();
    int rowStep = 5;
    int row = 0;
    int column = 0;
    boolean found = false;
    while (row < bitMatrix.getHeight()) {
      ResultPoint[] result = findPatternSet(bitMatrix, row, column);
      if (result[0] == null && result[3] == null) {
        if (!found) {
          break;
        }
        // prepare for next row
        found = false;
        column = 0;
        for (ResultPoint[] pattern : patterns) {
          if (pattern[1] != null) {
            row = (int) Math.max(row, pattern[1].getY());
          }
          if (pattern[3] != null) {
            row = Math.max(row, (int) pattern[3].getY());
          }
        }
        row += rowStep;
        continue;
      }
      found = true;
      patterns.add(result);
      if (!multiple) {
        break;
      }
      if (result[2] != null) {
        column = (int)result[2].getX();
        row = (int)result[2].getY();
      } else {
        column = (int)result[4].getX();
        row = (int)result[4].getY();
      }
    }
    return patterns;
  }

  public static DetectorResult detect(com.google.zxing.BinaryBitmap image, Map<DecodeHintType,?> hints, boolean multiple)
      throws NotFoundException {
    BitGrid bitMatrix = image.a();
    List<ResultPoint[]> patterns = findRowPatterns(multiple, bitMatrix);
    // 纠偏识别
    if (patterns.isEmpty()) {
      bitMatrix = bitMatrix.clone();
      bitMatrix.flip();
      patterns = findRowPatterns(multiple, bitMatrix);
    }
    return new DetectorResult(bitMatrix, patterns);
  }

  private static int[] findGuardPattern(BitGrid matrix,
                                        int column,
                                        int row,
                                        int width,
                                        boolean whiteFirst,
                                        int[] pattern,
                                        int[] counters) {
    Arrays.fill(counters, 0, counters.length, 0);
    int patternLength = pattern.length;
    boolean isWhite = whiteFirst;
    int counterPosition = 0;
    int x = column;

    // step left over set pixels, at most three times
    int tolerance = 0;
    while (matrix.get(x, row) && x > 0) {
      if (tolerance++ >= 3) {
        break;
      }
      x--;
    }
    int patternStart = x;

    while (x < width) {
      if (matrix.get(x, row) != isWhite) {
        counters[counterPosition]++;
      } else {
        if (counterPosition == patternLength - 1) {
          if (patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
            return new int[]{patternStart, x};
          }
          patternStart += counters[0] + counters[1];
          System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
          counters[counterPosition - 1] = 0;
          counters[counterPosition] = 0;
          counterPosition--;
        } else {
          counterPosition++;
        }
        counters[counterPosition] = 1;
        isWhite = !isWhite;
      }
      x++;
    }
    if (counterPosition == patternLength - 1 &&
        patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
      return new int[]{patternStart, x - 1};
    }
    return null;
  }

  private static ResultPoint[] findVertexPattern(BitGrid matrix,
                                          int height,
                                          int width,
                                          int startRow,
                                          int leftColumn,
                                          int[] pattern) {
    ResultPoint[] result = new ResultPoint[4];
    int[] guard = new int[pattern.length];
    int row = startRow;
    boolean found = false;
    int[] values;
    while (row < height) {
      values = findGuardPattern(matrix, leftColumn, row, width, false, pattern, guard);
      if (values != null) {
        // Found an approximate match on this row in column leftColumn; move up while
        // the rows above still match.
        while (row > 0) {
          row--;
          int[] previous = findGuardPattern(matrix, leftColumn, row, width, false, pattern, guard);
          if (previous == null) {
            row++;
            break;
          }
          values = previous;
        }
        result[0] = new ResultPoint(values[0], row);
        result[1] = new ResultPoint(values[1], row);
        found = true;
        break;
      }
      row += 5;
    }
    int checkRow = row + 1;
    if (found) {
      int points[] = {(int) result[0].getX(),
                      (int) result[1].getX()};
      int tolerance = 0;
      while (checkRow < height) {
        // Get a pattern
        values = findGuardPattern(matrix, points[0], checkRow, width, false, pattern, guard);
        // found.fine-tune
        if (values != null && Math.abs(points[0] - values[0]) < 5 && Math.abs(points[1] - values[1]) < 5) {
          points = values;
          tolerance = 0;
        } else {
          // abort if too many misses
          if (tolerance > 25) {
            break;
          }
          tolerance++;
        }
        checkRow++;
      }
      checkRow -= tolerance + 1;
      result[2] = new ResultPoint(points[0], checkRow);
      result[3] = new ResultPoint(points[1], checkRow);
    }
    if (checkRow - row < 10) {
      Arrays.fill(result, null);
    }
    return result;
  }

  private static ResultPoint[] findPatternSet(BitGrid matrix, int initialRow, int initialColumn) {
    int height = matrix.getHeight();
    int width = matrix.getWidth();
    ResultPoint[] result = new ResultPoint[8];
    copyPoints(result, findVertexPattern(matrix, height, width, initialRow, initialColumn, LEFT_SCAN_MAP), LEFT_INDEX_MAP);
    if (result[4] != null) {
      initialColumn = (int) result[4].getX();
      initialRow = (int) result[4].getY();
    }
    copyPoints(result, findVertexPattern(matrix, height, width, initialRow, initialColumn, RIGHT_SCAN_MAP), RIGHT_INDEX_MAP);
    return result;
  }

  /**
   * Determines how closely a set of observed counts of runs of black/white values matches a given
   * target pattern. This is reported as the ratio of the total variance from the expected pattern
   * proportions across all pattern elements, to the total of the observed counts.
   *
   * @param counters   observed counters
   * @param pattern    expected pattern
   * @param maxIndividualVariance The most any counter can differ before we give up
   * @return ratio of total variance between counters and pattern compared to total counter size
   */
  private static float patternMatchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
    int numCounters = counters.length;
    int total = 0;
    int patternLength = 0;
    for (int i = 0; i < numCounters; i++) {
      total += counters[i];
      patternLength += pattern[i];
    }
    if (total < patternLength) {
      // If we don't even have one pixel per unit of bar width, assume this is too small
      // to reliably match, so fail:
      return Float.POSITIVE_INFINITY;
    }
    float unitBarWidth = (float) total / patternLength;
    maxIndividualVariance *= unitBarWidth;

    float totalVariance = 0.0f;
    for (int x = 0; x < numCounters; x++) {
      int counter = counters[x];
      float scaledPattern = pattern[x] * unitBarWidth;
      float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
      if (variance > maxIndividualVariance) {
        return Float.POSITIVE_INFINITY;
      }
      totalVariance += variance;
    }
    return totalVariance / total;
  }
}
