// Stand-in for the Baidu map renderer (not served): options the stand-in map turns into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
