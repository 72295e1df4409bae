/*
 * Hosts a chat web page in a WebView, drives it by injecting JavaScript snippets read from a JSON
 * config, and turns the page's replies into spoken, translated or summarised text. onCreate copies
 * the raw config resource to external storage on first run, loads its scripts into ScriptConfig,
 * binds views and click listeners, starts ad setup for non-premium users, and loads either the
 * chat page or a search page. The page reports back through JsBridge, exposed to scripts as
 * "Android", with ready, partial, completed and final-result events. These events feed
 * AutoReadAloud, the one-shot result listeners and fetchResult, which hands text to a ResultWorker
 * thread. State is shared through public fields that the listener and runnable classes read, and
 * through static singletons such as instance, WebController.instance and ListenerHub.
 */
package com.jaldazo.talkgpt.activities;

import actions.AdsReadyAction;

import ads.AdsInitCompleteListener;
import ads.AdsInitListener;
import ads.AdsManager;
import ads.ConsentCallback;
import ads.ConsentManager;
import ads.InterstitialListener;
import ads.SpeakRunnable;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import billing.BillingManager;
import billing.ConnectionListener;
import billing.PurchaseListener;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzec;
import com.google.android.gms.ads.internal.client.zzed;
import com.google.android.gms.ads.internal.client.zzej;
import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzbku;
import com.google.android.gms.internal.ads.zzbvn;
import com.google.android.gms.internal.ads.zzcgk;
import com.google.android.gms.internal.ads.zzcgv;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaldazo.talkgpt.R;
import com.jaldazo.talkgpt.model.User;

import config.ScriptConfig;

import e.c_2;

import f.d;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listeners.AppRatingHelper;
import listeners.AutoReadAloud;
import listeners.BusyStateRunnable;
import listeners.ChatCallback;
import listeners.ChatReadyCallback;
import listeners.CloseClickListener;
import listeners.ExitResetRunnable;
import listeners.LayoutRunnable;
import listeners.MainClickListener;
import listeners.MainRunnable;
import listeners.MicRunnable;
import listeners.RefreshClickListener;
import listeners.ResultAdapterListener;
import listeners.ShareClickListener;
import listeners.SpeakClickListener;
import listeners.SpeakResultListener;
import listeners.SummaryListener;
import listeners.TranslateClickListener;
import listeners.TranslateRunnable;
import listeners.UserUpdateFailureListener;
import listeners.UserUpdateSuccessListener;

import popup.TextPopup;

import rating.RatingDialogRunnable;

import t4.o;

import utils.AppInitializer;
import utils.AudioPlayer;
import utils.ListenerHub;
import utils.Prefs;
import utils.RatingManager;
import utils.ReadAloudCallback;
import utils.ResponseTimer;
import utils.ResultListener;
import utils.SpeechService;
import utils.TranslateTask;
import utils.WebClient;
import utils.WebController;
import utils.WebLoadCallback;

import web.CapacityRetryRunnable;

import workers.ResultWorker;

