/*
 * Serializable media item with public mutable fields.
 */
package com.zenvato.qih.common.viewmodel;

import com.zenvato.qih.common.PlayerService;

import java.io.File;
import java.io.Serializable;

public class MediaEntry implements Serializable {

    public String artist;
    public String title;
    public String url;
    public long id;
    public PlayerService.MediaType source;
    public File file;

    /**
     * Hashes id and title joined by a dash: id 7 with title "Intro" hashes "7-Intro".
     */
    public int hashKey() {
        return (id + "-" + title).hashCode();
    }
}
