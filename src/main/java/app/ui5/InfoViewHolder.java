/*
 * Checks a row view for eighteen child ids when the holder is created, and keeps ten of the
 * TextViews it finds, along with the root CardView, in a TextInputFormBinding. The lookups run in
 * a fixed nested order and stop at the first missing id. That id's resource name is thrown in a
 * NullPointerException. InfoAdapter creates each holder, then reads binding to set texts and
 * adapter to reach getColors.
 */
package app.ui5;

import app.binding.TextInputFormBinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class InfoViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds root twice, followed by text1 to text10 in lookup order; InfoAdapter writes ten
     * strings into these views on every bind.
     */
    public final TextInputFormBinding binding;
    /**
     * Lets onBindViewHolder call getColors on the adapter that created this holder.
     */
    public final InfoAdapter adapter;

    public InfoViewHolder(InfoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The item view must be a CardView; any other root type throws ClassCastException before a
        // single child is looked up.
        CardView root = (CardView) itemView;
        // Every required child view must exist; otherwise the missing id is reported.
        int i = 2131428078;
        // The first four ids are only checked for presence, and none of them ends up in the
        // binding.
        if ((TextView) ViewBindings.findChildViewById(itemView, 2131428078) != null) {
            // i moves to the next id before each lookup, so a failed branch still names the
            // missing view; if this check fails, i is 2131428079.
            i = 2131428079;
            if ((TextView) ViewBindings.findChildViewById(itemView, 2131428079) != null) {
                i = 2131428080;
                if ((TextView) ViewBindings.findChildViewById(itemView, 2131428080) != null) {
                    i = 2131428081;
                    if ((TextView) ViewBindings.findChildViewById(itemView, 2131428081) != null) {
                        i = 2131429169;
                        // Views the binding needs are kept in locals starting at text1; ids in
                        // between, such as 2131429171, are presence checks only.
                        TextView text1 = (TextView) ViewBindings.findChildViewById(itemView, 2131429169);
                        if (text1 != null) {
                            i = 2131429170;
                            TextView text2 = (TextView) ViewBindings.findChildViewById(itemView, 2131429170);
                            if (text2 != null) {
                                i = 2131429171;
                                if ((TextView) ViewBindings.findChildViewById(itemView, 2131429171) != null) {
                                    i = 2131429448;
                                    TextView text3 = (TextView) ViewBindings.findChildViewById(itemView, 2131429448);
                                    if (text3 != null) {
                                        i = 2131429449;
                                        TextView text4 = (TextView) ViewBindings.findChildViewById(itemView, 2131429449);
                                        if (text4 != null) {
                                            i = 2131429738;
                                            TextView text5 = (TextView) ViewBindings.findChildViewById(itemView, 2131429738);
                                            if (text5 != null) {
                                                i = 2131429739;
                                                TextView text6 = (TextView) ViewBindings.findChildViewById(itemView, 2131429739);
                                                if (text6 != null) {
                                                    i = 2131429740;
                                                    if ((TextView) ViewBindings.findChildViewById(itemView, 2131429740) != null) {
                                                        i = 2131429876;
                                                        // The last six lookups supply text7 to text10, with
                                                        // two presence-only checks, 2131429878 and
                                                        // 2131429918, among them.
                                                        TextView text7 = (TextView) ViewBindings.findChildViewById(itemView, 2131429876);
                                                        if (text7 != null) {
                                                            i = 2131429877;
                                                            TextView text8 = (TextView) ViewBindings.findChildViewById(itemView, 2131429877);
                                                            if (text8 != null) {
                                                                i = 2131429878;
                                                                if ((TextView) ViewBindings.findChildViewById(itemView, 2131429878) != null) {
                                                                    i = 2131429915;
                                                                    TextView text9 = (TextView) ViewBindings.findChildViewById(itemView, 2131429915);
                                                                    if (text9 != null) {
                                                                        i = 2131429916;
                                                                        TextView text10 = (TextView) ViewBindings.findChildViewById(itemView, 2131429916);
                                                                        if (text10 != null) {
                                                                            i = 2131429918;
                                                                            if ((TextView) ViewBindings.findChildViewById(itemView, 2131429918) != null) {
                                                                                // root fills both of the first two slots. text1 to
                                                                                // text10 must keep the order the
                                                                                // TextInputFormBinding constructor expects, or each
                                                                                // bind would write values into the wrong views.
                                                                                this.binding = new TextInputFormBinding(root, root, text1, text2, text3, text4, text5, text6, text7, text8, text9, text10);
                                                                                // Returning here skips the throw below, and this is
                                                                                // the constructor's only normal exit.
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName converts the last id tried
        // into a readable name, and it would itself throw Resources.NotFoundException for an id
        // with no resource.
        String resourceName = itemView.getResources().getResourceName(i);
        // The failure surfaces when onCreateViewHolder builds the holder, before any row is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
