package app.stories

import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupBinding

/**
 * A story row of StoryAdapter: storyBinding holds the card (progressView) and the thumbnail
 * (iconView) of story_adapter_06d0.
 */
class BottomSheetDismissHandler(@JvmField val storyBinding: GroupBinding) : RecyclerView.ViewHolder(storyBinding.rootView)
