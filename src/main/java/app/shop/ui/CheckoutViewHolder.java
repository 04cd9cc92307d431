/*
 * Holds one row whose root is a ConstraintLayout and binds it into a ProgressPanelBinding, keeping
 * an AstroDetailsDialogListener in its adapter field. The constructor checks ten child IDs in a
 * fixed order, and each success advances id to the next one. A null lookup therefore leaves id on
 * the missing view, and the thrown NullPointerException names its resource. Five of these lookups,
 * one ImageView and four TextViews, only gate the binding and are not stored; the binding keeps
 * four TextViews and the button.
 */
package app.shop.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ProgressPanelBinding;

import mehdi.sakout.fancybuttons.FancyButton;

public final class CheckoutViewHolder extends RecyclerView.ViewHolder {
    public final ProgressPanelBinding binding;
    public final AstroDetailsDialogListener adapter;

    public CheckoutViewHolder(AstroDetailsDialogListener layout, View view) {
        super(view);
        this.adapter = layout;
        // binds the item views, reporting the first one that is missing
        int id = 2131427552;
        // This ImageView is required for binding to succeed but is not kept.
        if ((ImageView) ViewBindings.findChildViewById(view, 2131427552) != null) {
            id = 2131428730;
            TextView firstText = (TextView) ViewBindings.findChildViewById(view, 2131428730);
            if (firstText != null) {
                id = 2131428731;
                // This view is also required but not kept: the lookup result is compared with null
                // and then discarded.
                if ((TextView) ViewBindings.findChildViewById(view, 2131428731) != null) {
                    id = 2131429254;
                    TextView secondText = (TextView) ViewBindings.findChildViewById(view, 2131429254);
                    if (secondText != null) {
                        id = 2131429259;
                        TextView thirdText = (TextView) ViewBindings.findChildViewById(view, 2131429259);
                        if (thirdText != null) {
                            id = 2131429260;
                            // This and the next lookup are likewise presence checks only.
                            if ((TextView) ViewBindings.findChildViewById(view, 2131429260) != null) {
                                id = 2131429263;
                                if ((TextView) ViewBindings.findChildViewById(view, 2131429263) != null) {
                                    id = 2131429264;
                                    TextView fourthText = (TextView) ViewBindings.findChildViewById(view, 2131429264);
                                    if (fourthText != null) {
                                        id = 2131429265;
                                        if ((TextView) ViewBindings.findChildViewById(view, 2131429265) != null) {
                                            id = 2131429936;
                                            FancyButton button = (FancyButton) ViewBindings.findChildViewById(view,
                                                    2131429936);
                                            if (button != null) {
                                                // The root is cast to ConstraintLayout only here,
                                                // after every child was found, so a wrong root type
                                                // fails last.
                                                this.binding = new ProgressPanelBinding((ConstraintLayout) view,
                                                        firstText, secondText, thirdText, fourthText, button, 4);
                                                return;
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
        // id is the last ID tried, which is the one whose lookup returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
