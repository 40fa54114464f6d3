package com.melvinor.libscreen;

public final class R {
  private R() {}

  public static final class color {
    public static final int colorAccent = 2131099820;

    public static final int colorPrimary = 2131099883;

    public static final int colorPrimaryDark = 2131099885;

    public static final int color_222225 = 2131099902;

    public static final int color_E50D18 = 2131099931;

    public static final int color_FFFFFF = 2131099947;

    public static final int colorred = 2131099959;

    private color() {}
  }

  public static final class drawable {
    public static final int bq_tab_text_selector = 2131231078;

    public static final int btn_definition_left = 2131231121;

    public static final int btn_definition_left1 = 2131231122;

    public static final int btn_definition_right = 2131231123;

    public static final int btn_definition_right1 = 2131231124;

    public static final int btn_middle = 2131231153;

    public static final int btn_middle1 = 2131231154;

    public static final int button_panel = 2131231189;

    public static final int gq_tab_text_selector = 2131231602;

    public static final int icon_bofang = 2131231968;

    public static final int icon_tv = 2131232345;

    public static final int icon_yingliangjia = 2131232401;

    public static final int icon_yingliangjian = 2131232402;

    public static final int icon_youkuaijing = 2131232404;

    public static final int icon_zanting = 2131232406;

    public static final int icon_zuokuaijing = 2131232421;

    public static final int mythumb = 2131232679;

    public static final int refresh_search_tv = 2131232933;

    public static final int seekbar = 2131232980;

    public static final int zgq_tab_text_selector = 2131233385;

    private drawable() {}
  }

  public static final class id {
    public static final int button = 2131428274;

    public static final int button1 = 2131428275;

    public static final int button2 = 2131428276;

    public static final int fast_left = 2131429338;

    public static final int fast_right = 2131429339;

    public static final int imageView = 2131429993;

    public static final int img_icon = 2131430040;

    public static final int img_next = 2131430042;

    public static final int img_play = 2131430043;

    public static final int img_previous = 2131430044;

    public static final int img_stop = 2131430045;

    public static final int img_volume = 2131430047;

    public static final int layout_root = 2131430434;

    public static final int ll_jingzhitoup = 2131430615;

    public static final int radiogroup1 = 2131431572;

    public static final int rb_bq = 2131431587;

    public static final int rb_gq = 2131431588;

    public static final int rb_zgq = 2131431598;

    public static final int recycler_view = 2131431683;

    public static final int seek_bar_progress = 2131432073;

    public static final int seek_bar_volume = 2131432074;

    public static final int text_content_title = 2131432591;

    public static final int text_content_url = 2131432592;

    public static final int text_name = 2131432599;

    public static final int text_play_max_time = 2131432601;

    public static final int text_play_time = 2131432602;

    public static final int tv_search = 2131433589;

    public static final int volume_plus = 2131434088;

    public static final int volume_reduce = 2131434090;

    private id() {}
  }

  public static final class layout {
    public static final int activity_main_dlna = 2131624363;

    public static final int activity_test_device_list = 2131624704;

    public static final int activity_test_media_play1 = 2131624706;

    public static final int item_common_layout = 2131625354;

    private layout() {}
  }

  public static final class string {
    public static final int app_name = 2132017244;

    private string() {}
  }

  public static final class style {
    public static final int AppTheme = 2132082704;

    private style() {}
  }
}
