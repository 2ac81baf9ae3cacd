package valtavan.bvb.djmusicvirtualmusicmixer.Utility.InterfaceFol;

/**
 * Both decks' tempos arrive in one call, the left deck's first.
 */
public interface VALTAVAN_OnTempoChangeListener
{
    public void onTempoChange(float tempoLeft,float tempoRight);
}
