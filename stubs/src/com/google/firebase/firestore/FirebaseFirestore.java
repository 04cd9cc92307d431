// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Cloud Firestore, not served here).
// Documents live on the backend stand-in, read over HTTP: GET https://firestore.example/v1/<collection
// path> answers {"documents":[{"id":"..","data":{...}}]}.
package com.google.firebase.firestore;

public class FirebaseFirestore {

    static final String BASE_URL = "https://firestore.example/v1/";

    private static FirebaseFirestore instance;

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
