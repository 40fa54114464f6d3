/*
 * Shows one recommended course video on a home-page card: it fetches the course, plays it inline
 * in a ZPlayer after login, and keeps track of how far the user has watched. `setup` builds the
 * views and calls `doNetwork`, and the presenter answers through the `DktVidoView` callbacks,
 * which store `path`, `courseId`, `courseDuration` and `publishMonth` in fields. Tapping play goes
 * through login, then `startPlayAndRecord`, then `syncProgressThenPlay`, then `doPlay`, which
 * starts two main-thread handler loops: one saves progress locally and one reports it to the
 * server. The lifecycle callbacks flush progress and stop those loops, and `onResume` re-syncs
 * after a return from login or from the "more" page.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.RequiresApi
import com.blankj.utilcode.util.ToastUtils
import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktLearnStatusReply
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktVideoUpdateTimeReply
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appindexdt.IndexAct
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentTjDktBinding
import com.pelvivel.appindexdt.utils.StartAppsItemUtils
import com.pelvivel.biz2.bean.home.WorkbenchPageModuleBean
import com.pelvivel.biz2.bean.propaganda.DktVideoBean
import com.pelvivel.biz2.bean.propaganda.DktVideoItemBean
import com.pelvivel.biz2.presenter.propaganda.SelectedPresenter
import com.pelvivel.biz2.view.propagandad.DktVidoView
import com.pelvivel.libutils.SlbLoginUtil
import com.zplayer.library.ZPlayer
import app.launch.UserSession
import com.pelvolin.frame.util.ScreenUtil
import com.pelvolin.frame.http.response.ZResponse
import pip2.CastPipController
import pip2.ZPlayerPipAdapter
import pip.PipManager
import dtdkt.api.DtdktApi
import api3.StudyTimeStore
import okhttp3.Response
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.BusEvent
import events.EventBusHelper
import kotlin.math.max

/**
 * Implements `DktVidoView`, so the presenter created in `initViews` delivers its video results to
 * the three `onDktVido*` callbacks below.
 */
class DKTFragment : SlbBaseDataBindingFragment<FragmentTjDktBinding>(), DktVidoView {
    private lateinit var mPresenter: SelectedPresenter
    protected var zplayerWrapper: ZPlayerPipAdapter? = null
    /**
     * Assigned in `initViews` from `CastPipController.getInstance()`; `setup` dereferences it with
     * `!!` right after `initViews`, so that call order must be kept.
     */
    protected var dtPIPManager: CastPipController? = null
    private lateinit var ivDtdkt:ImageView
    private lateinit var ivPlayer:ImageView
    private var zplayer: ZPlayer? = null
    private var moduleData: WorkbenchPageModuleBean.DatalistBean? = null
    /**
     * SD video URL of the current course; while it is empty, `startPlayAndRecord` refuses to play.
     */
    private var path = ""
    /**
     * True while the two record runnables are posted; `doPlay` checks it so that the timers are
     * never double-posted and the view count is sent only once per playback session.
     */
    private var isRecord = false
    /** 从「更多」返回重新拉取视频信息时置为 true，视频接口返回后复位 */
    private var pendingProgressSync = false

    /** 上次已成功上报到服务器的播放点（秒），心跳仅在播放进度相对该值前进时再提交，避免快进/未进展时仍每次请求 */
    private var successPlayTime = 0L
    /**
     * Latest result from the video request; `startPlayAndRecord` reads the course id, duration and
     * month from it.
     */
    private var videoBean: DktVideoItemBean? = null
    /** 上报间隔：课程时长 ≤0→30s, 1~5 min→每分钟 30s, 6~10→3min, 11~30→5min, 其他→10min */
    private var delayMilles = 30_000L
    /**
     * Course length in minutes: `getPlayTimeSec` multiplies it by 60 to clamp positions, and
     * `updateRecordDelay` maps it to a report interval.
     */
    private var courseDuration: Double = 0.0
    internal var courseId = ""
    private var publishMonth = "0"
    /**
     * Login state seen at the previous `onResume`; a false-to-true change triggers a progress
     * sync.
     */
    private var wasLoggedIn = false
    /** 从「更多」进入时置为 true；返回后在 onResume 中重置播放状态并重新拉取 */
    private var needRefreshOnReturn = false
    /**
     * Both runnables are posted on the main looper, so they read the player on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reschedules itself with the current `delayMilles`, so a change from `updateRecordDelay`
     * applies from the next cycle; it runs until `stopRecordTimers` removes it.
     */
    private val recordRunnable = object : Runnable {
        override fun run() {
            passLearnTimeToServer()
            handler.postDelayed(this, delayMilles)
        }
    }

