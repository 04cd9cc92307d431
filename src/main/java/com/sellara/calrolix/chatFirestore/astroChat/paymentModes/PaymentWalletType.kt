/*
 * Shows a wallet recharge payment screen. It reads the amount, chat session and optional offer
 * from the launching intent, then lets the user pick a payment method. onCreate gathers the intent
 * extras and the Google account email, then passes them to PaymentWalletTypeScreen. That screen
 * picks the currency symbol and method list from LocationHelper's India check, shows an offer card
 * when an offer id exists, and draws one PaymentMethodItem per method. Tapping an item builds an
 * intent for the matching gateway activity with the recharge details as extras, starts it and
 * finishes this screen.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.LocationHelper
import com.sellara.calrolix.chatFirestore.astroChat.SharedPreferencesManager
import com.sellara.calrolix.view.AllInOneActivity
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import theme.AppTheme
import theme.DynamicColors
import theme.LocalDynamicColors

/**
 * Activity that hosts the screen; onCreate fills its three fields before setContent, and
 * PaymentMethodItem's intent builder also reads offerId.
 */
class PaymentWalletType : AllInOneActivity() {
    /**
     * Assigned only once, in onCreate, then passed into the screen as a parameter.
     */
    var userEmail: String? = null
    /**
     * Null when the intent lacks Offer_Id; that null hides the offer card and is also sent as
     * WALLET_OFFER_ID.
     */
    var offerId: String? = null
    /**
     * Shown after the R.string.with text inside the offer badge, which is drawn only when offerId
     * is non-null.
     */
    var offerDesc: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString yields null when the extra is missing, so the amount falls back to "100"; it
        // stays a string and is shown and forwarded as-is, never parsed.
        val priceAmount = intent.extras?.getString("PRICE_AMOUNT") ?: "100"
        // May be null; it passes through unchanged as the chatSessionId extra of the gateway
        // intent.
        val chatSessionId = intent.extras?.getString("chatSessionId")
        offerId = intent.getStringExtra("Offer_Id")
        offerDesc = intent.getStringExtra("Offer_Description")
        // userEmail stays null when nobody is signed in with Google or the account has no email.
        // The click handler later turns that null into an empty string.
        val account = GoogleSignIn.getLastSignedInAccount(application)
        if (account?.email != null) {
            userEmail = account.email!!
        }
        // The values read above go in as plain parameters, not state, so later changes to the
        // fields would not recompose the screen.
        setContent {
            AppTheme {
                val systemBarsController = rememberSystemUiController()
                // SideEffect runs after every successful composition, so the light grey bars with
                // dark icons are applied again whenever this content recomposes.
                SideEffect {
                    systemBarsController.setStatusBarColor(Color(0xFFF7F7F8), true)
                    systemBarsController.setNavigationBarColor(Color(0xFFF7F7F8), true)
                }
                PaymentWalletTypeScreen(userEmail, priceAmount, chatSessionId, offerId, offerDesc)
            }
        }
    }

    /**
     * Lays out the header, the optional offer card and the method list; every choice depends on
     * its parameters and on LocationHelper at composition time.
     */
    @Composable
    fun PaymentWalletTypeScreen(
        userEmail: String?,
        priceAmount: String,
        chatSessionId: String?,
        offerId: String? = null,
        offerDesc: String? = null,
    ) {
        val dynamicColors = LocalDynamicColors.current
        val context = LocalContext.current
        val activity = context as? Activity

        // Get the currency symbol based on location
        val currencySymbol = if (LocationHelper().isUserInIndia()) "₹" else "$"

        // India users get six methods and everyone else gets only Credit Card, so outside India
        // every tap leads to StripePG.
        val paymentMethods = if (LocationHelper().isUserInIndia()) {
            listOf(
                PaymentMethod("UPI", "Google Pay, BHIM, PhonePe & more", R.drawable.upi_icon),
                PaymentMethod("Paytm", "", R.drawable.payumoney),
                PaymentMethod("Debit Card", "", R.drawable.debit_card_icon),
                PaymentMethod("Credit Card", "Power by Stripe", R.drawable.credit_card_icon),
                PaymentMethod("Net Banking", "", R.drawable.net_banking_icon),
                PaymentMethod("Wallets", "Ola Money, Freecharge, Payzapp & more", R.drawable.wallet)
            )
        } else {
            listOf(
                PaymentMethod("Credit Card", "Power by Stripe", R.drawable.debit_card_icon),
            )
        }

        // State to track if offer is available
        val isOfferAvailable = remember { mutableStateOf(false) }
        // Reassigned on each composition from the parameter, so the card follows offerId: an
        // intent with Offer_Id shows the card, and one without it goes straight to the list.
        isOfferAvailable.value = offerId != null

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(dynamicColors.backgroundColor)
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Back button: clip comes before clickable so the ripple stays inside the 8dp
                // rounded shape; a tap finishes the activity with no result, and does nothing if
                // the context is not an Activity.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .border(
                            width = 1.dp,
                            color = dynamicColors.borderColor,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .background(
                            color = dynamicColors.cardColor,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { activity?.finish() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowLeft,
                        contentDescription = "Back",
                        modifier = Modifier.size(20.dp),
                        tint = dynamicColors.textColor
                    )
                }

                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = stringResource(R.string.payment), style = TextStyle(
                        fontSize = 25.sp,
                        color = dynamicColors.textColor,
                        fontFamily = FontFamily(Font(R.font.poppinsmedium))
                    )
                )
            }

            // Content Area
            // If offer is available, show the content in a card
            if (isOfferAvailable.value) {
                // Material 2 Card whose backgroundColor sets the fill; the modifier's background
                // and border repeat the same 12dp shape around it.
                androidx.compose.material.Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .background(
                            color = dynamicColors.cardColor,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .border(
                            width = 1.dp,
                            color = dynamicColors.borderColor,
                            shape = RoundedCornerShape(12.dp)
                        ),
                    shape = RoundedCornerShape(12.dp),
                    backgroundColor = dynamicColors.cardColor
                ) {
                    Row(
                        modifier = Modifier.padding(22.dp).fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.received_bonus),
                            contentDescription = "Bonus Icon",
                            modifier = Modifier.size(65.dp)
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Joins the recharge_with string, a space, the symbol and the raw
                            // amount, so symbol ₹ and amount "499" end in " ₹499"; no number
                            // formatting is applied.
                            Text(
                                text = stringResource(R.string.recharge_with) + " " + currencySymbol + priceAmount,
                                color = dynamicColors.textColor,
                                fontSize = 22.sp,
                                fontFamily = FontFamily(Font(R.font.poppinsmedium))
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            // Badge colours are fixed values and do not follow the dynamic theme
                            // colours.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(6.dp))
                                    .background(
                                        color = Color(0xFF286F56),
                                        shape = RoundedCornerShape(6.dp)
                                    )
                                    .padding(horizontal = 15.dp, vertical = 4.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "${stringResource(R.string.with)} $offerDesc", style = TextStyle(
                                        fontSize = 12.sp,
                                        color = Color(0xFFCBEA7B),
                                        fontFamily = FontFamily(Font(R.font.poppinsmedium))
                                    )
                                )
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
            // fillMaxSize lets the list take the height left below the header and optional card,
            // so it scrolls when the methods don't fit.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = 14.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The title is the list's first item, so it scrolls together with the methods.
                item {
                    Text(
                        text = stringResource(R.string.payment_methods), modifier = Modifier.padding(top = 24.dp),
                        fontSize = 18.sp, fontFamily = FontFamily(Font(R.font.poppinsmedium)),
                        color = dynamicColors.textColor
                    )
                }
                // isLast is true only for the final index, such as index 5 of the six India
                // methods or the single Credit Card entry elsewhere, so no divider follows the
                // final row.
                itemsIndexed(paymentMethods) { index, method ->
                    val isLast = index == paymentMethods.size - 1
                    PaymentMethodItem(
                        method = method, email = userEmail, priceAmount = priceAmount, isLast = isLast,
                        chatSessionId = chatSessionId, dynamicColors = dynamicColors
                    )
                }
            }
        }
    }

    /**
     * One tappable row for a payment method, with its icon, title, optional description and arrow,
     * followed by a divider unless isLast.
     */
    @Composable
    fun PaymentMethodItem(
        method: PaymentMethod,
        email: String?,
        priceAmount: String,
        isLast: Boolean,
        chatSessionId: String?,
        dynamicColors: DynamicColors,
    ) {
        val context = LocalContext.current
        // Read once per composition and captured by getPaymentIntent, where it decides whether
        // titles other than Credit Card and Paytm get an intent.
        val isUserInIndia = LocationHelper().isUserInIndia()

        // Local helper; its priceAmount and chatSessionId parameters shadow the enclosing ones
        // with the same values, while offerId comes from the activity field, not from a parameter.
        fun getPaymentIntent(
            title: String,
            priceAmount: String,
            chatSessionId: String?,
            context: Context,
            userEmail: String
        ): Intent? {
            // The branches are checked in order: "Credit Card" goes to StripePG in any region,
            // "Paytm" goes to PaytmPG, and other titles go to RazorpayPG only in India. So "UPI"
            // in India yields RazorpayPG, and an unmatched title outside India yields null.
            return when {
                title == "Credit Card" -> {
                    Intent(context, StripePG::class.java)
                }

                title == "Paytm" -> {
                    Intent(context, PaytmPG::class.java)
                }

                isUserInIndia -> {
                    Intent(context, RazorpayPG::class.java)
                }

                else -> {
                    null
                }
            }.apply {
                // The safe call skips the extras when no intent was chosen, so null is returned
                // unchanged; any chosen gateway receives the same set of extras.
                this?.apply {
                    putExtra("PRODUCT_TYPE", "WALLET_RECHARGE")
                    putExtra("ADD_WALLET_AMOUNT", priceAmount)
                    putExtra("chatSessionId", chatSessionId)
                    putExtra("USER_EMAIL", userEmail)
                    putExtra("LANGUAGE", "en")
                    putExtra("REPORT_NAME", "WALLET_RECHARGE")
                    putExtra("REQUEST_TYPE", "WALLET")
                    // Put as an Int constant, unlike ADD_WALLET_AMOUNT, which carries the amount
                    // as a string.
                    putExtra("DISCOUNTED_PRICE", 100)
                    // The activity's offerId field, so it is null when the launching intent had no
                    // Offer_Id.
                    putExtra("WALLET_OFFER_ID", offerId)
                }
            }
        }

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .clickable {
                    Log.e("PaymentMethodItem: ", email.toString())
                    SharedPreferencesManager(context).getString("WALLET_EMAIL_ID", email ?: "")
                    // A null email becomes an empty string, so USER_EMAIL is always a non-null
                    // string.
                    val userEmail = email ?: ""
                    val paymentIntent = getPaymentIntent(
                        method.title, priceAmount, chatSessionId, context, userEmail
                    )
                    // With a null intent the tap does nothing; otherwise the gateway activity
                    // starts and this screen finishes, so leaving the gateway does not return
                    // here.
                    paymentIntent?.let {
                        context.startActivity(it)
                        (context as? Activity)?.finish()
                    }
                },
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = dynamicColors.cardColor),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(20.dp),
                verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(11.dp)
            ) {
                // The method title also serves as the icon's content description.
                Image(
                    painter = painterResource(id = method.iconResId),
                    contentDescription = method.title, modifier = Modifier.size(24.dp)
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = method.title, color = dynamicColors.textColor, fontSize = 18.sp,
                        fontFamily = FontFamily(Font(R.font.poppinsmedium))
                    )
                    // Paytm, Debit Card and Net Banking have empty descriptions, so only their
                    // title line is shown.
                    if (method.description.isNotEmpty()) {
                        Text(
                            text = method.description, color = dynamicColors.textColor, fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.poppins))
                        )
                    }
                }
                Image(
                    painter = painterResource(id = R.drawable.forward),
                    contentDescription = "Select", modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(dynamicColors.accentColor)
                )
            }
        }

        // Add divider except for the last item
        if (!isLast) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 12.dp),
                thickness = 0.3.dp,
                color = Color(0x50FFFFFF)
            )
        }
    }
}
