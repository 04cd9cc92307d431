package runnables;

import com.sellara.calrolix.service.AnalyticsApplication;

/**
 * One runnable for several delayed jobs; kind picks the job.
 * Kind 5: ends the short window that AnalyticsApplication.markFirstStart opens, so the next tap
 * counts as a first start again.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;

    public IndexedRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                AnalyticsApplication.startCount = 0;
                return;
            default:
        }
    }
}
