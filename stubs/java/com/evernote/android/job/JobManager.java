// Stand-in for android-job's JobManager (an AAR): schedules periodic requests on a timer and runs their jobs,
// made by the registered creators, on a background thread.
package com.evernote.android.job;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class JobManager extends i {
  private static final String TAG = "JobManager";
  private static JobManager instance;

  private final Context context;
  private final List<f> creators = new CopyOnWriteArrayList<>();
  private final List<Scheduled> scheduled = new ArrayList<>();
  private final ScheduledExecutorService timer =
      Executors.newSingleThreadScheduledExecutor(daemon("android-job-timer"));
  private final ExecutorService worker = Executors.newCachedThreadPool(daemon("android-job"));

  private JobManager(Context context) {
    this.context = context;
  }

  /** One manager per application; a new Application (a new process, or a new test) gets a new one. */
  public static synchronized JobManager create(Context context) {
    Context appContext = context.getApplicationContext();
    if (instance == null || instance.context != appContext) {
      if (instance != null) {
        instance.timer.shutdownNow();
        instance.worker.shutdownNow();
      }
      instance = new JobManager(appContext);
    }
    return instance;
  }

  public static synchronized JobManager instance() {
    if (instance == null) {
      throw new IllegalStateException("You need to call create() at least once to create the singleton");
    }
    return instance;
  }

  public void addJobCreator(f creator) {
    creators.add(creator);
  }

  /** Runs the request's job once in the last flex window of every interval, first after interval - flex. */
  public synchronized void schedule(final m request) {
    if (request.updateCurrent) {
      for (Iterator<Scheduled> it = scheduled.iterator(); it.hasNext(); ) {
        Scheduled old = it.next();
        if (old.request.tag.equals(request.tag)) {
          old.future.cancel(false);
          it.remove();
        }
      }
    }
    ScheduledFuture<?> future = timer.scheduleAtFixedRate(new Runnable() {
      @Override
      public void run() {
        worker.execute(new Runnable() {
          @Override
          public void run() {
            runJob(request);
          }
        });
      }
    }, request.intervalMs - request.flexMs, request.intervalMs, TimeUnit.MILLISECONDS);
    scheduled.add(new Scheduled(request, future));
    Log.d(TAG, "scheduled " + request.tag + " every " + request.intervalMs + " ms");
  }

  /** Tags of the requests scheduled now, in the order they were scheduled. */
  public synchronized List<String> getScheduledTags() {
    List<String> tags = new ArrayList<>();
    for (Scheduled s : scheduled) {
      tags.add(s.request.tag);
    }
    return tags;
  }

  /**
   * Runs every scheduled request now, as if it were due, on a background thread. The future holds
   * their results in schedule order. A caller on the main thread must keep its looper running until
   * the future is done, since jobs may hand work to the main thread.
   */
  public Future<List<Job.b_2>> runScheduledJobs() {
    final List<m> requests = new ArrayList<>();
    synchronized (this) {
      for (Scheduled s : scheduled) {
        requests.add(s.request);
      }
    }
    return worker.submit(new Callable<List<Job.b_2>>() {
      @Override
      public List<Job.b_2> call() {
        List<Job.b_2> results = new ArrayList<>();
        for (m request : requests) {
          results.add(runJob(request));
        }
        return results;
      }
    });
  }

  private Job.b_2 runJob(m request) {
    c_2 job = null;
    for (f creator : creators) {
      job = creator.a(request.tag);
      if (job != null) {
        break;
      }
    }
    if (job == null) {
      Log.w(TAG, "no job created for tag " + request.tag);
      return Job.b_2.FAILURE;
    }
    Job.b_2 result;
    try {
      result = job.a(new Job.a_2(request));
    } catch (RuntimeException e) {
      Log.e(TAG, "job " + request.tag + " crashed", e);
      result = Job.b_2.FAILURE;
    }
    Log.d(TAG, "job " + request.tag + " finished: " + result);
    return result;
  }

  private static java.util.concurrent.ThreadFactory daemon(final String name) {
    return new java.util.concurrent.ThreadFactory() {
      @Override
      public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
      }
    };
  }

  private static final class Scheduled {
    final m request;
    final ScheduledFuture<?> future;

    Scheduled(m request, ScheduledFuture<?> future) {
      this.request = request;
      this.future = future;
    }
  }
}
