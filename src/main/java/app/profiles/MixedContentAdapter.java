/*
 * Shows a list of ProfileDraft items in which each item's kind picks both the row layout and how
 * the row is filled, so one adapter serves several row shapes. getItemViewType returns kind,
 * RecyclerView passes it to onCreateViewHolder to build the matching holder, and onBindViewHolder
 * switches on the same kind to cast the holder and copy the item's label, location, name and email
 * into it. Kind 2 rows nest another instance of this adapter over the item's child list, so lists
 * can be several levels deep. Kind 9 rows read stored prices from shared preferences at bind time.
 */
package app.profiles;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.sellara.calrolix.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.decoration.SpacingItemDecoration;
import app.home.ProfileDraft;
import app.view.ViewInflater;

public final class MixedContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * The list is kept by reference; changes to it appear only after whoever changed it calls a
     * notify method.
     */
    public final ArrayList<ProfileDraft> profiles;

    public MixedContentAdapter(Context context, @NonNull ArrayList<ProfileDraft> profiles) {
        this.profiles = profiles;
        this.context = context;
        profiles.size();
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    // Override getItemViewType to specify the type of view for each item
    @Override
    public int getItemViewType(int position) {
        // kind must be one of 0 to 9 for onCreateViewHolder to build a holder.
        return profiles.get(position).kind;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each case pairs one layout with one holder class, and onBindViewHolder casts by the same
        // number, so changing a pairing here needs the matching change there or the cast throws
        // ClassCastException.
        switch (viewType) {
            case 0: {
                View view = ViewInflater.inflate(parent, R.layout.labeled_icon_item,parent,false);
                return new DetailViewHolder(view);
            }
            case 1: {
                View view = ViewInflater.inflate(parent, R.layout.recycle_linear,parent,false);
                return new TitleViewHolder(view);
            }
            case 2: {
                View view = ViewInflater.inflate(parent, R.layout.recycle_grid,parent,false);

                return new NestedListViewHolder(view);
            }
            case 3: {
                View view = ViewInflater.inflate(parent, R.layout.list_item_report_content,parent,false);
                return new IconTextViewHolder(view);
            }
            case 4: {
                View view = ViewInflater.inflate(parent, R.layout.matched_calrolix_list_item_2,parent,false);
                return new ReportViewHolder(view);
            }
            case 5: {
                View view = ViewInflater.inflate(parent, R.layout.calrolix_report_question_card,parent,false);
               return new ImageCardViewHolder(view);
            }
            case 6: {
                View view = ViewInflater.inflate(parent, R.layout.title_banner_title_1_dnvme,parent,false);
                return new ExpandableViewHolder(view);
            }
            case 7: {
                View view = ViewInflater.inflate(parent, R.layout.section_title,parent,false);
                return new SingleTextViewHolder(view);
            }
            // Kind 8 has no bind case, so its row shows the inflated layout unchanged.
            case 8: {
                View view = ViewInflater.inflate(parent, R.layout.item_price,parent,false);
                return new EmptyViewHolder(view);
            }
            case 9: {
                View view = ViewInflater.inflate(parent, R.layout.list_item_divider,parent,false);
                return new PriceViewHolder(view);
            }
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // get throws IndexOutOfBoundsException past the end; a null entry is skipped, and a
        // recycled row then keeps whatever it showed before.
        ProfileDraft item = profiles.get(position);
        if (item != null) {
            ArrayList<ProfileDraft> items = item.items;
            String text1 = item.label;
            String text2 = item.location;
            String text3 = item.name;
            String text4 = item.email;
            RecyclerView.Adapter adapter;
            // This is the same value getItemViewType returned for this position, so the holder
            // built for it matches the casts below.
            int type = item.kind;
            switch (type) {
                case 0: {
                    DetailViewHolder detailHolder = (DetailViewHolder) holder;
                    detailHolder.titleText.setText(text3);
                    detailHolder.subtitleText.setText(text2);
                        // Color.parseColor throws IllegalArgumentException unless the email field
                        // holds a colour it accepts, e.g. "FF0000" becomes "#FF0000", red.
                        detailHolder.container.setBackgroundColor(Color.parseColor("#" + text4));
                        detailHolder.card.setCardBackgroundColor(Color.parseColor("#" + text4));

                        detailHolder.detailsLayout.setBackgroundColor(Color.parseColor("#" + text4));
                    break;
                }
                case 1: {
                    TitleViewHolder titleHolder = (TitleViewHolder) holder;
                    titleHolder.titleText.setText(text3);
                    break;
                }
                case 2: {
                    NestedListViewHolder nestedHolder = (NestedListViewHolder) holder;
                    // An index of 10 lays the children out in two horizontal staggered rows; any
                    // other index gives one horizontal row.
                    if (item.index == 10) {
                        // A new nested adapter is built on every bind, so the inner list always
                        // shows this item's items; a null items list throws NullPointerException
                        // at the constructor's size call.
                        adapter = new MixedContentAdapter(context, items);

                        // Create StaggeredGridLayoutManager with horizontal orientation
                        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.HORIZONTAL);

                        nestedHolder.nestedList.setLayoutManager(layoutManager);
                        nestedHolder.nestedList.setAdapter(adapter);

                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new MixedContentAdapter(context, items);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                        nestedHolder.nestedList.setLayoutManager(layoutManager);
                        nestedHolder.nestedList.setAdapter(adapter);
                        // A holder may be bound many times; the count check keeps a new spacing
                        // decoration from stacking up on each bind. A decoration added here stays
                        // if the same holder is later bound as a staggered grid.
                        if (nestedHolder.nestedList.getItemDecorationCount() == 0) {
                            nestedHolder.nestedList.addItemDecoration(new SpacingItemDecoration());
                        }
                        adapter.notifyDataSetChanged();
                    } break;
                }
                case 3: {
                    IconTextViewHolder iconTextHolder = (IconTextViewHolder) holder;
                    iconTextHolder.titleText.setText(text3);
                    iconTextHolder.subtitleText.setText(text2);
                    // iconRes is used here as a drawable resource id, not as a number shown to the
                    // user.
                    iconTextHolder.iconView.setImageResource(item.iconRes);
                    break;
                }
                case 4: {
                    ReportViewHolder reportHolder = (ReportViewHolder) holder;
                    // Location goes into the struck-through first text and name into the second.
                    reportHolder.firstText.setText(text2);
                    reportHolder.secondText.setText(text3);
                    // OR-ing keeps the text's other paint flags while adding strike-through.
                    reportHolder.firstText.setPaintFlags(reportHolder.firstText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    reportHolder.countText.setText(text4+" People bought this report");
                    // Both strings put the label into their resource's format placeholder.
                    reportHolder.priceText.setText(context.getResources().getString(R.string.calrolix_processing_other_members_40903, text1));
                    reportHolder.boughtText.setText(context.getResources().getString(R.string.calrolix_pro_upgrade_banner_title_timely_insights_and_1, text1));
                    break;
                }
                case 5: {
                    try{
                        // Glide loads the name field as the image source; an exception is printed
                        // and the colours below are still applied.
                        com.bumptech.glide.Glide.with(context).load(text3).into(((ImageCardViewHolder) holder).imageView);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    ImageCardViewHolder imageCardHolder = (ImageCardViewHolder) holder;
                        // Unlike the Glide call, a bad colour string here is not caught.
                        imageCardHolder.card.setCardBackgroundColor(Color.parseColor("#" + text4));
                    imageCardHolder.container.setBackgroundColor(Color.parseColor("#" + text4));
                    break;
                }
                case 6: {
                    ExpandableViewHolder expandableHolder = (ExpandableViewHolder) holder;

                    // A new listener is made on each bind and points at this holder; expanded and
                    // the line limit are not reset, so a recycled row keeps its last expansion.
                    expandableHolder.toggleButton.setOnClickListener(new ExpandToggleListener(holder));
                    break;
                }
                case 7: {
                    SingleTextViewHolder singleTextHolder = (SingleTextViewHolder) holder;
                    singleTextHolder.labelText.setText(text3);
                    singleTextHolder.labelText.setBackgroundColor(Color.parseColor("#" + text4));

                    break;
                }
                case 9: {
                    int[] localPrices = new int[5];
                    int[] remotePrices = new int[5];
                    SharedPreferences sharedPrefsApp = context.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);

                    // These prices are stored as strings and parsed, so a stored value that is not
                    // an integer throws NumberFormatException, which the catch below does not
                    // cover; the defaults apply only when a key is absent.
                    remotePrices[0] = Integer.parseInt(sharedPrefsApp.getString("oneq", "599"));
                    remotePrices[1] = Integer.parseInt(sharedPrefsApp.getString("twoq", "899"));
                    remotePrices[2] = Integer.parseInt(sharedPrefsApp.getString("threeq", "1299"));
                    remotePrices[3] = Integer.parseInt(sharedPrefsApp.getString("fourq", "1699"));
                    remotePrices[4] = Integer.parseInt(sharedPrefsApp.getString("fiveq", "2100"));

                    // These prices are stored as ints; getInt throws ClassCastException if a key
                    // holds another type.
                    localPrices[0] = sharedPrefsApp.getInt("oneq_paypal", 14);
                    localPrices[1] = sharedPrefsApp.getInt("twoq_paypal", 24);
                    localPrices[2] = sharedPrefsApp.getInt("threeq_paypal", 34);
                    localPrices[3] = sharedPrefsApp.getInt("fourq_paypal", 41);
                    localPrices[4] = sharedPrefsApp.getInt("fiveq_paypal", 51);

                    Calendar mCal = Calendar.getInstance();
                    TimeZone mTimeZone = mCal.getTimeZone();
                    // getOffset gives milliseconds at the current instant, daylight saving
                    // included.
                    int mGMTOffset = mTimeZone.getOffset(new Date().getTime());
                    // Dividing by 3,600,000.0 gives hours as a double, so 19,800,000 ms becomes
                    // "5.5" and a zero offset becomes "0.0".
                    String offset = String.valueOf(mGMTOffset / (60. * 60. * 1000));
                    try {
                        Log.d("PRICE", "onBindViewHolder: " + remotePrices[0]);
                        Log.d("PRICE", "onBindViewHolder: " + remotePrices[1]);
                        Log.d("PRICE", "onBindViewHolder: " + localPrices[0]);
                        Log.d("PRICE", "onBindViewHolder: " + localPrices[1]);
                        // Only the exact text "5.5" selects the parsed string prices with ₹; any
                        // other offset, e.g. "5.0" or "-4.0", selects the int prices with $.
                        // Either way the first two entries of the chosen array fill the two
                        // placeholders.
                        if (offset.equalsIgnoreCase("5.5"))
                            ((PriceViewHolder) holder).priceText.setText(context.getResources().getString(R.string.unlimited_queries_in_every_three_months_20648, "₹" + remotePrices[0], "₹" + remotePrices[1]));
                        else
                            ((PriceViewHolder) holder).priceText.setText(context.getResources().getString(R.string.unlimited_queries_in_every_three_months_20648, "$" + localPrices[0], "$" + localPrices[1]));

                    } catch (Resources.NotFoundException e) {
                        // The catch covers only a missing string resource.
                        e.printStackTrace();
                    }

                    break;
                }
            }
        }
    }
}
