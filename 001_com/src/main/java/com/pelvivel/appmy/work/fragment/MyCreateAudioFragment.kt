/*
 * Plays one audio resource: the first argument is the source passed to the player and the second
 * is shown as the title. setup copies the arguments, creates the AudioPlayer and registers this
 * fragment as its listener, then wires the play icon. The first tap starts playback and later taps
 * toggle it. When the player reports a start, the control bar appears, the seek bar is sized to
 * the duration and a timer refreshes position and elapsed time every second. onDestroy detaches
 * and tears everything down.
 */
package com.pelvivel.appmy.work.fragment

import android.os.Bundle
import android.view.View
import android.widget.SeekBar

import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.AudioPlayer
import com.pelvivel.appmy.R
import com.pelvivel.appmy.databinding.FragmentMyCreateAudioBinding

import java.util.Timer
import java.util.TimerTask

import app.util.DateUtils

/**
 * Bundle keys written by newInstance and read back in setup.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 音频资源Fragment
 */
class MyCreateAudioFragment : SlbBaseDataBindingFragment<FragmentMyCreateAudioBinding>() ,
    AudioPlayer.AudioPlayerListener {

    private var param1: String? = null
    private var param2: String? = null

     private lateinit var audioPlayer: AudioPlayer
     /**
      * One Timer serves the fragment's whole life; once cancelled in onDestroy, a java.util.Timer
      * accepts no more tasks.
      */
     private val timer=Timer()

     /**
      * Shows play_in while playing and play_pause otherwise; it is called after every click and
      * player callback so the icon follows the player.
      */
     private fun changeView(){ if (audioPlayer.isPlaying){
         mDataBinding.ivState.setImageResource(R.drawable.play_in) }
         else{
             mDataBinding.ivState.setImageResource(R.drawable.play_pause)
         }

     }

     /**
      * Must run before anything touches the lateinit audioPlayer, which is why setup calls it
      * before setClick.
      */
     private fun intiView(){
         mDataBinding.tvTitle.text=param2
         audioPlayer= AudioPlayer(requireContext())
         audioPlayer.addListener(this)
     }

    override fun onAudioPlayerStart() {
      intProgress()
      changeView()
    }

    /**
     * duration() is divided by 1000 only for the end-time label; the seek bar max and the progress
     * updates use the raw value, so seeking stays in the player's own units (e.g. 95000 gives a
     * label for 95 and a max of 95000).
     */
    fun intProgress(){
        mDataBinding.llContral.visibility=View.VISIBLE
        mDataBinding.tvTimeEnd.text=DateUtils.formatDuration(audioPlayer.duration()/1000)
        mDataBinding.seekbar.max=audioPlayer.duration()
        mDataBinding.seekbar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                bar: SeekBar?,
                i: Int,
                z: Boolean
            ) {
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
            }

            // Seeking happens only when the thumb is released; dragging itself does nothing
            // because onProgressChanged is empty.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                audioPlayer.seekTo(seekBar.progress)
            }
        })
        // Runs immediately, then every 1000 ms on the Timer's background thread, so view updates
        // are posted with runOnUiThread.
        timer.schedule(object :TimerTask(){
            override fun run() {
                requireActivity().runOnUiThread {
                    mDataBinding.seekbar.progress= audioPlayer.currentPosition()
                    mDataBinding.tvTimeStart.text=DateUtils.formatDuration(audioPlayer.currentPosition()/1000)
                }
            }
        },0,1000)
    }
    override fun onAudioPlayerStop() {
       mDataBinding.tvTimeStart.text="00:00"
        mDataBinding.seekbar.progress=0
        changeView()
    }

    /**
     * The listener is removed first so later player callbacks no longer reach these views, and the
     * timer is cancelled before release so the ticking task stops querying the player.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioPlayer.removeListener(this)
        audioPlayer.pause()
        timer.cancel()
        audioPlayer.release()
    }

    /**
     * Only the icon is updated here, to the player's state; playback is not paused by this method.
     */
    override fun onPause() {
        super.onPause()
        changeView()
    }

    override fun onResume() {
        super.onResume()
    }
    /**
     * Arguments are copied before intiView so the title is available when the view is initialised.
     */
    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        intiView()
        setClick()
    }

    private fun setClick(){
        // With no source argument nothing is played but the icon is still refreshed; a prepared
        // player is toggled through changeState instead of being started again.
        mDataBinding.ivState.setOnClickListener {
          param1?.let {
              if (audioPlayer.isPrepared()){
                  audioPlayer.changeState()
              }else{
                  audioPlayer.play(it)
              }
          }
            changeView()
        }

    }
    override fun getLayoutId(): Int = R.layout.fragment_my_create_audio

    companion object {

        /**
         * Values go into the arguments Bundle, which Android keeps when it recreates the fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MyCreateAudioFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
