// Stand-in for com.google.firebase.firestore.CollectionReference (Cloud Firestore, not served here).
// A snapshot listener polls the backend stand-in (GET https://firestore.example/v1/<path>) about once
// a second and, as Firestore does, hands the listener on the main thread a snapshot holding every
// document of the collection (in the backend's order, by document id) whenever one was added,
// changed or removed since its last snapshot, the first answer always; it stops on remove(). An
// unreachable backend is retried as Firestore retries; a refused read (401/403) is delivered as the
// listener's error.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CollectionReference {

    private static final ScheduledExecutorService POLLER = Executors.newScheduledThreadPool(1, r -> {
        Thread thread = new Thread(r, "firestore-poll");
        thread.setDaemon(true);
        return thread;
    });

    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(path + "/" + documentPath);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Poll poll = new Poll(listener);
        // Polls with a one-second pause between requests on one daemon thread shared by every
        // listener, unlike Firestore, which keeps a streaming connection and pushes changes; here
        // a change shows only at the next poll, and a slow request (up to 10 seconds each to
        // connect and to read) holds up the polls of all other listeners.
        poll.future = POLLER.scheduleWithFixedDelay(poll, 0, 1, TimeUnit.SECONDS);
        return poll;
    }

    private final class Poll implements Runnable, ListenerRegistration {
        private final EventListener<QuerySnapshot> listener;
        private final Handler main = new Handler(Looper.getMainLooper());
        /** Document id to the data text last delivered. */
        private final Map<String, String> seen = new HashMap<>();
        private boolean first = true;
        private volatile boolean removed;
        volatile ScheduledFuture<?> future;

        Poll(EventListener<QuerySnapshot> listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            List<DocumentSnapshot> all = new ArrayList<>();
            boolean changed = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(FirebaseFirestore.BASE_URL + path).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int status = connection.getResponseCode();
                if (status == 401 || status == 403) {
                    remove();
                    FirebaseFirestoreException error = new FirebaseFirestoreException("PERMISSION_DENIED: " + path);
                    main.post(() -> listener.onEvent(null, error));
                    return;
                }
                if (status == 200) {
                    JSONArray documents = new JSONObject(read(connection.getInputStream())).optJSONArray("documents");
                    Set<String> ids = new HashSet<>();
                    for (int i = 0; documents != null && i < documents.length(); i++) {
                        JSONObject document = documents.getJSONObject(i);
                        String id = document.getString("id");
                        JSONObject data = document.optJSONObject("data");
                        String text = String.valueOf(data);
                        ids.add(id);
                        changed |= !text.equals(seen.put(id, text));
                        all.add(new DocumentSnapshot(data == null ? new HashMap<>() : DocumentSnapshot.toMap(data)));
                    }
                    changed |= seen.keySet().retainAll(ids);
                } else if (status != 404) {
                    return;
                }
            } catch (IOException | JSONException e) {
                return;
            }
            if (!changed && !first) {
                return;
            }
            first = false;
            QuerySnapshot snapshot = new QuerySnapshot(all);
            main.post(() -> {
                if (!removed) {
                    listener.onEvent(snapshot, null);
                }
            });
        }

        @Override
        public void remove() {
            removed = true;
            if (future != null) {
                future.cancel(false);
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
