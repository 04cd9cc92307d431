package app.loader;

import android.os.Process;

/**
 * The constructor decides what run() does: mode 0 parks the thread idle, mode 1 runs the given
 * Runnable.
 */
public final class PriorityThread extends Thread {
    public final int mode;

    public PriorityThread(ThreadGroup threadGroup, String name) {
        super(threadGroup, name);
        this.mode = 0;
    }

    public PriorityThread(Runnable runnable) {
        super(runnable);
        this.mode = 1;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The lowest Android thread priority, so this idle thread never competes for CPU.
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                // Parks at the lowest priority until the thread is interrupted.
                synchronized (this) {
                    try {
                        // The loop absorbs spurious wakeups, so only an interrupt ends the thread.
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException e) {
                    }
                }
                return;
            default:
                // 9 sits below the default priority 0 but above the background level 10.
                Process.setThreadPriority(9);
                super.run();
                return;
        }
    }
}
