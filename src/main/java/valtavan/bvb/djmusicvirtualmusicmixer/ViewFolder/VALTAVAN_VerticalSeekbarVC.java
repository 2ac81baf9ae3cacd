/*
 * A SeekBar drawn and touched vertically that maps its integer steps onto a float range Min..Max
 * with step size Steps. Measuring swaps width and height, drawing rotates the canvas by -90
 * degrees, and touch turns the y coordinate straight into progress, with the top giving the
 * highest step. The view is its own SeekBar listener; it turns each raw step into Min + step *
 * Steps rounded to one decimal, stores it and forwards it to the OnMySeekChange callback.
 */
package valtavan.bvb.djmusicvirtualmusicmixer.ViewFolder;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

import java.math.BigDecimal;

public class VALTAVAN_VerticalSeekbarVC extends SeekBar implements SeekBar.OnSeekBarChangeListener
{
    private int sizeW, sizeH, oldSizeW, oldSizeH;
    float Min = 0, Max = 100, Steps = 1;
    float progressfloat = 0;
    OnMySeekChange onMySeekChange;

    public VALTAVAN_VerticalSeekbarVC(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setMaxVal(Max);
        super.setOnSeekBarChangeListener(this);
    }

    public void setOnSeekBarChangeListener(OnMySeekChange l)
    {
        onMySeekChange = l;
    }

    /**
     * Passes swapped sizes to SeekBar so its track is laid out along the view's height; the
     * unswapped sizes are kept so the call can be repeated to reposition the thumb after progress
     * changes.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(h, w, oldh, oldw);
        sizeW = w;
        sizeH = h;
        oldSizeW = oldw;
        oldSizeH = oldh;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progres, boolean fromUser)
    {
        Log.e("PPP", "onProgress : " + progres);

        if (onMySeekChange != null)
        {
            // E.g. Min 0, Steps 0.5 and raw progress 7 give 3.5, and the int passed on is
            // truncated to 3.
            float prog1 = formatFloat(Min + (progres * Steps));
            // The mapped value is kept in progressfloat; getProgress stays SeekBar's raw step, which
            // places the thumb.
            progressfloat = prog1;
            onMySeekChange.onChange((int) prog1, prog1);
            this.onSizeChanged(sizeW, sizeH, oldSizeW, oldSizeH);
        }
    }

    /**
     * Rounds half up to one decimal place, so products of float steps land on tenths.
     */
    private float formatFloat(float v)
    {
        BigDecimal bd = BigDecimal.valueOf(v);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }

    public interface OnMySeekChange
    {
        void onChange(int progress, float progressf);
    }

    /**
     * Each of the three setters recomputes the raw max as (Max - Min) / Steps, truncated; e.g. Min
     * -1, Max 1, Steps 0.5 gives 4.
     */
    public void setMaxVal(float max)
    {
        Max = max;
        this.setMax((int) ((Max - Min) / Steps));
    }

    public void setMinVal(float min)
    {
        Min = min;
        this.setMax((int) ((Max - Min) / Steps));
    }

    public void setSteps(float step)
    {
        Steps = step;
        this.setMax((int) ((Max - Min) / Steps));
    }

    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    protected void onDraw(Canvas c)
    {
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!isEnabled())
        {
            return false;
        }

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int max = getMax();
                float y = event.getY();
                int height = getHeight();

                // Maps y to a step with the top of the view at max; e.g. max 100, height 400 and y
                // 100 give 100 - 25 = 75.
                int progress = max - (int) (max * y / height);
                Log.e("PPP", "max : " + max + " y : " + y + " height : " + height + " prog : " + progress);
                setProgress(progress);
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            case MotionEvent.ACTION_UP:
                break;

            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return true;
    }

    public float getProgressfloat()
    {
        return progressfloat;
    }

    /**
     * Reverses the mapping in onProgressChanged: value 3.5 with Min 0 and Steps 0.5 sets raw
     * progress 7.
     */
    public void setProgress(float value)
    {
        super.setProgress((int) ((value - Min) / Steps));
        this.onSizeChanged(sizeW, sizeH, oldSizeW, oldSizeH);
    }
}
