// Stand-in for a Play services task that has already ended, with success or an error.
package com.google.android.gms.tasks;

public class Task {
  public interface OnSuccessListener { void onSuccess(Object result); }
  public interface OnFailureListener { void onFailure(Exception e); }
  final Exception error;
  public Task(Exception error) { this.error = error; }
  public Task f(OnSuccessListener listener) {
    if (error == null) listener.onSuccess(null);
    return this;
  }
  public Task d(OnFailureListener listener) {
    if (error != null) listener.onFailure(error);
    return this;
  }
}
