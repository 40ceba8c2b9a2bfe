/**
 * Stand-in for the Baidu map SDK's MapView: a plain view that draws a blank map with the centre and, when
 * enabled, the my-location dot placed by a simple Mercator-like scale for the zoom level.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean destroyed;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * This and onPause are empty here, while the real view pauses and resumes its map rendering in
     * them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * This only stops drawing, while the real view also releases its map resources.
     */
    public void onDestroy() {
        destroyed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (destroyed) return;
        int w = getWidth(), h = getHeight();
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        MapStatus status = map.getMapStatus();
        // pixels per degree of longitude at this zoom (256 px tiles)
        double scale = 256 * Math.pow(2, status.zoom) / 360.0;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(0xD8, 0xD4, 0xCC));
        paint.setStrokeWidth(1);
        for (int x = 0; x < w; x += 64) canvas.drawLine(x, 0, x, h, paint);
        for (int y = 0; y < h; y += 64) canvas.drawLine(0, y, w, y, paint);
        MyLocationData loc = map.getLocationData();
        if (map.isMyLocationEnabled() && loc != null) {
            float cx = (float) (w / 2.0 + (loc.longitude - status.target.longitude) * scale);
            float cy = (float) (h / 2.0 - (loc.latitude - status.target.latitude) * scale / Math.cos(Math.toRadians(loc.latitude)));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(0x40, 0x1E, 0x90, 0xFF));
            canvas.drawCircle(cx, cy, 24, paint);
            paint.setColor(Color.rgb(0x1E, 0x90, 0xFF));
            canvas.drawCircle(cx, cy, 8, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(3);
        canvas.drawLine(w / 2f - 12, h / 2f, w / 2f + 12, h / 2f, paint);
        canvas.drawLine(w / 2f, h / 2f - 12, w / 2f, h / 2f + 12, paint);
    }
}
