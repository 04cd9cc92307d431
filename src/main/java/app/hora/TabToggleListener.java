/*
 * Switches a ChartFragment between its two panels and restyles a pair of buttons as a toggle. Kind
 * 0 shows firstPanel and hides secondPanel, and any other kind does the reverse. The button for
 * the shown panel gets a red background with black text, and the other button gets red text on a
 * transparent background.
 */
package app.hora;

import android.view.View;

import com.sellara.calrolix.R;

import mehdi.sakout.fancybuttons.FancyButton;

public final class TabToggleListener implements View.OnClickListener {
    public final int kind;
    public final ChartFragment fragment;
    public final FancyButton firstButton;
    public final FancyButton secondButton;

    public TabToggleListener(ChartFragment fragment, FancyButton firstButton, FancyButton secondButton, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                fragment.firstPanel.setVisibility(View.VISIBLE);
                fragment.secondPanel.setVisibility(View.GONE);
                // The fragment's resources give the colours, so the fragment must be attached when
                // a click arrives.
                int i = fragment.getResources().getColor(R.color.calrolix_red);
                FancyButton fancyButton = firstButton;
                fancyButton.setBackgroundColor(i);
                fancyButton.setTextColor(fragment
                        .getResources().getColor(R.color.calrolix_black));
                fancyButton = secondButton;
                fancyButton.setTextColor(fragment.getResources()
                        .getColor(R.color.calrolix_red));
                fancyButton.setBackgroundColor(fragment.getResources()
                        .getColor(android.R.color.transparent));
                break;
            default:
                fragment.secondPanel.setVisibility(View.VISIBLE);
                fragment.firstPanel.setVisibility(View.GONE);
                int j = fragment.getResources().getColor(R.color.calrolix_red);
                FancyButton fancyButton1 = firstButton;
                // The colours are set in a different order here, but the end state mirrors case 0:
                // the second button is filled red with black text, and the first has red text on a
                // transparent background.
                fancyButton1.setTextColor(j);






                fancyButton1 = secondButton;
                fancyButton1.setTextColor(fragment.getResources()
                        .getColor(R.color.calrolix_black));
                fancyButton1.setBackgroundColor(fragment.getResources()
                        .getColor(R.color.calrolix_red));
                fancyButton1 = firstButton;
                fancyButton1.setBackgroundColor(fragment.getResources()
                        .getColor(android.R.color.transparent));
                break;
        }




    }
}
