/*
 * A DJ control panel fragment with a swap slider, two tempo bars, two sets of three equalizer bars
 * and a slide-out panel of six loop buttons. Each control forwards its values to one of three
 * callbacks, which come from the constructor or, on re-creation, from the host activity in
 * onAttach. The loop buttons take their labels from an asset folder, and a tap toggles a looping
 * SoundPool stream. The loops are tracked in two maps, name to sound ID and sound ID to stream ID,
 * and the first map also drives the button backgrounds. The equalizer and mixer panels slide in
 * and out with view property animations, and only one is opened at a time.
 */
package valtavan.bvb.djmusicvirtualmusicmixer.Fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import valtavan.bvb.djmusicvirtualmusicmixer.R;
import valtavan.bvb.djmusicvirtualmusicmixer.Utility.VALTAVAN_MyUtils;
import valtavan.bvb.djmusicvirtualmusicmixer.Utility.InterfaceFol.VALTAVAN_OnEqualizerChange;
import valtavan.bvb.djmusicvirtualmusicmixer.Utility.InterfaceFol.VALTAVAN_OnTempoChangeListener;
import valtavan.bvb.djmusicvirtualmusicmixer.Utility.InterfaceFol.VALTAVAN_onSwapChangeListener;
import valtavan.bvb.djmusicvirtualmusicmixer.ViewFolder.VALTAVAN_VerticalSeekbarVC;
import valtavan.bvb.djmusicvirtualmusicmixer.ViewFolder.VALTAVAN_VerticalSeekBar;

import java.io.IOException;
import java.util.HashMap;

public class VALTAVAN_EquilizerFrag extends Fragment {
    LinearLayout layeq1,layeq2;
    LinearLayout laymixer,layswap;
    ImageView btnequilizer,btnmixer;
    TextView btnmixer1,btnmixer2,btnmixer3,btnmixer4,btnmixer5,btnmixer6;
    /**
     * Maps a button label to the sound ID that load returned. A key is present from the moment
     * loading starts until the loop is stopped, and manageMixerButton reads it to highlight
     * buttons.
     */
    HashMap<String,Integer> playingSong=new HashMap<>();
    // Sound ID from load to the stream ID that play gave for it, which stop needs.
    HashMap<Integer,Integer> playingStream=new HashMap<>();
    private SoundPool soundPool;
    /**
     * True from the start of a load until its completion callback runs. While it is true,
     * loadSound ignores every tap, including taps meant to stop a loop.
     */
    boolean loading = false;
    /**
     * ID of the most recent load. The completion listener plays this ID, not the sampleId it is
     * handed.
     */
    int loadingSoundId;
    VALTAVAN_VerticalSeekBar seekTempoL,seekTempoR,seekeq1L,seekeq1R,seekeq2L,seekeq2R,seekeq3L,seekeq3R;
    VALTAVAN_VerticalSeekbarVC seekSwap;
    ConstraintLayout layright;
    /**
     * Subfolder under Mixer/ in the assets. The button labels and the paths built in MixerClick
     * both come from it, so they always point at the same files.
     */
    private String djfolder="Drum Loops";
    VALTAVAN_onSwapChangeListener onSwapChangeListener;
    VALTAVAN_OnTempoChangeListener onTempoChangeListener;
    VALTAVAN_OnEqualizerChange onEqualizerChange;
    /** Used when the system re-creates the fragment; onAttach then takes the callbacks from the host. */
    public VALTAVAN_EquilizerFrag() {
    }

