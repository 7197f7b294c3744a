// Stand-in for Crashlytics Answers' ContentViewEvent (obfuscated name): id, name and type of the viewed content.
package com.crashlytics.android.a;

public class m {
  private String id;
  private String name;
  private String type;

  public m a(String id) {
    this.id = id;
    return this;
  }

  public m b(String name) {
    this.name = name;
    return this;
  }

  public m c(String type) {
    this.type = type;
    return this;
  }

  @Override
  public String toString() {
    return "id=" + id + ", name=" + name + ", type=" + type;
  }
}
