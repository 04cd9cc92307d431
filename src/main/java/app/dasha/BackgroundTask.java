package app.dasha;

import android.app.ActionBar;
import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import availability.ServicesAvailability;

import cache.DiskCachePolicy;

import chart2.ChartDialog;

import clock.DefaultClock;

import app.astro.util.CallbackDispatcher;
import app.astro.util.DispatchListener;

import app.hora.AdvancedPanchangFragment;

import measurement.CodecFault;
import measurement.ConfigHolder;
import measurement.EventRecord;
import measurement.EventStore;
import measurement.EventUtils;
import measurement.FormatException;
import measurement.FullRecord;
import measurement.GroupList;
import measurement.HouseSignificatorFragment;
import measurement.ItemList;
import measurement.MeasurementApi;
import measurement.MeasurementEngine;
import measurement.MeasurementRuntime;
import measurement.Payload;
import measurement.QueuedBatch;
import measurement.RequestSerializer;
import measurement.Scope2;
import measurement.ServiceConnector;
import measurement.ServiceHost;
import measurement.Track;
import measurement.TriggerUrisCallback;
import measurement.UploadBatchesCallback;

import com.google.android.gms.common.internal.K_2;
import com.google.android.gms.internal.measurement.zzcu;
import com.google.android.gms.internal.measurement.zzhz;
import com.google.android.gms.internal.measurement.zzib;
import com.google.android.gms.internal.measurement.zzic;
import com.google.android.gms.internal.measurement.zzmr;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.sellara.calrolix.Screens.ChartViewEast;
import com.sellara.calrolix.newFlow.widgets.panchang.WidgetUpdateHelper;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.utils.AvenirText;

import panchang.PanchangFormatter;

import results.Option;
import results.ResultLauncher;

import text.TextUtil;

