package com.zenvato.qih.common.viewmodel;

/**
 * id and rowId are separate keys, and AudioStore deletes by id.
 */
public class AudioRecord {

    @com.squareup.moshi.Json(name = "id")
    public long id;

    @com.squareup.moshi.Json(name = "rowId")
    public long rowId;

    @com.squareup.moshi.Json(name = "audioId")
    public int audioId;

    @com.squareup.moshi.Json(name = "audioTitle")
    public String audioTitle;

    @com.squareup.moshi.Json(name = "filename")
    public String filename;
}
