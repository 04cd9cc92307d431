/*
 * Serves several library callback roles from one class, with the constructor's kind choosing what
 * zza returns. The static instances cover kinds 11 through 27. parseSettings turns a settings JSON
 * object into a Settings value, filling defaults for missing keys. open compares two version
 * numbers from a ModuleVersionSource and picks a side. The static helpers work over the app's APK
 * files: getApkPaths lists the base and split APKs, and findLibraryAbis and findNativeLibrary open
 * each one as a zip and look for entries named lib/<abi>/<libraryName>. findNativeLibrary hands
 * back the still-open ZipFile with its entry.
 */
package app.support2;

import app.analytics.EventLogger;
import app.billing.BillingState;
import app.component.TaskHolder;
import app.config.HouseAspectsDialogListener;
import app.config.HouseSignificatorFragment;
import app.holder.BoundValue;
import app.loader.ModuleLoader;
import app.loader.ModuleSelection;
import app.loader.ModuleVersionSource;
import app.model.FlagState;
import app.model.ResponseParser;
import app.model.Settings;
import app.time.TimeProvider;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzow;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpf;
import com.google.android.gms.internal.measurement.zzpo;
import com.google.android.gms.internal.measurement.zzpu;
import com.google.android.gms.internal.measurement.zzqm;
import com.google.android.gms.internal.measurement.zzqp;
import com.google.android.gms.internal.measurement.zzqs;
import com.stripe.android.model.StripeIntent$Usage;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;


// Roles of LibraryTaskHelper that only library internals create (Firebase Crashlytics settings and
// event logging, the GMS dynamite module loader, Stripe's intent usage, the measurement flag
// providers). Only the retrofit callback stays in LibraryTaskHelper; this stays out of the build
// (build/excluded.txt).

public final class LibraryTaskHelperLibraryRoles implements EventLogger, ResponseParser, ModuleLoader, HouseAspectsDialogListener {
    /**
     * Fixed at construction. Kinds 11 to 26 each have their own case in zza, and every other
     * value, including 27, takes the default branch.
     */
    public final int kind;

    public LibraryTaskHelperLibraryRoles(int kind) {
        this.kind = kind;
    }

    /**
     * One shared instance per kind. providerDefault's 27 matches no explicit case, so it reaches
     * zza's default branch.
     */
    public static final LibraryTaskHelperLibraryRoles providerEleven = new LibraryTaskHelperLibraryRoles(11);
    public static final LibraryTaskHelperLibraryRoles providerTwelve = new LibraryTaskHelperLibraryRoles(12);
    public static final LibraryTaskHelperLibraryRoles providerThirteen = new LibraryTaskHelperLibraryRoles(13);
    public static final LibraryTaskHelperLibraryRoles providerFourteen = new LibraryTaskHelperLibraryRoles(14);
    public static final LibraryTaskHelperLibraryRoles providerFifteen = new LibraryTaskHelperLibraryRoles(15);
    public static final LibraryTaskHelperLibraryRoles providerSixteen = new LibraryTaskHelperLibraryRoles(16);
    public static final LibraryTaskHelperLibraryRoles providerSeventeen = new LibraryTaskHelperLibraryRoles(17);
    public static final LibraryTaskHelperLibraryRoles providerEighteen = new LibraryTaskHelperLibraryRoles(18);
    public static final LibraryTaskHelperLibraryRoles providerNineteen = new LibraryTaskHelperLibraryRoles(19);
    public static final LibraryTaskHelperLibraryRoles providerTwenty = new LibraryTaskHelperLibraryRoles(20);
    public static final LibraryTaskHelperLibraryRoles providerTwentyOne = new LibraryTaskHelperLibraryRoles(21);
    public static final LibraryTaskHelperLibraryRoles providerTwentyTwo = new LibraryTaskHelperLibraryRoles(22);
    public static final LibraryTaskHelperLibraryRoles providerTwentyThree = new LibraryTaskHelperLibraryRoles(23);
    public static final LibraryTaskHelperLibraryRoles providerTwentyFour = new LibraryTaskHelperLibraryRoles(24);
    public static final LibraryTaskHelperLibraryRoles providerTwentyFive = new LibraryTaskHelperLibraryRoles(25);
    public static final LibraryTaskHelperLibraryRoles providerTwentySix = new LibraryTaskHelperLibraryRoles(26);
    public static final LibraryTaskHelperLibraryRoles providerDefault = new LibraryTaskHelperLibraryRoles(27);

