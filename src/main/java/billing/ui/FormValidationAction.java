/*
 * Zero-argument action whose meaning depends on kind and on what its seven untyped slots hold.
 * Kind 0 reads seven MutableState strings and reports whether none is blank. Kind 1 hands the same
 * seven states to BillingBottomSheetKt.isFormValid. Any other kind treats the first slot as a
 * six-argument function and calls it with the current values of the six SnapshotValue slots that
 * follow.
 */
package billing.ui;

import flow.SnapshotValue;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingBottomSheetKt;

import util.StringUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function6;

public final class FormValidationAction implements Function0 {
   public final int kind;
   /**
    * Slots are typed Object so one class can serve every kind. Their real types are checked only
    * by the casts in invoke, so a wrong type fails with ClassCastException when invoked, not when
    * constructed.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;
   public final Object seventh;

   public FormValidationAction(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.seventh = seventh;
   }

   @Override
   public Object invoke() {
      switch (this.kind) {
         case 0: {
            // true when none of the seven fields is blank
            State firstState = (MutableState)this.first;
            State secondState = (MutableState)this.second;
            State thirdState = (MutableState)this.third;
            State fourthState = (MutableState)this.fourth;
            State fifthState = (MutableState)this.fifth;
            State sixthState = (MutableState)this.sixth;
            State seventhState = (MutableState)this.seventh;
            // && stops at the first blank value: if the first state is blank, the other six are
            // never read. The result is boxed to Boolean to fit the Object return type.
            return !StringUtils.isBlank((String)firstState.getValue()) && !StringUtils.isBlank((String)secondState.getValue())
                    && !StringUtils.isBlank((String)thirdState.getValue()) && !StringUtils.isBlank((String)fourthState.getValue())
                    && !StringUtils.isBlank((String)fifthState.getValue()) && !StringUtils.isBlank((String)sixthState.getValue())
                    && !StringUtils.isBlank((String)seventhState.getValue());
         }
         case 1:
            // Kind 1 returns whatever isFormValid returns and does no blank checks of its own.
            return BillingBottomSheetKt.isFormValid((MutableState)this.first, (MutableState)this.second, (MutableState)this.third,
                    (MutableState)this.fourth, (MutableState)this.fifth, (MutableState)this.sixth, (MutableState)this.seventh);
         default: {
            Function6 block = (Function6)this.first;
            SnapshotValue firstValue = (SnapshotValue)this.second;
            SnapshotValue secondValue = (SnapshotValue)this.third;
            SnapshotValue thirdValue = (SnapshotValue)this.fourth;
            SnapshotValue fourthValue = (SnapshotValue)this.fifth;
            SnapshotValue fifthValue = (SnapshotValue)this.sixth;
            SnapshotValue sixthValue = (SnapshotValue)this.seventh;
            // Values are read from the second through seventh slots in order and passed
            // positionally, so reordering the slots reorders the function's arguments.
            return block.invoke(firstValue.getValue(), secondValue.getValue(), thirdValue.getValue(), fourthValue.getValue(), fifthValue.getValue(), sixthValue.getValue());
         }
      }
   }
}
