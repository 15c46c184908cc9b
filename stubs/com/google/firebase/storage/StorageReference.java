// Stand-in for Firebase Storage (no server here): a path in the bucket, which is the local folder named by the system property firebase.storage.dir, else the environment variable FIREBASE_STORAGE_DIR; getBytes reads the file there.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * getBytes maps the path onto a file under a local folder and reads it on the calling thread, so
 * the returned task is already complete, unlike the SDK's asynchronous download.
 */
public final class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = trimSlashes(pathString);
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
        String dir = System.getProperty("firebase.storage.dir");
        if (dir == null || dir.isEmpty()) {
            dir = System.getenv("FIREBASE_STORAGE_DIR");
        }
        if (dir == null || dir.isEmpty()) {
            source.setException(new IllegalStateException(
                    "Firebase Storage folder not set: set system property firebase.storage.dir"
                            + " or environment variable FIREBASE_STORAGE_DIR"));
            return source.getTask();
        }
        File file = new File(dir, path);
        if (!file.isFile()) {
            // The SDK reports a missing object as a StorageException; here it is a
            // FileNotFoundException.
            source.setException(new FileNotFoundException("No file at " + path + " (" + file + ")"));
            return source.getTask();
        }
        long length = file.length();
        if (length > maxDownloadSizeBytes) {
            source.setException(new IOException("File " + path + " is " + length
                    + " bytes, more than maxDownloadSizeBytes " + maxDownloadSizeBytes));
            return source.getTask();
        }
        byte[] bytes = new byte[(int) length];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        } catch (IOException e) {
            source.setException(e);
            return source.getTask();
        }
        source.setResult(bytes);
        return source.getTask();
    }

    private static String trimSlashes(String s) {
        int start = 0;
        int end = s.length();
        while (start < end && s.charAt(start) == '/') {
            start++;
        }
        while (end > start && s.charAt(end - 1) == '/') {
            end--;
        }
        return s.substring(start, end);
    }
}
