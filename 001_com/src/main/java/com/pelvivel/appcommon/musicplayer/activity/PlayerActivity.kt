/*
 * Runs the now-playing screen of a music player. It registers with EventBus and as a progress
 * listener, then binds to the music service. Only once the service connects does it wire the
 * controls and fill in the title, artist, cover and blurred background. After that, status,
 * play-mode and track-change events plus progress callbacks keep the views current. The isPause
 * flag, set in onStart and onStop, drops progress updates while the screen is hidden, and
 * onDestroy removes both registrations.
 */
package com.pelvivel.appcommon.musicplayer.activity

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.SeekBar

import com.pelvolin.appmusicplayer.IMusicService
import com.pelvolin.appmusicplayer.bean.Music
import com.pelvolin.appmusicplayer.event.MetaChangedEvent
import com.pelvolin.appmusicplayer.event.PlayModeEvent
import com.pelvolin.appmusicplayer.event.StatusChangedEvent
import com.pelvolin.appmusicplayer.player.MusicPlayerService
import com.pelvolin.appmusicplayer.player.PlayManager
import com.pelvolin.appmusicplayer.player.playback.PlayProgressListener
import com.pelvolin.appmusicplayer.utils.ImageUtils
import com.pelvolin.appmusicplayer.utils.LogUtil
import com.pelvolin.appmusicplayer.utils.TransitionAnimationUtils
import com.pelvolin.appmusicplayer.utils.UIUtils
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appcommon.musicplayer.fragment.CoverFragment
import com.pelvivel.common.R
import com.pelvivel.common.databinding.ActivityPlayerBinding

import playerutil.AlbumArtLoader
import playerutil.BranchSession

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  播放详情页面
 */
class PlayerActivity : SlbBaseDataBinding<ActivityPlayerBinding>(), PlayProgressListener {


    override fun getLayoutId(): Int = R.layout.activity_player

    var TAG = PlayerActivity::class.java.simpleName
    private var mToken: PlayManager.ServiceToken? = null
    private var playingMusic: Music? = null
    private var coverFragment: CoverFragment? = null

