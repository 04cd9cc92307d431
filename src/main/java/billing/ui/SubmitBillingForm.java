/*
 * Submit action for the billing form. It first collects the label of every blank field; if any are
 * blank, it shows a long toast naming them and stops. Otherwise it hides the keyboard, marks the
 * form as submitting, and launches SaveBillingItemCoroutine in the given scope. The coroutine gets
 * the item, the isNew flag, the callbacks and all field states, and invoke returns before the save
 * finishes.
 */
package billing.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import async.CoroutineLauncher;
import async.TaskScope;
import util.StringUtils;
import util.CollectionUtils;

public final class SubmitBillingForm implements Function0 {
   public final FocusManager focusManager;
   public final Function2 onError;
   public final Function2 onSave;
   public final Function0 onDismiss;
   public final boolean isNew;
   public final BillingModel.BillingItemModel item;
   public final SoftwareKeyboardController keyboardController;
   public final Context context;
   public final TaskScope scope;
   public final MutableState isSubmitting;
   public final MutableState lastName;
   public final MutableState firstName;
   public final MutableState address;
   public final MutableState city;
   public final MutableState state;
   public final MutableState country;
   public final MutableState postalCode;

   public SubmitBillingForm(Context context, SoftwareKeyboardController keyboardController, TaskScope scope, MutableState firstName, MutableState lastName, MutableState address, MutableState city, MutableState state, MutableState postalCode, MutableState country, MutableState isSubmitting, BillingModel.BillingItemModel item, boolean isNew, Function2 onSave, Function2 onError, Function0 onDismiss, FocusManager focusManager) {
      this.context = context;
      this.keyboardController = keyboardController;
      this.scope = scope;
      this.firstName = firstName;
      this.lastName = lastName;
      this.address = address;
      this.city = city;
      this.state = state;
      this.postalCode = postalCode;
      this.country = country;
      this.isSubmitting = isSubmitting;
      this.item = item;
      this.isNew = isNew;
      this.onSave = onSave;
      this.onError = onError;
      this.onDismiss = onDismiss;
      this.focusManager = focusManager;
   }

   @Override
   public Object invoke() {
      // Labels are added in a fixed order: First Name, Last Name, Address, City, State, Postal
      // Code, Country. For example, a blank first name and city give [First Name, City].
      ArrayList list = new ArrayList();
      if (StringUtils.isBlank((String)this.firstName.getValue())) {
         list.add("First Name");
      }

      if (StringUtils.isBlank((String)this.lastName.getValue())) {
         list.add("Last Name");
      }

      if (StringUtils.isBlank((String)this.address.getValue())) {
         list.add("Address");
      }

      if (StringUtils.isBlank((String)this.city.getValue())) {
         list.add("City");
      }

      if (StringUtils.isBlank((String)this.state.getValue())) {
         list.add("State");
      }

      if (StringUtils.isBlank((String)this.postalCode.getValue())) {
         list.add("Postal Code");
      }

      if (StringUtils.isBlank((String)this.country.getValue())) {
         list.add("Country");
      }

      if (!list.isEmpty()) {
         String missingFields = CollectionUtils.join(list);
         // The joined labels fill the string resource's format argument, and duration 1 is
         // Toast.LENGTH_LONG. Returning here leaves isSubmitting untouched and launches nothing.
         Toast.makeText(this.context, this.context.getString(2132017420, missingFields), 1).show();
         return Unit.INSTANCE;
      } else {
         // The keyboard controller may be null, in which case hiding is skipped and submission
         // continues.
         SoftwareKeyboardController keyboardController = this.keyboardController;
         if (keyboardController != null) {
            keyboardController.hide();
         }

         // isSubmitting is set to true on the calling thread before the coroutine starts, so the
         // change is already visible when invoke returns.
         MutableState submitting = this.isSubmitting;
         Boolean trueValue = true;
         submitting.setValue(trueValue);
         TaskScope scope = this.scope;
         // Arguments are positional and follow SaveBillingItemCoroutine's parameter order, which
         // differs from this class's constructor: here country comes before postalCode, and
         // focusManager and isSubmitting come last.
         SaveBillingItemCoroutine coroutine = new SaveBillingItemCoroutine(item, isNew, onSave, onError, context, onDismiss, firstName, lastName, address, city, state, country, postalCode, focusManager, isSubmitting, null);
         CoroutineLauncher.launch(scope, null, null, coroutine, 3);
         return Unit.INSTANCE;
      }
   }
}
