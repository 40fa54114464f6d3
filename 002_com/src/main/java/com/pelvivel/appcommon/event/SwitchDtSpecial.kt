package com.pelvivel.appcommon.event

/**
 * Posted on the default EventBus by the home screen's top bar to switch the home pager to its
 * special-topics tab.
 */
class SwitchDtSpecial
