/*
 * Holds constant key strings for settings and flags such as push, no-picture mode and content font
 * size; changing a value stops lookups from matching anything saved under the old string.
 */
package com.pelvolin.lighthouse.master.consts;

public class SharedFileKey {
    public static final String MY_APPS_SETTING = "apps_mart_setting";

    public static final String CHANNEL_CHECKED = "channel_checked";

    public static final String FIRST_INSTALL = "first_install";

    public static final String SETTING_PUSH = "setting_push";

    public static final String SETTING_NOPIC = "setting_nopic";

    public static final String ISHAVE_NEWVERSION = "ishave_newversion";

    public static final String CONTENT_FONT_SIZE = "content_font_size";

}
