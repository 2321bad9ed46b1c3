/*
 * Delays a retry by 15 seconds on the main looper through one reused Runnable, which calls the
 * callback kept in pending. retry replaces any scheduled call, and cancel drops it.
 */
package com.fenvabex.changsjads;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls a failed load again later on the main thread; one call is pending at a time.
 */
public class MEDAdsRetry {
    /**
     * In milliseconds, as postDelayed expects, so 15000 is 15 seconds.
     */
    private static final long RETRY_DELAY = 15000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IRetryTimeCallback pending;

    public interface IRetryTimeCallback {
        void call();
    }

    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            IRetryTimeCallback callback = pending;
            // pending is cleared before the call, so the callback may call retry again to schedule
            // the next attempt.
            pending = null;
            if (callback != null) {
                callback.call();
            }
        }
    };

    public void retry(IRetryTimeCallback callback) {
        cancel();
        pending = callback;
        handler.postDelayed(retryRunnable, RETRY_DELAY);
    }

    public void cancel() {
        handler.removeCallbacks(retryRunnable);
        pending = null;
    }
}
