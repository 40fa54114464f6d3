/*
 * Shows the activity_audio layout and gives its AudioView an AudioBean with a fixed title and a
 * remote MP3 URL; the view lookup must follow setContentView.
 */
package com.pelvivel.appcommon.widget.audio

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelvivel.common.R

class AudioActivity:AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio)
        val au:AudioView = findViewById(R.id.au)
        au.setAudioBean(AudioBean("123","https://www.cambridgeenglish.org/images/506891-a2-key-for-schools-listening-sample-test.mp3"))
    }
}
