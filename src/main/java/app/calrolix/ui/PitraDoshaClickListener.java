package app.calrolix.ui;

import android.view.View;

/**
 * Kind 0 (the card) passes 3 to the sheet, and any other kind (the action button) passes 5.
 */
public final class PitraDoshaClickListener implements View.OnClickListener {
    public final int kind;
    public final PitraDoshaFragment owner;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                this.owner.bottomSheet.setState(3);
                break;

            }
            default: {
                this.owner.bottomSheet.setState(5);
            }
        }
    }


    public PitraDoshaClickListener(PitraDoshaFragment pitraDoshaFragment, int event) {
        super();
        kind = event;
        owner = pitraDoshaFragment;
    }
}
