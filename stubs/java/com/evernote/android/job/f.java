// Stand-in for android-job's JobCreator (obfuscated name): the job for a tag, or null.
package com.evernote.android.job;

public interface f {
  c_2 a(String tag);
}
