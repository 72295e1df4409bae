// Stand-in for Cloud Firestore: in-memory documents by path; updating a missing one fails.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.*;

/**
 * Keeps documents in one process-wide in-memory map keyed by path, with no server; each returned
 * Task has already finished.
 */
public class FirebaseFirestore {
  static final FirebaseFirestore instance = new FirebaseFirestore();
  public final Map<String, Map<String, Object>> documents = new HashMap<>();
  public static FirebaseFirestore getInstance() { return instance; }
  public Reference collection(String path) { return new Reference(path); }
  public class Reference {
    final String path;
    Reference(String path) { this.path = path; }
    public Reference document(String id) { return new Reference(path + "/" + id); }
    public Task set(Map<String, Object> data) {
      documents.put(path, new HashMap<>(data));
      return new Task(null);
    }
    public Task update(String field, Object value, Object... more) {
      Map<String, Object> document = documents.get(path);
      if (document == null) return new Task(new IllegalStateException("No document " + path));
      document.put(field, value);
      for (int i = 0; i + 1 < more.length; i += 2) document.put((String) more[i], more[i + 1]);
      return new Task(null);
    }
  }
}
