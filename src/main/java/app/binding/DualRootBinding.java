/*
 * Wraps two different layouts behind one set of view fields: a chakra screen rooted at a
 * CoordinatorLayout, built through inflate and the second constructor, and a card-rooted layout
 * built by the first constructor. Each constructor stamps rootKind, and getRoot reads it to choose
 * the coordinator or the card. Most fields are typed loosely as View or ViewGroup so both layouts
 * fit, which means a caller must cast according to the kind it holds. A field's name does not tell
 * which view it carries.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.sellara.calrolix.R;

public final class DualRootBinding implements ViewBinding {


    public final CardView cardRoot;


    public final LinearLayout contentPanel;


    public final View leftPanel;


    public final View rightPanel;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView actionText;

    public final TextView hintText;

    public final TextView detailText;


    public final View centerPanel;


    public final View footerPanel;

    public final TextView captionText;

    public final TextView infoText;


    public final View topSpacer;


    public final View bottomSpacer;


    public final ViewGroup headerContainer;


    public final ViewGroup bodyContainer;


    public final View footerBar;


    public final View primaryRoot;


    public final View secondaryRoot;
    // Layout this binding was built from: 0 is the coordinator screen, 1 the card.
    public final int rootKind;



    /**
     * Card-layout constructor: it sets rootKind to 1, so getRoot returns cardRoot. In this kind,
     * primaryRoot, secondaryRoot and both spacer fields hold text views, not roots or spacers.
     */
    public DualRootBinding(CardView cardRoot,
            LinearLayout contentPanel,
            TextView titleText,
            TextView subtitleText,
            TextView primaryText,
            TextView secondaryText,
            TextView actionText,
            TextView hintText,
            TextView detailText,
            TextView infoText,
            TextView captionText,
            TextView primaryRoot,
            TextView secondaryRoot,
            TextView topSpacer,
            TextView bottomSpacer,
            LinearLayout leftPanel,
            LinearLayout rightPanel,
            LinearLayout centerPanel,
            LinearLayout footerPanel,
            LinearLayout headerContainer,
            LinearLayout bodyContainer,
            LinearLayout footerBar) {
        this.rootKind = 1;
        this.cardRoot = cardRoot;
        this.contentPanel = contentPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.actionText = actionText;
        this.hintText = hintText;
        this.detailText = detailText;
        this.infoText = infoText;
        this.captionText = captionText;
        this.primaryRoot = primaryRoot;
        this.secondaryRoot = secondaryRoot;
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.centerPanel = centerPanel;
        this.footerPanel = footerPanel;
        this.headerContainer = headerContainer;
        this.bodyContainer = bodyContainer;
        this.footerBar = footerBar;
    }

    /**
     * Coordinator-layout constructor, used by inflate: it sets rootKind to 0, so getRoot returns
     * primaryRoot. Most slots hold progress bars or text views whose meaning comes from the order
     * inflate passes them in, not from the slot name. For example, secondaryRoot receives the ajna
     * progress bar and titleText receives its percentage.
     */
    public DualRootBinding(CoordinatorLayout primaryRoot,
            ProgressBar secondaryRoot,
            TextView titleText,
            ProgressBar topSpacer,
            TextView subtitleText,
            Toolbar headerContainer,
            LinearLayout contentPanel,
            CardView cardRoot,
            RelativeLayout bodyContainer,
            TextView primaryText,
            ImageView footerBar,
            ProgressBar bottomSpacer,
            ProgressBar leftPanel,
            TextView secondaryText,
            ProgressBar rightPanel,
            TextView actionText,
            ProgressBar centerPanel,
            TextView hintText,
            TextView detailText,
            TextView infoText,
            ProgressBar footerPanel,
            TextView captionText) {
        this.rootKind = 0;
        this.primaryRoot = primaryRoot;
        this.secondaryRoot = secondaryRoot;
        this.titleText = titleText;
        this.topSpacer = topSpacer;
        this.subtitleText = subtitleText;
        this.headerContainer = headerContainer;
        this.contentPanel = contentPanel;
        this.cardRoot = cardRoot;
        this.bodyContainer = bodyContainer;
        this.primaryText = primaryText;
        this.footerBar = footerBar;
        this.bottomSpacer = bottomSpacer;
        this.leftPanel = leftPanel;
        this.secondaryText = secondaryText;
        this.rightPanel = rightPanel;
        this.actionText = actionText;
        this.centerPanel = centerPanel;
        this.hintText = hintText;
        this.detailText = detailText;
        this.infoText = infoText;
        this.footerPanel = footerPanel;
        this.captionText = captionText;
    }

    /**
     * The chakra screen (PersonalizedActivity, kind 0): its views in the order of the kind 0
     * constructor, the six chakras' bars and percentages among them.
     */
    public static DualRootBinding inflate(LayoutInflater inflater) {
        // Because it is inflated with a null parent, the root's layout_ attributes from the XML
        // are not applied until it is added to a parent. The layout's root must be a
        // CoordinatorLayout, or the cast below throws ClassCastException.
        View root = inflater.inflate(R.layout.chakra_screen, null, false);
        // Each findViewById result is cast to its parameter's type, so a view of another class
        // under one of these ids throws ClassCastException here. Each chakra's progress bar is
        // passed just before its percentage text.
        return new DualRootBinding((CoordinatorLayout) root,
                root.findViewById(R.id.chakra_ajna_progress), root.findViewById(R.id.chakra_ajna_percent),
                root.findViewById(R.id.chakra_anahata_progress), root.findViewById(R.id.chakra_anahata_percent),
                root.findViewById(R.id.toolbar), root.findViewById(R.id.chakra_dominant_bar),
                root.findViewById(R.id.chakra_dominant_card), root.findViewById(R.id.chakra_header),
                root.findViewById(R.id.chakra_about), root.findViewById(R.id.chakra_icon),
                root.findViewById(R.id.chakra_loading), root.findViewById(R.id.chakra_manipura_progress),
                root.findViewById(R.id.chakra_manipura_percent), root.findViewById(R.id.chakra_muladhar_progress),
                root.findViewById(R.id.chakra_muladhar_percent), root.findViewById(R.id.chakra_svadhishthan_progress),
                root.findViewById(R.id.chakra_svadhishthan_percent), root.findViewById(R.id.chakra_report),
                root.findViewById(R.id.chakra_dominant), root.findViewById(R.id.chakra_vishuddha_progress),
                root.findViewById(R.id.chakra_vishuddha_percent));
    }

    @Override
    public View getRoot() {
        // Kind 0 returns the coordinator stored in primaryRoot. Any other value, including 1 from
        // the card constructor, falls through to cardRoot, so an added kind needs its own case.
        switch (rootKind) {
            case 0: return (CoordinatorLayout) primaryRoot;
            default: return cardRoot;
        }
    }

}
