/*
 * Supplies shared, stateless composable content as plain functions that take a composer and an
 * int. Each instance holds a fixed index, chosen at construction, that picks what invoke renders.
 */
package app.pdf.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R

class PdfProfileLambda(
    val index: Int
) : Function2<Composer, Int, Unit> {
    companion object {
        @JvmField
        val profileRequiredLambda = PdfProfileLambda(0)

        @JvmField
        val selectProfileLambda = PdfProfileLambda(1)

        @JvmField
        val sectionLambda = PdfProfileLambda(2)

        @JvmField
        val divider4Lambda = PdfProfileLambda(3)

        @JvmField
        val emptySectionLambda = PdfProfileLambda(4)

        @JvmField
        val emptySectionLambda5 = PdfProfileLambda(5)

        @JvmField
        val emptySectionLambda6 = PdfProfileLambda(6)

        @JvmField
        val emptySectionLambda7 = PdfProfileLambda(7)
    }

    override fun invoke(
        composer: Composer,
        i: Int
    ) {
        // Only indices 0 and 1 draw anything; any other index emits no UI. The content is
        // composable, so it runs in its compiled form with this call's composer and int.
        (@Composable {
            when (this.index) {
                0 -> Text(
                    text = "Profile Required",
                    fontSize = 16.sp,
                    fontFamily = FontFamily(
                        Font(R.font.inter_bold)
                    )
                )

                // Index 1 uses the Material Text with its default size and font, unlike the bold
                // 16sp Material3 Text at index 0.
                1 -> androidx.compose.material.Text(text = "Please select a Profile first to continue.")
            }
        } as (Composer, Int) -> Unit)(composer, i)
    }
}
