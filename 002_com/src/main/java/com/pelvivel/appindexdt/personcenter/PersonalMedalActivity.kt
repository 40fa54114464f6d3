/*
 * Shows the signed-in user's medal page. setup creates the presenter, reads the cached userInfo
 * bean from MMKV, binds the views and then requests the medal counts for that user's uuid. The
 * presenter answers through the PersonalMedalView callbacks, and only the success callback changes
 * the screen: it writes the hours-and-medals summary, raises a popup for a newly earned medal and
 * lights up each earned medal image. The header name and avatar come from the cached bean, not
 * from the request.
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

class PersonalMedalActivity : SlbBase() , View.OnClickListener, PersonalMedalView {
    var iv_left: ImageView? = null
    var base_tv_title: TextView? = null
    var base_tv_title_start: TextView? = null
    var iv_head: CircleImageView? = null
    var tv_name: TextView? = null
    var tv_date: TextView? = null
    var iv_xycq: ImageView?=null
    var iv_xxjj: ImageView?=null
    var iv_hxbj: ImageView?=null
    var iv_xfwc: ImageView?=null
    var iv_bxqs: ImageView?=null
    private var xzmiaoshu: String? = null
    private var fgrxxBean: FgrxxBean? = null
    private var personalMedalPresenter: PersonalMedalPresenter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_index_personal_medal
    }

    /**
     * Order matters here. The presenter and fgrxxBean must exist before findview, which fills the
     * header from fgrxxBean and fires the request. findview must run before setListener, which
     * only attaches listeners to views already found. The !! uses assume a userInfo entry was
     * stored earlier.
     */
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        personalMedalPresenter= PersonalMedalPresenter()
        personalMedalPresenter!!.onCreate( this as PersonalMedalView)
        fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        findview()
        setListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent))
        BarUtils.setStatusBarLightMode(this, true)
    }
    private fun findview() {
        base_tv_title_start=findViewById<TextView>(R.id.base_tv_title_start)
        iv_left= findViewById(R.id.iv_left)
        base_tv_title= findViewById(R.id.base_tv_title)
        iv_head=findViewById<CircleImageView>(R.id.iv_head)
        tv_name=findViewById<TextView>(R.id.tv_name)
        tv_date=findViewById<TextView>(R.id.tv_date)
        iv_xycq=findViewById<ImageView>(R.id.iv_xycq)
        iv_xxjj=findViewById<ImageView>(R.id.iv_xxjj)
        iv_hxbj=findViewById<ImageView>(R.id.iv_hxbj)
        iv_xfwc=findViewById<ImageView>(R.id.iv_xfwc)
        iv_bxqs=findViewById<ImageView>(R.id.iv_bxqs)
        // The header is filled before the request, so it shows whatever the request returns. The
        // request is skipped when the cached bean has no result, which leaves the page with its
        // layout defaults.
        retryData()
        if (fgrxxBean!!.result != null) {
            personalMedalPresenter!!.getPersonalMedal("/grzq/api/v1/personal/studyCenter/medal/queryCount",fgrxxBean!!.result.uuid,"true")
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

    override fun onClick(v: View?) {
        val id:Int? = v?.id
        if (id == R.id.iv_left) {
            // Both actions run only when MultiClickUtils.Muitilick() returns true, so a tap it
            // rejects is ignored.
            if (MultiClickUtils.Muitilick()) {
                finish()
            }
        } else if (id == R.id.base_tv_title_start) {
            if (MultiClickUtils.Muitilick()) {
                // The popup is destroyed on dismiss, so each accepted tap builds a new
                // PersonalMedalPop with an empty second argument.
                XPopup.Builder(this).isViewMode(false).isDestroyOnDismiss(true)
                    .asCustom(PersonalMedalPop(this, "")).show()
            }
        }
    }

    private fun retryData() {
        if (fgrxxBean!!.result != null) {
            if (tv_name != null) {
                tv_name!!.text = fgrxxBean!!.result.name
            }
            val logo = fgrxxBean!!.result.logo
            // The avatar goes through GlideUtils with icon_user_header as the default drawable.
            // iv_head is already bound, because findview binds it before calling this.
            GlideUtils.loadCircleImage(this, logo, iv_head!!, R.drawable.icon_user_header)
        }
    }

    override fun OnPersonalMedalNodata(bean:String?) {
    }

    override fun OnPersonalMedalFail(msg:String?) {

    }

    override fun onDestroy() {
        // This releases the presenter that setup attached with onCreate(this).
        personalMedalPresenter?.onDestory()
        super.onDestroy()
    }

    override fun OnPersonalMedalSuccess(bean: PersonalMedalBean?) {
        if (bean != null && !"".equals(bean)) {
            // A newMedal entry triggers a one-off popup carrying its rank, medal and date. Without
            // one, no popup appears.
            if(bean?.newMedal!=null && !"".equals(bean?.newMedal)){
                XPopup.Builder(this).isViewMode(false).isDestroyOnDismiss(true)
                .asCustom(NewPersonalMedalPop(this,bean.newMedal.rank,bean.newMedal.medal,bean!!.newMedal.geMedalDate)).show()
            }
            // Both branches put the hour total inside highlighted font tags. For example, hour 12
            // and count 3 render both numbers highlighted, while a null count shows only the hours
            // followed by the no-medal wording.
            if(bean.hourMap.count != null){
                tv_date!!.text = Html.fromHtml( "累计获得<font color='#FFD834'>   ${bean.hourMap.hour}   </font>学时，获得<font color='#FFD834'>   ${bean.hourMap.count}   </font>枚勋章")
            }else{
                tv_date!!.text = Html.fromHtml("累计获得<font color='#FFD834'>   ${bean.hourMap.hour}   </font>学时，暂未获得勋章")
            }
            // Each of the five flags independently swaps its image to the _len drawable. False
            // flags leave the image the layout set, and nothing here switches an image back.
            if(bean.medal.isXiaoyoucaiqi){
                //小有才气
                iv_xycq?.setImageResource(R.drawable.icon_xycq_len)
            }
            if(bean.medal.isXunxujianjin){
                //循序渐进
                iv_xxjj?.setImageResource(R.drawable.icon_xxjj_len)
            }
            if(bean.medal.isHaoxuebujuan){
                //好学不倦
                iv_hxbj?.setImageResource(R.drawable.icon_hxbj_len)
            }
            if(bean.medal.isXuefuwuche){
                //学富五车
                iv_xfwc?.setImageResource(R.drawable.icon_xfwc_len)
            }
            if(bean.medal.isBowenqiangshi){
                //博闻强识
                iv_bxqs?.setImageResource(R.drawable.icon_bxqs_len)
            }
        }
    }



}
