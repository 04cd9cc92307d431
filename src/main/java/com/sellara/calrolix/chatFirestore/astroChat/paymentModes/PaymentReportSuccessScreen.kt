/*
 * Shows a payment success receipt and then sends the user back to a chat or to the home screen.
 * onCreate reads the purchase details from the launching Intent into fields and derives the saved
 * amount. It then sets Compose content inside a context that carries the saved app language. The
 * composable only renders the values passed to it, formatting amounts and the timestamp through
 * the activity's helpers. Its button calls back into onGoToDashboard. The button label and the
 * navigation target both depend on the same session-id pattern check.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.NewHomeActivity.HomePage
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.ChattingScreen
import com.sellara.calrolix.chatFirestore.astroChat.LocationHelper
import com.sellara.calrolix.service.AnalyticsApplication
import com.sellara.calrolix.view.AllInOneActivity
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max
import theme.LocalDynamicColors
import theme.AppTheme

/**
 * Receipt activity; every value it displays comes from Intent extras read once in onCreate.
 */
class PaymentReportSuccessScreen : AllInOneActivity() {

    /**
     * The only value that decides where the button navigates; it is passed through unchanged as an
     * extra to ChattingScreen.
     */
    private var chatSessionId: String? = null
    private var productType:String? = null
    /**
     * Amounts arrive as raw strings and may be null, empty or fractional; they are parsed only
     * when displayed or when the saving is computed.
     */
    private var purchaseAmount:String? = null
    private var purchaseStrikeAmount:String? = null
    private var productName:String? = null
    private var purchaseTimeAndDate: String? = null
    /**
     * Set in onCreate to a whole-number string that is never negative; it is "0" when either
     * amount is missing or unparsable.
     */
    private var savedAmount: String? = null

    /**
     * Drops the fractional part by truncating through Double then Int, so "499.99" becomes "499"
     * and "500.0" becomes "500". A non-numeric string, including "", is returned as given. Values
     * beyond Int range saturate at Int.MAX_VALUE or Int.MIN_VALUE.
     */
    private fun formatAmount(value: String): String {
        return try {
            value.toDoubleOrNull()?.toInt()?.toString() ?: value
        } catch (e: Exception) {
            Log.e("PaymentReportSuccessScreen", "Error formatting amount: $value", e)
            value
        }
    }

