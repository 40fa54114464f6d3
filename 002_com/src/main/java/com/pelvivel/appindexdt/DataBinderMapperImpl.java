/*
 * Decides which ViewDataBinding implementation to build for an inflated layout, acting as a
 * DataBinderMapper for the androidx data-binding runtime. A layout resource id is first turned
 * into a dense internal id from 1 to 56 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then
 * picks one of two switch helpers by blocks of 50, and that helper checks the root view's tag
 * before it constructs the binding. getLayoutId runs the reverse path, from a tag string back to
 * the resource id, through InnerLayoutIdLookup, and convertBrIdToString turns a small integer into
 * a name through InnerBrLookup. Every table is static, filled once in a static initialiser and
 * only read after that, and collectDependencies returns new mappers for 24 other packages.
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
import com.pelvivel.appindexdt.databinding.ActivityCitySelect1BindingImpl;
import com.pelvivel.appindexdt.databinding.ActivityDtLibraryHotRecommandBindingImpl;
import com.pelvivel.appindexdt.databinding.ActivityDtlibraryMoreBindingImpl;
import com.pelvivel.appindexdt.databinding.ActivityDwgkBindingImpl;
import com.pelvivel.appindexdt.databinding.ActivityWonderfulBookBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentAppsBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentAppsItemListBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentBannerBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentBookSelected1BindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentBookSelectedBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentDtBookSelectedBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentDtHotRecommandBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentDtLibraryBannerBindingImpl;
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
import com.pelvivel.appindexdt.databinding.FragmentNavMainAudioBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavMainBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavMainBookBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavMainHeadlinesBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavMainVideoBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavMainWonderfulBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNavNoticeMainBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentNewspaperSelectedBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentOrgAreaSelectBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentOrgCitySelectBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentOrgRecentSelectBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentOrgSelectBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentOrgWeatherBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentQkSelectedBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentRecentlyNewsBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentSzLibraryBannerBindingImpl;
import com.pelvivel.appindexdt.databinding.FragmentSzlibraryRecommandBindingImpl;
import com.pelvivel.appindexdt.databinding.ItemAreaListBindingImpl;
import com.pelvivel.appindexdt.databinding.ItemEmptyViewBindingImpl;
import com.pelvivel.appindexdt.databinding.ItemLocalInfoBindingImpl;
import com.pelvivel.appindexdt.databinding.ItemMessageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so any number of instances behave the same. Each answer comes from the
 * static tables below. The four tables must agree with each other: the constants,
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch cases with their tag strings, and InnerLayoutIdLookup.
 * Adding a layout means touching all four, and keeping the new internal id inside the block that
 * the helper for it handles.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. That lets getDataBinder read 0 as "layout not handled here" without a separate
   * containsKey check. The numbers run without gaps from 1 to 56, in the same order as the puts in
   * the static block below.
   */
  private static final int LAYOUT_ACTIVITYAPPSDTLIBRARY = 1;

  private static final int LAYOUT_ACTIVITYAPPSDTLIBRARYN = 2;

  private static final int LAYOUT_ACTIVITYCITYSELECT1 = 3;

  private static final int LAYOUT_ACTIVITYDTLIBRARYHOTRECOMMAND = 4;

  private static final int LAYOUT_ACTIVITYDTLIBRARYMORE = 5;

  private static final int LAYOUT_ACTIVITYDWGK = 6;

  private static final int LAYOUT_ACTIVITYWONDERFULBOOK = 7;

  /**
   * The fragment layouts continue the same sequence straight after the seven activity layouts, so
   * there is no gap between 7 and 8. The routing in getDataBinder relies only on each id's value,
   * not on which prefix group it belongs to.
   */
  private static final int LAYOUT_FRAGMENTAPPS = 8;

  private static final int LAYOUT_FRAGMENTAPPSITEMLIST = 9;

  private static final int LAYOUT_FRAGMENTBANNER = 10;

  private static final int LAYOUT_FRAGMENTBOOKSELECTED = 11;

  private static final int LAYOUT_FRAGMENTBOOKSELECTED1 = 12;

  private static final int LAYOUT_FRAGMENTDTBOOKSELECTED = 13;

  private static final int LAYOUT_FRAGMENTDTHOTRECOMMAND = 14;

  private static final int LAYOUT_FRAGMENTDTLIBRARYBANNER = 15;

  private static final int LAYOUT_FRAGMENTDTNEWSPAPERSELECTED = 16;

  private static final int LAYOUT_FRAGMENTDTSELECTED = 17;

  private static final int LAYOUT_FRAGMENTEDUCATIONAPPS = 18;

  private static final int LAYOUT_FRAGMENTEDUCATIONBENEFIT = 19;

  private static final int LAYOUT_FRAGMENTEDUCATIONCOURSE = 20;

  private static final int LAYOUT_FRAGMENTEDUCATIONDZ = 21;

  private static final int LAYOUT_FRAGMENTEDUCATIONOPENCLASS = 22;

  private static final int LAYOUT_FRAGMENTEDUCATIONRANK = 23;

  private static final int LAYOUT_FRAGMENTEDUCATIONRED = 24;

  private static final int LAYOUT_FRAGMENTEDUCATIONSELECTEDFRAGMENT = 25;

  private static final int LAYOUT_FRAGMENTEDUCATIONTEACHER = 26;

  private static final int LAYOUT_FRAGMENTEDUCATIONVIDEO = 27;

  private static final int LAYOUT_FRAGMENTHOTRECOMMAND = 28;

  private static final int LAYOUT_FRAGMENTLOCALITEM = 29;

  private static final int LAYOUT_FRAGMENTMESSAGECONTENT = 30;

  private static final int LAYOUT_FRAGMENTMESSAGEDETAILCONTENT = 31;

  private static final int LAYOUT_FRAGMENTMYLCOCATION = 32;

  private static final int LAYOUT_FRAGMENTNAVAPPMAINFRAGMENT = 33;

  private static final int LAYOUT_FRAGMENTNAVBANNERMAIN = 34;

  private static final int LAYOUT_FRAGMENTNAVDTTOPMAIN = 35;

  private static final int LAYOUT_FRAGMENTNAVMAIN = 36;

  private static final int LAYOUT_FRAGMENTNAVMAINAUDIO = 37;

  private static final int LAYOUT_FRAGMENTNAVMAINBOOK = 38;

  /**
   * Ids up to and including 50 are served by internalGetViewDataBinding0. The boundary comes from
   * the integer division by 50 in getDataBinder, not from anything in the names.
   */
  private static final int LAYOUT_FRAGMENTNAVMAINHEADLINES = 39;

  private static final int LAYOUT_FRAGMENTNAVMAINVIDEO = 40;

  private static final int LAYOUT_FRAGMENTNAVMAINWONDERFUL = 41;

  private static final int LAYOUT_FRAGMENTNAVNOTICEMAIN = 42;

  private static final int LAYOUT_FRAGMENTNEWSPAPERSELECTED = 43;

  private static final int LAYOUT_FRAGMENTORGAREASELECT = 44;

  private static final int LAYOUT_FRAGMENTORGCITYSELECT = 45;

  private static final int LAYOUT_FRAGMENTORGRECENTSELECT = 46;

  private static final int LAYOUT_FRAGMENTORGSELECT = 47;

  private static final int LAYOUT_FRAGMENTORGWEATHER = 48;

  private static final int LAYOUT_FRAGMENTQKSELECTED = 49;

  private static final int LAYOUT_FRAGMENTRECENTLYNEWS = 50;

  /**
   * From 51 onward, ids fall into the second block of 50 and are served by
   * internalGetViewDataBinding1. Moving a constant across the 50/51 line without moving its switch
   * case would make getDataBinder return null for that layout.
   */
  private static final int LAYOUT_FRAGMENTSZLIBRARYBANNER = 51;

  private static final int LAYOUT_FRAGMENTSZLIBRARYRECOMMAND = 52;

  private static final int LAYOUT_ITEMAREALIST = 53;

  private static final int LAYOUT_ITEMEMPTYVIEW = 54;

  private static final int LAYOUT_ITEMLOCALINFO = 55;

  /**
   * 56 is the highest internal id, and the capacity hint of INTERNAL_LAYOUT_ID_LOOKUP matches this
   * count.
   */
  private static final int LAYOUT_ITEMMESSAGE = 56;

  /**
   * Maps R.layout resource ids, which are large and sparse, to the dense internal ids above. A
   * SparseIntArray avoids boxing the int keys and values. It is written only in the static block
   * and read afterwards, so reads during normal use do not change it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Runs once, when the class is initialised, so the table is full before any getDataBinder call
    // reads it. Each put pairs one layout resource with its internal constant; a layout missing
    // from here is treated as unknown and gets null, even if it has a switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apps_dtlibrary, LAYOUT_ACTIVITYAPPSDTLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apps_dtlibraryn, LAYOUT_ACTIVITYAPPSDTLIBRARYN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_select1, LAYOUT_ACTIVITYCITYSELECT1);
    // The resource name itself ends in an underscore. Because of this, its tag string further down
    // contains two underscores before the trailing 0, and the two must be kept in step exactly.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dt_library_hot_recommand_, LAYOUT_ACTIVITYDTLIBRARYHOTRECOMMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dtlibrary_more, LAYOUT_ACTIVITYDTLIBRARYMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dwgk, LAYOUT_ACTIVITYDWGK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wonderful_book, LAYOUT_ACTIVITYWONDERFULBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apps, LAYOUT_FRAGMENTAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apps_item_list, LAYOUT_FRAGMENTAPPSITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_banner, LAYOUT_FRAGMENTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_selected, LAYOUT_FRAGMENTBOOKSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_selected1, LAYOUT_FRAGMENTBOOKSELECTED1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dt_book_selected, LAYOUT_FRAGMENTDTBOOKSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dt_hot_recommand, LAYOUT_FRAGMENTDTHOTRECOMMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dt_library_banner, LAYOUT_FRAGMENTDTLIBRARYBANNER);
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_main, LAYOUT_FRAGMENTNAVMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_main_audio, LAYOUT_FRAGMENTNAVMAINAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_main_book, LAYOUT_FRAGMENTNAVMAINBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_main_headlines, LAYOUT_FRAGMENTNAVMAINHEADLINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_main_video, LAYOUT_FRAGMENTNAVMAINVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_main_wonderful, LAYOUT_FRAGMENTNAVMAINWONDERFUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_notice_main, LAYOUT_FRAGMENTNAVNOTICEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_newspaper_selected, LAYOUT_FRAGMENTNEWSPAPERSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_org_area_select, LAYOUT_FRAGMENTORGAREASELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_org_city_select, LAYOUT_FRAGMENTORGCITYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_org_recent_select, LAYOUT_FRAGMENTORGRECENTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_org_select, LAYOUT_FRAGMENTORGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_org_weather, LAYOUT_FRAGMENTORGWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qk_selected, LAYOUT_FRAGMENTQKSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recently_news, LAYOUT_FRAGMENTRECENTLYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sz_library_banner, LAYOUT_FRAGMENTSZLIBRARYBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_szlibrary_recommand, LAYOUT_FRAGMENTSZLIBRARYRECOMMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_area_list, LAYOUT_ITEMAREALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_view, LAYOUT_ITEMEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_info, LAYOUT_ITEMLOCALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
  }

  /**
   * Builds the binding for internal ids 1 to 50. It first confirms that the view's tag names the
   * expected layout, then passes the component and the view to the matching constructor. It
   * returns a new binding on success and throws IllegalArgumentException when the tag does not
   * match. It returns null only when internalId has no case here; the routing in getDataBinder
   * keeps that from happening for ids it sends this way.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case compares against "layout/<resource name>_0". The call is made on the literal, so a
    // tag that is not a String, or is a different string, simply fails the test instead of
    // throwing a ClassCastException or NullPointerException. Example: internal id 8 with tag
    // "layout/fragment_apps_0" builds FragmentAppsBindingImpl, while the same id with tag
    // "layout/fragment_banner_0" throws.
    switch(internalId) {
      case  LAYOUT_ACTIVITYAPPSDTLIBRARY: {
        if ("layout/activity_apps_dtlibrary_0".equals(tag)) {
          return new ActivityAppsDtlibraryBindingImpl(component, view);
        }
        // A mismatch means the view handed in was not inflated from the layout the id names. The
        // message includes both the layout name and the tag that was received, so the wrong
        // pairing can be seen in the stack trace.
        throw new IllegalArgumentException("The tag for activity_apps_dtlibrary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPSDTLIBRARYN: {
        if ("layout/activity_apps_dtlibraryn_0".equals(tag)) {
          return new ActivityAppsDtlibrarynBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_apps_dtlibraryn is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCITYSELECT1: {
        if ("layout/activity_city_select1_0".equals(tag)) {
          return new ActivityCitySelect1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_city_select1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDTLIBRARYHOTRECOMMAND: {
        // The literal carries the doubled underscore that comes from the resource name
        // activity_dt_library_hot_recommand_ plus the "_0" suffix. Dropping either underscore
        // makes every inflation of this layout throw.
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
      // Internal id 12 differs from id 11 only by the trailing "1" in both the resource name and
      // the tag. Each case therefore matches only its own exact string, and the two cannot stand
      // in for one another.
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
        // The spelling in the tag must match the resource name character for character, because
        // equals is exact and case-sensitive.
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
      case  LAYOUT_FRAGMENTNAVMAINHEADLINES: {
        if ("layout/fragment_nav_main_headlines_0".equals(tag)) {
          return new FragmentNavMainHeadlinesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nav_main_headlines is invalid. Received: " + tag);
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
      case  LAYOUT_FRAGMENTRECENTLYNEWS: {
        if ("layout/fragment_recently_news_0".equals(tag)) {
          // Internal id 50 is the last case in this helper: (50 - 1) / 50 is 0 in getDataBinder,
          // so id 50 is routed here and not to the second helper.
          return new FragmentRecentlyNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recently_news is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches none of the cases above. For a caller this is the same
    // as an unknown layout.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, but for internal ids 51 to 56. Splitting the 56
   * cases into two methods keeps each switch to at most 50 cases; the per-case logic is identical.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51 is the first one here: (51 - 1) / 50 gives 1 in getDataBinder.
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
      // Id 56 also lands here: (56 - 1) / 50 = 1 with integer division.
      case  LAYOUT_ITEMMESSAGE: {
        if ("layout/item_message_0".equals(tag)) {
          return new ItemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is not one of 51 to 56.
    return null;
  }

  /**
   * Entry point for a single root view. It translates layoutId, requires a tag on the view,
   * chooses a helper by block, and returns that helper's result. It returns null when this mapper
   * does not know layoutId, which the data-binding runtime reads as "not handled by this mapper".
   * It throws when the view has no tag or when the tag names a different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id comes back as 0, the default of SparseIntArray.get, which the next
    // check treats as "not handled here".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Guarding on a positive id means the tag is never inspected for layouts that belong
    // elsewhere. Views from other layouts therefore get null rather than an exception.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Checked here, before dispatch, so every case can assume a non-null tag. A view inflated
        // without its layout tag fails with this message instead of a less specific one from a
        // helper.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split over helper methods in blocks of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // There is no default branch. An index of 2 or more would fall through to the null return,
      // so a 101st layout would need a third helper and a third case.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Covers unknown layout ids, and any methodIndex that the switch does not list.
    return null;
  }

  /**
   * Variant for a layout whose root is spread over several views. A null or empty array returns
   * null at once. For a known layout it only checks that the first view carries a tag, throwing if
   * it does not, and then returns null. No path through this method constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. The other entries of the array are never read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the table used by getDataBinder: takes a tag such as "layout/item_message_0" and
   * returns the R.layout id for it. It returns 0 for a null tag and for any tag not in
   * InnerLayoutIdLookup, so 0 again means "not found".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // Returning early avoids a HashMap lookup with a null key, and gives null the same answer as
      // an unknown tag.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before auto-unboxing, because unboxing a missing value directly would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a small integer id into its name from InnerBrLookup. Ids outside 0 to 4 return null,
   * because SparseArray.get returns null for a missing key. The result is returned as is, so
   * callers must handle null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding one freshly built mapper for each of 24 other
   * packages, with the initial capacity set to that count. This mapper does not cache the list or
   * the instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
    // The first entry is the mapper from the androidx data-binding base adapters package. The
    // entries after it come from other packages and are listed one per line.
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
    return result;
  }

  /**
   * Kept in a nested class so its HashMap is filled only when the class is first used. Under Java
   * class initialisation rules, that happens on the first call to getLayoutId, not when
   * DataBinderMapperImpl itself loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the full tag string, with the R.layout id as the value. The 56 keys are the same
     * strings that the switch cases compare against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Keys follow the form "layout/" + resource name + "_0". Tags are matched exactly, so any
      // change to a name here has to match the literal in the switch case for the same layout.
      sKeys.put("layout/activity_apps_dtlibrary_0", R.layout.activity_apps_dtlibrary);
      sKeys.put("layout/activity_apps_dtlibraryn_0", R.layout.activity_apps_dtlibraryn);
      sKeys.put("layout/activity_city_select1_0", R.layout.activity_city_select1);
      // Keeps the doubled underscore from the resource name ending in "_", matching the literal
      // checked in the switch case for internal id 4.
      sKeys.put("layout/activity_dt_library_hot_recommand__0", R.layout.activity_dt_library_hot_recommand_);
      sKeys.put("layout/activity_dtlibrary_more_0", R.layout.activity_dtlibrary_more);
      sKeys.put("layout/activity_dwgk_0", R.layout.activity_dwgk);
      sKeys.put("layout/activity_wonderful_book_0", R.layout.activity_wonderful_book);
      sKeys.put("layout/fragment_apps_0", R.layout.fragment_apps);
      sKeys.put("layout/fragment_apps_item_list_0", R.layout.fragment_apps_item_list);
      sKeys.put("layout/fragment_banner_0", R.layout.fragment_banner);
      sKeys.put("layout/fragment_book_selected_0", R.layout.fragment_book_selected);
      sKeys.put("layout/fragment_book_selected1_0", R.layout.fragment_book_selected1);
      sKeys.put("layout/fragment_dt_book_selected_0", R.layout.fragment_dt_book_selected);
      sKeys.put("layout/fragment_dt_hot_recommand_0", R.layout.fragment_dt_hot_recommand);
      sKeys.put("layout/fragment_dt_library_banner_0", R.layout.fragment_dt_library_banner);
      sKeys.put("layout/fragment_dt_newspaper_selected_0", R.layout.fragment_dt_newspaper_selected);
      sKeys.put("layout/fragment_dt_selected_0", R.layout.fragment_dt_selected);
      sKeys.put("layout/fragment_education_apps_0", R.layout.fragment_education_apps);
      sKeys.put("layout/fragment_education_benefit_0", R.layout.fragment_education_benefit);
      sKeys.put("layout/fragment_education_course_0", R.layout.fragment_education_course);
      sKeys.put("layout/fragment_education_dz_0", R.layout.fragment_education_dz);
      sKeys.put("layout/fragment_education_open_class_0", R.layout.fragment_education_open_class);
      sKeys.put("layout/fragment_education_rank_0", R.layout.fragment_education_rank);
      sKeys.put("layout/fragment_education_red_0", R.layout.fragment_education_red);
      sKeys.put("layout/fragment_education_selected_fragment_0", R.layout.fragment_education_selected_fragment);
      sKeys.put("layout/fragment_education_teacher_0", R.layout.fragment_education_teacher);
      sKeys.put("layout/fragment_education_video_0", R.layout.fragment_education_video);
      sKeys.put("layout/fragment_hot_recommand_0", R.layout.fragment_hot_recommand);
      sKeys.put("layout/fragment_local_item_0", R.layout.fragment_local_item);
      sKeys.put("layout/fragment_message_content_0", R.layout.fragment_message_content);
      sKeys.put("layout/fragment_message_detail_content_0", R.layout.fragment_message_detail_content);
      sKeys.put("layout/fragment_my_lcocation_0", R.layout.fragment_my_lcocation);
      sKeys.put("layout/fragment_nav_app_main_fragment_0", R.layout.fragment_nav_app_main_fragment);
      sKeys.put("layout/fragment_nav_banner_main_0", R.layout.fragment_nav_banner_main);
      sKeys.put("layout/fragment_nav_dttop_main_0", R.layout.fragment_nav_dttop_main);
      sKeys.put("layout/fragment_nav_main_0", R.layout.fragment_nav_main);
      sKeys.put("layout/fragment_nav_main_audio_0", R.layout.fragment_nav_main_audio);
      sKeys.put("layout/fragment_nav_main_book_0", R.layout.fragment_nav_main_book);
      sKeys.put("layout/fragment_nav_main_headlines_0", R.layout.fragment_nav_main_headlines);
      sKeys.put("layout/fragment_nav_main_video_0", R.layout.fragment_nav_main_video);
      sKeys.put("layout/fragment_nav_main_wonderful_0", R.layout.fragment_nav_main_wonderful);
      sKeys.put("layout/fragment_nav_notice_main_0", R.layout.fragment_nav_notice_main);
      sKeys.put("layout/fragment_newspaper_selected_0", R.layout.fragment_newspaper_selected);
      sKeys.put("layout/fragment_org_area_select_0", R.layout.fragment_org_area_select);
      sKeys.put("layout/fragment_org_city_select_0", R.layout.fragment_org_city_select);
      sKeys.put("layout/fragment_org_recent_select_0", R.layout.fragment_org_recent_select);
      sKeys.put("layout/fragment_org_select_0", R.layout.fragment_org_select);
      sKeys.put("layout/fragment_org_weather_0", R.layout.fragment_org_weather);
      sKeys.put("layout/fragment_qk_selected_0", R.layout.fragment_qk_selected);
      sKeys.put("layout/fragment_recently_news_0", R.layout.fragment_recently_news);
      sKeys.put("layout/fragment_sz_library_banner_0", R.layout.fragment_sz_library_banner);
      sKeys.put("layout/fragment_szlibrary_recommand_0", R.layout.fragment_szlibrary_recommand);
      sKeys.put("layout/item_area_list_0", R.layout.item_area_list);
      sKeys.put("layout/item_empty_view_0", R.layout.item_empty_view);
      sKeys.put("layout/item_local_info_0", R.layout.item_local_info);
      // Last of the 56 entries, one for each internal id in the lookup at the top of the class.
      sKeys.put("layout/item_message_0", R.layout.item_message);
    }
  }

  /**
   * Another nested holder, filled on first use, this time by convertBrIdToString. It maps the ids
   * 0 through 4 to their names, and its capacity hint of 5 equals the number of puts.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 maps to "_all". Each key from 0 to 4 is used exactly once, so a lookup of any of them
      // returns a name and never null.
      sKeys.put(0, "_all");
      // Ids 1 to 4 map to the names exactly as they are written in these puts, in ascending order.
      sKeys.put(1, "bean6");
      sKeys.put(2, "bean7");
      sKeys.put(3, "onclick6");
      sKeys.put(4, "onclick7");
    }
  }
}
