/*
 * Plays a single audio clip, using the first argument as its source and the second as its title,
 * with a play/pause button and a seek bar. The first tap starts playback through AudioPlayer and
 * later taps toggle it. When the player reports a start, the controls appear, the bar is sized to
 * the duration and a once-a-second task on the shared Timer copies the current position to the bar
 * and the elapsed label. A stop resets both to zero. onDestroy removes the listener, pauses,
 * cancels the timer and releases the player, in that order.
 */
package com.pelvivel.appmy.work.fragment

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.pelvolin.lighthouse.common.util.DateUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.AudioPlayer
import com.pelvivel.appmy.R
import com.pelvivel.appmy.databinding.FragmentMyCreateAudioBinding
import java.util.Timer
import java.util.TimerTask

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MyCreateAudioFragment : SlbBaseDataBindingFragment<FragmentMyCreateAudioBinding>(),
    AudioPlayer.AudioPlayerListener {
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var audioPlayer: AudioPlayer
    /**
     * Created along with the fragment and cancelled in onDestroy; once cancelled, a Timer accepts
     * no more tasks.
     */
    private val timer = Timer()//监听进度

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_create_audio
    }

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        intiView()
        setClick()

    }

    private fun intiView() {
        mDataBinding.tvTitle.text = param2
        audioPlayer = AudioPlayer(requireContext())
        audioPlayer.addListener(this)
    }

    private fun setClick() {
        mDataBinding.ivState.setOnClickListener {
            // Without a source argument a tap only refreshes the icon.
            if (param1 != null) {
                if (audioPlayer.isPrepared) {
                    //已准备好则切换播放状态
                    audioPlayer.changeState()
                } else {
                    // param1 is a mutable property, so it cannot be smart-cast after the null
                    // check and needs !!.
                    audioPlayer.play(param1!!)
                }
            }
            changeView()
        }
    }

    /**
     * 初始化进度条
     */
    fun intProgress() {
        //显示播放控件
        mDataBinding.llContral.visibility = View.VISIBLE
        //初始化播放时长
        mDataBinding.tvTimeEnd.text = DateUtils.mmToss(audioPlayer.duration( ) / 1000)
        //初始化进度条时长
        mDataBinding.seekbar.max = audioPlayer.duration( )
        //进度条调节进度
        mDataBinding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                //将seekbar当前进度设置给播放器
                audioPlayer.seekTo(seekBar.progress)
            }
        })
        // The task runs at once and then every 1000 ms on the Timer's background thread, so the
        // view updates are posted to the main thread with runOnUiThread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    mDataBinding.seekbar.progress = audioPlayer.currentPosition()
                    mDataBinding.tvTimeStart.text =
                        DateUtils.mmToss(audioPlayer.currentPosition() / 1000)
                }
            }
        }, 0, 1000)
    }

    private fun changeView() {
        // Shows play_in while audio plays and play_pause otherwise; taps, player callbacks and
        // onPause call it to keep the icon in step with the player.
        if (audioPlayer.isPlaying) {
            mDataBinding.ivState.setImageResource(R.drawable.play_in)
        } else {
            mDataBinding.ivState.setImageResource(R.drawable.play_pause)
        }
    }

    override fun onAudioPlayerStart() {
        intProgress()
        changeView()
    }

    override fun onAudioPlayerStop() {
        mDataBinding.tvTimeStart.text = "00:00"
        mDataBinding.seekbar.progress = 0
        changeView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Only the icon is refreshed here; playback itself is not paused.
        changeView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed before the pause, so no later callback from this player reaches
        // the fragment.
        audioPlayer.removeListener(this)
        audioPlayer.pause()
        timer.cancel()
        audioPlayer.release()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MyCreateAudioFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MyCreateAudioFragment( ).apply {
                // setup reads these values back under the same two keys.
                arguments = Bundle( ).apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
