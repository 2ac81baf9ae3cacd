package valtavan.bvb.djmusicvirtualmusicmixer.Utility.InterfaceFol;

/**
 * Reports a new level for one band along with the range it is measured against.
 */
public interface VALTAVAN_OnEqualizerChange
{
    public void onEqualizer(int band, int level, int myRange);
}
