package app.mpeg;

import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * TsUtil类包含了一些用于处理传输流（TS）数据的实用方法。
 */
public final class TsUtil {

  /**
   * 从给定的字节缓冲区中读取 PCR（Program Clock Reference）。
   *
   * @param buffer 包含 TS 包数据的字节缓冲区。
   * @param position 开始读取的位置。
   * @param pcrPid 指定用于读取的 PCR PID。
   * @return 读取到的 PCR 值，或者在未找到有效 PCR 时返回 -9223372036854775807L。
   */
  public static long readPcr(ParsableByteArray buffer, int position, int pcrPid) {
    buffer.P(position); // 设置读取位置

    if (buffer.a() < 5) {
      return -9223372036854775807L; // 如果剩余字节数小于5，则表示未找到有效 PCR
    }

    int pcrFlags = buffer.n(); // 读取 TS 包头

    // Any header word with bit 0x800000 set is rejected.
    if ((pcrFlags & 0x800000) != 0) {
      return -9223372036854775807L; // 如果该标志位被设置，则表示未找到有效 PCR
    }

    // Example: pcrFlags 0x410020 gives (0x010000) >> 8 = 0x100 = 256, with 0x800000 clear and 0x20
    // set.
    int readPid = (pcrFlags & 0x1fff00) >> 8; // 读取 PID

    if (readPid != pcrPid) {
      return -9223372036854775807L; // 如果读取的 PID 不匹配指定的 PCR PID，则表示未找到有效 PCR
    }

    boolean pcrFlagsContainsPcr =
        (pcrFlags & 0x20) != 0; // 检查标志位 0x20

    if (!pcrFlagsContainsPcr) {
      return -9223372036854775807L; // 如果标志位未设置，则表示未找到有效 PCR
    }

    if (buffer.D() < 7 || buffer.a() < 7 || (buffer.D() & 16) != 16) {
      return -9223372036854775807L; // 如果长度不足7或不包含 PCR 标志，则表示未找到有效 PCR
    }

    // Six bytes are read, but parsePcr uses only the first 33 bits.
    byte[] pcrBytes = new byte[6]; // 读取 PCR 字节数组
    buffer.j(pcrBytes, 0, 6);

    long pcr = parsePcr(pcrBytes); // 解析 PCR

    return pcr; // 返回读取到的 PCR 值
  }

  /**
   * 查找给定数据中的同步字节位置。
   *
   * @param data 数据数组。
   * @param startOffset 数据起始偏移量。
   * @param limit 限制同步字节查找范围的结束偏移量。
   * @return 找到的同步字节位置。
   */
  public static int findSyncByte(byte[] data, int startOffset, int limit) {
    int syncBytePosition;
    // 71 is 0x47, the MPEG-TS sync byte; the method returns limit when none is found, so callers
    // must check the result against limit.
    for (syncBytePosition = startOffset; syncBytePosition < limit && data[syncBytePosition] != 71;
        syncBytePosition++) {
    }
    return syncBytePosition;
  }

  /**
   * 检查给定数据中指定位置是否与同步模式匹配。
   *
   * @param data 数据数组。
   * @param startOffset 数据起始偏移量。
   * @param limit 限制同步模式查找范围的结束偏移量。
   * @param position 要检查的位置。
   * @return 如果找到同步模式则返回 true，否则返回 false。
   */
  public static boolean isSyncPattern(byte[] data, int startOffset, int limit, int position) {
    int bytesChecked = 0;
    // Probes nine points spaced one 188-byte packet apart around position; any miss resets the
    // run.
    for (int i = -4; i <= 4; i++) {
      int positionToCheck = position + (i * 188);
      if (positionToCheck >= startOffset && positionToCheck < limit
          && data[positionToCheck] == 71) {
        bytesChecked++;
        // Five consecutive hits are needed, for example position-2*188 through position+2*188.
        if (bytesChecked == 5) {
          return true;
        }
      } else {
        bytesChecked = 0;
      }
    }
    return false;
  }

  /**
   * 解析给定字节数组中的时间戳。
   *
   * @param pcrBytes 包含时间戳的字节数组。
   * @return 解析后的时间戳值。
   */
  private static long parsePcr(byte[] pcrBytes) {
    // Masking with 0xFFL stops negative bytes from sign-extending; the result is a 33-bit value,
    // so pcrBytes[0] = 0x01 alone gives 1 << 25 = 33554432.
    return ((pcrBytes[0] & 0xFFL) << 25)
        | ((pcrBytes[1] & 0xFFL) << 17)
        | ((pcrBytes[2] & 0xFFL) << 9)
        | ((pcrBytes[3] & 0xFFL) << 1)
        | ((pcrBytes[4] & 0xFFL) >> 7);
  }
}
