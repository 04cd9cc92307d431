/*
 * Binds a coordinator-based detail layout: an app bar, a button, a header image and texts, a card,
 * an inner coordinator, a logo, info and footer texts, and a list. The static inflate creates the
 * view tree, finds each child by id and passes the children to the constructor. The constructor
 * assigns its parameters strictly by position into the fields. getRoot then hands back the outer
 * coordinator for the caller to show.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.sellara.calrolix.R;

public final class DetailHeaderBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView detail;
    @NonNull
    public final CardView card;
    @NonNull
    public final CoordinatorLayout container;
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView heading;
    @NonNull
    public final TextView infoOne;
    @NonNull
    public final TextView infoTwo;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView footerOne;
    @NonNull
    public final TextView footerTwo;

    /**
     * Parameter names do not match the fields they fill; each argument lands in the field declared
     * at the same position, so callers must pass views in field order. For example, the eighth
     * argument becomes card.
     */
    public DetailHeaderBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout linearLayout,
            @NonNull Button nestedScrollView, @NonNull ImageView nestedScrollView2,
            @NonNull TextView bellIcon, @NonNull TextView boardContainer, @NonNull TextView tableBoardText,
            @NonNull CardView middleMiddle, @NonNull CoordinatorLayout middleMiddleMiddle,
            @NonNull TextView middleLeft, @NonNull ImageView middleMiddleMiddle2,
            @NonNull TextView moonIcon, @NonNull TextView year, @NonNull TextView sunImage,
            @NonNull RecyclerView sunIcon, @NonNull TextView editProfile, @NonNull TextView tableBoard) {
        this.root = coordinatorLayout;
        this.appBar = linearLayout;
        this.button = nestedScrollView;
        this.image = nestedScrollView2;
        this.titleText = bellIcon;
        this.subtitle = boardContainer;
        this.detail = tableBoardText;
        this.card = middleMiddle;
        this.container = middleMiddleMiddle;
        this.label = middleLeft;
        this.logo = middleMiddleMiddle2;
        this.heading = moonIcon;
        this.infoOne = year;
        this.infoTwo = sunImage;
        this.list = sunIcon;
        this.footerOne = editProfile;
        this.footerTwo = tableBoard;
    }

    /** LandingPageOne's layout (detail_header), not attached to a parent. */
    @NonNull
    public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null as parent with attachToRoot false returns the layout's top view itself,
        // without parent layout parameters, so the caller must attach it.
        View root = inflater.inflate(R.layout.detail_header, null, false);
        // The root must be a CoordinatorLayout or the cast throws ClassCastException. findViewById
        // is generic, so each result is cast to the matching parameter type and a view of the
        // wrong type also throws. An id absent from the layout yields null, which nothing here
        // checks before it is stored.
        return new DetailHeaderBinding((CoordinatorLayout) root, root.findViewById(R.id.appBar),
                root.findViewById(R.id.button), root.findViewById(R.id.image), root.findViewById(R.id.titleText),
                root.findViewById(R.id.subtitle), root.findViewById(R.id.detail_header_detail), root.findViewById(R.id.card),
                root.findViewById(R.id.detail_header_container), root.findViewById(R.id.detail_header_label),
                root.findViewById(R.id.detail_header_logo), root.findViewById(R.id.detail_header_heading),
                root.findViewById(R.id.detail_header_info_one), root.findViewById(R.id.detail_header_info_two),
                root.findViewById(R.id.list), root.findViewById(R.id.detail_header_footer_one),
                root.findViewById(R.id.detail_header_footer_two));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
