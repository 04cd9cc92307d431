package app.stripe.ui;

import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData that automatically sets its value to null when it becomes inactive
 */
public final class NullingLiveData<T> extends MutableLiveData<T> {

    /**
     * Once no observer is active, drop the value so no observer later receives a stale one.
     */
    @Override
    public final void onInactive() {
        super.onInactive();
        setValue(null);
    }

}
