/*
 * Shows the signed-in user's medal page: cached name and avatar, a line with accumulated study
 * hours and medal count, and five medal images that switch to another drawable once earned. setup
 * creates the presenter, loads the cached "userInfo" record from MMKV, binds the views and then
 * asks the presenter for the medal count keyed by the user's uuid. The presenter answers through
 * the PersonalMedalView callbacks. On success the code fills the hours text, swaps the images of
 * earned medals and may pop a new-medal dialog. The back arrow closes the screen, the title start
 * view opens a PersonalMedalPop, and onDestroy releases the presenter.
 */
package com.pelvivel.appindexdt.personcenter

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.pop.NewPersonalMedalPop
import com.pelvivel.appcommon.pop.PersonalMedalPop
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.studycenter.PersonalMedalBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.studycenter.PersonalMedalPresenter
import com.pelvivel.biz2.view.studycenter.PersonalMedalView
import com.pelvivel.libglide47.base.CircleImageView
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.XPopup

class PersonalMedalActivity : SlbBase(), View.OnClickListener, PersonalMedalView {
    /**
     * Created in setup and attached to this view before findview runs, because findview sends the
     * medal request through it.
     */
    private var personalMedalPresenter: PersonalMedalPresenter? = null

    /**
     * 返回箭头
     */
    var iv_left: ImageView? = null

    /**
     * Clickable title view; a click opens a PersonalMedalPop with an empty string argument.
     */
    var base_tv_title_start: TextView? = null

    var base_tv_title: TextView? = null

    /**
     * 头像
     */
    var iv_head: CircleImageView? = null
    var tv_name: TextView? = null
    var tv_date: TextView? = null

    /**
     * 小有才气
     */
    var iv_xycq: ImageView? = null

    /**
     * 循序渐进
     */
    var iv_xxjj: ImageView? = null

    /**
     * 好学不倦
     */
    var iv_hxbj: ImageView? = null

    /**
     * 学富五车
     */
    var iv_xfwc: ImageView? = null

    /**
     * 博闻强识
     */
    var iv_bxqs: ImageView? = null

    private var xzmiaoshu: String? = null
    override fun getLayoutId(): Int {
        return com.pelvivel.appindexdt.R.layout.activity_index_personal_medal
    }

