/*
 * Moshi-mapped combo: comboid, the Long ids from title_col_id and audio_col_id, and lists of
 * PlaylistSection and IconicLink, each null when absent.
 */
package com.zenvato.qih.common.viewmodel.apiservice.playlist;

import com.squareup.moshi.Json;

import java.util.List;

public class PlaylistCombo {
    @Json(name = "comboid")
    public Long comboId;
    @Json(name = "title_col_id")
    public Long titleColId;
    @Json(name = "audio_col_id")
    public Long audioColId;
    @Json(name = "sections")
    public List<PlaylistSection> sections = null;
    @Json(name = "iconiclink_cols")
    public List<IconicLink> iconicLinkCols = null;
}
