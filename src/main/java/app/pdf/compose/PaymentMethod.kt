package app.pdf.compose

import androidx.annotation.DrawableRes

/**
 * Represents a single payment method item in the UI.
 *
 * @param id Unique identifier for the payment method
 * @param title Display name of the payment method
 * @param subtitle Optional description
 * @param iconRes Drawable resource for the method's icon
 */
data class PaymentMethod(
    val id: Int,
    val title: String,
    val subtitle: String?,
    @DrawableRes val iconRes: Int
)
