// Stand-in for the AMap 3D map SDK (a renderer, not rebuilt): a plain view holding the AMap.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        for (AMap.OnMapTouchListener l : map.touchListeners) {
            l.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * These lifecycle calls are empty here, whereas the SDK's MapView needs them to run and free
     * its renderer.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
