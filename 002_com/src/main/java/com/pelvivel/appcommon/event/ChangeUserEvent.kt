package com.pelvivel.appcommon.event

/**
 * Posted on the default EventBus when a messenger account was bound to a user, so that the
 * binding screens still open reset their forms.
 */
class ChangeUserEvent
