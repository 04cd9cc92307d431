/*
 * Inflates story_activity and keeps its root and story list as final fields, so the activity
 * reaches them without its own lookups.
 */
package com.sellara.calrolix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sellara.calrolix.R;

/** The views of story_activity (Stories.StoryActivity): the row of stories. */
public final class StoryActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView storyList;

    private StoryActivityBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView storyList) {
        this.root = root;
        this.storyList = storyList;
    }

    @NonNull
    public static StoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must attach the root; the cast
        // requires the layout's top element to be a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.story_activity, null, false);
        // The list is looked up once here, and later uses read the field.
        return new StoryActivityBinding(root, root.findViewById(R.id.story_list));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
