package com.sellara.calrolix.Stories;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.b_2;
import com.bumptech.glide.load.n.q;
import com.bumptech.glide.r.f_2;
import com.bumptech.glide.r.k.h_2;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.sellara.calrolix.databinding.StoryPlayerBinding;

import d.d.a.b.b3;
import d.d.a.b.c2;
import d.d.a.b.c3;
import d.d.a.b.d3;
import d.d.a.b.e2;
import d.d.a.b.e4.a0;
import d.d.a.b.q2;
import d.d.a.b.r2;
import d.d.a.b.r3;
import d.d.a.b.s3;
import d.d.a.b.w3.p;
import d.d.a.b.z2;

import g.g0.c.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays storyItems in order, one at a time, keeping the segmented progress bar in step with the
 * shown item.
 */
public final class StoryPlayerActivity extends AppCompatActivity implements MultiProgressBar.StoryChangeListener, MultiProgressBar.StoryCompleteListener {
    private final g.i_2 binding$delegate = g.j_2.b(new BindingFactory());
    private ArrayList<StoryMedia> storyItems = new ArrayList<>();
    /**
     * Index into storyItems of the shown item. goNext only increments it below size() - 1 and
     * showPreviousStory only decrements it above 0.
     */
    private int currentIndex;
    private e2 player;
    private long lastTouchTime;
    /**
     * A hold longer than this many milliseconds counts as a long press.
     */
    private long longPressThresholdMs = 500;


    private final StoryPlayerBinding getBinding() {
        return (StoryPlayerBinding) this.binding$delegate.getValue();
    }

    /**
     * Progress stays paused until the image is ready. If the load fails, a toast shows while the
     * loader stays visible and progress stays paused.
     */
    private final void showImage(String imageUrl) {
        getBinding().stories.pause();
        getBinding().imageLoader.setVisibility(View.VISIBLE);
        getBinding().storyImage.setVisibility(View.VISIBLE);
        getBinding().playerView.setVisibility(View.GONE);

        // Uses the same unit as the video path, which passes whole seconds.
        getBinding().stories.setSingleDisplayTime(5);
        b_2.x(this).u(imageUrl).A0(new f_2<Drawable>() {
            @Override
            public boolean a(q e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                StoryPlayerActivity storyPlayerActivity = StoryPlayerActivity.this;
                Toast.makeText(storyPlayerActivity.getApplicationContext(), "Image failed to load!", Toast.LENGTH_SHORT).show();
                return false;
            }

            @Override
            public boolean b(Drawable resource, Object model, h_2<Drawable> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
                StoryPlayerActivity.this.getBinding().imageLoader.setVisibility(View.GONE);
                MultiProgressBar.start$default(StoryPlayerActivity.this.getBinding().stories, null, 1, null);
                return false;
            }
        }).y0(getBinding().storyImage);
    }

    private final boolean isImageStory(StoryMedia item) {
        return g.g0.d.n.a(item.getType(), "image");
    }

    /**
     * With 3 items, index 2 is the last one, so a tap there finishes the activity instead of
     * advancing.
     */
    private static final void goNext$lambda$1(StoryPlayerActivity this$0, View view) {
        if (this$0.currentIndex < this$0.storyItems.size() - 1) {
            this$0.getBinding().stories.next();
            this$0.currentIndex++;
            this$0.showCurrentStory();
        } else {
            this$0.finish();
            this$0.releasePlayer();
        }
    }

    private static final void goPrevious$lambda$2(StoryPlayerActivity this$0, View view) {
        this$0.getBinding().stories.previous();
        this$0.showPreviousStory();
    }

    private static final void closeStory$lambda$3(StoryPlayerActivity this$0, View view) {
        this$0.releasePlayer();
        this$0.finish();
    }

    /**
     * The earlier player is released first, so a video never keeps playing behind the next item.
     */
    private final void showCurrentStory() {
        releasePlayer();
        if (isImageStory(this.storyItems.get(this.currentIndex))) {
            showImage(this.storyItems.get(this.currentIndex).getUrl());
        } else {
            playVideo(this.storyItems.get(this.currentIndex).getUrl());
        }
    }

