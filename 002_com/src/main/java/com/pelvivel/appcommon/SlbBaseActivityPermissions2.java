/*
 * Permission-handling activity that gives its base class a layout id of zero, a one-day timer
 * value, a fixed permission list and a constant false for is_android10.
 */
package com.pelvivel.appcommon;

import android.Manifest;

import com.pelvivel.libbase.base.SlbBaseActivityPermissionsBase;

public class SlbBaseActivityPermissions2 extends SlbBaseActivityPermissionsBase {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int set_timer1() {
        // 24 * 60 * 60 * 1000 = 86,400,000, the number of milliseconds in one day.
        return 24 * 60 * 60 * 1000;
    }



    /**
     * The base class reads this list through YouNeedPermissions, so a subclass can change the
     * requested permissions by reassigning this field.
     */
    protected String[] needPermissions = {
            Manifest.permission.READ_PHONE_STATE,       //允许application读取手机状态:允许程序访问设备标识.
            Manifest.permission.READ_EXTERNAL_STORAGE,      //允许使用权限来读取用户存储设备中的内容.
            Manifest.permission.ACCESS_FINE_LOCATION,       //允许一个程序访问精良位置(如GPS)
            Manifest.permission.ACCESS_COARSE_LOCATION,       //允许一个程序访问CellID或WiFi热点来获取大致的位置
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,     //定位权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,      //写sdcard的权限
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
            Manifest.permission.CAMERA, //照相
            Manifest.permission.RECORD_AUDIO //录音
    };

    //添加  android:requestLegacyExternalStorage="true"
    @Override
    protected String[] YouNeedPermissions(){
        return needPermissions;
    }

    @Override
    protected boolean is_android10() {
        // This is a constant false rather than a check of the device's version.
        return false;
    }
}
