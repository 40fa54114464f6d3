package com.pelvivel.appindexdt.two

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import c0.a_2
import com.pelvivel.appcommon.web.fragment.CurrentlyDataAvailableFragment
import com.pelvivel.appcommon.web.fragment.DywlxyWebFragment
import com.pelvivel.appcommon.web.fragment.H5WebFragment
import com.pelvivel.appcommon.web.fragment.H5WebFragment1
import com.pelvivel.appindexdt.educate.SZLibraryFragment
import com.pelvivel.appindexdt.fragments.LorlevexHomrTopFragment
import com.pelvivel.appindexdt.fragments.ZcfgkFragment
import com.pelvivel.appindexdt.two.dtLibrary.SZNewLibraryFragment
import com.pelvivel.appindexdt.two.education.educationSelected.EducationSelectedFragment
import com.pelvivel.biz2.bean.BjyyBeanYewu3
import com.pelvivel.liblocations.LocationBean
import com.pelvivel.libutils.data.MmkvUtils
import api.ApiUrls

class PropagandaFragmentFactory(
    mNavigationList: List<BjyyBeanYewu3>
) {
    // Keeps the list passed to the constructor
    private var mNavigationList: List<BjyyBeanYewu3> = mNavigationList

    /**
     * 存储所有的fragment的map
     */
     private val mFragmentClasses = a_2<Long, Fragment>()
    var locationBeans: LocationBean = LocationBean()

     fun getNavigationClass(id: Long): Fragment? {
      return  mFragmentClasses[id];
     }
     /**
      * Here url is the tab index, not an address. Indexes 0 to 5 each pick a fixed fragment and
      * any other index falls back to EducationSelectedFragment. The "bean" bundle only reaches the
      * fragments built through getInstance, at indexes 1 and 2.
      */
     private fun getFragmentByNavId(url: Int, bean: BjyyBeanYewu3): Fragment {
          var fragment: Fragment?
          var bundle = Bundle()
          bundle.putSerializable("bean", bean)
          if (url==0) {
               fragment = EducationSelectedFragment()
          }else if (url==1) {
               // locationBeans keeps the last known location. It is only replaced when MMKV holds
               // a stored "Location".
               val bean = MmkvUtils.getInstance().get_common_json("Location", LocationBean::class.java)
               if (bean != null) {
                    locationBeans = bean
               }
               // With no stored longitude the map URL uses fixed coordinates and adcode. In both
               // branches "t" is the current time in millis, so every URL differs.
               if (locationBeans == null || locationBeans.getLongitude() == null || ""==locationBeans.getLongitude()) {
                    bundle.putString("url", ApiUrls.mapUrl + "lng=" + "117.11400007864789" + "&lat=" + "36.65163870613015" + "&zoom=12&title=" + "济南市" + "&t=" + (System.currentTimeMillis()) + "&type=android&adcode=" + "370102")
               } else {
                    bundle.putString("url", ApiUrls.mapUrl + "lng=" + locationBeans.getLongitude() + "&lat=" + locationBeans.getLatitude() + "&zoom=12&title=" + locationBeans.getAreaInterestName() + "&t=" + (System.currentTimeMillis()) + "&type=android&adcode=" + locationBeans.getAdCode())
               }
               fragment = H5WebFragment1.getInstance(bundle)
          }else if (url==2) {
               // fontSize is stored as a string and defaults to "1.0". For example "1.2" gives
               // "?size=1.2", while a non-numeric value makes toFloat throw NumberFormatException.
               val fontSize = MmkvUtils.getInstance().get_common("fontSize", "1.0")
               val size = fontSize.toFloat()
               bundle.putString("url", ApiUrls.fontSizeUrl + "?size=" + size)
               fragment = DywlxyWebFragment.getInstance(bundle)
          }else if (url==3) {
               fragment = LorlevexHomrTopFragment()
          }else if (url==4) {
               fragment = SZLibraryFragment()
          }else if (url==5) {
               fragment = CurrentlyDataAvailableFragment()
          } else {
               // 其他的都是原生的
               fragment = EducationSelectedFragment()
          }
          return fragment
     }

     /**
      * Throws for an unknown id, unlike getNavigationClass, which returns null.
      */
     operator fun get(id: Long): Fragment? {
          if (mFragmentClasses.i(id) < 0) {
               throw UnsupportedOperationException("cannot find fragment by $id")
          }
          return mFragmentClasses[id]
     }

     /**
      * An out-of-range position falls back to the first entry. Null comes back only when the list
      * is empty.
      */
     fun getNavigationEntity(position: Int): BjyyBeanYewu3? {
          var finalpos: Int = position
          if (mNavigationList.size === 0) {
               return null
          }
          if (finalpos < 0 || finalpos >= mNavigationList.size) {
               finalpos = 0
          }
          return mNavigationList[finalpos]
     }

     /**
      * Returns -1 when nothing matches. TextUtils.equals also accepts null ids.
      */
     fun getPositionByNavigationId(navigationId: String?): Int {
          var i = 0
          val size: Int = mNavigationList.size
          while (i < size) {
               if (TextUtils.equals(navigationId, mNavigationList[i].id)) {
                    return i
               }
               i++
          }
          return -1
     }

     /**
      * Clears every stored fragment first, so each call rebuilds from scratch. The index i picks
      * the fragment type, and null entries still use up an index. id.toLong() throws if an id is
      * not numeric.
      */
     fun navTabUpdate(list: List<BjyyBeanYewu3?>?) {
          mFragmentClasses.clear()
          if (!list.isNullOrEmpty()) {
               var i = 0
               val size = list.size
               while (i < size) {
                    val viewBean = list[i]
                    if (viewBean != null) { // 根据每个NavigationBean动态创建一个fragment, 存在mFragmentClasses中
                         val fragment = getFragmentByNavId(i, viewBean)
                         if (fragment != null) {
                              mFragmentClasses.put(viewBean.id.toLong(), fragment)
                         }
                    }
                    i++
               }
          }
     }

     /**
      * Returns the live map itself, so callers see later rebuilds.
      */
     fun get(): a_2<Long, Fragment> {
          return mFragmentClasses
     }

     /**
      * Strings starting with "http" get an H5WebFragment with no url set. The Bundle stays empty
      * on every path.
      */
     private fun getFragmentByNavId(url: String): Fragment {
          var fragment: Fragment
          val bundle = Bundle()
          if (url.startsWith("http")) { // 判断是否URL
               fragment = H5WebFragment ()
          }else{
               // Strips leading and trailing spaces and control characters, the same way
               // String.trim does.
               fragment = when (url.trim { it <= ' ' }) {
                    TAG_jingxuan ->
                         EducationSelectedFragment()
                    TAG_jiaoyuziyuanditu ->
                         DtFragment21.getInstance(bundle)
                    TAG_dangyuanwangluoxueyuan ->
                         DtFragment21.getInstance(bundle)
                    TAG_ganbuwangluoxueyuan ->
                         LorlevexHomrTopFragment()
                    TAG_tushuguan ->
                         SZNewLibraryFragment()
                    TAG_zhegncefagui ->
                         ZcfgkFragment()
                    else ->
                         EducationSelectedFragment()
               }
          }
          return fragment
     }
     /**
      * Matching is by whole string, so TAG_tushuguan must include its "?condition=login" suffix.
      */
     companion object {
          val TAG_jingxuan: String = "com.pelvivel.appindexdt.two.activity.DtFragmentPropagandaAct"
          val TAG_jiaoyuziyuanditu: String = "com.pelvivel.appindexdt.two.activity.DtFragmentRegionAct"
          val TAG_dangyuanwangluoxueyuan: String = "com.pelvivel.appindexdt.two.activity.DtFragmentMainAct"
          val TAG_ganbuwangluoxueyuan: String = "com.pelvivel.appindexdt.two.activity.DtFragmentServiceAct"
          val TAG_tushuguan: String = "com.pelvivel.appindexdt.two.activity.DtFragmentXiaoxiAct?condition=login"
          val TAG_zhegncefagui: String = "com.pelvivel.appindexdt.two.activity.DtFragmentTUIContactAct"
     }
}
