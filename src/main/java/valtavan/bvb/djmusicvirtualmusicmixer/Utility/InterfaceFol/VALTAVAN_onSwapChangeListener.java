package valtavan.bvb.djmusicvirtualmusicmixer.Utility.InterfaceFol;

/**
 * who says which side changed; progress is passed as a float.
 */
public interface VALTAVAN_onSwapChangeListener
{
    public void onSawp(int who, float progress);
}
