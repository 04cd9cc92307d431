package com.sellara.calrolix.Stories;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * The segmented progress over StoryPlayerActivity: one bar per story item, the current one filling
 * over its display time. A filled bar moves on by itself and tells the listener
 * (StoryChangeListener) the new position, or that the last one has finished
 * (StoryCompleteListener); next and previous move at once and leave showing the item to the
 * caller.
 */
public class MultiProgressBar extends LinearLayout {
    public interface StoryChangeListener {
        void onStoryChanged(int position);
    }

    public interface StoryCompleteListener {
        void onStoriesFinished();
    }

    private static final int STEPS = 1000;
    private static final long TICK_MS = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private Object listener;
    private int current;
    private long displayTimeMs = 5000;
    private boolean running;

    public MultiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** One bar per item; the first becomes current. */
    public void setProgressStepsCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(STEPS);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(2, 0, 2, 0);
            addView(bar, params);
        }
        current = 0;
    }

    /** How long the current item shows, in seconds; below one second it fills at once. */
    public void setSingleDisplayTime(long seconds) {
        displayTimeMs = Math.max(seconds, 0) * 1000;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    /** Fills the current bar from where it stands. */
    public void start() {
        handler.removeCallbacks(tick);
        running = true;
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** Marks the current bar full and makes the next one current. */
    public void next() {
        if (current < getChildCount() - 1) {
            bar(current).setProgress(STEPS);
            current++;
            bar(current).setProgress(0);
        }
    }

    /** Empties the current bar and makes the one before current. */
    public void previous() {
        if (current < getChildCount()) {
            bar(current).setProgress(0);
        }
        if (current > 0) {
            current--;
            bar(current).setProgress(0);
        }
    }

    private ProgressBar bar(int index) {
        return (ProgressBar) getChildAt(index);
    }

    private void tick() {
        if (!running || current >= getChildCount()) {
            return;
        }
        ProgressBar bar = bar(current);
        int step = displayTimeMs <= 0 ? STEPS : (int) Math.max(1, STEPS * TICK_MS / displayTimeMs);
        bar.setProgress(Math.min(STEPS, bar.getProgress() + step));
        if (bar.getProgress() < STEPS) {
            handler.postDelayed(tick, TICK_MS);
        } else if (current < getChildCount() - 1) {
            current++;
            if (listener instanceof StoryChangeListener) {
                ((StoryChangeListener) listener).onStoryChanged(current);
            }
        } else {
            running = false;
            if (listener instanceof StoryCompleteListener) {
                ((StoryCompleteListener) listener).onStoriesFinished();
            }
        }
    }
}
