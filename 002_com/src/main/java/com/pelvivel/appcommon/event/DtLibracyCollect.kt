/*
 * Carries an id and a state; both can be reassigned later.
 */
package com.pelvivel.appcommon.event

class DtLibracyCollect constructor(var id : String, var state : String)
