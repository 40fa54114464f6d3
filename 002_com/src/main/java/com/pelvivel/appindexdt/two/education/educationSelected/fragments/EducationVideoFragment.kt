/*
 * Shows one featured course video. A presenter fetches the course, and its callbacks fill in the
 * cover image, the title and the playback path. Tapping the play button starts the embedded
 * player, but only after a login check. The player is wrapped and handed to the picture-in-picture
 * manager, and the lifecycle callbacks pause, stop and destroy it. setup must run initViews first,
 * because that is where dtPIPManager is assigned, and an event bus subscription lets other code
 * pause playback.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.pelvolin.frame.util.ScreenUtil
import com.pelvolin.lighthouse.common.basevideoview.utils.PIPManager
import com.pelvolin.lighthouse.common.video.DtPIPManager
import com.pelvolin.lighthouse.common.video.IVideoInterface
import com.pelvolin.lighthouse.common.video.ZplayerWrapper
import com.pelvolin.lighthouse.master.biz.AppsItemMgr
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appindexdt.IndexAct
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentEducationVideoBinding
import com.pelvivel.biz2.bean.propaganda.DktVideoBean
import com.pelvivel.biz2.presenter.propaganda.SelectedPresenter
import com.pelvivel.biz2.view.propagandad.DktVidoView
import com.pelvivel.libutils.SlbLoginUtil
import com.zplayer.library.ZPlayer
import event.EventActionInfo
import event.EventUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EducationVideoFragment : SlbBaseDataBindingFragment<FragmentEducationVideoBinding>(),DktVidoView{

    /**
     * Playback path used on tap. It stays an empty string until a successful fetch copies sdPath
     * into it, so tapping before then passes the empty string to play.
     */
    private var path = ""

    private lateinit var ivDtdkt:ImageView
    private lateinit var ivPlayer:ImageView

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        initViews()
        initData()
        EventUtil.register(this)
        // The !! throws if DtPIPManager.getInstance returned null in initViews.
        dtPIPManager!!.setActClass(IndexAct::class.java)
    }

    private var mPresenter: SelectedPresenter? = null

    /**
     * The presenter is created and attached only once, so repeated refresh calls reuse it. Each
     * call requests the video again, and the results come back through the onDktVido callbacks.
     */
    private fun initData() {
        if (mPresenter ==null){
            mPresenter = SelectedPresenter()
            mPresenter?.onCreate(this)
        }
        mPresenter?.getDktVideo("")
    }

    /**
     * 设置配置重启
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        zplayer?.onConfigurationChanged(newConfig)
    }

    private var zplayer: ZPlayer?=null

    private fun initViews() {
        ivDtdkt = mDataBinding.ivDtdkt
        ivPlayer = mDataBinding.ivPlayer
        zplayer = mDataBinding.viewPlayer
        // Keeps a 670:360 width-to-height box. For example, a 1080 px wide screen gives
        // 1080*360/670 = 580 px after integer division. The cover and the player get the same
        // height.
        ivDtdkt.layoutParams.height = ScreenUtil.getScreenWidth(requireContext()) * 360 / 670
        zplayer!!.layoutParams.height = ScreenUtil.getScreenWidth(requireContext()) * 360 / 670

        zplayer?.canFullScreen(false)
        zplayer?.setShowCenterfullTP(false)
        // The wrapper adapts the player to IVideoInterface. The PIP manager also receives the
        // player's parent and layout params.
        zplayerWrapper = ZplayerWrapper(zplayer)
        dtPIPManager = DtPIPManager.getInstance()
        if(dtPIPManager!= null){
            dtPIPManager!!.setmVideoView(
                zplayerWrapper as IVideoInterface, zplayer?.parent as ViewGroup, zplayer?.layoutParams, activity)
        }
        // Closes any floating window and resets the shared PIPManager before this player is used.
        // The tap handler repeats this before each play.
        PIPManager.getInstance().stopFloatWindow()
        PIPManager.getInstance().reset()

        ivPlayer.setOnClickListener {
            SlbLoginUtil.get()
                .loginTowhere(requireActivity() as Activity) {
                    PIPManager.getInstance().stopFloatWindow()
                    PIPManager.getInstance().reset()
                    zplayer?.play(path)
                    ivPlayer.visibility = View.GONE
                    ivDtdkt.visibility = View.GONE
                    BuriedPointUtils.setBuriedSearchResult(
                        "dt-dtdkt_startvideo",
                        path,
                        "教育灯塔大课堂点击播放",
                        "dtdkt", "", "", "", ""
                    )
                }
        }

        // The chain uses safe calls, so it stops at the first setter that returns null. The
        // full-screen listener ignores its orientation argument.
        zplayer?.setNetChangeListener(false)?.setShowTopControl(false)?.setShowCenterControl(true)?.setShowCenterfullTP(false)?.setSupportGesture(false)
            ?.setOnFullScreenListener { islandscape ->
                activity?.window?.clearFlags(1)
            }?.onComplete { }?.setScaleType("fillParent")    //铺满布局

        mDataBinding.titleviewTeacher.setListener(object : OnMoreListener{
            override fun showMore() {
                // The title bar's more action opens the course app only after login. The tracking
                // event below is recorded either way.
                SlbLoginUtil.get()
                    .loginTowhere(requireActivity() as Activity) {
                        AppsItemMgr.startDTDKT(requireActivity() as Activity)
                    }
                BuriedPointUtils.setBuriedSearchResult(
                    "dt-dtdkt",
                    "",
                    "教育灯塔大课堂应用",
                    "dtdkt", "", "", "", ""
                )
            }
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_education_video
    }


    override fun onDktVidoSuccess(bean: DktVideoBean) {
        // A thrown exception is only printed. Any steps done before it stay applied, and
        // notifyRefresh is then skipped.
        try {
            bean.result?.let {
                if(!TextUtils.isEmpty(bean.result.screenshotPath)){
                    GlideUtils.loadSmallImage(requireContext(), bean.result.screenshotPath, ivDtdkt)
                }
            }
            // If the cover is hidden and the player is playing, a changed sdPath starts the new
            // video at once. This compares against the old path before it is overwritten below.
            // Otherwise the new path waits for the next tap.
            if (ivDtdkt.visibility == View.GONE){
                if (zplayer != null && zplayer!!.isPlaying){
                    if (path != bean.result?.sdPath){
                        zplayer?.play(bean.result?.sdPath)
                    }
                }
            }
            // A null sdPath is stored as an empty string.
            path = bean.result?.sdPath ?: ""
            mDataBinding.tvName.text = bean.result?.courseName

            DtPIPManager.getInstance().setDataPictureTP(bean.result?.courseName, bean.result?.courseDesc, 0.0, "123123", bean.result?.sdPath)

            // The no-data and failure callbacks also call notifyRefresh, so a refresh ends on
            // every outcome except an exception here.
            notifyRefresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onDktVidoNodata(bean: String?) {
        ToastUtils.showLong(bean)
        notifyRefresh()
    }

    override fun onDktVidoFail(msg: String?) {
        ToastUtils.showLong(msg)
        notifyRefresh()
    }

    /**
     * Assigned in initViews and read in setup.
     */
    protected var dtPIPManager: DtPIPManager? = null
    //播放接口
    protected var zplayerWrapper: ZplayerWrapper? = null

    override fun onPause() {
        super.onPause()
        zplayer?.onPause()
    }

    override fun onStop() {
        super.onStop()
        zplayer?.stop()
    }
    /**
     * Releases the presenter and the player, and undoes the event bus registration made in setup.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
        zplayer?.onDestroy()
        EventUtil.unregister(this)
    }

    /**
     * Reports true at once. The fetch outcome is reported through the callbacks.
     */
    override fun refresh(): Boolean {
        initData()
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean: EventActionInfo) {
        // Any other action is ignored.
        if (bean.action == "EVENT_BUS_EDUCATION_VIDEO_PAUSE") {
            zplayer?.onPause()
        }
    }
}