    /**
     * Used when the fragment is built in code. Because the listeners are set here, onAttach leaves
     * them alone.
     */
    public VALTAVAN_EquilizerFrag(VALTAVAN_onSwapChangeListener onSwapChangeListener, VALTAVAN_OnTempoChangeListener onTempoChangeListener, VALTAVAN_OnEqualizerChange onEqualizerChange){
            this.onSwapChangeListener=onSwapChangeListener;
            this.onTempoChangeListener=onTempoChangeListener;
            this.onEqualizerChange=onEqualizerChange;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only the swap listener is checked, so all three are taken from the host together. A host
        // that does not implement all three interfaces makes a cast throw ClassCastException.
        if (onSwapChangeListener == null) {
            onSwapChangeListener = (VALTAVAN_onSwapChangeListener) context;
            onTempoChangeListener = (VALTAVAN_OnTempoChangeListener) context;
            onEqualizerChange = (VALTAVAN_OnEqualizerChange) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.valtavan_quilizer_frag,container,false);
        // init must come first, because resize, click and everything below use the views it looks
        // up.
        init(view);
        resize();
        click();
        // Six streams, one for each mixer button, so all six loops can play at once.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(6)
                    .build();
        } else {
            soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        }
        try {
            // The first six entries of the folder listing become the six labels, in listing order,
            // so the folder needs at least six files. Removing the extension here means MixerClick
            // has to add it back.
            String[] fileName = getActivity().getAssets().list("Mixer/"+djfolder);
            btnmixer1.setText(fileName[0].replaceAll(".ogg",""));
            btnmixer2.setText(fileName[1].replaceAll(".ogg",""));
            btnmixer3.setText(fileName[2].replaceAll(".ogg",""));
            btnmixer4.setText(fileName[3].replaceAll(".ogg",""));
            btnmixer5.setText(fileName[4].replaceAll(".ogg",""));
            btnmixer6.setText(fileName[5].replaceAll(".ogg",""));
            btnmixer1.setOnClickListener(new MixerClick());
            btnmixer2.setOnClickListener(new MixerClick());
            btnmixer3.setOnClickListener(new MixerClick());
            btnmixer4.setOnClickListener(new MixerClick());
            btnmixer5.setOnClickListener(new MixerClick());
            btnmixer6.setOnClickListener(new MixerClick());

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both panels start hidden. The views have not been laid out yet, so their widths read 0,
        // and each panel ends up GONE through its animation's end listener.
        hidewithAnim();
        hideMixer();
        // Range -1 to 1 in steps of 0.1 gives 21 positions. The slider then starts centred at 0.
        seekSwap.setMinVal(-1);
        seekSwap.setMaxVal(1);
        seekSwap.setSteps(0.1f);
        seekSwap.setOnSeekBarChangeListener(new VALTAVAN_VerticalSeekbarVC.OnMySeekChange() {
            @Override
            public void onChange(int progress, float progressFloat) {
                Log.d("AAA", "seekvc : "+progress+" float : "+progressFloat);
                onSwapChangeListener.onSwap(progress,progressFloat);
            }
        });
        seekSwap.setProgress(0f);
        // The bar's progress is set before its listener is attached, so the starting value of 100
        // (tempo 1.0) is never reported.
        seekTempoL.setMax(200);
        seekTempoL.setProgress(100);
        seekTempoL.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Values under 10 are raised to 10, so tempo runs from 0.1 to 2.0. For example,
                // progress 150 gives 1.5, and progress 3 gives 0.1.
                progress= progress>10? progress:10;
                float tempoL = (float)progress/100;
                // Each change reports both decks' tempos together, reading the other deck from its
                // own bar with the same lower bound.
                float tempoR = (float) Math.max(seekTempoR.getProgress(), 10)/100;
                onTempoChangeListener.onTempoChange(tempoL,tempoR);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekTempoR.setMax(200);
        seekTempoR.setProgress(100);
        seekTempoR.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same clamp and scale as the left bar, and the result is sent as the second
                // argument.
                progress= progress>10? progress:10;
                float tempoR = (float)progress/100;
                float tempoL = (float) Math.max(seekTempoL.getProgress(), 10)/100;
                onTempoChangeListener.onTempoChange(tempoL,tempoR);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        manageEqualizerSeek();
        return view;
    }

