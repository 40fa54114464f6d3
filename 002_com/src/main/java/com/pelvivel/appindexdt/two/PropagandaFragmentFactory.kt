/*
 * Builds and caches one Fragment per navigation tab, keyed by the tab's id parsed as a Long. The
 * list given to the constructor serves position and id lookups. navTabUpdate rebuilds the cache
 * from a separate list and picks each fragment by the entry's index, not its content. Index 1
 * builds a web URL from a stored location and index 2 from a stored font size. Call navTabUpdate
 * before get(id), which throws for ids not in the cache.
 */
package com.pelvivel.appindexdt.two

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import com.pelvolin.lighthouse.common.web.CommonWebUrl
import com.pelvivel.appcommon.web.fragment.CurrentlyDataAvailableFragment
import com.pelvivel.appcommon.web.fragment.DywlxyWebFragment
import com.pelvivel.appcommon.web.fragment.H5WebFragment2 as H5WebFragment
import com.pelvivel.appcommon.web.fragment.DywlxyWebFragment as H5WebFragment1
import com.pelvivel.appindexdt.educate.SZLibraryFragment
import com.pelvivel.appindexdt.fragments.LorlevexHomrTopFragment
import com.pelvivel.appindexdt.fragments.ZcfgkFragment
import com.pelvivel.appindexdt.two.dtLibrary.SZNewLibraryFragment
import com.pelvivel.appindexdt.two.education.educationSelected.EducationSelectedFragment
import com.pelvivel.biz2.bean.BjyyBeanYewu3
import com.pelvivel.liblocations.LocationBean
import com.pelvivel.libutils.data.MmkvUtils
import java.io.Serializable

class PropagandaFragmentFactory(mNavigationList: List<BjyyBeanYewu3>) {
    companion object{
        val TAG_jingxuan = "com.pelvivel.appindexdt.two.activity.DtFragmentPropagandaAct"
        val TAG_jiaoyuziyuanditu = "com.pelvivel.appindexdt.two.activity.DtFragmentRegionAct"
        val TAG_dangyuanwangluoxueyuan = "com.pelvivel.appindexdt.two.activity.DtFragmentMainAct"
        val TAG_ganbuwangluoxueyuan = "com.pelvivel.appindexdt.two.activity.DtFragmentServiceAct"
        val TAG_tushuguan = "com.pelvivel.appindexdt.two.activity.DtFragmentXiaoxiAct?condition=login"
        val TAG_zhegncefagui = "com.pelvivel.appindexdt.two.activity.DtFragmentTUIContactAct"
    }
    private var mNavigationList: List<BjyyBeanYewu3> = ArrayList()
    private val mFragmentClasses: ArrayMap<Long, Fragment> =
        ArrayMap<Long, Fragment>()
    init{
        this.mNavigationList = mNavigationList
    }

    var locationBeans = LocationBean()
    /**
     * Out-of-range positions fall back to the first entry, so with size 3 a position of 5 returns
     * entry 0. The result is null only when the list is empty.
     */
    fun getNavigationEntity(position: Int): BjyyBeanYewu3? {
        var position = position
        if (mNavigationList.size == 0) {
            return null
        }
        if (position < 0 || position >= mNavigationList.size) {
            position = 0
        }
        return mNavigationList[position]
    }

    /**
     * Linear scan using TextUtils.equals, so a null navigationId matches only a null id. Returns
     * the first matching index, or -1 when nothing matches.
     */
    fun getPositionByNavigationId(navigationId: String?): Int {
        val size: Int = mNavigationList.size
        for (i in 0 until size) {
            val navigationEntity: BjyyBeanYewu3 = mNavigationList[i]
            if (TextUtils.equals(navigationId, navigationEntity.id)) {
                return i
            }
        }
        return -1
    }

    fun getNavigationClass(id: Long): Fragment? {
        return mFragmentClasses[id]
    }

    /**
     * The cache is cleared first, so a null or empty list leaves it empty. A null entry is skipped
     * but still uses up its index, so later entries keep their positional fragments. A duplicate
     * id overwrites the earlier fragment. An id that toLong cannot parse throws.
     */
    fun navTabUpdate(navList: List<BjyyBeanYewu3?>?) {
        mFragmentClasses.clear()
        if (navList == null || navList.isEmpty()) {
            return
        }
        val size: Int = navList.size
        for (index in 0 until size) {
            val nav: BjyyBeanYewu3 = navList.get(index)?:continue
            val classFragment: Fragment =
                getFragmentByNavId(index, nav)
                    ?: continue
            mFragmentClasses[nav.id.toLong()] = classFragment
        }
    }

