/*
 * Immutable axis-aligned rectangle with precomputed midpoints. It tests whether a point or box
 * lies inside it, with edges counting as inside, and whether another box overlaps it, where boxes
 * that only share an edge do not count.
 */
package com.welvilia.paigongbao.clusterutil.geometry;

public class BoundingBox {

    public final double minX;
    public final double minY;

    public final double maxX;

    public final double maxY;

    public final double midX;

    public final double midY;

    /**
     * Arguments come as minX, maxX, minY, maxY, not as two corners. The midpoints are cached here
     * because the quadtree reads them on every insert.
     */
    public BoundingBox(double minX, double maxX, double minY, double maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        midX = (minX + maxX) / 2;
        midY = (minY + maxY) / 2;
    }

    public boolean contains(double x, double y) {
        return minX <= x && x <= maxX && minY <= y && y <= maxY;
    }

    public boolean containsPoint(Point2 point) {
        return contains(point.x, point.y);
    }

    public boolean containsBox(BoundingBox bounds) {
        return bounds.minX >= minX && bounds.maxX <= maxX && bounds.minY >= minY && bounds.maxY <= maxY;
    }

    /**
     * The comparisons are strict, so boxes that only share an edge do not intersect: x ranges
     * 0..10 against 10..20 give false because 10 < 10 fails.
     */
    public boolean intersects(double minX, double maxX, double minY, double maxY) {
        return this.minX < maxX && minX < this.maxX && this.minY < maxY && minY < this.maxY;
    }

    public boolean intersectsBox(BoundingBox b) {
        return intersects(b.minX, b.maxX, b.minY, b.maxY);
    }
}