    /** 每 5 秒写一次本地进度 */
    private val localStudyRunnable = object : Runnable {
        override fun run() {
            saveStudyToLocal()
            handler.postDelayed(this, DELAY_LOCAL_STUDY)
        }
    }

    companion object {
        private const val DELAY_LOCAL_STUDY = 5_000L
        /**
         * The first server report is sent 5 s after playback starts, before the duration-based
         * interval takes over.
         */
        private const val FIRST_RECORD_DELAY = 5_000L
    }

    override fun getLayoutId() = R.layout.fragment_tj_dkt

    /**
     * Pulls the course data again and returns true.
     */
    override fun refresh(): Boolean {
        doNetwork()
        return true;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun setup(
        rootPrefix: View?,
        savedInstanceState: Bundle?
    ) {
        super.setup(rootPrefix, savedInstanceState)
        // When the argument is missing, this is null and the title falls back to an empty string.
        moduleData = arguments?.getSerializable("moduleData") as? WorkbenchPageModuleBean.DatalistBean
        initViews()
        doNetwork()
        EventBusHelper.register(this)
        dtPIPManager!!.setActivityClass(IndexAct::class.java)
    }

    /** 登录后若本地会话尚无 hash，而 AppModel 已有 hash，则拉取用户信息 */
    private fun ensureUserMgrAfterLogin() {
        // If the session already has a hash, no user-info fetch is needed; only the case where
        // `AppModel` holds a hash and the session does not triggers `getUserinfo`.
        if (!TextUtils.isEmpty(UserSession.getHash())) {
            return
        }
        val loginHash = AppModel.getHash()
        if (!TextUtils.isEmpty(loginHash)) {
            AppModel.getUserinfo()
            return
        }
    }

    /**
     * 当前播放位置（秒），取自 [ZPlayer.getCurrentPosition]（毫秒），不超过课程时长。
     */
    private fun getPlayTimeSec(): Long {
        // Position is in milliseconds; a missing player yields 0, and a result of 0 means "nothing
        // to save or report" to the callers.
        val posMs = zplayer?.currentPosition ?: 0
        if (posMs <= 0) return 0L
        var sec = posMs / 1000L
        // Example: `courseDuration` 12.5 gives `maxSec` 750, so a position of 800000 ms (800 s) is
        // clamped to 750; when the duration is 0, no clamp applies.
        val maxSec = (courseDuration * 60).toLong()
        if (maxSec > 0 && sec > maxSec)
            sec = maxSec
        return sec
    }

    /**
     * Prefers the session hash and otherwise uses `AppModel`'s; callers treat an empty result as
     * "no user", which skips server progress.
     */
    private fun getUserHash(): String {
        val fromSession = UserSession.getHash()
        if (!TextUtils.isEmpty(fromSession)) {
            return fromSession
        }
        return AppModel.getHash()
    }

    private fun initViews() {
        mPresenter = SelectedPresenter()
        mPresenter.onCreate(this)

        // The whole course block is shown or hidden according to `IdentityUtils.isSHow("")`.
        if(IdentityUtils.isSHow("") ){
            mDataBinding.llDtdkt.visibility=View.VISIBLE
        }else{
            mDataBinding.llDtdkt.visibility=View.GONE
        }

        ivDtdkt = mDataBinding.ivDtdkt
        ivPlayer = mDataBinding.ivPlayer
        zplayer = mDataBinding.viewPlayer

        // Both the cover and the player get a 670:360 box from the screen width, using integer
        // math: width 1080 gives 1080*360/670 = 580 px.
        ivDtdkt.layoutParams.height =  ScreenUtil.getScreenWidth(requireContext())*360/670
        zplayer!!.layoutParams.height= ScreenUtil.getScreenWidth(requireContext())*360/670

        zplayer?.canFullScreen(false)
        zplayer?.setShowCenterfullTP(false)
        zplayerWrapper = ZPlayerPipAdapter(zplayer)
        dtPIPManager = CastPipController.getInstance()
        // Hands the player, its parent container and its layout params to the picture-in-picture
        // controller for this activity.
        dtPIPManager?.bind(
            zplayerWrapper,
            zplayer?.getParent() as ViewGroup,
            zplayer?.getLayoutParams(),
            activity
        )
        // Any floating window from `PipManager` is hidden and released before the inline player is
        // used.
        PipManager.getInstance().hide()
        PipManager.getInstance().release()
        // Playback requires login; the callback first makes sure user info is loaded, then starts
        // playing.
        ivPlayer.setOnClickListener { _: View? ->
            SlbLoginUtil.get().loginTowhere(requireActivity()) {
                ensureUserMgrAfterLogin()
                startPlayAndRecord()
            }
        }
        zplayer?.setNetChangeListener(false)?.setShowTopControl(false)?.setShowCenterControl(true)?.setShowCenterfullTP(false)?.setSupportGesture(false)
            ?.setOnFullScreenListener { _: Boolean ->
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
            }
            ?.onComplete {
                // On completion the final position is reported, then the timers stop; `isRecord`
                // becomes false, so a replay posts the timers and the view count again.
                passLearnTimeToServer()
                stopRecordTimers()
            }
            ?.setScaleType("fillParent")
        mDataBinding.titleviewTeacher.setTitle(moduleData?.moduleTitle ?: "")
        mDataBinding.titleviewTeacher.setListener(object : OnMoreListener {
            override fun showMore() {
                SlbLoginUtil.get().loginTowhere(requireActivity()) {
                    // Only when the user may use the feature is `needRefreshOnReturn` set and the
                    // course app opened; otherwise a message is shown.
                    if (!IdentityUtils.isUse("")) {
                        ToastUtils.showLong(IdentityUtils.noUseMsg(""))
                    } else {
                        needRefreshOnReturn = true
                        StartAppsItemUtils.startDTDKT(requireActivity())
                    }
                }
                // This tracking call sits outside the login callback, so it runs on every tap of
                // "more", whatever the login outcome.
                BuriedPointUtils.setBuriedSearchResult(
                    "",
                    "",
                    "教育灯塔大课堂应用","",
                    "","","",""
                )
            }
        })
    }

    override fun onDktVidoSuccess(bean: DktVideoBean) {
        // The refresh indicator is ended both before parsing and after it, so it stops even if the
        // parsing below throws.
        notifyRefresh()
        try {
            videoBean = bean.getResult()
            if (bean.getResult() != null) {
                if (!TextUtils.isEmpty(bean.getResult().getScreenshotPath())) {
                    GlideUtils.loadSmallImage(requireContext(), bean.getResult().getScreenshotPath(), ivDtdkt)
                }
            }

            // A gone cover means `doPlay` already ran; if the player is playing and the new URL
            // differs from the stored `path`, the player switches source. This check must come
            // before `path` is overwritten below.
            if(ivDtdkt.visibility==View.GONE){
                zplayer?.let { p ->
                    if (p.isPlaying() && path != bean.getResult()?.getSdPath()) {
                        p.play(bean.getResult()?.getSdPath())
                    }
                }
            }

            path = bean.getResult()?.getSdPath() ?: ""
            // An empty or null `id` falls back to `eduCourseId`; for example, id "" with
            // eduCourseId "42" gives `courseId` "42".
            val apiId = bean.getResult()?.getId()?.takeIf { it.isNotEmpty() } ?: (bean.getResult()?.getEduCourseId())
            courseId = apiId ?: ""
            courseDuration = bean.getResult()?.getCourseDuration() ?: 0.0
            publishMonth = bean.getResult()?.getPublishMonth() ?: "0"
            dtPIPManager?.setMedia(courseId, courseDuration, publishMonth)
            val pipManager = CastPipController.getInstance()
            pipManager.setSession(bean.getResult()?.getCourseName(),bean.getResult()?.getCourseDesc(),courseDuration,courseId,bean.getResult()?.getSdPath())
            pendingProgressSync = false
            // Server progress is requested only when there is a course and either a login or a
            // stored hash.
            if (courseId.isNotEmpty() && (SlbLoginUtil.get().isUserLogin() || getUserHash().isNotEmpty())) {
                ensureUserMgrAfterLogin()
                requestServerProgressAndSeek()
            }

            notifyRefresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDktVidoNodata(message: String?) {
        // Ends the pending-sync state and the refresh indicator even when no video came back.
        pendingProgressSync = false
        notifyRefresh()
    }

    override fun onDktVidoFail(message: String?) {
        pendingProgressSync = false
        notifyRefresh()
    }

    /**
     * 将当前播放进度写入本地。
     */
    private fun saveStudyToLocal() {
        // Without a course, nothing is stored; a position of 0 is not written either, so a stored
        // resume point is never reset to zero.
        if (courseId.isEmpty()) return
        try {
            val time = getPlayTimeSec()
            if (time > 0) {
                StudyTimeStore.getInstance().saveStudyTime(time, courseId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startPlayAndRecord() {
        val bean = videoBean
        val id = bean?.getId()?.takeIf { it.isNotEmpty() } ?: (bean?.getEduCourseId())
        // Playing needs the bean, a usable id and a URL; if any is missing, a toast is shown
        // instead.
        if (bean == null || id.isNullOrEmpty() || TextUtils.isEmpty(path)) {
            ToastUtils.showShort("暂无可播放视频")
            return
        }
        PipManager.getInstance().hide()
        PipManager.getInstance().release()
        courseId = id
        courseDuration = bean.getCourseDuration() ?: 0.0
        publishMonth = bean.getPublishMonth() ?: "0"
        // Cleared so that the previous course's last reported time cannot suppress the first
        // report for this one.
        successPlayTime = 0L
        dtPIPManager?.setMedia(courseId, courseDuration, publishMonth)
        updateRecordDelay(courseDuration)
        syncProgressThenPlay()
    }

    private fun stopRecordTimers() {
        // Removes both pending posts; the false `isRecord` lets the next `doPlay` restart them.
        handler.removeCallbacks(recordRunnable)
        handler.removeCallbacks(localStudyRunnable)
        isRecord = false
    }

    /** 上报课程观看次数 */
    private fun passAddTimeCount() {
        // `courseId.toLong()` throws for a non-numeric id; the surrounding catch then skips the
        // count.
        if (TextUtils.isEmpty(courseId)) return
        try {
            DtdktApi.passAddTimeCount(
                courseId.toLong(),
                "",
                object : ZResponse<BaseReplyBeanDtdkt>(BaseReplyBeanDtdkt::class.java) {
                    // Both results are ignored; the count is sent without retry.
                    override fun onError(code: Int, msg: String?) {
                    }

                    override fun onSuccess(response: Response?, reply: BaseReplyBeanDtdkt?) {
                    }
                },
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 有用户 hash 时先拉一次服务端进度，与本地进度取较大值后起播；无 hash 时仅用本地进度。
     */
    private fun syncProgressThenPlay() {
        // Starts from the local value; the callback may raise it in `onSuccess` before
        // `onFinished` uses it.
        var resumeSec = StudyTimeStore.getInstance().getStudyTime(courseId)
        val hash = getUserHash()
        if (hash.isEmpty()) {
            doPlay(resumeSec)
            return
        }
        val courseIdList = arrayOf(courseId)
        DtdktApi.courseListHaveLearnedStatus(
            hash,
            publishMonth,
            courseIdList,
            object : ZResponse<DtdktLearnStatusReply>(DtdktLearnStatusReply::class.java) {
                // Playback starts here rather than in `onSuccess`, using whatever `resumeSec`
                // holds at that point; if `onSuccess` did not run, that is the local value. The
                // `isAdded` check stops a detached fragment from playing.
                override fun onFinished() {
                    super.onFinished()
                    if (isAdded) {
                        doPlay(resumeSec)
                    }
                }

                override fun onSuccess(response: Response?, reply: DtdktLearnStatusReply?) {
                    try {
                        // `first()` throws on an empty list, and the catch then leaves the local
                        // value in place. Example: local 120 and server 300 give 300, which is
                        // saved and used.
                        val serverSec = reply?.data?.first()?.studyTimes ?: 0L
                        resumeSec = max(resumeSec, serverSec)
                        if (resumeSec > 0) {
                            StudyTimeStore.getInstance().saveStudyTime(resumeSec, courseId)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                }
            },
        )
    }

    /**
     * 点击播放：resumeSec 为进度起点（秒）。
     */
    fun doPlay(resumeSec: Long) {
        if (!isAdded) {
            return
        }
        // Seconds become milliseconds for the player: 300 becomes 300000, and a negative value
        // becomes 0.
        zplayer?.play(path, (resumeSec.coerceAtLeast(0) * 1000).toInt())
        // Hiding the cover also marks the state that `onDktVidoSuccess` checks before switching
        // the source.
        ivPlayer.visibility = View.GONE
        ivDtdkt.visibility = View.GONE
        BuriedPointUtils.setBuriedSearchResult(
            "",
            path,
            "","","","","",""
        )
        // Counts the view and posts both loops only if they are not already running.
        if (!isRecord) {
            passAddTimeCount()
            handler.postDelayed(recordRunnable, FIRST_RECORD_DELAY)
            handler.postDelayed(localStudyRunnable, DELAY_LOCAL_STUDY)
            isRecord = true
        }
    }

    /** 按 [delayMilles] 间隔调用，播放进度前进时提交当前播放位置给服务器 */
    private fun passLearnTimeToServer() {
        try {
            if (courseId.isEmpty()) {
                return
            }
            val successPlayTimeSec = getPlayTimeSec()
            if (successPlayTimeSec <= 0) {
                return
            }
            val lastReported = successPlayTime
            // Example: with last report 240, a position of 240 is skipped and 270 is sent; a last
            // report of 0 never blocks sending.
            if (lastReported > 0 && successPlayTimeSec <= lastReported) {
                return
            }
            DtdktApi.recordProgress(
                courseId,
                successPlayTimeSec,
                courseDuration,
                publishMonth,
                "0",
                object : ZResponse<DtdktVideoUpdateTimeReply>(DtdktVideoUpdateTimeReply::class.java) {
                    override fun onSuccess(response: Response?, reply: DtdktVideoUpdateTimeReply?) {
                        // Updated only on success, so a failed report is retried with the newer
                        // position on the next tick.
                        successPlayTime = successPlayTimeSec
                    }

                    override fun onError(code: Int, msg: String?) {
                    }
                },
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateRecordDelay(matchTime: Double) {
        // `toLong` truncates: 5.9 min becomes 5, giving 150000 ms; 0.5 min becomes 0, giving the
        // 30 s default; 3 min gives 90000 ms.
        val t = matchTime.toLong()
        delayMilles = when {
            t <= 0L -> 30_000L           // 未设置，默认30s
            t in 1..5 -> t * 30_000L    // 1~5min: 30s per min
            t in 6..10 -> 180_000L      // 6~10min: 3min
            t in 11..30 -> 300_000L     // 11~30min: 5min
            else -> 600_000L             // 31min+: 10min
        }
    }

    /**
     * Flushes progress when paused but leaves the timers posted; `onStop` is what cancels them.
     */
    override fun onPause() {
        super.onPause()
        zplayer?.onPause()
        if (isRecord) {
            passLearnTimeToServer()
            saveStudyToLocal()
        }
    }

    override fun onResume() {
        super.onResume()
        val nowLogin = SlbLoginUtil.get().isUserLogin()
        // A return from "more" takes precedence; the login check is then skipped, and
        // `wasLoggedIn` is still updated below.
        if (needRefreshOnReturn) {
            needRefreshOnReturn = false
            refreshAfterReturnFromMore()
        } else if (nowLogin && !wasLoggedIn && courseId.isNotEmpty()) {
            // 从登录页返回后，主动拉取一次服务端与本地进度并刷新当前进度条。
            ensureUserMgrAfterLogin()
            requestServerProgressAndSeek()
        }
        wasLoggedIn = nowLogin
    }

    /** 从「更多」返回：重置播放状态，再重新拉取视频信息 */
    private fun refreshAfterReturnFromMore() {
        // Progress is flushed and the timers stopped before the player is stopped, while the
        // position is still readable.
        if (isRecord) {
            passLearnTimeToServer()
            saveStudyToLocal()
            stopRecordTimers()
        }
        try {
            zplayer?.onPause()
            zplayer?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Restoring the cover and button puts the card back into its unplayed state, so the
        // reloaded data only updates the fields and does not switch the player.
        ivPlayer.visibility = View.VISIBLE
        ivDtdkt.visibility = View.VISIBLE
        successPlayTime = 0L
        pendingProgressSync = true
        doNetwork()
    }

    /**
     * Moves a running player forward to the larger of server and local progress, and only if that
     * is more than 2 s ahead: resume 100 with current 97 seeks; with current 98 it does not.
     */
    private fun requestServerProgressAndSeek() {
        if (courseId.isEmpty()) return
        val hash = getUserHash()
        if (hash.isEmpty()) return
        DtdktApi.courseListHaveLearnedStatus(
            hash,
            publishMonth,
            arrayOf(courseId),
            object : ZResponse<DtdktLearnStatusReply>(DtdktLearnStatusReply::class.java) {
                override fun onSuccess(response: Response?, reply: DtdktLearnStatusReply?) {
                    try {
                        val serverSec = reply?.data?.first()?.studyTimes ?: 0L
                        // 取服务端与本机进度的较大值，避免误杀已学进度
                        val resumeSec = max(serverSec, StudyTimeStore.getInstance().getStudyTime(courseId))
                        if (resumeSec > 0) {
                            StudyTimeStore.getInstance().saveStudyTime(resumeSec, courseId)
                        }
                        if (resumeSec > 0 && isAdded && zplayer?.isPlaying() == true) {
                            val curMs = (zplayer?.getCurrentPosition() ?: 0)
                            val curSec = (curMs / 1000L).coerceAtLeast(0)
                            if (resumeSec > curSec + 2) {
                                zplayer?.seekTo((resumeSec * 1000).toInt(), false)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                }
            },
        )
    }

    override fun onStop() {
        // Stopping also clears `isRecord`, so playing again after returning restarts the timers
        // and sends another view count.
        super.onStop()
        if (isRecord) {
            passLearnTimeToServer()
            saveStudyToLocal()
            stopRecordTimers()
        }
        zplayer?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the loops again so no runnable outlives the fragment, then releases the
        // presenter, the player and the event-bus registration made in `setup`.
        stopRecordTimers()
        mPresenter.onDestory()
        zplayer?.onDestroy()
        EventBusHelper.unregister(this)
    }

    private fun doNetwork() {
        val url = "/api/edu/v1/app/course/find/all"
        // The presenter answers through `onDktVidoSuccess`, `onDktVidoNodata` or `onDktVidoFail`.
        mPresenter.getDktVideo(url, "")
    }

    /**
     * Runs on the main thread; only the pause key is handled, and it pauses the player without
     * cancelling the record timers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean: BusEvent) {
        val key = bean.key
        when (key) {
            // 收到暂停事件时暂停播放
            "EVENT_BUS_EDUCATION_VIDEO_PAUSE" -> zplayer?.onPause()
        }
    }

}
