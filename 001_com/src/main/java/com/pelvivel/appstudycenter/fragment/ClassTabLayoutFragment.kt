/*
 * Shows the class tab screen: a vertical class list separated by transparent gaps, and a year
 * label that opens a YearPopWindow. setup finds the views, sends the label's clicks to onClick and
 * builds the popup anchored to that label. Picking a year only rewrites the label text, and
 * nothing in this fragment loads data.
 */
package com.pelvivel.appstudycenter.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.pelvivel.appcommon.widget.DividerItemDecoration
import com.pelvivel.appstudycenter.R
import com.pelvivel.appstudycenter.adapter.MyClassAdapter
import com.pelvivel.appstudycenter.widget.YearPopWindow
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import java.util.ArrayList
import com.lxj.xpopup.util.XPopupUtils

/**
 * 我的班级-tab
 */
class ClassTabLayoutFragment: SlbBaseLazyFragmentNew(), View.OnClickListener {
    companion object {
        fun newInstance(): ClassTabLayoutFragment? {
            val fragment = ClassTabLayoutFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private var tvYear: TextView?= null
    private var rcyClass: RecyclerView?= null
    private var myClassAdapter:MyClassAdapter?= null

    private fun findView(view: View?){
        tvYear= view?.findViewById(R.id.tv_year)
        rcyClass= view?.findViewById(R.id.rcl_class)

        val data=ArrayList<String>()
        data.add("济南市")
        data.add("青岛市")
        data.add("淄博市")
        data.add("枣庄市")
        data.add("东营市")

        val manager1 = LinearLayoutManager(activity)
        manager1.setOrientation(LinearLayoutManager.VERTICAL)
        // The !! requires the layout to contain R.id.rcl_class.
        rcyClass!!.setLayoutManager(manager1)
        // The gap is 15dp converted to pixels for the device density, for example 30px at density
        // 2.0, and is drawn transparent so it only adds space between items.
        rcyClass!!.addItemDecoration(DividerItemDecoration(context, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, context?.getResources()?.getDisplayMetrics()).toInt(), Color.TRANSPARENT))
        myClassAdapter= MyClassAdapter()
    }
    private var attachPopupView:YearPopWindow?=null
    override fun onClick(v: View?) {
        val id=v?.id
        // Only the year label has this listener, which setLisenter sets.
        if (id==R.id.tv_year){
            attachPopupView?.show()
        }
    }
    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        // findView must run before the popup is built so that tvYear is already set when atView
        // anchors to it.
        findView(view)
        setLisenter()
        // The popup may span the full screen width; it is cast to YearPopWindow so onDismiss can
        // read selStr.
        attachPopupView = XPopup.Builder(context)
            .hasStatusBarShadow(false).hasShadowBg(false).isViewMode(true)
            .maxWidth(ScreenUtils.getScreenWidth())
            .atView(tvYear)
            .setPopupCallback(object :XPopupCallback{
                override fun onDismiss(popupView: BasePopupView?) {
                    // An empty selection leaves the label untouched.
                    if (!TextUtils.isEmpty(attachPopupView?.selStr)){
                        tvYear?.text= attachPopupView?.selStr?: null
                    }
                }

                override fun beforeDismiss(popupView: BasePopupView?) {
                }

                override fun beforeShow(popupView: BasePopupView?) {
                }

                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    return false
                }

                override fun onCreated(popupView: BasePopupView?) {
                }

                override fun onDrag(
                    popupView: BasePopupView?,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean
                ) {
                }

                override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {
                }

                override fun onShow(popupView: BasePopupView?) {
                }

            }).popupWidth(XPopupUtils.getWindowWidth(context)).asCustom(
                YearPopWindow(requireContext())) as YearPopWindow
    }

    private fun setLisenter(){
        tvYear?.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_partymember_class_tab_fragment
    }
}
