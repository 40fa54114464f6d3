/*
 * Shows the activity_test layout and does nothing else: it keeps no state and handles no input.
 */
package com.pelvivel.appezhibu.adapter.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelvivel.ezhibu.R

class TestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

    }
}
