/*
 * Holds every value the Stripe checkout needs from the billing sheet and defers launching it until
 * invoke is called. The item, box scope, context, texts, profiles and item list are captured once
 * at construction, so each invoke launches launchStripeCheckout with the same values.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing;

import android.content.Context;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;

import com.sellara.calrolix.chatFirestore.astroChat.Profile;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class BillingSheetAction implements Function0 {
    public final BillingModel.BillingItemModel item;
    public final BoxScope scope;
    public final Context context;
    public final String title;
    public final String subtitle;
    public final String description;
    public final String price;
    public final String currency;
    public final boolean isEnabled;
    public final String email;
    public final String phone;
    public final String userName;
    public final Profile profile;
    public final Profile secondaryProfile;
    public final boolean isPrimary;
    public final String line1;
    public final String line2;
    public final List items;
    public final String footer;
    public final String terms;

    /**
     * The boolean parameter isDark is stored in isEnabled and the parameter isEnabled in
     * isPrimary, so field names and parameter names do not line up here.
     */
    public BillingSheetAction(BillingModel.BillingItemModel item, BoxScopeInstance boxScopeInstance, Context context, String title, String subtitle, String description, String price, String currency, boolean isDark, String email, String phone, String userName, Profile profile, Profile secondaryProfile, boolean isEnabled, String line1, String line2, List list, String footer, String terms) {
        this.item = item;
        this.scope = boxScopeInstance;
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.price = price;
        this.currency = currency;
        this.isEnabled = isDark;
        this.email = email;
        this.phone = phone;
        this.userName = userName;
        this.profile = profile;
        this.secondaryProfile = secondaryProfile;
        this.isPrimary = isEnabled;
        this.line1 = line1;
        this.line2 = line2;
        this.items = list;
        this.footer = footer;
        this.terms = terms;
    }

    @Override
    public final Object invoke() {
        // Fields are forwarded in constructor order, so adding or reordering a checkout argument
        // means changing the fields, the constructor and this call together.
        return BillingBottomSheetKt.launchStripeCheckout(this.item, this.scope, this.context, this.title, this.subtitle, this.description, this.price, this.currency, this.isEnabled, this.email, this.phone, this.userName, this.profile, this.secondaryProfile, this.isPrimary, this.line1, this.line2, this.items, this.footer, this.terms);
    }
}
