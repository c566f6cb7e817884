/*
 * Replacement for Firebase Realtime Database: tells a listener that the tree could not be read.
 */
package com.google.firebase.database;

public class DatabaseError {

    DatabaseError() {
    }
}
