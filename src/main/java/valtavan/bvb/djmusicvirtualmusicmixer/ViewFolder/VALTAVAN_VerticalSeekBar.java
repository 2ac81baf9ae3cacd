package valtavan.bvb.djmusicvirtualmusicmixer.ViewFolder;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SeekBar drawn and touched vertically, with 0 at the bottom, as VALTAVAN_VerticalSeekbarVC draws
 * and touches it. It is used with SeekBar's own listener, max and progress: setting that listener
 * replaces the mapping one, so values arrive raw.
 */
public class VALTAVAN_VerticalSeekBar extends VALTAVAN_VerticalSeekbarVC
{
    public VALTAVAN_VerticalSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
