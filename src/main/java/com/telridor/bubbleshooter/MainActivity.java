/*
 * Runs the game's single Android screen: a menu, a wait screen, a help screen and the game view.
 * onCreate shows the wait screen and starts loading an interstitial ad, and onStart rebuilds the
 * menu with InitMainView. Start shows the wait screen, stops the ad viewer and runs StartGameTask,
 * whose onPostExecute replaces the content with a new GameView. mCurScreen records which screen is
 * up; onBackPressed, displayInterstitial and StartGameTask all read it. The sound choice is kept
 * in SharedPreferences under "sound" and pushed to SoundManager and to each GameView.
 */
package com.telridor.bubbleshooter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import java.util.Random;

public class MainActivity extends BaseGameActivity implements View.OnClickListener {

    /**
     * Request code given to startActivityForResult when the leaderboard screen is opened.
     */
    static final int REQUEST_LEADERBOARD = 10003;

    /**
     * Views that switchToScreen toggles: only the one whose id matches the request stays VISIBLE,
     * and the rest become GONE.
     */
    static final int[] SCREENS = {R.id.screen_main, R.id.screen_wait};

    static final int[] CLICKABLES = {R.id.button_start, R.id.button_high_score, R.id.button_rate_app, R.id.button_sound
            , R.id.button_more_games, R.id.button_howtoplay};

    /**
     * Every id here gets the GameColors font in InitMainView, so each must resolve to a TextView,
     * buttons included, in activity_main.
     */
    static final int TEXTVIEWS[] = {R.id.app_name_wheel_txt, R.id.app_name_balls_txt, R.id.button_start, R.id.button_high_score, R.id.button_rate_app,
            R.id.button_sound, R.id.button_more_games, R.id.screen_wait_text, R.id.button_howtoplay};

    /**
     * Views in result_view that get this activity as their click listener; onClick handles both of
     * them.
     */
    static final int[] RESULT_CLICKABLES = {R.id.btn_result_main_menu, R.id.btn_result_new_game};

    static final int[] RESULT_TEXTVIEWS = {R.id.btn_result_main_menu, R.id.btn_result_new_game, R.id.text_help };

    private AdViewer adViewer;

    /**
     * Holds either a view id from SCREENS or one of the sentinel ints below, and is -1 before the
     * first switch; the sentinels only need to differ from each other and from those ids.
     */
    private int mCurScreen = -1;

    /**
     * Set by onStop, so a pending StartGameTask does not build a game and displayInterstitial does
     * not show an ad while the activity is hidden.
     */
    private int gameFinishedNoScreen = 51515;

    private int mainScreenId = 11111;

    private int gameScreenId = 12345;

    private int resultScreenId = 56789;

    private InterstitialAd interstitial;

