package valtavan.bvb.djmusicvirtualmusicmixer.Utility.InterfaceFol;

/* all common their onclick function here */

public interface VALTAVAN_OnMyCommonItem
{
    /**
     * position identifies the item; data is passed untyped and must be cast.
     */
    public void OnMyClick1(int position, Object data);

    public void OnMyClick2(int position, Object data);
}
