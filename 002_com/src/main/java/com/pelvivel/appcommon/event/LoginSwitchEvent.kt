package com.pelvivel.appcommon.event

/**
 * Posted on the default EventBus when the signed-in account changes (login, logout or switch), so
 * screens holding user data reload it.
 */
class LoginSwitchEvent
