/*
 * Backs a RecyclerView menu built from ReportItem records. Each record's type picks both the
 * holder layout and the binding branch, and its position field acts as a menu id that selects
 * icons, colours, images and target screens. onCreateViewHolder builds a holder from the value
 * getItemViewType returns. onBindViewHolder then switches on the same type and casts the holder,
 * so the two switches must list matching types. Several ReportItem fields are reused per type as
 * drawable resource ids, colour ints or image addresses. openScreen maps a menu id to a screen,
 * gating most ids on network access, a first-start check and an active profile.
 */
package app.home.seeall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.Screens.MatchProfiles;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.view.LalKitabMainModify;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;
import com.sellara.calrolix.view.activity.calculators.Calculators;
import com.sellara.calrolix.view.activity.chakras.PersonalizedActivity;
import com.sellara.calrolix.view.activity.constitution.VataPittaKaphaActivity;
import com.sellara.calrolix.view.activity.element.ElementActivity;
import com.sellara.calrolix.view.activity.ishtDev.IshtDevActivity;
import com.sellara.calrolix.view.activity.kp.KpMainModify;
import com.sellara.calrolix.view.activity.calrolixReports.ReportsActivityModify;
import com.sellara.calrolix.view.activity.numerology.NumerologyMainModify;
import com.sellara.calrolix.view.activity.prediction.DailyPredictionMainModify;
import com.sellara.calrolix.view.activity.varshphal.VarshphalActivityModify;
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;
import com.sellara.calrolix.view.mantraPage.MantraModify;

import app.support3.ProfileHelper;
import app.view.ViewInflater;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import android.util.TypedValue;

/**
 * Raw RecyclerView.Adapter, so holders arrive as RecyclerView.ViewHolder and are cast in
 * onBindViewHolder according to the item's type.
 */
public final class MenuAdapter extends RecyclerView.Adapter {

    /**
     * Used for every Glide request, for the window metrics read by type 10, and by openScreen to
     * start activities; type 10 also casts it to Activity.
     */
    public final Context                    context;
    /**
     * Null when the context does not implement ResultCallback, so any code reading it has to allow
     * for null.
     */
    public final ResultCallback host;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so later
     * changes to the list show only after the adapter is notified.
     */
    public final ArrayList<ReportItem>      items;

