package com.pelvivel.appsplash;

/**
 * A list of Bindable variables that can be used in Data Binding Library.
 */
public class BR {
  /**
   * These ids must stay equal to the keys in InnerBrLookup.
   */
  public static final int _all = 0;

  public static final int bean6 = 1;

  public static final int bean7 = 2;

  public static final int onclick6 = 3;

  public static final int onclick7 = 4;
}
