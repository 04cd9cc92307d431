package app.stories

import android.content.Intent
import android.view.View
import com.sellara.calrolix.Stories.StoryPlayerActivity

/**
 * The tap on a story row of StoryAdapter: plays the story's items (its data, "IMAGEURLS") in
 * StoryPlayerActivity.
 */
class ProfileSelectionHandler(private val story: User) : View.OnClickListener {
    override fun onClick(v: View) {
        v.context.startActivity(
            Intent(v.context, StoryPlayerActivity::class.java).putParcelableArrayListExtra("IMAGEURLS", story.data)
        )
    }
}
