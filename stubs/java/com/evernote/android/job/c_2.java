// Stand-in for android-job's Job (obfuscated name), extending com.evernote.android.job.Job.
package com.evernote.android.job;

public abstract class c_2 extends Job {}
