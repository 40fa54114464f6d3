/*
 * Shows a course video card: a cover image and play button laid over a ZPlayer, filled with data
 * fetched through SelectedPresenter. setup calls initViews before initData, so the views and the
 * CastPipController binding exist before the presenter calls back, and then registers for bus
 * events. On a successful fetch, onDktVidoSuccess loads the cover, stores sdPath in path, sets the
 * title and passes the session to CastPipController. Tapping play, once the login check passes,
 * plays path and hides the cover and button. Lifecycle callbacks and a bus action pause, stop or
 * release the player, and every presenter callback ends with notifyRefresh.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.RequiresApi
import com.blankj.utilcode.util.ToastUtils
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
import app.launch.AppLauncher
import com.pelvolin.frame.util.ScreenUtil
import pip.PipManager
import pip2.CastPipController
import pip2.ZPlayerPipAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.EventActionInfo as BusEvent
import events.EventBusHelper

/**
 * 课堂视频
 */
class EducationVideoFragment : SlbBaseDataBindingFragment<FragmentEducationVideoBinding>(),
    DktVidoView {

    /**
     * Created on the first initData call and reused for later refreshes; released in onDestroy.
     */
    private var mPresenter: SelectedPresenter? = null;
    /**
     * The sdPath from the last successful fetch, empty until then; the play click plays it and
     * onDktVidoSuccess compares new data against it.
     */
    private var path = ""
    private lateinit var ivDtdkt: ImageView
    private lateinit var ivPlayer: ImageView
    private var zplayer: ZPlayer? = null
    /**
     * Each call sends a new getDktVideo request; it is called from setup and from refresh.
     */
    private fun initData() {
        if (mPresenter == null) {
            mPresenter = SelectedPresenter()
            mPresenter!!.onCreate(this)
        }
        mPresenter!!.getDktVideo("")

    }

    private fun initViews() {
        ivDtdkt = mDataBinding.ivDtdkt
        ivPlayer = mDataBinding.ivPlayer
        zplayer = mDataBinding.viewPlayer

        // 高度按屏宽 670:360 的比例设置
        ivDtdkt.layoutParams.height = ScreenUtil.getScreenWidth(requireContext()) * 360 / 670;
        zplayer!!.layoutParams.height = ScreenUtil.getScreenWidth(requireContext()) * 360 / 670;

        // Turns off full-screen switching for this embedded player.
        zplayer?.canFullScreen(false)
        zplayer?.setShowCenterfullTP(false)
        // The player is bound with its current parent and layout params, and only when the
        // controller instance is non-null.
        zplayerWrapper = ZPlayerPipAdapter(zplayer)
        dtPIPManager = CastPipController.getInstance()
        if (dtPIPManager != null) {
            val parent = zplayer?.parent as ViewGroup
            dtPIPManager!!.bind(zplayerWrapper, parent, zplayer?.layoutParams, activity)
        }

        // Any PipManager window is hidden and released when the views are built, and again before
        // each play.
        PipManager.getInstance().hide()
        PipManager.getInstance().release()

        ivPlayer.setOnClickListener {
            // Playback, hiding the cover and button, and the tracking call run only inside the
            // loginTowhere callback.
            SlbLoginUtil.get().loginTowhere(requireActivity()) {
                PipManager.getInstance().hide()
                PipManager.getInstance().release()
                zplayer?.play(path)
                ivPlayer.visibility = View.GONE
                ivDtdkt.visibility = View.GONE
                BuriedPointUtils.setBuriedSearchResult("dt-dtdkt_startvideo",path,"教育灯塔大课堂点击播放","dtdkt","","","","")
            }
        }
        // The chain uses ?., so nothing is configured when zplayer is null; the full-screen
        // listener clears FLAG_ALLOW_LOCK_WHILE_SCREEN_ON on the host window.
        zplayer?.setNetChangeListener(false)?.setShowTopControl(false)?.setShowCenterControl(true)?.setShowCenterfullTP(false)?.setSupportGesture(false)?.setOnFullScreenListener { _ ->
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
        }?.onComplete { }
            ?.setScaleType("fillParent")

        mDataBinding.titleviewTeacher.setListener(object : OnMoreListener {
            override fun showMore() {
                SlbLoginUtil.get().loginTowhere(requireActivity()) {

                    AppLauncher.openClassroomPage(requireActivity())
                }
                BuriedPointUtils.setBuriedSearchResult("dt-dtdkt","","教育灯塔大课堂应用","dtdkt","","","","")

            }
        })


    }

    /**
     * Set in initViews; setup dereferences it with !! after initViews has run.
     */
    protected var dtPIPManager: CastPipController? = null
    protected var zplayerWrapper: ZPlayerPipAdapter? = null


    /**
     * Delivered on the main thread; only the education-video pause action is acted on, and every
     * other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean: BusEvent) {
        val action: String? = bean.getAction()
        if (action == "EVENT_BUS_EDUCATION_VIDEO_PAUSE") {
            zplayer?.onPause()

        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        zplayer?.onConfigurationChanged(newConfig)
    }


    /**
     * Releases the presenter and the player, and unregisters from the bus that setup registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
        zplayer?.onDestroy()
        EventBusHelper.unregister(this)
    }

    /**
     * Failure and no-data are handled the same way: a toast with the message, then the refresh
     * ends.
     */
    override fun onDktVidoFail(message: String?) {
        ToastUtils.showLong(message)
        notifyRefresh()
    }

    override fun onDktVidoNodata(message: String?) {
        ToastUtils.showLong(message)
        notifyRefresh()
    }

    override fun onDktVidoSuccess(bean: DktVideoBean) {
        try {
            val result = bean.result
            // The cover is replaced only when screenshotPath is non-empty; otherwise the previous
            // image stays.
            if (!TextUtils.isEmpty(result?.screenshotPath)){
                GlideUtils.loadSmallImage(
                    requireContext(),
                    result?.screenshotPath,
                    ivDtdkt
                )
            }
            // Covers the case where the cover is hidden, which only the play click does, and isPlaying()
            // is true. A refresh then loads a new source only when sdPath changed, so the same
            // video is not reloaded.
            if (ivDtdkt.visibility == View.GONE && zplayer?.isPlaying() == true) {
                if (path!=result?.sdPath){
                    zplayer?.play(result?.sdPath)
                }
            }
            // path is updated after the comparison above, so that comparison sees the old value; a
            // null sdPath is stored as "".
            path = result?.sdPath?:""
            mDataBinding.tvName.text = result?.courseName


            CastPipController.getInstance().setSession(result?.courseName,result?.courseDesc,0.0,"123123",result?.sdPath)

            notifyRefresh()
        } catch (e: Exception) {
            e.printStackTrace()
            notifyRefresh()
        }

    }

    override fun onPause() {
        super.onPause()
        zplayer?.onPause()

    }

    override fun onStop() {
        super.onStop()
        zplayer?.stop()
    }

    /**
     * Order matters: initViews assigns dtPIPManager, which the last line dereferences.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        initViews()
        initData()
        EventBusHelper.register(this)

        dtPIPManager!!.setActivityClass(IndexAct::class.java)
    }

    override fun getLayoutId() = R.layout.fragment_education_video
    /**
     * Re-sends the request through initData and returns true at once, before the result arrives.
     */
    override fun refresh(): Boolean {
        initData()

        return true
    }


}
