/*
 * Hosts five child fragments in fixed containers under one pull-to-refresh layout, and offers a
 * bookshelf button. organzeFragments() tells the base class which child class goes into which
 * container. setup() starts a refresh at once and on every pull. The base class's startRefresh and
 * refreshComplete handle the refresh cycle, and refreshComplete stops the animation. The bookshelf
 * button opens the shelf only through the login helper.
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

    /**
     * Each container id maps to exactly one child class, and every entry has an empty title and
     * null arguments.
     */
    override fun organzeFragments(): MutableMap<Int, ClassInfoData> {
        return mutableMapOf(
            R.id.fl_library_zero to ClassInfoData("",null,SZLibraryBannerFragment::class.java)
            ,R.id.fl_library_one to ClassInfoData("",null,SZLibraryHotRecommandFragment::class.java)
            ,R.id.fl_library_two to ClassInfoData("",null,SZLibraryQKSelectedFragment::class.java)
            ,R.id.fl_library_three to ClassInfoData("",null,SZLibraryNewspaperSelectedFragment::class.java)
            ,R.id.fl_library_four to ClassInfoData("",null,SZLibraryBookSelectedFragment::class.java))
    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        // Found via view!!, so setup must receive a non-null view, or it throws.
        refreshLayout = view!!.findViewById(R.id.smartRefresh)
        tvBookShelter = mDataBinding.tvBookShelter
        refreshLayout.setOnRefreshListener {
            startRefresh()
        }
        // Triggers the refresh listener on first setup, so the children load without a manual
        // pull.
        refreshLayout.autoRefresh()

        tvBookShelter.setOnClickListener {
            // Both the activity start and the tracking call run inside the lambda given to
            // loginTowhere.
            SlbLoginUtil.get().loginTowhere(activity) {
                // The action is the app package name plus a fixed activity suffix; the empty
                // string adds nothing.
                startActivity(Intent(AppUtils.getAppPackageName()+""+".hs.act.slbapp.MyBookActivity"))
                BuriedPointUtils.setBuriedSearchResult("dt-dttsg_wdsj","","\u6211\u7684\u4e66\u67b6\u5217\u8868", "dttsg",
                    "","","","")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_szlibrary_recommand
    }

    override fun refreshComplete() {
        // Ends the pull-to-refresh animation started by autoRefresh or by a pull.
        refreshLayout.finishRefresh()
    }

}
