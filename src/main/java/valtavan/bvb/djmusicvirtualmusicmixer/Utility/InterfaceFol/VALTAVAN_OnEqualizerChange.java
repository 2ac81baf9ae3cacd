package valtavan.bvb.djmusicvirtualmusicmixer.Utility.InterfaceFol;

/**
 * Reports a new level for one band along with the range it is measured against; who says which
 * side changed, 0 for the left deck and 1 for the right.
 */
public interface VALTAVAN_OnEqualizerChange
{
    public void onEqualizer(int who, int band, int level, int myRange);
}