    /**
     * 详情区域从底部移入的位移动画
     */
    private fun moveToViewLocation(): TranslateAnimation {
        // X stays at 0 of the parent; Y goes from 1.0 of the view's own height to 0, so the detail
        // area slides up by exactly its own height over 300 ms.
        val mHiddenAction = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        )
        mHiddenAction.duration = 300
        return mHiddenAction
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        // Registration happens before binding so no event or progress callback sent after the
        // connection is missed; listener() and initData() are deferred to onServiceConnected
        // because they go through PlayManager.
        EventBus.getDefault().register(this)
        mToken = PlayManager.bindToService(this, this)
        MusicPlayerService.addProgressListener(this)
        initView()

    }

    fun initView() {
        // The cast is non-nullable, so a missing or differently typed fragment with this id throws
        // here.
        coverFragment = supportFragmentManager.findFragmentById(R.id.fragment_cover) as CoverFragment
        mDataBinding.detailView.animation = moveToViewLocation()
        updatePlayMode()

    }

    fun initData() {
        coverFragment?.initAlbumPic()
        // showNowPlaying closes the screen when nothing is playing.
        showNowPlaying(PlayManager.getPlayingMusic())
        updatePlayStatus(PlayManager.isPlaying())
        LogUtil.d("CoverFragment", "playingMusic =" + (null == playingMusic))
    }

    fun listener() {
        mDataBinding.backIv.setOnClickListener { closeActivity() }

        // Only releasing the thumb seeks, so a drag sends a single seekTo with the final progress,
        // not one per step.
        mDataBinding.progressSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekbar: SeekBar?) {
                seekbar?.let {
                    PlayManager.seekTo(it.progress)
                }

            }

            override fun onStartTrackingTouch(seekbar: SeekBar?) {
            }

            override fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) {

            }
        })

        mDataBinding.playPauseIv.setOnClickListener {
            PlayManager.playPause()
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        MusicPlayerService.removeProgressListener(this)
        EventBus.getDefault().unregister(this)
    }

    override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
        // PlayManager calls reach the service through this field, which is why controls and data
        // are set up only after it is assigned.
        PlayManager.mService = IMusicService.Stub.asInterface(service)
        listener()
        initData()
    }

    override fun onServiceDisconnected(className: ComponentName?) {
        PlayManager.mService = null
    }

    private fun closeActivity() {
        // Calls the superclass directly because this class's onBackPressed routes here; calling
        // this.onBackPressed would loop.
        super.onBackPressed()
    }

    override fun onBackPressed() {
        closeActivity()
    }

    override fun onStart() {
        super.onStart()
        isPause = false

    }

    override fun onStop() {
        super.onStop()
        // While stopped, updateProgress returns early, so the bar jumps to the current position on
        // the next callback after onStart.
        isPause = true
    }

    fun showNowPlaying(playingMusic: Music?) {
        if (null == playingMusic) {
            // finish() only requests closing and execution continues, so with null the title and
            // subtitle are set to null through the safe calls.
            finish()
        }
        this.playingMusic = playingMusic
        mDataBinding.titleIv.text = playingMusic?.title
        mDataBinding.subTitleTv.text = playingMusic?.artist

        coverFragment?.startRotateAnimation(PlayManager.isPlaying())
        // Art is loaded for PlayManager's current track, not the argument; the blurred copy and
        // the cover are applied on the UI thread, with isInit true so the background is replaced
        // without a transition.
        AlbumArtLoader.loadArt(this, PlayManager.getPlayingMusic()) { bitmap ->
            var bitmapLoader = bitmap
            val albumArt = ImageUtils.createBlurredImageFromBitmap(bitmapLoader, 10)
            runOnUiThread {
                setPlayingBg(albumArt, true)
                setPlayingBitmap(bitmapLoader)
            }
        }
    }

    /**
     * update  playbg
     */
    fun setPlayingBg(albumArt: Drawable?, isInit: Boolean?) {
        // A null or false isInit takes the animated transition; only true sets the drawable
        // directly.
        if (null != isInit && isInit) {
            mDataBinding.playingBgIv.setImageDrawable(albumArt)
        } else {
            TransitionAnimationUtils.startChangeAnimation(mDataBinding.playingBgIv, albumArt)
        }
    }

    fun setPlayingBitmap(bitmap: Bitmap?) {
        coverFragment?.setImageBitmap(bitmap)
    }

    /**
     * update music play progress
     */
    private var isPause = true
    fun updateProgress(position: Long, duration: Long) {
        if (isPause) {
            return
        }
        // SeekBar takes ints, so both long values are narrowed with toInt; a duration past
        // Int.MAX_VALUE would wrap.
        mDataBinding.progressSb.max = duration.toInt()
        mDataBinding.progressSb.progress = position.toInt()
        mDataBinding.progressTv.text = BranchSession.format(position)
        mDataBinding.durationTv.text = BranchSession.format(duration)
    }

    /**
     * update music play status
     */
    fun updatePlayStatus(playstatus: Boolean) {
        // Acts only on a real change: a playing status while the button already shows playing does
        // nothing, so play(), pause() and the rotation are not restarted.
        if (playstatus && !mDataBinding.playPauseIv.isPlaying) {
            mDataBinding.playPauseIv.play()
            coverFragment?.resumeRotateAnimation()
        } else if (!playstatus && mDataBinding.playPauseIv.isPlaying) {
            coverFragment?.stopRotateAnimation()
            mDataBinding.playPauseIv.pause()
        }
    }

    /**
     * update music play mode
     */
    fun updatePlayMode() {
        // Runs at setup and on every PlayModeEvent, passing false where changePlayMode passes true
        // for the same helper.
        UIUtils.updatePlayMode(mDataBinding.playModeIv, false)
    }

    /**
     * pre play
     */
    fun prevPlay(view: View?) {
        // Rapid repeated taps are dropped by the isFastClick guard.
        if (UIUtils.isFastClick()) {
            return
        }
        PlayManager.prev()
    }

    /**
     * switch play mode
     */
    fun changePlayMode(mIvPlayMode: View?) {
        // Throws ClassCastException if the view passed in is not an ImageView.
        UIUtils.updatePlayMode(mIvPlayMode as ImageView, true)
    }

    /**
     * next play
     */
    fun nextPlay(view: View?) {
        if (UIUtils.isFastClick()) {
            return
        }
        PlayManager.next()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatePlayStatus(event: StatusChangedEvent) {
        // The button shows loading until the event reports prepared; the buffered share of the bar
        // comes from percent, truncated to an int.
        mDataBinding.playPauseIv.setLoading(!event.isPrepared)
        updatePlayStatus(event.isPlaying)
        mDataBinding.progressSb.secondaryProgress = event.percent.toInt()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayModeChangedEvent(event: PlayModeEvent) {
        updatePlayMode()
    }

    /**
     * 音视频 播放信息
     * @param event MetaChangedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMetaChangedEvent(event: MetaChangedEvent) {
        // Passing false means the new background goes through the transition animation rather than
        // being set directly.
        updateNowPlaying(event.music, false)
    }

    /**
     * 音乐播放进度监听
     *
     * @param position
     * @param duration
     */
    override fun onProgressUpdate(position: Long, duration: Long) {
        updateProgress(position, duration)
    }

    private fun updateNowPlaying(mMusic: Music?, isInit: Boolean?) {
        showNowPlaying(mMusic)
        // A second load for the event's track; its result overwrites the cover and background set
        // by showNowPlaying, using isInit to choose between direct set and transition.
        AlbumArtLoader.loadArt(this, mMusic) { bitmap ->
            val albumArt = ImageUtils.createBlurredImageFromBitmap(bitmap, 10)
            setPlayingBg(albumArt, isInit)
            setPlayingBitmap(bitmap)
        }
    }
}
