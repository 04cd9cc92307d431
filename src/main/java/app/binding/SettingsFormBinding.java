/*
 * Serves three form layouts with one set of fields; each constructor fixes kind 0, 1 or 2 and its
 * own placement of views. Kind 0 comes from inflate, which builds a story layout and looks its
 * views up by id. Fields whose contents vary by kind are typed View or ViewGroup. getRoot returns
 * root, except for kind 1, whose top view lives in card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.AvenirText;

import mehdi.sakout.fancybuttons.FancyButton;

public final class SettingsFormBinding implements ViewBinding {
    // Which layout this binding wraps; decides which view is returned as the root.
    public final int kind;
    /**
     * Every constructor stores a ConstraintLayout here, but it is the top view only in kinds 0 and
     * 2; in kind 1 it is an inner view.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * Holds a CardView in kind 0, the top NestedScrollView in kind 1 and a FancyButton in kind 2,
     * which therefore has to be a ViewGroup.
     */
    @NonNull
    public final ViewGroup card;
    @NonNull
    public final View button;
    /**
     * Typed TextView, so every kind must fill this field, and subtitleText, detailText and
     * valueText, with text views; kind 1 uses an AvenirText for valueText.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final View hint;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final View amountText;
    @NonNull
    public final View statusText;
    @NonNull
    public final View infoText;
    @NonNull
    public final View noteText;
    @NonNull
    public final View footerText;
    @NonNull
    public final View iconView;
    @NonNull
    public final View caption;

    public SettingsFormBinding(@NonNull ConstraintLayout root, @NonNull CardView card, @NonNull Button button,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText,
            @NonNull TextView hint, @NonNull TextView valueText, @NonNull TextView amountText,
            @NonNull TextView statusText, @NonNull TextView infoText, @NonNull TextView noteText,
            @NonNull TextView footerText, @NonNull ImageView iconView, @NonNull TextView caption) {
        this.kind = 0;
        this.root = root;
        this.card = card;
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.hint = hint;
        this.valueText = valueText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.infoText = infoText;
        this.noteText = noteText;
        this.footerText = footerText;
        this.iconView = iconView;
        this.caption = caption;
    }

    /**
     * The pushed story (FireBaseStoryActivity, kind 0): its card, action button, title, the ten
     * description lines (subtitleText to footerText, then caption) and the picture (iconView).
     */
    public static SettingsFormBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the caller attaches the returned root.
        View root = inflater.inflate(R.layout.fire_base_story, null, false);
        // The explicit CardView cast leaves only the kind 0 constructor applicable, since the kind
        // 2 constructor wants a FancyButton in that slot and the kind 1 constructor wants a
        // NestedScrollView first. The root cast throws ClassCastException unless the story
        // layout's top view is a ConstraintLayout, and an id the layout lacks yields null.
        return new SettingsFormBinding((ConstraintLayout) root, (CardView) root.findViewById(R.id.story_card), root.findViewById(R.id.story_action),
                root.findViewById(R.id.story_title), root.findViewById(R.id.story_line1), root.findViewById(R.id.story_line2),
                root.findViewById(R.id.story_line3), root.findViewById(R.id.story_line4), root.findViewById(R.id.story_line5),
                root.findViewById(R.id.story_line6), root.findViewById(R.id.story_line7), root.findViewById(R.id.story_line8),
                root.findViewById(R.id.story_line9), root.findViewById(R.id.story_picture), root.findViewById(R.id.story_line10));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Kinds 0 and 2 fall to root. Only kind 1 returns card, cast back to the NestedScrollView
        // its constructor stored.
        switch (kind) {
            case 0:
                return root;
            case 1:
                return (NestedScrollView) card;
            default:
                return root;
        }
    }

    /**
     * In kind 2, card receives a FancyButton and button an ImageView, so code treating card as a
     * CardView or button as a Button must check kind first.
     */
    public SettingsFormBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FancyButton fancyButton,
            @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ImageView imageView2,
            @NonNull LinearLayout linearLayout, @NonNull TextView textView2,
            @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView textView3,
            @NonNull FancyButton fancyButton2, @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8) {
        this.kind = 2;
        this.root = constraintLayout;
        this.card = fancyButton;
        this.iconView = imageView;
        this.titleText = textView;
        this.button = imageView2;
        this.noteText = linearLayout;
        this.subtitleText = textView2;
        this.footerText = progressIndicator;
        this.detailText = textView3;
        this.caption = fancyButton2;
        this.hint = textView4;
        this.valueText = textView5;
        this.amountText = textView6;
        this.statusText = textView7;
        this.infoText = textView8;
    }

    /**
     * In kind 1 the NestedScrollView goes to card and is the top view. The ConstraintLayout passed
     * seventh fills root, which getRoot does not return for this kind.
     */
    public SettingsFormBinding(@NonNull NestedScrollView nestedScrollView, @NonNull AvenirText avenirText,
            @NonNull RelativeLayout relativeLayout, @NonNull AvenirText avenirText2,
            @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout,
            @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull Spinner spinner,
            @NonNull ProgressBar progressBar, @NonNull SwitchCompat switchCompat, @NonNull TextView textView2,
            @NonNull Spinner spinner2, @NonNull TextView textView3, @NonNull SwitchMaterial switchMaterial) {
        this.kind = 1;
        this.card = nestedScrollView;
        this.button = avenirText;
        this.hint = relativeLayout;
        this.valueText = avenirText2;
        this.amountText = frameLayout;
        this.statusText = linearLayout;
        this.root = constraintLayout;
        this.titleText = textView;
        this.infoText = spinner;
        this.noteText = progressBar;
        this.footerText = switchCompat;
        this.subtitleText = textView2;
        this.caption = spinner2;
        this.detailText = textView3;
        this.iconView = switchMaterial;
    }
}
