/*
 * Runs one deck of a two-deck player: the add button opens the system audio picker, and the chosen
 * file plays through a lazily created MediaPlayer while a disc image spins and a 200 ms polling
 * chain moves the seek bar. The isfirstPlayer flag, kept in the fragment arguments, picks the disc
 * image and seek bar drawables, and which side the add button sits on. play and pause keep the
 * player, the disc animation, the polling and the play icon in step. A host can call setVolume,
 * setTempo and setEquilizer on the running player, and onDestroy releases it.
 */
package valtavan.bvb.djmusicvirtualmusicmixer.Fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import valtavan.bvb.djmusicvirtualmusicmixer.R;
import valtavan.bvb.djmusicvirtualmusicmixer.Utility.VALTAVAN_MyUtils;

import java.io.IOException;
import java.math.BigDecimal;

public class VALTAVAN_PlayerFrag extends Fragment {
    ImageView img_vinyl,btnaddmusic,btnplay;
    LinearLayout layseek,layprogress,layswap;
    SeekBar seekBar;
    ImageView img_disk;
    MediaPlayer mediaPlayer;
    Equalizer equalizer;
    Handler handler;
    /**
     * Defaults to true but is overwritten from the arguments in onCreateView.
     */
    boolean isfirstPlayer=true;
    /**
     * Holds the currently pending polling callback so stopHandler can remove exactly that one.
     */
    Runnable runnable;
    /**
     * Built in onCreateView; play, pause and the completion listener use it, so they need the view
     * to have been created first.
     */
    private ObjectAnimator diskRotation;
    RelativeLayout laydisk;
    /**
     * Stays null until a file is picked, so managePlay has nothing to start before then.
     */
    private String songPath;
    /**
     * Request code that onActivityResult matches to recognise the picker's answer.
     */
    private static final int REQ_AUDIO = 10;
    /** Used when the system re-creates the fragment; the deck's side comes back in the arguments. */
    public VALTAVAN_PlayerFrag() {
    }

