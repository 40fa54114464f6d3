/*
 * Shows a year label above a class list and lets the user pick a year from a popup. setup first
 * calls findView, which looks up both views, sets up the list layout and spacing, and builds a
 * YearPopWindow anchored to the label. It then calls setLisenter, which makes the label clickable.
 * A click on the label shows the popup, and when the popup closes, its selStr becomes the label
 * text if it is not empty. attachPopupView is the state these steps share, and it stays null until
 * findView has run.
 */
package com.pelvivel.appstudycenter.fragment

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
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils

class ClassTabLayoutFragment : SlbBaseLazyFragmentNew(),View.OnClickListener {
    companion object{
        fun newInstance(): ClassTabLayoutFragment {
            val classTabLayoutFragment = ClassTabLayoutFragment()
            val args = Bundle()
            classTabLayoutFragment.setArguments(args)
            return classTabLayoutFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_partymember_class_tab_fragment
    }

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // findView must run before setLisenter so that tvYear is already looked up when the click
        // listener is set.
        findView(rootView);
        setLisenter()
    }

    private var tvYear: TextView? = null

    private var rcyClass: RecyclerView? = null
    private var myClassAdapter: MyClassAdapter? = null

    private fun findView(rootView: View?) {
        tvYear = rootView?.findViewById(R.id.tv_year)
        rcyClass = rootView?.findViewById(R.id.rcl_class);

        val tempDatas: MutableList<String?> = arrayListOf("济南市", "青岛市", "淄博市", "枣庄市", "东营市")

        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL
        rcyClass!!.layoutManager = manager
        // Each item gets transparent spacing of 15dp. At a density of 2.0 the 15dp become 30 px,
        // and toInt drops any fraction.
        rcyClass!!.addItemDecoration(
            DividerItemDecoration(
                context,
                0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, context?.resources?.displayMetrics).toInt(),
                android.R.color.transparent
            )
        )

        myClassAdapter = MyClassAdapter();

        // The popup is in view mode with no status-bar or background shadow and is positioned at
        // tvYear. Its width is capped at the screen width while being set to the window width.
        val asCustom = XPopup.Builder(context)
            .hasStatusBarShadow(false)
            .hasShadowBg(false)
            .isViewMode(true)
            .maxWidth(ScreenUtils.getScreenWidth())
            .atView(tvYear)
            .setPopupCallback(object : XPopupCallback {
                override fun onCreated(popupView: BasePopupView) {
                }

                override fun beforeShow(popupView: BasePopupView) {
                }

                override fun onShow(popupView: BasePopupView) {
                }

                override fun onDismiss(popupView: BasePopupView) {
                    // An empty or null selection keeps the current label, so dismissing without a
                    // pick changes nothing.
                    if (!TextUtils.isEmpty(attachPopupView?.selStr)){
                        tvYear?.text=attachPopupView?.selStr
                    }
                }

                override fun beforeDismiss(popupView: BasePopupView) {
                }

                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    return false
                }

                override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {
                }

                override fun onDrag(
                    popupView: BasePopupView,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean
                ) {
                }

            }).popupWidth(XPopupUtils.getWindowWidth(context))
            .asCustom(YearPopWindow(requireContext()))
        // The cast holds because asCustom returns the YearPopWindow built on the line above.
        attachPopupView = asCustom as YearPopWindow

    }

    /**
     * Null until findView has run. onClick and onDismiss use safe calls, so a click before then
     * does nothing.
     */
    private var attachPopupView: YearPopWindow? = null

    private fun setLisenter() {
        tvYear?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_year->{
                attachPopupView?.show()
            }
        }
    }

}
