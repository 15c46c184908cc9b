// Stand-in for Firebase Storage (no server here): the bucket is the local folder named by the system property firebase.storage.dir, else the environment variable FIREBASE_STORAGE_DIR.
package com.google.firebase.storage;

public final class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