    @Override
    public Settings parseSettings(TimeProvider timeProvider, JSONObject json) throws JSONException {
        json.optInt("settings_version", 0);
        // Measured in seconds, with a default of 3600. It is used only to compute expiresAt when
        // the JSON has no expires_at.
        int cacheDuration = json.optInt("cache_duration", 3600);
        double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2);
        int backoffStep = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        BillingState sessionState;
        // Both branches give a BillingState with the same false flag. Without a "session" object,
        // an empty JSONObject supplies the default, so maxEvents is 8. With
        // {"session":{"max_custom_exception_events":3}}, it is 3.
        if (json.has("session")) {
            int maxEvents = json.getJSONObject("session").optInt("max_custom_exception_events", 8);
            sessionState = new BillingState(maxEvents, false);
        } else {
            int maxEvents = new JSONObject().optInt("max_custom_exception_events", 8);
            sessionState = new BillingState(maxEvents, false);
        }
        // Unlike the opt reads, getJSONObject throws JSONException when "features" is absent or
        // not an object, and the declared throws clause passes that to the caller.
        JSONObject features = json.getJSONObject("features");
        boolean collectReports = features.optBoolean("collect_reports", true);
        boolean collectAnrs = features.optBoolean("collect_anrs", false);
        boolean collectBuildIds = features.optBoolean("collect_build_ids", false);
        FlagState flags = new FlagState(collectReports, collectAnrs, collectBuildIds);
        // expires_at, when present, is taken as is. Otherwise the expiry is now plus the cache
        // duration in milliseconds: 3600 gives now + 3,600,000. The 1000L literal makes the
        // product a long, so large durations do not wrap as int.
        long expiresAt = json.has("expires_at") ? json.optLong("expires_at") : cacheDuration * 1000L + System.currentTimeMillis();
        return new Settings(expiresAt, sessionState, flags, uploadRate, backoffBase, backoffStep);
    }

    @Override
    public void logEvent(Bundle bundle) {
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // the FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    /**
     * Accepts null and swallows IOException, so closing inside findLibraryAbis's finally block
     * never throws past the scan.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public ModuleSelection open(Context context, String name, ModuleVersionSource source) {
        ModuleSelection result = new ModuleSelection();
        result.localVersion = source.queryLocalVersion(context, name);
        result.moduleVersion = source.queryModuleVersion(context, name, true);
        int localVersion = result.localVersion;
        // The result is 0 when both versions are 0, -1 when the local version is at least the
        // module version, and 1 otherwise. For example, local 3 and module 2 give -1, local 2 and
        // module 2 give -1, and local 0 and module 5 give 1.
        result.selection = (localVersion == 0 && result.moduleVersion == 0) ? 0 : (localVersion >= result.moduleVersion ? -1 : 1);
        return result;
    }

    public static StripeIntent$Usage findUsage(String query) {
        StripeIntent$Usage result = null;
        // A linear scan over StripeIntent$Usage.f comparing each value's a with query. The first
        // match wins, and the result is null when nothing matches.
        for (StripeIntent$Usage linkMode : StripeIntent$Usage.f) {
            if (linkMode.a.equals(query)) {
                result = linkMode;
                break;
            }
        }
        return result;
    }

    public static String[] findLibraryAbis(Context context, String libraryName) {
        // With '/' as the separator, the pattern matches lib/<one path segment>/<libraryName>, and
        // group 1 captures the segment. So "lib/arm64-v8a/libfoo.so" yields "arm64-v8a", while
        // "lib/x/y/libfoo.so" does not match. libraryName enters the regex as written, so its
        // characters keep their regex meaning.
        final Pattern abiPattern = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libraryName);
        // The set removes ABIs found in more than one APK. The order of the returned array is not
        // defined.
        final HashSet<String> uniqueAbis = new HashSet<>();
        for (final String apkPath : getApkPaths(context)) {
            ZipFile zipFile;
            try {
                // An APK that cannot be opened is skipped rather than ending the scan.
                zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
            } catch (IOException ignored) {
                continue;
            }
            try {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    String entryName = entries.nextElement().getName();
                    Matcher abiMatcher = abiPattern.matcher(entryName);
                    if (abiMatcher.matches()) {
                        uniqueAbis.add(abiMatcher.group(1));
                    }
                }
            } finally {
                closeQuietly(zipFile);
            }
        }
        return uniqueAbis.toArray(new String[uniqueAbis.size()]);
    }

    public static BoundValue findNativeLibrary(Context context, String[] abiOnDevice, String libraryName) {
        String[] allApkPaths = getApkPaths(context);
        for (final String apkPath : allApkPaths) {
            ZipFile zipFile = null;
            // Up to five attempts to open each APK. If all five fail, that APK is skipped.
            for (int i = 0; i < 5 && zipFile == null; i++) {
                try {
                    zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
                } catch (IOException ignored) {
                }
            }
            if (zipFile == null) {
                continue;
            }
            for (int j = 0; j < 5; j++) {
                // ABIs are tried in the order the caller gives, so the first ABI with a matching
                // entry in an APK decides the result.
                for (final String abi : abiOnDevice) {
                    final String entryPath = "lib" + File.separatorChar + abi + File.separatorChar + libraryName;
                    TaskHolder.logFormatted("Looking for %s in APK %s...", new Object[]{entryPath, apkPath});
                    ZipEntry zipEntry = zipFile.getEntry(entryPath);
                    if (zipEntry != null) {
                        // Since we found the entry no need to re-open zip file
                        BoundValue found = new BoundValue(4, false);
                        // The ZipFile is returned open and the caller owns closing it. Closing it
                        // would invalidate the returned entry for reading.
                        found.first = zipFile;
                        found.second = zipEntry;
                        return found;
                    }
                }
            }
            try {
                // Reached only when no ABI matched in this APK, so every zip that is not returned
                // gets closed.
                zipFile.close();
            } catch (IOException ignored) {
            }
        }
        // Null means no APK holds the library under any of the given ABIs.
        return null;
    }

    public static String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitSourceDirs = applicationInfo.splitSourceDirs;
        // With no split APKs, only the base APK path is returned.
        if (splitSourceDirs == null || splitSourceDirs.length == 0) {
            return new String[]{applicationInfo.sourceDir};
        }
        // The base APK comes first, then the splits in their own order. Two splits give an array
        // of length 3.
        String[] allApkPaths = new String[splitSourceDirs.length + 1];
        allApkPaths[0] = applicationInfo.sourceDir;
        System.arraycopy(splitSourceDirs, 0, allApkPaths, 1, splitSourceDirs.length);
        return allApkPaths;
    }

    @Override
    public Object zza() {
        // Each kind reads one value from a library getter. The (int) casts narrow the results for
        // kinds 13, 19, 22 and 24, so those kinds yield an int.
        return switch (this.kind) {
            case 11 -> zzpo.zzb();
            case 12 -> {
                List flagList = HouseSignificatorFragment.flags;
                yield zzpc.zze();
            }
            case 13 -> {
                List flagList = HouseSignificatorFragment.flags;
                yield (int) zzpc.zzr();
            }
            case 14 -> {
                List flagList = HouseSignificatorFragment.flags;
                yield zzpc.zzU();
            }
            case 15 -> {
                List flagList = HouseSignificatorFragment.flags;
                yield zzpc.zzR();
            }
            case 16 -> {
                List flagList = HouseSignificatorFragment.flags;
                yield zzpc.zzE();
            }
            case 17 -> {
                List flagList = HouseSignificatorFragment.flags;
                yield zzpc.zzh();
            }
            case 18 -> {
                List flagList = HouseSignificatorFragment.flags;
                yield zzpc.zzG();
            }
            case 19 -> {
                List flagList = HouseSignificatorFragment.flags;
                yield (int) zzqm.zzd();
            }
            case 20 -> {
                List flagList = HouseSignificatorFragment.flags;
                yield zzpc.zzae();
            }
            case 21 -> {
                List flagList = HouseSignificatorFragment.flags;
                yield zzpc.zzj();
            }
            case 22 -> {
                List flagList = HouseSignificatorFragment.flags;
                yield (int) zzpc.zzW();
            }
            case 23 -> {
                List flagList = HouseSignificatorFragment.flags;
                yield zzpu.zzc();
            }
            case 24 -> {
                List flagList = HouseSignificatorFragment.flags;
                yield (int) zzpf.zza();
            }
            case 25 -> {
                List flagList = HouseSignificatorFragment.flags;
                yield zzqp.zzb();
            }
            case 26 -> {
                List flagList = HouseSignificatorFragment.flags;
                yield zzow.zza();
            }
            // Covers 27, the providerDefault instance, and any kind outside 11 to 26.
            default -> zzqs.zza();
        };
    }
}
