/*
 * Fills the area under a smoothed curve through the values given to setDataPoints, using a
 * semi-transparent paint. Values are clamped to 0..105 and scaled so that 105 reaches the top
 * edge, and points are spread evenly from the left edge to the right edge.
 */
package com.zenvolia.audio.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LineChartBackgroundView extends View {
    private float[] dataPoints; // 数据点数组
    private Paint paint; // 画笔

    public LineChartBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#808DDFBD")); // 设置填充颜色（带有透明度）
    }

    // 设置数据点数组
    public void setDataPoints(float[] dataPoints) {
        this.dataPoints = dataPoints;
        invalidate(); // 重绘视图
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataPoints == null || dataPoints.length <= 0) {
            return;
        }

        // 创建路径
        Path path = new Path();

        // 起始点为左下角
        path.moveTo(0, getHeight());

        // 计算每个数据点的坐标
        for (int i = 0; i < dataPoints.length; i++) {
            // With width 400 and 5 points the step is 100; with one point the divisor becomes 1,
            // so the lone point sits at x 0.
            float x = i * ((float) getWidth() / Math.max(1, dataPoints.length - 1));
            // For height 210, a value of 50 gives y = 210 - 50 * 2 = 110, and anything above 105
            // is drawn at y 0.
            float y = getHeight() - Math.max(0, Math.min(dataPoints[i], 105)) * (getHeight() / 105f);

            if (i == 0) {
                // 第一个数据点直接用直线连接
                path.lineTo(x, y);
            } else {
                // 使用二次贝塞尔曲线连接数据点
                float prevX = (i - 1) * ((float) getWidth() / (dataPoints.length - 1));
                float prevY = getHeight() - Math.max(0, Math.min(dataPoints[i - 1], 105)) * (getHeight() / 105f);

                // 控制点的坐标
                float controlX = (prevX + x) / 2;
                // The control point sits midway in x and above the higher point by a tenth of
                // their height gap, so each segment bulges slightly upward.
                float controlY = Math.min(prevY, y) - 0.1f * Math.abs(prevY - y);

                path.quadTo(controlX, controlY, x, y);
            }
        }

        // 结束点为右下角
        path.lineTo(getWidth(), getHeight());

        // 闭合路径
        path.close();

        // 绘制路径
        canvas.drawPath(path, paint);
    }
}
