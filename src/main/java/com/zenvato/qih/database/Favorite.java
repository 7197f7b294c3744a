/*
 * Holds one favorite record: a public id plus a rowId, title, note and audio URL, each with a
 * getter and setter.
 */
package com.zenvato.qih.database;

public class Favorite {

  /** 0 lets the database assign the id on insert. */
  public long id;
  /**
   * rowId is a separate value from id; the lookup pairs it with the title rather than using id.
   */
  private long rowId;
  private String title;
  private String note;
  private String audioUrl;

  public long getRowId() {
    return rowId;
  }

  public void setRowId(long rowId) {
    this.rowId = rowId;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public String getNote() {
    return note;
  }

  public void setAudioUrl(String audioUrl) {
    this.audioUrl = audioUrl;
  }

  public String getAudioUrl() {
    return audioUrl;
  }

}
