/*
 * Wraps a RecordingsActivity in a Runnable whose run passes that activity to
 * RecordingsActivity.access$1300, so the call can be handed around as a task.
 */
package com.zenvato.qih.recordings;

final class ErrorReportTask implements Runnable {

	private final RecordingsActivity activity;

	private ErrorReportTask(RecordingsActivity activity) {
		this.activity = activity;
	}

	public static Runnable create(RecordingsActivity activity) {
		return new ErrorReportTask(activity);
	}

	@Override
	public void run() {
		RecordingsActivity.access$1300(activity);
	}
}
