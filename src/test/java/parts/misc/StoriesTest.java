/*
 * Checks the story list and the story player together. StoryActivity shows the two stories read
 * from raw/story_data. Tapping a row starts StoryPlayerActivity with the story's items under
 * "IMAGEURLS", and that same intent is used to build the player. The player hides its video view
 * while a picture is current, moves forward on each tap of the next area, prepares and plays the
 * video on ExoPlayer, and finishes after the last item. A second test checks that a video resumes
 * after the activity is stopped and restarted.
 */
package parts.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.stories.UserData;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Stories.StoryActivity;
import com.sellara.calrolix.Stories.StoryPlayerActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * StoryActivity lists the stories of raw/story_data; tapping one hands its items to
 * StoryPlayerActivity, which shows the pictures first and prepares the video on ExoPlayer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoriesTest {
    @Test
    public void theStoryJsonIsListedAndATappedStoryPlaysItsVideo() {
        StoryActivity stories = Robolectric.buildActivity(StoryActivity.class).setup().get();
        RecyclerView list = stories.findViewById(R.id.story_list);
        assertEquals(2, list.getAdapter().getItemCount());

        // Runs queued main-looper work so the list has laid out its rows before getChildAt(0) is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.missing_id_01ad).performClick();
        Intent play = shadowOf(stories).getNextStartedActivity();
        assertEquals(StoryPlayerActivity.class.getName(), play.getComponent().getClassName());
        // Reads the items back from the intent exactly as the player will receive them.
        ArrayList<UserData> items = play.getParcelableArrayListExtra("IMAGEURLS");
        // Pictures come before videos, whatever their order in "snaps".
        assertEquals("image", items.get(0).type);
        // Index 2 holds the video.
        assertEquals("https://stories.example/app/m3u8/rashifal.mp4", items.get(2).image);

        StoryPlayerActivity player = Robolectric.buildActivity(StoryPlayerActivity.class, play).setup().get();
        StyledPlayerView video = player.findViewById(R.id.story_player_view);
        // Item 0 is a picture, so the video view starts hidden.
        assertEquals(View.GONE, video.getVisibility());
        // Two taps move from item 0 to item 2, the video.
        player.findViewById(R.id.story_next_area).performClick();
        player.findViewById(R.id.story_next_area).performClick();

        assertEquals(View.VISIBLE, video.getVisibility());
        Player exo = video.getPlayer();
        assertEquals("https://stories.example/app/m3u8/rashifal.mp4", exo.getCurrentMediaItem().localConfiguration.uri.toString());
        // Any state past idle shows that the player was prepared with the item, and playWhenReady
        // shows it was asked to play.
        assertNotEquals(Player.STATE_IDLE, exo.getPlaybackState());
        assertTrue(exo.getPlayWhenReady());

        // The last item's next closes the player.
        player.findViewById(R.id.story_next_area).performClick();
        // Item 2 is the last one, so the third tap finishes the activity.
        assertTrue(player.isFinishing());
    }

    @Test
    public void aVideoStoryPlaysAgainWhenTheUserComesBackToIt() {
        ArrayList<UserData> items = new ArrayList<>();
        // This story has only a video, so the player starts on it directly.
        items.add(new UserData("https://stories.example/app/m3u8/rashifal.mp4", "video"));
        Intent play = new Intent(ApplicationProvider.getApplicationContext(), StoryPlayerActivity.class).putParcelableArrayListExtra("IMAGEURLS", items);
        ActivityController<StoryPlayerActivity> player = Robolectric.buildActivity(StoryPlayerActivity.class, play).setup();

        // The user leaves the app during the video and comes back.
        player.pause().stop().restart().resume();
        // After the restart, the same view's player still holds the video item and is still set to
        // play.
        Player exo = ((StyledPlayerView) player.get().findViewById(R.id.story_player_view)).getPlayer();
        assertNotNull(exo.getCurrentMediaItem());
        assertEquals("https://stories.example/app/m3u8/rashifal.mp4", exo.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(exo.getPlayWhenReady());
    }
}
