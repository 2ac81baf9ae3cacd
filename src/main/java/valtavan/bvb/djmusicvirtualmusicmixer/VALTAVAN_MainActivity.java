package valtavan.bvb.djmusicvirtualmusicmixer;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import valtavan.bvb.djmusicvirtualmusicmixer.Fragment.VALTAVAN_EquilizerFrag;
import valtavan.bvb.djmusicvirtualmusicmixer.Fragment.VALTAVAN_PlayerFrag;
import valtavan.bvb.djmusicvirtualmusicmixer.Utility.InterfaceFol.VALTAVAN_OnEqualizerChange;
import valtavan.bvb.djmusicvirtualmusicmixer.Utility.InterfaceFol.VALTAVAN_OnTempoChangeListener;
import valtavan.bvb.djmusicvirtualmusicmixer.Utility.InterfaceFol.VALTAVAN_onSwapChangeListener;

/**
 * The mixer screen: deck 1 and deck 2 side by side, the centre panel over them. The panel's
 * crossfader, tempo and equalizer values are handed on to the decks.
 */
public class VALTAVAN_MainActivity extends FragmentActivity implements VALTAVAN_onSwapChangeListener, VALTAVAN_OnTempoChangeListener, VALTAVAN_OnEqualizerChange {
    VALTAVAN_PlayerFrag playerFrag1, playerFrag2;
    VALTAVAN_EquilizerFrag equilizerFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valtavan_main_activity);
        if (savedInstanceState != null) {
            // Re-created by the system: the fragment manager has brought the three fragments back.
            playerFrag1 = (VALTAVAN_PlayerFrag) getSupportFragmentManager().findFragmentById(R.id.laydeck1);
            playerFrag2 = (VALTAVAN_PlayerFrag) getSupportFragmentManager().findFragmentById(R.id.laydeck2);
            equilizerFrag = (VALTAVAN_EquilizerFrag) getSupportFragmentManager().findFragmentById(R.id.layequilizer);
            return;
        }
        playerFrag1 = new VALTAVAN_PlayerFrag(true);
        playerFrag2 = new VALTAVAN_PlayerFrag(false);
        equilizerFrag = new VALTAVAN_EquilizerFrag(this, this, this);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.laydeck1, playerFrag1)
                .add(R.id.laydeck2, playerFrag2)
                .add(R.id.layequilizer, equilizerFrag)
                .commit();
    }

    /**
     * At 0 both decks play full; towards -1 deck 2 fades out, towards 1 deck 1 fades out.
     */
    @Override
    public void onSwap(int progress, float progressFloat) {
        playerFrag1.setVolume(progressFloat > 0 ? 1 - progressFloat : 1);
        playerFrag2.setVolume(progressFloat < 0 ? 1 + progressFloat : 1);
    }

    @Override
    public void onTempoChange(float tempoLeft, float tempoRight) {
        playerFrag1.setTempo(tempoLeft);
        playerFrag2.setTempo(tempoRight);
    }

    /**
     * The left bars (who 0) set deck 1's levels, the right bars deck 2's.
     */
    @Override
    public void onEqualizer(int who, int level1, int level2, int level3) {
        (who == 0 ? playerFrag1 : playerFrag2).setEquilizer(level1, level2, level3);
    }

    @Override
    public void onBackPressed() {
        if (!equilizerFrag.anyVisiblethenGone()) {
            super.onBackPressed();
        }
    }
}
