/*
 * Handles messages posted back to a dasha fragment and turns the JSON strings they carry in
 * message.obj into list rows, a calculator, or five tiers of planet, start and end labels.
 * handleMessage reaches the fragment through a weak reference and drops the message when the
 * fragment or its view is gone; otherwise it clears clickGuard and branches on message.what. For
 * what 1, createList maps a JSON array onto DayItem rows for the fragment's current drill-down
 * level, prefixing each row with the planets already chosen, and the rows go to a new
 * DayListAdapter on the recycler view. What 0 shows a two-button dialog, 4 builds a
 * DashaCalculator and 5 fills the labels.
 */
package app.dasha;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import app.calrolix.daylist.DayItem;
import app.calrolix.daylist.DayListAdapter;
import app.support3.DashaCalculator;


import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.View;

public final class DashaHandler extends Handler {
   /**
    * Held weakly so that a pending message does not keep the fragment alive. It must be set before
    * any message arrives, since handleMessage dereferences it without a null check.
    */
   public WeakReference fragmentRef;
   
   /**
    * Builds one DayItem per array entry from that entry's "planet" and "end". The level (0 to 4)
    * decides how many leading entries of planets come before the entry's planet, so planets must
    * hold at least that many. Example at level 2 with planets {"A","B",...} and entry
    * {"planet":"C","end":"E"}: the row is DayItem("A","B","C",null,null,"E",2). An entry missing
    * either key throws JSONException and is skipped, so the list can be shorter than the array.
    */
   public static ArrayList createList(JSONArray array, int level, String[] planets) {
      ArrayList list = new ArrayList();
      int index;
      JSONObject entry;
      String first;
      if(level != 0) {
         if(level != 1) {
            if(level != 2) {
               if(level != 3) {
                  if(level != 4) {
                     // Levels outside 0 to 4, negatives included, return an empty list.
                     return list;
                  } else {
                     for(index = 0; index < array.length(); ++index) {
                        try {
                           entry = array.getJSONObject(index);
                           String firstPlanet = planets[0];
                           String secondPlanet = planets[1];
                           String thirdPlanet = planets[2];
                           first = planets[3];
                           String planet = entry.getString("planet");
                           String end = entry.getString("end");
                           // At the deepest level the four chosen planets and then the entry's
                           // planet fill all five planet slots.
                           list.add(new DayItem(firstPlanet, secondPlanet, thirdPlanet, first, planet, end, level));
                        } catch (JSONException e) {
                           e.printStackTrace();
                        }
                     }

                     return list;
                  }
               } else {
                  for(index = 0; index < array.length(); ++index) {
                     try {
                        entry = array.getJSONObject(index);
                        first = planets[0];
                        String secondPlanet = planets[1];
                        String thirdPlanet = planets[2];
                        String planet = entry.getString("planet");
                        String end = entry.getString("end");
                        // Level 3 uses three chosen planets, then the entry's planet in the fourth
                        // slot, leaving the fifth null.
                        list.add(new DayItem(first, secondPlanet, thirdPlanet, planet, (String)null, end, level));
                     } catch (JSONException e) {
                        e.printStackTrace();
                     }
                  }

                  return list;
               }
            } else {
               for(index = 0; index < array.length(); ++index) {
                  try {
                     entry = array.getJSONObject(index);
                     first = planets[0];
                     String secondPlanet = planets[1];
                     String planet = entry.getString("planet");
                     String end = entry.getString("end");
                     list.add(new DayItem(first, secondPlanet, planet, (String)null, (String)null, end, level));
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }
               }

               return list;
            }
         } else {
            for(index = 0; index < array.length(); ++index) {
               try {
                  entry = array.getJSONObject(index);
                  first = planets[0];
                  String planet = entry.getString("planet");
                  String end = entry.getString("end");
                  // Level 1 uses one chosen planet, then the entry's planet second, and leaves the
                  // other three slots null.
                  list.add(new DayItem(first, planet, (String)null, (String)null, (String)null, end, level));
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }

            return list;
         }
      } else {
         for(index = 0; index < array.length(); ++index) {
            try {
               entry = array.getJSONObject(index);
               // Level 0 uses the two-argument constructor, so the row gets the entry's planet and
               // end but no level value.
               first = entry.getString("planet");
               String end = entry.getString("end");
               list.add(new DayItem(first, end));
            } catch (JSONException e) {
               e.printStackTrace();
            }

            // Runs once per entry, logging the whole input array each time, including after an
            // entry that was skipped.
            StringBuilder logText = new StringBuilder();
            logText.append("createList: ");
            logText.append(array);
            Log.d("vim_data", logText.toString());
         }
      }

      return list;
   }

   @Override
   public final void handleMessage(Message message) {
      // get() returns null once the fragment has been collected. With a null fragment or a
      // detached view the message is ignored, and clickGuard keeps its value.
      DashaFragment fragment = (DashaFragment)this.fragmentRef.get();
      if(fragment != null && fragment.getView() != null) {
         // Cleared before branching, so every handled message re-enables clicks, even one with an
         // unknown what or a failing payload.
         fragment.clickGuard = 0;
         int what = message.what;
         if(what == 0) {
            // For what 0, each button gets a DialogClickHandler bound to the fragment with code 0
            // or 1, so the choice is routed back by that code. Because the dialog is cancelable,
            // it can also be dismissed with neither code.
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.hostActivity);
            builder.setMessage(fragment.hostActivity.getResources().getString(2132017651));
            builder.setCancelable(true);
            builder.setPositiveButton(fragment.hostActivity.getResources().getString(2132017835), new DialogClickHandler(fragment, 0));
            builder.setNegativeButton(fragment.hostActivity.getResources().getString(2132018720), new DialogClickHandler(fragment, 1));
            builder.create().show();
         } else if(what != 1) {
            if(what == 4) {
               try {
                  // Hidden before parsing, so the spinner goes away even when the payload is
                  // malformed.
                  fragment.progressBar.setVisibility(View.GONE);
                  JSONArray array = new JSONArray((String)message.obj);
                  // The array needs at least two objects, because fullDegree is read from the
                  // second one, at index 1.
                  double fullDegree = array.getJSONObject(1).getDouble("fullDegree");
                  // Assigned before loadVdasha is called, so that call sees the new calculator
                  // built from the fragment's birthFields.
                  fragment.calculator = new DashaCalculator(fragment.birthFields, fullDegree, fragment.hostActivity);
                  DashaFragment.loadVdasha(fragment);
                  fragment.clickGuard = 0;
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            } else if(what == 5) {
               try {
                  // If the payload or any of the five tiers is missing or malformed, control jumps
                  // to the outer catch before progressBar is hidden, so the spinner stays visible.
                  JSONObject current = new JSONObject((String)message.obj);
                  StringBuilder currentLog = new StringBuilder();
                  currentLog.append("handleMessage: current");
                  currentLog.append(current);
                  Log.d("VV_DATA", currentLog.toString());
                  fragment.progressBar.setVisibility(View.GONE);
                  JSONObject major = current.getJSONObject("major");
                  StringBuilder majorLog = new StringBuilder();
                  majorLog.append("handleMessage: 2");
                  majorLog.append(major);
                  Log.d("MAJOR_DASHA", majorLog.toString());
                  JSONObject minor = current.getJSONObject("minor");
                  JSONObject subMinor = current.getJSONObject("sub_minor");
                  JSONObject subSubMinor = current.getJSONObject("sub_sub_minor");
                  JSONObject subSubSubMinor = current.getJSONObject("sub_sub_sub_minor");

                  // Labels 1 to 5 take the planet of each tier from major to sub_sub_sub_minor,
                  // labels 6 to 10 its start and labels 11 to 15 its end. Each date label reads as
                  // a resource prefix, " : ", a newline and then the value. A missing key stops
                  // here, leaving earlier labels updated and later ones unchanged.
                  try {
                     fragment.dashaLabel1.setText(major.getString("planet"));
                     TextView startView = fragment.dashaLabel6;
                     StringBuilder startText = new StringBuilder();
                     startText.append(fragment.hostActivity.getResources().getString(2132018874));
                     startText.append(" : \n");
                     startText.append(major.getString("start"));
                     startView.setText(startText.toString());
                     TextView label = fragment.dashaLabel11;
                     StringBuilder text = new StringBuilder();
                     text.append(fragment.hostActivity.getResources().getString(2132017632));
                     text.append(" : \n");
                     text.append(major.getString("end"));
                     label.setText(text.toString());
                     fragment.dashaLabel2.setText(minor.getString("planet"));
                     label = fragment.dashaLabel7;
                     text = new StringBuilder();
                     text.append(fragment.hostActivity.getResources().getString(2132018874));
                     text.append(" : \n");
                     text.append(minor.getString("start"));
                     label.setText(text.toString());
                     label = fragment.dashaLabel12;
                     text = new StringBuilder();
                     text.append(fragment.hostActivity.getResources().getString(2132017632));
                     text.append(" : \n");
                     text.append(minor.getString("end"));
                     label.setText(text.toString());
                     fragment.dashaLabel3.setText(subMinor.getString("planet"));
                     label = fragment.dashaLabel8;
                     text = new StringBuilder();
                     text.append(fragment.hostActivity.getResources().getString(2132018874));
                     text.append(" : \n");
                     text.append(subMinor.getString("start"));
                     label.setText(text.toString());
                     label = fragment.dashaLabel13;
                     text = new StringBuilder();
                     text.append(fragment.hostActivity.getResources().getString(2132017632));
                     text.append(" : \n");
                     text.append(subMinor.getString("end"));
                     label.setText(text.toString());
                     fragment.dashaLabel4.setText(subSubMinor.getString("planet"));
                     label = fragment.dashaLabel9;
                     text = new StringBuilder();
                     text.append(fragment.hostActivity.getResources().getString(2132018874));
                     text.append(" : \n");
                     text.append(subSubMinor.getString("start"));
                     label.setText(text.toString());
                     label = fragment.dashaLabel14;
                     text = new StringBuilder();
                     text.append(fragment.hostActivity.getResources().getString(2132017632));
                     text.append(" : \n");
                     text.append(subSubMinor.getString("end"));
                     label.setText(text.toString());
                     fragment.dashaLabel5.setText(subSubSubMinor.getString("planet"));
                     label = fragment.dashaLabel10;
                     text = new StringBuilder();
                     text.append(fragment.hostActivity.getResources().getString(2132018874));
                     text.append(" : \n");
                     text.append(subSubSubMinor.getString("start"));
                     label.setText(text.toString());
                     label = fragment.dashaLabel15;
                     text = new StringBuilder();
                     text.append(fragment.hostActivity.getResources().getString(2132017632));
                     text.append(" : \n");
                     text.append(subSubSubMinor.getString("end"));
                     label.setText(text.toString());
                     fragment.clickGuard = 0;
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
         } else {
            try {
               // Hidden before parsing, so a malformed array still removes the spinner.
               fragment.progressBar.setVisibility(View.GONE);
               JSONArray array = new JSONArray((String)message.obj);
               // This is what 1. Rows are built for fragment.state, using the four planets chosen
               // so far, and a state outside 0 to 4 gives an empty list.
               ArrayList list = createList(array, fragment.state, new String[]{fragment.firstPlanet, fragment.secondPlanet, fragment.thirdPlanet, fragment.fourthPlanet});
               fragment.items = list;
               // Only drill-down levels above 0 pass isLoading, the highlighted-row flag, to the
               // adapter.
               if(fragment.state > 0) {
                  fragment.detailPanel = new DayListAdapter(fragment.hostActivity, list, fragment.isLoading);
               } else {
                  fragment.detailPanel = new DayListAdapter(fragment.hostActivity, list);
               }

               // A new adapter replaces the old one on every such message, and items and the
               // adapter refer to the same list.
               fragment.recyclerView.setAdapter(fragment.detailPanel);
               fragment.detailPanel.notifyDataSetChanged();
               fragment.clickGuard = 0;
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

      }
   }
}
