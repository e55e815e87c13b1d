// Stand-in for the Baidu map renderer (not served): something kept on the stand-in map.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) map.removeOverlay(this);
        map = null;
    }
}
