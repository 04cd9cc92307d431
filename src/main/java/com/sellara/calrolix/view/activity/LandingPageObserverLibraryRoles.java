package com.sellara.calrolix.view.activity;

// Modes 0 to 2 of LandingPageObserver (LandingPageOne's price, strike price and product image):
// LandingPageOne observes PricingViewModel's priceDisplay, originalPrice and imageUrl with its own
// observers, so nothing creates these; a second copy, it stays out of the build
// (build/excluded.txt).

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

public final class LandingPageObserverLibraryRoles {
    public final int mode;
    public final Object target;

    public LandingPageObserverLibraryRoles(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0: {
                String price = (String) value;
                LandingPageOne page = (LandingPageOne) this.target;
                // page.price is assigned before refreshPriceViews is called, and both price views
                // already show the new text by then.
                page.binding.priceText.setText(price);
                page.binding.toolbarPriceText.setText(price);
                page.price = price;
                LandingPageOne.refreshPriceViews(page);
                HashMap<String, String> details = page.priceDetails;
                // first character is the currency symbol, the amount starts at index 2
                details.put("price", price.substring(2));
                // Example: "$ 10" gives price "10" and priceSymbol "$". A value shorter than two
                // characters throws here, and this case has no catch.
                details.put("priceSymbol", price.substring(0, 1));
                return;
            }
            case 1: {
                String strike = (String) value;
                LandingPageOne page = (LandingPageOne) this.target;
                page.binding.strikePriceText.setText(strike);
                page.strikePrice = strike;
                LandingPageOne.refreshPriceViews(page);
                HashMap<String, String> details = page.priceDetails;
                // The strike price also writes priceSymbol, so whichever of the two values arrives
                // last decides the stored symbol.
                details.put("priceStrike", strike.substring(2));
                details.put("priceSymbol", strike.substring(0, 1));
                return;
            }
            case 2: {
                String nameImage = (String) value;
                LandingPageOne page = (LandingPageOne) this.target;
                // Any failure while building or starting the image load is only logged, and the
                // image view keeps what it showed before.
                try {
                    Glide.with(page).load(nameImage).override(200, 200).diskCacheStrategy(DiskCacheStrategy.ALL).into(page.binding.productImage);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
