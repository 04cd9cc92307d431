// Stand-in for the Cloud Firestore Kotlin extension (com.google.firebase.firestore.firestore),
// not served here: Firebase.firestore is the default FirebaseFirestore instance.
package com.google.firebase.firestore

import com.google.firebase.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
