/*
 * Parses a bundled JSON resource into story groups and shows them in a list. loadJsonFromRaw turns
 * the resource into a JSONObject, or null on any failure. onCreate then walks each "response"
 * entry in order. It fills a User's thumbnail list and its media list by URL substring filters and
 * collects the groups in storyGroups, which is handed to a StoryAdapter once parsing ends. A
 * structural JSON error aborts onCreate through sneakyThrow instead of being caught.
 */
package com.sellara.calrolix.Stories;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.sellara.calrolix.R;
import com.sellara.calrolix.databinding.StoryActivityBinding;

import app.stories.StoryAdapter;
import app.stories.User;
import app.stories.UserData;


import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns each entry of the raw "response" array into one story (User) and lists them in
 * storyList.
 */
public final class StoryActivity extends AppCompatActivity {

    private StoryActivityBinding binding;
    /**
     * Holds one User per "response" entry, in array order; this same list instance is passed to
     * the StoryAdapter.
     */
    private final ArrayList<User> storyGroups = new ArrayList<>();

    /**
     * Sizes the buffer from available() and decodes it as UTF-8. Any exception, such as a missing
     * resource or malformed JSON, is printed and yields null, so onCreate ends up with an empty
     * adapter instead of crashing.
     */
    private JSONObject loadJsonFromRaw(int resId) {
        Resources res = getResources();
        try {
            InputStream inputStream = res.openRawResource(resId);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, StandardCharsets.UTF_8);
            return new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate and the layout inflation sit inside the try as well, so every Throwable
        // from this method leaves through sneakyThrow.
        try {
            super.onCreate(savedInstanceState);
            binding = StoryActivityBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            JSONObject jsonObject = loadJsonFromRaw(R.raw.story_data);
            if (jsonObject != null) {
                // A missing "response" key, or an element that is not an object, throws
                // JSONException and stops the whole list; no single entry is skipped.
                JSONArray responseArray = jsonObject.getJSONArray("response");
                int len = responseArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject serviceItem = responseArray.getJSONObject(i);
                    // Every entry must carry a category
                    serviceItem.getString("category");
                    // "thumbnail", its "urls" and "snaps" are all required too; a missing one
                    // aborts like the category check.
                    JSONObject thumbnailObj = serviceItem.getJSONObject("thumbnail");
                    JSONArray thumbnailUrls = thumbnailObj.getJSONArray("urls");
                    JSONArray snapsArray = serviceItem.getJSONArray("snaps");

                    User storyGroup = new User();
                    // Both lists are created before the loops because every add below goes through
                    // the getters.
                    storyGroup.setData(new ArrayList<>());
                    storyGroup.setThumbnailData(new ArrayList<>());
                    int j, length;

                    // Handle thumbnail images
                    length = thumbnailUrls.length();
                    // Thumbnail URLs are kept only when they contain "app". Rejected
                    // ones are dropped silently.
                    for (j = 0; j < length; j++) {
                        String imageUrl = thumbnailUrls.getString(j);
                        if (imageUrl.contains("app")) {
                            storyGroup.getThumbnailData().add(new UserData(imageUrl, "thumbnail"));
                            Log.d("URL_CHECK", "onCreate: URL with 'app': " + imageUrl);
                        }

                    }


                    // Handle image snaps
                    int imageSnapCount = snapsArray.length();
                    for (int snapIndex = 0; snapIndex < imageSnapCount; snapIndex++) {
                        JSONObject snapObj = snapsArray.getJSONObject(snapIndex);
                        String type = snapObj.getString("type");
                        Log.d("Category", "snapsType: " + type);
                        // The comparison is case-sensitive, and snap types other than IMAGE and
                        // VIDEO are ignored by both passes.
                        if ("IMAGE".equals(type)) {
                            JSONArray imageUrls = snapObj.getJSONArray("urls");
                            int imageUrlCount = imageUrls.length();
                            for (int k = 0; k < imageUrlCount; k++) {
                                String url = imageUrls.getString(k);
                                // The same "app" substring rule as for thumbnails applies, matched
                                // anywhere in the URL.
                                if (url.contains("app")) {
                                    storyGroup.getData().add(new UserData(url, "image"));
                                    Log.d("URL_CHECK_IN", "onCreate: IMG"+url);
                                }
                            }
                        }
                    }

                    // Handle video snaps
                    int videoSnapCount = snapsArray.length();
                    // The second pass over the same snaps means all images come before all videos
                    // in getData(), whatever the snap order: snaps [VIDEO v, IMAGE i] give data
                    // [i, v].
                    for (int snapIndex = 0; snapIndex < videoSnapCount; snapIndex++) {
                        JSONObject snapObj = snapsArray.getJSONObject(snapIndex);
                        String type = snapObj.getString("type");
                        Log.d("Category", "snaps: " + snapsArray);
                        Log.d("Category", "snapsType: " + type);
                        if ("VIDEO".equals(type)) {
                            JSONArray videoUrls = snapObj.getJSONArray("urls");
                            int videoUrlCount = videoUrls.length();
                            for (int l = 0; l < videoUrlCount; l++) {
                                String videoUrl = videoUrls.getString(l);
                                // Only URLs containing "m3u8" are kept for videos; the "app" rule
                                // does not apply here.
                                if (videoUrl.contains("m3u8")) {
                                    storyGroup.getData().add(new UserData(videoUrl, "video"));
                                    Log.d("URL_CHECK_VID", "onCreate: VID"+videoUrl);
                                }
                            }
                        }
                    }

                    // The group is added even when both filters kept nothing, so an entry can show
                    // with empty thumbnail and media lists.
                    storyGroups.add(storyGroup);
                }
            }

            // Set adapter
            binding.storyList.setAdapter(new StoryAdapter(storyGroups));
        } catch (Throwable throwable) {
            // Rethrows checked JSON errors without wrapping them
            throw sneakyThrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked exception can be thrown
     * without a throws clause. The method never returns; its return type only lets the caller
     * write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
