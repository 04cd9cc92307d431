/*
 * Lets one binding type stand for eight different layouts by storing every view in loosely typed
 * fields and recording in kind which layout was bound. Each constructor fixes one kind and its own
 * placement of views into the fields. The static inflate checks a layout's children by id, builds
 * only the kind 0 form and throws if any required child is absent. getRoot uses kind to pick and
 * cast the stored top view, so code reading the other fields must know the kind to know what each
 * one holds.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellara.calrolix.utils.AvenirText;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * One class for eight layouts, kinds 0 to 7. Each constructor sets kind so getRoot reads the field
 * holding that layout's top view. Kinds 1, 2, 3 and 5 keep it in root; kinds 0, 4, 6 and 7 keep
 * it in container. Field names do not describe contents across kinds: container holds an
 * ImageView for kinds 1 and 5.
 */
public final class ProfileCardBinding implements ViewBinding {
    // Which layout this binding wraps; decides which view is returned as the root.
    public final int kind;
    /**
     * Typed View so each constructor can store whatever its layout has in this slot: a
     * ConstraintLayout, a NestedScrollView or an ImageView, depending on kind.
     */
    public final View container;
    public final View imageView;
    public final View iconView;
    public final View secondaryButton;
    /**
     * Typed ViewGroup, so every constructor must pass a ViewGroup here: a CardView, FrameLayout,
     * TableLayout or FancyButton.
     */
    public final ViewGroup root;
    public final View titleText;
    /**
     * Holds an ImageView in kinds 1, 2 and 7, a ProgressBar in kind 4 and a FancyButton in kind 5,
     * so its contents depend on kind like every field here.
     */
    public final View valueText;

    /**
     * Kind 3: the CardView is the top view. The ConstraintLayout here is an inner view kept in
     * container.
     */
    public ProfileCardBinding(CardView cardView, TextView textView, ImageView imageView,
            ConstraintLayout constraintLayout, TextView textView2, TextView textView3,
            ImageView imageView2) {
        this.kind = 3;
        this.root = cardView;
        this.titleText = textView;
        this.imageView = imageView;
        this.container = constraintLayout;
        this.valueText = textView2;
        // secondaryButton receives a TextView here; only kinds 0, 1 and 2 store a Button in that
        // field.
        this.secondaryButton = textView3;
        this.iconView = imageView2;
    }

    /**
     * Every constructor sets kind to a constant from 0 to 7, and that kind's case casts the very
     * field and type the constructor filled, so on any binding built here the cast succeeds. For
     * example, kind 4 stores a NestedScrollView in container and case 4 reads container back as
     * one.
     */
    @Override
    @NonNull
    public final View getRoot() {
        // Kinds outside 0 to 7 fall to the ConstraintLayout cast of container, the same as
        // kinds 0 and 7.
        switch (this.kind) {
            // Kind 0 comes from inflate. Its top ConstraintLayout sits in container, while root
            // holds a CardView child.
            case 0:
                return (ConstraintLayout) container;
            // Cases 1, 2, 3 and 5 cast the same field to the same type and differ only in which
            // constructor set the kind.
            case 1:
                return (CardView) root;
            case 2:
                return (CardView) root;
            case 3:
                return (CardView) root;
            case 4:
                return (NestedScrollView) container;
            case 5:
                return (CardView) root;
            case 6:
                return (NestedScrollView) container;
            default:
                return (ConstraintLayout) container;
        }
    }

    /**
     * Returns a kind 0 binding or throws; it never returns null.
     */
    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout resource id is passed as a literal. With a null parent and attachToRoot
        // false, the result is the layout's own top view, unattached.
        View view = inflater.inflate(2131624032, null, false);

