/*
 * Hosts the library home page: a pull-to-refresh container holding five child fragments in fixed
 * containers, plus a bookshelf link. setup() starts a refresh at once with autoRefresh(), and each
 * pull calls the inherited startRefresh(). refreshComplete() is the hook that ends the
 * SmartRefreshLayout refresh.
 */
package com.pelvivel.appindexdt.two.dtLibrary.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentSzlibraryRecommandBinding
import com.pelvivel.libutils.SlbLoginUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class SZLibraryRecommand : BaseFragmentWithChildFragment<FragmentSzlibraryRecommandBinding>() {
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var tvBookShelter: TextView


    override fun getLayoutId(): Int {
        return R.layout.fragment_szlibrary_recommand
    }

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // rootView must be non-null here, because it is force-unwrapped to find the refresh
        // layout.
        refreshLayout = rootView!!.findViewById(R.id.smartRefresh)
        tvBookShelter = mDataBinding.tvBookShelter
        refreshLayout.setOnRefreshListener {
            startRefresh()
        }
        refreshLayout.autoRefresh()
        tvBookShelter.setOnClickListener {
            // The activity starts only inside the loginTowhere callback, and its intent action is
            // the app package name plus the MyBookActivity suffix.
            SlbLoginUtil.get().loginTowhere(activity) {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyBookActivity"))

                BuriedPointUtils.setBuriedSearchResult("dt-dttsg_wdsj","","我的书架列表","dttsg","","","","")
            }
        }
    }

    override fun organzeFragments(): Map<Int, ClassInfoData> {
        // Keys are container view ids and values name the child fragment class placed there, in
        // the order banner, hot recommendations, periodicals, newspapers and books.
        return mutableMapOf(
            R.id.fl_library_zero to ClassInfoData("", null, SZLibraryBannerFragment::class.java),
            R.id.fl_library_one to ClassInfoData("", null, com.pelvivel.appindexdt.two.dtLibrary.fragment.SZLibraryHotRecommandFragment::class.java),
            R.id.fl_library_two to ClassInfoData("", null, SZLibraryQKSelectedFragment::class.java),
            R.id.fl_library_three to ClassInfoData("", null, SZLibraryNewspaperSelectedFragment::class.java),
            R.id.fl_library_four to ClassInfoData("", null, SZLibraryBookSelectedFragment::class.java)
        )
    }

    override fun refreshComplete() {
        refreshLayout.finishRefresh()
    }
}
