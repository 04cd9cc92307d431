/*
 * Checks a card item view once, when the holder is created, and keeps its views in a
 * CardLayoutBinding. The constructor looks up ten child ids in a fixed nested order. Six of the
 * TextViews it finds go into the binding, and the other four are only checked for presence. The
 * first id that is not found is turned into its resource name and thrown in a
 * NullPointerException. A layout that drops a view therefore fails when the holder is built, not
 * when a row is bound.
 */
package app.ui5;

import app.binding.CardLayoutBinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Six-text counterpart of InfoViewHolder, bound to CardLayoutBinding and created by
 * CompactAdapter.
 */
public final class CompactViewHolder extends RecyclerView.ViewHolder {
    /**
     * The cached views are reused by CompactAdapter on every bind, so children are never looked up
     * again.
     */
    public final CardLayoutBinding binding;
    /**
     * onBindViewHolder uses this back-reference to call getColors on the adapter that created the
     * holder.
     */
    public final CompactAdapter adapter;

    public CompactViewHolder(CompactAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The item view itself must be a CardView, or this cast throws ClassCastException before
        // any child is checked.
        CardView root = (CardView) itemView;
        // Every required child view must exist; otherwise the missing id is reported.
        int i = 2131428079;
        // This view is only checked for presence and is not kept in the binding.
        if ((TextView) ViewBindings.findChildViewById(itemView, 2131428079) != null) {
            // i is set before each lookup, so on failure it holds exactly the missing id; if this
            // second lookup fails, the message names 2131428080.
            i = 2131428080;
            if ((TextView) ViewBindings.findChildViewById(itemView, 2131428080) != null) {
                i = 2131429169;
                // Views the binding needs are kept in locals text1 to text6; ids checked only for
                // presence, such as 2131429171, are not stored.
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
                                                // root fills both the root slot and the card slot.
                                                // text1 to text6 must stay in the order the
                                                // CardLayoutBinding constructor expects.
                                                this.binding = new CardLayoutBinding(root, root, text1, text2, text3, text4, text5, text6);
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
        // getResourceName turns the failed id into a readable resource name for the message.
        String resourceName = itemView.getResources().getResourceName(i);
        // The missing view surfaces as a NullPointerException at the point where
        // onCreateViewHolder runs.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
