package com.zenvato.qih.common.viewmodel;

/**
 * subgroupId and comboItemId match the two path values of ApiService.getPlaylist.
 */
public class ComboItem {

    @com.squareup.a.e_2(a = "subgroupId")
    public int subgroupId;

    @com.squareup.a.e_2(a = "comboItemId")
    public int comboItemId;

    @com.squareup.a.e_2(a = "title")
    public String title;
}
