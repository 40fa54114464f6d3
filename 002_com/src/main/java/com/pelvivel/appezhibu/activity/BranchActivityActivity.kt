/*
 * Shows one BranchActivityFragment under a nav bar and lets the user pick a year from a popup
 * attached to the bar's right-hand text. setup looks up the nav bar first, because the popup is
 * anchored to its right text view. It then builds the popup, wires the click handlers, and calls
 * setFragment. setFragment chooses the title from the "idCardHash" extra and passes that same
 * extra on to the fragment. When the popup closes with a non-empty selection, the label is updated
 * and the year is posted as a YearRespEvent on the default EventBus, so anything that reacts must
 * be subscribed there.
 */
package com.pelvivel.appezhibu.activity

import android.os.Bundle
import android.text.TextUtils

import com.blankj.utilcode.util.ScreenUtils
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appcommon.widget.navbar.FSNavBar
import com.pelvivel.appezhibu.fragment.BranchActivityFragment
import com.pelvivel.appstudycenter.widget.YearPopWindow
import com.pelvivel.appstudycenter.widget.YearRespEvent
import com.pelvivel.ezhibu.R
import com.pelvivel.ezhibu.databinding.ActivityBranchActivityBinding
import com.pelvivel.libutils.app.FragmentHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils

import org.greenrobot.eventbus.EventBus

class BranchActivityActivity : SlbBaseDataBinding<ActivityBranchActivityBinding>() {
    private var navbar: FSNavBar? = null
    private var attachPopupView: YearPopWindow? = null

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        navbar = findViewById<FSNavBar>(R.id.navBar)

        // The popup is built once here and the same instance is reshown on every click, so its
        // selStr carries over between openings.
        attachPopupView = XPopup.Builder(this)
            .hasStatusBarShadow(false)
            .hasShadowBg(false)
            .isViewMode(true)
            .maxWidth(ScreenUtils.getScreenWidth())
            .atView(navbar!!.rightTextView)
            .setPopupCallback(object : XPopupCallback {
                override fun onCreated(popupView: BasePopupView) {}
                override fun beforeShow(popupView: BasePopupView) {}
                override fun onShow(popupView: BasePopupView) {}
                override fun onDismiss(popupView: BasePopupView) {
                    // An empty or null selStr leaves the label unchanged and posts no event.
                    if (!TextUtils.isEmpty(attachPopupView?.selStr)) {
                        navbar!!.rightTextView!!.text = attachPopupView?.selStr
                        // 通知选中的年份
                        EventBus.getDefault().post(
                            YearRespEvent(
                                "MY_EZBHD_UPDATE",
                                navbar!!.rightTextView!!.text.toString()
                            )
                        )
                    }
                }

                override fun beforeDismiss(popupView: BasePopupView) {}
                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    return false
                }

                override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {}
                override fun onDrag(popupView: BasePopupView, value: Int, percent: Float, upOrLeft: Boolean) {}
            })
            .popupWidth(XPopupUtils.getWindowWidth(this))
            .asCustom(YearPopWindow(this)) as YearPopWindow

        navbar!!.leftImageView.setOnClickListener { finish() }
        navbar!!.rightTextView.setOnClickListener {
            attachPopupView?.show()
        }
        // This must run after navbar is assigned, since setFragment writes its title.
        setFragment()
    }

    private fun setFragment() {
        val idCardHash = intent.getStringExtra("idCardHash")
        // TextUtils.isEmpty is true for both null and "", so a missing extra and an empty one both
        // get the second title.
        if (!TextUtils.isEmpty(idCardHash)) {
            navbar!!.titleTextView.text = "我的活动"
        } else {
            navbar!!.titleTextView.text = "支部活动"
        }

        val bundle = Bundle()
        // The extra is passed on even when null, so the fragment always receives the key.
        bundle.putString("idCardHash", idCardHash)
        val ft = supportFragmentManager.beginTransaction()
        val item = FragmentHelper.newFragment(BranchActivityFragment::class.java,bundle)
        val fragment = item!!
        // Tagging by class name lets the fragment be found again, and replace drops whatever was
        // in the container.
        ft.replace(R.id.framelayout_item_0, fragment, fragment.javaClass.name)
        // Unlike commit, this does not throw if the activity state was already saved, but the
        // change can then be lost.
        ft.commitAllowingStateLoss()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_branch_activity
    }
}
