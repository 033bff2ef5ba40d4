// Stand-in for AudioRecordView (com.github.Armen101:AudioRecordView, not served): a view that draws
// the recent input volumes as vertical bars, newest on the right; setVolume adds one (0 to 32767).
package com.visualizer.amplitude;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayDeque;
import java.util.Deque;

public class AudioRecordView extends View {
    private static final int MAX_VOLUME = 32767;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Deque<Integer> volumes = new ArrayDeque<>();
    private final float barWidth;
    private final float barSpace;

    public AudioRecordView(Context context) {
        this(context, null);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barWidth = 2 * density;
        barSpace = 1 * density;
        paint.setColor(Color.rgb(0x33, 0x99, 0xff));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(barWidth);
    }

    public void setVolume(int volume) {
        volumes.addLast(Math.max(0, Math.min(MAX_VOLUME, volume)));
        int fits = Math.max(1, (int) (getWidth() / (barWidth + barSpace)));
        while (volumes.size() > fits) volumes.removeFirst();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content: a strip 48 dp high, not all the height on offer
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float x = getWidth() - barWidth / 2;
        for (java.util.Iterator<Integer> it = volumes.descendingIterator(); it.hasNext() && x >= 0; ) {
            float half = Math.max(barWidth / 2, it.next() / (float) MAX_VOLUME * getHeight() / 2);
            canvas.drawLine(x, centerY - half, x, centerY + half, paint);
            x -= barWidth + barSpace;
        }
    }
}
