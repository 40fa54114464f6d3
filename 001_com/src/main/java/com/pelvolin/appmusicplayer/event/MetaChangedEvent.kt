package com.pelvolin.appmusicplayer.event

import com.pelvolin.appmusicplayer.bean.Music

/**
 * Posted on the default EventBus by MusicPlayerService when the current track changes (a new
 * track is loaded) or is cleared (music is null after the player is closed).
 */
class MetaChangedEvent(val music: Music?)
