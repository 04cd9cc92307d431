package app.decoration;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the cards of a horizontal row (MixedContentAdapter's nested lists): every item
 * but the last gets a 12dp gap after it.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing = Math.round(12 * Resources.getSystem().getDisplayMetrics().density);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1) {
            outRect.right = spacing;
        }
    }
}