    /**
     * Only the index decides the fragment type. The bean goes into the bundle, but only cases 1
     * and 2 pass that bundle on. Any index outside 0 to 5 falls back to EducationSelectedFragment.
     */
    private fun getFragmentByNavId(url: Int,bean: BjyyBeanYewu3): Fragment? {
        val bundle = Bundle()
        bundle.putSerializable("bean", bean as Serializable)
        when(url){
            0->{
                return EducationSelectedFragment()
            }
            1->{
                // A stored location replaces locationBeans. When nothing is stored, the previous
                // value stays, which starts as an empty LocationBean.
                val locationBean = MmkvUtils.instance.get_common_json("Location", LocationBean::class.java)
                locationBean?.let {
                    locationBeans = locationBean
                }
                // API levels above N_MR1 use DYWLXY_JYZYDTS_URL, and older ones use
                // DYWLXY_JYZYDT_URL, with identical query parameters. A null or empty longitude
                // switches to fixed query values. The t parameter adds the current milliseconds to
                // each URL.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    if (locationBeans!=null&&locationBeans.longitude!=null && !"".equals(
                            locationBeans.longitude
                        )
                    ) {
                        bundle.putString(
                            "url", CommonWebUrl.DYWLXY_JYZYDTS_URL + "lng=" + locationBeans.longitude + "&lat=" + locationBeans.latitude + "&zoom=12&title=" + locationBeans.areaInterestName + "&t=" + System.currentTimeMillis() + "&type=android&adcode=" + locationBeans.adCode)
                    } else {
                        bundle.putString(
                            "url", CommonWebUrl.DYWLXY_JYZYDTS_URL + "lng=117.11400007864789&lat=36.65163870613015&zoom=12&title=济南市&t=" + System.currentTimeMillis() + "&type=android&adcode=370102")
                    }
                }else{
                    if (locationBeans!=null&&locationBeans.longitude!=null && !"".equals(
                            locationBeans.longitude
                        )
                    ) {
                        bundle.putString(
                            "url", CommonWebUrl.DYWLXY_JYZYDT_URL + "lng=" + locationBeans.longitude + "&lat=" + locationBeans.latitude + "&zoom=12&title=" + locationBeans.areaInterestName + "&t=" + System.currentTimeMillis() + "&type=android&adcode=" + locationBeans.adCode)
                    } else {
                        bundle.putString(
                            "url", CommonWebUrl.DYWLXY_JYZYDT_URL + "lng=117.11400007864789&lat=36.65163870613015&zoom=12&title=济南市&t=" + System.currentTimeMillis() + "&type=android&adcode=370102")
                    }
                }
                return H5WebFragment1.getInstance(bundle);
            }
            2->{
                // The stored string is parsed as a float, so the default "1.0" yields "?size=1.0".
                // A non-numeric stored value throws NumberFormatException.
                val s = MmkvUtils.instance.get_common("fontSize", "1.0")
                val fontSize = s.toFloat()
                bundle.putString("url", CommonWebUrl.DYWLXY_URL+"?size=" +fontSize)
                return DywlxyWebFragment.getInstance(bundle)
            }
            3->{
                return LorlevexHomrTopFragment()
            }
            4->{
                return SZLibraryFragment()
            }
            5->{
                return CurrentlyDataAvailableFragment();
            }
        }
        return EducationSelectedFragment()
    }

    /**
     * Any string containing "http" yields H5WebFragment. Otherwise the trimmed string must exactly
     * equal a TAG constant, including the query suffix of TAG_tushuguan. Anything unmatched falls
     * back to EducationSelectedFragment.
     */
    private fun getFragmentByNavId(url: String): Fragment? {
        val bundle = Bundle()
        if(url.contains("http")){
            return H5WebFragment()
        }
        when(url.trim().toString()){
            TAG_jingxuan->return EducationSelectedFragment()
            TAG_jiaoyuziyuanditu->return DtFragment21.getInstance(bundle)
            TAG_dangyuanwangluoxueyuan->return DtFragment21.getInstance(bundle)
            TAG_ganbuwangluoxueyuan->return LorlevexHomrTopFragment()
            TAG_tushuguan->return SZNewLibraryFragment()
            TAG_zhegncefagui->return ZcfgkFragment()
        }
        return EducationSelectedFragment()
    }

    /**
     * Unlike getNavigationClass, which returns null, this throws UnsupportedOperationException for
     * an id missing from the cache.
     */
    operator fun get(id: Long): Fragment? {
        if (mFragmentClasses.indexOfKey(id) < 0) {
            throw UnsupportedOperationException("cannot find fragment by $id")
        }
        return mFragmentClasses[id]
    }

    /**
     * Returns the live cache rather than a copy, so caller edits change lookups, and navTabUpdate
     * clears what the caller holds.
     */
    fun get(): ArrayMap<Long, Fragment>{
        return mFragmentClasses
    }
}
