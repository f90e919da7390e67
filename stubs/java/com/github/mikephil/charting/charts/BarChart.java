// Stand-in for MPAndroidChart's BarChart (com.github.PhilJay:MPAndroidChart, not served here). It keeps the
// data it is given and draws each entry as a bar scaled to the largest value, with the value over the bar,
// or its no-data text when it has no data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

/**
 * Draws only the bars, each with its value above it, scaled so that the largest value fills the
 * height. Unlike MPAndroidChart, it draws no axes, legend or description, and it places bars by
 * their index, ignoring the entries' x values.
 */
public class BarChart extends View {
    private BarData data;
    private String noDataText = "No chart data available.";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = 12f * getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);
        if (data == null || data.getDataSetCount() == 0 || data.getDataSetByIndex(0).getEntryCount() == 0) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(noDataText, 0, getHeight() / 2f, paint);
            return;
        }
        float max = data.getYMax();
        int count = 0;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            count = Math.max(count, data.getDataSetByIndex(s).getEntryCount());
        }
        float chartHeight = getHeight();
        float slot = getWidth() / (float) Math.max(count, 1);
        float barWidth = slot / (data.getDataSetCount() + 1);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            paint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                float value = set.getEntryForIndex(i).getY();
                float top = max > 0 ? chartHeight * (1f - value / max) : chartHeight;
                float left = i * slot + s * barWidth + barWidth / 2f;
                canvas.drawRect(left, Math.max(top, textSize * 1.2f), left + barWidth, chartHeight, paint);
                int textColor = paint.getColor();
                paint.setColor(Color.DKGRAY);
                canvas.drawText(String.valueOf(value), left, Math.max(top, textSize * 1.2f) - textSize * 0.2f, paint);
                paint.setColor(textColor);
            }
        }
    }
}
