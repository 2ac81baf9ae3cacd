package valtavan.bvb.djmusicvirtualmusicmixer.Utility.InterfaceFol;

/**
 * Reports the levels of the three bands of one side; who says which side changed, 0 for the left
 * deck and 1 for the right.
 */
public interface VALTAVAN_OnEqualizerChange
{
    public void onEqualizer(int who, int level1, int level2, int level3);
}
