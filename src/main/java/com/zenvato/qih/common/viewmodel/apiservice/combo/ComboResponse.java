/*
 * Moshi-mapped holder: the items array becomes PlaylistComboItem objects and showcombo a nullable
 * Boolean; items stays null when absent.
 */
package com.zenvato.qih.common.viewmodel.apiservice.combo;

import com.squareup.moshi.Json;

import java.util.List;

public class ComboResponse {
    @Json(name = "items")
    public List<PlaylistComboItem> items = null;
    @Json(name = "showcombo")
    public Boolean showCombo;
}