    private final void showPreviousStory() {
        releasePlayer();
        int i = this.currentIndex;
        if (i - 1 >= 0) {
            int i2 = i - 1;
            this.currentIndex = i2;
            if (isImageStory(this.storyItems.get(i2))) {
                showImage(this.storyItems.get(this.currentIndex).getUrl());
            } else {
                playVideo(this.storyItems.get(this.currentIndex).getUrl());
            }
        }
    }

    /**
     * Only action codes 11 and 12 are handled. Any other action returns false, so it is not
     * consumed.
     */
    private static final boolean touchListener$lambda$8(StoryPlayerActivity this$0, View view, MotionEvent event) {
        switch (event.getAction()) {
            case 11:
                this$0.lastTouchTime = System.currentTimeMillis();
                this$0.getBinding().stories.pause();
                break;
            case 12:
                // Resumes progress on release, then reports the event consumed only for long
                // holds. For example, 700 ms returns true and 300 ms returns false.
                long duration = System.currentTimeMillis() - this$0.lastTouchTime;
                MultiProgressBar.start$default(this$0.getBinding().stories, null, 1, null);
                return this$0.longPressThresholdMs < duration;
        }
        return false;
    }


    @SuppressLint({"ClickableViewAccessibility"})
    private final void playVideo(String videoUrl) {
        getBinding().storyImage.setVisibility(View.GONE);
        getBinding().playerView.setVisibility(View.VISIBLE);
        getBinding().stories.pause();
        // A new player is built for every video. showCurrentStory releases the previous one before
        // this runs.
        e2 build = new e2.b_2(this).a();
        this.player = build;
        StyledPlayerView styledPlayerView = getBinding().playerView;
        styledPlayerView.setPlayer(this.player);

        q2 mediaItem = q2.c(videoUrl);
        this.player.p(mediaItem);
        this.player.f();
        this.player.g();


        this.player.c(p.a, true);

        this.player.y(true);
        // Only P acts on events. Every other override just passes its arguments on to d3.
        this.player.B(new c3.d_2() {
            @Override
            public void B(c3.e_2 oldPosition, c3.e_2 newPosition, int reason) {
                d3.v(this, oldPosition, newPosition, reason);
            }

            @Override
            public void C(int state) {
                d3.q(this, state);
            }

            @Override
            public void D(boolean isPlaying) {
                d3.j(this, isPlaying);
            }

            @Override
            public void E(int state) {
                d3.u(this, state);
            }

            @Override
            public void F(s3 metadata) {
                d3.E(this, metadata);
            }

            @Override
            public void H(boolean enabled) {
                d3.h(this, enabled);
            }

            @Override
            public void J() {
                d3.y(this);
            }

            @Override
            public void K(z2 error) {
                d3.r(this, error);
            }

            @Override
            public void L(c3.b_2 events) {
                d3.b(this, events);
            }

            @Override
            public void N(r3 timeline, int reason) {
                d3.C(this, timeline, reason);
            }

            @Override
            public void P(int playbackState) {
                if (playbackState == 3) {
                    // Ready to play — update progress bar with video duration
                    long durationMs = StoryPlayerActivity.this.player.S();
                    // Integer division truncates: 4,800 ms gives 4 s, and a clip under 1 s gives
                    // 0.
                    long durationSeconds = durationMs / 1000;

                    // Set correct duration for the progress
                    StoryPlayerActivity.this.getBinding().stories.setSingleDisplayTime(durationSeconds);
                    // Restart progress
                    MultiProgressBar.start$default(StoryPlayerActivity.this.getBinding().stories, null, 1, null);
                }
            }

            @Override
            public void R(c2 playbackParameters) {
                d3.e(this, playbackParameters);
            }

            @Override
            public void T(r2 error) {
                d3.l(this, error);
            }

            @Override
            public void U(boolean repeatMode) {
                d3.z(this, repeatMode);
            }

            @Override
            public void V(c3 player, c3.c_2 events) {
                d3.g(this, player, events);
            }

            @Override
            public void Y(int index, boolean positionDiscontinuity) {
                d3.f(this, index, positionDiscontinuity);
            }

            @Override
            public void Z(boolean playWhenReady, int reason) {
                d3.t(this, playWhenReady, reason);
            }

            @Override
            public void a0(p audioAttributes) {
                d3.a(this, audioAttributes);
            }

            @Override
            public void b(boolean isLoading) {
                d3.A(this, isLoading);
            }

            @Override
            public void c0() {
                d3.w(this);
            }

            @Override
            public void d0(q2 mediaItem, int reason) {
                d3.k(this, mediaItem, reason);
            }

            @Override
            public void h(d.d.a.b.d4.f_2 metadata) {
                d3.c(this, metadata);
            }

            @Override
            public void h0(boolean playWhenReady, int state) {
                d3.n(this, playWhenReady, state);
            }

            @Override
            public void j0(a0 tracks) {
                d3.D(this, tracks);
            }

            @Override
            public void k(d.d.a.b.b4.a_2 metadata) {
                d3.m(this, metadata);
            }

            @Override
            public void k0(int width, int height) {
                d3.B(this, width, height);
            }

            @Override
            public void n0(z2 oldMetadata) {
                d3.s(this, oldMetadata);
            }

            @Override
            public void o(int timeOffset) {
                d3.x(this, timeOffset);
            }

            @Override
            public void p(List cues) {
                d3.d(this, cues);
            }

            @Override
            public void q0(boolean pl) {
                d3.i(this, pl);
            }

            @Override
            public void v(com.google.android.exoplayer2.video.a0 videoSize) {
                d3.F(this, videoSize);
            }

            @Override
            public void x(b3 playerError) {
                d3.o(this, playerError);
            }
        });
    }

