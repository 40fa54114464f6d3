package com.pelvivel.appindexdt.main.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.s_2

class MessageViewModel(application: Application) : AndroidViewModel(application) {
    private val _countLiveData = s_2<Int>()

    init {
        _countLiveData.o(0)
    }
    /**
     * onCleared passes 0 to o again, the same value init passes, before the view model goes away.
     */
    override fun onCleared() {
        super.onCleared()
        _countLiveData.o(0)
    }


    fun getCoun(): s_2<Int> {
        return _countLiveData
    }

    fun setCount(count: Int) {
        _countLiveData.o(count)
    }

}
