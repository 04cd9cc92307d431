/*
 * Stores every argument of one FullWalletPaymentScreen call so the payment screen can be composed
 * again from a Function2. The constructor captures the payment object, the back callback, the
 * contact details, both profiles, the report options, the focus areas, the coupon and two flag
 * words. invoke takes the Composer from its first argument and calls FullWalletPaymentScreen on
 * the captured payment with all of them. The arguments are in the constructor's order, then the
 * Composer, then the two converted flag words.
 */
package app.pdf.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.sellara.calrolix.chatFirestore.astroChat.Profile;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.FullWalletPayment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WalletPaymentContent implements Function2 {
    public final FullWalletPayment payment;
    public final Function0 onBack;
    public final String name;
    public final String email;
    public final String phone;
    /**
     * Plain boolean passed into the screen's enabled slot, unlike dashKoot, which is boxed.
     */
    public final boolean isEnabled;
    public final Profile profile;
    public final Profile selectedProfile;
    public final String mobileNumber;
    public final String varshphalYear;
    public final String language;
    public final String chartType;
    public final String astaKoot;
    /**
     * Boxed Boolean, so it may hold null and is passed on as is.
     */
    public final Boolean dashKoot;
    public final String papasamyam;
    /**
     * Raw List passed through untouched; any null or element check is left to the screen.
     */
    public final List focusAreas;
    public final String couponCode;
    /**
     * First flag word. invoke sets its bit 0 before updateChangedFlags, so 0 becomes 1 and 8
     * becomes 9.
     */
    public final int changedFlags;
    /**
     * Second flag word. It goes through updateChangedFlags without bit 0 being set, so its value
     * is converted exactly as given.
     */
    public final int changedFlags2;
    
    public WalletPaymentContent(final FullWalletPayment payment, final Function0 onBack, final String name, final String email, final String phone, final boolean isEnabled, final Profile profile, final Profile selectedProfile, final String mobileNumber, final String varshphalYear, final String language, final String chartType, final String astaKoot, final Boolean dashKoot, final String papasamyam, final List focusAreas, final String couponCode, final int changedFlags, final int changedFlags2) {
        this.payment = payment;
        this.onBack = onBack;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.isEnabled = isEnabled;
        this.profile = profile;
        this.selectedProfile = selectedProfile;
        this.mobileNumber = mobileNumber;
        this.varshphalYear = varshphalYear;
        this.language = language;
        this.chartType = chartType;
        this.astaKoot = astaKoot;
        this.dashKoot = dashKoot;
        this.papasamyam = papasamyam;
        this.focusAreas = focusAreas;
        this.couponCode = couponCode;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        final int default_FLAG = FullWalletPayment.DEFAULT_FLAG;
        final int n = this.changedFlags | 0x1;
        final int changedFlags2 = this.changedFlags2;
        final FullWalletPayment payment = this.payment;
        final Function0 onBack = this.onBack;
        final String name = this.name;
        final String email = this.email;
        final String phone = this.phone;
        final boolean isEnabled = this.isEnabled;
        final Profile profile = this.profile;
        final Profile selectedProfile = this.selectedProfile;
        final String mobileNumber = this.mobileNumber;
        final String varshphalYear = this.varshphalYear;
        final String language = this.language;
        final String chartType = this.chartType;
        final String astaKoot = this.astaKoot;
        final Boolean dashKoot = this.dashKoot;
        final String papasamyam = this.papasamyam;
        final List focusAreas = this.focusAreas;
        final String couponCode = this.couponCode;
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(n);
        final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        // Argument order must match FullWalletPaymentScreen exactly. Changing that signature means
        // reordering both this call and the constructor, or values land in the wrong slots.
        payment.FullWalletPaymentScreen(onBack, name, email, phone, isEnabled, profile, selectedProfile, mobileNumber, varshphalYear, language, chartType, astaKoot, dashKoot, papasamyam, focusAreas, couponCode, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
