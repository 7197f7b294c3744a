/*
 * Plain holder for one download record: an integer id with a title and a file name, all settable
 * and starting as 0 or null.
 */
package com.zenvato.qih.database;

public class Download {

  private int id;
  private String title;
  private String filename;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setFilename(String filename) {
    this.filename = filename;
  }

  public String getFilename() {
    return filename;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

}