import dispatch.ActionButton;
import dispatch.CallbackHandler;
import dispatch.Listener;
import dispatch.ListenerRegistry;
import dispatch.Receiver;
import dispatch.Request;
import dispatch.TaskState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable whose work is selected by {@code kind}; the four object slots carry that task's arguments.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object second;
    public final Object third;
    public final Object holder;
    public final Object first;

    /**
     * Holder comes first in this constructor, while the six-argument one takes it fourth. Putting
     * arguments in the wrong slots makes the casts in run fail.
     */
    public BackgroundTask(Object holder, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kinds 8 and 9 share one slot layout: third is the metadata, first the connector, second the
     * atomic reference and holder the request argument. The reply arrives through a callback that
     * receives the same reference.
     */
    private final void requestTriggerUris() {
        FullRecord metadata = (FullRecord) third;
        ServiceConnector connector = (ServiceConnector) first;
        AtomicReference atomicReference = (AtomicReference) second;
        Bundle bundle = (Bundle) holder;
        // The whole remote call runs while holding the reference's monitor. On RemoteException,
        // notifyAll wakes threads waiting on that monitor.
        synchronized (atomicReference) {
            try {
                FormatException service = connector.service;
                if (service == null) {
                    MeasurementRuntime runtime = (MeasurementRuntime) connector.runtime;
                    ConfigHolder configHolder = runtime.logger;
                    MeasurementRuntime.requireInitialized(configHolder);
                    configHolder.errors.log("Failed to request trigger URIs; not connected to service");
                    return;
                }
                service.requestTriggerUris(metadata, bundle, new TriggerUrisCallback(connector, atomicReference));
                // This runs only after the remote call returned without throwing.
                connector.markActive();
            } catch (RemoteException e) {
                MeasurementRuntime runtime2 = (MeasurementRuntime) connector.runtime;
                ConfigHolder configHolder2 = runtime2.logger;
                MeasurementRuntime.requireInitialized(configHolder2);
                configHolder2.errors.logWithArg(e, "Failed to request trigger URIs; remote exception");
                atomicReference.notifyAll();
            }
        }
    }

    /**
     * Upload-batch counterpart of requestTriggerUris, with holder as the item list. The lock is
     * held across the remote call in the same way, and notifyAll runs only on RemoteException.
     */
    private final void requestUploadBatches() {
        FullRecord metadata = (FullRecord) third;
        ServiceConnector connector = (ServiceConnector) first;
        AtomicReference atomicReference = (AtomicReference) second;
        ItemList itemList = (ItemList) holder;
        synchronized (atomicReference) {
            try {
                FormatException service = connector.service;
                if (service == null) {
                    MeasurementRuntime runtime = (MeasurementRuntime) connector.runtime;
                    ConfigHolder configHolder = runtime.logger;
                    MeasurementRuntime.requireInitialized(configHolder);
                    configHolder.errors.log("[sgtm] Failed to get upload batches; not connected to service");
                    return;
                }
                service.getUploadBatches(metadata, itemList, new UploadBatchesCallback(connector, atomicReference));
                connector.markActive();
            } catch (RemoteException e) {
                MeasurementRuntime runtime2 = (MeasurementRuntime) connector.runtime;
                ConfigHolder configHolder2 = runtime2.logger;
                MeasurementRuntime.requireInitialized(configHolder2);
                configHolder2.errors.logWithArg(e, "[sgtm] Failed to get upload batches; remote exception");
                atomicReference.notifyAll();
            }
        }
    }

    private final void logAutoEvent() {
        MeasurementEngine engine = (MeasurementEngine) ((DispatchListener) holder).target;
        EventUtils eventUtils = engine.eventUtils();
        ((DefaultClock) engine.zzaZ()).getClass();
        long currentTimeMillis = System.currentTimeMillis();
        String str = (String) first;
        // The event gets origin "auto" and the time read just above.
        Track track = eventUtils.createEvent((String) second, (Bundle) third, "auto", currentTimeMillis, false);
        K_2.h(track);
        engine.logEvent(track, str);
    }

    private final void updateChartSigns() {
        String str = (String) holder;
        ((ProgressBar) first).setVisibility(8);
        ChartDialog chartDialog = (ChartDialog) third;
        // The default is "", so any value other than "East Style" (case ignored) takes the other
        // chart path.
        String chartType = chartDialog.prefs.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "");
        if (chartType.equalsIgnoreCase("East Style")) {
            Display defaultDisplay = chartDialog.getActivity().getWindowManager().getDefaultDisplay();
            FragmentActivity activity = chartDialog.getActivity();
            int width = defaultDisplay.getWidth();
            ArrayList arrayList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(str);
                // A JSON error stops the loop but keeps the signs read so far, and the chart view
                // is still built from that partial list.
                for (int i = 0; i < jsonArray.length(); i++) {
                    arrayList.add(Integer.valueOf(jsonArray.getJSONObject(i).getInt("sign")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            View chartViewEast = new ChartViewEast(activity, width, str, arrayList, false);
            int layoutWidth = defaultDisplay.getWidth();
            int layoutHeight = defaultDisplay.getWidth();
            // Both sides use the display width, which gives a square chart.
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(layoutWidth, layoutHeight);
            chartViewEast.setLayoutParams(layoutParams);
            chartDialog.chartContainer.addView(chartViewEast);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(str);
                // At most 12 entries are expected. Slots the loop does not reach stay 0.
                int[] array = new int[12];
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        array[i] = Integer.parseInt(jsonArray.getJSONObject(i).getString("sign"));
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                chartDialog.signNames = ChartDialog.buildSignNames(jsonArray);
                chartDialog.planetHouses = array;
                chartDialog.drawChart();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Kind 12 slot layout: first is the fragment, holder the formatter, second the root view and
     * third the panchang JSON string.
     */
    private final void updatePanchangViews() {
        AdvancedPanchangFragment advancedPanchangFragment = (AdvancedPanchangFragment) first;
        PanchangFormatter formatter = (PanchangFormatter) holder;
        View rootView = (View) second;
        TextView specialText;
        ImageView tithiImage;
        JSONObject tithiDetails;
        ImageView rituImage;
        String ritu;
        int seasonIndex;
        int drawable = 0;
        try {
            // The widget refresh runs before parsing, so it happens even when the JSON is
            // rejected.
            WidgetUpdateHelper.refreshPanchangWidget(advancedPanchangFragment.getActivity());
            TextView tithiText = (AvenirText) rootView.findViewById(2131430125);
            TextView nakshatraText = (AvenirText) rootView.findViewById(2131429044);
            TextView karanText = (AvenirText) rootView.findViewById(2131428743);
            TextView yogText = (AvenirText) rootView.findViewById(2131430407);
            TextView amantMonthText = (AvenirText) rootView.findViewById(2131427520);
            TextView purnimantMonthText = (AvenirText) rootView.findViewById(2131429600);
            TextView sunSignText = (AvenirText) rootView.findViewById(2131429977);
            TextView moonSignText = (AvenirText) rootView.findViewById(2131428995);
            TextView vikramSamvatText = (AvenirText) rootView.findViewById(2131430350);
            TextView shakaSamvatText = (AvenirText) rootView.findViewById(2131429821);
            TextView dishaShoolText = (AvenirText) rootView.findViewById(2131428239);
            TextView rituText = (AvenirText) rootView.findViewById(2131429694);
            TextView moonNivasText = (AvenirText) rootView.findViewById(2131428992);
            TextView ayanaText = (AvenirText) rootView.findViewById(2131427617);
            TextView abhijitText = (AvenirText) rootView.findViewById(2131427378);
            TextView rahukaalText = (AvenirText) rootView.findViewById(2131429628);
            TextView yamghantText = (AvenirText) rootView.findViewById(2131430400);
            TextView gulikaalText = (AvenirText) rootView.findViewById(2131428585);
            TextView tithiNameText = (AvenirText) rootView.findViewById(2131430127);
            TextView dateText = (AvenirText) rootView.findViewById(2131428097);
            TextView countText = (AvenirText) rootView.findViewById(2131430403);
            TextView summaryText = (AvenirText) rootView.findViewById(2131430368);
            TextView detailText = (AvenirText) rootView.findViewById(2131428981);
            TextView extraText = (AvenirText) rootView.findViewById(2131429372);
            TextView sunriseText = (AvenirText) rootView.findViewById(2131429979);
            TextView sunsetText = (AvenirText) rootView.findViewById(2131429982);
            TextView moonriseText = (AvenirText) rootView.findViewById(2131428997);
            TextView moonsetText = (AvenirText) rootView.findViewById(2131428998);
            TextView rituLabelText = (AvenirText) rootView.findViewById(2131429768);
            specialText = (AvenirText) rootView.findViewById(2131429900);
            rituImage = (ImageView) rootView.findViewById(2131429769);
            tithiImage = (ImageView) rootView.findViewById(2131428994);
            // Every section object is fetched before any text is set, so a missing section leaves
            // all views unchanged. A missing string key further down leaves the views set before
            // it updated and the rest unchanged.
            JSONObject panchangJson = new JSONObject((String) third);
            JSONObject tithi = panchangJson.getJSONObject("tithi");
            tithiDetails = tithi.getJSONObject("details");
            JSONObject tithiEnd = tithi.getJSONObject("end_time");
            JSONObject nakshatra = panchangJson.getJSONObject("nakshatra");
            JSONObject nakshatraDetails = nakshatra.getJSONObject("details");
            JSONObject nakshatraEnd = nakshatra.getJSONObject("end_time");
            JSONObject yog = panchangJson.getJSONObject("yog");
            JSONObject yogDetails = yog.getJSONObject("details");
            JSONObject yogEnd = yog.getJSONObject("end_time");
            JSONObject karan = panchangJson.getJSONObject("karan");
            JSONObject karanDetails = karan.getJSONObject("details");
            JSONObject karanEnd = karan.getJSONObject("end_time");
            JSONObject hinduMonth = panchangJson.getJSONObject("hindu_maah");
            JSONObject abhijitMuhurta = panchangJson.getJSONObject("abhijit_muhurta");
            JSONObject rahukaal = panchangJson.getJSONObject("rahukaal");
            JSONObject yamghantKaal = panchangJson.getJSONObject("yamghant_kaal");
            JSONObject guliKaal = panchangJson.getJSONObject("guliKaal");
            tithiText.setText(PanchangFormatter.formatWithResource(formatter, tithiDetails.getString("tithi_name"), PanchangFormatter.formatTime(formatter, tithiEnd)));
            nakshatraText.setText(PanchangFormatter.formatWithResource(formatter, nakshatraDetails.getString("nak_name"), PanchangFormatter.formatTime(formatter, nakshatraEnd)));
            yogText.setText(PanchangFormatter.formatWithResource(formatter, yogDetails.getString("yog_name"), PanchangFormatter.formatTime(formatter, yogEnd)));
            karanText.setText(PanchangFormatter.formatWithResource(formatter, karanDetails.getString("karan_name"), PanchangFormatter.formatTime(formatter, karanEnd)));
            // The last argument picks the month scheme: 0 feeds the amant text and 1 the purnimant
            // text.
            amantMonthText.setText(PanchangFormatter.formatMonthName(formatter, hinduMonth, 0));
            purnimantMonthText.setText(PanchangFormatter.formatMonthName(formatter, hinduMonth, 1));
            sunSignText.setText(panchangJson.getString("sun_sign"));
            moonSignText.setText(panchangJson.getString("moon_sign"));
            vikramSamvatText.setText(panchangJson.getString("vikram_samvat") + " - " + panchangJson.getString("vkram_samvat_name"));
            shakaSamvatText.setText(panchangJson.getString("shaka_samvat") + " - " + panchangJson.getString("shaka_samvat_name"));
            dishaShoolText.setText(panchangJson.getString("disha_shool"));
            moonNivasText.setText(panchangJson.getString("moon_nivas"));
            rituText.setText(panchangJson.getString("ritu"));
            ayanaText.setText(panchangJson.getString("ayana"));
            abhijitText.setText(String.format("%1$s to %2$s", abhijitMuhurta.getString("start"), abhijitMuhurta.getString("end")));
            rahukaalText.setText(String.format("%1$s \n to \n %2$s", rahukaal.getString("start"), rahukaal.getString("end")));
            yamghantText.setText(String.format("%1$s \n to \n %2$s", yamghantKaal.getString("start"), yamghantKaal.getString("end")));
            gulikaalText.setText(String.format("%1$s \n to \n %2$s", guliKaal.getString("start"), guliKaal.getString("end")));
            tithiNameText.setText(tithiDetails.getString("tithi_name"));
            dateText.setText(TextUtil.format(advancedPanchangFragment.panchang.dateValue));
            detailText.setText(advancedPanchangFragment.panchang.detailText);
            summaryText.setText(advancedPanchangFragment.panchang.summaryText);
            countText.setText(Integer.toString(advancedPanchangFragment.panchang.countValue));
            extraText.setText(advancedPanchangFragment.panchang.extraText);
            panchangJson.getString("sunrise").split(":");
            int panchangYear = NewPanchang.year;
            sunriseText.setText(panchangJson.getString("sunrise"));
            sunsetText.setText(panchangJson.getString("sunset"));
            moonriseText.setText(panchangJson.getString("moonrise"));
            moonsetText.setText(panchangJson.getString("moonset"));
            rituLabelText.setText(PanchangFormatter.seasonLabel(formatter, panchangJson.getString("ritu")));
            ritu = panchangJson.getString("ritu");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Hindi and English season names share one index pair per drawable
        switch (ritu) {
            case "Hemant":
                seasonIndex = 0;
                break;
            case "\u0935\u0930\u094d\u0937\u093e":
                seasonIndex = 1;
                break;
            case "\u0936\u093f\u0936\u093f\u0930":
                seasonIndex = 2;
                break;
            case "\u0939\u0947\u092e\u0902\u0924":
                seasonIndex = 3;
                break;
            case "Sharad":
                seasonIndex = 4;
                break;
            case "Varsha":
                seasonIndex = 5;
                break;
            case "Vasant":
                seasonIndex = 6;
                break;
            case "Shishir":
                seasonIndex = 7;
                break;
            case "\u0936\u0930\u0926":
                seasonIndex = 8;
                break;
            case "\u0935\u0938\u0902\u0924":
                seasonIndex = 9;
                break;
            case "\u0917\u094d\u0930\u0940\u0937\u094d\u092e":
                seasonIndex = 10;
                break;
            case "Grishm":
                seasonIndex = 11;
                break;
            default:
                seasonIndex = -1;
                break;
        }
        // An unrecognised season leaves drawable at 0.
        switch (seasonIndex) {
            case 0:
            case 3:
                drawable = 2131231132;
                break;
            case 1:
            case 5:
                drawable = 2131231604;
                break;
            case 2:
            case 7:
                drawable = 2131231912;
                break;
            case 4:
            case 8:
                drawable = 2131230920;
                break;
            case 6:
            case 9:
                drawable = 2131231651;
                break;
            case 10:
            case 11:
                drawable = 2131231867;
                break;
            default:
                break;
        }
        try {
            rituImage.setImageResource(drawable);
            try {
                // A missing tithi_number skips only the moon image, and the special text below is
                // still set. The image is loaded with DiskCachePolicy.standard.
                FragmentActivity activity = advancedPanchangFragment.getActivity();
                ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) com.bumptech.glide.b_2.b(activity).e(activity)
                        .d(PanchangFormatter.moonImageUrl(formatter, tithiDetails.getInt("tithi_number"))).G().i()).d(DiskCachePolicy.standard)).B(tithiImage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A missing "special" key is caught by the outer handler after the season image has
            // already been set.
            specialText.setText(tithiDetails.getString("special"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private final void forwardCallback() {
        ((ActionButton) holder).delegate.handle((ResultLauncher) first, (Request) second, (Option) third);
    }

    private final void resumeCallback() {
        Receiver receiver = (Receiver) holder;
        // The flag is set before delegating, so it stays true even if the handler throws.
        receiver.handled = true;
        receiver.handler.handle((ResultLauncher) first, (Request) second, (Option) third);
    }

    @Override 
    public final void run() {
        // Kinds 0 to 15 each have a case. Kinds 8 to 12, 14 and 15 delegate to the private methods
        // above.
        switch (kind) {
            case 0: {
                JSONObject jsonObject = (JSONObject) third;
                JSONObject jsonObject2 = (JSONObject) second;
                JSONObject jsonObject3 = (JSONObject) first;
                try {
                    // Each JSON object fills one row of the target: first goes to the first row,
                    // second to the second and third to the third. A missing key stops at that
                    // field, and rows already written keep their new text.
                    CallbackDispatcher callbackDispatcher = (CallbackDispatcher) holder;
                    ((BaseMemoryItem) callbackDispatcher.target).firstSignText.setText(jsonObject3.getString("sign_name"));
                    ((BaseMemoryItem) callbackDispatcher.target).firstStartText.setText(((BaseMemoryItem) callbackDispatcher.target).startLabel + " : " + jsonObject3.getString("start_date"));
                    ((BaseMemoryItem) callbackDispatcher.target).firstEndText.setText(((BaseMemoryItem) callbackDispatcher.target).endLabel + " : " + jsonObject3.getString("end_date"));
                    ((BaseMemoryItem) callbackDispatcher.target).secondSignText.setText(jsonObject2.getString("sign_name"));
                    ((BaseMemoryItem) callbackDispatcher.target).secondStartText.setText(((BaseMemoryItem) callbackDispatcher.target).startLabel + " : " + jsonObject2.getString("start_date"));
                    ((BaseMemoryItem) callbackDispatcher.target).secondEndText.setText(((BaseMemoryItem) callbackDispatcher.target).endLabel + " : " + jsonObject2.getString("end_date"));
                    ((BaseMemoryItem) callbackDispatcher.target).thirdSignText.setText(jsonObject.getString("sign_name"));
                    ((BaseMemoryItem) callbackDispatcher.target).thirdStartText.setText(((BaseMemoryItem) callbackDispatcher.target).startLabel + " : " + jsonObject.getString("start_date"));
                    ((BaseMemoryItem) callbackDispatcher.target).thirdEndText.setText(((BaseMemoryItem) callbackDispatcher.target).endLabel + " : " + jsonObject.getString("end_date"));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                JSONObject jsonObject = (JSONObject) third;
                JSONObject jsonObject2 = (JSONObject) second;
                JSONObject jsonObject3 = (JSONObject) first;
                // This follows the same layout as case 0, with the three objects filling the three
                // groups in turn. titleLabel prefixes start_date, and subtitle prefixes end_date.
                try {
                    CallbackDispatcher callbackDispatcher = (CallbackDispatcher) holder;
                    ((DashaFragment2) callbackDispatcher.target).nameText.setText(jsonObject3.getString("dasha_name") + " " + DashaFragment2.dashaSuffix((DashaFragment2) callbackDispatcher.target, jsonObject3.getString("dasha_name")));
                    ((DashaFragment2) callbackDispatcher.target).endText.setText(((DashaFragment2) callbackDispatcher.target).titleLabel + " : " + jsonObject3.getString("start_date"));
                    ((DashaFragment2) callbackDispatcher.target).antarText.setText(((DashaFragment2) callbackDispatcher.target).subtitle + " : " + jsonObject3.getString("end_date"));
                    ((DashaFragment2) callbackDispatcher.target).planetText.setText(jsonObject2.getString("dasha_name") + " " + DashaFragment2.dashaSuffix((DashaFragment2) callbackDispatcher.target, jsonObject2.getString("dasha_name")));
                    ((DashaFragment2) callbackDispatcher.target).subPlanetText.setText(((DashaFragment2) callbackDispatcher.target).titleLabel + " : " + jsonObject2.getString("start_date"));
                    ((DashaFragment2) callbackDispatcher.target).periodText.setText(((DashaFragment2) callbackDispatcher.target).subtitle + " : " + jsonObject2.getString("end_date"));
                    ((DashaFragment2) callbackDispatcher.target).startText.setText(jsonObject.getString("dasha_name") + " " + DashaFragment2.dashaSuffix((DashaFragment2) callbackDispatcher.target, jsonObject.getString("dasha_name")));
                    ((DashaFragment2) callbackDispatcher.target).subEndText.setText(((DashaFragment2) callbackDispatcher.target).titleLabel + " : " + jsonObject.getString("start_date"));
                    ((DashaFragment2) callbackDispatcher.target).dateText.setText(((DashaFragment2) callbackDispatcher.target).subtitle + " : " + jsonObject.getString("end_date"));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                ServiceHost host = (ServiceHost) first;
                String appId = (String) second;
                ItemList itemList = (ItemList) third;
                CodecFault callback = (CodecFault) holder;
                MeasurementEngine engine = host.engine;
                // The engine must be started and this must run on its worker thread. The store is
                // touched only after these checks.
                engine.checkStarted();
                engine.worker().checkOnWorkerThread();
                engine.ensureReady();
                EventStore store = engine.store;
                MeasurementEngine.checkComponent(store);
                List list = store.loadBatches(appId, itemList, (Integer) HouseSignificatorFragment.uploadBatchLimit.get(null));
                ArrayList batches = new ArrayList<>();
                for (QueuedBatch queuedBatch : (List<QueuedBatch>) list) {
                    String url = queuedBatch.url;
                    long lastUploadMillis = queuedBatch.lastUploadMillis;
                    long rowId = queuedBatch.rowId;
                    // A destination in backoff skips the batch before any retry arithmetic runs.
                    if (!engine.isDestinationReady(appId, url)) {
                        engine.logger().verbose.logWithThreeArgs("[sgtm] batch skipped due to destination in backoff. appId, rowId, url", appId, rowId, queuedBatch.url);
                        continue;
                    }
                    int retryCount = queuedBatch.retryCount;
                    if (retryCount > 0) {
                        // Batches past the configured retry limit are skipped on every pass.
                        // Nothing in this loop removes them or resets their count.
                        if (retryCount > ((Integer) HouseSignificatorFragment.maxRetryCount.get(null)).intValue()) {
                            engine.logger().verbose.logWithThreeArgs("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis", appId, rowId, lastUploadMillis);
                            continue;
                        }
                        // exponential backoff, capped at the configured maximum
                        long backoffMillis = (Long) HouseSignificatorFragment.retryBackoffMillis.get(null);
                        retryCount--;
                        // The delay doubles with each earlier retry and is capped at the
                        // configured maximum. With a 1000 ms base and retryCount 3, the shift is 2
                        // and the wait is 4000 ms, unless the maximum is lower. retryCount is at
                        // least 1 here, so the shift is never negative, and the max-retry check
                        // above bounds it.
                        long delayMillis = Math.min(backoffMillis * (1L << retryCount), ((Long) HouseSignificatorFragment.maxRetryBackoffMillis.get(null)).longValue());
                        ((DefaultClock) engine.zzaZ()).getClass();
                        if (System.currentTimeMillis() < delayMillis + lastUploadMillis) {
                            engine.logger().verbose.logWithThreeArgs("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis", appId, rowId, lastUploadMillis);
                            continue;
                        }
                    }
                    Bundle bundle = new Bundle();
                    // Header keys and values are cast to String and copied one by one into the
                    // Bundle.
                    for (Map.Entry entry : (Set<Map.Entry>) queuedBatch.headers.entrySet()) {
                        bundle.putString((String) entry.getKey(), (String) entry.getValue());
                    }
                    Payload payload = new Payload(queuedBatch.rowId, queuedBatch.batch.zzcc(), queuedBatch.url, bundle, queuedBatch.type.value, queuedBatch.creationTimestamp, "");
                    try {
                        // Every bundle in the batch is stamped with the current time before
                        // sending, so the payload bytes differ from what was stored. A batch that
                        // fails to parse is dropped from this reply only, and the rest still go
                        // out.
                        zzhz batchBuilder = (zzhz) Scope2.mergeProto(zzib.zzh(), payload.data);
                        for (int i = 0; i < batchBuilder.zzb(); i++) {
                            zzic bundleBuilder = (zzic) batchBuilder.zzc(i).zzcl();
                            ((DefaultClock) engine.zzaZ()).getClass();
                            bundleBuilder.zzs(System.currentTimeMillis());
                            batchBuilder.zzd(i, bundleBuilder);
                        }
                        payload.data = ((zzib) batchBuilder.zzbc()).zzcc();
                        // Level 2 is Log.VERBOSE. The readable dump is built only when that level
                        // is enabled for the tag.
                        if (Log.isLoggable(engine.logger().logTag(), 2)) {
                            Scope2 protoUtils = engine.protoUtils;
                            MeasurementEngine.checkComponent(protoUtils);
                            payload.debugText = protoUtils.describe((zzib) batchBuilder.zzbc());
                        }
                    }
                    catch (zzmr e) {
                        engine.logger().warnings.logWithArg(appId, "Failed to parse queued batch. appId");
                        continue;
                    }
                    batches.add(payload);
                }
                GroupList groupList = new GroupList(batches);
                try {
                    // The callback runs even when no batch qualified, so the caller gets an empty
                    // list rather than no reply. A RemoteException is logged and not rethrown.
                    callback.onUploadBatches(groupList);
                    engine.logger().verbose.logWithArgs(appId, "[sgtm] Sending queued upload batches to client. appId, count", batches.size());
                } catch (RemoteException e) {
                    engine.logger().errors.logWithArgs(appId, "[sgtm] Failed to return upload batches for app", e);
                }
                return;
            }
            case 3: {
                ServiceConnector connector = ((AppMeasurementDynamiteService) holder).a.serviceConnector();
                zzcu receiver = (zzcu) first;
                Track track = (Track) second;
                String value = (String) third;
                connector.checkOnWorkerThread();
                connector.checkInitialized();
                MeasurementRuntime runtime = (MeasurementRuntime) connector.runtime;
                EventUtils utils = runtime.eventUtils;
                MeasurementRuntime.requireActive(utils);
                MeasurementRuntime utilsRuntime = (MeasurementRuntime) utils.runtime;
                // When the check fails, the receiver is answered at once with an empty array, so
                // it is not left without a reply. Otherwise the bundling is queued as a kind 7
                // task.
                if (ServicesAvailability.instance.checkAvailability(utilsRuntime.context, 12451000) != 0) {
                    ConfigHolder configHolder = runtime.logger;
                    MeasurementRuntime.requireInitialized(configHolder);
                    configHolder.warnings.log("Not bundling data. Service unavailable or out of date");
                    EventUtils eventUtils = runtime.eventUtils;
                    MeasurementRuntime.requireActive(eventUtils);
                    eventUtils.returnBytes(receiver, new byte[0]);
                } else {
                    // This uses the holder-first constructor: holder is the connector, first the
                    // track, second the value and third the receiver, which is what case 7 reads.
                    BackgroundTask bundlerTask = new BackgroundTask(connector, track, value, receiver, 7);
                    connector.enqueue(bundlerTask);
                }
                return;
            }
            case 4: {
                ServiceHost host = (ServiceHost) first;
                Bundle bundle = (Bundle) second;
                String appId = (String) third;
                FullRecord metadata = (FullRecord) holder;
                MeasurementEngine engine = host.engine;
                boolean clearEmpty = engine.config().isEnabled(null, HouseSignificatorFragment.clearEmptyDefaultParams);
                // An empty bundle clears the stored defaults only when the flag is on. With the
                // flag off, the empty bundle is serialized and saved like any other.
                if (bundle.isEmpty() && clearEmpty) {
                    EventStore store = engine.store;
                    MeasurementEngine.checkComponent(store);
                    store.checkOnWorkerThread();
                    store.checkInitialized();
                    try {
                        store.database().execSQL("delete from default_event_params where app_id=?", new String[]{appId});
                    } catch (SQLiteException e) {
                        ConfigHolder configHolder = ((MeasurementRuntime) store.runtime).logger;
                        MeasurementRuntime.requireInitialized(configHolder);
                        configHolder.errors.logWithArg(e, "Error clearing default event params");
                    }
                } else {
                    EventStore store = engine.store;
                    MeasurementEngine.checkComponent(store);
                    MeasurementRuntime runtime = (MeasurementRuntime) store.runtime;
                    store.checkOnWorkerThread();
                    store.checkInitialized();
                    MeasurementRuntime eventRuntime = (MeasurementRuntime) store.runtime;
                    // The record uses the name "dep" and zero timestamps, and it is built only so
                    // the bundle can be serialized for storage.
                    EventRecord eventRecord = new EventRecord(eventRuntime, "", appId, "dep", 0L, 0L, bundle);
                    Scope2 protoUtils = store.engine.protoUtils;
                    MeasurementEngine.checkComponent(protoUtils);
                    byte[] data = protoUtils.toProto(eventRecord).zzcc();
                    ConfigHolder configHolder = runtime.logger;
                    MeasurementRuntime.requireInitialized(configHolder);
                    configHolder.verbose.logWithArgs(appId, "Saving default event parameters, appId, data size", data.length);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("app_id", appId);
                    contentValues.put("parameters", data);

                    try {
                        // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
                        // conflicts on a unique key is replaced rather than rejected.
                        // insertWithOnConflict returns -1 when the row could not be written.
                        if (store.database().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1L) {
                            MeasurementRuntime.requireInitialized(configHolder);
                            configHolder.errors.logWithArg(ConfigHolder.safeAppId(appId), "Failed to insert default event parameters (got -1). appId");
                        }
                    } catch (SQLiteException e) {
                        MeasurementRuntime.requireInitialized(configHolder);
                        configHolder.errors.logWithArgs(ConfigHolder.safeAppId(appId), "Error storing default event parameters. appId", e);
                    }
                    // The backfill check runs even when the insert above failed or threw.
                    EventStore backfillStore = engine.store;
                    MeasurementEngine.checkComponent(backfillStore);
                    String[] strArr = new String[2];
                    strArr[0] = appId;
                    long since = metadata.backfillTimestamp;
                    try {
                        strArr[1] = String.valueOf(since);
                        // A backfill is scheduled only when, since metadata.backfillTimestamp, the
                        // app has no raw event whose name lacks a leading underscore and at least
                        // one event whose name has one. With '!' as the LIKE escape, '!_%' matches
                        // a literal underscore prefix rather than any single character. For
                        // example, rows named only "_x" since then lead to a backfill, while one
                        // "purchase" row returns early.
                        if (backfillStore.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name not like '!_%' escape '!' limit 1;", strArr, 0L) > 0L
                                || backfillStore.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name like '!_%' escape '!' limit 1;", new String[]{appId, String.valueOf(since)}, 0L) <= 0L) {
                            return;
                        }
                    } catch (SQLiteException e) {
                        ConfigHolder backfillLogger = ((MeasurementRuntime) backfillStore.runtime).logger;
                        MeasurementRuntime.requireInitialized(backfillLogger);
                        backfillLogger.errors.logWithArg(e, "Error checking backfill conditions");
                        return;
                    }
                    EventStore eventStore = engine.store;
                    MeasurementEngine.checkComponent(eventStore);
                    eventStore.scheduleBackfill(appId, since, null, bundle);
                }
                return;
            }
            case 5: {
                String firstValue = (String) second;
                String secondValue = (String) third;
                ServiceConnector connector = ((MeasurementRuntime) ((MeasurementApi) holder).runtime).serviceConnector();
                AtomicReference atomicReference = (AtomicReference) first;
                connector.checkOnWorkerThread();
                connector.checkInitialized();
                // The metadata is built here on the worker thread, before the request is queued.
                FullRecord metadata = connector.buildMetadata(false);

                RequestSerializer request = new RequestSerializer(connector, atomicReference, firstValue, secondValue, metadata);
                connector.enqueue(request);
                return;
            }
            case 6: {
                ServiceConnector connector = ((AppMeasurementDynamiteService) holder).a.serviceConnector();
                zzcu receiver = (zzcu) first;
                String str = (String) second;
                String str2 = (String) third;
                connector.checkOnWorkerThread();
                connector.checkInitialized();
                FullRecord metadata = connector.buildMetadata(false);

                // This works like case 5, but the reply goes through the receiver instead of an
                // atomic reference.
                RequestSerializer request = new RequestSerializer(connector, str, str2, metadata, receiver);
                connector.enqueue(request);
                return;
            }
            case 7: {
                ServiceConnector connector = (ServiceConnector) holder;
                zzcu receiver = (zzcu) third;
                byte[] bytes = null;
                try {
                    FormatException service = connector.service;
                    if (service != null) {
                        bytes = service.bundleEvent((Track) first, (String) second);
                        connector.markActive();
                    } else {
                        ConfigHolder configHolder = ((MeasurementRuntime) connector.runtime).logger;
                        MeasurementRuntime.requireInitialized(configHolder);
                        configHolder.errors.log("Discarding data. Failed to send event to service to bundle");
                    }
                } catch (RemoteException e) {
                    ConfigHolder configHolder2 = ((MeasurementRuntime) connector.runtime).logger;
                    MeasurementRuntime.requireInitialized(configHolder2);
                    configHolder2.errors.logWithArg(e, "Failed to send event to the service to bundle");
                } finally {
                    EventUtils eventUtils = ((MeasurementRuntime) connector.runtime).eventUtils;
                    MeasurementRuntime.requireActive(eventUtils);
                    // This runs in finally, so the receiver always gets exactly one reply. That
                    // reply is the bundled bytes, or null when the service is not connected or the
                    // remote call threw.
                    eventUtils.returnBytes(receiver, bytes);
                }
                return;
            }
            case 8: {
                requestTriggerUris();
                return;
            }
            case 9: {
                requestUploadBatches();
                return;
            }
            case 10: {
                logAutoEvent();
                return;
            }
            case 11: {
                updateChartSigns();
                return;
            }
            case 12: {
                updatePanchangViews();
                return;
            }
            case 13:
                ((CallbackHandler) holder).deliver((ResultLauncher) first, (Request) second, (Option) third);
                return;
            case 14: {
                forwardCallback();
                return;
            }
            case 15: {
                resumeCallback();
                return;
            }
        }
        // Any kind without a case above, including negative values, lands here. The listener is
        // called only while the task status is 0, and only under the registry lock.
        ListenerRegistry registry = (ListenerRegistry) holder;
        synchronized (registry) {
            if (((TaskState) first).status == 0) {
                // Removal sits in finally, so a listener that throws is still removed. When the
                // last listener goes, the executor is shut down and set to null, so later users
                // must create a new one.
                try {
                    ((Listener) second).accept(third);
                } finally {
                    ((ListenerRegistry) holder).listeners.remove((Listener) second);
                    if (((ListenerRegistry) holder).listeners.isEmpty()) {
                        ((ListenerRegistry) holder).executor.shutdown();
                        ((ListenerRegistry) holder).executor = null;
                    }
                }
            }
        }
    }

    /**
     * Fills the same fields as the five-argument constructor, but with holder passed fourth.
     */
    public BackgroundTask(Object first, Object second, Object third, Object holder, int kind, boolean argsInOrder) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.holder = holder;
    }

    /**
     * Builds a kind 5 task. requireNonNull throws before holder is assigned, so a null api fails
     * at construction rather than in run.
     */
    public BackgroundTask(MeasurementApi api, AtomicReference atomicReference, String firstValue, String secondValue) {
        kind = 5;
        first = atomicReference;
        second = firstValue;
        third = secondValue;
        Objects.requireNonNull(api);
        holder = api;
    }

    /**
     * Builds a kind 11 task. Holder is the chart JSON, third the dialog, second the view, and
     * first the progress bar found in that view, which updateChartSigns hides.
     */
    public BackgroundTask(View view, ChartDialog chartDialog, String chartData) {
        kind = 11;
        second = view;
        third = chartDialog;
        holder = chartData;
        first = (ProgressBar) view.findViewById(2131427804);
    }
}