    /**
     * Stores the side in the arguments as well as the field, so an instance rebuilt by the system
     * through the no-arg constructor gets the same side back.
     */
    public VALTAVAN_PlayerFrag(boolean isfirstPlayer) {
        this.isfirstPlayer = isfirstPlayer;
        Bundle arguments = new Bundle();
        arguments.putBoolean("isfirstPlayer", isfirstPlayer);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.valtavan_playera_frag, container, false);
        // Reads the side from the arguments rather than the field, so both constructors end up
        // with the same value here.
        isfirstPlayer = getArguments().getBoolean("isfirstPlayer");
        // The no-arg Handler binds to the calling thread's looper, which here is the main thread,
        // so the polling runs where it may touch the seek bar.
        handler=new Handler();
        init(view);
        // Must follow init, because resize works on the views that init looks up.
        resize();
        click();
        img_disk.setImageResource(isfirstPlayer ? R.drawable.dj_1 : R.drawable.dj_2);
        // One full turn every 1000 ms at a constant rate, repeating forever; it is only built
        // here, and play starts or resumes it.
        diskRotation = ObjectAnimator.ofFloat(img_disk, "rotation", 0f, 360f);
        diskRotation.setInterpolator(new LinearInterpolator());
        diskRotation.setDuration(1000);
        diskRotation.setRepeatCount(ValueAnimator.INFINITE);
        diskRotation.setRepeatMode(ValueAnimator.RESTART);
        return view;
    }
    /**
     * Rounds to one decimal and applies the result to both channels; with no player yet the call
     * is ignored and nothing is remembered.
     */
    public void setVolume(float vol) {
        float volume = formatFloat(vol);
        Log.e("AAA", "Volume : " + volume);
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * The float is widened to double before rounding half up, so 0.46f gives 0.5, but 0.45f, which
     * is stored just below 0.45, gives 0.4.
     */
    private float formatFloat(float vol) {
        BigDecimal bd = BigDecimal.valueOf(vol);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    private void resize()
    {
        VALTAVAN_MyUtils.setsizeLand(getActivity(),img_disk,533,522);
        VALTAVAN_MyUtils.setsizeLand(getActivity(),laydisk,533,522);

        VALTAVAN_MyUtils.setsizeLand(getActivity(),layseek,544,136);

        VALTAVAN_MyUtils.setsizeLand(getActivity(),img_vinyl,300,160);

        VALTAVAN_MyUtils.setsizeLand(getActivity(),btnplay,124,false);
        VALTAVAN_MyUtils.setmarginLand(getActivity(),btnplay,80,0,0,30);
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        Log.e("AAA","width : "+displayMetrics.widthPixels+" height : "+displayMetrics.heightPixels);
        //layswap
        VALTAVAN_MyUtils.setsizeLand(getActivity(),layswap,1500,200);
        // The first deck keeps the add button on the left with a 20 left margin; the second aligns
        // it to the parent's right with a 20 right margin and uses the other thumb and track
        // drawables, mirroring the layout.
        if (isfirstPlayer)
        {
            VALTAVAN_MyUtils.setsizeLand(getActivity(),btnaddmusic,121,false);

            seekBar.setThumb(getResources().getDrawable(R.drawable.dot));
            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.customseekdj1));
            VALTAVAN_MyUtils.setmarginLand(getActivity(),btnaddmusic,20,0,0,0);

        }
        else {
            seekBar.setThumb(getResources().getDrawable(R.drawable.dot_1));
            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.customseekdj2));
            // The cast needs the add button's parent to be a RelativeLayout; the rule is added
            // before setLayoutParams so the new params take effect.
            RelativeLayout.LayoutParams btnaddmusicparms= (RelativeLayout.LayoutParams)btnaddmusic.getLayoutParams();
            btnaddmusicparms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            btnaddmusic.setLayoutParams(btnaddmusicparms);
            VALTAVAN_MyUtils.setsizeLand(getActivity(),btnaddmusic,121,false);

            VALTAVAN_MyUtils.setmarginLand(getActivity(),btnaddmusic,0,0,20,0);

        }
    }

    private void click()
    {
        layprogress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btnplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                managePlay();
            }
        });
        // Any audio type is accepted; the answer comes back to onActivityResult under REQ_AUDIO.
        btnaddmusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("audio/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, REQ_AUDIO);
            }
        });
    }

    /**
     * Toggles play and pause once a player exists; before that it starts the picked song, or with
     * nothing picked it only refreshes the icon.
     */
    private void managePlay() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                pause();
            } else {
                play();
            }
        } else {
            if (songPath != null)
                playSong();
        }
        managePlayIcon();
    }

    private void play() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying())
            mediaPlayer.start();
        // resume keeps the angle where pause left it, while start spins from 0, which is what the
        // first play needs.
        if (diskRotation.isPaused())
            diskRotation.resume();
        else diskRotation.start();

        playHandler();
        managePlayIcon();
    }

    private void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.pause();
        // Pausing the animator rather than cancelling it keeps the angle, so play can resume from
        // it.
        diskRotation.pause();
        stopHandler();
        managePlayIcon();

    }

    private void init(View v)
    {
        img_vinyl=v.findViewById(R.id.img_vinyl);
        btnaddmusic=v.findViewById(R.id.btnaddmusic);
        btnplay=v.findViewById(R.id.btnplay);
        layseek=v.findViewById(R.id.lyaseek);
        layprogress=v.findViewById(R.id.layprogress);
        seekBar=v.findViewById(R.id.seekbar);
        img_disk=v.findViewById(R.id.img_disc);
        layswap=v.findViewById(R.id.layswap);
        laydisk=v.findViewById(R.id.laydisk);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, @Nullable Intent data) {
        // Only our own request with a successful result and data is handled; anything else just
        // goes to the superclass.
        if (reqCode == REQ_AUDIO && resultCode == Activity.RESULT_OK && data != null) {
            Uri audio = data.getData();
            // Turns the content Uri into a file path, because playSong passes a String path to
            // setDataSource.
            songPath = VALTAVAN_MyUtils.getRealPathFromURI(getActivity(), audio);
            Log.e("AAA", "song path : "+songPath );
            playSong();
        }
        super.onActivityResult(reqCode, resultCode, data);
    }

    /**
     * Does nothing before the first playHandler, when no callback has been stored yet.
     */
    void stopHandler() {
        if (runnable != null)
            handler.removeCallbacks(runnable);
    }
    /**
     * Removes any pending run first, so only one chain polls. Each run posts a fresh runnable 200 ms
     * later and stores it in the field first, so the pending callback is the one stopHandler removes.
     */
    void playHandler() {
        stopHandler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    int currentDuration = mediaPlayer.getCurrentPosition();
                    seekBar.setProgress(currentDuration);
                }
                playHandler();
            }
        };
        handler.postDelayed(runnable, 200);
    }

    //play local music
    private void playSong() {
        // reset returns an existing player to the idle state so setDataSource is allowed again;
        // one player is created and then reused for every song.
        if (mediaPlayer!=null) {
            mediaPlayer.reset();
        }else{
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.setDataSource(songPath);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    managePlayIcon();
                    diskRotation.pause();
                }
            });
            // prepare blocks until the file is ready and throws IOException if it cannot be read.
            mediaPlayer.prepare();
            play();
            // play has already started a polling chain; this call removes that pending run and
            // posts a new one, so there is still only one chain.
            playHandler();
            managePlayIcon();
        } catch (IOException e) {
            e.printStackTrace();
            VALTAVAN_MyUtils.Toast(getActivity(),"Select Another Song");
            getActivity().finish();
            return;
        }

        //seek bar change progress
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the polling sets progress with fromUser false, so its
                // updates do not loop back into seekTo.
                if(fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * The icon shows pause only while the player is actually playing, and play in every other
     * case, including when there is no player yet.
     */
    void managePlayIcon() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                btnplay.setImageResource(R.drawable.pause_button);
            } else {
                btnplay.setImageResource(R.drawable.play_button);
            }
        } else {
            btnplay.setImageResource(R.drawable.play_button);
        }
    }



    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {

        Log.e("AAA","on Destroy");
        super.onDestroy();
        // Stops the audio, the disc and the polling when the fragment goes away, then frees the
        // equalizer and the player.
        pause();
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
        // Nulling the field lets managePlay and managePlayIcon treat the player as gone after its
        // release.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Applied only while playing and on API 23 or later; a tempo of 1.5 plays 50 percent faster,
     * and a call made while paused is dropped rather than stored.
     */
    public void setTempo(float tempo) {
        Log.e("AAA", "Tempo val : " + tempo);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(tempo));
                }
            }
        }
    }

    /**
     * The first call attaches a priority-0 Equalizer to the player's session; later calls reuse it.
     * Bands 0 to 2 get the three levels, cast to short.
     */
    public void setEquilizer(int val1, int val2, int val3) {
        Log.d("AAA", "Equalizer : " + val1 + " : " + val2 + " : " + val3);
        if (mediaPlayer != null) {
            // Without a player nothing happens and the levels are not kept for a later song.
            if (equalizer == null)
                equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            //enables the equalizer
            equalizer.setEnabled(true);
            //band 1
            equalizer.setBandLevel((short) 0, (short) val1);
            //band 2
            equalizer.setBandLevel((short) 1, (short) val2);
            //band3
            equalizer.setBandLevel((short) 2, (short) val3);
        }
    }
}
