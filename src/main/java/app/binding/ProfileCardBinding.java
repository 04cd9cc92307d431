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
 * holding that layout's top view. Kinds 1, 2, 3 and 5 keep it in rootTwo; kinds 0, 4, 6 and 7 keep
 * it in containerTwo. Field names do not describe contents across kinds: containerTwo holds an
 * ImageView for kinds 1 and 5.
 */
public final class ProfileCardBinding implements ViewBinding {
    // Which layout this binding wraps; decides which view is returned as the root.
    public final int kind;
    public final View containerTwo;
    public final View imageViewTwo;
    public final View iconViewTwo;
    public final View secondaryButtonTwo;
    public final ViewGroup rootTwo;
    public final View titleTextTwo;
    public final View valueTextTwo;

    /**
     * Kind 3: the CardView is the top view. The ConstraintLayout here is an inner view kept in
     * containerTwo.
     */
    public ProfileCardBinding(CardView cardView, TextView textView, ImageView imageView,
            ConstraintLayout constraintLayout, TextView textView2, TextView textView3,
            ImageView imageView2) {
        this.kind = 3;
        this.rootTwo = cardView;
        this.titleTextTwo = textView;
        this.imageViewTwo = imageView;
        this.containerTwo = constraintLayout;
        this.valueTextTwo = textView2;
        this.secondaryButtonTwo = textView3;
        this.iconViewTwo = imageView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Kinds outside 0 to 7 fall to the ConstraintLayout cast of containerTwo, the same as
        // kinds 0 and 7.
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) containerTwo;
            case 1:
                return (CardView) rootTwo;
            case 2:
                return (CardView) rootTwo;
            case 3:
                return (CardView) rootTwo;
            case 4:
                return (NestedScrollView) containerTwo;
            case 5:
                return (CardView) rootTwo;
            case 6:
                return (NestedScrollView) containerTwo;
            default:
                return (ConstraintLayout) containerTwo;
        }
    }

    /**
     * Inflates with no parent, so the top view gets no layout params from a parent and is attached
     * nowhere. Returns a kind 0 binding whose top view is the inflated view.
     */
    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(2131624032, null, false);

        // Each required child is checked in turn; n holds the id that is missing on failure.
        int n = 2131427430;
        // Lookups run in a fixed order and stop at the first null, so a later missing id is never
        // reported while an earlier one is missing. A child of the wrong type throws
        // ClassCastException at its cast instead of failing the null check. Several children are
        // checked only for presence and are not kept.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131427430) != null) {
            n = 2131427625;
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
                                                                                if ((TextView) ViewBindings.findChildViewById(view, 2131430134) != null) {
                                                                                    // The inflated view is cast to ConstraintLayout, so
                                                                                    // the layout's top element must be one. The
                                                                                    // arguments fill the kind 0 constructor. cardView
                                                                                    // becomes rootTwo, relativeLayout becomes
                                                                                    // imageViewTwo and textView becomes titleTextTwo.
                                                                                    // button becomes secondaryButtonTwo, linearLayout
                                                                                    // becomes iconViewTwo and relativeLayout2 becomes
                                                                                    // valueTextTwo.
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
        // Reached only when a lookup returned null, with n holding that lookup's id.
        String resourceName = view.getResources().getResourceName(n);
        // Thrown as NullPointerException, so callers catching that type also catch a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Kind 0, as built by inflate. Parameter names do not match what they hold; go by the
     * assignments.
     */
    public ProfileCardBinding(@NonNull ConstraintLayout constraintLayout, CardView switchCompat, RelativeLayout nestedScrollView,
            TextView relativeLayout, Button frameLayout, LinearLayout textView,
            RelativeLayout spinner) {
        this.kind = 0;
        this.containerTwo = constraintLayout;
        this.rootTwo = switchCompat;
        this.imageViewTwo = nestedScrollView;
        this.titleTextTwo = relativeLayout;
        this.secondaryButtonTwo = frameLayout;
        this.iconViewTwo = textView;
        this.valueTextTwo = spinner;
    }

    /**
     * Kind 6: the NestedScrollView in containerTwo is the top view, while rootTwo holds a
     * FrameLayout.
     */
    public ProfileCardBinding(@NonNull NestedScrollView constraintLayout, FrameLayout switchCompat,
            ProgressBar nestedScrollView, RadioButton relativeLayout, RadioGroup frameLayout,
            TableLayout textView, LinearLayout spinner) {
        this.kind = 6;
        this.containerTwo = constraintLayout;
        this.rootTwo = switchCompat;
        this.imageViewTwo = nestedScrollView;
        this.valueTextTwo = relativeLayout;
        this.titleTextTwo = frameLayout;
        this.secondaryButtonTwo = textView;
        this.iconViewTwo = spinner;
    }

    /**
     * Kind 1: the CardView in rootTwo is the top view. containerTwo holds an ImageView and
     * imageViewTwo a NestedScrollView.
     */
    public ProfileCardBinding(@NonNull CardView cardView, Button button, ImageView imageView,
            NestedScrollView nestedScrollView, TextView textView, ImageView imageView2, TextView textView2) {
        this.kind = 1;
        this.rootTwo = cardView;
        this.secondaryButtonTwo = button;
        this.containerTwo = imageView;
        this.imageViewTwo = nestedScrollView;
        this.titleTextTwo = textView;
        this.valueTextTwo = imageView2;
        this.iconViewTwo = textView2;
    }

    /**
     * Kind 2: the top view is in rootTwo. Unlike kind 1, containerTwo holds a ConstraintLayout.
     */
    public ProfileCardBinding(@NonNull CardView layoutInflater, Button view, ImageView imageView2,
            ConstraintLayout view4, TextView switchCompat, ImageView linearLayout2, TextView fancyButton) {
        this.kind = 2;
        this.rootTwo = layoutInflater;
        this.secondaryButtonTwo = view;
        this.imageViewTwo = imageView2;
        this.containerTwo = view4;
        this.titleTextTwo = switchCompat;
        this.valueTextTwo = linearLayout2;
        this.iconViewTwo = fancyButton;
    }

    /**
     * Kind 7: the ConstraintLayout in containerTwo is the top view. rootTwo holds a FancyButton,
     * which must be a ViewGroup to fit that field.
     */
    public ProfileCardBinding(@NonNull ConstraintLayout nestedScrollView, FancyButton image, TextView card,
            TextView view, ImageView toggleSwitch, TextView progressBar, TextView linearLayout) {
        this.kind = 7;
        this.containerTwo = nestedScrollView;
        this.rootTwo = image;
        this.titleTextTwo = card;
        this.imageViewTwo = view;
        this.valueTextTwo = toggleSwitch;
        this.secondaryButtonTwo = progressBar;
        this.iconViewTwo = linearLayout;
    }

    /**
     * Kind 5: the CardView in rootTwo is the top view, while containerTwo holds an ImageView.
     */
    public ProfileCardBinding(CardView cardView, ImageView imageView, TextView textView,
            FancyButton fancyButton, FancyButton fancyButton2, RadioGroup radioGroup, TextView textView2) {
        this.kind = 5;
        this.rootTwo = cardView;
        this.containerTwo = imageView;
        this.titleTextTwo = textView;
        this.imageViewTwo = fancyButton;
        this.valueTextTwo = fancyButton2;
        this.secondaryButtonTwo = radioGroup;
        this.iconViewTwo = textView2;
    }

    /**
     * Kind 4: the NestedScrollView in containerTwo is the top view, while rootTwo holds a
     * TableLayout.
     */
    public ProfileCardBinding(@NonNull NestedScrollView nestedScrollView, LinearLayout linearLayout, TableLayout tableLayout, AvenirText robotoBlackTextView, ProgressBar progressBar, AvenirText robotoBlackTextView2, AvenirText robotoBlackTextView3) {
        this.kind = 4;
        this.containerTwo = nestedScrollView;
        this.iconViewTwo = linearLayout;
        this.rootTwo = tableLayout;
        this.imageViewTwo = robotoBlackTextView;
        this.valueTextTwo = progressBar;
        this.titleTextTwo = robotoBlackTextView2;
        this.secondaryButtonTwo = robotoBlackTextView3;
    }
}
