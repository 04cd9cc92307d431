/*
 * Shows a failed-payment result screen and then sends the user on to the next screen. onCreate
 * reads the chat session id from the launching intent and the saved language preference. It then
 * provides a localized context as LocalContext around the Compose tree so every stringResource
 * call uses that language. The composable draws the failure message and a single button whose
 * label depends on whether the session id matches the digits-dash-digits-dash-digits pattern. A
 * click runs the activity's onGoToDashboard, which checks the same field again and either opens
 * ChattingScreen with history loading or just finishes.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.ChattingScreen
import com.sellara.calrolix.service.AnalyticsApplication
import com.sellara.calrolix.view.AllInOneActivity
import theme.LocalDynamicColors
import theme.AppTheme

class PaymentReportUnSuccessScreen : AllInOneActivity() {
    /**
     * Set once in onCreate and read later by onGoToDashboard; it stays null when the intent
     * carries no "chatSessionId" extra, which leads to the dashboard label and a plain finish.
     */
    private var chatSessionId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatSessionId = intent.getStringExtra("chatSessionId")
        Log.d("PaymentReportUnSuccessScreen_LOG", "onCreate: chatSessionId=$chatSessionId")
        // Both a missing key and a null preferences object fall back to "en", so currentLang is
        // never null.
        val currentLang = PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext)
            ?.getString("pref_language", "en") ?: "en"
        // The returned context is used only as the LocalContext value below, which is how the
        // screen's strings pick up the chosen language.
        val localizedContext = LocaleUtils.updateLocale(this@PaymentReportUnSuccessScreen, currentLang)
        setContent {
            CompositionLocalProvider(LocalContext provides localizedContext  ) {
                // The Scaffold's inner padding is passed into the composable as its modifier and
                // applied to the inner Column, not the outer one.
                AppTheme(
                    content = {
                        Scaffold(
                            content = { innerPAdding ->
                                PaymentReportUnsuccessfulScreenFun(
                                    sessionId = chatSessionId,
                                    modifier = Modifier.padding(innerPAdding),
                                    onGoToDashboard = ::onGoToDashboard
                                )
                            }
                        )
                    }
                )
            }
        }
    }

    /**
     * Reads chatSessionId from the activity field rather than from the composable, so the screen
     * and this method agree only because the composable receives the same value as sessionId. For
     * example, "12-34-56" opens ChattingScreen, while "12-34", "a-1-2", an empty string or null
     * just close this screen.
     */
    private fun onGoToDashboard() {
        // A chat session id consists of three dash-separated numbers
        val isValidSessionId = !chatSessionId.isNullOrEmpty() && chatSessionId!!.matches(
            Regex("\\d+-\\d+-\\d+")
        )
        Log.d("PaymentReportUnSuccessScreen_LOG", "onGoToDashboard: chatSessionId=$chatSessionId, isValidSessionId=$isValidSessionId")

        // The null/empty check short-circuits before matches, so the !! only runs on a non-null
        // value; matches needs the whole string to fit the pattern.
        if (!chatSessionId.isNullOrEmpty() && chatSessionId!!.matches(Regex("\\d+-\\d+-\\d+"))) {
            val intent = Intent(this, ChattingScreen::class.java).apply {
                putExtra("chatSessionId", chatSessionId)
                // Asks ChattingScreen to reload the chat history for this session instead of
                // starting a blank chat.
                putExtra("loadChatHistory", true)
                // CLEAR_TOP removes any activities above an existing ChattingScreen in the task,
                // and SINGLE_TOP lets that instance receive the intent through onNewIntent instead
                // of being created again.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            Log.d("PaymentReportUnSuccessScreen_LOG", "Navigating to ChattingScreen with chatSessionId=$chatSessionId")
            startActivity(intent)
            // Finishing after startActivity keeps this failure screen off the back stack, so Back
            // from the chat does not return here.
            finish()
        } else {
            // With no valid session the screen simply closes, uncovering whatever activity
            // launched it.
            finish()
        }
    }

    /**
     * Stateless apart from reading theme colors; navigation is left to the onGoToDashboard
     * callback, so this function only decides the button label from sessionId.
     */
    @Composable
    fun PaymentReportUnsuccessfulScreenFun(
        sessionId: String?,
        modifier: Modifier = Modifier,
        onGoToDashboard: () -> Unit
    ) {
        val colors = LocalDynamicColors.current
        Log.d("PaymentReportUnSuccessScreen_LOG", "PaymentReportUnsuccessfulScreenFun: sessionId=$sessionId, isNullOrEmpty=${sessionId.isNullOrEmpty()}")

        // The outer column pads by the status and navigation bar insets plus 16.dp at the sides,
        // so content stays clear of the system bars.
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
            // The caller's modifier is applied here, which stacks the Scaffold padding on top of
            // the inset padding above.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .background(colors.background)
            ) {
                // weight(1f) gives this column all the height left over after the report text and
                // button. That centers the title, icon and message vertically while the button
                // stays at the bottom.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // Header Text
                    Text(
                        text = stringResource(R.string.transaction_failed),
                        style = TextStyle(
                            fontSize = 24.sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            color = colors.textPrimary
                        ),
                        modifier = Modifier.padding(top = 32.dp, bottom = 32.dp)
                    )

                    // Failure Icon
                    Box(
                        modifier = Modifier
                            .size(84.dp)
                            .clip(CircleShape)
                            .background(Color(0x10E2521F).copy(alpha = 0.1f), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // The cross icon sits centered in the 84.dp circle and takes up 45.dp of
                        // it.
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "Failure",
                            modifier = Modifier.size(45.dp),
                            tint = Color(0xFFE2521F)
                        )
                    }
                    // Separates the failure icon from the retry message by the same 32.dp used
                    // around the title.
                    Spacer(modifier = Modifier.height(32.dp))

                    // The explicit fontSize argument is merged over the style, so this text
                    // renders at 28.sp rather than the style's 16.sp.
                    Text(
                        text = stringResource(R.string.try_again),
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            color = colors.textPrimary
                        ),
                        modifier = Modifier
                            .padding(bottom = 32.dp)
                            .align(Alignment.CenterHorizontally),
                        textAlign = TextAlign.Center,
                        fontSize = 28.sp
                    )
                }

                // Harmony Reports Text
                Text(
                    text = stringResource(R.string.harmony_report),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        color = colors.textSecondary
                    ),
                    modifier = Modifier
                        .padding(vertical = 24.dp)
                        .align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    fontSize = 24.sp
                )

                // Validity is worked out here only for logging; the actual branch is taken in
                // onGoToDashboard from the activity's own field.
                Button(
                    onClick = {
                        val isValidSessionId = !sessionId.isNullOrEmpty() && sessionId.matches(Regex("\\d+-\\d+-\\d+"))
                        Log.d("PaymentReportUnSuccessScreen_LOG", "Button clicked: sessionId=$sessionId, isValidSessionId=$isValidSessionId, navigating to ${if (isValidSessionId) "ChattingScreen" else "MainActivity"}")
                        onGoToDashboard()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF07BD80)
                    ),
                    contentPadding = PaddingValues(vertical = 18.dp)
                ) {
                    // Recomputed on every recomposition; after the isNullOrEmpty check, sessionId
                    // is smart-cast to non-null for matches.
                    val isValidSessionId = !sessionId.isNullOrEmpty() && sessionId.matches(Regex("\\d+-\\d+-\\d+"))
                    val buttonText = if (isValidSessionId) {
                        stringResource(R.string.go_to_chatbox)
                    } else {
                        stringResource(R.string.go_to_dashboard_text)
                    }
                    Log.d("PaymentReportUnSuccessScreen_LOG", "Button text rendering: sessionId=$sessionId, isValidSessionId=$isValidSessionId, text=$buttonText")
                    // A valid session id shows the go_to_chatbox label, and anything else,
                    // including null, shows go_to_dashboard. This matches where onGoToDashboard
                    // will actually take the user.
                    Text(
                        text = if (isValidSessionId) stringResource(R.string.go_to_chatbox) else stringResource(R.string.go_to_dashboard),
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            color = Color.White
                        )
                    )
                }
            }
        }
    }

}
