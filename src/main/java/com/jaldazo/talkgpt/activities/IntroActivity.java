/*
 * Intro screen shown before first use; its start button records introCompleted, opens the main
 * activity and finishes itself so back does not return here.
 */
package com.jaldazo.talkgpt.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import com.jaldazo.talkgpt.R;
import utils.Prefs;

public class IntroActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_intro);
    findViewById(R.id.btnStart).setOnClickListener(view -> {
      Prefs.putBoolean(this, "introCompleted", true);
      startActivity(new Intent(this, MainActivity.class));
      finish();
    });
  }
}
