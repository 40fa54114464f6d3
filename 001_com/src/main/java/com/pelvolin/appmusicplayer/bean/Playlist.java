package com.pelvolin.appmusicplayer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A named list of tracks. The field names match the playlist JSON the screens parse with Gson.
 * Screens pass name + pid to {@link com.pelvolin.appmusicplayer.player.PlayManager#play} as the
 * key of the play queue.
 */
public class Playlist {
    private String pid;
    private String name;
    private String coverUrl;
    private List<Music> musicList = new ArrayList<>();

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Never null: a playlist parsed from JSON without "musicList" gives an empty list.
     */
    public List<Music> getMusicList() {
        if (musicList == null) {
            musicList = new ArrayList<>();
        }
        return musicList;
    }

    public void setMusicList(List<Music> musicList) {
        this.musicList = musicList;
    }
}
