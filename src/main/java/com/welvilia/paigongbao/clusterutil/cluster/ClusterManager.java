/*
 * Turns a list of items into map markers, one marker per group of nearby items. Items are
 * projected into a unit square and put into a quadtree. Then each item not yet claimed claims
 * every unclaimed item inside a square of half-width span around it. Each group becomes one
 * marker, and the shown map links it back to its cluster so the group's click handler can pass the
 * click to the item or cluster listener. onMarkerClick hands map clicks to the MarkerManager.
 */
package com.welvilia.paigongbao.clusterutil.cluster;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.welvilia.paigongbao.clusterutil.MarkerManager;
import com.welvilia.paigongbao.clusterutil.geometry.BoundingBox;
import com.welvilia.paigongbao.clusterutil.geometry.MercatorProjection;
import com.welvilia.paigongbao.clusterutil.geometry.Point2;
import com.welvilia.paigongbao.clusterutil.quadtree.QuadTree;
import com.welvilia.paigongbao.clusterutil.ui.BubbleIconGenerator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups items lying within CLUSTER_DP of each other at the map's zoom and draws one marker per
 * group: the item's own icon for a single item, a bubble with the count otherwise. Regroups when a
 * map status change finishes.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    /**
     * Radius in density-independent pixels; it becomes device pixels through density.
     */
    private static final int CLUSTER_DP = 80;

    private final BaiduMap baiduMap;
    private final float density;
    private final BubbleIconGenerator bubbleIconGenerator;
    private final MercatorProjection projection = new MercatorProjection(1);
    private final MarkerManager.ClusterGroup markers;
    private final MarkerManager markerManager;
    private final List<T> items = new ArrayList<>();
    /**
     * Links each marker now on the map to the cluster it draws; it is emptied and rebuilt on every
     * cluster() call.
     */
    private final Map<Marker, StaticCluster<T>> shown = new HashMap<>();
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> clusterItemClickListener;

    public ClusterManager(Context context, BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
        this.density = context.getResources().getDisplayMetrics().density;
        this.bubbleIconGenerator = new BubbleIconGenerator(context);
        this.markerManager = new MarkerManager(baiduMap);
        this.markers = markerManager.createGroup();
        markers.setOnMarkerClickListener(this::onGroupMarkerClick);
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        clusterItemClickListener = listener;
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    /**
     * Rebuilds everything from scratch: it removes all markers and reprojects every item, so items
     * added since the last call appear only after this runs.
     */
    public void cluster() {
        for (Marker marker : shown.keySet()) {
            markers.removeMarker(marker);
        }
        shown.clear();

        // Converts the pixel radius to unit-square distance, because the world is 256·2^zoom
        // pixels wide; 80dp at density 2 and zoom 10 gives 160/262144 ≈ 0.00061.
        double span = CLUSTER_DP * density / (256 * Math.pow(2, baiduMap.getMapStatus().zoom));
        // Bounds 0..1 match the output range of a projection built with world width 1.
        QuadTree<QuadItem<T>> tree = new QuadTree<>(0, 1, 0, 1);
        List<QuadItem<T>> all = new ArrayList<>();
        for (T item : items) {
            QuadItem<T> quadItem = new QuadItem<>(item, projection.toPoint(item.getPosition()));
            all.add(quadItem);
            tree.insert(quadItem);
        }
        Set<QuadItem<T>> taken = new HashSet<>();
        // Items are visited in insertion order, and taken.add both tests and marks, so each item
        // joins exactly one cluster. Which items group together therefore depends on list order.
        for (QuadItem<T> candidate : all) {
            if (!taken.add(candidate)) continue;
            StaticCluster<T> cluster = new StaticCluster<>();
            cluster.items.add(candidate.item);
            Point2 p = candidate.point;
            // The search square contains the candidate itself; taken.add returns false for it, so
            // it is not added twice.
            for (QuadItem<T> near : tree.search(new BoundingBox(p.x - span, p.x + span, p.y - span, p.y + span))) {
                if (taken.add(near)) cluster.items.add(near.item);
            }
            render(cluster);
        }
    }

    private void render(StaticCluster<T> cluster) {
        // A single item keeps its own icon; a larger group gets a bubble showing its count.
        BitmapDescriptor icon = cluster.getSize() == 1 ? cluster.items.get(0).getIcon()
                : BitmapDescriptorFactory.fromBitmap(bubbleIconGenerator.makeIcon(String.valueOf(cluster.getSize())));
        Marker marker = markers.addMarker(new MarkerOptions().position(cluster.getPosition()).icon(icon));
        shown.put(marker, cluster);
    }

    private boolean onGroupMarkerClick(Marker marker) {
        StaticCluster<T> cluster = shown.get(marker);
        if (cluster.getSize() == 1) {
            // Returns false when no listener is set.
            return clusterItemClickListener != null && clusterItemClickListener.onClusterItemClick(cluster.items.get(0));
        }
        return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return markerManager.onMarkerClick(marker);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        cluster();
    }

    /**
     * Pairs an item with its projected point. It does not override equals, so the taken set
     * compares by identity, and duplicate items still count separately.
     */
    private static class QuadItem<T> implements QuadTree.ClusterItem {
        final T item;
        final Point2 point;

        QuadItem(T item, Point2 point) {
            this.item = item;
            this.point = point;
        }

        @Override
        public Point2 getPoint() {
            return point;
        }
    }

    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        final List<T> items = new ArrayList<>();

        @Override
        public LatLng getPosition() {
            // The position is the plain mean of the members' latitudes and longitudes; (30,120)
            // and (32,122) give (31,121). Every cluster built in cluster() has at least one item,
            // so the count is never zero.
            double lat = 0, lng = 0;
            for (T item : items) {
                lat += item.getPosition().latitude;
                lng += item.getPosition().longitude;
            }
            return new LatLng(lat / items.size(), lng / items.size());
        }

        @Override
        public Collection<T> getItems() {
            // Returns the live list, not a copy.
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
