/*
 * Runs a single-screen music player over fifteen bundled tracks, shown in a list with banner ads
 * above and below it. A tapped list row builds a new MediaPlayer for that row's track and starts
 * it, and the seek bar, time labels, play/pause button and skip buttons all act on that same
 * player field. A shared Timer runs at most one repeating task, which copies the player's position
 * into the seek bar every 500 ms. The seek bar's change callback then rewrites the elapsed and
 * total time labels. Some rows also load an interstitial ad, which the shared ad listener shows
 * once it has loaded. The back button opens an exit dialog with a rating option.
 */
package com.minemex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.InstanceIdResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Wires the views and listeners in onCreate and keeps all playback state in fields, so every
 * handler reads and replaces the same player, timer task and tap counter.
 */
public class MainActivity extends AppCompatActivity {
	
	/**
	 * One Timer thread is shared by every position task; onDestroy cancels it, after which it
	 * cannot schedule again.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private AdView adview1;
	private ListView listview1;
	private AdView adview2;
	private LinearLayout linear2;
	private TextView textview1;
	private TextView textview2;
	private LinearLayout linear3;
	private SeekBar seekbar1;
	private LinearLayout linear4;
	private TextView textview3;
	private TextView textview4;
	private ImageView imageview3;
	private ImageView imageview2;
	private ImageView imageview1;
	
	/**
	 * Reused by both exit-dialog branches; each rating tap overwrites its data and action before
	 * starting it.
	 */
	private Intent i = new Intent();
	/**
	 * Holds the most recently created interstitial, which the ad listener's onAdLoaded shows.
	 */
	private InterstitialAd intra;
	private AlertDialog.Builder exit;
	/**
	 * The current track's player; created in initializeLogic and replaced on each row tap, so
	 * handlers always act on the latest track.
	 */
	private MediaPlayer med;
	/**
	 * The currently scheduled position task, or null before the first one; kept so it can be
	 * cancelled before a new one is scheduled.
	 */
	private TimerTask tim;
	private AdListener _intra_ad_listener;
	private OnCompleteListener C_onCompleteListener;
	
