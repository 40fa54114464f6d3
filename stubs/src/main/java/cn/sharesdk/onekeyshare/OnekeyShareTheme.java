// Stand-in for ShareSDK (cn.sharesdk, MobTech), which no registry serves; written from the app's calls.
package cn.sharesdk.onekeyshare;

/** Look of the share panel. */
public enum OnekeyShareTheme {
    CLASSIC,
    SKYBLUE
}
