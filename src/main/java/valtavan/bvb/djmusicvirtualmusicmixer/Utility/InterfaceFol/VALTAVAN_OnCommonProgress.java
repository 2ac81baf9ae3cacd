/*
 * Callback for a finished task: a Boolean status plus any payload object.
 */
package valtavan.bvb.djmusicvirtualmusicmixer.Utility.InterfaceFol;

public interface VALTAVAN_OnCommonProgress
{
    public void OnComplete(Boolean Status, Object data);
}
