/*
 * Lets a SeekBar cover a range that can start below zero by shifting values. SeekBar itself runs
 * from 0 to maximumValue - minimumValue. Every constructor installs an internal listener that adds
 * minimumValue back before passing progress to the caller's listener, and setmyProgress subtracts
 * it on the way in.
 */
package valtavan.bvb.djmusicvirtualmusicmixer.ViewFolder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class VALTAVAN_NegativeSeekBar extends SeekBar
{
    protected int minimumValue = 0;
    protected int maximumValue = 100;
    protected OnSeekBarChangeListener listener;

    public VALTAVAN_NegativeSeekBar(Context context)
    {
        super(context);
        setUpInternalListener();
    }

    public VALTAVAN_NegativeSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setUpInternalListener();
    }

    public VALTAVAN_NegativeSeekBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setUpInternalListener();
    }

    /**
     * setMin and setMax both recompute the span, so they can be called in either order; e.g.
     * setMin(-50) then setMax(50) gives a raw max of 100, and raw progress 0 is reported as -50.
     */
    @Override
    public void setMin(int min)
    {
        minimumValue = min;
        super.setMax(maximumValue - this.minimumValue);
    }

    @Override
    public void setMax(int max)
    {
        maximumValue = max;
        super.setMax(maximumValue - minimumValue);
    }

    /**
     * Stores the caller's listener rather than replacing the internal one, so the offset still
     * gets applied to reported progress.
     */
    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener)
    {
        this.listener = listener;
    }

    private void setUpInternalListener()
    {
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (VALTAVAN_NegativeSeekBar.this.listener != null)
                {
                    VALTAVAN_NegativeSeekBar.this.listener.onProgressChanged(seekBar, minimumValue + progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                if (VALTAVAN_NegativeSeekBar.this.listener != null)
                {
                    VALTAVAN_NegativeSeekBar.this.listener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                if (VALTAVAN_NegativeSeekBar.this.listener != null)
                {
                    VALTAVAN_NegativeSeekBar.this.listener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    /**
     * Takes a value in the shifted range; e.g. with minimum -50, setmyProgress(0) sets raw
     * progress 50.
     */
    public void setmyProgress(int progress)
    {
        this.setProgress(progress - minimumValue);
    }
}
