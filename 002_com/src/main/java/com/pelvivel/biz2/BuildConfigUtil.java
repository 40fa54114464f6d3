/*
 * Holds the chosen server environment label and a check that reports whether that label counts as
 * a release URL.
 */
package com.pelvivel.biz2;

import android.text.TextUtils;

public class BuildConfigUtil {
  //指定 BASE_URL 的环境
  public static final String BASE_ENV = "线上";// "测试"; "预生产"; "线上";
  public static final String test = "测试";
  public static final String pre = "预生产";
  public static final String release = "线上";

  /**
   * @return 是否是线上的URL
   */
  public static boolean IS_RELEASE_URL() {
    // Only the test label yields false; the pre-production label, the release label and any other
    // value all yield true.
    if (TextUtils.equals(BASE_ENV, test)) {
      return false;
    } else if (TextUtils.equals(BASE_ENV, pre)) {
      return true;
    } else if (TextUtils.equals(BASE_ENV, release)) {
      return true;
    }
    return true;
  }

  public void test() {
    if (TextUtils.equals(BASE_ENV, test)) {
    } else if (TextUtils.equals(BASE_ENV, pre)) {
    } else if (TextUtils.equals(BASE_ENV, release)) {
    }
  }
}
