/*
 * Fetches one blog post by id. The id is appended to a fixed blog URL and handed to a
 * PostRequestTask with an empty JSON object, and the reply goes to an ActivityLauncher built with
 * this view model and 6.
 */
package app.payment2;

import app.launcher.ActivityLauncher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.support3.PostRequestTask;

import org.json.JSONObject;

import util.StringUtils;

public class BlogViewModel extends ViewModel {
    public final MutableLiveData blogPost = new MutableLiveData<>();

    public final void fetchBlogPost(String id) {
        new PostRequestTask(
                StringUtils.concat("https://blog.horoscope-app.example/blog/post?id=", id),
                new ActivityLauncher(this, 6)
        ).execute(new JSONObject());
    }
}
