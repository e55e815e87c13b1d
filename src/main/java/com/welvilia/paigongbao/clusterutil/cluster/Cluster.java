package com.welvilia.paigongbao.clusterutil.cluster;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

/**
 * Groups items of type T under a single position, returned by getPosition.
 */
public interface Cluster<T extends ClusterItem> {
    /**
     * The position of this {@link Cluster}.
     *
     * @return the position of this cluster
     */
    LatLng getPosition();

    /**
     * The {@link ClusterItem} items that this {@link Cluster} holds.
     * @return a collection of objects that implement {@link ClusterItem}.
     */
    Collection<T> getItems();

    /**
     * the number of {@link ClusterItem} items in this cluster
     * @return the number of {@link ClusterItem} items in this cluster
     */
    int getSize();
}