    /**
     * Order matters here. The presenter must exist and fgrxxBean must be loaded before findview,
     * since findview both reads fgrxxBean and sends the request. setListener then needs the views
     * that findview looked up.
     */
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        personalMedalPresenter = PersonalMedalPresenter()
        personalMedalPresenter!!.onCreate(this)
        fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        findview()
        setListener()
    }

    /**
     * Cached user record read from MMKV under "userInfo". findview and retryData dereference it
     * with !!, so a stored record is expected before this screen opens.
     */
    private var fgrxxBean: FgrxxBean? = null
    private fun findview() {
        base_tv_title_start = findViewById<TextView>(com.pelvivel.appindexdt.R.id.base_tv_title_start)
        iv_left = findViewById<ImageView>(com.pelvivel.appindexdt.R.id.iv_left)
        base_tv_title = findViewById<TextView>(com.pelvivel.appindexdt.R.id.base_tv_title)
        iv_head = findViewById<CircleImageView>(com.pelvivel.appindexdt.R.id.iv_head)
        tv_name = findViewById<TextView>(com.pelvivel.appindexdt.R.id.tv_name)
        tv_date = findViewById<TextView>(com.pelvivel.appindexdt.R.id.tv_date)
        iv_xycq = findViewById<ImageView>(com.pelvivel.appindexdt.R.id.iv_xycq)
        iv_xxjj = findViewById<ImageView>(com.pelvivel.appindexdt.R.id.iv_xxjj)
        iv_hxbj = findViewById<ImageView>(com.pelvivel.appindexdt.R.id.iv_hxbj)
        iv_xfwc = findViewById<ImageView>(com.pelvivel.appindexdt.R.id.iv_xfwc)
        iv_bxqs = findViewById<ImageView>(com.pelvivel.appindexdt.R.id.iv_bxqs)
        // Fills name and avatar from the cache first, so they show before the network reply
        // arrives.
        retryData()
        // The request is skipped when the cached record has no result, leaving the hours line and
        // medal images as laid out.
        if (fgrxxBean!!.result != null) personalMedalPresenter!!.getPersonalMedal(
            "/gwapi/personal/api/v1/personal/studyCenter/medal/queryCount",
            fgrxxBean!!.result.uuid, "true"
        )
    }

    /**
     * 刷新页面
     */
    private fun retryData() {
        // Without a result in the cache, the name and avatar stay as in the layout.
        if (fgrxxBean!!.result != null) {
            if (tv_name != null) {
                tv_name!!.text = fgrxxBean!!.result.name
            }
            val logo = fgrxxBean!!.result.getLogo()
            GlideUtils.loadCircleImage(
                this@PersonalMedalActivity,
                logo,
                iv_head!!,
                com.pelvivel.appindexdt.R.drawable.icon_user_header
            )
        }
    }

    private fun setListener() {
        if (iv_left != null) {
            iv_left!!.setOnClickListener(this)
        }
        if (base_tv_title_start != null) {
            base_tv_title_start!!.setOnClickListener(this)
        }
    }

    /**
     * Called by the presenter with the queried medal data; a null bean changes nothing on screen.
     */
    override fun OnPersonalMedalSuccess(bean: PersonalMedalBean?) {
        if (bean != null) { //数据不为空
            // A non-null newMedal shows a NewPersonalMedalPop with its rank, medal and date. The
            // popup is destroyed on dismiss, so each reply builds a fresh one.
            if (bean.newMedal != null) {
                XPopup.Builder(this)
                    .isViewMode(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        NewPersonalMedalPop(
                            this, bean.newMedal.rank, bean.newMedal.medal, bean.newMedal
                                .geMedalDate
                        )
                    )
                    .show()
            }
            // With a count, the text shows hours and count as two values highlighted in #FFD834,
            // e.g. hour 12 and count 3. A null count keeps the hours part and ends with the
            // no-medal wording instead.
            if (bean.hourMap.count != null) {
                tv_date!!.text =
                    Html.fromHtml("累计获得<font color='#FFD834'>   " + bean.hourMap.hour + "   </font>学时，获得<font color='#FFD834'>   " + bean.hourMap.count + "   </font>枚勋章")
            } else {
                tv_date!!.text =
                    Html.fromHtml("累计获得<font color='#FFD834'>   " + bean.hourMap.hour + "   </font>学时，暂未获得勋章")
            }
            // Each of the five flags is checked on its own. A true flag swaps that image to its
            // _len drawable, and a false flag leaves the layout image untouched, so no image is
            // switched back by this method.
            val medal = bean.medal
            if (medal.isXiaoyoucaiqi) {
                iv_xycq?.setImageResource(com.pelvivel.appindexdt.R.drawable.icon_xycq_len)
            }
            val medal1 = bean.medal
            if (medal1.isXunxujianjin) {
                iv_xxjj?.setImageResource(com.pelvivel.appindexdt.R.drawable.icon_xxjj_len)
            }
            val medal2 = bean.medal
            if (medal2.isHaoxuebujuan) {
                iv_hxbj?.setImageResource(com.pelvivel.appindexdt.R.drawable.icon_hxbj_len)
            }
            val medal3 = bean.medal
            if (medal3.isXuefuwuche) {
                iv_xfwc?.setImageResource(com.pelvivel.appindexdt.R.drawable.icon_xfwc_len)
            }
            val medal4 = bean.medal
            if (medal4.isBowenqiangshi) {
                iv_bxqs?.setImageResource(com.pelvivel.appindexdt.R.drawable.icon_bxqs_len)
            }
        }
    }

    /**
     * Failure and no-data replies are ignored, so the screen keeps the cached name and avatar and
     * the layout's default images.
     */
    override fun OnPersonalMedalFail(message: String?) {}
    override fun OnPersonalMedalNodata(message: String?) {}
    override fun onClick(v: View?) {
        // v may be null, in which case id is null and neither branch matches.
        val id: Int? = v?.id
        if (id == com.pelvivel.appindexdt.R.id.iv_left) {
            // Both actions run only when MultiClickUtils.Muitilick() returns true; otherwise the
            // click does nothing.
            if (MultiClickUtils.Muitilick()) {
                finish()
            }
        } else if (id == com.pelvivel.appindexdt.R.id.base_tv_title_start) {
            if (MultiClickUtils.Muitilick()) {
                XPopup.Builder(this)
                    .isViewMode(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(PersonalMedalPop(this, ""))
                    .show()
            }
        }
    }

    /**
     * Makes the status bar transparent and switches it to light mode right after the base
     * onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent))
        BarUtils.setStatusBarLightMode(this, true)
    }

    /**
     * The presenter is released first, then the base class is torn down.
     */
    override fun onDestroy() {
        if (personalMedalPresenter != null) personalMedalPresenter!!.onDestory()
        super.onDestroy()
    }
}
