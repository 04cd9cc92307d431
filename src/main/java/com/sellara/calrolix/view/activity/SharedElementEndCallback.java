package com.sellara.calrolix.view.activity;

import androidx.core.app.SharedElementCallback;

import java.util.List;

/**
 * Marks the shared element transition of BlogsItemDetails as finished
 * and then hands its stored post to showContent.
 */
public final class SharedElementEndCallback extends SharedElementCallback {
    public final BlogsItemDetails activity;

    public SharedElementEndCallback(BlogsItemDetails blogsItemDetails) {
        super();
        this.activity = blogsItemDetails;
    }

    @Override
    public final void onSharedElementEnd(List list, List list2, List list3) {
        super.onSharedElementEnd(list, list2, list3);
        // The flag is set before showContent runs, so showContent already sees the transition as
        // finished.
        this.activity.transitionEnded = true;
        this.activity.showContent(this.activity.content);
    }
}
