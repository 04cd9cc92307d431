/*
 * Adapts a Compose Function2 call (composer, changed int) into one of two ten-argument composable
 * calls, using values captured at construction. The constructor stores the selector in a, the ten
 * captures in c through x, and the captured changed flags in b. invoke then casts the captures to
 * the types the selected target expects. Id 0 passes the first capture as a ComposableLambdaImpl,
 * with the other nine, to ComposableLambdaImpl.i. Every other id passes all ten to
 * AstrologersListScreenKt.renderCurrentPlaceBottomSheet.
 */
package androidx.compose.runtime.internal;

import Pb.H_2;

import android.app.Activity;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.sellara.calrolix.chatFirestore.astroChat.AstroDetailViewModel;
import com.sellara.calrolix.chatFirestore.astroChat.AstrologersListScreenKt;
import com.sellara.calrolix.chatFirestore.astroChat.SharedPreferencesManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import theme.DynamicColors;

// Composable lambda holder with ten captured values; the id in a selects the target
public final class b_2 implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object i;
    public final Object r;
    public final Object v;
    public final Object w;
    public final Object x;
    /**
     * Captured changed flags. Both branches pass this value unchanged as the argument just before
     * the composer, separately from the int supplied to invoke.
     */
    public final int b;

    public b_2(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth, Object ninth, Object tenth, int changed, int id) {
        this.a = id;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.g = fifth;
        this.i = sixth;
        this.r = seventh;
        this.v = eighth;
        this.w = ninth;
        this.x = tenth;
        this.b = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0: {
                ComposableLambdaImpl impl = (ComposableLambdaImpl) this.c;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return ComposableLambdaImpl.i(impl, this.d, this.e, this.f, this.g, this.i, this.r, this.v, this.w, this.x, this.b, composer, intValue);
            }
            // Reached for any id other than 0, not just 1. A capture of the wrong type makes its
            // cast throw ClassCastException, and a null changedArg makes the Integer unboxing
            // throw NullPointerException.
            default: {
                Activity activity = (Activity) this.c;
                H_2 coroutineScope = (H_2) this.d;
                SharedPreferencesManager sharedPreferencesManager = (SharedPreferencesManager) this.e;
                SheetState sheetState = (SheetState) this.f;
                DynamicColors dynamicColors = (DynamicColors) this.g;
                Function0 firstAction = (Function0) this.i;
                Function0 secondAction = (Function0) this.r;
                AstroDetailViewModel astroDetailViewModel = (AstroDetailViewModel) this.v;
                String text = (String) this.w;
                MutableState mutableState = (MutableState) this.x;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return AstrologersListScreenKt.renderCurrentPlaceBottomSheet(activity, coroutineScope, sharedPreferencesManager, sheetState, dynamicColors, firstAction, secondAction, astroDetailViewModel, text, mutableState, this.b, composer, intValue);
            }
        }
    }

}
