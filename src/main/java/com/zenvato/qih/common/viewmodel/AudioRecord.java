package com.zenvato.qih.common.viewmodel;

/**
 * id and rowId are separate keys, and AudioStore deletes by rowId.
 */
public class AudioRecord {

    @com.squareup.a.e_2(a = "id")
    public long id;

    @com.squareup.a.e_2(a = "rowId")
    public long rowId;

    @com.squareup.a.e_2(a = "audioId")
    public int audioId;

    @com.squareup.a.e_2(a = "audioTitle")
    public String audioTitle;

    @com.squareup.a.e_2(a = "filename")
    public String filename;
}
