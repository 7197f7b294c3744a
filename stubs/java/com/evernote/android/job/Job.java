// Stand-in for android-job's Job (an AAR); its obfuscated name c_2 extends it. JobManager runs it off the main thread.
package com.evernote.android.job;

public abstract class Job {

  /** Run a job for this request; the job returns one of the results below. */
  protected abstract b_2 a(a_2 params);

  /** Job.Params: the request being run. */
  public static final class a_2 {
    final m request;

    a_2(m request) {
      this.request = request;
    }
  }

  /** Job.Result. */
  public enum b_2 {
    SUCCESS,
    FAILURE
  }
}
