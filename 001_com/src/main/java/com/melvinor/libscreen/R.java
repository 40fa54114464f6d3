package com.melvinor.libscreen;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int colorAccent=0x7f0600ad;
    public static final int colorPrimary=0x7f0600ec;
    public static final int colorPrimaryDark=0x7f0600ee;
    public static final int color_222225=0x7f0600ff;
    public static final int color_E50D18=0x7f06011c;
    public static final int color_FFFFFF=0x7f06012c;
    public static final int colorred=0x7f060138;
    private color() {
    }
  }

  public static final class drawable {
    public static final int bq_tab_text_selector=0x7f080180;
    public static final int btn_definition_left=0x7f0801ab;
    public static final int btn_definition_left1=0x7f0801ac;
    public static final int btn_definition_right=0x7f0801ad;
    public static final int btn_definition_right1=0x7f0801ae;
    public static final int btn_middle=0x7f0801cb;
    public static final int btn_middle1=0x7f0801cc;
    public static final int button_panel=0x7f0801f0;
    public static final int gq_tab_text_selector=0x7f080391;
    public static final int icon_bofang=0x7f080513;
    public static final int icon_tv=0x7f08069e;
    public static final int icon_yingliangjia=0x7f0806d5;
    public static final int icon_yingliangjian=0x7f0806d6;
    public static final int icon_youkuaijing=0x7f0806d7;
    public static final int icon_zanting=0x7f0806d9;
    public static final int icon_zuokuaijing=0x7f0806e9;
    public static final int mythumb=0x7f0807eb;
    public static final int refresh_search_tv=0x7f0808f1;
    public static final int seekbar=0x7f080920;
    public static final int zgq_tab_text_selector=0x7f080ac4;
    private drawable() {
    }
  }

  public static final class layout {
    public static final int activity_main_dlna=0x7f0e01b2;
    public static final int activity_test_device_list=0x7f0e030a;
    public static final int activity_test_media_play1=0x7f0e030c;
    public static final int item_common_layout=0x7f0e05c5;
    private layout() {
    }
  }

  public static final class string {
    public static final int app_name=0x7f140061;
    private string() {
    }
  }

  public static final class style {
    public static final int AppTheme=0x7f150010;
    private style() {
    }
  }

  public static final class ViewId {
    public static final int button=0x7f0b03b4;
    public static final int button1=0x7f0b03b5;
    public static final int button2=0x7f0b03b6;
    public static final int fast_left=0x7f0b07e1;
    public static final int fast_right=0x7f0b07e2;
    public static final int imageView=0x7f0b0a7e;
    public static final int img_icon=0x7f0b0aad;
    public static final int img_next=0x7f0b0aaf;
    public static final int img_play=0x7f0b0ab0;
    public static final int img_previous=0x7f0b0ab1;
    public static final int img_stop=0x7f0b0ab2;
    public static final int img_volume=0x7f0b0ab4;
    public static final int layout_root=0x7f0b0c45;
    public static final int ll_jingzhitoup=0x7f0b0d0e;
    public static final int radiogroup1=0x7f0b10d3;
    public static final int rb_bq=0x7f0b10e2;
    public static final int rb_gq=0x7f0b10e3;
    public static final int rb_zgq=0x7f0b10ed;
    public static final int recycler_view=0x7f0b1148;
    public static final int seek_bar_progress=0x7f0b12d7;
    public static final int seek_bar_volume=0x7f0b12d8;
    public static final int text_content_title=0x7f0b14de;
    public static final int text_content_url=0x7f0b14df;
    public static final int text_name=0x7f0b14e6;
    public static final int text_play_max_time=0x7f0b14e8;
    public static final int text_play_time=0x7f0b14e9;
    public static final int tv_search=0x7f0b18de;
    public static final int volume_plus=0x7f0b1add;
    public static final int volume_reduce=0x7f0b1adf;
    private ViewId() {
    }
  }
}
