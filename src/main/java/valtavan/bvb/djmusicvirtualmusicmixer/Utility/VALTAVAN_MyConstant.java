/*
 * Empty holder class in the utility package with no members.
 */
package valtavan.bvb.djmusicvirtualmusicmixer.Utility;

public class VALTAVAN_MyConstant {

}