/**
 * Publishes itself through the static instance field so the listener, runnable and worker classes
 * built with it can reach its public fields and methods.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set in onCreate only after the intro check passes, so an activity that redirects to the
     * intro never becomes the instance.
     */
    public static MainActivity instance;
    public TextView micButton;

    public boolean isExpanded = false;

    public WebView webView;
    public StringBuilder resultBuffer = new StringBuilder();
    public ImageView refreshButton, speakAloudButton;
    public LinearLayout speakAloudTranslatedButton;
    /**
     * onBackPressed matches the current page URL against this with contains, so any deeper path
     * under the chat page also counts as the chat page.
     */
    public String chatUrl = "https://chat.openai.com/chat";

    public TextView captionText, statusText, hintText, titleText, expendText;
    public ImageView expendButton, translateButton, closeButton, translateIcon, speakIcon;
    public ConstraintLayout translateLayout, summaryLayout;

    public ImageView speakAloudTranslatedIcon;
    public TextView shareTranslatedButton;
    public TextView translatedLangText;

    public View bottomLayout;
    public View bottomButtons;
    public LinearLayout coverView;
    public View askGoogleLayout;
    public EditText googleSearchInput;
    /**
     * exitPending is set by the first back press on the chat page, and ExitResetRunnable is posted
     * 3000 ms later. resultComplete is cleared by every partial result and set in onCompleted only
     * when an auto reader exists.
     */
    public boolean chatReady, resultComplete, exitPending;
    public ChatCallback adManager;


    /**
     * Leaves speechLanguage at its current value, "en-US" by default, when translateToEnglish is
     * on or when the stored speechLang contains "en". The stored value defaults to the device
     * language, so a French device with nothing stored gets "fr", while a stored "en-GB" changes
     * nothing.
     */
    public static void loadSpeechLanguage(MainActivity activityBase) {
        if (!activityBase.getSharedPreferences("translateToEnglish", Context.MODE_PRIVATE).getBoolean("translateToEnglish", false)) {
            String lang = Locale.getDefault().getLanguage();
            if (!activityBase.getSharedPreferences("speechLang", Context.MODE_PRIVATE).getString("speechLang", lang).contains("en")) {
                activityBase.speechLanguage = activityBase.getSharedPreferences("speechLang", Context.MODE_PRIVATE).getString("speechLang", lang);
            }
        }
    }


    /**
     * Does nothing for empty text. Otherwise it marks the activity busy, shows non-English text in
     * the shared TextPopup (created on first use), speaks it through SpeechService and logs a
     * speak_aloud analytics event.
     */
    public static void speakAloud(MainActivity activityBase, String text, String lang, boolean isEnglish) {
        if (!"".equals(text)) {
            activityBase.setBusy(true);

            if (!isEnglish) {
                if (TextPopup.instance == null) {
                    TextPopup.instance = new TextPopup();
                }
                activityBase.runOnUiThread(new SpeakRunnable(TextPopup.instance, activityBase, text, 1));
            }

            // SpeakResultListener receives the same lang and text, so the speech outcome can be
            // handled for this exact request.
            SpeechService.getInstance().speak(activityBase, lang, text,
                    new SpeakResultListener(activityBase, lang, text));
            FirebaseAnalytics.getInstance(activityBase).logEvent("speak_aloud", null);
        }
    }


    /**
     * Builds a JavaScript statement that assigns the text as a double-quoted string literal after
     * the configured setText script, then runs it in the page.
     */
    public final void setWebInput(String text) {
        // Backslashes must be doubled first; if this ran later, it would double the backslashes
        // added by the \r and \n escapes as well.
        text = text.replace("\\", "\\\\");
        // Double quotes are swapped for single quotes rather than escaped, so they can't close the
        // literal. For example, He said "hi" becomes He said 'hi'.
        text = text.replace("\"", "'");
        text = text.replace("\r", "\\r");
        text = text.replace("\n", "\\n");
        // U+2028 and U+2029 are line terminators inside JavaScript string literals, so they are
        // escaped like \n.
        text = text.replace("\u2028", "\\u2028");
        text = text.replace("\u2029", "\\u2029");
        text = ScriptConfig.getInstance().setTextScript +
                "\"" + text + "\";";
        // Text newlines are already escaped at this point, so this only strips raw newlines coming
        // from the configured script prefix.
        text = text.replace("\n", "");

        webView.evaluateJavascript(text, null);

        // MicRunnable mode 1 runs one second after injection, and the soft keyboard is hidden so
        // it doesn't cover the page.
        new Handler().postDelayed(new MicRunnable(this, 1), 1000);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
    }

    /**
     * Null or empty text is ignored. The text is recorded as lastSpokenText, which fetchResult
     * later requires to be non-empty, and is shown in the status line. A TranslateRunnable is then
     * posted after delayTime ms with the speechLang preference, which defaults to the device
     * language.
     */
    public final void displayAndSpeak(String text, int delayTime) {
        if (text == null || text.isEmpty())
            return;
        lastSpokenText = text;
        statusText.setText(text);

        String loc = Locale.getDefault().getLanguage();
        String lang = getSharedPreferences("speechLang", Context.MODE_PRIVATE).getString("speechLang", loc);

        new Handler()
                .postDelayed(new TranslateRunnable(this, lang, text),
                        delayTime);
    }

    /**
     * Stays null until displayAndSpeak runs once, and until then fetchResult does nothing.
     */
    public String lastSpokenText;
    /**
     * Holds the last text sent to a ResultWorker, so repeated calls with identical text start only
     * one worker.
     */
    public String lastRequest = "";

    /**
     * Runs only when both the text and lastSpokenText are non-empty. A request equal to the
     * previous one is dropped; otherwise a ResultWorker in mode 6 is started on a new thread, off
     * the caller's thread.
     */
    public final void fetchResult(String text) {
        if (text != null && !text.equals("") && lastSpokenText != null && !lastSpokenText.equals("")) {

            if (lastRequest.equals(text)) {
                return;
            }

            lastRequest = text;
            new Thread(new ResultWorker(this, text, 6)).start();
        }
    }

    /**
     * Stops and releases the shared media player and nulls it so the next playback builds a fresh
     * one. It then stops SpeechService, restores both speak icons to the idle volume image, and
     * clears autoReader so later partial results are no longer read aloud. Any exception here is
     * printed and swallowed.
     */
    public final void stopSpeaking() {
        try {
            AudioPlayer audioPlayer = AudioPlayer.getInstance();
            if (audioPlayer.mediaPlayer != null) {
                audioPlayer.mediaPlayer.stop();
                audioPlayer.mediaPlayer.release();
                audioPlayer.mediaPlayer = null;
            }
            SpeechService.getInstance().stop();

            speakAloudButton.setImageResource(R.drawable.ic_baseline_volume_up_24);
            speakAloudButton.setBackground(ContextCompat.getDrawable(MainActivity.this
                    .getApplicationContext(), R.drawable.circle));
            speakAloudTranslatedIcon.setImageResource(R.drawable.ic_baseline_volume_up_24);
            speakAloudTranslatedIcon.setBackground(ContextCompat.getDrawable(MainActivity.this
                    .getApplicationContext(), R.drawable.circle));

            autoReader = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both listeners are one-shot: each is called at most once and then set to null by whichever
     * path delivers a result.
     */
    public ResultListener resultListener;
    public ResultAdapterListener pendingResultListener;

    /**
     * Empty text returns without calling any listener, and null text is not accepted. A newline is
     * inserted after every period, so "Hi. Bye." becomes "Hi.\n Bye.\n".
     */
    public final void translateText(String text, String fromLang, String toLang, ResultListener resultListener1) {
        if ("".equals(text))
            return;

        text = text.replaceAll("\\.", ".\n");

        // When source and target match, no translation runs: the caller's listener and the
        // one-shot resultListener both get the text at once, and resultListener is then cleared.
        if (fromLang.equals(toLang)) {
            resultListener1.onResult(text);
            if (resultListener != null) {
                resultListener.onResult(text);
            }
            resultListener = null;
            return;
        }


        // The translated text arrives asynchronously and goes only to resultListener1; the field
        // resultListener is left untouched on this path.
        TranslateTask translateTask = new TranslateTask();
        translateTask.listener = new TranslateTask.Listener() {
            @Override
            public void onTranslated(String translated) {
                resultListener1.onResult(translated);
            }
        };
        translateTask.execute(text, fromLang, toLang);
    }

    public EditText searchInput;
    public String pendingText = "";


    /**
     * On the chat page, a back press closes the summary panel first, then the translate panel, and
     * only then uses the two-press exit. On the search page it finishes right away; on any other
     * page it navigates back when the WebView has history.
     */
    @Override
    public final void onBackPressed() {
        if (webView != null && webView.getUrl().contains(chatUrl)) {
            if (summaryLayout != null && summaryLayout.getVisibility() == View.VISIBLE) {
                hideSummary();
            } else if (translateLayout != null && translateLayout.getVisibility() == View.VISIBLE) {
                hideTranslate();
            } else if (exitPending) {
                finish();
            } else {
                // The first press only arms the exit and shows a toast; a second press before the
                // posted reset runs finishes the activity.
                exitPending = true;
                Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new ExitResetRunnable(this, 0), 3000);
            }
        } else if (webView != null && webView.getUrl().contains("https://www.bing.com/")) {
            finish();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * Non-null only while auto read-aloud is active. It is created in onCreate when the preference
     * allows it, and cleared by stopSpeaking and by error replies in onPartialResult.
     */
    public AutoReadAloud autoReader;

    /**
     * Speech is stopped whenever the activity leaves the screen, so audio doesn't keep playing in
     * the background.
     */
    @Override
    public final void onStop() {
        super.onStop();
        stopSpeaking();
    }

    /**
     * Order matters here: the user record is saved first, and the intro redirect returns before
     * any layout is set, so no views are bound and instance is not set in that case.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean hasUserConnected = getSharedPreferences("isUserSaved", Context.MODE_PRIVATE)
                .getBoolean("isUserSaved", false);
        if (!hasUserConnected) {
            AppInitializer.getInstance().saveUser(getApplicationContext());
        }

        if (!getSharedPreferences("introCompleted", Context.MODE_PRIVATE).getBoolean("introCompleted", false)) {
            startActivity(new Intent(this, IntroActivity.class));
            finish();
            return;
        }

        // SET LAYOUT
        setContentView(R.layout.activity_drawer);
        instance = this;

        // Mobile Ads initialization for non-premium users
        adsInit:
        if (!Prefs.isPremium(this)) {
            ConsentManager.getInstance();
            // The ready action is wrapped twice, and the outermost wrapper is what gets queued or
            // notified below.
            AdsReadyAction readyAction = new AdsReadyAction(this, 9);
            AdsManager.getInstance();
            AdsInitListener adsInitListener = new AdsInitListener(readyAction);
            AdsInitCompleteListener initCompleteListener = new AdsInitCompleteListener(adsInitListener);
            zzej mobileAds = zzej.b();
            // Under lock a, one of three things happens. If flag c is set, the listener is queued
            // and the block exits. If flag d is set, a() runs, the listener is notified directly
            // and the block exits. Otherwise c is set, the listener is queued and setup continues.
            synchronized (mobileAds.a) {
                if (mobileAds.c) {
                    mobileAds.b.add(initCompleteListener);
                    break adsInit;
                }
                if (mobileAds.d) {
                    mobileAds.a();
                    initCompleteListener.notifyReady();
                    break adsInit;
                }
                mobileAds.c = true;
                mobileAds.b.add(initCompleteListener);
            }
            // RemoteExceptions from this setup are logged, not thrown. The request configuration
            // is sent only when either of its two fields differs from -1.
            synchronized (mobileAds.e) {
                try {
                    mobileAds.e(this);
                    mobileAds.f.K3(new o(mobileAds));
                    mobileAds.f.z4(new zzbvn());
                    RequestConfiguration requestConfiguration = mobileAds.g;
                    if (requestConfiguration.a != -1 || requestConfiguration.b != -1) {
                        try {
                            mobileAds.f.R2(new zzff(requestConfiguration));
                        } catch (RemoteException e) {
                            zzcgv.e("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    zzcgv.h("MobileAdsSettingManager initialization failed", e);
                }
                zzbjg.c(this);
                // Which thread runs the final step depends on two flag pairs: one of two
                // executors, or the calling thread when neither pair holds.
                if ((Boolean) zzbku.a.e() && (Boolean) zzba.d.c.a(zzbjg.s8)) {
                    zzcgv.b("Initializing on bg thread");
                    zzcgk.a.execute(new zzec(mobileAds, this, initCompleteListener));
                } else if ((Boolean) zzbku.b.e() && (Boolean) zzba.d.c.a(zzbjg.s8)) {
                    zzcgk.b.execute(new zzed(mobileAds, this, initCompleteListener));
                } else {
                    zzcgv.b("Initializing on calling thread");
                    mobileAds.d(this);
                }
            }
        }

        Context context = getApplicationContext();
        ScriptConfig scriptConfig = ScriptConfig.getInstance();
        // The raw config resource is copied only when config.json is absent, so an existing file
        // on external storage is never overwritten and is the one read below.
        if (!context.getExternalFilesDir("app").exists())
            context.getExternalFilesDir("app").mkdirs();
        File f = new File(context.
                getExternalFilesDir("app"), "config.json");
        if (!f.exists()) {
            InputStream in_s = null;
            try {
                in_s = context.getResources().openRawResource(R.raw.config);
                byte[] b = new byte[1024];
                FileOutputStream fout = new FileOutputStream(f);
                int read = -1;
                // read returns -1 at the end of the stream, which ends the loop. Each pass writes
                // only the bytes actually read, at most 1024.
                while ((read = in_s.read(b)) > 0) {
                    fout.write(b, 0, read);
                }
                fout.close();
                in_s.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The whole file is read into a buffer sized to its length and decoded as UTF-8. If
        // reading fails, config stays null, Gson returns null for it, and the null pointer
        // exception raised on obj.get is caught below.
        if (f.exists()) {
            String config = null;
            try {
                FileInputStream fis = new FileInputStream(f);
                byte[] buffer = new byte[(int) f.length()];
                fis.read(buffer);
                fis.close();
                config = new String(buffer, "UTF-8");
            } catch (IOException ex) {
            }

            // Every key is required. A missing one throws at get(...).getAsString(), and because
            // everything is in one try, every assignment after it is skipped and ScriptConfig
            // keeps whatever it held before.
            try {
                JsonObject obj = new Gson().fromJson(config, JsonObject.class);
                scriptConfig.setTextScript = obj.get("setText").getAsString();
                scriptConfig.submitScript = obj.get("submit").getAsString();
                scriptConfig.getResultScript = obj.get("getResult").getAsString();
                scriptConfig.waitForResultScript = obj.get("waitForResult").getAsString();
                scriptConfig.waitForPartialResultScript = obj.get("waitForPartialResult").getAsString();
                scriptConfig.addTopMarginScript = obj.get("addTopMargin").getAsString();
                // The value is discarded, but reading it still makes a config without
                // checkChallenge abort the rest of the loading.
                obj.get("checkChallenge").getAsString();
                scriptConfig.chatReadyScript = obj.get("chatReady").getAsString();
                scriptConfig.darkModeScript = obj.get("darkMode").getAsString();
                scriptConfig.lightModeScript = obj.get("lightMode").getAsString();
                scriptConfig.getThemeScript = obj.get("getTheme").getAsString();
                scriptConfig.identifyCapacityScript = obj.get("identifyCapacity").getAsString();
                // These values are stored in Prefs instead of ScriptConfig, so other components
                // read them from preferences.
                Prefs.putString(context, "google_result_script", obj.get("getGoogleResults").getAsString());
                Prefs.putInt(context, "max_text_length_summarize", obj.get("max_text_length_summarize").getAsInt());
                Prefs.putInt(context, "max_text_length_search", obj.get("max_text_length_search").getAsInt());
                scriptConfig.loadExtraScripts(context, obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        micButton = findViewById(R.id.btnMic);
        speakAloudButton = findViewById(R.id.btnSpeakAloud);
        speakAloudTranslatedButton = findViewById(R.id.btnSpeakAloudTranslated);
        refreshButton = findViewById(R.id.refresh);

        webView = findViewById(R.id.webView);
        translateButton = findViewById(R.id.btnTranslate);
        closeButton = findViewById(R.id.btnClose);

        titleText = findViewById(R.id.txtTitle);
        expendButton = findViewById(R.id.btnExpend);

        bottomLayout = findViewById(R.id.lnrBottom);
        bottomButtons = findViewById(R.id.lnrBottomButtons);

        expendText = findViewById(R.id.txtExpend);
        translateLayout = findViewById(R.id.layoutTranslate);

        speakAloudTranslatedIcon = findViewById(R.id.btnSpeakAloudTranslatedIcon);
        shareTranslatedButton = findViewById(R.id.btnShareTranslated);
        translatedLangText = findViewById(R.id.txtLangTranslated);
        coverView = findViewById(R.id.coverView);
        askGoogleLayout = findViewById(R.id.layoutAskGoogle);
        googleSearchInput = findViewById(R.id.edtTextGoogle);
        statusText = findViewById(R.id.txtStatus);
        captionText = findViewById(R.id.txtCaption);
        speakIcon = findViewById(R.id.imgSpeakSummary);
        summaryLayout = findViewById(R.id.layoutSummary);
        captionSummaryText = findViewById(R.id.txtCaptionSummary);

        // Opening the app from a share carries text in this extra; it forces the chat page and
        // registers a SummaryListener further down.
        boolean isCalledFromShare = getIntent().hasExtra("sharedTextToSummarize");

        // WebController is a process-wide singleton; each new activity rebinds it to its own
        // WebView and cover view.
        if (WebController.instance == null) {
            WebController.instance = new WebController();
        }

        WebController webController = WebController.instance;
        webController.webView = webView;
        webView.setWebViewClient(new WebViewClient());
        webController.coverView = coverView;
        // The cover view is shown during the first page load.
        coverView.setVisibility(View.VISIBLE);
        // Shared-text and premium launches load the chat page and run ResultWorker mode 5 after
        // 2.5 s. All others load the search page and run WebLoadCallback after 2 s.
        if (isCalledFromShare || Prefs.isPremium(this)) {
            webController.webView.loadUrl("https://chat.openai.com/chat");
            new Handler().postDelayed(new ResultWorker(webController, this, 5), 2500);
        } else {
            webController.webView.loadUrl("https://www.bing.com/search?q=what+is+the+weather+in+london");
            new Handler().postDelayed(new WebLoadCallback(webController, this, 0), 2000);
        }
        WebSettings settings = webController.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The user agent is the system http.agent value with " Android" appended.
        webController.userAgent = System.getProperty("http.agent");
        settings.setUserAgentString(webController.userAgent + " Android");
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webController.webView, true);
        webController.webView.setWebChromeClient(webController.new ChromeClient());
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        webController.activity = this;
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setSaveFormData(true);
        webController.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // This WebClient replaces the plain WebViewClient set before the first load.
        webController.webView.setWebViewClient(new WebClient(webController, webView));
        // Page scripts reach the JsBridge methods through window.Android.
        webView.addJavascriptInterface(new JsBridge(), "Android");

        // Both speak buttons share one listener. MainClickListener and RefreshClickListener are
        // reused with mode 0 or 1 for different buttons.
        SpeakClickListener speakOnClickListener = new SpeakClickListener(this);
        speakAloudButton.setOnClickListener(speakOnClickListener);
        speakAloudTranslatedButton.setOnClickListener(speakOnClickListener);
        micButton.setOnClickListener(new MainClickListener(this, 0));
        refreshButton.setOnClickListener(new RefreshClickListener(this, 0));
        translateButton.setOnClickListener(new TranslateClickListener(this, 0));
        closeButton.setOnClickListener(new CloseClickListener(this, 0));
        shareTranslatedButton.setOnClickListener(new ShareClickListener(this, 0));
        expendButton.setOnClickListener(new MainClickListener(MainActivity.this, 1));
        expendText.setOnClickListener(new RefreshClickListener(MainActivity.this, 1));

        Toolbar toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);

        c_2 toggle = new c_2(
                this, drawer, toolbar);
        // Register the toggle as drawer listener and sync its indicator with the drawer state
        if (drawer.t == null) {
            drawer.t = new ArrayList<>();
        }
        drawer.t.add(toggle);
        View startDrawer = toggle.b.e(Gravity.START);
        // Progress starts at 1.0 when the start drawer is already open and at 0.0 otherwise.
        if (startDrawer != null && toggle.b.n(startDrawer)) {
            toggle.e(1.0F);
        } else {
            toggle.e(0.0F);
        }
        d slider = toggle.c;
        View startDrawerView = toggle.b.e(Gravity.START);
        int contentDescription = startDrawerView != null && toggle.b.n(startDrawerView) ? toggle.e_4 : toggle.d;
        // Setting f after the warning means it is logged at most once for this toggle.
        if (!toggle.f && !toggle.a.a()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggle.a.c(slider, contentDescription);
        navigationView.setNavigationItemSelectedListener(this);
        // MainRunnable mode 0 runs one second after setup.
        new Handler().postDelayed(new MainRunnable(this, 0), 1000);

        FirebaseAnalytics.getInstance(this).logEvent("app_open", null);
        AppInitializer.getInstance();

        // The local open counter is incremented before the update is built. The user document gets
        // the new lastDateActive and totalOpen; the async outcome goes to the success and failure
        // listeners, and synchronous exceptions are only printed.
        try {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            User localUser = new User();
            localUser.lastDateActive = new Date();
            Prefs.putInt(instance, "totalOpen", getSharedPreferences("totalOpen",
                    Context.MODE_PRIVATE).getInt("totalOpen", 0) + 1);

            db.collection("GptUsers").document(Prefs.getUserId(instance)).update(
                    "lastDateActive", localUser.lastDateActive,
                    "totalOpen", getSharedPreferences("totalOpen",
                            Context.MODE_PRIVATE).getInt("totalOpen", 0))
                    .f(new UserUpdateSuccessListener())
                    .d(new UserUpdateFailureListener());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // BillingManager is given this activity, the rating helper as its listener and a new
        // client that reports purchases to PurchaseListener. The client's f0 is then handed a
        // ConnectionListener.
        try {
            BillingManager billing = BillingManager.getInstance();
            AppRatingHelper appRatingHelper = new AppRatingHelper(this);
            billing.activity = this;
            billing.listener = appRatingHelper;
            PurchaseListener purchaseListener = new PurchaseListener(billing);
            billing.client = new s2.b_2(
                    true, this,
                    purchaseListener);
            billing.client.f0(new ConnectionListener(billing));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Auto read-aloud is on unless the preference has been turned off.
        if (getSharedPreferences("auto_read_aloud", MODE_PRIVATE).getBoolean("auto_read_aloud",
                true)) {
            autoReader = new AutoReadAloud(this);
        }

        // The SummaryListener is added to the static ListenerHub list, where page events reach it.
        // An empty or null shared text registers nothing and shows no toast.
        if (getIntent().hasExtra("sharedTextToSummarize")) {
            String text = getIntent().getStringExtra("sharedTextToSummarize");
            if (text != null && !text.isEmpty()) {
                ListenerHub.getInstance();
                SummaryListener summaryListener = new SummaryListener(this, text);
                ListenerHub.listeners.add(summaryListener);
                Log.d("PageEvents", "registerListener: " + summaryListener.toString());
                Toast.makeText(this,
                        "Summarizing in progress please wait...",
                        Toast.LENGTH_SHORT).show();
            }
        }

        // Any timer left by an earlier activity is cancelled before a new one starts, so only one
        // ResponseTimer watches the current WebView.
        ListenerHub listenerHub = ListenerHub.getInstance();
        if (listenerHub.timer != null) {
            listenerHub.timer.cancel();
        }
        listenerHub.timer = new ResponseTimer(webView, this);
        listenerHub.timer.start();

        if (RatingManager.instance == null) RatingManager.instance = new RatingManager();
        ja.a_2 ratingListener = new ja.a_2();


        // RATE DIALOG
        ga.a_2 appRating = new ga.a_2(MainActivity.this);

        Log.v("awesome_app_rating", "Set minimum launch times to 5.");
        // Each threshold goes into the awesome_app_rate preferences through its own editor and
        // apply call.
        SharedPreferences.Editor launchTimesEditor = appRating.a.getSharedPreferences("awesome_app_rate", Context.MODE_PRIVATE).edit();
        launchTimesEditor.putInt("minimum_launch_times", 5);
        launchTimesEditor.apply();

        Log.v("awesome_app_rating", "Set minimum days to 2.");
        SharedPreferences.Editor daysEditor = appRating.a.getSharedPreferences("awesome_app_rate", Context.MODE_PRIVATE).edit();
        daysEditor.putInt("minimum_days", 2);
        daysEditor.apply();

        Log.v("awesome_app_rating", "Set minimum launch times to show the dialog again to 5.");
        SharedPreferences.Editor launchTimesAgainEditor = appRating.a.getSharedPreferences("awesome_app_rate", Context.MODE_PRIVATE).edit();
        launchTimesAgainEditor.putInt("minimum_launch_times_to_show_again", 5);
        launchTimesAgainEditor.apply();

        Log.v("awesome_app_rating", "Set minimum days to show the dialog again to 10.");
        SharedPreferences.Editor daysAgainEditor = appRating.a.getSharedPreferences("awesome_app_rate", Context.MODE_PRIVATE).edit();
        daysAgainEditor.putInt("minimum_days_to_show_again", 10);
        daysAgainEditor.apply();

        ia.i_2 dialogOptions = appRating.b;
        dialogOptions.c = 9;
        Log.d("awesome_app_rating", "Set rating threshold to 4.");
        dialogOptions.d = R.string.rate_us_title;
        dialogOptions.f = R.string.rate_us_on_store_title;
        dialogOptions.g = R.string.rate_us_on_store_message;
        dialogOptions.e.a = R.string.rate_us_button;
        dialogOptions.i = R.string.feedback_title;
        dialogOptions.m = R.string.feedback_message;
        appRating.b.a = ContextCompat.getDrawable(MainActivity.this, R.mipmap.ic_launcher_round);
        Log.d("awesome_app_rating", "Use custom icon drawable.");
        appRating.b.l = ratingListener;

        // The rating dialog runnable runs ten seconds after creation.
        new Handler().postDelayed(new RatingDialogRunnable(appRating, this, 6), 10000);
    }

    public NavigationView navigationView;

    /**
     * Ignores which item was chosen: it only closes the drawer and returns true to mark the
     * selection as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(navigationView);
        return true;
    }

    /**
     * Any request code is accepted. On success, the first speech recognition result is shown and
     * spoken with no delay.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            displayAndSpeak(data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0), 0);
        }
    }

    public TextView captionSummaryText, statusSummaryText;

    /**
     * Slides the summary panel down by its own height over 300 ms, and MainRunnable mode 1 runs
     * when the animation ends.
     */
    public final void hideSummary() {
        speakIcon.clearAnimation();
        summaryLayout.animate().translationY(summaryLayout.getHeight()).setDuration(300).withEndAction(new MainRunnable(this, 1));
    }

    /**
     * Unlike hideSummary, the follow-up LayoutRunnable is posted on a 300 ms timer matching the
     * animation length, not attached as an end action.
     */
    public final void hideTranslate() {
        translateLayout.animate().translationY(translateLayout.getHeight()).setDuration(300);
        new Handler().postDelayed(new LayoutRunnable(this, 1), 300);
    }


    public boolean speakEnabled;
    /**
     * Overwritten by loadSpeechLanguage when a non-English language applies.
     */
    public String speechLanguage = "en-US";


    /**
     * Always posts to the UI thread, so it can be called from JsBridge callbacks, which run off
     * the main thread.
     */
    public final void setBusy(boolean b) {
        runOnUiThread(new BusyStateRunnable(this, b));
    }


    public boolean adsInitialized;

    public String themeMode = "light";


    public final class JsBridge {
        @JavascriptInterface
        public void onChatInCapacity() {
            Log.d("onChatInCapacity", "onChatInCapacity");
            if (WebController.instance == null) {
                WebController.instance = new WebController();
            }
            WebController webController = WebController.instance;
            // After more than four retries, the counter is reset to 0 and no retry is posted; the
            // counter is increased elsewhere.
            if (webController.capacityRetries > 4) {
                webController.capacityRetries = 0;
            } else {
                runOnUiThread(new CapacityRetryRunnable(webController, MainActivity.this, 6));
            }
        }

        @JavascriptInterface
        public void onChatReady() {
            Log.d("onChatReady", "onChatReady");

            // Tells ListenerHub that the chat page is ready, which is the event that registered
            // listeners such as SummaryListener wait for.
            ListenerHub.getInstance().onPageReady(ListenerHub.PageType.Chat);

            // Only non-premium users who have not yet seen consent get an interstitial load; its
            // result passes through ConsentCallback to ChatReadyCallback.
            if (!Prefs.isPremium(MainActivity.this) && !isConsentShown) {
                ConsentManager.getInstance();
                ChatReadyCallback chatReadyCallback = new ChatReadyCallback(MainActivity.this);
                if (!Prefs.isPremium(MainActivity.this)) {
                    AdsManager adsManager = AdsManager.getInstance();
                    ConsentCallback consentCallback = new ConsentCallback(chatReadyCallback);
                    adsManager.loadInterstitial(MainActivity.this,
                            new InterstitialListener(adsManager, consentCallback, MainActivity.this));
                }
            }
            MainActivity.this.runOnUiThread(new MicRunnable(MainActivity.this, 0));
            MainActivity.this.runOnUiThread(new LayoutRunnable(MainActivity.this, 0));
        }

        @JavascriptInterface
        public void onPartialResult(String speech) {
            resultComplete = false;

            // Error replies re-enable the mic and drop the auto reader, so nothing more from this
            // reply is read aloud.
            if (speech.startsWith("An error occurred") || speech.startsWith("Hmm..")) {
                runOnUiThread(() -> micButton.setEnabled(true));
                autoReader = null;
                return;
            }

            if (autoReader != null) {
                Log.d("onPartialResult", speech);
                autoReader.addPartialText(speech);
            }
        }

        @JavascriptInterface
        public void onCompleted(String result) {
            Log.d("onPartialResultCompleted", result);

            AutoReadAloud reader = autoReader;
            if (reader != null) {
                Log.e("onCompleted11", "onCompleted11");
                reader.activity.resultComplete = true;
                ReadAloudCallback callback = reader.callback;
                if (callback != null) {
                    callback.complete();
                }
            }

            if (!Prefs.isEnglishOnly(getApplicationContext())) {
                fetchResult(result);
            }
            MainActivity.this.runOnUiThread(new MicRunnable(MainActivity.this, 0));
        }

        @JavascriptInterface
        public void onResult(String text) {
            text = text.replaceAll("<p>", "");
            text = text.replaceAll("</p>", "\n");
            text = text.replaceAll("<br>", "\n");
            text = text.replaceAll("<br/>", "\n"); // List handling



            // The list patterns do not match across newlines, so a list containing a break
            // inserted above is not converted and its tags are removed by the final strip.
            Pattern ulPattern = Pattern.compile("<ul>(.*?)</ul>");

            Matcher ulMatcher = ulPattern.matcher(text);

            // The matcher scans the text as it was before the loop; each item is rewritten in the
            // current text. For example, "Hi\n<ul><li>A</li><li>B</li></ul>" ends as "Hi\n\n  •
            // A\n  • B\n\n".
            while (ulMatcher.find()) {
                String ulContent = ulMatcher.group(1);

                String bulletedList = "";

                Pattern liPattern = Pattern.compile("<li>(.*?)</li>");

                Matcher liMatcher = liPattern.matcher(ulContent);

                while (liMatcher.find()) {
                    String liContent = liMatcher.group(1);
                    text = text.replace("<li>" + liContent + "</li>", "  " + "\u2022" + " " + liContent + "\n");
                }

                text = text.replace("<ul>" + ulContent + "</ul>", bulletedList);
                text = text.replace("<ul>", "\n");
                text = text.replace("</ul>", "\n");
            }

            Pattern olPattern = Pattern.compile("<ol>(.*?)</ol>");
            Matcher olMatcher = olPattern.matcher(text);

            while (olMatcher.find()) {
                // Numbering restarts at 1 for each list, so "<ol><li>X</li><li>Y</li></ol>"
                // becomes "\n  1. X\n  2. Y\n\n".
                int counter = 1;
                String olContent = olMatcher.group(1);
                String bulletedList = "";

                Pattern liPattern = Pattern.compile("<li>(.*?)</li>");
                Matcher liMatcher = liPattern.matcher(olContent);

                while (liMatcher.find()) {
                    String liContent = liMatcher.group(1);
                    text = text.replace("<li>" + liContent + "</li>", "  " + counter + ". " + liContent + "\n");
                    counter++;
                }

                text = text.replace("<ol>" + olContent + "</ol>", bulletedList);
                text = text.replace("<ol>", "\n");
                text = text.replace("</ol>", "\n");
            }
            text = text.replaceAll("<[^>]*>", "");

            // Both one-shot listeners are called on the bridge thread and cleared afterwards, so a
            // later reply doesn't reach them.
            if (resultListener != null) {
                resultListener.onResult(text);
            }
            resultListener = null;

            if (pendingResultListener != null) {
                pendingResultListener.onResult(text);
            }
            pendingResultListener = null;

            if (!Prefs.isEnglishOnly(getApplicationContext())) {
                fetchResult(text);
            }
        }
    }

    /**
     * Checked in onChatReady and set elsewhere; once true, later chat-ready events skip the
     * interstitial load.
     */
    public boolean isConsentShown;
    public boolean speakEnabledFlag = true;


    @Override
    public final void onResume() {
        super.onResume();
    }


    /**
     * The banner held by the AdsManager singleton is hidden and its reference dropped, and
     * ListenerHub is released, so neither keeps pointing at this destroyed activity.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        ConsentManager.getInstance();
        AdsManager adsManager = AdsManager.getInstance();
        if (adsManager.bannerView != null) {
            adsManager.bannerView.setVisibility(View.GONE);
            adsManager.bannerView = null;
        }
        ListenerHub.getInstance().release();
    }



}
