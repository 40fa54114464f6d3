package com.pelvivel.libutils;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int istouch1 = 2130969584;

        private attr() {
        }
    }

    public static final class color {
        public static final int color1376F6 = 2131099793;
        public static final int color333333 = 2131099799;
        public static final int color666666 = 2131099811;
        public static final int colorFFFFFF = 2131099879;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_network = 2131231010;
        public static final int bg_pop_white1 = 2131231024;
        public static final int bg_shortcut_permission_tip = 2131231050;
        public static final int default_unknow_image = 2131231306;
        public static final int shape_toast_background = 2131233043;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_cancel = 2131428107;
        public static final int btn_confirm = 2131428120;
        public static final int message = 2131430864;
        public static final int spinnerImageView = 2131432311;
        public static final int statusbarutil_fake_status_bar_view = 2131432384;
        public static final int statusbarutil_translucent_view = 2131432385;
        public static final int tv_content_tip = 2131433046;
        public static final int tv_title = 2131433746;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_shortcut_permission_tip = 2131624899;
        public static final int layout_progress_dialog = 2131625534;
        public static final int layout_toast_network = 2131625549;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int im_bang = 2131755089;
        public static final int progress_dialog = 2131755165;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_namelibutils = 2132017263;
        public static final int language_auto = 2132017720;
        public static final int language_cn = 2132017721;
        public static final int language_en = 2132017722;
        public static final int language_select = 2132017723;
        public static final int language_traditional = 2132017724;
        public static final int user_select_language = 2132018511;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] LxBlurView = {2130969584};
        public static final int LxBlurView_istouch1 = 0;

        private styleable() {
        }
    }
}