    public MenuAdapter(Context context, ArrayList<ReportItem> items) {
        this.items   = items;
        this.context = context;
        items.size();

        // Assigned through a local so the final host field is set exactly once, whether or not the
        // cast below succeeds.
        ResultCallback listener = null;
        // A context that does not implement ResultCallback throws ClassCastException here. The exception is caught and printed, so host stays null instead of construction
        // failing.
        try {
            listener = (ResultCallback) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
        host = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each listed type maps to itself, and any other value, for example 7, maps to 0. The
        // returned number is what onCreateViewHolder receives as viewType, so both switches must
        // agree.
        switch (items.get(position).type) {
            case 1:   return 1;
            case 2:   return 2;
            case 3:   return 3;
            case 4:   return 4;
            case 5:   return 5;
            case 6:   return 6;
            case 10:  return 10;
            case 11:  return 11;
            case 12:  return 12;
            case 9:   return 9;
            case 8:   return 8;
            default:  return 0;
        }
    }

    /**
     * Types 3 and 12 share FeatureViewHolder but inflate different layouts. Binding for type 12
     * touches only secondaryCard, so that layout needs just that view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case builds the holder class that onBindViewHolder later casts to for the same type
        // number, so changing a layout or holder class here needs the matching bind case changed
        // as well.
        switch (viewType) {
            case 1:
                return new CompactViewHolder(
                        ViewInflater.inflate(parent, R.layout.app_column_flow, parent, false));
            case 2:
                return new ThumbViewHolder(
                        ViewInflater.inflate(parent, R.layout.app_custom_house, parent, false));
            case 3:
                return new FeatureViewHolder(
                        ViewInflater.inflate(parent, R.layout.now_flow, parent, false));
            case 4:
                return new PdfCardViewHolder(
                        ViewInflater.inflate(parent, R.layout.app_row_feed, parent, false));
            case 5:
                return new ProductViewHolder(
                        ViewInflater.inflate(parent, R.layout.shop_row_feed, parent, false));
            case 6:
                return new GalleryViewHolder(
                        ViewInflater.inflate(parent, R.layout.app_footter, parent, false));
            case 8:
                return new EmptyViewHolder(
                        ViewInflater.inflate(parent, R.layout.notify_feed, parent, false));
            case 9:
                return new LinkViewHolder(
                        ViewInflater.inflate(parent, R.layout.animate_move_backward_outing, parent, false));
            case 10:
                return new ArticleViewHolder(
                        ViewInflater.inflate(parent, R.layout.activity_exchange_flow, parent, false));
            case 11:
                return new BlogViewHolder(
                        ViewInflater.inflate(parent, R.layout.activity_detail, parent, false));
            case 12:
                return new FeatureViewHolder(
                        ViewInflater.inflate(parent, R.layout.process_layout, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Looks the item up by adapter position; a null entry returns at once and leaves a
        // recycled holder showing whatever it was last bound to.
        ReportItem data = items.get(position);
        if (data == null) return;

        // The short locals give fields their per-type meaning: subtitle is an image address for
        // type 4 and a date line for type 9, price is a drawable id, count is a background
        // resource, colour or icon depending on type, and place is a blog tag.
        final String str1  = data.subtitle;
        final String str2  = data.time;
        final String str3  = data.date;
        final int    res1  = data.price;
        final String text2 = data.place;
        final String str4  = data.label;
        final int    res2  = data.count;
        final Context ctx  = context;
        // data.position is a menu id carried by the item, not the adapter position; branches key
        // images and colours off it, while type 4 uses the adapter position for its palette.
        final int    pos   = data.position;

        // Switches on data.type rather than on the holder's view type; the casts below hold
        // because getItemViewType returns the same number for every type handled here.
        switch (data.type) {

            case 2: {
                ThumbViewHolder vh     = (ThumbViewHolder) holder;
                TextView        titleTv = vh.titleText;
                ImageView       imageTv = vh.thumbImage;
                titleTv.setText(str4);
                // count is used as a drawable resource id for this type.
                vh.container.setBackgroundResource(res2);

                vh.cardView.setOnClickListener(new ShareClickListener(this, data));

                // Only ids 24 to 27 show an image: 24 uses price as a local resource id, while 25
                // to 27 load fixed remote images with Glide.
                if      (pos == 24) { imageTv.setVisibility(View.VISIBLE); imageTv.setImageResource(res1); }
                else if (pos == 25) {
                    Glide.with(ctx).load("https://app-media.example/cdn-cgi/imagedelivery/ACCOUNT_HASH/IMAGE_ID/rudra1").into(imageTv);
                    imageTv.setVisibility(View.VISIBLE);
                } else if (pos == 26) {
                    Glide.with(ctx).load("https://app-media.example/assets/img/app/PremiumVarshphal.png").into(imageTv);
                    imageTv.setVisibility(View.VISIBLE);
                } else if (pos == 27) {
                    Glide.with(ctx).load("https://app-media.example/assets/img/app/PremiumMatching.png").into(imageTv);
                    imageTv.setVisibility(View.VISIBLE);
                } else {
                    // Every other id hides the image, which also clears an image left visible when
                    // a recycled holder was last bound to ids 24 to 27.
                    imageTv.setVisibility(View.GONE);
                }

                // Both branches set a colour, so a recycled row never keeps the white text that
                // only ids 0 and 1 receive.
                if (pos == 0 || pos == 1) titleTv.setTextColor(Color.parseColor("#ffffff"));
                else                      titleTv.setTextColor(Color.parseColor("#313131"));
                break;
            }

            case 1: {
                CompactViewHolder vh = (CompactViewHolder) holder;
                vh.titleText.setText(str4);
                vh.container.setBackgroundResource(res2);
                vh.cardView.setOnClickListener(new FavouriteClickListener(this, data));
                break;
            }

            case 3: {
                FeatureViewHolder vh       = (FeatureViewHolder) holder;
                TextView          titleTv  = vh.titleText;
                View              cv       = vh.container;
                ImageView         thumbTv  = vh.thumbImage;
                ImageView         likeIv   = vh.likeIcon;
                ImageView         shareIv  = vh.shareIcon;
                titleTv.setText(str4);

                // Id 12 gets 20sp and the rest 22sp.
                if (pos == 12) titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
                else           titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);

                // Ids below 13 and id 29 hide all three icons and use count as a background
                // resource. Every other id shows the share and like icons, with price and count as
                // their drawable resources, and paints a flat colour background.
                if (pos < 13) {
                    shareIv.setVisibility(View.GONE);
                    thumbTv.setVisibility(View.GONE);
                    likeIv.setVisibility(View.GONE);
                    cv.setBackgroundResource(res2);
                } else if (pos == 29) {
                    shareIv.setVisibility(View.GONE);
                    thumbTv.setVisibility(View.GONE);
                    likeIv.setVisibility(View.GONE);
                    cv.setBackgroundResource(res2);
                } else {
                    shareIv.setVisibility(View.VISIBLE);
                    thumbTv.setVisibility(View.GONE);
                    likeIv.setVisibility(View.VISIBLE);
                    shareIv.setImageResource(res1);
                    likeIv.setImageResource(res2);
                    // Filters are cleared first so a recycled holder drops the tint of the id it
                    // showed before; id 14 and the final fallback rely on this to appear untinted.
                    shareIv.clearColorFilter();
                    likeIv.clearColorFilter();

                    // Each branch sets equal start and end colours, so the TOP_BOTTOM gradient
                    // draws one flat colour. For example, id 15 gives a flat -3612951 background
                    // with both icons tinted #5b9dbe.
                    int startColor, endColor;
                    if (pos == 28) {
                        startColor = -4732959;
                        endColor   = -4732959;
                        shareIv.setColorFilter(Color.parseColor("#304972"), PorterDuff.Mode.SRC_IN);
                        likeIv.setColorFilter(Color.parseColor("#304972"), PorterDuff.Mode.SRC_IN);
                    } else if (pos == 13) {
                        startColor = -1059881;
                        endColor   = -1059881;
                        shareIv.setColorFilter(Color.parseColor("#c96977"), PorterDuff.Mode.SRC_IN);
                        likeIv.setColorFilter(Color.parseColor("#c96977"), PorterDuff.Mode.SRC_IN);
                    } else if (pos == 14) {
                        // Id 14 and the final fallback set no colour filter, so their icons are
                        // shown untinted.
                        startColor = -3473473;
                        endColor   = -3473473;
                    } else if (pos == 15) {
                        startColor = -3612951;
                        endColor   = -3612951;
                        shareIv.setColorFilter(Color.parseColor("#5b9dbe"), PorterDuff.Mode.SRC_IN);
                        likeIv.setColorFilter(Color.parseColor("#5b9dbe"), PorterDuff.Mode.SRC_IN);
                    } else if (pos == 16) {
                        startColor = -342857;
                        endColor   = -342857;
                        shareIv.setColorFilter(Color.parseColor("#f26140"), PorterDuff.Mode.SRC_IN);
                        likeIv.setColorFilter(Color.parseColor("#f26140"), PorterDuff.Mode.SRC_IN);
                    } else if (pos == 17) {
                        startColor = -10587;
                        endColor   = -10587;
                        shareIv.setColorFilter(Color.parseColor("#ff981a"), PorterDuff.Mode.SRC_IN);
                        likeIv.setColorFilter(Color.parseColor("#ff981a"), PorterDuff.Mode.SRC_IN);
                    } else if (pos == 18) {
                        startColor = -19533;
                        endColor   = -19533;
                        shareIv.setColorFilter(Color.parseColor("#ff3333"), PorterDuff.Mode.SRC_IN);
                        likeIv.setColorFilter(Color.parseColor("#ff3333"), PorterDuff.Mode.SRC_IN);
                    } else if (pos == 71) {
                        startColor = -19495;
                        endColor   = -19495;
                        shareIv.setColorFilter(Color.parseColor("#ff3333"), PorterDuff.Mode.SRC_IN);
                        likeIv.setColorFilter(Color.parseColor("#ff3399"), PorterDuff.Mode.SRC_IN);
                    } else if (pos == 72) {
                        startColor = -595294;
                        endColor   = -595294;
                        shareIv.setColorFilter(Color.parseColor("#ff3333"), PorterDuff.Mode.SRC_IN);
                        likeIv.setColorFilter(Color.parseColor("#a38d0f"), PorterDuff.Mode.SRC_IN);
                    } else if (pos == 73) {
                        startColor = -1785360;
                        endColor   = -1785360;
                        shareIv.setColorFilter(Color.parseColor("#ff3333"), PorterDuff.Mode.SRC_IN);
                        likeIv.setColorFilter(Color.parseColor("#962db9"), PorterDuff.Mode.SRC_IN);
                    } else if (pos == 74) {
                        startColor = -84326;
                        endColor   = -84326;
                        shareIv.setColorFilter(Color.parseColor("#ff3333"), PorterDuff.Mode.SRC_IN);
                        likeIv.setColorFilter(Color.parseColor("#ff3333"), PorterDuff.Mode.SRC_IN);
                    } else {
                        // Ids reaching here, such as 19 to 27 and 30 to 70, get this background
                        // with untinted icons.
                        startColor = -14593;
                        endColor   = -14593;
                    }

                    GradientDrawable gd = new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{startColor, endColor});
                    // A zero radius gives square corners.
                    gd.setCornerRadius(0f);
                    // Replaces any background resource that an earlier bind of this holder set
                    // through the first two branches.
                    cv.setBackgroundDrawable(gd);
                }

                vh.cardView.setOnClickListener(new ReportItemClickListener(this, data));
                break;
            }

            case 4: {
                PdfCardViewHolder vh      = (PdfCardViewHolder) holder;
                TextView        titleTv = vh.titleText;
                ImageView       imageTv = vh.thumbImage;
                titleTv.setText(str4);

                // Every id gets this listener first, but the else branch below replaces it, since
                // a view keeps only one click listener; only id 24 keeps LikeClickListener.
                vh.cardView.setOnClickListener(new LikeClickListener(this, data));

                // Id 24 uses a fixed gradient and price as a local image resource, regardless of
                // the row's index in the list.
                if (pos == 24) {
                    GradientDrawable gd = new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{-9383774, -4592698});
                    vh.container.setBackground(gd);
                    imageTv.setVisibility(View.VISIBLE);
                    imageTv.setImageResource(res1);
                    ImageViewCompat.setImageTintList(vh.playIcon, ColorStateList.valueOf(Color.parseColor("#52c78e")));
                } else {
                    List<List<Integer>> palette = Arrays.asList(
                            Arrays.asList(-1842689, -10664496), Arrays.asList(-2605,  -39168),
                            Arrays.asList(-2364417, -16733953), Arrays.asList(-2605,  -18939),
                            Arrays.asList(-925953,  -7007521),  Arrays.asList(-6932,  -65434));

                    // Uses the adapter position passed to this method, not the menu id. -1 is
                    // mapped to 0 because Java's % keeps the sign, and -1 % 6 would be an invalid
                    // index. For example, position 8 gives 8 % 6 = 2, the third pair.
                    int idx = position == -1 ? 0 : position;
                    List<Integer> colors = palette.get(idx % palette.size());
                    // The second colour of the pair is drawn at the top and the first at the
                    // bottom. The second colour also tints playIcon below.
                    GradientDrawable gd = new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{colors.get(1), colors.get(0)});
                    vh.container.setBackground(gd);

                    // subtitle is the image address for this type, loaded by Glide into the
                    // thumbnail.
                    Glide.with(ctx).load(str1).into(imageTv);
                    imageTv.setVisibility(View.VISIBLE);
                    ImageViewCompat.setImageTintList(vh.playIcon, ColorStateList.valueOf(colors.get(1)));
                    vh.cardView.setOnClickListener(new PdfClickListener(this, data));
                }

                // The same white text for ids 0 and 1 as type 2, applied after either branch.
                if (pos == 0 || pos == 1) titleTv.setTextColor(Color.parseColor("#ffffff"));
                else                      titleTv.setTextColor(Color.parseColor("#313131"));
                break;
            }

            case 5: {
                ProductViewHolder vh = (ProductViewHolder) holder;
                // tabNum and count are colour ints here, passed to setBackgroundColor rather than
                // used as resource ids.
                vh.avatarImage.setBackgroundColor(data.tabNum);
                vh.root.setBackgroundColor(res2);
                // title is passed as the image source for the thumbnail, and ProductImageLoadListener
                // receives the holder.
                Glide.with(ctx).load(data.title)
                        .listener(new ProductImageLoadListener(holder)).into(vh.thumbImage);
                vh.titleText.setText(str4);
                // amount and endYear fill the subtitle and date lines.
                vh.subtitleText.setText(data.amount);
                vh.dateText.setText(data.endYear);
                vh.cardView.setOnClickListener(new ShopClickListener(this, data));
                break;
            }

            case 6: {
                // Mirrors type 3 but has no id 29 case and no ids 71 to 74, so those ids take the
                // icon branch with the untinted fallback colour.
                GalleryViewHolder vh      = (GalleryViewHolder) holder;
                TextView          titleTv = vh.titleText;
                // titleT2 is the same view as titleTv, so the size set below applies to the title
                // just written.
                TextView          titleT2 = vh.titleText;
                ImageView         likeIv  = vh.likeIcon;
                ImageView         shareIv = vh.shareIcon;
                titleTv.setText(str4);

                if (pos == 12) titleT2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
                else           titleT2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);

                // Below 13, count is a background resource; from 13 up, it becomes the like icon
                // resource and price becomes the share icon.
                if (pos < 13) {
                    shareIv.setVisibility(View.GONE);
                    vh.thumbImage.setVisibility(View.GONE);
                    likeIv.setVisibility(View.GONE);
                    vh.container.setBackgroundResource(res2);
                } else {
                    shareIv.setVisibility(View.VISIBLE);
                    vh.thumbImage.setVisibility(View.GONE);
                    likeIv.setVisibility(View.VISIBLE);
                    shareIv.setImageResource(res1);
                    likeIv.setImageResource(res2);
                    // Clearing first lets id 14 and the fallback show untinted icons even when the
                    // holder was last bound to a tinted row.
                    shareIv.clearColorFilter();
                    likeIv.clearColorFilter();

                    int startColor, endColor;
                    if (pos == 28) {
                        startColor = -4732959;
                        endColor   = -4732959;
                        shareIv.setColorFilter(Color.parseColor("#304972"), PorterDuff.Mode.SRC_IN);
                        likeIv.setColorFilter(Color.parseColor("#304972"), PorterDuff.Mode.SRC_IN);
                    } else if (pos == 13) {
                        startColor = -1059881;
                        endColor   = -1059881;
                        shareIv.setColorFilter(Color.parseColor("#c96977"), PorterDuff.Mode.SRC_IN);
                        likeIv.setColorFilter(Color.parseColor("#c96977"), PorterDuff.Mode.SRC_IN);
                    } else if (pos == 14) {
                        startColor = -3473473;
                        endColor   = -3473473;
                    } else if (pos == 15) {
                        startColor = -3612951;
                        endColor   = -3612951;
                        shareIv.setColorFilter(Color.parseColor("#5b9dbe"), PorterDuff.Mode.SRC_IN);
                        likeIv.setColorFilter(Color.parseColor("#5b9dbe"), PorterDuff.Mode.SRC_IN);
                    } else if (pos == 16) {
                        startColor = -342857;
                        endColor   = -342857;
                        shareIv.setColorFilter(Color.parseColor("#f26140"), PorterDuff.Mode.SRC_IN);
                        likeIv.setColorFilter(Color.parseColor("#f26140"), PorterDuff.Mode.SRC_IN);
                    } else if (pos == 17) {
                        startColor = -10587;
                        endColor   = -10587;
                        shareIv.setColorFilter(Color.parseColor("#ff981a"), PorterDuff.Mode.SRC_IN);
                        likeIv.setColorFilter(Color.parseColor("#ff981a"), PorterDuff.Mode.SRC_IN);
                    } else if (pos == 18) {
                        startColor = -19533;
                        endColor   = -19533;
                        shareIv.setColorFilter(Color.parseColor("#ff3333"), PorterDuff.Mode.SRC_IN);
                        likeIv.setColorFilter(Color.parseColor("#ff3333"), PorterDuff.Mode.SRC_IN);
                    } else {
                        startColor = -14593;
                        endColor   = -14593;
                    }

                    // Equal start and end colours make a flat fill.
                    GradientDrawable gd = new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{startColor, endColor});
                    gd.setCornerRadius(0f);
                    vh.container.setBackgroundDrawable(gd);
                }

                vh.cardView.setOnClickListener(new CommentClickListener(this, data));
                break;
            }

            case 9: {
                LinkViewHolder vh = (LinkViewHolder) holder;
                vh.titleText.setText(str4);
                // The menu id field is passed as a colour int to the title, so for this type it
                // has to hold an ARGB value rather than an id.
                vh.titleText.setTextColor(pos);
                // subtitle fills the date line for this type.
                vh.dateText.setText(str1);
                // count is a colour int here.
                vh.layout.setBackgroundColor(res2);

                View view = holder.itemView;
                // Fades the whole row from transparent to opaque over 1000 ms on every bind, so
                // rows fade in again each time they are scrolled back into view.
                AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(1000L);
                view.startAnimation(anim);
                break;
            }

            case 10: {
                // ctx has to be an Activity; any other context fails the cast on the next line
                // with ClassCastException.
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenHeight = dm.heightPixels;
                int screenWidth  = dm.widthPixels;

                ArticleViewHolder vh     = (ArticleViewHolder) holder;
                View              cv     = vh.cardView;
                TextView          titleTv = vh.titleText;

                ViewGroup.LayoutParams params = cv.getLayoutParams();
                // Integer division takes an eighth off the width: for 1080 px, 1080 / 2 / 2 / 2 =
                // 135 and the width is 945. A 2400 px screen height gives a height of 800.
                params.width  = screenWidth - ((screenWidth / 2) / 2) / 2;
                params.height = screenHeight / 3;
                // The params are edited in place and set back so the card lays out again at the
                // new size.
                cv.setLayoutParams(params);

                // date holds an image path appended directly to the fixed host, so it needs its
                // own leading slash to form a valid address.
                Glide.with(ctx).load("https://app-media.example" + str3)
                        .listener(new ImageTransformListener()).into(vh.thumbImage);
                // A null place throws NullPointerException here.
                titleTv.setText(text2.toUpperCase());
                vh.dateText.setText(str2);

                ShapeDrawable line = new ShapeDrawable();
                line.setShape(new RectShape());
                // BlogTagColors.forTag must return a string that Color.parseColor accepts, or
                // binding throws IllegalArgumentException.
                line.getPaint().setColor(Color.parseColor(BlogTagColors.forTag(text2)));
                line.getPaint().setStrokeWidth(1.0f);
                line.getPaint().setStyle(Paint.Style.STROKE);

                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                // The eight values are x and y radii for four corners, 12 each, in pixels rather
                // than dp.
                gd.setCornerRadii(new float[]{12,12, 12,12, 12,12, 12,12});
                // Draws a 2 px outline in the tag colour around the title.
                gd.setStroke(2, Color.parseColor(BlogTagColors.forTag(text2)));
                titleTv.setBackground(gd);

                holder.itemView.setOnClickListener(
                        new TransitionClickListener(this, holder, data));
                break;
            }

            case 11: {
                // The request is built with its listener before the holder is cast, and runs only
                // when into is called below.
                RequestBuilder<Drawable> gf = Glide.with(ctx).load("https://app-media.example" + str3)
                        .listener(new ImageLoadListener(holder));

                BlogViewHolder vh = (BlogViewHolder) holder;
                gf.into(vh.imageView);

                TextView mainTxt = vh.titleText;
                // The title colour follows the tag through the same lookup as type 10.
                mainTxt.setTextColor(Color.parseColor(BlogTagColors.forTag(text2)));
                mainTxt.setText(text2);
                // time fills the tag line.
                vh.tagText.setText(str2);

                holder.itemView.setOnClickListener(new BlogItemClickListener(this, holder, data));
                break;
            }

            case 12:
                ((FeatureViewHolder) holder).secondaryCard.setOnClickListener(new BookmarkClickListener(this, data));
                break;

            case 8:
                // Type 8 rows get a listener that receives only the adapter, not the item.
                holder.itemView.setOnClickListener(new NoOpClickListener(this));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts null entries too; onBindViewHolder returns early for them.
        return items.size();
    }

    // Opens the screen for a menu id after checking connectivity and the active profile.
    public static void openScreen(MenuAdapter adapter, int position) {
        Context ctx = adapter.context;
        // position here is a menu id matching data.position values. Ids without a case, such as 19
        // to 23, 25 to 27, 30, 31 and 33 to 70, do nothing.
        switch (position) {
            case 0:
                // Most cases follow one pattern. Without network, InternetConnectionLost opens
                // with source HOME. With network, markFirstStart must return true or nothing
                // opens. Then an active profile opens the feature, and without one AddProfileForm
                // opens tagged with the feature's source name.
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (AnalyticsApplication.markFirstStart()) {
                        if (ProfileHelper.hasActiveProfile()) ViewInflater.launch(ctx, DailyPredictionMainModify.class);
                        else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "DAILY_PREDICATION_MAIN");
                    }
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 1:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (AnalyticsApplication.markFirstStart()) {
                        // Ids 1 and 2 open the same screen as id 0 but add a dataPresent extra of
                        // "1" or "2".
                        if (ProfileHelper.hasActiveProfile()) ctx.startActivity(new Intent(ctx, DailyPredictionMainModify.class).putExtra("dataPresent", "1"));
                        else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "DAILY_PREDICATION_MAIN");
                    }
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 2:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (AnalyticsApplication.markFirstStart()) {
                        if (ProfileHelper.hasActiveProfile()) ctx.startActivity(new Intent(ctx, DailyPredictionMainModify.class).putExtra("dataPresent", "2"));
                        else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "DAILY_PREDICATION_MAIN");
                    }
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 3:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    // Id 3 needs network and markFirstStart but no active profile.
                    if (AnalyticsApplication.markFirstStart()) ViewInflater.launch(ctx, NewPanchang.class);
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 4:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (AnalyticsApplication.markFirstStart()) {
                        if (ProfileHelper.hasActiveProfile()) ViewInflater.launch(ctx, MatchProfiles.class);
                        else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "MATCH_MAKING");
                    }
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 5:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (AnalyticsApplication.markFirstStart()) {
                        if (ProfileHelper.hasActiveProfile()) ViewInflater.launch(ctx, NumerologyMainModify.class);
                        else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "NUMEROLOGY_MAIN");
                    }
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 6:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (AnalyticsApplication.markFirstStart()) {
                        if (ProfileHelper.hasActiveProfile()) ViewInflater.launch(ctx, KpMainModify.class);
                        else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "KP_HOROSCOPE");
                    }
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 7:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (AnalyticsApplication.markFirstStart()) {
                        if (ProfileHelper.hasActiveProfile()) ViewInflater.launch(ctx, VarshphalActivityModify.class);
                        else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "VARSHPHAL_ACTIVITY");
                    }
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 8:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    // Ids 8, 9, 11, 12 and 32 skip the markFirstStart gate and pass HOME as the
                    // source to the feature screen itself.
                    if (ProfileHelper.hasActiveProfile()) ViewInflater.launchWithSource(ctx, PersonalizedActivity.class, "HOME");
                    else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "CHAKRAS");
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 9:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (ProfileHelper.hasActiveProfile()) ViewInflater.launchWithSource(ctx, ElementActivity.class, "HOME");
                    else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "ELEMENTS");
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 10:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (AnalyticsApplication.markFirstStart()) {
                        // Id 10 opens the screen without a page extra; ids 14 to 18 below open it
                        // on a given page.
                        if (ProfileHelper.hasActiveProfile()) ViewInflater.launch(ctx, AllScreenModify.class);
                        else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "VEDIC_CALROLIX");
                    }
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 11:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (ProfileHelper.hasActiveProfile()) ViewInflater.launchWithSource(ctx, IshtDevActivity.class, "HOME");
                    else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "ISHT_DEV");
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 12:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (ProfileHelper.hasActiveProfile()) ViewInflater.launchWithSource(ctx, VataPittaKaphaActivity.class, "HOME");
                    else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "VATA_PITA_KAPHA");
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 13:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (AnalyticsApplication.markFirstStart()) {
                        if (ProfileHelper.hasActiveProfile()) ViewInflater.launch(ctx, ReportsActivityModify.class);
                        else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "CALROLIX_REPORT");
                    }
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 14:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (AnalyticsApplication.markFirstStart()) {
                        // Ids 14 to 18 pass a page extra of 6, 12, 15, 19 or 22 and use the same
                        // profile-form source tag as id 10.
                        if (ProfileHelper.hasActiveProfile()) ctx.startActivity(new Intent(ctx, AllScreenModify.class).putExtra("page", 6));
                        else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "VEDIC_CALROLIX");
                    }
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 15:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (AnalyticsApplication.markFirstStart()) {
                        if (ProfileHelper.hasActiveProfile()) ctx.startActivity(new Intent(ctx, AllScreenModify.class).putExtra("page", 12));
                        else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "VEDIC_CALROLIX");
                    }
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 16:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (AnalyticsApplication.markFirstStart()) {
                        if (ProfileHelper.hasActiveProfile()) ctx.startActivity(new Intent(ctx, AllScreenModify.class).putExtra("page", 15));
                        else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "VEDIC_CALROLIX");
                    }
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 17:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (AnalyticsApplication.markFirstStart()) {
                        if (ProfileHelper.hasActiveProfile()) ctx.startActivity(new Intent(ctx, AllScreenModify.class).putExtra("page", 19));
                        else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "VEDIC_CALROLIX");
                    }
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 18:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (AnalyticsApplication.markFirstStart()) {
                        if (ProfileHelper.hasActiveProfile()) ctx.startActivity(new Intent(ctx, AllScreenModify.class).putExtra("page", 22));
                        else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "VEDIC_CALROLIX");
                    }
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 24:
                // Id 24 skips both the network check and the markFirstStart gate.
                if (ProfileHelper.hasActiveProfile()) ViewInflater.launch(ctx, AskAstro.class);
                else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "ASK_ASTRO_PRINCIPAL_ASTROLOGY_PDF");
                break;

            case 29:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (AnalyticsApplication.markFirstStart()) {
                        if (ProfileHelper.hasActiveProfile()) ViewInflater.launch(ctx, LalKitabMainModify.class);
                        else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "LAL_KITAB");
                    }
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            // Ids 71 to 74 all open the same calculators screen with one shared source tag.
            case 74:
            case 72:
            case 71:
            case 73:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (AnalyticsApplication.markFirstStart()) {
                        if (ProfileHelper.hasActiveProfile()) ViewInflater.launch(ctx, Calculators.class);
                        else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "CALCULATOR");
                    }
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 32:
                if (AnalyticsApplication.isNetworkConnected(ctx)) {
                    if (ProfileHelper.hasActiveProfile()) ViewInflater.launchWithSource(ctx, MantraModify.class, "HOME");
                    else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "MANTRA");
                } else ViewInflater.launchWithSource(ctx, InternetConnectionLost.class, "HOME");
                break;

            case 28:
                // Id 28 skips the network check and only shows a short toast when a profile
                // exists.
                if (ProfileHelper.hasActiveProfile()) Toast.makeText(ctx, "GO CHAR", Toast.LENGTH_SHORT).show();
                else ViewInflater.launchWithSource(ctx, AddProfileForm.class, "GO_CHAR");
                break;
        }
    }
}
