/*
 * Moshi-mapped section: a label from playlistsectionlabel and its PlaylistRow list, null when
 * absent.
 */
package com.zenvato.qih.common.viewmodel.apiservice.playlist;

import com.squareup.moshi.Json;

import java.util.List;

public class PlaylistSection {
    @Json(name = "playlistsectionlabel")
    public String label;
    @Json(name = "playlistrows")
    public List<PlaylistRow> rows = null;
}
