/*
 * Switches between two sections of the muhurta fragment when one of a pair of tab buttons is
 * tapped. Mode 0 shows topSection, hides bottomSection and styles firstButton as selected with a
 * highlighted background and red_end text, while secondButton turns transparent with
 * highlighted-colour text. Any other mode shows the bottom section and swaps the two styles. Each
 * listener holds both buttons, so one tap restyles the pair together.
 */
package app.hora;

import android.view.View;

import com.sellara.calrolix.R;

import mehdi.sakout.fancybuttons.FancyButton;

public final class TabClickListener implements View.OnClickListener {
    /**
     * 0 selects the top section, and any other value selects the bottom one.
     */
    public final int mode;
    public final MuhurtaFragment host;
    public final FancyButton firstButton;
    public final FancyButton secondButton;


    public TabClickListener(MuhurtaFragment host, FancyButton firstButton,
                     FancyButton secondButton, int i) {
        this.mode = i;
        this.host = host;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override public final void onClick(View view) {
        switch (mode) {
            default: {
                // Each branch sets both sections, so after any tap exactly one of them is visible,
                // whatever state the screen was in before.
                this.host.bottomSection.setVisibility(View.VISIBLE);
                host.topSection.setVisibility(View.GONE);
                this.firstButton.setTextColor(host.getResources().getColor(R.color.highligtedBackground));
                this.secondButton.setTextColor(this.host.getResources().getColor(R.color.red_end));
                this.secondButton.setBackgroundColor(this.host.getResources().getColor(R.color.highligtedBackground));
                this.firstButton.setBackgroundColor(host.getResources().getColor(android.R.color.transparent));
                break;
            }

            case 0: {
                this.host.topSection.setVisibility(View.VISIBLE);
                host.bottomSection.setVisibility(View.GONE);
                this.firstButton.setBackgroundColor(this.host.getResources().getColor(R.color.highligtedBackground));
                this.firstButton.setTextColor(host.getResources().getColor(R.color.red_end));
                this.secondButton.setTextColor(this.host.getResources().getColor(R.color.highligtedBackground));
                this.secondButton.setBackgroundColor(host.getResources().getColor(android.R.color.transparent));
                break;
            }
        }
    }
}