	/**
	 * Elapsed and total minutes and seconds, recomputed from the player in the seek bar's change
	 * callback and shown as whole numbers.
	 */
	private double min = 0;
	private double min_total = 0;
	private double second = 0;
	private double second_total = 0;
	/**
	 * Play/pause tap counter: 0 means paused or not yet started, 1 means playing; a tap that
	 * reaches 2 pauses and wraps back to 0.
	 */
	private double nmb = 0;
	/**
	 * Row data for the list adapter; only its size, fifteen, matters, since each row's text and
	 * image are chosen by position.
	 */
	private ArrayList<HashMap<String, Object>> map = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize runs, because initialize looks up every view by
		// id.
		setContentView(R.layout.main);
		FirebaseApp.initializeApp(this);
		initialize(_savedInstanceState);
		this.initializeLogic();
	}
	
	/**
	 * Binds the layout's views and attaches every listener; the player itself is only created
	 * later in initializeLogic, before any user input can reach these handlers.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		adview1 = findViewById(R.id.adview1);
		listview1 = findViewById(R.id.listview1);
		adview2 = findViewById(R.id.adview2);
		linear2 = findViewById(R.id.linear2);
		textview1 = findViewById(R.id.textview1);
		textview2 = findViewById(R.id.textview2);
		linear3 = findViewById(R.id.linear3);
		seekbar1 = findViewById(R.id.seekbar1);
		linear4 = findViewById(R.id.linear4);
		textview3 = findViewById(R.id.textview3);
		textview4 = findViewById(R.id.textview4);
		imageview3 = findViewById(R.id.imageview3);
		imageview2 = findViewById(R.id.imageview2);
		imageview1 = findViewById(R.id.imageview1);
		// A single builder, reused by each back press; the buttons and message set on it are
		// overwritten every time.
		exit = new AlertDialog.Builder(this);
		
		// Rows 0 to 14 each map to one track; each branch ends by marking playback as running (nmb
		// = 1), and the code after the branches sets up the seek bar for the new player.
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _parent, View _view, final int _position, long _id) {
				// Each position replaces the player with a new one for its own track, mos1 for
				// position 0 through mos15 for position 14. The old player is released first.
				if (_position == 0) {
					// Releasing first frees the old player's resources before the field is
					// overwritten with the new one.
					med.release();
					med = MediaPlayer.create(getApplicationContext(), R.raw.mos1);
					med.start();
					textview1.setText("ريمكس- Remix");
					textview2.setText("موسيقى اجنبية حماسية");
					imageview2.setImageResource(R.drawable.ic_pause_circle_fill_white);
					// With nmb at 1, the next tap on the play button counts to 2 and pauses this
					// track.
					nmb = 1;
				}
				if (_position == 1) {
					// Only rows 1, 3, 5, 7, 9, 10, 12 and 14 load an interstitial, and only when a
					// track was already playing at the time of the tap.
					if (med.isPlaying()) {
						intra = new InterstitialAd(getApplicationContext());
						intra.setAdListener(_intra_ad_listener);
						intra.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
						intra.loadAd(new AdRequest.Builder().build());
					}
					med.release();
					med = MediaPlayer.create(getApplicationContext(), R.raw.mos2);
					med.start();
					textview1.setText("ريمكس- Remix");
					textview2.setText("ستنسى اسمك بعد سماع هذه الريمكس");
					imageview2.setImageResource(R.drawable.ic_pause_circle_fill_white);
					nmb = 1;
				}
				if (_position == 2) {
					med.release();
					med = MediaPlayer.create(getApplicationContext(), R.raw.mos3);
					med.start();
					textview1.setText("ريمكس- Remix");
					textview2.setText("اغنية اجنبية مطلوبة روعة");
					imageview2.setImageResource(R.drawable.ic_pause_circle_fill_white);
					nmb = 1;
				}
				if (_position == 3) {
					if (med.isPlaying()) {
						intra = new InterstitialAd(getApplicationContext());
						intra.setAdListener(_intra_ad_listener);
						intra.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
						intra.loadAd(new AdRequest.Builder().build());
					}
					med.release();
					med = MediaPlayer.create(getApplicationContext(), R.raw.mos4);
					med.start();
					textview1.setText("ريمكس- Remix");
					textview2.setText("أروع اغنية روسية");
					imageview2.setImageResource(R.drawable.ic_pause_circle_fill_white);
					nmb = 1;
				}
				if (_position == 4) {
					med.release();
					med = MediaPlayer.create(getApplicationContext(), R.raw.mos5);
					med.start();
					textview1.setText("ريمكس- Remix");
					textview2.setText("اجمل موسيقى هادئه حزينة");
					imageview2.setImageResource(R.drawable.ic_pause_circle_fill_white);
					nmb = 1;
				}
				if (_position == 5) {
					if (med.isPlaying()) {
						intra = new InterstitialAd(getApplicationContext());
						intra.setAdListener(_intra_ad_listener);
						intra.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
						intra.loadAd(new AdRequest.Builder().build());
					}
					med.release();
					med = MediaPlayer.create(getApplicationContext(), R.raw.mos6);
					med.start();
					textview1.setText("ريمكس- Remix");
					textview2.setText("الطلقة الروسية");
					imageview2.setImageResource(R.drawable.ic_pause_circle_fill_white);
					nmb = 1;
				}
				if (_position == 6) {
					med.release();
					med = MediaPlayer.create(getApplicationContext(), R.raw.mos7);
					med.start();
					textview1.setText("ريمكس- Remix");
					textview2.setText("اغنية ميهايتا بيتيكو");
					imageview2.setImageResource(R.drawable.ic_pause_circle_fill_white);
					nmb = 1;
				}
				if (_position == 7) {
					if (med.isPlaying()) {
						intra = new InterstitialAd(getApplicationContext());
						intra.setAdListener(_intra_ad_listener);
						intra.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
						intra.loadAd(new AdRequest.Builder().build());
					}
					med.release();
					med = MediaPlayer.create(getApplicationContext(), R.raw.mos8);
					med.start();
					textview1.setText("ريمكس- Remix");
					textview2.setText("اجمل اغنية لتوباك");
					imageview2.setImageResource(R.drawable.ic_pause_circle_fill_white);
					nmb = 1;
				}
				if (_position == 8) {
					med.release();
					med = MediaPlayer.create(getApplicationContext(), R.raw.mos9);
					med.start();
					textview1.setText("ريمكس- Remix");
					textview2.setText("اغنية ميليسا");
					imageview2.setImageResource(R.drawable.ic_pause_circle_fill_white);
					nmb = 1;
				}
				if (_position == 9) {
					if (med.isPlaying()) {
						intra = new InterstitialAd(getApplicationContext());
						intra.setAdListener(_intra_ad_listener);
						intra.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
						intra.loadAd(new AdRequest.Builder().build());
					}
					med.release();
					med = MediaPlayer.create(getApplicationContext(), R.raw.mos10);
					med.start();
					textview1.setText("ريمكس- Remix");
					textview2.setText("اجمل موسيقى هادئه حزينة");
					imageview2.setImageResource(R.drawable.ic_pause_circle_fill_white);
					nmb = 1;
				}
				if (_position == 10) {
					if (med.isPlaying()) {
						intra = new InterstitialAd(getApplicationContext());
						intra.setAdListener(_intra_ad_listener);
						intra.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
						intra.loadAd(new AdRequest.Builder().build());
					}
					med.release();
					med = MediaPlayer.create(getApplicationContext(), R.raw.mos11);
					med.start();
					textview1.setText("ريمكس- Remix");
					textview2.setText("اغنية روسية روعة");
					imageview2.setImageResource(R.drawable.ic_pause_circle_fill_white);
					nmb = 1;
				}
				if (_position == 11) {
					med.release();
					med = MediaPlayer.create(getApplicationContext(), R.raw.mos12);
					med.start();
					textview1.setText("ريمكس- Remix");
					textview2.setText("موسيقى تركيا هادئه");
					imageview2.setImageResource(R.drawable.ic_pause_circle_fill_white);
					nmb = 1;
				}
				if (_position == 12) {
					if (med.isPlaying()) {
						intra = new InterstitialAd(getApplicationContext());
						intra.setAdListener(_intra_ad_listener);
						intra.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
						intra.loadAd(new AdRequest.Builder().build());
					}
					med.release();
					med = MediaPlayer.create(getApplicationContext(), R.raw.mos13);
					med.start();
					textview1.setText("ريمكس- Remix");
					textview2.setText("لحن تركي حزين");
					imageview2.setImageResource(R.drawable.ic_pause_circle_fill_white);
					nmb = 1;
				}
				if (_position == 13) {
					med.release();
					med = MediaPlayer.create(getApplicationContext(), R.raw.mos14);
					med.start();
					textview1.setText("ريمكس- Remix");
					textview2.setText("راح تتمنى أن الموسيقى ما تخلص");
					imageview2.setImageResource(R.drawable.ic_pause_circle_fill_white);
					nmb = 1;
				}
				if (_position == 14) {
					if (med.isPlaying()) {
						intra = new InterstitialAd(getApplicationContext());
						intra.setAdListener(_intra_ad_listener);
						intra.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
						intra.loadAd(new AdRequest.Builder().build());
					}
					med.release();
					med = MediaPlayer.create(getApplicationContext(), R.raw.mos15);
					med.start();
					textview1.setText("ريمكس- Remix");
					textview2.setText("اجمل موسيقى هادئه حزينة");
					imageview2.setImageResource(R.drawable.ic_pause_circle_fill_white);
					nmb = 1;
				}
				// The bar's range is the new track's length in milliseconds, matching the
				// millisecond positions the task writes into it.
				seekbar1.setMax(med.getDuration());
				// The previous position task is cancelled, so only one runs at a time.
				if (tim != null) {
					tim.cancel();
				}
				// Checked after start, so a task is scheduled only if the new player really began
				// playing.
				if (med.isPlaying()) {
					tim = new TimerTask() {
						@Override
						public void run() {
							// Timer tasks run on the Timer's own thread, so the view update is
							// posted to the UI thread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									seekbar1.setProgress(med.getCurrentPosition());
								}
							});
						}
					};
					// First run after 500 ms, then every 500 ms until the task is cancelled.
					_timer.scheduleAtFixedRate(tim, 500, 500);
				}
			}
		});
		
		// Progress changes, from the position task or from the user, refresh both time labels;
		// touching the bar moves the player to the bar's progress.
		seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar _param1, int _param2, boolean _param3) {
				// getDuration and getCurrentPosition return int milliseconds, so the divisions
				// truncate: 125000 ms gives 125 s, 125 / 60 = 2 minutes and 125 % 60 = 5 seconds.
				min_total = med.getDuration() / 1000 / 60;
				second_total = med.getDuration() / 1000 % 60;
				min = med.getCurrentPosition() / 1000 / 60;
				second = med.getCurrentPosition() / 1000 % 60;
				// Seconds are not zero-padded, so 2 minutes 5 seconds shows as "2:5".
				textview3.setText(String.valueOf((long)(min)).concat(":".concat(String.valueOf((long)(second)))));
				textview4.setText(String.valueOf((long)(min_total)).concat(":".concat(String.valueOf((long)(second_total)))));
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar _param1) {
				// Seeks to the bar's progress when a drag starts and again when it ends, so the
				// final drag position is where playback resumes.
				med.seekTo(seekbar1.getProgress());
			}
			
			@Override
			public void onStopTrackingTouch(SeekBar _param1) {
				med.seekTo(seekbar1.getProgress());
			}
		});
		
		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Skips back 10 seconds only while playing; a tap during a pause does nothing.
				if (med.isPlaying()) {
					med.seekTo(med.getCurrentPosition() - 10000);
				}
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// nmb counts taps: 1 resumes playback, 2 pauses and resets the counter
				nmb++;
				// Trace: after initializeLogic nmb is 0, so the first tap makes it 1 and starts
				// the preloaded first track; a second tap makes it 2, pauses, and resets it to 0.
				if (nmb == 1) {
					med.start();
					imageview2.setImageResource(R.drawable.ic_pause_circle_fill_white);
				}
				else {
					if (nmb == 2) {
						med.pause();
						imageview2.setImageResource(R.drawable.ic_play_circle_fill_white);
					}
					// Also catches any count above 2, so the counter always lands back at 0 after
					// a non-starting tap.
					nmb = 0;
				}
				// The bar is set up again after each tap. The previous position task is cancelled,
				// and a new one is scheduled only when the tap leaves playback running.
				seekbar1.setMax(med.getDuration());
				if (tim != null) {
					tim.cancel();
				}
				if (med.isPlaying()) {
					tim = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									seekbar1.setProgress(med.getCurrentPosition());
								}
							});
						}
					};
					_timer.scheduleAtFixedRate(tim, 500, 500);
				}
			}
		});
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (med.isPlaying()) {
					// Skips forward 10 seconds, again only while playing.
					med.seekTo(med.getCurrentPosition() + 10000);
				}
			}
		});
		
		// Listener for an instance-ID task that reads its success flag, token and error message
		// into local values.
		C_onCompleteListener = new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(Task<InstanceIdResult> task) {
				final boolean _success = task.isSuccessful();
				final String _token = task.getResult().getToken();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		// Shared by every interstitial created on row taps; only onAdLoaded acts, showing the ad
		// held in the intra field.
		_intra_ad_listener = new AdListener() {
			@Override
			public void onAdClosed() {
				
			}
			@Override
			public void onAdFailedToLoad(int _errorCode) {
				
			}
			@Override
			public void onAdLoaded() {
				intra.show();
			}
			@Override
			public void onAdOpened() {
				
			}
		};
	}
	
	/**
	 * Fills the fifteen placeholder rows, attaches the adapter, preloads the first track without
	 * starting it, and loads both banner ads.
	 */
	private void initializeLogic() {
		{
			// Each block adds one row; adding or removing a block changes how many rows the list
			// shows, and getView and onItemClick must have a matching position branch.
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("a", "");
			map.add(_item);
		}
		
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("a", "");
			map.add(_item);
		}
		
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("a", "");
			map.add(_item);
		}
		
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("a", "");
			map.add(_item);
		}
		
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("a", "");
			map.add(_item);
		}
		
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("a", "");
			map.add(_item);
		}
		
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("a", "");
			map.add(_item);
		}
		
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("a", "");
			map.add(_item);
		}
		
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("a", "");
			map.add(_item);
		}
		
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("a", "");
			map.add(_item);
		}
		
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("a", "");
			map.add(_item);
		}
		
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("a", "");
			map.add(_item);
		}
		
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("a", "");
			map.add(_item);
		}
		
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("a", "");
			map.add(_item);
		}
		
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("a", "");
			map.add(_item);
		}
		// The adapter keeps this same list object, so rows added to map later would also be
		// counted by getCount.
		listview1.setAdapter(new Listview1Adapter(map));
		// Preloaded but not started, so the play button has a player to start before any row is
		// tapped.
		med = MediaPlayer.create(getApplicationContext(), R.raw.mos1);
		// Starts the tap counter at 0 so the first play-button tap starts playback.
		nmb = 0;
		// Each banner gets its own request with default settings.
		adview1.loadAd(new AdRequest.Builder().build());
		adview2.loadAd(new AdRequest.Builder().build());
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		// Only passes the result on; this screen starts no activity for a result.
		super.onActivityResult(_requestCode, _resultCode, _data);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The position tasks and the player end with the activity.
		_timer.cancel();
		med.release();
	}
	
	@Override
	public void onBackPressed() {
		// A toast reminder is shown on every back press, before the dialog appears.
		SketchwareUtil.showMessage(getApplicationContext(), "🔴 لاتنسى تقييم التطبيق بخمسة نجوم 🔴");
		// The two branches differ only in the Yes button: when a track is playing, the player is
		// reset before the app's activities finish.
		if (med.isPlaying()) {
			exit.setMessage("هل تريد الخروج من التطبيق؟");
			exit.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					// reset stops playback and returns the player to its idle state before
					// finishAffinity closes this task's activities.
					med.reset();
					finishAffinity();
				}
			});
			exit.setNegativeButton("لا", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					
				}
			});
			exit.setNeutralButton("تقييم التطبيق", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					// Opens the app's store listing with ACTION_VIEW; the dialog stays as it is in
					// this activity.
					i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.minemex"));
					i.setAction(Intent.ACTION_VIEW);
					startActivity(i);
				}
			});
		}
		else {
			exit.setMessage("هل تريد الخروج من التطبيق؟");
			exit.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					finishAffinity();
				}
			});
			exit.setNegativeButton("لا", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					
				}
			});
			exit.setNeutralButton("تقييم التطبيق", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.minemex"));
					i.setAction(Intent.ACTION_VIEW);
					startActivity(i);
				}
			});
		}
		// A fresh dialog is created from the builder each time, carrying the buttons just set.
		exit.create().show();
	}
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts density-independent pixels to pixels for this screen: 10 dp at a density of 2.0
		// gives 20.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// Current display width in pixels, from the resources' display metrics.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		// Current display height in pixels, from the resources' display metrics.
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Adapter over the placeholder rows; it ignores each row's contents and picks the title,
	 * subtitle and image from the position alone.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		/**
		 * The caller's list itself, so the row count follows that list's size.
		 */
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			// Fifteen with the rows added in initializeLogic.
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// Uses the position as the id, since rows carry no identifier of their own.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// A recycled row view is reused and only inflated when none is supplied; every
			// position from 0 to 14 sets all three views, so nothing stale from a reused row stays
			// visible.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.custom, null);
			}
			
			// Looked up inside the row view, so these locals shadow the activity's fields of the
			// same names.
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			final TextView textview2 = _view.findViewById(R.id.textview2);
			
			// Titles and subtitles here match the ones set in onItemClick for the same positions,
			// so the now-playing labels agree with the tapped row.
			if (_position == 0) {
				textview1.setText("ريمكس- Remix");
				textview2.setText("موسيقى اجنبية حماسية");
				imageview1.setImageResource(R.drawable.mos1);
			}
			if (_position == 1) {
				textview1.setText("ريمكس- Remix");
				textview2.setText("ستنسى اسمك بعد سماع هذه الريمكس");
				imageview1.setImageResource(R.drawable.mos2);
			}
			if (_position == 2) {
				textview1.setText("ريمكس- Remix");
				textview2.setText("اغنية اجنبية مطلوبة روعة");
				imageview1.setImageResource(R.drawable.mos3);
			}
			if (_position == 3) {
				textview1.setText("ريمكس- Remix");
				textview2.setText("أروع اغنية روسية");
				imageview1.setImageResource(R.drawable.mos4);
			}
			if (_position == 4) {
				textview1.setText("ريمكس- Remix");
				textview2.setText("اجمل موسيقى هادئه حزينة");
				imageview1.setImageResource(R.drawable.mos5);
			}
			if (_position == 5) {
				textview1.setText("ريمكس- Remix");
				textview2.setText("الطلقة الروسية");
				imageview1.setImageResource(R.drawable.mos6);
			}
			if (_position == 6) {
				textview1.setText("ريمكس- Remix");
				textview2.setText("اغنية ميهايتا بيتيكو");
				imageview1.setImageResource(R.drawable.mos7);
			}
			// From row 7 on the images repeat in order: rows 7 to 13 use the drawables mos1 to
			// mos7 again, and row 14 uses mos1.
			if (_position == 7) {
				textview1.setText("ريمكس- Remix");
				textview2.setText("اجمل اغنية لتوباك");
				imageview1.setImageResource(R.drawable.mos1);
			}
			if (_position == 8) {
				textview1.setText("ريمكس- Remix");
				textview2.setText("اغنية ميليسا");
				imageview1.setImageResource(R.drawable.mos2);
			}
			if (_position == 9) {
				textview1.setText("ريمكس- Remix");
				textview2.setText("اجمل موسيقى هادئه حزينة");
				imageview1.setImageResource(R.drawable.mos3);
			}
			if (_position == 10) {
				textview1.setText("ريمكس- Remix");
				textview2.setText("اغنية روسية روعة");
				imageview1.setImageResource(R.drawable.mos4);
			}
			if (_position == 11) {
				textview1.setText("ريمكس- Remix");
				textview2.setText("موسيقى تركيا هادئه");
				imageview1.setImageResource(R.drawable.mos5);
			}
			if (_position == 12) {
				textview1.setText("ريمكس- Remix");
				textview2.setText("لحن تركي حزين");
				imageview1.setImageResource(R.drawable.mos6);
			}
			if (_position == 13) {
				textview1.setText("ريمكس- Remix");
				textview2.setText("راح تتمنى أن الموسيقى ما تخلص");
				imageview1.setImageResource(R.drawable.mos7);
			}
			if (_position == 14) {
				textview1.setText("ريمكس- Remix");
				textview2.setText("اجمل موسيقى هادئه حزينة");
				imageview1.setImageResource(R.drawable.mos1);
			}
			
			return _view;
		}
	}
}