    boolean soundOn = true;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // No layout is set yet, so findViewById finds nothing and no view is toggled; only
        // mCurScreen becomes the wait id.
        switchToScreen( R.id.screen_wait );

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Create ad request.
        AdRequest adRequestInter = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequestInter);
    }

    public void InitMainView()
    {
        // setContentView replaces every view, so the listeners and fonts below must be attached
        // again on each call, including when returning from the game or help screen.
        setContentView( R.layout.activity_main );
        // GameColors.Initialize runs before the loop because the loop asks GameColors.GetFont for
        // the typeface.
        GameColors.Initialize();
        for ( int id : CLICKABLES )
        {
            View clickableView = findViewById( id );
            clickableView.setOnClickListener( this );
        }

        for ( int id : TEXTVIEWS )
        {
            TextView textView = findViewById( id );
            textView.setTypeface( GameColors.GetFont( this ) );
        }

        // switchToMainScreen also resets mCurScreen to mainScreenId, so after onStart the back
        // button offers to exit the app.
        switchToMainScreen();
        initSoundSettings();
        // Runs after setContentView because the viewer is handed views from the fresh layout.
        InitAdViewer();
    }

    private void initSoundSettings() {
        SharedPreferences prefs = getSharedPreferences(getPackageName(),
                Context.MODE_PRIVATE);
        // A missing key counts as sound on, so a first run starts with sound.
        soundOn = prefs.getBoolean("sound", true);
        if (!soundOn)
            ((TextView) findViewById(R.id.button_sound)).setText(R.string.sound_off);
        else
            ((TextView) findViewById(R.id.button_sound)).setText(R.string.sound_on);
        SoundManager.SetSoundOn(this, soundOn);
    }

    private void InitAdViewer() {
        // Stops the previous viewer before replacing it, so repeated InitMainView calls leave only
        // one running.
        if (adViewer != null)
            adViewer.Stop();
        adViewer = new AdViewer(this,
                findViewById(R.id.button_more_games),
                findViewById(R.id.adImageView),
                "http://ads.example/animads/" + getPackageName() + "/ads.txt");

        adViewer.Start();
    }

    public void displayInterstitial()
    {
        // A loaded ad is held back after onStop. Otherwise nextInt(10) returns 0 to 9, and only 3
        // to 9 pass, so 7 calls in 10 request a fresh ad for a later call.
        if (interstitial.isLoaded() && mCurScreen != gameFinishedNoScreen) {
            interstitial.show();
        }
        else if ((new Random()).nextInt(10) > 2)
        {
            // Create ad request.
            AdRequest adRequestInter = new AdRequest.Builder().build();
            // Begin loading your interstitial.
            interstitial.loadAd(adRequestInter);
        }

    }

    @SuppressLint("NewApi")
    private void SwitchToGameScreen() {

        switchToScreen( R.id.screen_wait );
        // Stops the ad viewer while the game takes over the screen.
        adViewer.Stop();
        // run task and then start game
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
            new StartGameTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            new StartGameTask().execute();
    }

    @Override
    public void onStop()
    {
        stopKeepingScreenOn();

        // Marking the activity finished stops StartGameTask from opening a game after the user has
        // left.
        mCurScreen = gameFinishedNoScreen;
        SoundManager.Stop();
        if (gView != null)
            gView.cancelTimers();
        if (adViewer != null)
            adViewer.Stop();

        super.onStop();
    }

    @Override
    public void onStart()
    {
        switchToScreen( R.id.screen_wait );

        // InitMainView runs on every start, so coming back from the background always lands on the
        // menu rather than the game view.
        super.onStart();

        InitMainView();

    }

    @Override
    public void onSignInSucceeded()
    {
    }

    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onBackPressed()
    {
        // During a game, back asks for confirmation and then drops to the menu; on the help screen
        // it goes straight back to the menu; anywhere else it asks whether to quit the app.
        if ( mCurScreen == gameScreenId )
            new AlertDialog.Builder( this ).setIcon( android.R.drawable.ic_dialog_alert )
                    .setTitle( getString( R.string.exit ) ).setMessage( getString( R.string.exit_game_message ) )
                    .setPositiveButton( getString( R.string.yes ), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick( DialogInterface dialog, int which )
                        {
                            // Timers are cancelled before the reference is cleared, because
                            // nothing can cancel them once gView is null.
                            if ( gView != null )
                                gView.cancelTimers();

                            gView = null;

                            SoundManager.Stop();

                            InitMainView();
                            displayInterstitial();

                        }
                    } ).setNegativeButton( getString( R.string.no ), null ).show();
        else if ( mCurScreen == resultScreenId )
        {
            InitMainView();
            displayInterstitial();
        }
        else
            new AlertDialog.Builder( this ).setIcon( android.R.drawable.ic_dialog_alert )
                    .setTitle( getString( R.string.exit ) ).setMessage( getString( R.string.exit_app_message ) )
                    .setPositiveButton( getString( R.string.yes ), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick( DialogInterface dialog, int which )
                        {
                            gView = null;

                            SoundManager.Stop();

                            finish();
                        }
                    } ).setNegativeButton( getString( R.string.no ), null ).show();
    }

    @Override
    public void onSignInFailed()
    {

    }


    void switchToScreen( int screenId )
    {
        for ( int id : SCREENS )
        {
            // The null check covers calls made before activity_main is set, or while GameView or
            // result_view is the content, when these ids do not exist.
            if ( findViewById( id ) != null )
                findViewById( id ).setVisibility( screenId == id ? View.VISIBLE : View.GONE );
        }
        mCurScreen = screenId;
    }

    void switchToMainScreen()
    {
        mCurScreen = mainScreenId;
        // Hides only the wait view and shows the start and high score buttons; screen_main keeps
        // whatever visibility the layout gives it.
        findViewById( R.id.screen_wait ).setVisibility( View.GONE );
        findViewById( R.id.button_start ).setVisibility( View.VISIBLE );
        findViewById( R.id.button_high_score).setVisibility( View.VISIBLE );
    }

    @Override
    public void onClick( View v )
    {

        switch ( v.getId() )
        {
            case R.id.button_start:
                // user wants to start game
                SwitchToGameScreen();
                break;
            case R.id.button_high_score:
                // high scores pushed. show leaderboards
                if ( !Utils.haveNetworkConnection( this ) )
                    Toast.makeText( this, R.string.no_internet_connection,
                            Toast.LENGTH_SHORT ).show();
                else
                {
                    if ( isSignedIn() )
                    {
                        // Opening the leaderboard needs a network connection and a signed-in
                        // client; otherwise the user is told, or sign-in is started instead.
                        startActivityForResult( Games.Leaderboards.getLeaderboardIntent( getApiClient(),
                                        getResources().getString( R.string.leaderboard_id ) ),
                                REQUEST_LEADERBOARD );
                    }
                    else
                    {
                        try
                        {
                            beginUserInitiatedSignIn();
                        }
                        catch ( Exception ex )
                        {
                            Toast.makeText( this,
                                    getString( R.string.login_error ),
                                    Toast.LENGTH_SHORT ).show();
                        }
                    }
                }
                break;

            case R.id.button_howtoplay:
                SwitchToHelpScreen();
                break;

            case R.id.button_sound:
                // The toggle is written with commit(), which saves before returning, then updates
                // the label and SoundManager, matching what initSoundSettings does on load.
                soundOn = ! soundOn;
                SharedPreferences prefs = getSharedPreferences(getPackageName(),
                        Context.MODE_PRIVATE);
                prefs.edit().putBoolean("sound", soundOn).commit();
                if (!soundOn)
                    ((TextView) findViewById(R.id.button_sound)).setText(R.string.sound_off);
                else
                    ((TextView) findViewById(R.id.button_sound)).setText(R.string.sound_on);
                SoundManager.SetSoundOn(this, soundOn);
                break;

            case R.id.button_rate_app:
                ShowRateApp();
                break;

            case R.id.btn_result_main_menu:
                InitMainView();
                break;

            case R.id.btn_result_new_game:
                // InitMainView runs first so the wait screen and a fresh ad viewer exist for
                // SwitchToGameScreen to show and stop.
                InitMainView();
                SwitchToGameScreen();
                break;
        }
    }

    private void ShowRateApp() {
        if (Utils.haveNetworkConnection(this)) {
            // Opens the store listing for this package only when a network connection exists;
            // otherwise a toast says there is none.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + getPackageName())));
        } else {
            Toast.makeText( this, R.string.no_internet_connection,
                    Toast.LENGTH_SHORT ).show();
        }
    }

    // Show the help screen
    public void SwitchToHelpScreen()
    {
        // Help uses the result_view layout, so its two buttons are wired here; the menu's
        // listeners go with the replaced views.
        setContentView( R.layout.result_view );
        for ( int id : RESULT_CLICKABLES )
        {
            View clickableView = findViewById( id );
            clickableView.setOnClickListener( this );
        }

        for ( int id : RESULT_TEXTVIEWS )
        {
            TextView textView = findViewById( id );
            textView.setTypeface( GameColors.GetFont( this ) );
        }

        // With this state, back returns to the menu without asking first.
        mCurScreen = resultScreenId;
    }

    public void submitScore( int point )
    {
        // The game-over sound plays even offline; the score is submitted only with a network
        // connection and a signed-in client.
        SoundManager.PlayGameOver( this );

        if ( Utils.haveNetworkConnection( this ) && isSignedIn() )
            Games.Leaderboards.submitScoreImmediate( getApiClient(),
                    getResources().getString( R.string.leaderboard_id ),
                    point );

        displayInterstitial();
    }

    // Keeps the screen on
    void keepScreenOn()
    {
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
    }

    // Clears the flag that keeps the screen on.
    void stopKeepingScreenOn()
    {
        getWindow().clearFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
    }

    // Shows an error when trying to start the game
    void showGameError()
    {
        // showAlert comes from the base game activity; afterwards the menu buttons are shown
        // again.
        showAlert( getString( R.string.error ), getString( R.string.game_problem ) );
        switchToMainScreen();
    }

    /**
     * Set by StartGameTask and cleared by the back handlers; onStop uses it to cancel the game's
     * timers.
     */
    private GameView gView;

    /**
     * Does no background work: it only moves the switch into the game to a later pass on the UI
     * thread, after the wait screen has been shown.
     */
    private class StartGameTask extends AsyncTask<Void, Integer, Integer>
    {

        @Override
        protected Integer doInBackground( Void... params )
        {
            return null;
        }

        @Override
        protected void onProgressUpdate( Integer... progress )
        {


        }

        @Override
        protected void onPostExecute( Integer result )
        {
            // start game
            if ( mCurScreen != gameScreenId && mCurScreen != gameFinishedNoScreen )
            {
                for ( int id : SCREENS )
                {
                    findViewById( id ).setVisibility( View.GONE );
                }
                mCurScreen = gameScreenId;

                // The view is created with the stored sound setting and becomes the whole content,
                // so the menu views are gone until InitMainView runs again.
                gView = new GameView( MainActivity.this );

                gView.setSoundOn( soundOn );

                setContentView( gView );
            }
        }
    }
}
