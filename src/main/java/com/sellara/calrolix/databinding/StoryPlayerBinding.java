/*
 * Inflates story_player and keeps its eight views as final fields, so the player screen reaches
 * them directly. The eight are the root, the segmented progress, the image with its loader, the
 * video player, the previous and next tap areas and the close button.
 */
package com.sellara.calrolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Stories.MultiProgressBar;

/**
 * The views of story_player (Stories.StoryPlayerActivity): the item's picture or video, the
 * segmented progress, the tap halves for previous and next, and the close button.
 */
public final class StoryPlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * Bound to the id story_progress, not to an id named after the field.
     */
    @NonNull
    public final MultiProgressBar stories;
    @NonNull
    public final ImageView storyImage;
    @NonNull
    public final ProgressBar imageLoader;
    /**
     * StyledPlayerView from ExoPlayer, sitting beside storyImage in the same layout.
     */
    @NonNull
    public final StyledPlayerView playerView;
    @NonNull
    public final View previousArea;
    @NonNull
    public final View nextArea;
    @NonNull
    public final View closeButton;

    private StoryPlayerBinding(@NonNull ConstraintLayout root, @NonNull MultiProgressBar stories, @NonNull ImageView storyImage,
            @NonNull ProgressBar imageLoader, @NonNull StyledPlayerView playerView, @NonNull View previousArea,
            @NonNull View nextArea, @NonNull View closeButton) {
        this.root = root;
        this.stories = stories;
        this.storyImage = storyImage;
        this.imageLoader = imageLoader;
        this.playerView = playerView;
        this.previousArea = previousArea;
        this.nextArea = nextArea;
        this.closeButton = closeButton;
    }

    @NonNull
    public static StoryPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent; the cast throws ClassCastException unless the layout's top
        // element is a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.story_player, null, false);
        // The ids must be passed in constructor order. Swapping two of the same type, such as the
        // previous and next areas, would still compile but wire the wrong views.
        return new StoryPlayerBinding(root, root.findViewById(R.id.story_progress), root.findViewById(R.id.story_image),
                root.findViewById(R.id.story_image_loader), root.findViewById(R.id.story_player_view),
                root.findViewById(R.id.story_previous_area), root.findViewById(R.id.story_next_area),
                root.findViewById(R.id.story_close_button));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same root that inflate created.
        return root;
    }
}
