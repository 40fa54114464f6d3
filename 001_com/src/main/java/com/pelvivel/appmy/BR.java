/*
 * Integer ids of the data-binding variables, matched by name in
 * DataBinderMapperImpl.InnerBrLookup.
 */
package com.pelvivel.appmy;

public class BR {
  public static final int _all = 0;

  public static final int bean6 = 1;

  public static final int bean7 = 2;

  public static final int onclick6 = 3;

  public static final int onclick7 = 4;
}
