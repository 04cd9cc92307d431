// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (Cloud Firestore, not
// served here); FirebaseException comes from the served firebase-common.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    FirebaseFirestoreException(String message) {
        super(message);
    }
}
