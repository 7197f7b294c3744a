/*
 * Moshi-mapped combo entry read from playlistcomboitem keys; wrapper types leave missing keys
 * null, and the default marker is an Integer.
 */
package com.zenvato.qih.common.viewmodel.apiservice.combo;

import com.squareup.moshi.Json;

public class PlaylistComboItem {
    @Json(name = "id")
    public Integer id;
    @Json(name = "playlistcomboitemsortorder")
    public Integer sortOrder;
    @Json(name = "playlistcomboitemlabel")
    public String label;
    @Json(name = "playlistcomboitemdefault")
    public Integer defaultFlag;
}
