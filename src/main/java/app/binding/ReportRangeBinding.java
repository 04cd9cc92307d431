/*
 * Wraps one inflated dialog layout in thirteen public final view fields that the constructor sets
 * once. The dialog can then address each control by name, and getRoot satisfies ViewBinding by
 * returning the outer card.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * The views of ReportRangeDialogFragment's layout (report_range_dialog_fragment_029c): back icon and
 * text, cancel button and the three year ranges, each an option with its range and description.
 */
public final class ReportRangeBinding implements ViewBinding {
    /**
     * The root is a CardView, but getRoot exposes it only as a plain View.
     */
    @NonNull public final CardView root;
    @NonNull public final ImageView cancelIcon;
    @NonNull public final TextView cancelText;
    @NonNull public final FancyButton dismissButton;
    /**
     * The first, second and third prefixes are the only thing tying a description to its option
     * container and year range. No list or index in this class links them, so code that matches
     * them up must keep the names consistent.
     */
    @NonNull public final TextView firstRangeDescription;
    @NonNull public final TextView secondRangeDescription;
    @NonNull public final TextView thirdRangeDescription;
    /**
     * The three option containers are ConstraintLayouts, so the whole row, not only its text, can
     * be given a listener by the code that owns the binding.
     */
    @NonNull public final ConstraintLayout firstOption;
    @NonNull public final ConstraintLayout secondOption;
    @NonNull public final ConstraintLayout thirdOption;
    @NonNull public final TextView firstYearRange;
    @NonNull public final TextView secondYearRange;
    @NonNull public final TextView thirdYearRange;

    /**
     * Arguments come in triples of one type: three descriptions, three options, three year ranges.
     * Swapping two within a triple still compiles but crosses the rows.
     */
    public ReportRangeBinding(@NonNull CardView root, @NonNull ImageView cancelIcon, @NonNull TextView cancelText,
            @NonNull FancyButton dismissButton, @NonNull TextView firstRangeDescription,
            @NonNull TextView secondRangeDescription, @NonNull TextView thirdRangeDescription,
            @NonNull ConstraintLayout firstOption, @NonNull ConstraintLayout secondOption,
            @NonNull ConstraintLayout thirdOption, @NonNull TextView firstYearRange,
            @NonNull TextView secondYearRange, @NonNull TextView thirdYearRange) {
        // Stored exactly as passed, with no run-time null check. @NonNull only documents that
        // callers must not pass null.
        this.root = root;
        this.cancelIcon = cancelIcon;
        this.cancelText = cancelText;
        this.dismissButton = dismissButton;
        this.firstRangeDescription = firstRangeDescription;
        this.secondRangeDescription = secondRangeDescription;
        this.thirdRangeDescription = thirdRangeDescription;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.firstYearRange = firstYearRange;
        this.secondYearRange = secondYearRange;
        this.thirdYearRange = thirdYearRange;
    }

    /**
     * Returns the same root on every call, so it is cheap to call repeatedly.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
