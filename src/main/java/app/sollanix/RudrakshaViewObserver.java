/*
 * Feeds RudrakshaDetailFragment from its view model: type 0 handles an ApiResult, and any other
 * type handles a Boolean loading flag. A result with an error opens a retry dialog, and a
 * successful result has its JSON written into the header, the image and two text views.
 */
package app.sollanix;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.sellara.calrolix.utils.AvenirText;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiResult;

public final class RudrakshaViewObserver implements Observer {
  public final int type;
  public final RudrakshaDetailFragment fragment;

  public RudrakshaViewObserver(RudrakshaDetailFragment rudrakshaDetailFragment, int i) {
    this.type = i;
    this.fragment = rudrakshaDetailFragment;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object obj) {
    switch (this.type) {
      case 0:
        final ApiResult apiResult = (ApiResult) obj;
        // A null result is ignored, and the views keep what they already show.
        if (apiResult != null) {
          boolean canShow = true;
          if (apiResult.error != null) {
            // Without an activity no dialog can be built, so the error is dropped.
            if (this.fragment.activity == null) {
              return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.activity);
            builder.setMessage(this.fragment.activity.getResources().getString(2132017651));
            builder.setCancelable(true);
            builder.setPositiveButton(this.fragment.activity.getResources().getString(2132017835), new RudrakshaDialogClickListener(this.fragment, 0));
            builder.setNegativeButton(this.fragment.activity.getResources().getString(2132018720), new RudrakshaDialogClickListener(this.fragment, 1));
            AlertDialog dialog = builder.create();
            // The dialog is shown only while the fragment is still attached.
            if (this.fragment.activity == null || this.fragment.isDetached()) {
              canShow = false;
            }
            if (canShow) {
              dialog.show();
              return;
            }
            return;
          }
          String response = apiResult.data;
          try {
            Log.d("DATARUDRA", "setDataInLayout: " + response);
            // Keys are read in order, and a missing key throws JSONException; views set before it
            // keep their new values, while views after it keep their old ones.
            JSONObject jsonObject = new JSONObject(response);
            final String imageUrl = jsonObject.getString("img_url");
            String name = jsonObject.getString("name");
            ((AvenirText) this.fragment.binding.headerView).setText(name);
            // img_url is passed as the path that loadImage matches against its known list.
            this.fragment.loadImage((ImageView) this.fragment.binding.auxiliaryView, imageUrl);
            ((AvenirText) this.fragment.binding.primaryView).setText(jsonObject.getString("recommend"));
            ((AvenirText) this.fragment.binding.secondaryView).setText(jsonObject.getString("detail"));
            return;
          } catch (JSONException e) {
            // Parse errors are only logged, and no dialog or retry follows.
            e.printStackTrace();
            return;
          }
        } else {
          return;
        }
      default:
        // The flag is unboxed, so a null value would throw. True hides the progress bar and shows
        // the content layout, and false does the reverse.
        boolean loaded = ((Boolean) obj).booleanValue();
        RudrakshaDetailFragment rudrakshaDetailFragment = this.fragment;
        if (loaded) {
          ((ProgressBar) rudrakshaDetailFragment.binding.statusView).setVisibility(View.GONE);
          ((LinearLayout) rudrakshaDetailFragment.binding.optionView).setVisibility(View.VISIBLE);
        } else {
          ((ProgressBar) rudrakshaDetailFragment.binding.statusView).setVisibility(View.VISIBLE);
          ((LinearLayout) rudrakshaDetailFragment.binding.optionView).setVisibility(View.GONE);
        }
        return;
    }
  }
}
