/*
 * Robolectric end-to-end tests of the app. Each test launches MainActivity and drives it through
 * the JavaScript bridge registered as "Android", the shadow web view, text-to-speech and dialogs,
 * then checks views, stored preferences and the scripts sent to the page. Setup resets shared
 * singletons and marks the intro as done, so every launch lands on the main screen. Helpers
 * advance the main looper for delayed posts, and await polls for background work such as
 * translation requests.
 */
package com.jaldazo.talkgpt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.*;
import com.jaldazo.talkgpt.activities.*;
import config.ScriptConfig;
import java.io.File;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import s2.b_2;
import utils.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /**
   * Address of the chat page that the main screen must end up on.
   */
  static final String CHAT = "https://chat.openai.com/chat";
  final android.app.Application app = RuntimeEnvironment.getApplication();
  final ScriptConfig scripts = ScriptConfig.getInstance();
  static {
    try {
      translator.TranslateServer.start();
    } catch (Exception alreadyRunning) {
    }
  }
  @Before
  public void reset() {
    // Clears the singletons so each test gets a new speech engine and web controller, and empties
    // b_2.owned so no purchase carries over between tests.
    SpeechService.instance = null;
    WebController.instance = null;
    b_2.owned.clear();
    // Without this flag, launches would be sent to the intro screen.
    Prefs.putBoolean(app, "introCompleted", true);
  }
  /**
   * Builds the launcher intent, optionally carrying text to summarize, and drives the activity
   * through create, start and resume.
   */
  ActivityController<MainActivity> launch(String sharedText) {
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (sharedText != null) intent.putExtra("sharedTextToSummarize", sharedText);
    return Robolectric.buildActivity(MainActivity.class, intent).setup();
  }
  MainActivity start() {
    return launch(null).get();
  }
  static ShadowWebView web(MainActivity a) {
    return shadowOf(a.webView);
  }
  static String js(MainActivity a) {
    return web(a).getLastEvaluatedJavascript();
  }
  /**
   * Returns the bridge object the activity registers under the name Android, so tests can call
   * page callbacks directly.
   */
  static MainActivity.JsBridge page(MainActivity a) {
    return (MainActivity.JsBridge) web(a).getJavascriptInterface("Android");
  }
  static String text(TextView view) {
    return view.getText().toString();
  }
  /**
   * Runs main-looper tasks due within millis, which fires delayed posts such as timers.
   */
  static void idle(long millis) {
    ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
  }
  /**
   * Polls up to 100 times, 50 ms apart (about 5 seconds), idling the main looper each time so
   * background results can post back, then asserts the condition.
   */
  static void await(BooleanSupplier done) {
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      LockSupport.parkNanos(50_000_000);
      idle(0);
    }
    assertTrue(done.getAsBoolean());
  }
  /**
   * Completes engine startup with SUCCESS so SpeechService runs its pending utterance; call it
   * only after something has been spoken, since it uses the last engine created.
   */
  static ShadowTextToSpeech speech() {
    ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    tts.getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
    return tts;
  }
  /**
   * With the intro not done, MainActivity finishes and opens IntroActivity; its start button leads
   * back to the main screen, which then stays open.
   */
  @Test
  public void firstStartShowsIntroThenMain() {
    Prefs.putBoolean(app, "introCompleted", false);
    MainActivity first = start();
    assertTrue(first.isFinishing());
    Intent intro = shadowOf(first).getNextStartedActivity();
    assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
    IntroActivity i = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
    i.findViewById(R.id.btnStart).performClick();
    assertEquals(MainActivity.class.getName(), shadowOf(i).getNextStartedActivity().getComponent().getClassName());
    assertFalse(start().isFinishing());
  }
  /**
   * The config file is written and its translate address loaded; a start page is shown first and
   * the chat page follows after 2 seconds, while a launch with shared text goes to the chat at
   * once.
   */
  @Test
  public void mainScreenLoadsConfigAndPages() {
    MainActivity a = start();
    assertTrue(new File(app.getExternalFilesDir("app"), "config.json").exists());
    assertEquals("http://localhost:8085/translate", scripts.translateUrl);
    assertTrue(web(a).getLastLoadedUrl().startsWith("https://www.bing.com/"));
    idle(2000);
    assertEquals(CHAT, web(a).getLastLoadedUrl());
    assertEquals(CHAT, web(launch("x").get()).getLastLoadedUrl());
  }
  /**
   * The first chat-ready signal enables the mic and hides the cover; a second signal must not show
   * a second dialog.
   */
  @Test
  public void chatReadyShowsChatAndAsksForAdOnce() {
    MainActivity a = start();
    assertFalse(a.micButton.isEnabled());
    page(a).onChatReady();
    idle(0);
    page(a).onChatReady();
    idle(0);
    assertTrue(a.chatReady && a.isConsentShown && a.micButton.isEnabled() && !a.coverView.isShown());
    assertEquals(1, ShadowDialog.getShownDialogs().size());
  }
  /**
   * Clicks the mic, checks that the recognizer gets the speech language, and returns the words as
   * a successful (-1) recognition result.
   */
  MainActivity ask(String words) {
    MainActivity a = start();
    a.micButton.performClick();
    Intent recognize = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals(a.speechLanguage, recognize.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    ArrayList<String> results = new ArrayList<>(List.of(words));
    shadowOf(a).receiveResult(recognize, -1, new Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, results));
    assertEquals(words, text(a.statusText));
    return a;
  }
  /**
   * The words are typed as a quoted string, and after 1 second the last script is the final-result
   * watcher, because MicRunnable sends it last. A Spanish question is translated to English before
   * typing, so that check waits for the request.
   */
  @Test
  public void askByVoiceTypesAndSubmits() {
    MainActivity a = ask("what time is it");
    idle(0);
    assertEquals(scripts.setTextScript + "\"what time is it\";", js(a));
    idle(1000);
    assertEquals(scripts.waitForResultScript, js(a));
    assertFalse(a.micButton.isEnabled());
    Prefs.putString(app, "speechLang", "es");
    MainActivity es = ask("qué hora es");
    await(() -> (scripts.setTextScript + "\"Which hour is\";").equals(js(es)));
  }
  /**
   * Trace: "Hello there. How" speaks "Hello there."; the longer partial adds "How are you?";
   * completion then speaks the unterminated remainder "I". An error message from the page drops
   * the reader, and with auto_read_aloud off no reader is created.
   */
  @Test
  public void answerIsReadAloudAsItStreams() {
    MainActivity a = start();
    page(a).onPartialResult("Hello there. How");
    ShadowTextToSpeech tts = speech();
    assertEquals(List.of("Hello there."), tts.getSpokenTextList());
    page(a).onPartialResult("Hello there. How are you? I");
    idle(0);
    page(a).onCompleted("");
    idle(0);
    assertEquals(List.of("Hello there.", "How are you?", "I"), tts.getSpokenTextList());
    assertTrue(a.micButton.isEnabled());
    page(a).onPartialResult("Hmm.. something went wrong. ");
    assertNull(a.autoReader);
    Prefs.putBoolean(app, "auto_read_aloud", false);
    assertNull(start().autoReader);
  }
  /**
   * HTML becomes text: br and p give line breaks, and list items get a two-space indent with a
   * bullet or a number. Only the first result is delivered, so the listener is used once.
   */
  @Test
  public void resultHtmlBecomesTextForTheWaitingListener() {
    MainActivity a = start();
    List<String> results = new ArrayList<>();
    a.resultListener = results::add;
    page(a).onResult("<p>Hi<br>there</p><ul><li>one</li><li>two</li></ul><ol><li>first</li></ol><b>end</b>");
    page(a).onResult("<p>again</p>");
    assertEquals(List.of("Hi\nthere\n\n  \u2022 one\n  \u2022 two\n\n\n  1. first\n\nend"), results);
  }
  /**
   * With speechLang es, the completed answer is translated and shown with the language's display
   * name; after the caption is cleared, another completion leaves it empty even after half a
   * second.
   */
  @Test
  public void completedAnswerIsShownInTheSpeechLanguage() {
    Prefs.putString(app, "speechLang", "es");
    MainActivity a = start();
    page(a).onCompleted("Good morning.");
    a.displayAndSpeak("hola", 5000);
    page(a).onCompleted("Good morning.");
    await(() -> text(a.captionText).equals("Buenos días."));
    assertEquals("Spanish", text(a.translatedLangText));
    a.captionText.setText("");
    page(a).onCompleted("Good morning.");
    LockSupport.parkNanos(500_000_000);
    idle(0);
    assertEquals("", text(a.captionText));
  }
  /**
   * Six capacity signals cause only five reloads.
   */
  @Test
  public void chatAtCapacityRetriesFiveTimes() {
    MainActivity a = start();
    for (int i = 0; i < 6; i++) page(a).onChatInCapacity();
    assertEquals(5, web(a).getReloadInvocations());
  }
  /**
   * The capacity script is the last one injected when a page finishes, and 30 seconds without chat
   * readiness trigger one reload.
   */
  @Test
  public void finishedPageGetsScriptsAndSlowChatIsReloaded() {
    MainActivity a = start();
    web(a).getWebViewClient().onPageFinished(a.webView, CHAT);
    assertEquals(scripts.identifyCapacityScript, js(a));
    idle(30000);
    assertEquals(1, web(a).getReloadInvocations());
  }
  /**
   * The speak button requests the answer; the result is spoken as "The answer\n" and the icons
   * switch to stop, and a second click stops speech and restores the volume icon.
   */
  @Test
  public void speakButtonSpeaksTheAnswerAndStops() {
    MainActivity a = start();
    a.speakAloudButton.performClick();
    page(a).onResult("<p>The answer</p>");
    assertEquals(R.drawable.ic_baseline_stop_24, shadowOf(a.speakAloudTranslatedIcon.getDrawable()).getCreatedFromResId());
    ShadowTextToSpeech tts = speech();
    assertEquals("The answer\n", tts.getLastSpokenText());
    a.speakAloudButton.performClick();
    assertTrue(tts.isStopped());
    assertEquals(R.drawable.ic_baseline_volume_up_24, shadowOf(a.speakAloudButton.getDrawable()).getCreatedFromResId());
  }
  /**
   * The French translation fails, which TranslateTask logs, so the panel stays hidden; English
   * shows the text unchanged at once, and Spanish replaces it when its request returns.
   */
  @Test
  public void translateButtonTranslatesTheAnswer() {
    MainActivity a = start();
    for (String lang : new String[] {"fr", "en", "es"}) {
      Prefs.putString(app, "speechLang", lang);
      a.translateButton.performClick();
      assertEquals(scripts.getResultScript, js(a));
      page(a).onResult("Good morning");
      if (lang.equals("fr")) await(() -> !ShadowLog.getLogsForTag("TranslateTask").isEmpty());
      assertEquals(!lang.equals("fr"), a.translateLayout.isShown());
    }
    assertEquals("Good morning", text(a.captionText));
    await(() -> text(a.captionText).equals("Buenos días"));
    assertEquals("Spanish", text(a.translatedLangText));
  }
  /**
   * The translated caption is spoken with a Spanish voice and is also shown in a popup.
   */
  @Test
  public void translationIsSpokenInItsLanguageWithPopup() {
    Prefs.putString(app, "speechLang", "es");
    MainActivity a = start();
    idle(1000);
    a.captionText.setText("Hola");
    a.speakAloudTranslatedButton.performClick();
    ShadowTextToSpeech tts = speech();
    assertEquals("Hola", tts.getLastSpokenText());
    assertEquals("es", tts.getCurrentLanguage().getLanguage());
    assertEquals("Hola", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
  }
  /**
   * The chooser wraps a send intent that carries the caption.
   */
  @Test
  public void shareSendsTheTranslation() {
    MainActivity a = start();
    a.captionText.setText("Hola");
    a.shareTranslatedButton.performClick();
    Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("Hola", send.getStringExtra(Intent.EXTRA_TEXT));
  }
  /**
   * The panel is checked after 400 ms of main-looper time.
   */
  @Test
  public void closeHidesTheTranslation() {
    MainActivity a = start();
    a.translateLayout.setVisibility(View.VISIBLE);
    a.closeButton.performClick();
    idle(400);
    assertFalse(a.translateLayout.isShown());
  }
  /**
   * Refresh reloads once; the expand button and the expand text toggle the same button row.
   */
  @Test
  public void refreshReloadsAndExpandTogglesButtons() {
    MainActivity a = start();
    a.refreshButton.performClick();
    assertEquals(1, web(a).getReloadInvocations());
    a.expendButton.performClick();
    assertTrue(a.bottomButtons.isShown());
    a.expendText.performClick();
    assertFalse(a.bottomButtons.isShown());
  }
  /**
   * Back right after launch finishes; after 2 seconds it closes the summary, then the translation,
   * then warns with a toast. Once 3 seconds pass the warning expires and the next back only warns
   * again, while a quick second press exits. A web view that can go back takes the press as
   * navigation.
   */
  @Test
  public void backClosesPanelsThenAsksThenExits() {
    MainActivity a = start();
    a.onBackPressed();
    assertTrue(a.isFinishing());
    a = start();
    idle(2000);
    a.summaryLayout.setVisibility(View.VISIBLE);
    a.translateLayout.setVisibility(View.VISIBLE);
    a.onBackPressed();
    idle(400);
    assertFalse(a.summaryLayout.isShown());
    a.onBackPressed();
    idle(400);
    assertFalse(a.translateLayout.isShown());
    a.onBackPressed();
    assertEquals(app.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
    idle(3000);
    a.onBackPressed();
    assertFalse(a.isFinishing());
    a.onBackPressed();
    assertTrue(a.isFinishing());
    a = start();
    a.webView.loadUrl("https://example.com/");
    web(a).setCanGoBack(true);
    a.onBackPressed();
    assertEquals(1, web(a).getGoBackInvocations());
  }
  /**
   * Shared text shows a progress toast; on chat ready the prompt plus the first 5 characters is
   * typed; the summary is shown and spoken, back hides it and stops speech, and an empty shared
   * text leaves no page listener waiting.
   */
  @Test
  public void sharedTextIsSummarisedShownAndSpoken() {
    MainActivity a = launch("Hello world").get();
    assertEquals("Summarizing in progress please wait...", ShadowToast.getTextOfLatestToast());
    Prefs.putInt(app, "max_text_length_summarize", 5);
    page(a).onChatReady();
    assertEquals(scripts.setTextScript + "\"Summarize this text: Hello\";", js(a));
    page(a).onResult("<p>Short</p>");
    assertEquals("Short\n", text(a.captionSummaryText));
    ShadowTextToSpeech tts = speech();
    assertEquals("Short\n", tts.getLastSpokenText());
    a.onBackPressed();
    idle(400);
    assertFalse(a.summaryLayout.isShown());
    assertTrue(tts.isStopped());
    launch("");
    assertTrue(ListenerHub.listeners.isEmpty());
  }
  /**
   * Destroying the activity hides the banner, drops page listeners (the one added fails if it is
   * called) and stops the reload timer, so 31 seconds bring no reload.
   */
  @Test
  public void freeUserGetsAdsAndDestroyReleasesThem() {
    ActivityController<MainActivity> controller = launch(null);
    assertTrue(controller.get().adsInitialized);
    View banner = ads.AdsManager.getInstance().bannerView = new View(app);
    ListenerHub.listeners.add(type -> fail());
    controller.destroy();
    assertEquals(View.GONE, banner.getVisibility());
    assertTrue(ListenerHub.listeners.isEmpty());
    idle(31000);
    assertEquals(0, web(controller.get()).getReloadInvocations());
  }
  /**
   * A purchase recreates the activity; the new one loads the chat directly and sets up no ads.
   */
  @Test
  public void purchaseMakesThePremiumScreen() {
    MainActivity a = start();
    assertFalse(Prefs.isPremium(app));
    b_2.testPurchase("premium");
    idle(0);
    assertNotSame(a, MainActivity.instance);
    assertEquals(CHAT, web(MainActivity.instance).getLastLoadedUrl());
    assertFalse(MainActivity.instance.adsInitialized);
  }
  /**
   * Seeds a launch count of 3 and a first launch three days ago (86400000 ms per day); the next
   * launch shows no dialog within 11 seconds, the following one shows the rating dialog, and after
   * that five more launches show none.
   */
  @Test
  public void ratingDialogWaitsForLaunchesAndDays() {
    app.getSharedPreferences("awesome_app_rate", 0).edit().putInt("launch_times", 3)
        .putLong("since", System.currentTimeMillis() - 3 * 86400000L).apply();
    start();
    idle(11000);
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    start();
    idle(11000);
    assertEquals(app.getString(R.string.rate_us_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    ShadowAlertDialog.reset();
    for (int i = 0; i < 5; i++) start();
    idle(11000);
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }
  /**
   * The toolbar's image button toggles the drawer and its icon colour, and choosing a menu item
   * closes the drawer.
   */
  @Test
  public void toolbarButtonOpensAndClosesTheDrawer() {
    MainActivity a = start();
    Toolbar toolbar = a.findViewById(R.id.toolbar);
    View button = null;
    for (View child : toolbar.getTouchables()) if (child instanceof ImageButton) button = child;
    button.performClick();
    assertTrue(a.navigationView.isShown());
    assertEquals(f.d.OPEN, ((ColorDrawable) toolbar.getNavigationIcon()).getColor());
    button.performClick();
    assertFalse(a.navigationView.isShown());
    button.performClick();
    a.onNavigationItemSelected(null);
    assertEquals(f.d.CLOSED, ((ColorDrawable) toolbar.getNavigationIcon()).getColor());
  }
  /**
   * A first start saves the record with totalOpen 0 and sets isUserSaved; two later starts raise
   * totalOpen to 2.
   */
  @Test
  public void userRecordIsSavedThenUpdatedEachStart() {
    Prefs.putBoolean(app, "introCompleted", false);
    start();
    Map<String, Object> user = com.google.firebase.firestore.FirebaseFirestore.getInstance().documents
        .get("GptUsers/" + Prefs.getUserId(app));
    assertEquals(0, user.get("totalOpen"));
    assertTrue(app.getSharedPreferences("isUserSaved", 0).getBoolean("isUserSaved", false));
    Prefs.putBoolean(app, "introCompleted", true);
    start();
    start();
    assertEquals(2, user.get("totalOpen"));
  }
}
