/*
 * Holds five int constants numbered 0 to 4, with _all set to 0.
 */
package com.pelvivel.appindexdt;

public class BR {
  public static final int _all = 0;

  public static final int bean6 = 1;

  public static final int bean7 = 2;

  public static final int onclick6 = 3;

  public static final int onclick7 = 4;

}
