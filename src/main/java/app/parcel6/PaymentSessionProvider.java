/*
 * Assembles a new HeaderItemContent on each get call. It resolves sixteen injected sources, casts
 * each value to the type that constructor expects, and adds three objects it builds itself. Field
 * names do not describe what the sources hold, so read the cast in get instead: for example,
 * analytics yields an ErrorReporter and savedState a PaymentRepository. argsHandle is the one
 * source passed over unresolved. Each call resolves every source again, so whether instances are
 * shared depends on the sources themselves.
 */
package app.parcel6;

import inject.ComponentSource;
import inject.Provider2;
import app.cardpresent.BillingFormState;
import app.chat.ContextSupplier;
import app.constants.Loader;
import app.contract.ConfigSupplier;
import app.contract.ConfigValue;
import app.dispatch2.DispatchFactory;
import app.factory.StateHandle;
import app.payments.errors.Resolver;
import app.provider.CustomerRepository;
import app.provider.CustomerState;
import app.provider.ProviderFactory;
import app.stripe.ids.Logger;
import app.support2.LibraryTaskHelperLibraryRoles;
import analytics.AnalyticsTracker;
import reporting.ErrorReporter;
import repository.PaymentRepository;
import networking.RequestOptions;
import form.ui.CheckoutSession;
import launcher.ActivityLauncher;
import kotlin.coroutines.CoroutineContext;
import monitor.NoopMonitor;
import methods.PaymentMethodList;

public final class PaymentSessionProvider implements Provider2 {
   public final ComponentSource configProvider;
   public final ComponentSource paymentConfig;
   public final ComponentSource customerSession;
   public final ComponentSource intentSupplier;
   public final ComponentSource reporterSupplier;
   public final ComponentSource resolver;
   public final ComponentSource configSource;
   public final ComponentSource coroutineContext;
   public final ComponentSource loader;
   public final ComponentSource analytics;
   public final ComponentSource launcher;
   public final ComponentSource stateHandle;
   public final ComponentSource savedState;
   public final ComponentSource validator;
   public final ComponentSource argsHandle;
   public final ComponentSource sessionId;
   /**
    * Called directly rather than through ComponentSource; its get result is cast to
    * PaymentLauncher in get.
    */
   public final EventReporterProvider nestedProvider;

   /**
    * Several parameter types are narrower than the ComponentSource fields they fill
    * (ConfigSupplier, Loader, ProviderFactory, AnalyticsTracker, ActivityLauncher, StateHandle).
    * Each of those types must therefore be usable as a ComponentSource for these assignments to
    * compile.
    */
   public PaymentSessionProvider(ConfigSupplier configProvider, Loader paymentConfig, ProviderFactory customerSession, ComponentSource intentSupplier, ComponentSource reporterSupplier, ComponentSource resolver, ConfigSupplier configSource, ComponentSource coroutineContext, Loader loader, AnalyticsTracker analytics, ActivityLauncher launcher, StateHandle stateHandle, StateHandle savedState, Loader validator, StateHandle argsHandle, StateHandle sessionId, EventReporterProvider nestedProvider) {
      this.configProvider = configProvider;
      this.paymentConfig = paymentConfig;
      this.customerSession = customerSession;
      this.intentSupplier = intentSupplier;
      this.reporterSupplier = reporterSupplier;
      this.resolver = resolver;
      this.configSource = configSource;
      this.coroutineContext = coroutineContext;
      this.loader = loader;
      this.analytics = analytics;
      this.launcher = launcher;
      this.stateHandle = stateHandle;
      this.savedState = savedState;
      this.validator = validator;
      this.argsHandle = argsHandle;
      this.sessionId = sessionId;
      this.nestedProvider = nestedProvider;
   }

   /**
    * Sources are resolved in a fixed order, one get per field. A source that returns another type
    * throws ClassCastException at its cast, and nothing is constructed.
    */
   public Object get() {
      ContextSupplier contextSupplier = (ContextSupplier)this.configProvider.get();
      PaymentMethodList paymentMethods = (PaymentMethodList)this.paymentConfig.get();
      CustomerState customerState = (CustomerState)this.customerSession.get();
      CustomerRepository customerRepository = (CustomerRepository)this.intentSupplier.get();
      // Built fresh per call and placed fifth among the constructor arguments, between the
      // customer repository and the logger. The constructor is positional, so that order must
      // hold.
      LibraryTaskHelperLibraryRoles taskHelper = new LibraryTaskHelperLibraryRoles(0);
      Logger logger = (Logger)this.reporterSupplier.get();
      Resolver errorResolver = (Resolver)this.resolver.get();
      ConfigValue configValue = (ConfigValue)this.configSource.get();
      CoroutineContext context = (CoroutineContext)this.coroutineContext.get();
      PaymentContext paymentContext = (PaymentContext)this.loader.get();
      ErrorReporter errorReporter = (ErrorReporter)this.analytics.get();
      CheckoutSession checkoutSession = (CheckoutSession)this.launcher.get();
      RequestOptions requestOptions = (RequestOptions)this.stateHandle.get();
      PaymentRepository paymentRepository = (PaymentRepository)this.savedState.get();
      BillingFormState billingFormState = (BillingFormState)this.validator.get();
      // sessionId is read as a String and passed in the slot right after argsHandle.
      String session = (String)this.sessionId.get();
      PaymentLauncher paymentLauncher = (PaymentLauncher)this.nestedProvider.get();
      // The monitor and the dispatch factory are new per call; their integer arguments are passed
      // as given.
      NoopMonitor monitor = new NoopMonitor(27);
      DispatchFactory dispatchFactory = new DispatchFactory(7);
      // Argument order must mirror the HeaderItemContent constructor exactly. argsHandle goes in
      // as the unresolved ComponentSource, while every other source slot holds a resolved value.
      return new HeaderItemContent(contextSupplier, paymentMethods, customerState, customerRepository, taskHelper, logger, errorResolver, configValue, context, paymentContext, errorReporter, checkoutSession, requestOptions, paymentRepository, billingFormState, this.argsHandle, session, paymentLauncher, monitor, dispatchFactory);
   }
}
