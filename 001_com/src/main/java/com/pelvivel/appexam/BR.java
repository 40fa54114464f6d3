package com.pelvivel.appexam;

/**
 * A generated class to hold constant values for layouts' binding expressions.
 */
public class BR {
  /**
   * Binding variable ids. DataBinderMapperImpl maps these numbers back to names.
   */
  public static final int _all = 0;

  public static final int bean6 = 1;

  public static final int bean7 = 2;

  public static final int onclick6 = 3;

  public static final int onclick7 = 4;
}
