package com.welvilia.paigongbao.clusterutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerDragListener;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Maps each marker to the group that created it and forwards click and drag events to that group's
 * listeners. Events arrive only if this instance is set as the map's listener.
 */
public class MarkerManager implements OnMarkerClickListener , OnMarkerDragListener {


    public class ClusterGroup {
        private final Set<Marker> markers = new HashSet<Marker>();

        private OnMarkerClickListener clickListener;
        private OnMarkerDragListener dragListener;

        public Marker addMarker(MarkerOptions options) {
            // The overlay is added to the map and recorded in this group and in the shared marker
            // map; removeMarker undoes all three.
            final Marker marker = (Marker) baiduMap.addOverlay(options);
            markers.add(marker);
            markerGroups.put(marker, this);

            return marker;
        }

        /*
         * Removes the given {@link Marker} from this group.
         *
         * @param marker the {@link Marker} to remove
         *
         * @return true if the {@link Marker} was successfully removed, false if
         *  it was not in this group
         */
        public boolean removeMarker(Marker marker) {
            // Only markers owned by this group are removed from the map; any other marker is left
            // alone and false is returned.
            if (markers.remove(marker)) {
                markerGroups.remove(marker);
                marker.remove();
                
                return true;
            }

            return false;
        }

        /*
         * Sets the {@link OnMarkerClickListener} to call when a {@link Marker}
         * in this group is clicked.
         *
         * @param clickListener the {@link OnMarkerClickListener} to call when
         *  a {@link Marker} in this group is clicked
         */
        public void setOnMarkerClickListener(OnMarkerClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /*
         * Sets the {@link OnMarkerDragListener} to call when a {@link Marker}
         * in this group is dragged.
         *
         * @param dragListener the {@link OnMarkerDragListener} to call when a
         *  {@link Marker} in this group is dragged
         */
        public void setOnMarkerDragListener(OnMarkerDragListener dragListener) {
            this.dragListener = dragListener;
        }
    }

    private final Map<String, ClusterGroup> groupsByKey;

    private final Map<Marker, ClusterGroup> markerGroups;

    private final BaiduMap baiduMap;

    /**
     * Creates a new {@link MarkerManager} instance
     * @param baiduMap the {@link BaiduMap} instance the markers are added to
     */
    public MarkerManager(BaiduMap baiduMap) {
        groupsByKey = new HashMap<String, ClusterGroup>();

        markerGroups = new HashMap<Marker, ClusterGroup>();

        this.baiduMap = baiduMap;
    }

    /*
     * Creates a new group for this {@link MarkerManager} instance.
     *
     * @return the new {@link ClusterGroup} instance
     */
    public ClusterGroup createGroup() {
        // Groups are not stored; a group stays reachable through its markers' entries in
        // markerGroups and the caller's reference.
        return new ClusterGroup();
    }

    /**
     * Passes click events on to registered {@link OnMarkerClickListener}
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // A click on a marker not created through a group, or on a group without a listener, is
        // reported as unhandled.
        final ClusterGroup group = markerGroups.get(marker);
        if (group != null) {
            if (group.clickListener != null) {
                return group.clickListener.onMarkerClick(marker);
            }
        }

        return false;
    }

    /**
     * Passes drag start events on to registered {@link OnMarkerDragListener}
     */
    @Override
    public void onMarkerDragStart(Marker marker) {
        // Drag events for ungrouped markers or groups without a drag listener are dropped.
        final ClusterGroup group = markerGroups.get(marker);
        if (group != null) {
            if (group.dragListener != null) {
                group.dragListener.onMarkerDragStart(marker);
            }
        }
    }

    /**
     * Passes drag events on to registered {@link OnMarkerDragListener}
     */
    @Override
    public void onMarkerDrag(Marker marker) {
        final ClusterGroup group = markerGroups.get(marker);
        if (group != null) {
            if (group.dragListener != null) {
                group.dragListener.onMarkerDrag(marker);
            }
        }
    }

    /**
     * Passes drag end events on to registered {@link OnMarkerDragListener}
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        final ClusterGroup group = markerGroups.get(marker);
        if (group != null) {
            if (group.dragListener != null) {
                group.dragListener.onMarkerDragEnd(marker);
            }
        }
    }

    /*
     * Removes the given {@link Marker} instance from its corresponding
     * {@link ClusterGroup} instance.
     *
     * @param marker the {@link Marker} instance to remove
     *
     * @return true if the {@link Marker} instance was successfully removed,
     *  false if the {@link Marker} was not in any {@link ClusterGroup}
     *  instances
     */
    public boolean removeMarker(Marker marker) {
        // Delegates so the marker is removed from the map as well as from both collections.
        final ClusterGroup group = markerGroups.get(marker);
        if (group != null) {
            return group.removeMarker(marker);
        }

        return false;
    }
}
