/*
 * Performs one of two UI updates on the PdfOrderFragment held as the DispatchListener's target,
 * chosen by mode: 0 hides the loading view and reveals the rating bar, and any other value fills
 * in the rating, order id and order reference.
 */
package com.sellara.calrolix.view;

import android.view.View;

import app.astro.util.DispatchListener;

public final class RatingUpdateRunnable implements Runnable {
    public final int mode;
    public final DispatchListener host;

    public RatingUpdateRunnable(DispatchListener host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                PdfOrderFragment fragment = (PdfOrderFragment) this.host.target;
                fragment.binding.loadingView.setVisibility(View.GONE);
                fragment.binding.ratingBar.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                PdfOrderFragment fragment = (PdfOrderFragment) this.host.target;
                // priceValue is turned into text and parsed as a float, e.g. 4 becomes "4" and
                // then 4.0f; text that isn't a number throws NumberFormatException.
                fragment.binding.ratingBar.setRating(Float.parseFloat(String.valueOf(fragment.priceValue)));
                fragment.binding.orderIdText.setText(fragment.orderId);
                fragment.binding.orderReferenceText.setText(fragment.orderReference);
                break;
            }
        }
    }
}
