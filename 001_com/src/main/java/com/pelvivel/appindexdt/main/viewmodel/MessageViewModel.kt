package com.pelvivel.appindexdt.main.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class MessageViewModel(application: Application) : AndroidViewModel(application) {
    private val _countLiveData = MutableLiveData<Int>()

    init {
        _countLiveData.setValue(0)
    }
    /**
     * onCleared passes 0 to setValue again, the same value init passes, before the view model goes away.
     */
    override fun onCleared() {
        super.onCleared()
        _countLiveData.setValue(0)
    }


    fun getCoun(): MutableLiveData<Int> {
        return _countLiveData
    }

    fun setCount(count: Int) {
        _countLiveData.setValue(count)
    }

}
