/*
 * Replacement for Firebase Realtime Database (a remote service that cannot be reached here). It
 * serves a JSON tree read from the local file that the system property "phototext.firebase.file"
 * names; with no such file the tree is empty.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    public static final String FILE_PROPERTY = "phototext.firebase.file";

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    /**
     * Unlike Firebase, needs no initialized FirebaseApp.
     */
    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
