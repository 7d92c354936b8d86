// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapView); not the real library.
// Draws a placeholder: plain background, a red dot per marker, the centre's coordinates as text.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.RED);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor("#E0E8D8"));
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float density = getResources().getDisplayMetrics().density;
        // Every marker is drawn at the view's centre whatever its position, so several markers
        // overlap as one dot; the real MapView places each at its LatLng.
        for (int i = 0; i < map.markers.size(); i++) {
            canvas.drawCircle(cx, cy, 8 * density, dotPaint);
        }
        LatLng target = map.getMapStatus().target;
        if (target != null) {
            String text = String.format(Locale.US, "%.6f, %.6f", target.latitude, target.longitude);
            canvas.drawText(text, cx, cy + 32 * density, textPaint);
        }
    }
}
