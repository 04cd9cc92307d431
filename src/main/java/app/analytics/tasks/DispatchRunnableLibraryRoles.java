/*
 * Runs one of many small tasks chosen by an integer role tag. The role is fixed at construction,
 * and two untyped operands, payload and target, are cast to whatever that role needs. The roles
 * cover several kinds of work: binding a messenger over IPC and timing out its requests, resuming
 * or batch-dispatching coroutine work, and starting a timed component task. Most of the remaining
 * roles belong to the measurement stack: full startup, storing properties, consent and session
 * queries, screen reporting and service reconnects. Two roles serve futures: one delivers a
 * future's outcome to a callback, and one drains a sequential executor's queue. Roles 7 and 27
 * reuse the mutable payload to hold the task now running, and toString reads the same fields to
 * describe the instance.
 */
package app.analytics.tasks;

// Roles of DispatchRunnable that only library internals create: the GMS messenger IPC client
// (kinds 0 and 1), coroutine resumption and dispatch (6, 7, 10), the component host (12), the
// Firebase/GMS measurement install-referrer, consent, event, screen and service tasks (13 to 25),
// Guava future callbacks and a sequential executor's queue (26, 27). The served libraries and
// stand-ins keep their own; they stay out of the build (build/excluded.txt).

import coroutines.CancellableContinuationImpl;
import coroutines.CompletedValue;
import coroutines.FormatException;
import dispatchers.QueueHolder;
import dispatchers.QueueOps;
import monitor.HealthState;
import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import androidx.core.content.ContextCompat;
import b2.ActionQueue;
import b2.AppContext;
import b2.AppIdResolver;
import b2.AppService;
import b2.BillingCallback;
import b2.ButtonComposables;
import b2.ComponentHost;
import b2.ConditionalProperty;
import b2.ConfigHolder;
import b2.ConsentGate;
import b2.ConsentManager;
import b2.ConsentSettings;
import b2.ConsentState;
import b2.ConsentStatus;
import b2.ConsentTask;
import b2.ConsentType;
import b2.DeferredTask;
import b2.Delay;
import b2.EventHolder;
import b2.EventInterceptor;
import b2.EventService;
import b2.FirstOpenStore;
import b2.Flags;
import b2.FullRecord;
import b2.InstallInfo;
import b2.InstallReferrerHolder;
import b2.JobHelper;
import b2.JobServiceCompat;
import b2.Measurement;
import b2.PrefsStoreHolder;
import b2.RevisionException;
import b2.ScheduledTask;
import b2.ScreenInfo;
import b2.ScreenService;
import b2.SelectOptionAction;
import b2.ServiceHolder;
import b2.SessionHolder;
import b2.TimedRunnable;
import b2.UtilsHelper;
import com.google.android.gms.common.internal.K_2;
import com.google.android.gms.internal.measurement.zzbq;
import com.google.android.gms.internal.measurement.zzcu;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.internal.measurement.zzin;
import com.google.android.gms.internal.measurement.zzqp;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzw;
import com.google.common.util.concurrent.D_2;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SequentialExecutor;
import app.astro.util.DispatchListener;
import app.component.TaskHolder;
import app.dispatch2.DispatchHelper;
import app.dispatch2.LoadingIndicator;
import support.BitmapUtils;
import support.PackageHelperHolder;
import app.payments.PaymentBuilder;
import connection.ConnectResult;
import core.ComponentBase;
import futures.FastPathFuture;
import ipc.MessengerWrapper;
import util.ThreadUtil;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Each role casts payload and target to the types it expects. A constructor that pairs a tag with
 * objects of the wrong types therefore fails with ClassCastException only when run() or toString()
 * reaches that role, not when the instance is created.
 */
final class DispatchRunnableLibraryRoles implements Runnable {
    /**
     * Selects the branch taken by run() and toString(); tags outside the handled cases make run()
     * do nothing and make toString() fall back to Object.toString().
     */
    public final int type;
    /**
     * Left non-final because roles 7 and 27 overwrite it with the task currently executing. Role
     * 27 clears it again after each task, so toString can tell a running worker from an idle one.
     */
    public Object payload;
    public final Object target;