        // Each required child is checked in turn; n holds the id that is missing on failure.
        int n = 2131427430;
        // findChildViewById searches only below view, so the top view itself never satisfies a
        // lookup. Each test must pass before the next one runs, and the first failure drops
        // straight to the throw.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131427430) != null) {
            n = 2131427625;
            // Views held in locals are the ones later handed to the constructor; the others need
            // only be present.
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, 2131427625);
            if (cardView != null) {
                n = 2131427751;
                if ((TextView) ViewBindings.findChildViewById(view, 2131427751) != null) {
                    n = 2131427917;
                    if ((TextView) ViewBindings.findChildViewById(view, 2131427917) != null) {
                        n = 2131428177;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131428177);
                        if (relativeLayout != null) {
                            n = 2131428196;
                            if ((TextView) ViewBindings.findChildViewById(view, 2131428196) != null) {
                                n = 2131428498;
                                if ((FrameLayout) ViewBindings.findChildViewById(view, 2131428498) != null) {
                                    n = 2131428594;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131428594);
                                    if (textView != null) {
                                        n = 2131428617;
                                        if ((CardView) ViewBindings.findChildViewById(view, 2131428617) != null) {
                                            n = 2131428964;
                                            if ((ImageView) ViewBindings.findChildViewById(view, 2131428964) != null) {
                                                n = 2131429313;
                                                Button button = (Button) ViewBindings.findChildViewById(view, 2131429313);
                                                if (button != null) {
                                                    n = 2131429319;
                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131429319);
                                                    if (linearLayout != null) {
                                                        n = 2131429320;
                                                        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131429320) != null) {
                                                            n = 2131429325;
                                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131429325);
                                                            if (relativeLayout2 != null) {
                                                                n = 2131429326;
                                                                if ((ImageView) ViewBindings.findChildViewById(view, 2131429326) != null) {
                                                                    n = 2131429327;
                                                                    if ((TextView) ViewBindings.findChildViewById(view, 2131429327) != null) {
                                                                        n = 2131429328;
                                                                        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131429328) != null) {
                                                                            n = 2131429952;
                                                                            if ((LinearLayout) ViewBindings.findChildViewById(view, 2131429952) != null) {
                                                                                n = 2131430134;
                                                                                // A binding is built only when this last lookup
                                                                                // succeeds; every earlier null has already skipped
                                                                                // to the throw, with n holding the id that was
                                                                                // searched.
                                                                                if ((TextView) ViewBindings.findChildViewById(view, 2131430134) != null) {
                                                                                    // The inflated view is cast to ConstraintLayout, so
                                                                                    // the layout's top element must be one. The
                                                                                    // arguments fill the kind 0 constructor. cardView
                                                                                    // becomes root, relativeLayout becomes
                                                                                    // imageView and textView becomes titleText.
                                                                                    // button becomes secondaryButton, linearLayout
                                                                                    // becomes iconView and relativeLayout2 becomes
                                                                                    // valueText.
                                                                                    return new ProfileCardBinding((ConstraintLayout) view, cardView,
                                                                                            relativeLayout, textView, button, linearLayout, relativeLayout2);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, when n holds the id searched last. For example, if
        // the Button lookup returns null, n is the id assigned just before it. getResourceName
        // turns that id into a package:type/entry string, or throws Resources.NotFoundException if
        // the id is unknown.
        String resourceName = view.getResources().getResourceName(n);
        // Callers get an exception naming the absent view's resource, never a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ProfileCardBinding(@NonNull ConstraintLayout constraintLayout, CardView switchCompat, RelativeLayout nestedScrollView,
            TextView relativeLayout, Button frameLayout, LinearLayout textView,
            RelativeLayout spinner) {
        this.kind = 0;
        this.container = constraintLayout;
        this.root = switchCompat;
        this.imageView = nestedScrollView;
        this.titleText = relativeLayout;
        this.secondaryButton = frameLayout;
        this.iconView = textView;
        this.valueText = spinner;
    }

    /**
     * Kind 6: the NestedScrollView in container is the top view, while root holds a
     * FrameLayout.
     */
    public ProfileCardBinding(@NonNull NestedScrollView constraintLayout, FrameLayout switchCompat,
            ProgressBar nestedScrollView, RadioButton relativeLayout, RadioGroup frameLayout,
            TableLayout textView, LinearLayout spinner) {
        // Kind 6 stores a RadioGroup in titleText and a TableLayout in secondaryButton, so code
        // reading those fields by name must check kind first.
        this.kind = 6;
        this.container = constraintLayout;
        this.root = switchCompat;
        this.imageView = nestedScrollView;
        this.valueText = relativeLayout;
        this.titleText = frameLayout;
        this.secondaryButton = textView;
        this.iconView = spinner;
    }

    /**
     * Kind 1: the CardView in root is the top view. container holds an ImageView and
     * imageView a NestedScrollView.
     */
    public ProfileCardBinding(@NonNull CardView cardView, Button button, ImageView imageView,
            NestedScrollView nestedScrollView, TextView textView, ImageView imageView2, TextView textView2) {
        // Kinds 1 and 2 store the same view types in every slot except container and imageView.
        // Here container gets an ImageView and imageView gets the NestedScrollView.
        this.kind = 1;
        this.root = cardView;
        this.secondaryButton = button;
        this.container = imageView;
        this.imageView = nestedScrollView;
        this.titleText = textView;
        this.valueText = imageView2;
        this.iconView = textView2;
    }

    /**
     * Kind 2: the top view is in root. Unlike kind 1, container holds a ConstraintLayout.
     */
    public ProfileCardBinding(@NonNull CardView layoutInflater, Button view, ImageView imageView2,
            ConstraintLayout view4, TextView switchCompat, ImageView linearLayout2, TextView fancyButton) {
        this.kind = 2;
        this.root = layoutInflater;
        this.secondaryButton = view;
        this.imageView = imageView2;
        this.container = view4;
        this.titleText = switchCompat;
        this.valueText = linearLayout2;
        this.iconView = fancyButton;
    }

    /**
     * Kind 7: the ConstraintLayout in container is the top view. root holds a FancyButton,
     * which must be a ViewGroup to fit that field.
     */
    public ProfileCardBinding(@NonNull ConstraintLayout nestedScrollView, FancyButton image, TextView card,
            TextView view, ImageView toggleSwitch, TextView progressBar, TextView linearLayout) {
        // Kind 7 gets its root from getRoot's default case, which also serves kind 0.
        this.kind = 7;
        this.container = nestedScrollView;
        this.root = image;
        this.titleText = card;
        this.imageView = view;
        this.valueText = toggleSwitch;
        this.secondaryButton = progressBar;
        this.iconView = linearLayout;
    }

    /**
     * Kind 5: the CardView in root is the top view, while container holds an ImageView.
     */
    public ProfileCardBinding(CardView cardView, ImageView imageView, TextView textView,
            FancyButton fancyButton, FancyButton fancyButton2, RadioGroup radioGroup, TextView textView2) {
        // Kind 5 puts FancyButtons in imageView and valueText and a RadioGroup in secondaryButton.
        this.kind = 5;
        this.root = cardView;
        this.container = imageView;
        this.titleText = textView;
        this.imageView = fancyButton;
        this.valueText = fancyButton2;
        this.secondaryButton = radioGroup;
        this.iconView = textView2;
    }

    /**
     * Kind 4: the NestedScrollView in container is the top view, while root holds a
     * TableLayout.
     */
    public ProfileCardBinding(@NonNull NestedScrollView nestedScrollView, LinearLayout linearLayout, TableLayout tableLayout, AvenirText robotoBlackTextView, ProgressBar progressBar, AvenirText robotoBlackTextView2, AvenirText robotoBlackTextView3) {
        // Kind 4 sends its three AvenirText views to imageView, titleText and secondaryButton, the
        // ProgressBar to valueText and the LinearLayout to iconView.
        this.kind = 4;
        this.container = nestedScrollView;
        this.iconView = linearLayout;
        this.root = tableLayout;
        this.imageView = robotoBlackTextView;
        this.valueText = progressBar;
        this.titleText = robotoBlackTextView2;
        this.secondaryButton = robotoBlackTextView3;
    }
}
