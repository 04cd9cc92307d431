/*
 * Builds a new PaymentSheetFactory on each get call. It reads a Configuration2 and an
 * EventReporter.Mode from two injected sources and adds a fresh NoopMonitor. The stored state
 * handle is handed over as the source itself, not as its value.
 */
package app.parcel6;

import inject.ComponentSource;
import inject.Provider2;
import app.factory.StateHandle;
import com.stripe.android.paymentsheet.analytics.EventReporter;
import config.Configuration2;
import monitor.NoopMonitor;

public final class EventReporterProvider implements Provider2 {
   public final ComponentSource configSupplier;
   public final ComponentSource modeSupplier;
   public final ComponentSource stateHandle;

   public EventReporterProvider(ComponentSource consumer, ComponentSource source, StateHandle stateHandle) {
      this.configSupplier = consumer;
      this.modeSupplier = source;
      this.stateHandle = stateHandle;
   }

   /**
    * Each call reads both sources again. A source that yields another type throws
    * ClassCastException at its cast, before the factory is built.
    */
   public Object get() {
      Configuration2 configuration = (Configuration2)this.configSupplier.get();
      EventReporter.Mode mode = (EventReporter.Mode)this.modeSupplier.get();
      NoopMonitor monitor = new NoopMonitor(2);
      return new PaymentSheetFactory(configuration, mode, this.stateHandle, monitor);
   }
}
