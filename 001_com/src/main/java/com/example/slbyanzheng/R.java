package com.example.slbyanzheng;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int anim_shake = 2130771994;
        public static final int cycle = 2130772021;
        public static final int push_bottom_in = 2130772078;
        public static final int push_bottom_out = 2130772079;

        private anim() {
        }
    }

    public static final class attr {
        public static final int aspectRatio = 2130968656;
        public static final int autoFocus = 2130968661;
        public static final int blockSize = 2130968733;
        public static final int cropImageStyle = 2130969083;
        public static final int facing = 2130969289;
        public static final int flash = 2130969298;
        public static final int highlightColor = 2130969456;
        public static final int max_fail_count = 2130969893;
        public static final int mode = 2130969950;
        public static final int piv_color = 2130970093;
        public static final int piv_errorColor = 2130970094;
        public static final int piv_fillColor = 2130970095;
        public static final int piv_hitColor = 2130970096;
        public static final int piv_lineWidth = 2130970097;
        public static final int plv_color = 2130970134;
        public static final int plv_enableAutoClean = 2130970135;
        public static final int plv_errorColor = 2130970136;
        public static final int plv_fillColor = 2130970137;
        public static final int plv_hitColor = 2130970138;
        public static final int plv_lineWidth = 2130970139;
        public static final int progressDrawable = 2130970175;
        public static final int showCircle = 2130970365;
        public static final int showHandles = 2130970371;
        public static final int showThirds = 2130970384;
        public static final int src = 2130970470;
        public static final int thumbDrawable = 2130970732;

        private attr() {
        }
    }

    public static final class color {
        public static final int common_text_color = 2131099973;
        public static final int crop__button_bar = 2131099983;
        public static final int crop__button_text = 2131099984;
        public static final int crop__selector_focused = 2131099985;
        public static final int crop__selector_pressed = 2131099986;
        public static final int line_color = 2131100212;
        public static final int popup_gray = 2131100734;
        public static final int white = 2131100916;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165280;
        public static final int activity_vertical_margin = 2131165281;
        public static final int crop__bar_height = 2131165331;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_finger_change_dialog = 2131230993;
        public static final int btn_blue_normal = 2131231125;
        public static final int cat = 2131231222;
        public static final int common_btn_album_pop_btn_bg = 2131231260;
        public static final int common_btn_album_pop_btn_bg_bottom = 2131231261;
        public static final int common_btn_album_pop_btn_bg_bottom_gray = 2131231262;
        public static final int common_btn_album_pop_btn_bg_gray = 2131231263;
        public static final int common_btn_album_pop_btn_bg_top = 2131231264;
        public static final int common_btn_album_pop_btn_bg_top_gray = 2131231265;
        public static final int common_btn_pop_choose_pic_down = 2131231269;
        public static final int common_btn_pop_choose_pic_mid = 2131231270;
        public static final int common_btn_pop_choose_pic_up = 2131231271;
        public static final int container_backgroud = 2131231301;
        public static final int crop__divider = 2131231307;
        public static final int crop__ic_cancel = 2131231308;
        public static final int crop__ic_done = 2131231309;
        public static final int crop__selectable_background = 2131231310;
        public static final int crop__texture = 2131231311;
        public static final int crop__tile = 2131231312;
        public static final int finger_green = 2131231610;
        public static final int finger_grey = 2131231611;
        public static final int finger_red = 2131231612;
        public static final int ic_camera = 2131231704;
        public static final int icon_avatar_ = 2131232013;
        public static final int icon_close_x = 2131232034;
        public static final int icon_finger_ = 2131232121;
        public static final int icon_fingerprint = 2131232122;
        public static final int login_shape_bg_finger_change_dialog = 2131232638;
        public static final int po_seekbar = 2131232913;
        public static final int po_seekbar1 = 2131232914;
        public static final int refresh = 2131233008;
        public static final int right = 2131233012;
        public static final int thumb = 2131233347;
        public static final int thumb1 = 2131233348;
        public static final int wrong = 2131233459;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accessFailed = 2131427396;
        public static final int accessFailedText = 2131427397;
        public static final int accessRight = 2131427398;
        public static final int accessText = 2131427399;
        public static final int activity_main = 2131427536;
        public static final int always = 2131427601;
        public static final int auto = 2131427750;
        public static final int back = 2131427765;
        public static final int btn_ = 2131428101;
        public static final int btn_cancel = 2131428109;
        public static final int btn_cancle = 2131428110;
        public static final int btn_done = 2131428128;
        public static final int btn_i_see = 2131428144;
        public static final int btn_mode = 2131428209;
        public static final int btn_open = 2131428214;
        public static final int btn_settings_gesture_password = 2131428238;
        public static final int btn_verify_gesture_password = 2131428260;
        public static final int captCha = 2131428367;
        public static final int changing = 2131428463;
        public static final int content_view_root = 2131428749;
        public static final int crop_image = 2131428816;
        public static final int cv = 2131428868;
        public static final int done_cancel_bar = 2131429027;
        public static final int fingerprint_password = 2131429418;
        public static final int fpv = 2131429631;
        public static final int fragment_content_root = 2131429639;
        public static final int front = 2131429684;
        public static final int gesture_password = 2131429722;
        public static final int icon_finger = 2131429977;
        public static final int img_icon = 2131430061;
        public static final int itemList = 2131430107;
        public static final int iv_avatar = 2131430156;
        public static final int iv_close = 2131430180;
        public static final int layout_ = 2131430448;
        public static final int line = 2131430551;
        public static final int line_ = 2131430554;
        public static final int line_cancel = 2131430555;
        public static final int mode_bar = 2131431033;
        public static final int mode_nonbar = 2131431036;
        public static final int my_camera = 2131431112;
        public static final int never = 2131431163;
        public static final int ocr_auth = 2131431257;
        public static final int off = 2131431263;
        public static final int on = 2131431269;
        public static final int open_fingerprint = 2131431289;
        public static final int pattern_lock_view = 2131431358;
        public static final int popup_root = 2131431494;
        public static final int redEye = 2131431765;
        public static final int refresh = 2131431775;
        public static final int root_main = 2131431955;
        public static final int seekbar = 2131432153;
        public static final int side_back = 2131432263;
        public static final int side_face = 2131432264;
        public static final int surface_view = 2131432507;
        public static final int take_picture_ = 2131432617;
        public static final int text_info = 2131432673;
        public static final int text_msg = 2131432677;
        public static final int text_phone_number = 2131432679;
        public static final int text_retry = 2131432682;
        public static final int text_root = 2131432683;
        public static final int text_title = 2131432685;
        public static final int texture_view = 2131432704;
        public static final int torch = 2131432850;
        public static final int tv1 = 2131432919;
        public static final int tv2 = 2131432925;
        public static final int tv3 = 2131432929;
        public static final int vertifyView = 2131434087;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_fingerprint_psw_main = 2131624260;
        public static final int activity_gesture_psw_main = 2131624293;
        public static final int activity_gesture_settings = 2131624294;
        public static final int activity_gesture_verify = 2131624295;
        public static final int activity_ocr_main = 2131624523;
        public static final int activity_slideact1 = 2131624681;
        public static final int activity_zhiwen0 = 2131624773;
        public static final int activity_zhiwen1 = 2131624774;
        public static final int activity_zhiwen2 = 2131624775;
        public static final int common_dialog_custom_view_layout = 2131624818;
        public static final int common_item_popup = 2131624819;
        public static final int common_popwindow = 2131624822;
        public static final int container_slideact1 = 2131624828;
        public static final int crop__activity_crop = 2131624836;
        public static final int crop__layout_done_cancel = 2131624837;
        public static final int finger_dialog_custom_view_layout = 2131624974;
        public static final int finger_dialog_error = 2131624975;
        public static final int finger_dialog_icon_info = 2131624976;
        public static final int fragment_ocr_launch = 2131625197;
        public static final int login_finger_change_dialog = 2131625701;
        public static final int surface_view = 2131626111;
        public static final int texture_view = 2131626129;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_nameslbyanzheng = 2132017273;
        public static final int auth_ok = 2132017354;
        public static final int btn_cancel = 2132017369;
        public static final int cancel = 2132017385;
        public static final int crop__cancel = 2132017509;
        public static final int crop__done = 2132017510;
        public static final int crop__pick_error = 2132017511;
        public static final int crop__saving = 2132017512;
        public static final int crop__wait = 2132017513;
        public static final int finger_info_error_retry_count_format = 2132017655;
        public static final int finger_info_error_un_get_fingerprint = 2132017656;
        public static final int finger_info_error_un_support = 2132017657;
        public static final int finger_info_text = 2132017658;
        public static final int log_info_error = 2132017797;
        public static final int log_info_failed = 2132017798;
        public static final int log_info_start = 2132017799;
        public static final int login_btn_text_fingerprint_psw = 2132017800;
        public static final int login_dialog_title_finger_change = 2132017801;
        public static final int ok = 2132017920;
        public static final int pick_image_intent_chooser_title = 2132017936;
        public static final int text_retry = 2132018429;
        public static final int toast_text_retry_to_much = 2132018461;
        public static final int vertify_access = 2132018526;
        public static final int vertify_failed = 2132018527;

        private string() {
        }
    }

    public static final class style {
        public static final int Crop = 2132082992;
        public static final int Crop_ActionButton = 2132082993;
        public static final int Crop_ActionButtonText = 2132082994;
        public static final int Crop_ActionButtonText_Cancel = 2132082995;
        public static final int Crop_ActionButtonText_Done = 2132082996;
        public static final int Crop_DoneCancelBar = 2132082997;
        public static final int MySeekbarSytle = 2132083098;
        public static final int Widget_CameraView = 2132083653;
        public static final int common_PopupAnimation = 2132084022;
        public static final int dialog_finger = 2132084026;
        public static final int dialog_normal = 2132084027;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CameraView_android_adjustViewBounds = 0;
        public static final int CameraView_aspectRatio = 1;
        public static final int CameraView_autoFocus = 2;
        public static final int CameraView_facing = 3;
        public static final int CameraView_flash = 4;
        public static final int Captcha_blockSize = 0;
        public static final int Captcha_max_fail_count = 1;
        public static final int Captcha_mode = 2;
        public static final int Captcha_progressDrawable = 3;
        public static final int Captcha_src = 4;
        public static final int Captcha_thumbDrawable = 5;
        public static final int CropImageView_cropAspectRatioX = 0;
        public static final int CropImageView_cropAspectRatioY = 1;
        public static final int CropImageView_cropAutoZoomEnabled = 2;
        public static final int CropImageView_cropBackgroundColor = 3;
        public static final int CropImageView_cropBorderCornerColor = 4;
        public static final int CropImageView_cropBorderCornerLength = 5;
        public static final int CropImageView_cropBorderCornerOffset = 6;
        public static final int CropImageView_cropBorderCornerThickness = 7;
        public static final int CropImageView_cropBorderLineColor = 8;
        public static final int CropImageView_cropBorderLineThickness = 9;
        public static final int CropImageView_cropFixAspectRatio = 10;
        public static final int CropImageView_cropGuidelines = 11;
        public static final int CropImageView_cropGuidelinesColor = 12;
        public static final int CropImageView_cropGuidelinesThickness = 13;
        public static final int CropImageView_cropInitialCropWindowPaddingRatio = 14;
        public static final int CropImageView_cropMaxCropResultHeightPX = 15;
        public static final int CropImageView_cropMaxCropResultWidthPX = 16;
        public static final int CropImageView_cropMaxZoom = 17;
        public static final int CropImageView_cropMinCropResultHeightPX = 18;
        public static final int CropImageView_cropMinCropResultWidthPX = 19;
        public static final int CropImageView_cropMinCropWindowHeight = 20;
        public static final int CropImageView_cropMinCropWindowWidth = 21;
        public static final int CropImageView_cropMultiTouchEnabled = 22;
        public static final int CropImageView_cropScaleType = 23;
        public static final int CropImageView_cropShape = 24;
        public static final int CropImageView_cropShowCropOverlay = 25;
        public static final int CropImageView_cropShowProgressBar = 26;
        public static final int CropImageView_cropSnapRadius = 27;
        public static final int CropImageView_cropTouchRadius = 28;
        public static final int CropImageView_highlightColor = 29;
        public static final int CropImageView_showCircle = 30;
        public static final int CropImageView_showHandles = 31;
        public static final int CropImageView_showThirds = 32;
        public static final int PatternIndicatorView_piv_color = 0;
        public static final int PatternIndicatorView_piv_errorColor = 1;
        public static final int PatternIndicatorView_piv_fillColor = 2;
        public static final int PatternIndicatorView_piv_hitColor = 3;
        public static final int PatternIndicatorView_piv_lineWidth = 4;
        public static final int PatternLockerView_plv_color = 0;
        public static final int PatternLockerView_plv_enableAutoClean = 1;
        public static final int PatternLockerView_plv_errorColor = 2;
        public static final int PatternLockerView_plv_fillColor = 3;
        public static final int PatternLockerView_plv_hitColor = 4;
        public static final int PatternLockerView_plv_lineWidth = 5;
        public static final int[] CameraView = {16843038, R.attr.aspectRatio, R.attr.autoFocus, R.attr.facing, R.attr.flash};
        public static final int[] Captcha = {R.attr.blockSize, R.attr.max_fail_count, R.attr.mode, R.attr.progressDrawable, R.attr.src, R.attr.thumbDrawable};
        public static final int[] CropImageView = {2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, R.attr.highlightColor, R.attr.showCircle, R.attr.showHandles, R.attr.showThirds};
        public static final int[] PatternIndicatorView = {R.attr.piv_color, R.attr.piv_errorColor, R.attr.piv_fillColor, R.attr.piv_hitColor, R.attr.piv_lineWidth};
        public static final int[] PatternLockerView = {R.attr.plv_color, R.attr.plv_enableAutoClean, R.attr.plv_errorColor, R.attr.plv_fillColor, R.attr.plv_hitColor, R.attr.plv_lineWidth};

        private styleable() {
        }
    }
}
