// Stand-in for android-job's JobManager (obfuscated name); com.evernote.android.job.JobManager extends it.
package com.evernote.android.job;

public abstract class i {
  i() {}
}