    // Sets up and starts the measurement components in order, then applies stored consent and startup settings.
    private void initialize() {
        // Used only by role 14: target is the measurement hub and payload carries the start time
        // plus optional init parameters.
        Measurement measurement = (Measurement) target;
        InstallInfo installinfo = (InstallInfo) payload;
        SelectOptionAction scheduler = measurement.scheduler;
        ConfigHolder configholder = measurement.logger;
        PrefsStoreHolder prefservice = measurement.prefs;
        UtilsHelper iteminfo = measurement.utils;
        // The scheduler must exist and the call must be on its worker thread, because every later
        // step touches components and preferences that are only read and written from that thread.
        Measurement.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        AppContext basefrg = measurement.config;
        // Each new component is registered and stored on the hub before the initialization steps
        // below read it back through the hub, for example measurement.identity and
        // measurement.serviceClient.
        AppService service = new AppService(measurement);
        service.registerComponent();
        measurement.appService = service;
        zzdd initParams = (zzdd) installinfo.initParams;
        // With no init parameters the identity gets an offset of 0; otherwise it takes the value
        // carried in them.
        long offset = initParams == null ? 0L : initParams.zza;
        long startTime = installinfo.startTime;
        BillingCallback identity = new BillingCallback(measurement, startTime, offset);
        identity.register();
        measurement.identity = identity;
        RevisionException revisionException = new RevisionException(measurement);
        revisionException.register();
        measurement.revision = revisionException;
        ActionQueue actionQueue = new ActionQueue(measurement);
        actionQueue.register();
        measurement.serviceClient = actionQueue;
        // Every component keeps an initialized flag and throws IllegalStateException on a second
        // attempt, so this role can run at most once per hub.
        boolean flag = iteminfo.initialized;
        Measurement utilsOwner = (Measurement) iteminfo.owner;
        if (flag) {
            throw new IllegalStateException("Can't initialize twice");
        }
        iteminfo.checkOnWorkerThread();
        // A zero draw is retried once. If the second draw is also zero, a notice is logged and
        // that second value is stored as the random id anyway.
        Random securerandom = new SecureRandom();
        long nextLong = securerandom.nextLong();
        if (nextLong == 0L) {
            nextLong = securerandom.nextLong();
            if (nextLong == 0L) {
                ConfigHolder utilsLogger = ((Measurement) iteminfo.owner).logger;
                Measurement.checkInitialized(utilsLogger);
                utilsLogger.notice.log("Utils falling back to Random for random id");
            }
        }
        iteminfo.randomId.set(nextLong);
        // Each finished component bumps this shared counter; near the end it is compared against
        // expectedComponents.
        utilsOwner.initializedComponents.incrementAndGet();
        iteminfo.initialized = true;
        if (prefservice.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Opens the private preferences file that every later preference read and write in this
        // method goes through.
        prefservice.preferences = ((Measurement) prefservice.owner).context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        // hasBeenOpened keeps the value read before this run, so on the very first launch it stays
        // false in memory while true is written for later launches.
        prefservice.hasBeenOpened = prefservice.preferences.getBoolean("has_been_opened", false);
        if (!prefservice.hasBeenOpened) {
            SharedPreferences.Editor editor = prefservice.preferences.edit();
            editor.putBoolean("has_been_opened", true);
            editor.apply();
        }
        // Negative flag values are clamped to 0 before the interval is stored on the health
        // monitor state.
        long interval = Math.max(0L, ((Long) Flags.healthMonitorInterval.get(null)).longValue());
        HealthState healthstate = new HealthState();
        healthstate.store = prefservice;
        K_2.e("health_monitor");
        K_2.b(interval > 0L);
        // All three health-monitor preference keys share the prefix passed just above, keeping the
        // monitor's entries grouped.
        healthstate.startKey = "health_monitor:start";
        healthstate.countKey = "health_monitor:count";
        healthstate.valueKey = "health_monitor:value";
        healthstate.interval = interval;
        prefservice.healthMonitor = healthstate;
        ((Measurement) prefservice.owner).initializedComponents.incrementAndGet();
        prefservice.initialized = true;
        BillingCallback identity1 = measurement.identity;
        if (identity1.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        Measurement Measurement1 = (Measurement) identity1.owner;
        ConfigHolder f1 = Measurement1.logger;
        ConfigHolder f2 = Measurement1.logger;
        Measurement.checkInitialized(f1);
        // Logs the bundled SDK version next to the dynamite version before the identity fields are
        // filled.
        f1.verbose.logValues(identity1.sdkVersion, "sdkVersion bundled with app, dynamiteVersion", identity1.dynamiteVersion);
        Context context = Measurement1.context;
        String s1 = context.getPackageName();
        PackageManager packagemanager = context.getPackageManager();
        // Defaults used when lookups fail: an empty fallback app id, "Unknown" for the version
        // name and "unknown" for the installer.
        String s9 = "";
        String s7 = "Unknown";
        String s3 = "unknown";
        int q;
        String s5;
        // Without a package manager the version code gets the Integer.MIN_VALUE sentinel and the
        // name fields stay "Unknown". The installer stays "unknown", and the instant-app flag is
        // forced to 0 further down.
        if (packagemanager == null) {
            Measurement.checkInitialized(f2);
            f2.error.logValue(ConfigHolder.safeAppId(s1), "PackageManager is null, app identity information might be inaccurate. appId");
            q = Integer.MIN_VALUE;
            s5 = "Unknown";
            s7 = "Unknown";
        } else {
            try {
                // If this throws, the installer keeps the default "unknown". A null answer becomes
                // "manual_install", and the Play Store package maps to an empty string. Any other
                // installer name is kept unchanged.
                s3 = packagemanager.getInstallerPackageName(s1);
            } catch (IllegalArgumentException illegalargumentexception) {
                Measurement.checkInitialized(f2);
                f2.error.logValue(ConfigHolder.safeAppId(s1), "Error retrieving app installer package name. appId");
            }
            if (s3 == null) {
                s3 = "manual_install";
            } else if ("com.android.vending".equals(s3)) {
                s3 = "";
            }
            s5 = "Unknown";
            try {
                PackageInfo packageinfo = packagemanager.getPackageInfo(context.getPackageName(), 0);
                // An empty or missing application label falls back to "Unknown". The version name
                // and code are copied from the package info.
                if (packageinfo != null) {
                    CharSequence charsequence = packagemanager.getApplicationLabel(packageinfo.applicationInfo);
                    if (!TextUtils.isEmpty(charsequence)) {
                        s5 = charsequence.toString();
                    } else {
                        s5 = "Unknown";
                    }
                    s7 = packageinfo.versionName;
                    q = packageinfo.versionCode;
                } else {
                    q = Integer.MIN_VALUE;
                    s5 = "Unknown";
                    s7 = "Unknown";
                }
            } catch (PackageManager.NameNotFoundException namenotfoundexception) {
                Measurement.checkInitialized(f2);
                f2.error.logValues(ConfigHolder.safeAppId(s1), "Error retrieving package info. appId, appName", s5);
                q = Integer.MIN_VALUE;
            }
        }
        identity1.packageName = s1;
        identity1.installerPackage = s3;
        identity1.versionName = s7;
        identity1.versionCode = q;
        identity1.appName = s5;
        identity1.versionTimestamp = 0L;
        // The measurement state only chooses a log line here and never stops initialization. Codes
        // with no case of their own, such as 2 or 5, log both "disabled" and an internal error.
        int j = Measurement1.getMeasurementState();
        switch (j) {
            case 0:
                Measurement.checkInitialized(f2);
                f2.verbose.log("App measurement collection enabled");
                break;
            case 1:
                Measurement.checkInitialized(f2);
                f2.info.log("App measurement deactivated via the manifest");
                break;
            case 3:
                Measurement.checkInitialized(f2);
                f2.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                break;
            case 4:
                Measurement.checkInitialized(f2);
                f2.info.log("App measurement disabled via the manifest");
                break;
            case 6:
                Measurement.checkInitialized(f2);
                f2.warning.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                break;
            case 7:
                Measurement.checkInitialized(f2);
                f2.info.log("App measurement disabled via the global data collection setting");
                break;
            case 8:
                Measurement.checkInitialized(f2);
                f2.info.log("App measurement disabled due to denied storage consent");
                break;
            default:
                Measurement.checkInitialized(f2);
                f2.info.log("App measurement disabled");
                Measurement.checkInitialized(f2);
                f2.internalError.log("Invalid scion state in identity");
                break;
        }
        // Starts empty, so an IllegalStateException from the resolver leaves the id empty. A null
        // or empty result also falls back to the empty fallback string.
        identity1.googleAppId = "";
        try {
            String s12 = AppIdResolver.resolve(context, Measurement1.appIdHint);
            identity1.googleAppId = !TextUtils.isEmpty(s12) ? s12 : s9;
            // The "enabled" detail line is logged only for state 0, and only once an app id has
            // been resolved without an exception.
            if (j == 0) {
                Measurement.checkInitialized(f2);
                f2.verbose.logValues(identity1.packageName, "App measurement enabled for app package, google app id", identity1.googleAppId);
            }
        } catch (IllegalStateException illegalstateexception) {
            Measurement.checkInitialized(f2);
            f2.error.logValues(ConfigHolder.safeAppId(s1), "Fetching Google App Id failed with exception. appId", illegalstateexception);
        }
        List list = null;
        identity1.safelistedEvents = null;
        AppContext _cls1 = Measurement1.config;
        Measurement Measurement2 = (Measurement) _cls1.owner;
        K_2.e("analytics.safelisted_events");
        // The manifest metadata value under this key is a resource id for a string array of event
        // names. A missing bundle or key leaves resourceId null, and the list is then never
        // loaded.
        BaseBundle basebundle = _cls1.getMetadata();
        Integer resourceId;
        if (basebundle == null) {
            ConfigHolder f3 = Measurement2.logger;
            Measurement.checkInitialized(f3);
            f3.error.log("Failed to load metadata: Metadata bundle is null");
            resourceId = null;
        } else if (basebundle.containsKey("analytics.safelisted_events")) {
            resourceId = basebundle.getInt("analytics.safelisted_events");
        } else {
            resourceId = null;
        }
        if (resourceId != null) {
            try {
                String[] stringArray = Measurement2.context.getResources().getStringArray(resourceId);
                if (stringArray != null) {
                    list = Arrays.asList(stringArray);
                }
            } catch (Resources.NotFoundException notfoundexception) {
                ConfigHolder f3 = Measurement2.logger;
                Measurement.checkInitialized(f3);
                f3.error.logValue(notfoundexception, "Failed to load string array from metadata: resource not found");
            }
        }
        // The safelist is stored only when it is non-empty and every name passes isValidName. An
        // empty list, or a list such as ["open","x"] where any one entry fails, leaves
        // safelistedEvents null. Checking stops at the first failing name.
        if (list != null) {
            if (list.isEmpty()) {
                Measurement.checkInitialized(f2);
                f2.warning.log("Safelisted event list is empty. Ignoring");
            } else {
                boolean allValid = true;
                for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                    String s15 = (String) iterator.next();
                    UtilsHelper iteminfo1 = Measurement1.utils;
                    Measurement.checkReady(iteminfo1);
                    if (!iteminfo1.isValidName("safelisted event", s15)) {
                        allValid = false;
                        break;
                    }
                }
                if (allValid) {
                    identity1.safelistedEvents = list;
                }
            }
        } else {
            // The list is null on this path, so no safelist is in force.
            identity1.safelistedEvents = list;
        }
        // The instant-app flag is 1 only when a package manager exists and BitmapUtils.isEnabled
        // reports true for the context.
        if (packagemanager != null) {
            identity1.instantApp = BitmapUtils.isEnabled(context) ? 1 : 0;
        } else {
            identity1.instantApp = 0;
        }
        ((Measurement) identity1.owner).initializedComponents.incrementAndGet();
        identity1.initialized = true;
        JobHelper jobhelper = new JobHelper(measurement);
        jobhelper.register();
        measurement.jobHelper = jobhelper;
        if (jobhelper.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The job scheduler is fetched once here and cached on the helper for later upload
        // scheduling.
        jobhelper.jobScheduler = (JobScheduler) ((Measurement) jobhelper.owner).context.getSystemService("jobscheduler");
        ((Measurement) jobhelper.owner).initializedComponents.incrementAndGet();
        jobhelper.initialized = true;
        Measurement.checkInitialized(configholder);
        Delay globalparamsmanager1 = configholder.debug;
        Delay globalparamsmanager = configholder.info;
        Delay globalparamsmanager2 = configholder.verbose;
        Delay globalparamsmanager3 = configholder.error;
        basefrg.queryVersion();
        globalparamsmanager.logValue(133005L, "App measurement initialized, version");
        Measurement.checkInitialized(configholder);
        globalparamsmanager.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String s17 = identity.getAppId();
        // The adb hint printed depends on whether this app's id matches the configured debug app:
        // a match shows how to turn debug mode off, otherwise how to turn it on.
        if (iteminfo.matchesDebugApp(s17, basefrg.debugAppId)) {
            Measurement.checkInitialized(configholder);
            globalparamsmanager.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
        } else {
            Measurement.checkInitialized(configholder);
            globalparamsmanager.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                    .concat(String.valueOf(s17)));
        }
        Measurement.checkInitialized(configholder);
        globalparamsmanager1.log("Debug-level message logging enabled");
        // A mismatch, for example 5 expected against 4 initialized, is only logged. Startup still
        // goes on and marks the hub initialized.
        int expectedComponents = measurement.expectedComponents;
        AtomicInteger initializedComponents = measurement.initializedComponents;
        if (expectedComponents != initializedComponents.get()) {
            Measurement.checkInitialized(configholder);
            globalparamsmanager3.logValues(measurement.expectedComponents, "Not all components initialized", initializedComponents.get());
        }
        measurement.initialized = true;
        long l1 = measurement.launchTime;
        ConsentManager zzip = measurement.consentManager;
        SelectOptionAction selectoptionaction = measurement.scheduler;
        Measurement.checkInitialized(selectoptionaction);
        selectoptionaction.checkOnWorkerThread();
        Measurement.checkCreated(measurement.jobHelper);
        // flag1 records whether the job helper reports the client-upload-eligible state. It
        // controls both receiver registration and the upload scheduling below.
        zzin uploadEligibility = measurement.jobHelper.getUploadEligibility();
        zzin eligibleState = zzin.CLIENT_UPLOAD_ELIGIBLE;
        zzqp.zza();
        boolean triggerUrisEnabled = basefrg.isFeatureEnabled(null, Flags.triggerUriFlag);
        boolean flag1;
        if (uploadEligibility == eligibleState) {
            flag1 = true;
        } else {
            flag1 = false;
        }
        // The receiver is also needed when the trigger-URI flag is on and the client upload mode
        // reads 1, even if uploads are not eligible.
        boolean registerReceiver = false;
        if (triggerUrisEnabled) {
            iteminfo.checkOnWorkerThread();
            if (iteminfo.getClientUploadMode() == 1L) {
                registerReceiver = true;
            }
        }
        // Both broadcast actions are registered on a single receiver owned by the utils hub. An
        // upload job is scheduled only on the eligible path, using the flag's delay.
        if (registerReceiver || flag1) {
            iteminfo.checkOnWorkerThread();
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
            intentfilter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
            zzw receiver = new zzw(utilsOwner);
            ContextCompat.registerReceiver(utilsOwner.context, receiver, intentfilter, 2);
            ConfigHolder receiverLogger = utilsOwner.logger;
            Measurement.checkInitialized(receiverLogger);
            receiverLogger.debug.log("Registered app receiver");
            if (flag1) {
                Measurement.checkCreated(measurement.jobHelper);
                measurement.jobHelper.scheduleUpload((Long) Flags.uploadDelay.get(null));
            }
        }
        PaymentBuilder paymentbuilder = prefservice.appInstanceIdStore;
        ConsentState consentstate1 = prefservice.getConsentState();
        int j_1 = consentstate1.source;
        // Manifest defaults for ad and analytics storage, each UNINITIALIZED when the app does not
        // set it.
        ConsentStatus consentstatus = basefrg.getConsentDefault("google_analytics_default_allow_ad_storage", false);
        ConsentStatus consentstatus2 = basefrg.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
        ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
        ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
        ConsentState defaultConsent;
        // Manifest defaults win only if at least one is set and source -10 can override the stored
        // source, which reads 100 when none was saved. They are then applied with source -10 and
        // the second argument true.
        if ((consentstatus != uninitialized || consentstatus2 != uninitialized)
                && ConsentState.canOverride(-10, prefservice.getPreferences().getInt("consent_source", 100))) {
            EnumMap enummap = new EnumMap<>(ConsentType.class);
            enummap.put(ConsentType.AD_STORAGE, consentstatus);
            enummap.put(analyticsStorage, consentstatus2);
            defaultConsent = new ConsentState(enummap, -10);
        } else if (!TextUtils.isEmpty(measurement.getIdentity().getGmpAppId())) {
            if (j_1 == 0 || j_1 == 30 || j_1 == 10 || j_1 == 40) {
                Measurement.checkActive(zzip);
                zzip.applyConsent(new ConsentState(-10), false);
            }
            defaultConsent = null;
        } else {
            defaultConsent = null;
        }
        if (defaultConsent != null) {
            Measurement.checkActive(zzip);
            zzip.applyConsent(defaultConsent, true);
        } else {
            defaultConsent = consentstate1;
        }
        Measurement.checkActive(zzip);
        Measurement consentOwner = (Measurement) zzip.owner;
        // Receives the manifest-derived state when one was built, otherwise the state read from
        // preferences.
        zzip.initConsent(defaultConsent);
        prefservice.checkOnWorkerThread();
        // The source of the saved DMA settings decides whether manifest or init-parameter values
        // may replace them.
        int k = ConsentSettings.parse(prefservice.getPreferences().getString("dma_consent_settings", null)).source;
        ConsentStatus consentstatus1 = basefrg.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
        if (consentstatus1 != uninitialized) {
            Measurement.checkInitialized(configholder);
            globalparamsmanager2.logValue(consentstatus1, "Default ad personalization consent from Manifest");
        }
        ConsentStatus consentstatus3 = basefrg.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
        // These three branches are exclusive, and the first match wins. A manifest ad-user-data
        // default beats everything else. An app id with stored source 0 or 30 gets an empty -10
        // setting. With no app id, the consent bundle from the init parameters is used.
        if (consentstatus3 != uninitialized && ConsentState.canOverride(-10, k)) {
            Measurement.checkActive(zzip);
            EnumMap enummap2 = new EnumMap<>(ConsentType.class);
            enummap2.put(ConsentType.AD_USER_DATA, consentstatus3);
            zzip.applyDmaConsent(new ConsentSettings(enummap2, -10, null, null), true);
        } else if (!TextUtils.isEmpty(measurement.getIdentity().getGmpAppId()) && (k == 0 || k == 30)) {
            Measurement.checkActive(zzip);
            zzip.applyDmaConsent(new ConsentSettings((Boolean) null, -10,
                    (Boolean) null, (String) null), true);
        } else if (TextUtils.isEmpty(measurement.getIdentity().getGmpAppId()) && initParams != null) {
            Bundle consentBundle = initParams.zzd;
            if (consentBundle != null && ConsentState.canOverride(30, k)) {
                ConsentSettings consentsettings = ConsentSettings.fromBundle(30, consentBundle);
                // The bundle is applied only if at least one parsed status is set. The loop breaks
                // after one application, so it is applied at most once.
                Iterator iterator1 = consentsettings.statuses.values().iterator();
                while (iterator1.hasNext()) {
                    if ((ConsentStatus) iterator1.next() != uninitialized) {
                        Measurement.checkActive(zzip);
                        zzip.applyDmaConsent(consentsettings, true);
                        break;
                    }
                }
            }
        }
        Boolean boolean1 = basefrg.getMetadataBoolean("google_analytics_tcf_data_enabled");
        // TCF handling is on unless the metadata explicitly says false; a missing key counts as
        // enabled.
        if (boolean1 == null || boolean1) {
            Measurement.checkInitialized(configholder);
            globalparamsmanager1.log("TCF client enabled.");
            Measurement.checkActive(zzip);
            zzip.checkOnWorkerThread();
            ConfigHolder tcfLogger = consentOwner.logger;
            Measurement.checkInitialized(tcfLogger);
            tcfLogger.debug.log("Register tcfPrefChangeListener.");
            // The listener and its scheduled task are created only once and reused on later
            // registrations.
            if (zzip.tcfListener == null) {
                zzip.tcfTask = new ScheduledTask(zzip, consentOwner, 2);
                zzip.tcfListener = new ButtonComposables(zzip);
            }
            PrefsStoreHolder prefsStoreHolder = consentOwner.prefs;
            Measurement.checkReady(prefsStoreHolder);
            prefsStoreHolder.getDefaultPreferences().registerOnSharedPreferenceChangeListener(zzip.tcfListener);
            Measurement.checkActive(zzip);
            zzip.refreshTcfData();
        }
        FirstOpenStore firstopentimemanager = prefservice.firstOpenTime;
        // A stored value of 0 means first open was never recorded, so the launch time is saved.
        // Later launches keep the first value.
        if (firstopentimemanager.get() == 0L) {
            Measurement.checkInitialized(configholder);
            globalparamsmanager2.logValue(l1, "Persisting first open");
            firstopentimemanager.set(l1);
        }
        Measurement.checkActive(zzip);
        ConsentGate dataconsentstatemanager = zzip.consentGate;
        // Pending consent data is cleared only when the gate is active and actually holds some.
        if (dataconsentstatemanager.isActive() && dataconsentstatemanager.hasPendingData()) {
            PrefsStoreHolder gatePrefs = dataconsentstatemanager.measurement.prefs;
            Measurement.checkReady(gatePrefs);
            gatePrefs.pendingConsentData.set(null);
        }
        // When uploads are impossible the method only logs diagnostics, and only if measurement is
        // enabled. Missing permissions are always reported. The receiver and service checks are
        // skipped for restricted packages and on the service side.
        if (!measurement.isUploadPossible()) {
            if (measurement.isMeasurementEnabled()) {
                if (!iteminfo.hasPermission("android.permission.INTERNET")) {
                    Measurement.checkInitialized(configholder);
                    globalparamsmanager3.log("App is missing INTERNET permission");
                }
                if (!iteminfo.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    Measurement.checkInitialized(configholder);
                    globalparamsmanager3.log("App is missing ACCESS_NETWORK_STATE permission");
                }
                Context appContext = measurement.context;
                if (!PackageHelperHolder.get(appContext).isRestricted() && !basefrg.isServiceSide()) {
                    if (!UtilsHelper.isReceiverEnabled(appContext)) {
                        Measurement.checkInitialized(configholder);
                        globalparamsmanager3.log("AppMeasurementReceiver not registered/enabled");
                    }
                    if (!UtilsHelper.isServiceEnabled(appContext)) {
                        Measurement.checkInitialized(configholder);
                        globalparamsmanager3.log("AppMeasurementService not registered/enabled");
                    }
                }
                Measurement.checkInitialized(configholder);
                globalparamsmanager3.log("Uploading is not possible. App measurement disabled");
            }
        } else {
            if (!TextUtils.isEmpty(measurement.getIdentity().getGmpAppId())) {
                String s19 = measurement.getIdentity().getGmpAppId();
                prefservice.checkOnWorkerThread();
                String s21 = prefservice.getPreferences().getString("gmp_app_id", null);
                boolean flag2 = TextUtils.isEmpty(s19);
                boolean flag3 = TextUtils.isEmpty(s21);
                // The reset runs only when both the current and the stored app id are non-empty
                // and differ. For example, a stored "A" and a current "B" reset everything, while
                // an empty stored id just records the current one.
                if (!flag2 && !flag3) {
                    K_2.h(s19);
                    if (!s19.equals(s21)) {
                        Measurement.checkInitialized(configholder);
                        globalparamsmanager.log("Rechecking which service to use due to a GMP App Id change");
                        prefservice.checkOnWorkerThread();
                        prefservice.checkOnWorkerThread();
                        Boolean boolean2;
                        // measurement_enabled is read before the wipe and written back afterwards,
                        // so it is the only preference that survives an app-id change.
                        if (prefservice.getPreferences().contains("measurement_enabled")) {
                            boolean2 = prefservice.getPreferences().getBoolean("measurement_enabled", true);
                        } else {
                            boolean2 = null;
                        }
                        SharedPreferences.Editor editor1 = prefservice.getPreferences().edit();
                        editor1.clear();
                        editor1.apply();
                        if (boolean2 != null) {
                            prefservice.checkOnWorkerThread();
                            SharedPreferences.Editor editor2 = prefservice.getPreferences().edit();
                            editor2.putBoolean("measurement_enabled", boolean2);
                            editor2.apply();
                        }
                        // Analytics data is dropped and the service connection restarted. First
                        // open is reset to this launch and the app instance id cleared, so nothing
                        // from the old id carries over.
                        measurement.getDataStore().resetAnalyticsData();
                        measurement.serviceClient.disconnect();
                        measurement.serviceClient.connect();
                        firstopentimemanager.set(l1);
                        paymentbuilder.set(null);
                    }
                }
                String s24 = measurement.getIdentity().getGmpAppId();
                prefservice.checkOnWorkerThread();
                // The current app id is saved on every start, so the next start compares against
                // it.
                SharedPreferences.Editor editor = prefservice.getPreferences().edit();
                editor.putString("gmp_app_id", s24);
                editor.apply();
            }
            // The cached app instance id is discarded unless analytics storage is granted. The
            // consent manager then receives whatever value remains, possibly null.
            if (!prefservice.getConsentState().isGranted(analyticsStorage)) {
                paymentbuilder.set(null);
            }
            Measurement.checkActive(zzip);
            String s26 = paymentbuilder.get();
            zzip.appInstanceId.set(s26);
            try {
                // Probes for the remote-config class. If it is absent, a non-empty stored rollouts
                // value is cleared, because nothing remains to act on it.
                utilsOwner.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            } catch (ClassNotFoundException classnotfoundexception) {
                PaymentBuilder paymentbuilder1 = prefservice.rolloutsStore;
                if (!TextUtils.isEmpty(paymentbuilder1.get())) {
                    Measurement.checkInitialized(configholder);
                    configholder.notice.log("Remote config removed with active feature rollouts");
                    paymentbuilder1.set(null);
                }
            }
            if (!TextUtils.isEmpty(measurement.getIdentity().getGmpAppId())) {
                boolean flag4 = measurement.isMeasurementEnabled();
                SharedPreferences storedPreferences = prefservice.preferences;
                // Deferred collection is written only when neither preferences nor config already
                // hold a setting, and it is the inverse of the enabled state.
                if ((storedPreferences == null || !storedPreferences.contains("deferred_analytics_collection"))
                        && !basefrg.hasDeferredSetting()) {
                    prefservice.setDeferredCollection(!flag4);
                }
                if (flag4) {
                    Measurement.checkActive(zzip);
                    zzip.startCollection();
                }
                SessionHolder zzjf1 = measurement.sessionHolder;
                Measurement.checkActive(zzjf1);
                zzjf1.timer.reset();
                measurement.getServiceClient().requestAppInstanceId(new AtomicReference<>());
                measurement.getServiceClient().updateSettings(prefservice.measurementEnabledFlag.read());
            }
        }
        zzqp.zza();
        if (basefrg.isFeatureEnabled(null, Flags.triggerUriFlag)) {
            iteminfo.checkOnWorkerThread();
            if (iteminfo.getClientUploadMode() == 1L) {
                // The delay is the boot delay in seconds plus 0 to 4999 ms of jitter, minus time
                // since boot, floored at 500 ms. For example, with 30 s, jitter 1200 and uptime
                // 10000 ms it is 21200 ms. At an uptime of 60000 ms it is 500.
                long l3 = ((Integer) Flags.bootDelaySeconds.get(null)).intValue();
                int l5 = new Random().nextInt(5000);
                long l7 = Math.max(500L, l3 * 1000L + l5 - SystemClock.elapsedRealtime());
                if (l7 > 500L) {
                    Measurement.checkInitialized(configholder);
                    globalparamsmanager2.logValue(l7, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                }
                Measurement.checkActive(zzip);
                zzip.checkOnWorkerThread();
                // The trigger task is created lazily and kept, so repeated starts reschedule the
                // same task.
                if (zzip.triggerTask == null) {
                    zzip.triggerTask = new ScheduledTask(zzip, consentOwner, 0);
                }
                zzip.triggerTask.schedule(l7);
            }
        }
        // Set as the very last step, so it is raised only after every earlier step has completed.
        prefservice.startupFlag.set(true);
    }

    // Runs queued tasks until the queue is empty, restoring the interrupt flag when done.
    public void drainQueue() {
        // hasSetRunning makes the RUNNING check and the run counter apply only on the first pass.
        // flag gathers interrupts seen between tasks.
        boolean hasSetRunning = false;
        boolean flag = false;
        try {
            while (true) {
                SequentialExecutor executor = (SequentialExecutor) target;
                synchronized (executor.queue) {
                    if (!hasSetRunning) {
                        // If another worker is already RUNNING this one leaves at once without
                        // touching the queue.
                        if (executor.workerRunningState == 4) {
                            return;
                        }
                        executor.workerRunCount += 1L;
                        executor.workerRunningState = 4;
                        hasSetRunning = true;
                    }
                    // The queue is polled under its lock. An empty queue sets the state back to
                    // IDLE (1) inside the same lock, so a submitter that finds IDLE knows the
                    // worker has stopped.
                    payload = (Runnable) executor.queue.poll();
                    if (payload == null) {
                        executor.workerRunningState = 1;
                        return;
                    }
                }
                // Clearing the interrupt before each task stops one task's interrupt from leaking
                // into the next. The collected flag is restored on exit.
                flag |= Thread.interrupted();
                try {
                    ((Runnable) payload).run();
                } catch (Exception exception) {
                    SequentialExecutor.log.get().log(Level.SEVERE,
                            "Exception while executing runnable " + (Runnable) payload, exception);
                } finally {
                    // Cleared even on failure so toString reports the worker state instead of a
                    // finished task.
                    payload = null;
                }
            }
        } finally {
            if (flag) {
                Thread.currentThread().interrupt();
            }
        }
    }


    @Override
    public String toString() {
        switch (type) {
            case 26: {
                // Links a new TaskHolder node carrying the callback after the current tail, so the
                // rendered text includes the callback.
                PaymentBuilder paymentbuilder = com.bumptech.glide.d_2.A(this);
                FutureCallback callback = (FutureCallback) target;
                TaskHolder holder = new TaskHolder(15);
                ((TaskHolder) paymentbuilder.tail).next = holder;
                paymentbuilder.tail = holder;
                holder.value = callback;
                return paymentbuilder.toString();
            }

            case 27: {
                Runnable payloadRunnable = (Runnable) payload;
                String s11;
                // While a task runs, its own toString is shown; otherwise the state code is mapped
                // to a name and unknown codes print "null".
                if (payloadRunnable != null) {
                    s11 = "SequentialExecutorWorker{running=" + payloadRunnable + "}";
                } else {
                    String s8;
                    switch (((SequentialExecutor) target).workerRunningState) {
                        case 4:
                            s8 = "RUNNING";
                            break;

                        case 3:
                            s8 = "QUEUED";
                            break;

                        case 2:
                            s8 = "QUEUING";
                            break;

                        case 1:
                            s8 = "IDLE";
                            break;

                        default:
                            s8 = "null";
                            break;
                    }
                    s11 = (new StringBuilder(
                            "SequentialExecutorWorker{state=")).append(s8).append("}").toString();
                }
                return s11;
            }

            default:
                return super.toString();
        }
    }


    /**
     * Role 24: the event service becomes payload and the runnable to queue on it becomes target.
     */
    public DispatchRunnableLibraryRoles(DispatchListener dispatchlistener, EventService eventService, Runnable runnable) {
        type = 24;
        payload = eventService;
        target = runnable;
    }

    /**
     * Role 13: payload is the referrer service to query, and target holds the package name and
     * measurement client.
     */
    public DispatchRunnableLibraryRoles(InstallReferrerHolder installreferrerclient, zzbq referrerService, InstallReferrerHolder dataextract) {
        type = 13;
        payload = referrerService;
        target = installreferrerclient;
    }

    /**
     * Role 16: payload is the callback that receives the session id, and target the consent
     * manager.
     */
    public DispatchRunnableLibraryRoles(ConsentManager zzlc, zzcu zzcu) {
        type = 16;
        payload = zzcu;
        target = zzlc;
    }

    /**
     * Role 21: payload is the screen to report, possibly null, and target the service client.
     */
    public DispatchRunnableLibraryRoles(ActionQueue zzkv, ScreenInfo zzir) {
        type = 21;
        payload = zzir;
        target = zzkv;
    }

    /**
     * Role 27 starts with an empty payload; drainQueue fills it with each task in turn.
     */
    public DispatchRunnableLibraryRoles(SequentialExecutor executor) {
        type = 27;
        target = executor;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                LoadingState loadingstate = (LoadingState) payload;
                IBinder binder = (IBinder) target;
                // All connection state changes happen under the loading state's lock, which
                // serializes them with the timeout handling of role 1.
                synchronized (loadingstate) {
                    if (binder == null) {
                        loadingstate.fail("Null service connection");
                    } else {
                        try {
                            // If wrapping the binder throws RemoteException the connection fails
                            // and no requests are sent. On success the state becomes 2 and request
                            // sending is handed to the client's executor.
                            loadingstate.messenger = new MessengerWrapper(binder);
                        } catch (RemoteException remoteException) {
                            loadingstate.fail(remoteException.getMessage());
                            return;
                        }
                        loadingstate.state = 2;
                        ((ScheduledExecutorService) loadingstate.client.executor).execute(new RequestRunnable(loadingstate, 0));
                    }
                }
                return;
            }

            case 1: {
                LoadingState loadingstate = (LoadingState) payload;
                int i1 = ((AstroListFragment) target)._id;
                synchronized (loadingstate) {
                    // Only a request still pending under this id times out. If a response already
                    // removed it, nothing happens. A timed-out request is removed, gets an error,
                    // and may let the connection be released when idle.
                    AstroListFragment horoscopeobjectitemfragment = (AstroListFragment) loadingstate.pendingRequests.get(i1);
                    if (horoscopeobjectitemfragment != null) {
                        android.util.Log.w("MessengerIpcClient", (new StringBuilder(31)).append("Timing out request: ").append(i1).toString());
                        loadingstate.pendingRequests.remove(i1);
                        horoscopeobjectitemfragment.deliverError(new ScanException("Timed out waiting for response", null));
                        loadingstate.releaseIfIdle();
                    }
                }
                return;
            }

            case 6:
                ((CancellableContinuationImpl) target).resumeUndispatched((CompletedValue) payload, Unit.INSTANCE);
                return;

            case 7: {
                QueueHolder _cls2 = (QueueHolder) target;
                int i = 0;
                // Runs queued tasks inline. For the first 16 it keeps going while tasks remain.
                // After that it continues only while the dispatcher says no dispatch is needed. An
                // empty queue ends the loop. Otherwise this same runnable, with the next task
                // already in payload, is handed back to the dispatcher.
                do {
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable throwable) {
                        // A failing task is reported to the handler with an empty context and does
                        // not stop the remaining tasks.
                        FormatException.handleException(EmptyCoroutineContext.INSTANCE, throwable);
                    }
                    Runnable runnable = _cls2.nextTask();
                    if (runnable == null) {
                        return;
                    }
                    payload = runnable;
                } while (++i < 16 || !QueueOps.isDispatchNeeded(_cls2.dispatcher, _cls2));
                QueueOps.dispatch(_cls2.dispatcher, _cls2, this);
                return;
            }

            case 10: {
                CancellableContinuationImpl continuation = (CancellableContinuationImpl) payload;
                try {
                    int i = Result.b;
                    // Blocks on the future, then resumes the continuation with its value.
                    continuation.resumeWith(((D_2) target).get());
                } catch (Throwable throwable1) {
                    // The cause is unwrapped when present, which strips wrappers such as
                    // ExecutionException. The instanceof test looks at the caught throwable
                    // itself: a CancellationException cancels the continuation, and any other
                    // failure resumes it with a failure result.
                    Throwable throwable = throwable1.getCause();
                    if (throwable == null) {
                        throwable = throwable1;
                    }
                    if (throwable1 instanceof CancellationException) {
                        continuation.cancel(throwable);
                    } else {
                        int j = Result.b;
                        continuation.resumeWith(ResultKt.createFailure(throwable));
                    }
                }
                return;
            }

            case 12: {
                ComponentHost host = (ComponentHost) payload;
                host.ensureReady();
                // On the main thread the same runnable is reposted to the host's scheduler.
                // Elsewhere scheduledAt is zeroed first, and the task runs only if it was
                // non-zero, so a second run does nothing.
                if (ThreadUtil.isMainThread()) {
                    host.getScheduler().post(this);
                } else {
                    TimedRunnable timedRunnable = (TimedRunnable) target;
                    boolean pending = timedRunnable.scheduledAt != 0L;
                    timedRunnable.scheduledAt = 0L;
                    if (pending) {
                        timedRunnable.execute();
                    }
                }
                return;
            }

            case 13: {
                InstallReferrerHolder _cls3 = (InstallReferrerHolder) target;
                Measurement referrerMeasurement = _cls3.client.measurement;
                SelectOptionAction scheduler = referrerMeasurement.scheduler;
                Measurement.checkInitialized(scheduler);
                scheduler.checkOnWorkerThread();
                // The referrer service is asked about this package name. A null reply or an
                // exception is only logged.
                Bundle packageNameBundle = new Bundle();
                packageNameBundle.putString("package_name", _cls3.packageName);
                zzbq referrerService = (zzbq) payload;
                try {
                    if (referrerService.zze(packageNameBundle) == null) {
                        ConfigHolder logger = referrerMeasurement.logger;
                        Measurement.checkInitialized(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception exception) {
                    ConfigHolder logger = referrerMeasurement.logger;
                    Measurement.checkInitialized(logger);
                    logger.error.logValue(exception.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                // After the worker-thread check this role always ends by throwing
                // IllegalStateException, so it never returns normally.
                SelectOptionAction scheduler2 = referrerMeasurement.scheduler;
                Measurement.checkInitialized(scheduler2);
                scheduler2.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }

            case 14:
                initialize();
                return;

            case 15: {
                EventService zzko = ((EventHolder) target).service;
                zzko.checkStarted();
                ConditionalProperty body = (ConditionalProperty) payload;
                // A property whose value is null is removed, and any other property is stored.
                // Both paths do nothing when no record exists for the app id.
                if (body.property.getValue() == null) {
                    String str = body.appId;
                    K_2.h(str);
                    FullRecord dispatchHelper = zzko.getAppRecord(str);
                    if (dispatchHelper != null) {
                        zzko.removeProperty(body, dispatchHelper);
                    }
                } else {
                    String str = body.appId;
                    K_2.h(str);
                    FullRecord dispatchHelper = zzko.getAppRecord(str);
                    if (dispatchHelper != null) {
                        zzko.storeProperty(body, dispatchHelper);
                    }
                }
                return;
            }

            case 16: {
                zzcu callback = (zzcu) payload;
                ComponentBase zzlc1 = (ConsentManager) target;
                Measurement zzio1 = (Measurement) zzlc1.owner;
                Measurement zzio2 = (Measurement) zzlc1.owner;
                SessionHolder zzkb1 = zzio1.sessionHolder;
                Measurement.checkActive(zzkb1);
                Measurement sessionOwner = (Measurement) zzkb1.owner;
                PrefsStoreHolder zzns = sessionOwner.prefs;
                Measurement.checkReady(zzns);
                Long oo;
                // The session id is returned only when analytics storage is granted, the session
                // has not expired at the current wall-clock time, and a non-zero start is stored;
                // in all other cases the callback gets null.
                if (!zzns.getConsentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    ConfigHolder logger = sessionOwner.logger;
                    Measurement.checkInitialized(logger);
                    logger.warning.log("Analytics storage consent denied; will not get session id");
                    oo = null;
                } else {
                    Measurement.checkReady(zzns);
                    FirstOpenStore firstOpenStore = zzns.sessionStart;
                    if (!zzns.isSessionExpired(System.currentTimeMillis()) && firstOpenStore.get() != 0L) {
                        oo = firstOpenStore.get();
                    } else {
                        oo = null;
                    }
                }
                if (oo != null) {
                    UtilsHelper zzlb = zzio2.utils;
                    Measurement.checkReady(zzlb);
                    zzlb.returnLong(callback, oo);
                } else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        callback.zzb(null);
                    } catch (RemoteException remoteException) {
                        ConfigHolder logger = zzio2.logger;
                        Measurement.checkInitialized(logger);
                        logger.error.logValue(remoteException, "getSessionId failed with exception");
                    }
                }
                return;
            }

            case 17:
                ((ConsentManager) target).setMeasurementEnabled((Boolean) payload, true);
                return;

            case 18: {
                ComponentBase zzlc2 = (ConsentManager) target;
                Measurement zzio3 = (Measurement) zzlc2.owner;
                PrefsStoreHolder zzns1 = zzio3.prefs;
                ConfigHolder configHolder = zzio3.logger;
                Measurement.checkReady(zzns1);
                zzns1.checkOnWorkerThread();
                zzns1.checkOnWorkerThread();
                ConsentSettings j1 = ConsentSettings.parse(zzns1.getPreferences().getString("dma_consent_settings", null));
                ConsentSettings j_2 = (ConsentSettings) payload;
                int k = j_2.source;
                // The new settings are saved only if their source may override the stored one.
                // Otherwise the proposed source is logged and nothing changes.
                if (ConsentState.canOverride(k, j1.source)) {
                    SharedPreferences.Editor editor = zzns1.getPreferences().edit();
                    editor.putString("dma_consent_settings", j_2.serialized);
                    editor.apply();
                    Measurement.checkInitialized(configHolder);
                    configHolder.verbose.logValue(j_2, "Setting DMA consent(FE)");
                    Measurement zzio4 = (Measurement) zzlc2.owner;
                    // With a remote service a deferred task is queued. Without one, a consent
                    // record is built and queued only when the client can send.
                    if (zzio4.getServiceClient().hasRemoteService()) {
                        ActionQueue zzkv = zzio4.getServiceClient();
                        zzkv.checkOnWorkerThread();
                        zzkv.checkRegistered();
                        zzkv.enqueue(new DeferredTask(zzkv, 1));
                    } else {
                        ActionQueue zzkv = zzio4.getServiceClient();
                        zzkv.checkOnWorkerThread();
                        zzkv.checkRegistered();
                        if (zzkv.canSend()) {
                            FullRecord record = zzkv.buildRecord(false);
                            zzkv.enqueue(new ConsentTask(zzkv, record));
                        }
                    }
                } else {
                    Measurement.checkInitialized(configHolder);
                    configHolder.info.logValue(k, "Lower precedence consent source ignored, proposed source");
                }
                return;
            }

            case 19: {
                ConsentManager zzlc = ((AppMeasurementDynamiteService) target).a.consentManager;
                Measurement.checkActive(zzlc);
                DispatchHelper dispatchHelper = (DispatchHelper) payload;
                zzlc.checkOnWorkerThread();
                zzlc.checkRegistered();
                EventInterceptor currentInterceptor = zzlc.eventInterceptor;
                // Re-setting the interceptor already installed skips the check. Any other value is
                // checked against whether none is installed yet.
                if (dispatchHelper != currentInterceptor) {
                    K_2.j(currentInterceptor == null, "EventInterceptor already set.");
                }
                zzlc.eventInterceptor = dispatchHelper;
                return;
            }

            case 20: {
                Measurement Measurement1 = (Measurement) ((ConsentManager) payload).owner;
                BillingCallback identity = Measurement1.getIdentity();
                String s8 = (String) target;
                String current = identity.trackedId;
                // A reset happens only when an earlier non-null id differs from the new one. For
                // example, "u1" to "u2" resets, while null to "u1" does not.
                boolean flag1 = current != null && !current.equals(s8);
                identity.trackedId = s8;
                if (flag1) {
                    Measurement1.getIdentity().reset();
                }
                return;
            }

            case 21: {
                ActionQueue dispatchrunnable2 = (ActionQueue) target;
                ScreenService zzim = dispatchrunnable2.service;
                Measurement Measurement4 = (Measurement) dispatchrunnable2.owner;
                if (zzim == null) {
                    ConfigHolder logger = Measurement4.logger;
                    Measurement.checkInitialized(logger);
                    logger.error.log("Failed to send current screen to service");
                } else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ScreenInfo screeninfo = (ScreenInfo) payload;
                        // A null screen is sent as id 0 with null name and class. After a
                        // successful send the idle timer is restarted.
                        if (screeninfo == null) {
                            zzim.sendScreen(0L, null, null, Measurement4.context.getPackageName());
                        } else {
                            zzim.sendScreen(screeninfo.screenId, screeninfo.screenName, screeninfo.screenClass, Measurement4.context.getPackageName());
                        }
                        dispatchrunnable2.restartIdleTimer();
                    } catch (RemoteException remoteException) {
                        ConfigHolder logger = Measurement4.logger;
                        Measurement.checkInitialized(logger);
                        logger.error.logValue(remoteException, "Failed to send current screen to the service");
                    }
                }
                return;
            }

            case 22:
                ((ServiceHolder) target).client.onServiceDisconnected((ComponentName) payload);
                return;

            case 23: {
                ActionQueue dispatchrunnable1 = ((ServiceHolder) target).client;
                // The service is cleared first so no call uses the dropped connection.
                dispatchrunnable1.service = null;
                // For this error code, a reconnect task is scheduled after the flag's delay in
                // milliseconds, on a single-thread executor created the first time it is needed.
                // Other codes go to the regular disconnect handling.
                if (((ConnectResult) payload).errorCode == 7777) {
                    if (dispatchrunnable1.executor == null) {
                        dispatchrunnable1.executor = Executors.newScheduledThreadPool(1);
                    }
                    dispatchrunnable1.executor.schedule(new ActionRunnable(this, 15), ((Long) Flags.reconnectDelay.get(null)).longValue(), TimeUnit.MILLISECONDS);
                } else {
                    dispatchrunnable1.handleDisconnect();
                }
                return;
            }

            case 24: {
                EventService eventService = (EventService) payload;
                eventService.checkStarted();
                Runnable runnable = (Runnable) target;
                eventService.getScheduler().checkOnWorkerThread();
                // The pending list is created lazily. The runnable is appended, and the service
                // then tries to run everything pending.
                if (eventService.pendingTasks == null) {
                    eventService.pendingTasks = new ArrayList<>();
                }
                eventService.pendingTasks.add(runnable);
                eventService.runPendingTasks();
                return;
            }

            case 25: {
                DispatchListener dispatchlistener = (DispatchListener) payload;
                JobParameters jobparameters = (JobParameters) target;
                // Logs that the upload request was handled and tells the job service the job is
                // finished.
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((JobServiceCompat) (Service) dispatchlistener.service).finishJob(jobparameters);
                return;
            }

            case 26: {
                FutureCallback callback = (FutureCallback) target;
                Future future = (Future) payload;
                // A failure already recorded on the future is delivered directly, without calling
                // getDone.
                if (future instanceof FastPathFuture) {
                    Throwable throwable2 = ((FastPathFuture) future).tryInternalFastPathGetFailure();
                    if (throwable2 != null) {
                        callback.onFailure(throwable2);
                        return;
                    }
                }
                Object obj2;
                // Exactly one callback method is called. An ExecutionException is unwrapped to its
                // cause, and other throwables, including cancellation, are passed as is.
                try {
                    obj2 = LoadingIndicator.getDone(future);
                } catch (ExecutionException executionException) {
                    callback.onFailure(executionException.getCause());
                    return;
                } catch (Throwable throwable4) {
                    callback.onFailure(throwable4);
                    return;
                }
                callback.onSuccess(obj2);
                return;
            }

            case 27:
                try {
                    drainQueue();
                    return;
                } catch (Error exception) {
                    synchronized (((SequentialExecutor) target).queue) {
                        ((SequentialExecutor) target).workerRunningState = 1;
                    }
                    throw exception;
                }

        }
    }

}
