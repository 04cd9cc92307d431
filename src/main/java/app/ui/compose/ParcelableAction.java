/*
 * A Parcelable base whose subclasses supply three ProfileSelectionAction values through abstract
 * getters, one for each position.
 */
package app.ui.compose;

import android.os.Parcelable;

public abstract class ParcelableAction implements Parcelable {

    public abstract ProfileSelectionAction getFirstAction();

    public abstract ProfileSelectionAction getSecondAction();

    public abstract ProfileSelectionAction getThirdAction();
}
