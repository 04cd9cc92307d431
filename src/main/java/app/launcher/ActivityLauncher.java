package app.launcher;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.seeall.MenuAdapter;
import app.home.seeall.ReportItem;
import app.payment2.BlogViewModel;
import app.support3.ResponseCallback;

import com.sellara.calrolix.view.activity.BlogsForYou;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of a blog request (PostRequestTask); kind picks the screen. Kind 6: one post for
 * BlogViewModel, handed on as it came (BlogsItemDetails renders it). Kind 25: the blog home of
 * BlogsForYou, whose "blogs" (id, tag, title, img each) fill the screen's second list.
 */
public final class ActivityLauncher implements ResponseCallback {
    public final Object target;
    public final int kind;

    public ActivityLauncher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(String result) {
        switch (kind) {
            case 6:
                ((BlogViewModel) target).blogPost.postValue(result);
                return;
            default:
                BlogsForYou activity = (BlogsForYou) target;
                activity.binding.firstView.setVisibility(View.GONE);
                ArrayList<ReportItem> items = new ArrayList<>();
                try {
                    JSONArray blogs = new JSONObject(result).getJSONArray("blogs");
                    for (int i = 0; i < blogs.length(); i++) {
                        JSONObject blog = blogs.getJSONObject(i);
                        items.add(new ReportItem(blog.getString("id"), 10, blog.getString("tag"), blog.getString("title"), blog.getString("img")));
                    }
                } catch (JSONException e) {
                    // An error reply ("false : 404", "Exception: ...") leaves the list empty.
                    e.printStackTrace();
                }
                RecyclerView list = (RecyclerView) activity.binding.thirdView;
                list.setLayoutManager(new LinearLayoutManager(activity));
                list.setAdapter(new MenuAdapter(activity, items));
        }
    }
}
