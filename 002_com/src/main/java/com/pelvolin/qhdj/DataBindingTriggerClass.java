package com.pelvolin.qhdj;

/**
 * This class is a trigger class to guarantee that all the
 * {@link androidx.databinding.DataBinderMapper} of all dependencies exists
 * in the APK.
 */
public class DataBindingTriggerClass {}
