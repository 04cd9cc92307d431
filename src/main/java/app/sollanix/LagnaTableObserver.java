/*
 * Reacts to view-model updates for a house table fragment: type 0 turns an ApiResult into either a
 * five-row lagna table or an error dialog, and any other type switches the progress bar and
 * content layout from a loading flag. The error dialog's two buttons use LagnaDialogClickListener,
 * one to close the activity and one to repeat the request. Every row is built from
 * fragment.createCell, and all cells share one padding and one font size.
 */
package app.sollanix;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.lifecycle.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiResult;
import app.bitmap.CalrolixAppHelper;

public final class LagnaTableObserver implements Observer {
  public final int type;
  public final HouseTableFragment fragment;

  public LagnaTableObserver(HouseTableFragment houseTableFragment, int i) {
    this.type = i;
    this.fragment = houseTableFragment;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object obj) {
    switch (this.type) {
      case 0:
        final ApiResult apiResult = (ApiResult) obj;
        // A null result is ignored, so the current table stays as it is.
        if (apiResult != null) {
          boolean canShow = true;
          if (apiResult.error != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.activity);
            builder.setMessage(this.fragment.activity.getResources().getString(2132017651));
            builder.setCancelable(true);
            builder.setPositiveButton(this.fragment.activity.getResources().getString(2132017835), new LagnaDialogClickListener(this.fragment, 0));
            builder.setNegativeButton(this.fragment.activity.getResources().getString(2132018720), new LagnaDialogClickListener(this.fragment, 1));
            AlertDialog dialog = builder.create();
            // The dialog is built first but shown only if the fragment still has an activity and
            // is attached, so an error that arrives after leaving the screen opens nothing.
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
          String[] lagnaKeys = {"bhav_lagna", "hora_lagna", "ghati_lagna", "vighati_lagna", "varnad_lagna"};
          // The table is cleared before parsing, so a response that fails partway leaves only the
          // rows added before the failure.
          this.fragment.binding.tableLayout.removeAllViews();
          // The font size comes from the font_size_type preference, compared without case: Large
          // gives 16, Small gives 12, and Regular, a missing key or any other value gives 14.
          int fontSize = "Large".equalsIgnoreCase(this.fragment.preferences.getString("font_size_type", "Regular")) ? 16 : "Small".equalsIgnoreCase(this.fragment.preferences.getString("font_size_type", "Regular")) ? 12 : "Regular".equalsIgnoreCase(this.fragment.preferences.getString("font_size_type", "Regular")) ? 14 : 14;
          try {
            JSONObject jsonObject = new JSONObject(response);
            int padding = (int) CalrolixAppHelper.dpToPx(7.0f, this.fragment.activity);
            // Rows follow the fixed order of lagnaKeys, and each key must map to an object with
            // name, sign, degree and house, or getJSONObject or getString throws.
            for (int i = 0; i < 5; i++) {
              JSONObject lagnaObject = jsonObject.getJSONObject(lagnaKeys[i]);
              TableRow tableRow = new TableRow(this.fragment.activity);
              tableRow.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
              tableRow.setPadding(padding, padding, padding, padding);
              // Odd rows, which are the second and fourth, get a light grey background so the
              // table is striped.
              if (i % 2 != 0) {
                tableRow.setBackgroundColor(Color.parseColor("#f3f3f3"));
              }
              tableRow.addView(this.fragment.createCell(0, lagnaObject.getString("name"), "grb", 0, padding, padding, padding, fontSize));
              tableRow.addView(this.fragment.createCell(2, lagnaObject.getString("sign"), "grbk", padding, padding, padding, padding, fontSize));
              // The degree is brought into [0, 30) of a sign. For example, 75.5 becomes 15.5,
              // an exact 60.0 becomes 0.0, and -5.0 becomes 25.0.
              double degree = lagnaObject.getDouble("degree");
              while (degree >= 30.0d) {
                degree -= 30.0d;
              }
              while (degree < 0.0d) {
                degree += 30.0d;
              }
              tableRow.addView(this.fragment.createCell(3, CalrolixAppHelper.formatDegrees(degree), "grbk", padding, padding, padding, padding, fontSize));
              // The house cell is the house value, then a space, then a resource string.
              tableRow.addView(this.fragment.createCell(1, lagnaObject.getString("house") + " " + this.fragment.activity.getResources().getString(2132017883), "grbk", padding, padding, padding, padding, fontSize));
              this.fragment.binding.tableLayout.addView(tableRow);
            }
            return;
          } catch (JSONException e) {
            // A parse error is only logged, and no dialog is shown.
            e.printStackTrace();
            return;
          }
        } else {
          return;
        }
      default:
        // Unboxing throws if the flag is ever null.
        boolean loaded = ((Boolean) obj).booleanValue();
        HouseTableFragment houseTableFragment = this.fragment;
        // When loading has finished, the progress bar is hidden with GONE and the layout is
        // shown. While loading, the reverse applies.
        if (loaded) {
          houseTableFragment.binding.progressBar.setVisibility(View.GONE);
          houseTableFragment.binding.linearLayout.setVisibility(View.VISIBLE);
        } else {
          houseTableFragment.binding.progressBar.setVisibility(View.VISIBLE);
          houseTableFragment.binding.linearLayout.setVisibility(View.GONE);
        }
        return;
    }
  }
}
