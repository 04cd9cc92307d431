/*
 * Plays a list of image and video items full screen while a MultiProgressBar (stories) shows one
 * step per item. currentIndex is the shared position. Taps on the next and previous areas, the
 * bar's change callback and the lifecycle methods all move it, then display the item there. Each
 * display pauses the bar and resumes it only when the content is ready: on Glide's onResourceReady
 * for images, or on ExoPlayer's STATE_READY for videos after the step time is set from the
 * duration. releasePlayer runs before each new item and in onStop, and playback is rebuilt in
 * onRestart.
 */
package com.sellara.calrolix.Stories;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.sellara.calrolix.databinding.StoryPlayerBinding;

import app.stories.UserData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class StoryPlayerActivity extends AppCompatActivity implements MultiProgressBar.StoryChangeListener, MultiProgressBar.StoryCompleteListener {
    /**
     * Inflated on the first getBinding() call, which is setContentView in onCreate; later calls
     * return the same binding.
     */
    private final Lazy<StoryPlayerBinding> bindingDelegate = LazyKt.lazy(new BindingFactory());
    /**
     * Replaced in onCreate by the intent's list; the initial empty list is never read.
     */
    private ArrayList<UserData> storyItems = new ArrayList<>();
    /**
     * Index into storyItems, starting at 0; goNext, showPreviousStory and onStoryChanged each set
     * it before displaying.
     */
    private int currentIndex;
    /**
     * A new player is built for each video in playVideo and released by releasePlayer.
     */
    private ExoPlayer player;
    private long lastTouchTime;
    /**
     * A press held longer than this is treated as a pause gesture. The touch is consumed on
     * release, so the click listener does not navigate.
     */
    private long longPressThresholdMs = 500;


    private final StoryPlayerBinding getBinding() {
        return this.bindingDelegate.getValue();
    }

    /**
     * The image path uses a fixed step time of 5, while the video path passes seconds to the same
     * setter. The bar restarts only in onResourceReady. After a load failure the toast shows and
     * both the bar and the loader stay as they were. Returning false from both callbacks keeps
     * Glide's default handling of the target.
     */
    private final void showImage(String imageUrl) {
        getBinding().stories.pause();
        getBinding().imageLoader.setVisibility(View.VISIBLE);
        getBinding().storyImage.setVisibility(View.VISIBLE);
        getBinding().playerView.setVisibility(View.GONE);

        getBinding().stories.setSingleDisplayTime(5);
        Glide.with(this).load(imageUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                StoryPlayerActivity storyPlayerActivity = StoryPlayerActivity.this;
                Toast.makeText(storyPlayerActivity.getApplicationContext(), "Image failed to load!", Toast.LENGTH_SHORT).show();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                StoryPlayerActivity.this.getBinding().imageLoader.setVisibility(View.GONE);
                StoryPlayerActivity.this.getBinding().stories.start();
                return false;
            }
        }).into(getBinding().storyImage);
    }

    /**
     * Only the exact type "image" counts; any other type, including "video", goes to playVideo.
     */
    private final boolean isImageStory(UserData item) {
        return "image".equals(item.type);
    }

    private static final void goNext(StoryPlayerActivity activity, View view) {
        // With 3 items, index 1 advances to 2; at index 2 the check 2 < 2 fails and the activity
        // finishes.
        if (activity.currentIndex < activity.storyItems.size() - 1) {
            activity.getBinding().stories.next();
            activity.currentIndex++;
            activity.showCurrentStory();
        } else {
            activity.finish();
            activity.releasePlayer();
        }
    }

    private static final void goPrevious(StoryPlayerActivity activity, View view) {
        // The bar steps back even at index 0, where showPreviousStory leaves the displayed item
        // unchanged.
        activity.getBinding().stories.previous();
        activity.showPreviousStory();
    }

    private static final void closeStory(StoryPlayerActivity activity, View view) {
        activity.releasePlayer();
        activity.finish();
    }

    private final void showCurrentStory() {
        // Any running video is released first, so audio from the old item stops before the new one
        // starts.
        releasePlayer();
        if (isImageStory(this.storyItems.get(this.currentIndex))) {
            showImage(this.storyItems.get(this.currentIndex).image);
        } else {
            playVideo(this.storyItems.get(this.currentIndex).image);
        }
    }

    private final void showPreviousStory() {
        int index = this.currentIndex;
        // At index 0 nothing happens, and the current player is not released.
        if (index - 1 >= 0) {
            releasePlayer();
            int previousIndex = index - 1;
            this.currentIndex = previousIndex;
            if (isImageStory(this.storyItems.get(previousIndex))) {
                showImage(this.storyItems.get(this.currentIndex).image);
            } else {
                playVideo(this.storyItems.get(this.currentIndex).image);
            }
        }
    }

    /**
     * Only ACTION_DOWN and ACTION_UP are handled. Any other action returns false, so it is not
     * consumed.
     */
    private static final boolean onStoryTouch(StoryPlayerActivity activity, View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The bar pauses while the finger is down, so holding pauses the story.
                activity.lastTouchTime = System.currentTimeMillis();
                activity.getBinding().stories.pause();
                break;
            case MotionEvent.ACTION_UP:
                // Down at t and up at t+700 ms gives 700 > 500, so true is returned and the click
                // is swallowed. Up at t+200 ms returns false, and the tap reaches the click
                // listener.
                long duration = System.currentTimeMillis() - activity.lastTouchTime;
                activity.getBinding().stories.start();
                return activity.longPressThresholdMs < duration;
        }
        return false;
    }


    @SuppressLint({"ClickableViewAccessibility"})
    private final void playVideo(String videoUrl) {
        getBinding().storyImage.setVisibility(View.GONE);
        getBinding().playerView.setVisibility(View.VISIBLE);
        // The bar stays paused until the listener below sees STATE_READY.
        getBinding().stories.pause();
        this.player = new ExoPlayer.Builder(this).build();
        getBinding().playerView.setPlayer(this.player);

        MediaItem mediaItem = MediaItem.fromUri(videoUrl);
        this.player.setMediaItem(mediaItem);
        this.player.prepare();
        this.player.play();


        // The true flag lets ExoPlayer take and give up audio focus for this playback.
        this.player.setAudioAttributes(AudioAttributes.DEFAULT, true);

        this.player.setPlayWhenReady(true);
        // Only playback-state changes act; every other event keeps Player.Listener's default.
        this.player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // STATE_READY can be reached again after rebuffering, and each time the step time
                // is reset and the bar is started again.
                if (playbackState == Player.STATE_READY) {
                    // Ready to play — update progress bar with video duration
                    long durationMs = StoryPlayerActivity.this.player.getDuration();
                    // Integer division truncates: 12,800 ms gives 12 s, and a clip under one
                    // second gives 0.
                    long durationSeconds = durationMs / 1000;

                    // Set correct duration for the progress
                    StoryPlayerActivity.this.getBinding().stories.setSingleDisplayTime(durationSeconds);
                    // Restart progress
                    StoryPlayerActivity.this.getBinding().stories.start();
                }
            }
        });
    }

    /**
     * Playback is stopped and the media cleared before release. The null check covers the case
     * where no video has been shown yet.
     */
    private final void releasePlayer() {
        if (this.player != null) {
            this.player.setPlayWhenReady(false);

            this.player.clearMediaItems();

            this.player.stop();

            this.player.release();
        }
    }

    @Override
    public void onStoryChanged(int position) {
        // The position reported by the bar becomes the current index, and the matching item is
        // then shown.
        this.currentIndex = position;
        showCurrentStory();
    }

    @Override
    public void onStoriesFinished() {
        finish();
        releasePlayer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar for the story.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(getBinding().getRoot());

        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }

        // The intent must carry a non-empty list under "IMAGEURLS", because size() and
        // get(currentIndex) below depend on it.
        this.storyItems = getIntent().getParcelableArrayListExtra("IMAGEURLS");
        // One progress step per item, so the bar's positions match indexes into storyItems.
        getBinding().stories.setProgressStepsCount(this.storyItems.size());
        getBinding().stories.setListener(this);

        // The bar starts here, but showImage or playVideo pauses it at once until the first item
        // is ready.
        getBinding().stories.start();

        if (isImageStory(this.storyItems.get(this.currentIndex))) {
            showImage(this.storyItems.get(this.currentIndex).image);
        } else {
            playVideo(this.storyItems.get(this.currentIndex).image);
        }

        // Both areas share one touch listener for press-and-hold, while their separate click
        // listeners handle taps.
        getBinding().previousArea.setOnTouchListener(this.touchListener);
        getBinding().nextArea.setOnTouchListener(this.touchListener);

        getBinding().nextArea.setOnClickListener(view -> {
            goNext(StoryPlayerActivity.this, view);
        });
        getBinding().previousArea.setOnClickListener(view -> {
            goPrevious(StoryPlayerActivity.this, view);
        });


        getBinding().closeButton.setOnClickListener(view -> {
            closeStory(StoryPlayerActivity.this, view);
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop released the player, so a video item is rebuilt from the start; image items are
        // not reloaded here.
        if (!isImageStory(this.storyItems.get(this.currentIndex))) {
            playVideo(this.storyItems.get(this.currentIndex).image);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchListener = (view, event) -> onStoryTouch(this, view, event);

    /**
     * Inflates StoryPlayerBinding with this activity's inflater for bindingDelegate.
     */
    private class BindingFactory extends Lambda<StoryPlayerBinding> implements Function0<StoryPlayerBinding> {
        /**
         * Arity 0 matches Function0's no-argument invoke.
         */
        BindingFactory() {
            super(0);
        }

        @Override
        public StoryPlayerBinding invoke() {
            return StoryPlayerBinding.inflate(getLayoutInflater());
        }
    }
}
