package valtavan.bvb.djmusicvirtualmusicmixer.Utility.InterfaceFol;

/**
 * Both the pitch value and its ratio form arrive in one call.
 */
public interface VALTAVAN_OnTempoChangeListener
{
    public void onTemopChange(float pitchValue,float pitchRatioValue);
}
