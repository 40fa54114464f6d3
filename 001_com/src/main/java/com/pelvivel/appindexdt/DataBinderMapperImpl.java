/*
 * Maps this module's layout resources to their data-binding classes for the androidx data-binding
 * runtime, and lists the binding mappers of the libraries it depends on. A layout resource id is
 * turned by INTERNAL_LAYOUT_ID_LOOKUP into a dense internal id from 1 to 92. getDataBinder uses
 * that id to pick one of two helper switches, and the chosen case checks the root view's tag
 * string before it builds the matching BindingImpl. getLayoutId goes the other way, from a tag
 * string to a resource id, through InnerLayoutIdLookup, and convertBrIdToString turns a small
 * integer into a property name through InnerBrLookup. All tables are static and are filled once in
 * static initializers, and the methods here only read them, so each layout must appear the same
 * way in the constants, the resource lookup, a helper case and the tag table.
 */
package com.pelvivel.appindexdt;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.databinding.ActivityAppsDtlibraryBindingImpl;
import com.pelvivel.appindexdt.databinding.ActivityAppsDtlibrarynBindingImpl;
import com.pelvivel.appindexdt.databinding.ActivityCentralizedLearningBindingImpl;
import com.pelvivel.appindexdt.databinding.ActivityCentralizedTrainingBindingImpl;
import com.pelvivel.appindexdt.databinding.ActivityCitySelect1BindingImpl;
import com.pelvivel.appindexdt.databinding.ActivityDtLibraryHotRecommandBindingImpl;
import com.pelvivel.appindexdt.databinding.ActivityDtlibraryMoreBindingImpl;
import com.pelvivel.appindexdt.databinding.ActivityDwgkBindingImpl;
import com.pelvivel.appindexdt.databinding.ActivityHeadlineListBindingImpl;
import com.pelvivel.appindexdt.databinding.ActivityLearningXsxxBindingImpl;
import com.pelvivel.appindexdt.databinding.ActivityNightReadBindingImpl;
import com.pelvivel.appindexdt.databinding.ActivitySiginBindingImpl;
import com.pelvivel.appindexdt.databinding.ActivitySmVideoBindingImpl;
import com.pelvivel.appindexdt.databinding.ActivityWeixinSkipBindingImpl;
import com.pelvivel.appindexdt.databinding.ActivityWonderfulBookBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentAppsBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentAppsItemListBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentBannerBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentBookSelected1BindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentBookSelectedBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentDtBookSelectedBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentDtHotRecommandBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentDtLibraryBannerBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentDtLocalBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentDtNewspaperSelectedBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentDtSelectedBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentEducationAppsBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentEducationBenefitBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentEducationCourseBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentEducationDzBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentEducationOpenClassBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentEducationRankBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentEducationRedBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentEducationSelectedFragmentBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentEducationTeacherBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentEducationVideoBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentHotRecommandBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentLocalItemBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentMessageContentBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentMessageDetailContentBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentMyLcocationBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavAppMainFragmentBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavBannerMainBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavDttopMainBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavHeadlines1BindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavMainAudioBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavMainBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavMainBookBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavMainDwlmBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavMainHeadlinesBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavMainNewsBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavMainQuickBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavMainVideoBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavMainWonderfulBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavNoticeMain1BindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavNoticeMainBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavRecommendBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNewspaperSelectedBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentOrgAreaSelectBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentOrgCitySelectBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentOrgRecentSelectBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentOrgSelectBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentOrgWeatherBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentQkSelectedBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentRecAppMainFragmentBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentRecentlyNewsBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentSzLibraryBannerBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentSzlibraryRecommandBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjBannerBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjDktBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjDsgzhBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjDssphBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjDtrmBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjDwlmBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjFxbyBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjHjzpzbBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjHkeqxBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjHstjBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjLxxdgwyBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjLygwyBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjLyxdsBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjLorlevexBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjNewsBreakfastBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjNightreadingBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjSmvideoBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjSpecialColumnBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjTzggBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentTjYxzpzbBindingImpl;
import com.pelvivel.appindexdt.databinding.ItemAreaListBindingImpl;
import com.pelvivel.appindexdt.databinding.ItemEmptyViewBindingImpl;
import com.pelvivel.appindexdt.databinding.ItemLocalInfoBindingImpl;
import com.pelvivel.appindexdt.databinding.ItemMessageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup table is static, so any number of instances share the same
 * maps, and creating one costs only the object itself once the class has been initialized.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 and run without gaps up to 92, because SparseIntArray.get returns 0
   * for a key it does not hold; 0 therefore has to mean "layout not handled here" and must never
   * be used as a real internal id.
   */
  private static final int LAYOUT_ACTIVITYAPPSDTLIBRARY = 1;

  private static final int LAYOUT_ACTIVITYAPPSDTLIBRARYN = 2;

  private static final int LAYOUT_ACTIVITYCENTRALIZEDLEARNING = 3;

  private static final int LAYOUT_ACTIVITYCENTRALIZEDTRAINING = 4;

  private static final int LAYOUT_ACTIVITYCITYSELECT1 = 5;

  private static final int LAYOUT_ACTIVITYDTLIBRARYHOTRECOMMAND = 6;

  private static final int LAYOUT_ACTIVITYDTLIBRARYMORE = 7;

  private static final int LAYOUT_ACTIVITYDWGK = 8;

  private static final int LAYOUT_ACTIVITYHEADLINELIST = 9;

  private static final int LAYOUT_ACTIVITYLEARNINGXSXX = 10;

  private static final int LAYOUT_ACTIVITYNIGHTREAD = 11;

  private static final int LAYOUT_ACTIVITYSIGIN = 12;

  private static final int LAYOUT_ACTIVITYSMVIDEO = 13;

  private static final int LAYOUT_ACTIVITYWEIXINSKIP = 14;

  private static final int LAYOUT_ACTIVITYWONDERFULBOOK = 15;

  /**
   * Ids 1 to 15 cover the activity_ layouts, and the fragment_ layouts continue from 16 without a
   * gap, so the numbering is one sequence across all prefixes rather than separate ranges per kind
   * of screen.
   */
  private static final int LAYOUT_FRAGMENTAPPS = 16;

  private static final int LAYOUT_FRAGMENTAPPSITEMLIST = 17;

  private static final int LAYOUT_FRAGMENTBANNER = 18;

  /**
   * fragment_book_selected gets 19 and fragment_book_selected1 gets 20. The two names differ only
   * by the trailing digit, so each has its own constant, lookup entry, tag string and binding
   * class, and mixing them up would throw the tag mismatch exception instead of binding the wrong
   * class.
   */
  private static final int LAYOUT_FRAGMENTBOOKSELECTED = 19;

  private static final int LAYOUT_FRAGMENTBOOKSELECTED1 = 20;

  private static final int LAYOUT_FRAGMENTDTBOOKSELECTED = 21;

  private static final int LAYOUT_FRAGMENTDTHOTRECOMMAND = 22;

  private static final int LAYOUT_FRAGMENTDTLIBRARYBANNER = 23;

  private static final int LAYOUT_FRAGMENTDTLOCAL = 24;

  private static final int LAYOUT_FRAGMENTDTNEWSPAPERSELECTED = 25;

  private static final int LAYOUT_FRAGMENTDTSELECTED = 26;

  private static final int LAYOUT_FRAGMENTEDUCATIONAPPS = 27;

  private static final int LAYOUT_FRAGMENTEDUCATIONBENEFIT = 28;

  private static final int LAYOUT_FRAGMENTEDUCATIONCOURSE = 29;

  private static final int LAYOUT_FRAGMENTEDUCATIONDZ = 30;

  private static final int LAYOUT_FRAGMENTEDUCATIONOPENCLASS = 31;

  private static final int LAYOUT_FRAGMENTEDUCATIONRANK = 32;

  private static final int LAYOUT_FRAGMENTEDUCATIONRED = 33;

  private static final int LAYOUT_FRAGMENTEDUCATIONSELECTEDFRAGMENT = 34;

  private static final int LAYOUT_FRAGMENTEDUCATIONTEACHER = 35;

  private static final int LAYOUT_FRAGMENTEDUCATIONVIDEO = 36;

  private static final int LAYOUT_FRAGMENTHOTRECOMMAND = 37;

  private static final int LAYOUT_FRAGMENTLOCALITEM = 38;

  private static final int LAYOUT_FRAGMENTMESSAGECONTENT = 39;

  private static final int LAYOUT_FRAGMENTMESSAGEDETAILCONTENT = 40;

  private static final int LAYOUT_FRAGMENTMYLCOCATION = 41;

  private static final int LAYOUT_FRAGMENTNAVAPPMAINFRAGMENT = 42;

  private static final int LAYOUT_FRAGMENTNAVBANNERMAIN = 43;

  private static final int LAYOUT_FRAGMENTNAVDTTOPMAIN = 44;

  private static final int LAYOUT_FRAGMENTNAVHEADLINES1 = 45;

  /**
   * fragment_nav_main (46) is separate from the longer fragment_nav_main_* names that follow; the
   * tag check compares whole strings with equals, so a shared prefix never makes one layout match
   * another.
   */
  private static final int LAYOUT_FRAGMENTNAVMAIN = 46;

  private static final int LAYOUT_FRAGMENTNAVMAINAUDIO = 47;

  private static final int LAYOUT_FRAGMENTNAVMAINBOOK = 48;

  private static final int LAYOUT_FRAGMENTNAVMAINDWLM = 49;

  /**
   * 50 is the last id in the first block: (50 - 1) / 50 = 0, so fragment_nav_main_headlines is
   * handled by internalGetViewDataBinding0, and its case must stay in that helper.
   */
  private static final int LAYOUT_FRAGMENTNAVMAINHEADLINES = 50;

  /**
   * 51 is the first id of the second block: (51 - 1) / 50 = 1, so this and every later id up to
   * 100 must have its case in internalGetViewDataBinding1, or getDataBinder falls through to null.
   */
  private static final int LAYOUT_FRAGMENTNAVMAINNEWS = 51;

  private static final int LAYOUT_FRAGMENTNAVMAINQUICK = 52;

  private static final int LAYOUT_FRAGMENTNAVMAINVIDEO = 53;

  private static final int LAYOUT_FRAGMENTNAVMAINWONDERFUL = 54;

  private static final int LAYOUT_FRAGMENTNAVNOTICEMAIN = 55;

  private static final int LAYOUT_FRAGMENTNAVNOTICEMAIN1 = 56;

  private static final int LAYOUT_FRAGMENTNAVRECOMMEND = 57;

  private static final int LAYOUT_FRAGMENTNEWSPAPERSELECTED = 58;

  private static final int LAYOUT_FRAGMENTORGAREASELECT = 59;

  private static final int LAYOUT_FRAGMENTORGCITYSELECT = 60;

  private static final int LAYOUT_FRAGMENTORGRECENTSELECT = 61;

  private static final int LAYOUT_FRAGMENTORGSELECT = 62;

  private static final int LAYOUT_FRAGMENTORGWEATHER = 63;

  private static final int LAYOUT_FRAGMENTQKSELECTED = 64;

  private static final int LAYOUT_FRAGMENTRECAPPMAINFRAGMENT = 65;

  private static final int LAYOUT_FRAGMENTRECENTLYNEWS = 66;

  private static final int LAYOUT_FRAGMENTSZLIBRARYBANNER = 67;

  private static final int LAYOUT_FRAGMENTSZLIBRARYRECOMMAND = 68;

  private static final int LAYOUT_FRAGMENTTJBANNER = 69;

  private static final int LAYOUT_FRAGMENTTJDKT = 70;

  private static final int LAYOUT_FRAGMENTTJDSGZH = 71;

  private static final int LAYOUT_FRAGMENTTJDSSPH = 72;

  private static final int LAYOUT_FRAGMENTTJDTRM = 73;

  private static final int LAYOUT_FRAGMENTTJDWLM = 74;

  private static final int LAYOUT_FRAGMENTTJFXBY = 75;

  private static final int LAYOUT_FRAGMENTTJHJZPZB = 76;

  private static final int LAYOUT_FRAGMENTTJHKEQX = 77;

  private static final int LAYOUT_FRAGMENTTJHSTJ = 78;

  private static final int LAYOUT_FRAGMENTTJLXXDGWY = 79;

  private static final int LAYOUT_FRAGMENTTJLYGWY = 80;

  private static final int LAYOUT_FRAGMENTTJLYXDS = 81;

  private static final int LAYOUT_FRAGMENTTJNETSTUDY = 82;

  private static final int LAYOUT_FRAGMENTTJNEWSBREAKFAST = 83;

  private static final int LAYOUT_FRAGMENTTJNIGHTREADING = 84;

  private static final int LAYOUT_FRAGMENTTJSMVIDEO = 85;

  private static final int LAYOUT_FRAGMENTTJSPECIALCOLUMN = 86;

  private static final int LAYOUT_FRAGMENTTJTZGG = 87;

  private static final int LAYOUT_FRAGMENTTJYXZPZB = 88;

  /**
   * The item_ layouts take 89 to 92, the end of the sequence, so they all fall in the second
   * helper block.
   */
  private static final int LAYOUT_ITEMAREALIST = 89;

  private static final int LAYOUT_ITEMEMPTYVIEW = 90;

  private static final int LAYOUT_ITEMLOCALINFO = 91;

  /**
   * 92 is the highest internal id and equals the number of layouts, which is also the initial
   * capacity given to both layout tables, so neither table has to grow while its static block
   * fills it.
   */
  private static final int LAYOUT_ITEMMESSAGE = 92;

  /**
   * Keyed by the resource id from R.layout and holding the internal id; the sparse array keeps
   * lookups cheap however large the resource ids are, while the internal ids stay small enough for
   * the switch statements.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(92);

  static {
    // Every put pairs a resource id with the constant of the same layout. Each resource id must
    // occur once, since a second put for the same key would replace the first pairing without any
    // error.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apps_dtlibrary, LAYOUT_ACTIVITYAPPSDTLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apps_dtlibraryn, LAYOUT_ACTIVITYAPPSDTLIBRARYN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_centralized_learning, LAYOUT_ACTIVITYCENTRALIZEDLEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_centralized_training, LAYOUT_ACTIVITYCENTRALIZEDTRAINING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_select1, LAYOUT_ACTIVITYCITYSELECT1);
    // This layout name ends in an underscore, so its tag in the helper and in InnerLayoutIdLookup
    // ends in a double underscore before the 0, and a tag written with a single underscore would
    // not match.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dt_library_hot_recommand_, LAYOUT_ACTIVITYDTLIBRARYHOTRECOMMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dtlibrary_more, LAYOUT_ACTIVITYDTLIBRARYMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dwgk, LAYOUT_ACTIVITYDWGK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_headline_list, LAYOUT_ACTIVITYHEADLINELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_learning_xsxx, LAYOUT_ACTIVITYLEARNINGXSXX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_night_read, LAYOUT_ACTIVITYNIGHTREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sigin, LAYOUT_ACTIVITYSIGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sm_video, LAYOUT_ACTIVITYSMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weixin_skip, LAYOUT_ACTIVITYWEIXINSKIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wonderful_book, LAYOUT_ACTIVITYWONDERFULBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apps, LAYOUT_FRAGMENTAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apps_item_list, LAYOUT_FRAGMENTAPPSITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_banner, LAYOUT_FRAGMENTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_selected, LAYOUT_FRAGMENTBOOKSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_selected1, LAYOUT_FRAGMENTBOOKSELECTED1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dt_book_selected, LAYOUT_FRAGMENTDTBOOKSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dt_hot_recommand, LAYOUT_FRAGMENTDTHOTRECOMMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dt_library_banner, LAYOUT_FRAGMENTDTLIBRARYBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dt_local, LAYOUT_FRAGMENTDTLOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dt_newspaper_selected, LAYOUT_FRAGMENTDTNEWSPAPERSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dt_selected, LAYOUT_FRAGMENTDTSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_education_apps, LAYOUT_FRAGMENTEDUCATIONAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_education_benefit, LAYOUT_FRAGMENTEDUCATIONBENEFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_education_course, LAYOUT_FRAGMENTEDUCATIONCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_education_dz, LAYOUT_FRAGMENTEDUCATIONDZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_education_open_class, LAYOUT_FRAGMENTEDUCATIONOPENCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_education_rank, LAYOUT_FRAGMENTEDUCATIONRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_education_red, LAYOUT_FRAGMENTEDUCATIONRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_education_selected_fragment, LAYOUT_FRAGMENTEDUCATIONSELECTEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_education_teacher, LAYOUT_FRAGMENTEDUCATIONTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_education_video, LAYOUT_FRAGMENTEDUCATIONVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hot_recommand, LAYOUT_FRAGMENTHOTRECOMMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_item, LAYOUT_FRAGMENTLOCALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_content, LAYOUT_FRAGMENTMESSAGECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_detail_content, LAYOUT_FRAGMENTMESSAGEDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_lcocation, LAYOUT_FRAGMENTMYLCOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_app_main_fragment, LAYOUT_FRAGMENTNAVAPPMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_banner_main, LAYOUT_FRAGMENTNAVBANNERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_dttop_main, LAYOUT_FRAGMENTNAVDTTOPMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_headlines1, LAYOUT_FRAGMENTNAVHEADLINES1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_main, LAYOUT_FRAGMENTNAVMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_main_audio, LAYOUT_FRAGMENTNAVMAINAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_main_book, LAYOUT_FRAGMENTNAVMAINBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_main_dwlm, LAYOUT_FRAGMENTNAVMAINDWLM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_main_headlines, LAYOUT_FRAGMENTNAVMAINHEADLINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_main_news, LAYOUT_FRAGMENTNAVMAINNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_main_quick, LAYOUT_FRAGMENTNAVMAINQUICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_main_video, LAYOUT_FRAGMENTNAVMAINVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_main_wonderful, LAYOUT_FRAGMENTNAVMAINWONDERFUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_notice_main, LAYOUT_FRAGMENTNAVNOTICEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_notice_main1, LAYOUT_FRAGMENTNAVNOTICEMAIN1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_recommend, LAYOUT_FRAGMENTNAVRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_newspaper_selected, LAYOUT_FRAGMENTNEWSPAPERSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_org_area_select, LAYOUT_FRAGMENTORGAREASELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_org_city_select, LAYOUT_FRAGMENTORGCITYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_org_recent_select, LAYOUT_FRAGMENTORGRECENTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_org_select, LAYOUT_FRAGMENTORGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_org_weather, LAYOUT_FRAGMENTORGWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qk_selected, LAYOUT_FRAGMENTQKSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rec_app_main_fragment, LAYOUT_FRAGMENTRECAPPMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recently_news, LAYOUT_FRAGMENTRECENTLYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sz_library_banner, LAYOUT_FRAGMENTSZLIBRARYBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_szlibrary_recommand, LAYOUT_FRAGMENTSZLIBRARYRECOMMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_banner, LAYOUT_FRAGMENTTJBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_dkt, LAYOUT_FRAGMENTTJDKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_dsgzh, LAYOUT_FRAGMENTTJDSGZH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_dssph, LAYOUT_FRAGMENTTJDSSPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_dtrm, LAYOUT_FRAGMENTTJDTRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_dwlm, LAYOUT_FRAGMENTTJDWLM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_fxby, LAYOUT_FRAGMENTTJFXBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_hjzpzb, LAYOUT_FRAGMENTTJHJZPZB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_hkeqx, LAYOUT_FRAGMENTTJHKEQX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_hstj, LAYOUT_FRAGMENTTJHSTJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_lxxdgwy, LAYOUT_FRAGMENTTJLXXDGWY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_lygwy, LAYOUT_FRAGMENTTJLYGWY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_lyxds, LAYOUT_FRAGMENTTJLYXDS);
    // Pairs fragment_tj_lorlevex with LAYOUT_FRAGMENTTJNETSTUDY (82); the matching case in
    // internalGetViewDataBinding1 builds FragmentTjLorlevexBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_lorlevex, LAYOUT_FRAGMENTTJNETSTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_news_breakfast, LAYOUT_FRAGMENTTJNEWSBREAKFAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_nightreading, LAYOUT_FRAGMENTTJNIGHTREADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_smvideo, LAYOUT_FRAGMENTTJSMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_special_column, LAYOUT_FRAGMENTTJSPECIALCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_tzgg, LAYOUT_FRAGMENTTJTZGG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tj_yxzpzb, LAYOUT_FRAGMENTTJYXZPZB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_area_list, LAYOUT_ITEMAREALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_view, LAYOUT_ITEMEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_info, LAYOUT_ITEMLOCALINFO);
    // Last entry: after this block the lookup holds 92 pairs, one per constant, and no resource id
    // outside this list yields a positive value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
  }

  /**
   * Builds the binding for a single root view. The result is null when the layout id is not in
   * this module's table, a new BindingImpl when the view's tag matches, and an exception when a
   * known layout has a missing or wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module or library is not in the table and gives 0 here, which
    // sends the call straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids are known layouts; the tag checks below run only for them, so an unknown
    // layout with an untagged view returns null rather than throwing.
    if(localizedLayoutId > 0) {
      // The binding classes are picked by comparing this tag with a fixed string per layout, so
      // the tag is read once here and handed to the helper instead of being read again in each
      // case.
      final Object tag = view.getTag();
      // A known layout without a tag on its root view cannot be matched to any case, so this fails
      // at once with a RuntimeException rather than building a binding on the wrong view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // the internal ids are split over helper methods in blocks of 50, starting at 1
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked examples: internal id 1 gives (1 - 1) / 50 = 0 and internal id 50 gives 49 / 50 =
      // 0, so both go to the first helper; 51 gives 1 and 92 gives 91 / 50 = 1, so both go to the
      // second. Only indexes 0 and 1 have cases, so an internal id above 100 would give index 2
      // and end at return null.
      switch(methodIndex) {
        case 0: {
          // Ids 1 to 50, from the activity layouts through fragment_nav_main_headlines.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Ids 51 to 92, from fragment_nav_main_news through item_message.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts not in this module's table and for any method index without a case; a
    // null result means this mapper built no binding for the layout.
    return null;
  }

  /**
   * Variant for a layout given as several root views. It returns null for a null or empty array,
   * throws when a known layout's first view has no tag, and returns null in every other case, so
   * it builds no binding for any layout in this table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Rejects a null or empty array before views[0] is read, which would otherwise throw an
    // exception on the array access.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-internal id lookup as the single-view method; 0 means the layout is not
    // handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of the other views in the array are not
      // examined.
      final Object tag = views[0].getTag();
      // Same failure as in the single-view method: a known layout whose first root view has no tag
      // throws a RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Known layouts with a tag, and unknown layouts, both end here, so every call that does not
    // throw returns null.
    return null;
  }

  /**
   * Handles internal ids 1 to 50. Each case accepts exactly one tag string, builds that layout's
   * BindingImpl on a match and throws IllegalArgumentException otherwise, so a case never falls
   * through to another layout or to the final return.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Switches on the internal id, not the resource id, because the internal ids are small
    // compile-time constants that can serve as case labels.
    switch(internalId) {
      // Each case follows the same rule: the tag must equal "layout/" plus the layout name plus
      // "_0". For example, activity_apps_dtlibrary accepts only
      // "layout/activity_apps_dtlibrary_0"; any other string, even one naming another layout here,
      // is rejected.
      case  LAYOUT_ACTIVITYAPPSDTLIBRARY: {
        // The comparison is written as the literal's equals on the tag, so a tag of a type other
        // than String simply fails the match and ends in the exception below instead of a cast
        // error.
        if ("layout/activity_apps_dtlibrary_0".equals(tag)) {
          return new ActivityAppsDtlibraryBindingImpl(component, view);
        }
        // The message repeats the received tag through string concatenation, so a wrong tag shows
        // up in the exception text and tells which layout the view really came from.
        throw new IllegalArgumentException("The tag for activity_apps_dtlibrary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPSDTLIBRARYN: {
        if ("layout/activity_apps_dtlibraryn_0".equals(tag)) {
          return new ActivityAppsDtlibrarynBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_apps_dtlibraryn is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCENTRALIZEDLEARNING: {
        if ("layout/activity_centralized_learning_0".equals(tag)) {
          return new ActivityCentralizedLearningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_centralized_learning is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCENTRALIZEDTRAINING: {
        if ("layout/activity_centralized_training_0".equals(tag)) {
          return new ActivityCentralizedTrainingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_centralized_training is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCITYSELECT1: {
        if ("layout/activity_city_select1_0".equals(tag)) {
          return new ActivityCitySelect1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_city_select1 is invalid. Received: " + tag);
      }
      // The expected tag here has a double underscore before 0, because the layout name itself
      // ends in an underscore.
      case  LAYOUT_ACTIVITYDTLIBRARYHOTRECOMMAND: {
        if ("layout/activity_dt_library_hot_recommand__0".equals(tag)) {
          return new ActivityDtLibraryHotRecommandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dt_library_hot_recommand_ is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDTLIBRARYMORE: {
        if ("layout/activity_dtlibrary_more_0".equals(tag)) {
          return new ActivityDtlibraryMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dtlibrary_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDWGK: {
        if ("layout/activity_dwgk_0".equals(tag)) {
          return new ActivityDwgkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dwgk is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEADLINELIST: {
        if ("layout/activity_headline_list_0".equals(tag)) {
          return new ActivityHeadlineListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_headline_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEARNINGXSXX: {
        if ("layout/activity_learning_xsxx_0".equals(tag)) {
          return new ActivityLearningXsxxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_learning_xsxx is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNIGHTREAD: {
        if ("layout/activity_night_read_0".equals(tag)) {
          return new ActivityNightReadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_night_read is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGIN: {
        if ("layout/activity_sigin_0".equals(tag)) {
          return new ActivitySiginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sigin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMVIDEO: {
        if ("layout/activity_sm_video_0".equals(tag)) {
          return new ActivitySmVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sm_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEIXINSKIP: {
        if ("layout/activity_weixin_skip_0".equals(tag)) {
          return new ActivityWeixinSkipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weixin_skip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWONDERFULBOOK: {
        if ("layout/activity_wonderful_book_0".equals(tag)) {
          return new ActivityWonderfulBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wonderful_book is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPS: {
        if ("layout/fragment_apps_0".equals(tag)) {
          return new FragmentAppsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apps is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPSITEMLIST: {
        if ("layout/fragment_apps_item_list_0".equals(tag)) {
          return new FragmentAppsItemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apps_item_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBANNER: {
        if ("layout/fragment_banner_0".equals(tag)) {
          return new FragmentBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKSELECTED: {
        if ("layout/fragment_book_selected_0".equals(tag)) {
          return new FragmentBookSelectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_selected is invalid. Received: " + tag);
      }
      // Accepts only the tag ending in selected1_0; a view inflated from fragment_book_selected
      // carries the other tag and is rejected here with the exception.
      case  LAYOUT_FRAGMENTBOOKSELECTED1: {
        if ("layout/fragment_book_selected1_0".equals(tag)) {
          return new FragmentBookSelected1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_selected1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDTBOOKSELECTED: {
        if ("layout/fragment_dt_book_selected_0".equals(tag)) {
          return new FragmentDtBookSelectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dt_book_selected is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDTHOTRECOMMAND: {
        if ("layout/fragment_dt_hot_recommand_0".equals(tag)) {
          return new FragmentDtHotRecommandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dt_hot_recommand is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDTLIBRARYBANNER: {
        if ("layout/fragment_dt_library_banner_0".equals(tag)) {
          return new FragmentDtLibraryBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dt_library_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDTLOCAL: {
        if ("layout/fragment_dt_local_0".equals(tag)) {
          return new FragmentDtLocalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dt_local is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDTNEWSPAPERSELECTED: {
        if ("layout/fragment_dt_newspaper_selected_0".equals(tag)) {
          return new FragmentDtNewspaperSelectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dt_newspaper_selected is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDTSELECTED: {
        if ("layout/fragment_dt_selected_0".equals(tag)) {
          return new FragmentDtSelectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dt_selected is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDUCATIONAPPS: {
        if ("layout/fragment_education_apps_0".equals(tag)) {
          return new FragmentEducationAppsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_education_apps is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDUCATIONBENEFIT: {
        if ("layout/fragment_education_benefit_0".equals(tag)) {
          return new FragmentEducationBenefitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_education_benefit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDUCATIONCOURSE: {
        if ("layout/fragment_education_course_0".equals(tag)) {
          return new FragmentEducationCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_education_course is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDUCATIONDZ: {
        if ("layout/fragment_education_dz_0".equals(tag)) {
          return new FragmentEducationDzBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_education_dz is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDUCATIONOPENCLASS: {
        if ("layout/fragment_education_open_class_0".equals(tag)) {
          return new FragmentEducationOpenClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_education_open_class is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDUCATIONRANK: {
        if ("layout/fragment_education_rank_0".equals(tag)) {
          return new FragmentEducationRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_education_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDUCATIONRED: {
        if ("layout/fragment_education_red_0".equals(tag)) {
          return new FragmentEducationRedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_education_red is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDUCATIONSELECTEDFRAGMENT: {
        if ("layout/fragment_education_selected_fragment_0".equals(tag)) {
          return new FragmentEducationSelectedFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_education_selected_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDUCATIONTEACHER: {
        if ("layout/fragment_education_teacher_0".equals(tag)) {
          return new FragmentEducationTeacherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_education_teacher is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDUCATIONVIDEO: {
        if ("layout/fragment_education_video_0".equals(tag)) {
          return new FragmentEducationVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_education_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOTRECOMMAND: {
        if ("layout/fragment_hot_recommand_0".equals(tag)) {
          return new FragmentHotRecommandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hot_recommand is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCALITEM: {
        if ("layout/fragment_local_item_0".equals(tag)) {
          return new FragmentLocalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_local_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGECONTENT: {
        if ("layout/fragment_message_content_0".equals(tag)) {
          return new FragmentMessageContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGEDETAILCONTENT: {
        if ("layout/fragment_message_detail_content_0".equals(tag)) {
          return new FragmentMessageDetailContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_detail_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYLCOCATION: {
        if ("layout/fragment_my_lcocation_0".equals(tag)) {
          return new FragmentMyLcocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_lcocation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAVAPPMAINFRAGMENT: {
        if ("layout/fragment_nav_app_main_fragment_0".equals(tag)) {
          return new FragmentNavAppMainFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nav_app_main_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAVBANNERMAIN: {
        if ("layout/fragment_nav_banner_main_0".equals(tag)) {
          return new FragmentNavBannerMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nav_banner_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAVDTTOPMAIN: {
        if ("layout/fragment_nav_dttop_main_0".equals(tag)) {
          return new FragmentNavDttopMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nav_dttop_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAVHEADLINES1: {
        if ("layout/fragment_nav_headlines1_0".equals(tag)) {
          return new FragmentNavHeadlines1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nav_headlines1 is invalid. Received: " + tag);
      }
      // fragment_nav_main is matched by its full tag, so views from the longer fragment_nav_main_
      // layouts such as audio or book never reach this constructor.
      case  LAYOUT_FRAGMENTNAVMAIN: {
        if ("layout/fragment_nav_main_0".equals(tag)) {
          return new FragmentNavMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nav_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAVMAINAUDIO: {
        if ("layout/fragment_nav_main_audio_0".equals(tag)) {
          return new FragmentNavMainAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nav_main_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAVMAINBOOK: {
        if ("layout/fragment_nav_main_book_0".equals(tag)) {
          return new FragmentNavMainBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nav_main_book is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAVMAINDWLM: {
        if ("layout/fragment_nav_main_dwlm_0".equals(tag)) {
          return new FragmentNavMainDwlmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nav_main_dwlm is invalid. Received: " + tag);
      }
      // Id 50, the last case of this helper; ids 51 and up are handled only by
      // internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTNAVMAINHEADLINES: {
        if ("layout/fragment_nav_main_headlines_0".equals(tag)) {
          return new FragmentNavMainHeadlinesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nav_main_headlines is invalid. Received: " + tag);
      }
    }
    // getDataBinder only passes ids 1 to 50 here, and each of them has a case that either returns
    // or throws, so this return is reached only by an id outside that range.
    return null;
  }

  /**
   * Handles internal ids 51 to 92 with the same rule as the first helper: one exact tag per case,
   * a new BindingImpl on a match and IllegalArgumentException otherwise.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // getDataBinder sends ids 51 to 100 here, but cases exist only up to 92, so ids 93 to 100
    // would reach the final return null.
    switch(internalId) {
      // Id 51, the first case in this helper, because (51 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTNAVMAINNEWS: {
        if ("layout/fragment_nav_main_news_0".equals(tag)) {
          return new FragmentNavMainNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nav_main_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAVMAINQUICK: {
        if ("layout/fragment_nav_main_quick_0".equals(tag)) {
          return new FragmentNavMainQuickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nav_main_quick is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAVMAINVIDEO: {
        if ("layout/fragment_nav_main_video_0".equals(tag)) {
          return new FragmentNavMainVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nav_main_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAVMAINWONDERFUL: {
        if ("layout/fragment_nav_main_wonderful_0".equals(tag)) {
          return new FragmentNavMainWonderfulBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nav_main_wonderful is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAVNOTICEMAIN: {
        if ("layout/fragment_nav_notice_main_0".equals(tag)) {
          return new FragmentNavNoticeMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nav_notice_main is invalid. Received: " + tag);
      }
      // fragment_nav_notice_main1 (56) is checked apart from fragment_nav_notice_main (55); each
      // accepts only its own tag.
      case  LAYOUT_FRAGMENTNAVNOTICEMAIN1: {
        if ("layout/fragment_nav_notice_main1_0".equals(tag)) {
          return new FragmentNavNoticeMain1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nav_notice_main1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAVRECOMMEND: {
        if ("layout/fragment_nav_recommend_0".equals(tag)) {
          return new FragmentNavRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nav_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSPAPERSELECTED: {
        if ("layout/fragment_newspaper_selected_0".equals(tag)) {
          return new FragmentNewspaperSelectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_newspaper_selected is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORGAREASELECT: {
        if ("layout/fragment_org_area_select_0".equals(tag)) {
          return new FragmentOrgAreaSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_org_area_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORGCITYSELECT: {
        if ("layout/fragment_org_city_select_0".equals(tag)) {
          return new FragmentOrgCitySelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_org_city_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORGRECENTSELECT: {
        if ("layout/fragment_org_recent_select_0".equals(tag)) {
          return new FragmentOrgRecentSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_org_recent_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORGSELECT: {
        if ("layout/fragment_org_select_0".equals(tag)) {
          return new FragmentOrgSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_org_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORGWEATHER: {
        if ("layout/fragment_org_weather_0".equals(tag)) {
          return new FragmentOrgWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_org_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQKSELECTED: {
        if ("layout/fragment_qk_selected_0".equals(tag)) {
          return new FragmentQkSelectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qk_selected is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECAPPMAINFRAGMENT: {
        if ("layout/fragment_rec_app_main_fragment_0".equals(tag)) {
          return new FragmentRecAppMainFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rec_app_main_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECENTLYNEWS: {
        if ("layout/fragment_recently_news_0".equals(tag)) {
          return new FragmentRecentlyNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recently_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSZLIBRARYBANNER: {
        if ("layout/fragment_sz_library_banner_0".equals(tag)) {
          return new FragmentSzLibraryBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sz_library_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSZLIBRARYRECOMMAND: {
        if ("layout/fragment_szlibrary_recommand_0".equals(tag)) {
          return new FragmentSzlibraryRecommandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_szlibrary_recommand is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTJBANNER: {
        if ("layout/fragment_tj_banner_0".equals(tag)) {
          return new FragmentTjBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTJDKT: {
        if ("layout/fragment_tj_dkt_0".equals(tag)) {
          return new FragmentTjDktBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_dkt is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTJDSGZH: {
        if ("layout/fragment_tj_dsgzh_0".equals(tag)) {
          return new FragmentTjDsgzhBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_dsgzh is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTJDSSPH: {
        if ("layout/fragment_tj_dssph_0".equals(tag)) {
          return new FragmentTjDssphBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_dssph is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTJDTRM: {
        if ("layout/fragment_tj_dtrm_0".equals(tag)) {
          return new FragmentTjDtrmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_dtrm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTJDWLM: {
        if ("layout/fragment_tj_dwlm_0".equals(tag)) {
          return new FragmentTjDwlmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_dwlm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTJFXBY: {
        if ("layout/fragment_tj_fxby_0".equals(tag)) {
          return new FragmentTjFxbyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_fxby is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTJHJZPZB: {
        if ("layout/fragment_tj_hjzpzb_0".equals(tag)) {
          return new FragmentTjHjzpzbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_hjzpzb is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTJHKEQX: {
        if ("layout/fragment_tj_hkeqx_0".equals(tag)) {
          return new FragmentTjHkeqxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_hkeqx is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTJHSTJ: {
        if ("layout/fragment_tj_hstj_0".equals(tag)) {
          return new FragmentTjHstjBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_hstj is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTJLXXDGWY: {
        if ("layout/fragment_tj_lxxdgwy_0".equals(tag)) {
          return new FragmentTjLxxdgwyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_lxxdgwy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTJLYGWY: {
        if ("layout/fragment_tj_lygwy_0".equals(tag)) {
          return new FragmentTjLygwyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_lygwy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTJLYXDS: {
        if ("layout/fragment_tj_lyxds_0".equals(tag)) {
          return new FragmentTjLyxdsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_lyxds is invalid. Received: " + tag);
      }
      // Id 82 is checked against the fragment_tj_lorlevex tag and builds
      // FragmentTjLorlevexBindingImpl, which matches the pairing made for
      // R.layout.fragment_tj_lorlevex in the static block.
      case  LAYOUT_FRAGMENTTJNETSTUDY: {
        if ("layout/fragment_tj_lorlevex_0".equals(tag)) {
          return new FragmentTjLorlevexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_lorlevex is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTJNEWSBREAKFAST: {
        if ("layout/fragment_tj_news_breakfast_0".equals(tag)) {
          return new FragmentTjNewsBreakfastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_news_breakfast is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTJNIGHTREADING: {
        if ("layout/fragment_tj_nightreading_0".equals(tag)) {
          return new FragmentTjNightreadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_nightreading is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTJSMVIDEO: {
        if ("layout/fragment_tj_smvideo_0".equals(tag)) {
          return new FragmentTjSmvideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_smvideo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTJSPECIALCOLUMN: {
        if ("layout/fragment_tj_special_column_0".equals(tag)) {
          return new FragmentTjSpecialColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_special_column is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTJTZGG: {
        if ("layout/fragment_tj_tzgg_0".equals(tag)) {
          return new FragmentTjTzggBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_tzgg is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTJYXZPZB: {
        if ("layout/fragment_tj_yxzpzb_0".equals(tag)) {
          return new FragmentTjYxzpzbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tj_yxzpzb is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAREALIST: {
        if ("layout/item_area_list_0".equals(tag)) {
          return new ItemAreaListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_area_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMPTYVIEW: {
        if ("layout/item_empty_view_0".equals(tag)) {
          return new ItemEmptyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOCALINFO: {
        if ("layout/item_local_info_0".equals(tag)) {
          return new ItemLocalInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_local_info is invalid. Received: " + tag);
      }
      // Id 92, the highest internal id and the last case in either helper.
      case  LAYOUT_ITEMMESSAGE: {
        if ("layout/item_message_0".equals(tag)) {
          return new ItemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
    }
    // Reached only by an id in this helper's range that has no case, which from getDataBinder
    // means 93 to 100.
    return null;
  }

  /**
   * Maps a root view's tag string back to its layout resource id. A null tag, or a tag not listed
   * in InnerLayoutIdLookup, gives 0, so 0 is the "not from this module" answer.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so InnerLayoutIdLookup is not initialized by
    // a call that has no tag.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys triggers the nested class's static initializer on first use, so the 92-entry
    // map is built the first time this method runs with a non-null tag, not when the outer class
    // loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a missing Integer would throw a
    // NullPointerException; for example "layout/item_message_0" returns R.layout.item_message,
    // while "layout/unknown_0" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns an integer id into its property name through InnerBrLookup. Ids 0 to 4 map to "_all",
   * "bean6", "bean7", "onclick6" and "onclick7"; any other id gives null, because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup, filling its five entries; later calls only read
    // the array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list of the mappers of the libraries and modules this one depends on, so
   * bindings for layouts outside this module's table can be looked up through them. Each call
   * builds new mapper instances and a new list, so callers may keep or change the result without
   * affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 24 equals the number of mappers added below, so the list does not have to
    // grow while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
    // The first entry is the androidx data-binding base-adapters mapper; the remaining 23 come
    // from the project's other modules and bundled libraries, each added as its own
    // DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.slbyanzheng.DataBinderMapperImpl());
    result.add(new com.pelvolin.appmusicplayer.DataBinderMapperImpl());
    result.add(new com.pelvolin.frame.DataBinderMapperImpl());
    result.add(new com.pelvolin.lighthouse.DataBinderMapperImpl());
    result.add(new com.pelvivel.biz1.DataBinderMapperImpl());
    result.add(new com.pelvivel.common.DataBinderMapperImpl());
    result.add(new com.pelvivel.libbase.DataBinderMapperImpl());
    result.add(new com.pelvivel.libgeek.DataBinderMapperImpl());
    result.add(new com.pelvivel.libncalendar.DataBinderMapperImpl());
    result.add(new com.pelvivel.libutils.DataBinderMapperImpl());
    result.add(new com.pelvivel.libzxinglite.DataBinderMapperImpl());
    result.add(new com.galdarix.cellarette.baselibrary.DataBinderMapperImpl());
    result.add(new com.previewlibrary.DataBinderMapperImpl());
    result.add(new com.vincent.videocompressor.DataBinderMapperImpl());
    result.add(new com.melvinor.libscreen.DataBinderMapperImpl());
    result.add(new com.zcolin.gui.DataBinderMapperImpl());
    result.add(new com.zcolin.gui.zrecyclerview.DataBinderMapperImpl());
    result.add(new com.zhihu.matisse.DataBinderMapperImpl());
    result.add(new com.zplayer.library.DataBinderMapperImpl());
    result.add(new tellh.com.recyclertreeviewlib.DataBinderMapperImpl());
    result.add(new xyz.doikki.videocontroller.DataBinderMapperImpl());
    result.add(new xyz.doikki.videoplayer.DataBinderMapperImpl());
    result.add(new xyz.doikki.videoplayer.ijk.DataBinderMapperImpl());
    // The list order follows the add calls above; no sorting or de-duplication is done here.
    return result;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString in a nested class, so the table is built
   * only on the first read of sKeys and not when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 5 matches the five puts below; the keys run from 0 to 4 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Key 0 maps to "_all" and keys 1 to 4 to the names used by this module's bindings;
      // convertBrIdToString returns these strings exactly as stored.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean6");
      sKeys.put(2, "bean7");
      sKeys.put(3, "onclick6");
      sKeys.put(4, "onclick7");
    }
  }

  /**
   * Holds the tag-to-resource table for getLayoutId. Like InnerBrLookup, it is initialized on the
   * first read of sKeys, so a process that never asks for a layout id by tag never builds this
   * map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 92 equals the number of entries. A HashMap resizes when its size passes three
     * quarters of its capacity, so it still grows while the 92 entries go in, but every lookup
     * stays correct either way.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(92);

    static {
      // Every key uses the same tag format that the helper cases compare against, and every value
      // is the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP uses as a key. This keeps the two
      // directions consistent: a tag found here leads to a resource id that getDataBinder accepts
      // with that same tag.
      sKeys.put("layout/activity_apps_dtlibrary_0", com.pelvivel.appindexdt.R.layout.activity_apps_dtlibrary);
      sKeys.put("layout/activity_apps_dtlibraryn_0", com.pelvivel.appindexdt.R.layout.activity_apps_dtlibraryn);
      sKeys.put("layout/activity_centralized_learning_0", com.pelvivel.appindexdt.R.layout.activity_centralized_learning);
      sKeys.put("layout/activity_centralized_training_0", com.pelvivel.appindexdt.R.layout.activity_centralized_training);
      sKeys.put("layout/activity_city_select1_0", com.pelvivel.appindexdt.R.layout.activity_city_select1);
      // The key has the double underscore that comes from the layout name's trailing underscore,
      // matching the string checked in the activity_dt_library_hot_recommand_ case.
      sKeys.put("layout/activity_dt_library_hot_recommand__0", com.pelvivel.appindexdt.R.layout.activity_dt_library_hot_recommand_);
      sKeys.put("layout/activity_dtlibrary_more_0", com.pelvivel.appindexdt.R.layout.activity_dtlibrary_more);
      sKeys.put("layout/activity_dwgk_0", com.pelvivel.appindexdt.R.layout.activity_dwgk);
      sKeys.put("layout/activity_headline_list_0", com.pelvivel.appindexdt.R.layout.activity_headline_list);
      sKeys.put("layout/activity_learning_xsxx_0", com.pelvivel.appindexdt.R.layout.activity_learning_xsxx);
      sKeys.put("layout/activity_night_read_0", com.pelvivel.appindexdt.R.layout.activity_night_read);
      sKeys.put("layout/activity_sigin_0", com.pelvivel.appindexdt.R.layout.activity_sigin);
      sKeys.put("layout/activity_sm_video_0", com.pelvivel.appindexdt.R.layout.activity_sm_video);
      sKeys.put("layout/activity_weixin_skip_0", com.pelvivel.appindexdt.R.layout.activity_weixin_skip);
      sKeys.put("layout/activity_wonderful_book_0", com.pelvivel.appindexdt.R.layout.activity_wonderful_book);
      sKeys.put("layout/fragment_apps_0", com.pelvivel.appindexdt.R.layout.fragment_apps);
      sKeys.put("layout/fragment_apps_item_list_0", com.pelvivel.appindexdt.R.layout.fragment_apps_item_list);
      sKeys.put("layout/fragment_banner_0", com.pelvivel.appindexdt.R.layout.fragment_banner);
      sKeys.put("layout/fragment_book_selected_0", com.pelvivel.appindexdt.R.layout.fragment_book_selected);
      sKeys.put("layout/fragment_book_selected1_0", com.pelvivel.appindexdt.R.layout.fragment_book_selected1);
      sKeys.put("layout/fragment_dt_book_selected_0", com.pelvivel.appindexdt.R.layout.fragment_dt_book_selected);
      sKeys.put("layout/fragment_dt_hot_recommand_0", com.pelvivel.appindexdt.R.layout.fragment_dt_hot_recommand);
      sKeys.put("layout/fragment_dt_library_banner_0", com.pelvivel.appindexdt.R.layout.fragment_dt_library_banner);
      sKeys.put("layout/fragment_dt_local_0", com.pelvivel.appindexdt.R.layout.fragment_dt_local);
      sKeys.put("layout/fragment_dt_newspaper_selected_0", com.pelvivel.appindexdt.R.layout.fragment_dt_newspaper_selected);
      sKeys.put("layout/fragment_dt_selected_0", com.pelvivel.appindexdt.R.layout.fragment_dt_selected);
      sKeys.put("layout/fragment_education_apps_0", com.pelvivel.appindexdt.R.layout.fragment_education_apps);
      sKeys.put("layout/fragment_education_benefit_0", com.pelvivel.appindexdt.R.layout.fragment_education_benefit);
      sKeys.put("layout/fragment_education_course_0", com.pelvivel.appindexdt.R.layout.fragment_education_course);
      sKeys.put("layout/fragment_education_dz_0", com.pelvivel.appindexdt.R.layout.fragment_education_dz);
      sKeys.put("layout/fragment_education_open_class_0", com.pelvivel.appindexdt.R.layout.fragment_education_open_class);
      sKeys.put("layout/fragment_education_rank_0", com.pelvivel.appindexdt.R.layout.fragment_education_rank);
      sKeys.put("layout/fragment_education_red_0", com.pelvivel.appindexdt.R.layout.fragment_education_red);
      sKeys.put("layout/fragment_education_selected_fragment_0", com.pelvivel.appindexdt.R.layout.fragment_education_selected_fragment);
      sKeys.put("layout/fragment_education_teacher_0", com.pelvivel.appindexdt.R.layout.fragment_education_teacher);
      sKeys.put("layout/fragment_education_video_0", com.pelvivel.appindexdt.R.layout.fragment_education_video);
      sKeys.put("layout/fragment_hot_recommand_0", com.pelvivel.appindexdt.R.layout.fragment_hot_recommand);
      sKeys.put("layout/fragment_local_item_0", com.pelvivel.appindexdt.R.layout.fragment_local_item);
      sKeys.put("layout/fragment_message_content_0", com.pelvivel.appindexdt.R.layout.fragment_message_content);
      sKeys.put("layout/fragment_message_detail_content_0", com.pelvivel.appindexdt.R.layout.fragment_message_detail_content);
      sKeys.put("layout/fragment_my_lcocation_0", com.pelvivel.appindexdt.R.layout.fragment_my_lcocation);
      sKeys.put("layout/fragment_nav_app_main_fragment_0", com.pelvivel.appindexdt.R.layout.fragment_nav_app_main_fragment);
      sKeys.put("layout/fragment_nav_banner_main_0", com.pelvivel.appindexdt.R.layout.fragment_nav_banner_main);
      sKeys.put("layout/fragment_nav_dttop_main_0", com.pelvivel.appindexdt.R.layout.fragment_nav_dttop_main);
      sKeys.put("layout/fragment_nav_headlines1_0", com.pelvivel.appindexdt.R.layout.fragment_nav_headlines1);
      sKeys.put("layout/fragment_nav_main_0", com.pelvivel.appindexdt.R.layout.fragment_nav_main);
      sKeys.put("layout/fragment_nav_main_audio_0", com.pelvivel.appindexdt.R.layout.fragment_nav_main_audio);
      sKeys.put("layout/fragment_nav_main_book_0", com.pelvivel.appindexdt.R.layout.fragment_nav_main_book);
      sKeys.put("layout/fragment_nav_main_dwlm_0", com.pelvivel.appindexdt.R.layout.fragment_nav_main_dwlm);
      sKeys.put("layout/fragment_nav_main_headlines_0", com.pelvivel.appindexdt.R.layout.fragment_nav_main_headlines);
      sKeys.put("layout/fragment_nav_main_news_0", com.pelvivel.appindexdt.R.layout.fragment_nav_main_news);
      sKeys.put("layout/fragment_nav_main_quick_0", com.pelvivel.appindexdt.R.layout.fragment_nav_main_quick);
      sKeys.put("layout/fragment_nav_main_video_0", com.pelvivel.appindexdt.R.layout.fragment_nav_main_video);
      sKeys.put("layout/fragment_nav_main_wonderful_0", com.pelvivel.appindexdt.R.layout.fragment_nav_main_wonderful);
      sKeys.put("layout/fragment_nav_notice_main_0", com.pelvivel.appindexdt.R.layout.fragment_nav_notice_main);
      sKeys.put("layout/fragment_nav_notice_main1_0", com.pelvivel.appindexdt.R.layout.fragment_nav_notice_main1);
      sKeys.put("layout/fragment_nav_recommend_0", com.pelvivel.appindexdt.R.layout.fragment_nav_recommend);
      sKeys.put("layout/fragment_newspaper_selected_0", com.pelvivel.appindexdt.R.layout.fragment_newspaper_selected);
      sKeys.put("layout/fragment_org_area_select_0", com.pelvivel.appindexdt.R.layout.fragment_org_area_select);
      sKeys.put("layout/fragment_org_city_select_0", com.pelvivel.appindexdt.R.layout.fragment_org_city_select);
      sKeys.put("layout/fragment_org_recent_select_0", com.pelvivel.appindexdt.R.layout.fragment_org_recent_select);
      sKeys.put("layout/fragment_org_select_0", com.pelvivel.appindexdt.R.layout.fragment_org_select);
      sKeys.put("layout/fragment_org_weather_0", com.pelvivel.appindexdt.R.layout.fragment_org_weather);
      sKeys.put("layout/fragment_qk_selected_0", com.pelvivel.appindexdt.R.layout.fragment_qk_selected);
      sKeys.put("layout/fragment_rec_app_main_fragment_0", com.pelvivel.appindexdt.R.layout.fragment_rec_app_main_fragment);
      sKeys.put("layout/fragment_recently_news_0", com.pelvivel.appindexdt.R.layout.fragment_recently_news);
      sKeys.put("layout/fragment_sz_library_banner_0", com.pelvivel.appindexdt.R.layout.fragment_sz_library_banner);
      sKeys.put("layout/fragment_szlibrary_recommand_0", com.pelvivel.appindexdt.R.layout.fragment_szlibrary_recommand);
      sKeys.put("layout/fragment_tj_banner_0", com.pelvivel.appindexdt.R.layout.fragment_tj_banner);
      sKeys.put("layout/fragment_tj_dkt_0", com.pelvivel.appindexdt.R.layout.fragment_tj_dkt);
      sKeys.put("layout/fragment_tj_dsgzh_0", com.pelvivel.appindexdt.R.layout.fragment_tj_dsgzh);
      sKeys.put("layout/fragment_tj_dssph_0", com.pelvivel.appindexdt.R.layout.fragment_tj_dssph);
      sKeys.put("layout/fragment_tj_dtrm_0", com.pelvivel.appindexdt.R.layout.fragment_tj_dtrm);
      sKeys.put("layout/fragment_tj_dwlm_0", com.pelvivel.appindexdt.R.layout.fragment_tj_dwlm);
      sKeys.put("layout/fragment_tj_fxby_0", com.pelvivel.appindexdt.R.layout.fragment_tj_fxby);
      sKeys.put("layout/fragment_tj_hjzpzb_0", com.pelvivel.appindexdt.R.layout.fragment_tj_hjzpzb);
      sKeys.put("layout/fragment_tj_hkeqx_0", com.pelvivel.appindexdt.R.layout.fragment_tj_hkeqx);
      sKeys.put("layout/fragment_tj_hstj_0", com.pelvivel.appindexdt.R.layout.fragment_tj_hstj);
      sKeys.put("layout/fragment_tj_lxxdgwy_0", com.pelvivel.appindexdt.R.layout.fragment_tj_lxxdgwy);
      sKeys.put("layout/fragment_tj_lygwy_0", com.pelvivel.appindexdt.R.layout.fragment_tj_lygwy);
      sKeys.put("layout/fragment_tj_lyxds_0", com.pelvivel.appindexdt.R.layout.fragment_tj_lyxds);
      sKeys.put("layout/fragment_tj_lorlevex_0", com.pelvivel.appindexdt.R.layout.fragment_tj_lorlevex);
      sKeys.put("layout/fragment_tj_news_breakfast_0", com.pelvivel.appindexdt.R.layout.fragment_tj_news_breakfast);
      sKeys.put("layout/fragment_tj_nightreading_0", com.pelvivel.appindexdt.R.layout.fragment_tj_nightreading);
      sKeys.put("layout/fragment_tj_smvideo_0", com.pelvivel.appindexdt.R.layout.fragment_tj_smvideo);
      sKeys.put("layout/fragment_tj_special_column_0", com.pelvivel.appindexdt.R.layout.fragment_tj_special_column);
      sKeys.put("layout/fragment_tj_tzgg_0", com.pelvivel.appindexdt.R.layout.fragment_tj_tzgg);
      sKeys.put("layout/fragment_tj_yxzpzb_0", com.pelvivel.appindexdt.R.layout.fragment_tj_yxzpzb);
      sKeys.put("layout/item_area_list_0", com.pelvivel.appindexdt.R.layout.item_area_list);
      sKeys.put("layout/item_empty_view_0", com.pelvivel.appindexdt.R.layout.item_empty_view);
      sKeys.put("layout/item_local_info_0", com.pelvivel.appindexdt.R.layout.item_local_info);
      // Last of 92 entries; each layout in INTERNAL_LAYOUT_ID_LOOKUP has exactly one key here, and
      // a layout added to one table but not the other would bind through getDataBinder while
      // getLayoutId returned 0 for its tag.
      sKeys.put("layout/item_message_0", com.pelvivel.appindexdt.R.layout.item_message);
    }
  }
}
