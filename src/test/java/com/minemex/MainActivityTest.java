/*
 * Drives MainActivity under Robolectric and checks its track list, player controls, seek bar, ads
 * and back dialog against the app's resources. Before each test, the media host gives every track
 * 185000 ms, and a create listener keeps the newest MediaPlayer in player, so asserts read the
 * player the activity made last. Each interaction helper idles the main looper after acting, so
 * posted work and dialogs settle before the asserts run.
 */
package com.minemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	/**
	 * Replaced each time the activity makes a new MediaPlayer, so a test that needs an earlier
	 * player copies it to a local first.
	 */
	private MediaPlayer player;
	private ListView list;
	private View panel;
	private View controls;
	private SeekBar bar;
	
	@Before
	public void start() {
		Launch.hostMediaPlayer();
		ShadowMediaPlayer.setCreateListener((_player, _shadow) -> player = _player);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		list = activity.findViewById(R.id.listview1);
		// The rows reuse the player's ids, so the player's views are looked up under their own parents.
		panel = (View) activity.findViewById(R.id.linear3).getParent();
		controls = activity.findViewById(R.id.linear4);
		bar = activity.findViewById(R.id.seekbar1);
	}
	
	private String text(View _parent, int _id) {
		return ((TextView) _parent.findViewById(_id)).getText().toString();
	}
	
	private int image(View _parent, int _id) {
		// Compares by the resource id the drawable was created from, so asserts can name
		// R.drawable ids.
		return shadowOf(((ImageView) _parent.findViewById(_id)).getDrawable()).getCreatedFromResId();
	}
	
	private void tap(int _id) {
		controls.findViewById(_id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private void tapRow(int _position) {
		shadowOf(list).performItemClick(_position);
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private void answer(int _button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private int track() {
		return shadowOf(player).getSourceResId();
	}
	
	/** Lets the track play on, then lets the seek bar's timer (real time) post its tick. */
	private void play(Duration _time) throws InterruptedException {
		// Advancing the paused main looper's clock also advances the shadow player's position: 65
		// s of play puts it at 65000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(_time);
		// The sleep gives the timer's own thread time to fire and post its tick; the idle after it
		// runs that tick on the main thread.
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void startShowsFifteenTracksAndPreparesTheFirst() {
		assertEquals(15, list.getAdapter().getCount());
		View row = list.getAdapter().getView(8, null, list);
		assertEquals("ريمكس- Remix", text(row, R.id.textview1));
		assertEquals("اغنية ميليسا", text(row, R.id.textview2));
		assertEquals(R.drawable.mos2, image(row, R.id.imageview1));
		assertEquals(R.drawable.mos1, image(list.getAdapter().getView(14, null, list), R.id.imageview1));
		assertEquals(R.raw.mos1, track());
		assertEquals(State.PREPARED, shadowOf(player).getState());
		assertEquals("Ad", text(activity.findViewById(R.id.linear1), R.id.adview1));
		assertEquals("Ad", text(activity.findViewById(R.id.linear1), R.id.adview2));
	}
	
	@Test
	public void tappingARowPlaysItsTrackAndTheBarFollows() throws InterruptedException {
		tapRow(12);
		assertEquals(R.raw.mos13, track());
		assertTrue(player.isPlaying());
		assertEquals("ريمكس- Remix", text(panel, R.id.textview1));
		assertEquals("لحن تركي حزين", text(panel, R.id.textview2));
		assertEquals(R.drawable.ic_pause_circle_fill_white, image(controls, R.id.imageview2));
		// The bar's maximum is the track length that the media host reports.
		assertEquals(185000, bar.getMax());
		play(Duration.ofSeconds(65));
		assertEquals(player.getCurrentPosition(), bar.getProgress());
		// 65000 ms shows as 1:5, minutes then seconds with no zero padding; the 185000 ms length
		// shows as 3:5.
		assertEquals("1:5", text(controls, R.id.textview3));
		assertEquals("3:5", text(controls, R.id.textview4));
	}
	
	@Test
	public void theOldPlayerIsReleasedPlayingOrPaused() {
		tapRow(0);
		MediaPlayer first = player;
		tapRow(2);
		// END is the state of a released player, so switching rows frees the previous player.
		assertEquals(State.END, shadowOf(first).getState());
		MediaPlayer second = player;
		// Pausing before the next row checks that a paused player is released too.
		tap(R.id.imageview2);
		tapRow(4);
		assertEquals(State.END, shadowOf(second).getState());
	}
	
	@Test
	public void eachTapReplacesTheBarTaskAndDestroyEndsIt() throws InterruptedException {
		tapRow(0);
		// tim holds the seek bar's current task; each task is read before the next tap replaces
		// it.
		TimerTask first = ReflectionHelpers.getField(activity, "tim");
		tap(R.id.imageview2);
		// cancel() answers false for a task that is already cancelled.
		assertFalse(first.cancel());
		tap(R.id.imageview2);
		TimerTask second = ReflectionHelpers.getField(activity, "tim");
		// Tapping a row while playing also cancels the task that the play tap made.
		tapRow(2);
		assertFalse(second.cancel());
		// As on a device, reading a released player throws.
		shadowOf(player).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		controller.destroy();
		// A task left running would read the released player here.
		play(Duration.ZERO);
	}
	
	@Test
	public void switchingAwayFromAPlayingTrackShowsAnInterstitialOnOddRows() {
		tapRow(0);
		tapRow(1);
		assertTrue(ShadowToast.showedToast("Ad"));
		for (int position = 2; position < 15; position++) {
			ShadowToast.reset();
			tapRow(position);
			// The test expects the ad for exactly these rows, each tapped while the previous row's
			// track plays.
			boolean ad = Arrays.asList(3, 5, 7, 9, 10, 12, 14).contains(position);
			assertEquals("row " + position, ad, ShadowToast.showedToast("Ad"));
		}
	}
	
	@Test
	public void noInterstitialWhenNothingPlays() {
		// The first tap comes while the prepared track is not playing, so row 1 starts with no ad
		// and no toast at all.
		tapRow(1);
		assertTrue(player.isPlaying());
		assertEquals(0, ShadowToast.shownToastCount());
	}
	
	@Test
	public void playPauseTogglesByTheTapCount() {
		// The first tap plays mos1, the track prepared at start, with no row tapped.
		tap(R.id.imageview2);
		assertEquals(R.raw.mos1, track());
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.ic_pause_circle_fill_white, image(controls, R.id.imageview2));
		tap(R.id.imageview2);
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.ic_play_circle_fill_white, image(controls, R.id.imageview2));
		tap(R.id.imageview2);
		assertTrue(player.isPlaying());
		// After a row starts a track, the next tap pauses it.
		tapRow(5);
		tap(R.id.imageview2);
		assertFalse(player.isPlaying());
	}
	
	@Test
	public void skipsMoveTenSecondsOnlyWhilePlaying() {
		tapRow(3);
		// Thirty seconds of play gives 30000; forward adds 10000 to reach 40000, and two backward
		// taps bring it to 20000.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		tap(R.id.imageview1);
		assertEquals(40000, player.getCurrentPosition());
		tap(R.id.imageview3);
		tap(R.id.imageview3);
		assertEquals(20000, player.getCurrentPosition());
		// Once paused, neither skip button moves the position, so it stays at 20000.
		tap(R.id.imageview2);
		tap(R.id.imageview1);
		tap(R.id.imageview3);
		assertEquals(20000, player.getCurrentPosition());
	}
	
	@Test
	public void draggingTheBarSeeksThePlayer() {
		tapRow(6);
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		// Progress set before onStartTrackingTouch is applied as a seek, here 90000 ms; the stop
		// callback seeks again, to 125000.
		bar.setProgress(90000);
		listener.onStartTrackingTouch(bar);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(90000, player.getCurrentPosition());
		bar.setProgress(125000);
		listener.onStopTrackingTouch(bar);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(125000, player.getCurrentPosition());
		// A progress change alone updates the elapsed label: 125001 ms is 125 s, shown as 2:5.
		bar.setProgress(125001);
		assertEquals("2:5", text(controls, R.id.textview3));
		assertEquals("3:5", text(controls, R.id.textview4));
	}
	
	private void assertStorePageOpened() {
		// The rate choice starts a view intent for the app's store page and leaves the activity
		// open.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.minemex", store.getDataString());
		assertFalse(activity.isFinishing());
	}
	
	@Test
	public void backWhilePlayingAsksToRateThenYesResetsThePlayerAndCloses() {
		tapRow(0);
		// Back while playing shows the rating toast and then the exit question.
		activity.onBackPressed();
		assertEquals("🔴 لاتنسى تقييم التطبيق بخمسة نجوم 🔴", ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("هل تريد الخروج من التطبيق؟", shadowOf(dialog).getMessage().toString());
		// The neutral button is the rate choice; backing again reaches the dialog a second time.
		answer(AlertDialog.BUTTON_NEUTRAL);
		assertStorePageOpened();
		activity.onBackPressed();
		answer(AlertDialog.BUTTON_POSITIVE);
		// IDLE means the player was reset, not released, before the activity finishes.
		assertEquals(State.IDLE, shadowOf(player).getState());
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void backWhileStoppedNoStaysRateOpensTheStorePageYesCloses() {
		activity.onBackPressed();
		// Negative dismisses the dialog, and the activity stays.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		answer(AlertDialog.BUTTON_NEUTRAL);
		assertStorePageOpened();
		activity.onBackPressed();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void helpersWorkAsWritten() {
		activity.showMessage("hi");
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
		for (int n = 0; n < 50; n++) {
			// Each of 50 draws must fall within 3 to 5 inclusive.
			int value = activity.getRandom(3, 5);
			assertTrue(value >= 3 && value <= 5);
		}
		float density = activity.getResources().getDisplayMetrics().density;
		// getDip scales by the display density, so 10 dp equals 10 × density pixels.
		assertEquals(10 * density, activity.getDip(10), 0.001);
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, activity.getDisplayWidthPixels());
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels, activity.getDisplayHeightPixels());
		int[] location = new int[2];
		bar.getLocationInWindow(location);
		assertEquals(location[0], activity.getLocationX(bar));
		assertEquals(location[1], activity.getLocationY(bar));
		// Row 4 is checked and then unchecked, so only position 2 remains, returned as a Double.
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemChecked(4, true);
		list.setItemChecked(2, true);
		list.setItemChecked(4, false);
		assertEquals(Arrays.asList(2.0), activity.getCheckedItemPositionsToArray(list));
	}
}
