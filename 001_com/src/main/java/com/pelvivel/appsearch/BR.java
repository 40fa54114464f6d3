/*
 * Integer ids for five bindable names; the mapper in this package turns each id back into its
 * name.
 */
package com.pelvivel.appsearch;

public class BR {
  public static final int _all = 0;

  public static final int bean6 = 1;

  public static final int bean7 = 2;

  public static final int onclick6 = 3;

  public static final int onclick7 = 4;
}