    /**
     * Expects a UTC timestamp with milliseconds and a literal trailing Z, and reparses it as UTC.
     * The output formatter has no time zone set, so it prints in the device's default zone. Input
     * without milliseconds, with a numeric offset, or empty fails to parse, and the original
     * string is shown instead.
     */
    private fun formatDateTime(value: String): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            val date = inputFormat.parse(value)
            val outputFormat = SimpleDateFormat("dd MMM, yyyy • h:mm a", Locale.ENGLISH)
            outputFormat.format(date)
        } catch (e: Exception) {
            Log.e("PaymentReportSuccessScreen", "Error parsing date: $value", e)
            value
        }
    }

    /**
     * Called by the screen's button, and finishes this activity on both paths.
     */
    private fun onGoToDashboard() {

        // matches() must cover the whole string, so the id needs exactly three digit groups joined
        // by hyphens: "12-34-5678" passes, while "12-34" or "a-1-2" go home. The same regex is
        // repeated in the composable's button label and must stay identical to it.
        if (!chatSessionId.isNullOrEmpty() && chatSessionId!!.matches(Regex("\\d+-\\d+-\\d+"))) {
            val intent = Intent(this, ChattingScreen::class.java).apply {
                putExtra("chatSessionId", chatSessionId)
                putExtra("loadChatHistory", true)
                // With CLEAR_TOP plus SINGLE_TOP, an existing ChattingScreen in the back stack is
                // brought forward with this intent delivered to it rather than recreated, and the
                // activities above it are removed.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            Log.d("PaymentReportUnSuccessScreen_LOG", "Navigating to ChattingScreen with chatSessionId=$chatSessionId")
            startActivity(intent)
        } else {
            // Handle invalid or null chatSessionId by navigating to the home page
            val intent = Intent(this, HomePage::class.java).apply {
                // NEW_TASK with CLEAR_TASK empties the task, so Back from the home page cannot
                // return to this receipt or the payment flow.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            Log.d("PaymentReportUnSuccessScreen_LOG", "Navigating to MainActivity (invalid or null chatSessionId)")
            startActivity(intent)
        }
        finish() // Close the current screen
    }

    /**
     * Renders purely from its parameters. It holds no state of its own and relies on the
     * activity's formatAmount and formatDateTime, so it must stay a member of this activity.
     */
    @Composable
    fun PaymentReportSuccessScreenFun(
        sessionId: String,
        amount: String,
        strikeAmount: String,
        savedAmount: String,
        dateTime: String,
        productName:String,
        onGoToDashboard: () -> Unit
    ) {
        val colors = LocalDynamicColors.current
        val isUserInIndia = LocationHelper().isUserInIndia()
        // Only the symbol changes with location; the numeric amounts are displayed as received,
        // with no conversion.
        val currencySymbol = if (isUserInIndia) "₹" else "$"
        // These FontFamily objects are not remembered, so they are rebuilt on every recomposition,
        // just like the LocationHelper above.
        val montserratMedium = FontFamily(Font(R.font.montserrat_medium))
        val montserratRegular = FontFamily(Font(R.font.montserrat_regular))
        val montserratBold = FontFamily(Font(R.font.montserrat_bold))


        // Pads by the status and navigation bar insets so content stays clear of the system bars.
        // The inner column takes all height left over after the bottom message and button, and
        // centres the receipt in it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.background)
                .padding(
                    top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                )
                .padding(horizontal = 16.dp)
        ) {
            // Success Content
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Success icon
                Box(
                    modifier = Modifier
                        .size(84.dp)
                        .clip(CircleShape)
                        .background(color = Color(0x1007BD80).copy(alpha = 0.1f), shape = CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The circle behind this icon uses copy(alpha = 0.1f), which replaces whatever
                    // alpha its color literal carries.
                    Icon(
                        imageVector = Icons.Default.CheckCircle,
                        contentDescription = "Success",
                        modifier = Modifier.size(45.dp),
                        tint =  Color(0xFF07BD80)
                    )
                }
                Text(
                    text = stringResource(R.string.payment_successful),
                    style = TextStyle(color = colors.textColor, fontSize = 24.sp, fontFamily = montserratBold),
                    modifier = Modifier.padding(top = 24.dp, bottom = 8.dp)
                )

                // An empty amount still shows the currency symbol on its own, because formatAmount
                // returns "" unchanged.
                Text(
                    text = "$currencySymbol${formatAmount(amount)}",
                    style = TextStyle(color = colors.textColor, fontSize = 32.sp, fontFamily = montserratBold),
                    modifier = Modifier.padding(bottom = 16.dp)
                )

                Text(
                    text = stringResource(R.string.payment_describe),
                    style = TextStyle(color = colors.textColor, fontSize = 16.sp, fontFamily = montserratRegular),
                    lineHeight = 28.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(bottom = 32.dp).align(Alignment.CenterHorizontally)
                )
                // Savings Message
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colors.cardColor, RoundedCornerShape(12.dp))
                        .padding(14.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.check_circle),
                            contentDescription = "Saved",
                            modifier = Modifier.size(24.dp),
                            tint = Color(0xFF07BD80)
                        )
                        // savedAmount is already an integer string from onCreate, so formatAmount
                        // leaves it as is here.
                        Text(
                            text = "${stringResource(R.string.saved_money)} $currencySymbol${formatAmount(savedAmount)}",
                            style = TextStyle(color = Color(0xFF07BD80), fontSize = 16.sp, fontFamily = montserratBold),
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(32.dp))

                // Order Details
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .border(1.dp, colors.borderColor, shape = RoundedCornerShape(12.dp))
                        .padding(16.dp)
                        ,
                    contentAlignment = Alignment.TopStart
                ) {
                    Column( verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Text(
                            text = productName,
                            style = TextStyle(color = colors.textColor, fontSize = 16.sp, fontFamily = montserratMedium),
                            modifier = Modifier.align(Alignment.Start).padding(start = 12.dp, bottom = 4.dp)
                        )
                        // The strike amount, the pre-discount price, is shown as the product's
                        // listed price, while the paid amount appears in the large heading.
                        Text(
                            text = "$currencySymbol${formatAmount(strikeAmount)}",
                            style = TextStyle(color = colors.textColor, fontSize = 14.sp, fontFamily = montserratRegular),
                            modifier = Modifier.align(Alignment.Start).padding(start = 12.dp)
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        HorizontalDivider(
                            modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                            thickness = 1.dp,
                            color = colors.dividerColor
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(
                            text = stringResource(R.string.credit_added),
                            style = TextStyle(color = colors.secondaryTextColor, fontSize = 14.sp, fontFamily = montserratRegular),
                            modifier = Modifier.align(Alignment.Start).padding(start = 12.dp, bottom = 4.dp)
                        )
                        // An unparsable or empty timestamp is displayed raw, because
                        // formatDateTime falls back to its input.
                        Text(
                            text = formatDateTime(dateTime),
                            style = TextStyle(color = colors.textColor, fontSize = 16.sp, fontFamily = montserratRegular),
                            modifier = Modifier.align(Alignment.Start).padding(start = 12.dp)
                        )
                    }
                }
            }

            // Bottom Section
            Text(
                text = stringResource(R.string.payment_txt_msg1),
                style = TextStyle(color = colors.secondaryTextColor, fontSize = 14.sp, fontFamily = montserratRegular),
                lineHeight = 24.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(vertical = 24.dp).align(Alignment.CenterHorizontally)
            )

            // onClick is the activity's onGoToDashboard, passed in from onCreate, so the
            // navigation decision is made there and not in this composable.
            Button(
                onClick = onGoToDashboard,
                modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF07BD80)),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 18.dp)
            ) {
                // Must match the check in onGoToDashboard; if the two differ, the label promises
                // one destination while the click leads to the other.
                val isValidSessionId = sessionId.isNotEmpty() && sessionId.matches(Regex("\\d+-\\d+-\\d+"))
                val buttonText = if (isValidSessionId) stringResource(R.string.back_to_chat) else stringResource(R.string.go_to_dashboard)
                // Runs on every recomposition of the button content, not just once.
                Log.d("PaymentReportUnSuccessScreen_LOG", "Button text rendering: sessionId=$sessionId, isValidSessionId=$isValidSessionId, text=$buttonText")
                // Repeats the label choice instead of using buttonText; both expressions must
                // agree if either is edited.
                Text(
                    text = if (isValidSessionId) stringResource(R.string.back_to_chat) else stringResource(R.string.go_to_dashboard),
                    style = TextStyle(color = Color.White, fontSize = 16.sp, fontFamily = montserratMedium)
                )
            }
        }
    }

    /**
     * All extras are copied into fields before setContent, so the composable receives final values
     * and never reads the Intent itself.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        chatSessionId = intent.getStringExtra("chatSessionId")
        productType = intent.getStringExtra("productType")
        purchaseAmount = intent.getStringExtra("purchaseAmount")
        purchaseStrikeAmount = intent.getStringExtra("purchaseStrikeAmount")
        productName= intent.getStringExtra("productName")
        purchaseTimeAndDate= intent.getStringExtra("purchaseTimeAndDate")
        // Calculate savedAmount
        val strikeAmountVal = (purchaseStrikeAmount ?: "").toDoubleOrNull() ?: 0.0
        val amountVal = (purchaseAmount ?: "").toDoubleOrNull() ?: 0.0
        // Negative differences clamp to zero and fractions truncate. Strike "999" and amount
        // "499.5" give 499.5, which becomes "499". A missing strike price gives max(0 - 499.5, 0)
        // and so "0".
        savedAmount = max(strikeAmountVal - amountVal, 0.0).toInt().toString()

        Log.d("PaymentReportSuccessScreen", "purchaseAmount: $purchaseAmount")
        Log.d("PaymentReportSuccessScreen", "purchaseStrikeAmount: $purchaseStrikeAmount")
        Log.d("PaymentReportSuccessScreen", "productName: $productName")
        Log.d("PaymentReportSuccessScreen", "purchaseTimeAndDate: $purchaseTimeAndDate")
        Log.d("PaymentReportSuccessScreen", "chatSessionId: $chatSessionId")

        // super.onCreate runs only after the extras are read and the saving computed; setContent
        // must still come after it.
        super.onCreate(savedInstanceState)
        val prefs = PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext)
        // Falls back to "en" when the preference is absent or the preferences object is null.
        val savedLanguage = prefs?.getString("pref_language", "en") ?: "en"
        val updatedContext = LocaleUtils.updateLocale(this, savedLanguage)

        setContent {
            // stringResource calls inside the tree resolve through LocalContext, so providing
            // updatedContext here makes every label use the context that LocaleUtils.updateLocale
            // returned for the saved language.
            CompositionLocalProvider(LocalContext provides updatedContext) {
                AppTheme {
                    // Null extras become empty strings here, which the composable and the
                    // formatters treat as missing values.
                    PaymentReportSuccessScreenFun(
                        sessionId = chatSessionId ?: "",
                        amount = purchaseAmount ?: "",
                        strikeAmount = purchaseStrikeAmount ?: "",
                        savedAmount = savedAmount.toString(),
                        dateTime = purchaseTimeAndDate ?: "",
                        productName = productName ?: "",
                        onGoToDashboard = ::onGoToDashboard
                    )
                }
            }
        }
    }
}
