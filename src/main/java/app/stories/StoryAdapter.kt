/*
 * Shows a list of User entries as cards in a RecyclerView. onCreateViewHolder inflates the item
 * layout, checks that three required child views exist, and wraps them in a GroupBinding held by a
 * BottomSheetDismissHandler. onBindViewHolder loads a thumbnail into the image view and attaches a
 * click handler carrying the bound User.
 */
package app.stories

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.GroupBinding
import com.bumptech.glide.Glide

class StoryAdapter(@JvmField val stories: ArrayList<User>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131625680, parent, false)
        // missingId is advanced before each lookup, so a failed lookup leaves it naming the absent
        // view for the exception below.
        var missingId = 2131427757
        val contentView = ViewBindings.findChildViewById<CardView>(view, 2131427757)
        if (contentView != null) {
            missingId = 2131429570
            val dotIndicator = ViewBindings.findChildViewById<ImageView>(view, 2131429570)
            if (dotIndicator != null) {
                missingId = 2131429590
                if (ViewBindings.findChildViewById<ImageView>(view, 2131429590) != null) {
                    // The third view is only checked for presence and is not passed to the
                    // binding.
                    return BottomSheetDismissHandler(
                            GroupBinding(view as ConstraintLayout, contentView, dotIndicator, 8))
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when one of the three lookups returns null; the message carries that view's
        // resource name.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount(): Int = stories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns BottomSheetDismissHandler, so this cast holds for every
        // holder it created.
        holder as BottomSheetDismissHandler
        val element = stories[position]
        holder.storyBinding.run {
            (iconView as ImageView).let { indicator ->
                Glide.with(holder.itemView).clear(indicator)
                // The clear above drops any earlier image from a recycled holder, so a row that
                // loads nothing shows no stale picture. Both lists are lateinit, so an unset list
                // throws here.
                if (element.data.isNotEmpty()) {
                    val list = arrayListOf<UserData>()
                    // An entry qualifies only if its type is exactly "thumbnail" and its image
                    // starts with "app"; the first match wins. For example, entries (x.jpg,
                    // thumbnail), (app1, thumbnail) and (app2, thumbnail) load app1.
                    for (data in element.thumbnailData) {
                        if (data.type == "thumbnail") {
                            if (data.image.startsWith("app")) {
                                list.add(data)
                            }
                        }
                    }
                    if (list.isNotEmpty()) {
                        Glide.with(holder.itemView)
                                .load(list[0].image)
                                .into(indicator)
                    } else {
                        // With no match, no image is loaded, so the indicator stays cleared.
                        Log.d("LOG_CHECK", "bindTo: ERROR")
                    }
                }
            }

            (progressView as CardView).setOnClickListener(ProfileSelectionHandler(element))
        }
    }
}
