package com.welvilia.paigongbao.clusterutil.cluster;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * Each item supplies its own position and marker icon.
 */
public interface ClusterItem {
    /**
     * The position of this marker.
     *
     * @return the position of this marker
     */
    LatLng getPosition();

    /**
     * The icon of this item.
     *
     * @return the item icon
     */
    BitmapDescriptor getIcon();

}
