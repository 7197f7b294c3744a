/*
 * Moshi-mapped id and title pair, listed under PlaylistCombo's iconiclink_cols.
 */
package com.zenvato.qih.common.viewmodel.apiservice.playlist;

import com.squareup.moshi.Json;

public class IconicLink {
    @Json(name = "id")
    public Long id;
    @Json(name = "title")
    public String title;
}
