/*
 * Opens an explanatory dialog when an info card or label on the Varshphal screen is tapped.
 * VarshphalFragment creates one instance per view with a fixed mode. onClick resolves the title
 * and message strings through that fragment and shows an InfoDialogFragment on its child fragment
 * manager, so the dialog belongs to the fragment rather than the activity. The fragment must be
 * attached at click time, because getString and getChildFragmentManager both throw
 * IllegalStateException otherwise.
 */
package app.chart;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.sellara.calrolix.R;

import dialogs.InfoDialogFragment;

/**
 * One listener class for every info card. mode picks the title and message shown in
 * InfoDialogFragment: 0 ayanamsha, 1 birthday, 2 tajika year, 3 year ascendant, 4 dinratri, 5
 * muntha, 6 lord. Any other value falls to the default.
 */
public final class InfoClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. VarshphalFragment passes values 0 to 7, and 7 (the rashi card) lands
     * in the default branch.
     */
    public final int mode;
    /**
     * Supplies both the string resources and the child fragment manager for every mode.
     */
    public final VarshphalFragment owner;

    public InfoClickListener(VarshphalFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View ignored) {
        // The branches differ only in their title and message resource pair. Each shows the dialog
        // under the same tag, "Dialog Fragment", on the owner's child fragment manager.
        switch (mode) {
            case 0: {
                VarshphalFragment ayanamshaInfoCard = owner;
                FragmentManager i = ayanamshaInfoCard.getChildFragmentManager();
                InfoDialogFragment.newInstance(ayanamshaInfoCard.getString(R.string.val_test40), ayanamshaInfoCard.getString(R.string.app_varshphala_anyansha_msg)).show(i, "Dialog Fragment");
                break;
            }

            case 1: {
                VarshphalFragment ayanamshaInfoCard = owner;
                FragmentManager i = ayanamshaInfoCard.getChildFragmentManager();
                InfoDialogFragment.newInstance(ayanamshaInfoCard.getString(R.string.app_bday), ayanamshaInfoCard.getString(R.string.app_varshphala_birthsay_msg)).show(i, "Dialog Fragment");
                break;
            }

            case 2: {
                VarshphalFragment ayanamshaInfoCard = owner;
                FragmentManager i = ayanamshaInfoCard.getChildFragmentManager();
                InfoDialogFragment.newInstance(ayanamshaInfoCard.getString(R.string.app_tajika), ayanamshaInfoCard.getString(R.string.app_varshaphala_year_msg)).show(i, "Dialog Fragment");
                break;
            }

            case 3: {
                VarshphalFragment ayanamshaInfoCard = owner;
                FragmentManager i = ayanamshaInfoCard.getChildFragmentManager();
                InfoDialogFragment.newInstance(ayanamshaInfoCard.getString(R.string.app_yearascendent), ayanamshaInfoCard.getString(R.string.app_varshaphala_yearassendant_msg)).show(i, "Dialog Fragment");
                break;
            }

            case 4: {
                VarshphalFragment ayanamshaInfoCard = owner;
                FragmentManager i = ayanamshaInfoCard.getChildFragmentManager();
                InfoDialogFragment.newInstance(ayanamshaInfoCard.getString(R.string.app_dinratri), ayanamshaInfoCard.getString(R.string.app_varshphala_dinaratri_msg)).show(i, "Dialog Fragment");
                break;
            }

            // Mode 5 is also given to the year selector label, so tapping that label shows this
            // muntha text.
            case 5: {
                VarshphalFragment ayanamshaInfoCard = owner;
                FragmentManager i = ayanamshaInfoCard.getChildFragmentManager();
                InfoDialogFragment.newInstance(ayanamshaInfoCard.getString(R.string.app_muntha), ayanamshaInfoCard.getString(R.string.app_varshaphala_muntha_msg)).show(i, "Dialog Fragment");
                break;
            }

            case 6: {
                VarshphalFragment ayanamshaInfoCard = owner;
                FragmentManager i = ayanamshaInfoCard.getChildFragmentManager();
                InfoDialogFragment.newInstance(ayanamshaInfoCard.getString(R.string.app_lord_head), ayanamshaInfoCard.getString(R.string.app_varshaphala_lord_msg)).show(i, "Dialog Fragment");
                break;
            }

            // Reached by the rashi card, which passes 7. It shows the general ayanamsha title and
            // text, a different pair from the one in mode 0.
            default: {
                VarshphalFragment ayanamshaInfoCard = owner;
                FragmentManager i = ayanamshaInfoCard.getChildFragmentManager();
                InfoDialogFragment.newInstance(ayanamshaInfoCard.getString(R.string.app_ayanamsha), ayanamshaInfoCard.getString(R.string.varshaphala_ayanamsha_text)).show(i, "Dialog Fragment");
            }
        }
    }
}
