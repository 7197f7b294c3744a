/*
 * Holds one configuration record: an id, a version number and three string values, with setters
 * for everything except the id.
 */
package com.zenvato.qih.database;

public class AppConfig {

  private int id;
  private int version;
  private String menu;
  private String shortcutIcons;
  private String giml;

  /**
   * A null version leaves the field at its default of 0, so new AppConfig(1, null).getVersion()
   * returns 0.
   */
  public AppConfig(int id, Integer version) {
    this.id = id;
    if (version != null) {
      this.version = version;
    }
  }

  public int getVersion() {
    return this.version;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  public int getId() {
    return id;
  }

  public void setMenu(String menu) {
    this.menu = menu;
  }

  public String getMenu() {
    return menu;
  }

  public void setShortcutIcons(String shortcutIcons) {
    this.shortcutIcons = shortcutIcons;
  }

  public String getShortcutIcons() {
    return shortcutIcons;
  }

  public void setGiml(String giml) {
    this.giml = giml;
  }

  public String getGiml() {
    return giml;
  }

}
