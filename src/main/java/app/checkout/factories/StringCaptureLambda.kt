/*
 * Wraps one captured string as a one-argument callback whose behaviour is picked by caseId. Most
 * cases treat the argument as a Compose semantics receiver and write the text into its content
 * description, state description, test tag or a custom key. Cases 5 to 8 pass the text and the
 * argument to helper calls and return their results. Any unlisted caseId builds an ImageView from
 * a Context.
 */
package app.checkout.factories

import android.content.Context
import android.widget.ImageView
import androidx.compose.material.J_2
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.internal.NavControllerImpl
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bumptech.glide.b_2
import paymentsheet.compose.CustomSemantics
import app.common.CommonUtils
import Nb.StringUtils

class StringCaptureLambda(val text: String?, val caseId: Int) : (Any?) -> Any? {
    // Runs the lambda body selected by caseId on the captured text.
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                // text!! throws a NullPointerException when no text was captured. Case 12 differs:
                // it leaves the description unset when text is null.
                semantics.contentDescription = text!!
                semantics.role = Role.Image
                Unit
            }
            1 -> {
                (p1 as SemanticsPropertyReceiver).stateDescription = text!!
                Unit
            }
            2 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.contentDescription = text!!
                Unit
            }

            3 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.contentDescription = text!!
                Unit
            }
            4 -> {
                var str = p1 as String
                // A blank input is replaced by the text only when it is shorter. For example, "  "
                // (length 2) becomes "abc", but a blank input of length 5 is kept. Text must be
                // non-null here.
                if (StringUtils.isBlank(str)) {
                    val absent = text
                    if (str.length < absent!!.length) {
                        str = absent
                    }
                } else {
                    val absent = text
                    str = J_2.k(absent, str)
                }
                str
            }
            // Cases 5 to 8 return whatever the helper returns. Each one casts p1 first, so a wrong
            // argument type throws before the call is made.
            5 -> FragmentNavigator.d(
                text,
                p1 as Pair<*, *>
            )

            6 -> NavControllerImpl.a(
                text,
                p1 as String
            )

            7 -> NavControllerImpl.c(
                text,
                p1 as String
            )

            8 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.V(
                text,
                p1 as SupportSQLiteDatabase
            )

            9 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.contentDescription = CommonUtils.spaceOutDigits(text)
                Unit
            }

            10 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                CustomSemantics.valueKey.setValue(semantics, CustomSemantics.properties[0], text)
                Unit
            }
            11 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                val str = text
                // A null text gives the tag "manage_screen_chevron_icon_null", since a string
                // template prints null.
                semantics.testTag = "manage_screen_chevron_icon_$str"
                Unit
            }
            12 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                val str = text
                if (str != null) {
                    semantics.contentDescription = str
                }
                Unit
            }
            else -> {
                // This is the fallback for every caseId not listed above. p1 must be a Context,
                // and the new ImageView is returned after the b_2 chain has received it together
                // with the text.
                val context = p1 as Context
                val imageView = ImageView(context)
                b_2.b(context).c(context).d(text).B(imageView)
                imageView
            }
        }
    }
}