    private void resize() {
        VALTAVAN_MyUtils.setsizeLand(getActivity(),layswap,1290,200);
        VALTAVAN_MyUtils.setsizeLand(getActivity(),layright,630,1080);
        VALTAVAN_MyUtils.setsizeLand(getActivity(),btnequilizer,524,190);
        VALTAVAN_MyUtils.setsizeLand(getActivity(),btnmixer,524,190);
        VALTAVAN_MyUtils.setsizeLand(getActivity(),btnmixer1,470,144);
        VALTAVAN_MyUtils.setsizeLand(getActivity(),btnmixer2,470,144);
        VALTAVAN_MyUtils.setsizeLand(getActivity(),btnmixer3,470,144);
        VALTAVAN_MyUtils.setsizeLand(getActivity(),btnmixer4,470,144);
        VALTAVAN_MyUtils.setsizeLand(getActivity(),btnmixer5,470,144);
        VALTAVAN_MyUtils.setsizeLand(getActivity(),btnmixer6,470,144);
    }

    /**
     * Each band bar runs from 0 to 3000 and starts at 1500, and reports progress minus 1500, a
     * range of -1500 to 1500. For example, progress 2000 sends 500. Each listener reads the other
     * two bars on its side, so the callback always receives all three bands of one side.
     */
    private void manageEqualizerSeek() {
        seekeq1L.setMax(3000);
        // The centre value is set before the listener is attached, so it is not reported.
        seekeq1L.setProgress(1500);
        seekeq1L.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int target2=seekeq2L.getProgress()-1500;
                int target3=seekeq3L.getProgress()-1500;
                // 0 marks the left side, and this bar's value fills the first band slot.
                onEqualizerChange.onEqualizer(0,progress-1500,target2,target3);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekeq2L.setMax(3000);
        seekeq2L.setProgress(1500);
        seekeq2L.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int target1=seekeq1L.getProgress()-1500;
                int target3=seekeq3L.getProgress()-1500;
                // This bar fills the second band slot.
                onEqualizerChange.onEqualizer(0,target1,progress-1500,target3);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekeq3L.setMax(3000);
        seekeq3L.setProgress(1500);
        seekeq3L.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int target2=seekeq2L.getProgress()-1500;
                int target1=seekeq1L.getProgress()-1500;
                // This bar fills the third band slot.
                onEqualizerChange.onEqualizer(0,target1,target2,progress-1500);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The right-side bars report through the same callback and with the same offset as the
        // left side, marked 1 where the left side gives 0.
        seekeq1R.setMax(3000);
        seekeq1R.setProgress(1500);
        seekeq1R.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int target2=seekeq2R.getProgress()-1500;
                int target3=seekeq3R.getProgress()-1500;
                onEqualizerChange.onEqualizer(1,progress-1500,target2,target3);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekeq2R.setMax(3000);
        seekeq2R.setProgress(1500);
        seekeq2R.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int target1=seekeq1R.getProgress()-1500;
                int target3=seekeq3R.getProgress()-1500;
                onEqualizerChange.onEqualizer(1,target1,progress-1500,target3);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekeq3R.setMax(3000);
        seekeq3R.setProgress(1500);
        seekeq3R.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int target2=seekeq2R.getProgress()-1500;
                int target1=seekeq1R.getProgress()-1500;
                onEqualizerChange.onEqualizer(1,target1,target2,progress-1500);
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
     * Both toggle buttons close the other panel before opening their own, so at most one panel is
     * shown.
     */
    private void click() {
        btnequilizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(layeq1.getVisibility()==View.VISIBLE){
                    hidewithAnim();
                }else {
                    // The equalizer panels are made visible again before they slide in, because a
                    // finished hide left them GONE.
                    layeq1.setVisibility(View.VISIBLE);
                    layeq2.setVisibility(View.VISIBLE);
                    hideMixer();
                    showwithAnim();
                }
            }
        });

        btnmixer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(laymixer.getVisibility()==View.VISIBLE){
                    hideMixer();
                }else {
                    hidewithAnim();
                    showMixer();
                }
            }
        });
        // Swallow clicks so they don't reach the views below the panels
        laymixer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        layeq1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        layeq2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Slides both equalizer panels back to their laid-out position with a decelerating curve. No
     * duration is set, so the animator's default applies. Each setListener call replaces the
     * listener that hidewithAnim set on the same view's animator.
     */
    private void showwithAnim() {
        Interpolator sInterpolator = new DecelerateInterpolator();
        layeq1.setVisibility(View.VISIBLE);
        layeq2.setVisibility(View.VISIBLE);

        layeq1.animate()
                .translationX(0)
                .setInterpolator(sInterpolator).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        })
                .start();
        layeq2.animate()
                .translationX(0)
                .setInterpolator(sInterpolator).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        })
                .start();
    }

    private void hidewithAnim() {
        Interpolator sInterpolator = new DecelerateInterpolator();
        // Moves the left panel off to the left by its width times the screen density. For example,
        // a width of 300 pixels at density 2 moves it by -600.
        int move=0-(int)(Resources.getSystem().getDisplayMetrics().density*(layeq1.getWidth()));

        layeq1.animate().translationX(move)
                .setInterpolator(sInterpolator)
                .setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // GONE is set only after the slide ends, so the panel stays visible while it
                // moves.
                layeq1.setVisibility(View.GONE);
            }
        }).start();
        // The right panel moves right by the screen width plus its own width times the density.
        // For example, 1920 + 2*300 gives 2520.
        move=getResources().getDisplayMetrics().widthPixels+(int)(Resources.getSystem().getDisplayMetrics().density*(layeq2.getWidth()));

        layeq2.animate().translationX(move)
                .setInterpolator(sInterpolator)
                .setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                layeq2.setVisibility(View.GONE);
            }
        }).start();
    }

    /**
     * Same slide-in as showwithAnim, applied to the mixer panel.
     */
    void showMixer(){
        Interpolator sInterpolator = new DecelerateInterpolator();
        laymixer.setVisibility(View.VISIBLE);

        laymixer.animate()
                .translationX(0)
                .setInterpolator(sInterpolator).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        })
                .start();
    }

    /**
     * Slides the mixer panel to the left by its width times the density, then sets it GONE. No
     * duration is set, so this slide uses the animator's default rather than the 500 ms that the
     * equalizer panels use.
     */
    void hideMixer(){
        Interpolator sInterpolator = new DecelerateInterpolator();
        int move=0-(int)(Resources.getSystem().getDisplayMetrics().density*(laymixer.getWidth()));

        laymixer.animate()
                .translationX(move)
                .setInterpolator(sInterpolator).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                laymixer.setVisibility(View.GONE);
            }
        })
                .start();
    }

    /**
     * Looks up every view the fragment uses and wires the back button. The back button closes the
     * equalizer panels only when they are open.
     */
    private void init(View view) {
        layright = view.findViewById(R.id.layright);
        btnequilizer=view.findViewById(R.id.btnequilizer);
        btnmixer = view.findViewById(R.id.btnmixer);
        layeq1 = view.findViewById(R.id.layeq1);
        layeq2 = view.findViewById(R.id.layeq2);
        laymixer = view.findViewById(R.id.laymixer1);
        layswap =view.findViewById(R.id.layswap);
        seekSwap = view.findViewById(R.id.seekswap);
        seekTempoL=view.findViewById(R.id.seektempoL);
        seekTempoR=view.findViewById(R.id.seektempoR);
        seekeq1L=view.findViewById(R.id.seekeq1L);
        seekeq2L=view.findViewById(R.id.seekeq2L);
        seekeq3L=view.findViewById(R.id.seekeq3L);
        seekeq1R=view.findViewById(R.id.seekeq1R);
        seekeq2R=view.findViewById(R.id.seekeq2R);
        seekeq3R=view.findViewById(R.id.seekeq3R);
        btnmixer1 =view.findViewById(R.id.setmixer1);
        btnmixer2 =view.findViewById(R.id.setmixer2);
        btnmixer3 =view.findViewById(R.id.setmixer3);
        btnmixer4 =view.findViewById(R.id.setmixer4);
        btnmixer5 =view.findViewById(R.id.setmixer5);
        btnmixer6 =view.findViewById(R.id.setmixer6);
        ImageView btnback=view.findViewById(R.id.btnback);
        VALTAVAN_MyUtils.setsizeLand(getActivity(),btnback,80,false);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(layeq1.getVisibility()==View.VISIBLE) hidewithAnim();
            }
        });
    }

    // Toggles a loop: stops it if it is playing, otherwise loads it and plays it once loaded
    public void loadSound(String filename, final String songName) {
        // The listener is replaced on every call. Setting `loading` back to false when a load
        // finishes is what allows the next tap to be handled.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Plays the most recently loaded sound at full volume on both channels, priority
                // 1, normal rate, with a loop count of -1 so it repeats until stopped, and keeps
                // the stream ID for that stop.
                playingStream.put(loadingSoundId, soundPool.play(loadingSoundId, 1, 1, 1, -1, 1));
                loading = false;
            }
        });
        try {
            // This check comes after the listener is set, so even an ignored tap replaces the
            // listener.
            if (loading) {
                return;
            }
            if (playingSong.containsKey(songName)) {
                // Stop branch. The stream ID stored when playback began is taken out of
                // playingStream, the stream is stopped, the sample is unloaded and the name is
                // dropped, which turns the button's highlight off.
                int soundId=playingSong.get(songName);
                int streamId=playingStream.remove(soundId);
                soundPool.stop(streamId);
                soundPool.unload(soundId);
                playingSong.remove(songName);
                soundPool.setLoop(streamId, 0);
            } else {
                // The flag is set before load, so any tap that arrives before completion is
                // dropped. The name is recorded right away, so the button shows as selected even
                // before playback starts.
                loading = true;
                AssetFileDescriptor afd = getActivity().getAssets().openFd(filename);
                // load returns at once. Playback starts later, in the completion listener.
                loadingSoundId = soundPool.load(afd, 1);
                afd.close();
                playingSong.put(songName, loadingSoundId);
            }
            // Runs after either branch, so the backgrounds match playingSong after each handled
            // tap.
            manageMixerButton();
        }catch (IOException e) {
            e.printStackTrace();
            Log.e("AAA","Soundpool Error");
        }
    }

    /**
     * A button is highlighted when its label is a key in playingSong. This works because
     * MixerClick passes the label itself as the song name.
     */
    private void manageMixerButton() {
        int backgroundR= playingSong.containsKey(btnmixer1.getText().toString())?R.drawable.rounded_select:R.drawable.rounded_unselect;
        btnmixer1.setBackgroundResource(backgroundR);
        backgroundR= playingSong.containsKey(btnmixer2.getText().toString())?R.drawable.rounded_select:R.drawable.rounded_unselect;
        btnmixer2.setBackgroundResource(backgroundR);
        backgroundR= playingSong.containsKey(btnmixer3.getText().toString())?R.drawable.rounded_select:R.drawable.rounded_unselect;
        btnmixer3.setBackgroundResource(backgroundR);
        backgroundR= playingSong.containsKey(btnmixer4.getText().toString())?R.drawable.rounded_select:R.drawable.rounded_unselect;
        btnmixer4.setBackgroundResource(backgroundR);
        backgroundR= playingSong.containsKey(btnmixer5.getText().toString())?R.drawable.rounded_select:R.drawable.rounded_unselect;
        btnmixer5.setBackgroundResource(backgroundR);
        backgroundR= playingSong.containsKey(btnmixer6.getText().toString())?R.drawable.rounded_select:R.drawable.rounded_unselect;
        btnmixer6.setBackgroundResource(backgroundR);

    }

    /**
     * Rebuilds the asset path from the button label by adding back the folder and the extension.
     * For example, a label "Kick1" gives "Mixer/Drum Loops/Kick1.ogg", and the label is also the
     * key used in playingSong.
     */
    public class MixerClick implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            String text=((TextView) view).getText().toString();
            String path="Mixer/"+djfolder+"/"+text+".ogg";
            loadSound(path,text);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the pool frees all of its loaded sounds and streams. The field is set to null
        // so the release happens only once.
        if(soundPool!=null) {
            soundPool.release();
            soundPool=null;
        }
    }

    /**
     * Closes the mixer panel if it is open, and otherwise the equalizer panels, closing at most
     * one per call. Returns true when it closed something and false when nothing was open.
     */
    public boolean anyVisiblethenGone() {
        if(laymixer.getVisibility()==View.VISIBLE) {
            hideMixer();
            return true;
        }
        if(layeq1.getVisibility()==View.VISIBLE) {
            hidewithAnim();
            return true;
        }
        return false;
    }
}