    /**
     * Also runs when no video was ever played, such as image-only stories, so the null check is
     * required.
     */
    private final void releasePlayer() {
        if (this.player != null) {
            this.player.y(false);

            this.player.b();

            this.player.stop();

            this.player.a();
        }
    }

    /**
     * The progress bar reports the new position. It is used as the index without a range check.
     */
    @Override
    public void onStoryChanged(int position) {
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
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar for the
        // story.
        getWindow().addFlags(1024);
        setContentView(getBinding().getRoot());

        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }

        // A non-empty "IMAGEURLS" extra is required, because size() and get(0) are called on it
        // directly.
        ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("IMAGEURLS");
        this.storyItems = parcelableArrayListExtra;
        // One progress step per item. This must be set before the bar is started.
        getBinding().stories.setProgressStepsCount(this.storyItems.size());
        getBinding().stories.setListener(this);

        // Started before the first item is shown. showImage and playVideo pause it at once until
        // their content is ready.
        MultiProgressBar.start$default(getBinding().stories, null, 1, null);

        if (isImageStory(this.storyItems.get(this.currentIndex))) {
            showImage(this.storyItems.get(this.currentIndex).getUrl());
        } else {
            playVideo(this.storyItems.get(this.currentIndex).getUrl());
        }

        // The same listener on both halves means a hold on either side pauses progress.
        getBinding().previousArea.setOnTouchListener(this.touchListener);
        getBinding().nextArea.setOnTouchListener(this.touchListener);

        getBinding().nextArea.setOnClickListener(view -> {
            goNext$lambda$1(StoryPlayerActivity.this, view);
        });
        getBinding().previousArea.setOnClickListener(view -> {
            goPrevious$lambda$2(StoryPlayerActivity.this, view);
        });


        getBinding().closeButton.setOnClickListener(view -> {
            closeStory$lambda$3(StoryPlayerActivity.this, view);
        });
    }

    @Override
    protected void onStop() {
        // Stops video playback whenever the activity is no longer visible.
        super.onStop();
        releasePlayer();
    }

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchListener = (view, event) -> touchListener$lambda$8(this, view, event);

    /**
     * Inflates StoryPlayerBinding with this activity's inflater for binding$delegate.
     */
    private class BindingFactory extends g.g0.d.o<StoryPlayerBinding> implements a_2<StoryPlayerBinding> {
        BindingFactory() {
            super(0);
        }

        @Override
        public StoryPlayerBinding invoke() {
            return StoryPlayerBinding.inflate(getLayoutInflater());
        }
    }
}
