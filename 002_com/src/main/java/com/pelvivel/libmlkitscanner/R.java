package com.pelvivel.libmlkitscanner;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int activity_anmie_in = 2130771982;
        public static final int activity_anmie_out = 2130771983;
        public static final int anim_bottom_in = 2130771988;
        public static final int anim_bottom_out = 2130771989;
        public static final int mn_scan_activity_bottom_in = 2130772046;
        public static final int mn_scan_activity_bottom_out = 2130772047;

        private anim() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755060;
        public static final int ic_launcher_round = 2131755061;

        private mipmap() {
        }
    }

    public static final class id {
        public static final int action_menu_view = 2131427514;
        public static final int btn_close = 2131428111;
        public static final int btn_color_picker_bg = 2131428114;
        public static final int btn_color_picker_line = 2131428115;
        public static final int btn_color_picker_text = 2131428116;
        public static final int btn_color_statusbar_bg = 2131428117;
        public static final int btn_my_card = 2131428208;
        public static final int btn_photo = 2131428213;
        public static final int btn_saveiamge = 2131428227;
        public static final int btn_scan_custom = 2131428228;
        public static final int btn_scan_default = 2131428229;
        public static final int btn_scan_default0 = 2131428230;
        public static final int btn_scan_defaulttest = 2131428231;
        public static final int btn_scan_light = 2131428232;
        public static final int btn_scan_record = 2131428233;
        public static final int cb_beep = 2131428416;
        public static final int cb_custom_view = 2131428418;
        public static final int cb_fullscreen_scan = 2131428420;
        public static final int cb_light = 2131428422;
        public static final int cb_photo = 2131428424;
        public static final int cb_status_dark = 2131428425;
        public static final int cb_support_zoom = 2131428426;
        public static final int cb_vibrate = 2131428427;
        public static final int checkbox = 2131428489;
        public static final int checkbox2 = 2131428490;
        public static final int editText = 2131429089;
        public static final int et_gridline_height = 2131429212;
        public static final int et_gridline_num = 2131429213;
        public static final int et_hint_text = 2131429214;
        public static final int et_hint_text_size = 2131429215;
        public static final int fakeStatusBar = 2131429332;
        public static final int fakeStatusBar2 = 2131429333;
        public static final int fl_result_point_root = 2131429463;
        public static final int imageView = 2131429993;
        public static final int ivFlashlight = 2131430111;
        public static final int ivResult = 2131430119;
        public static final int iv_back = 2131430133;
        public static final int iv_photo = 2131430246;
        public static final int iv_point_arrow = 2131430258;
        public static final int iv_point_bg = 2131430259;
        public static final int iv_scan_light = 2131430279;
        public static final int iv_show_result = 2131430289;
        public static final int ll_custom_view = 2131430587;
        public static final int ll_scan_history = 2131430670;
        public static final int previewView = 2131431464;
        public static final int rb_scanline_grid = 2131431596;
        public static final int rb_scanline_line = 2131431597;
        public static final int result_point_view = 2131431734;
        public static final int rl_act_root = 2131431778;
        public static final int rl_default_menu = 2131431792;
        public static final int rl_result_root = 2131431834;
        public static final int rl_root = 2131431836;
        public static final int sbar_frameSize = 2131431985;
        public static final int sp_color_black = 2131432291;
        public static final int sp_color_white = 2131432292;
        public static final int sp_error_correction_level = 2131432293;
        public static final int sp_margin = 2131432294;
        public static final int tv111 = 2131432835;
        public static final int tv_cancle = 2131432967;
        public static final int tv_frameSize = 2131433204;
        public static final int tv_results = 2131433564;
        public static final int tv_scan_light = 2131433583;
        public static final int viewfinderView = 2131434066;

        private id() {
        }
    }

    public static final class layout {
        public static final int action_scan_menu = 2131623986;
        public static final int activity_custom_config = 2131624165;
        public static final int activity_main_mlkit = 2131624367;
        public static final int activity_main_mlkit2 = 2131624368;
        public static final int layout_custom_view = 2131625527;
        public static final int ml_camera_scan2 = 2131625651;
        public static final int mn_scan_action_menu = 2131625656;
        public static final int mn_scan_activity_scan_preview = 2131625658;
        public static final int mn_scan_activity_scan_previews = 2131625659;
        public static final int mn_scan_result_point_item_view = 2131625660;
        public static final int mn_scan_result_point_view = 2131625661;
        public static final int qrcode_scan_activity = 2131625795;

        private layout() {
        }
    }

    public static final class array {
        public static final int spinarr_color_black = 2130903073;
        public static final int spinarr_color_white = 2130903074;
        public static final int spinarr_error_correction = 2130903075;
        public static final int spinarr_margin = 2130903076;

        private array() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher = 2131231708;
        public static final int ic_wx = 2131231833;
        public static final int icon_custom_back = 2131231994;
        public static final int icon_custom_light_close = 2131231995;
        public static final int icon_custom_light_open = 2131231996;
        public static final int icon_custom_my_card = 2131231997;
        public static final int icon_custom_photo = 2131231998;
        public static final int icon_custom_record = 2131231999;
        public static final int ml_flashlight_selector = 2131232615;
        public static final int mn_icon_scan_close = 2131232620;
        public static final int mn_icon_scan_default_result_point_arrow = 2131232622;
        public static final int mn_icon_scan_flash_light_off = 2131232623;
        public static final int mn_icon_scan_flash_light_on = 2131232625;
        public static final int mn_icon_scan_photo = 2131232627;
        public static final int mn_scan_icon_thumb = 2131232630;
        public static final int mn_scan_icon_zoom_in = 2131232631;
        public static final int mn_scan_icon_zoom_out = 2131232632;
        public static final int mn_scan_result_point_default = 2131232633;
        public static final int tmp = 2131233267;

        private drawable() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131099820;
        public static final int colorPrimary = 2131099883;
        public static final int colorPrimaryDark = 2131099885;
        public static final int mn_scan_viewfinder_laser = 2131100646;
        public static final int mn_scan_viewfinder_laser_result_point = 2131100647;
        public static final int mn_scan_viewfinder_laser_result_point_border = 2131100648;
        public static final int mn_scan_viewfinder_mask = 2131100649;

        private color() {
        }
    }

    public static final class style {
        public static final int MNScanAnimation = 2132083076;
        public static final int MNScanCaptureTheme = 2132083077;

        private style() {
        }
    }

    public static final class raw {
        public static final int mn_scan_beep = 2131951624;
        public static final int zxl_beep = 2131951630;

        private raw() {
        }
    }
}
