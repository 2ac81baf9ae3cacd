/*
 * Three click callbacks, each receiving the item's position and an untyped data object.
 */
package valtavan.bvb.djmusicvirtualmusicmixer.Utility.InterfaceFol;

public interface VALTAVAN_OnMy3CommonItem
{
    public void OnMyClick1(int position, Object data);

    public void OnMyClick2(int position, Object data);

    public void OnMyClick3(int position, Object data);
}
