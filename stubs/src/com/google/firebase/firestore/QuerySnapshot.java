// Stand-in for com.google.firebase.firestore.QuerySnapshot (Cloud Firestore, not served here):
// every document of the collection at one snapshot.
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {

    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }
}
