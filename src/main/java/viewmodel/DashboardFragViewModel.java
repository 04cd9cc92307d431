package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.callback.TaggedDelegate;

import com.sellara.calrolix.service.retrofit.chat.RetroApiClient;

import retrofit2.Call;

import shop.DashboardFragResult;

/**
 * Shop data for the shop screens: the reply of the shop call (banner, categories, products) and a
 * flag the product sheet raises each time it has put a product in the cart.
 */
public class DashboardFragViewModel extends ViewModel {
    // true once the shop call has answered, with a reply or an error.
    public final MutableLiveData<Boolean> finished = new MutableLiveData<>();
    public final MutableLiveData<DashboardFragResult> result = new MutableLiveData<>();
    // Posted true by ProductBottomSheet after a product was written to the cart.
    public final MutableLiveData<Boolean> cartUpdated = new MutableLiveData<>();

    /**
     * Asks the app's backend (app/shop) for the shop's banner, categories and products. The reply
     * (or the error) arrives on the main thread in TaggedDelegate kind 26, which sets finished and
     * result.
     */
    public final void loadShopData() {
        finished.setValue(false);
        Call call = RetroApiClient.INSTANCE.getBaseUrlLambda().getShopData();
        call.enqueue(new TaggedDelegate(this, 26));
    }
}
