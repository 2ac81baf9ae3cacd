package valtavan.bvb.djmusicvirtualmusicmixer.Utility.InterfaceFol;

/**
 * The crossfader's new value, as a whole number and as a float.
 */
public interface VALTAVAN_onSwapChangeListener
{
    public void onSwap(int progress, float progressFloat);
}
