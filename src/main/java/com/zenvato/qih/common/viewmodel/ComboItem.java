/*
 * Moshi-mapped combo entry whose two ids match the path parameters of ApiService.getPlaylist.
 */
package com.zenvato.qih.common.viewmodel;

public class ComboItem {

    @com.squareup.moshi.Json(name = "subgroupId")
    public int subgroupId;

    @com.squareup.moshi.Json(name = "comboItemId")
    public int comboItemId;

    @com.squareup.moshi.Json(name = "title")
    public String title;
}
