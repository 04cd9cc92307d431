// Stand-in for com.google.firebase.firestore.ListenerRegistration (Cloud Firestore, not served here).
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** Stops the listener: no snapshot is delivered after this. */
    void remove();
}
