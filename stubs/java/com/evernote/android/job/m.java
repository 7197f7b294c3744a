// Stand-in for android-job's JobRequest (obfuscated name) and its Builder: a periodic request for a tag.
package com.evernote.android.job;

public final class m {
  final String tag;
  final long intervalMs;
  final long flexMs;
  final boolean updateCurrent;

  private m(b_2 builder) {
    this.tag = builder.tag;
    this.intervalMs = builder.intervalMs;
    this.flexMs = builder.flexMs;
    this.updateCurrent = builder.updateCurrent;
  }

  public static final class b_2 {
    private final String tag;
    private long intervalMs;
    private long flexMs;
    private boolean updateCurrent;

    public b_2(String tag) {
      this.tag = tag;
    }

    /** setPeriodic(interval, flex): runs once in the last flex window of every interval. */
    public b_2 b(long intervalMs, long flexMs) {
      this.intervalMs = intervalMs;
      this.flexMs = Math.min(flexMs, intervalMs);
      return this;
    }

    /** setUpdateCurrent: scheduling replaces the requests already scheduled under this tag. */
    public b_2 a(boolean updateCurrent) {
      this.updateCurrent = updateCurrent;
      return this;
    }

    public m a() {
      if (intervalMs <= 0) {
        throw new IllegalArgumentException("no period set for " + tag);
      }
      return new m(this);
    }
  }
}
