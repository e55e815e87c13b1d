/*
 * Spatial index over a fixed rectangle that stores items by their projected point and answers
 * rectangle queries. insert drops points outside the root bounds, then insertAt routes the item
 * down to a leaf. A leaf holding more than 50 items splits into four quadrants and pushes its
 * items down again, up to depth 40. Items live only in leaves, so once a node has children its own
 * list is null. search walks only nodes that overlap the query box and copies whole leaves that
 * lie inside it.
 */
package com.welvilia.paigongbao.clusterutil.quadtree;

import com.welvilia.paigongbao.clusterutil.geometry.BoundingBox;
import com.welvilia.paigongbao.clusterutil.geometry.Point2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class QuadTree<T extends QuadTree.ClusterItem> {

    /**
     * 区域对象
     */
    private final BoundingBox bounds;

    /**
     * 节点深度
     */
    private final int depth;

    /**
     * 聚类元素
     */
    private List<T> items;

    /**
     * 子节点
     */
    private List<QuadTree<T>> children = null;

    /**
     * 实体接口
     */
    public interface ClusterItem {
        /**
         * The returned point chooses the leaf on insert and is checked again by search, so it must
         * not change while the item is in the tree.
         */
        public Point2 getPoint();
    }

    private QuadTree(BoundingBox bounds, int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }

    public QuadTree(double minX, double maxX, double minY, double maxY)
    {
        this(new BoundingBox(minX, maxX, minY, maxY));
    }

    public QuadTree(BoundingBox bounds)
    {
        this(bounds, 0);
    }

    private QuadTree(double minX, double maxX, double minY, double maxY, int depth) {
        this(new BoundingBox(minX, maxX, minY, maxY), depth);
    }

    /**
     * 初始化集合元素,插入聚类点
     *
     * @param clusterItem 聚类点
     */
    public void insert(T clusterItem) {
        Point2 point = clusterItem.getPoint();
        // Points outside the root bounds are ignored without notice; points on the edges count as
        // inside.
        if (bounds.contains(point.x, point.y)) {
            insertAt(point.x, point.y, clusterItem);
        }
    }

    /**
     * 节点最多容纳的元素数，超过则细分成4个子节点
     */
    private static final int MAX_ITEMS = 50;
    /**
     * 树形结构最大深度
     */
    private static final int MAX_DEPTH = 40;

    /**
     * 插入内容
     *
     * @param point2x 点的x坐标
     * @param point2y 点的y坐标
     * @param clusterItem 聚类点
     */
    private void insertAt(double point2x, double point2y, T clusterItem) {
        if (children != null) {
            // Child order matches subdivide: 0 is low-x/low-y, 1 is high-x/low-y, 2 is
            // low-x/high-y and 3 is high-x/high-y. A point exactly on a midline goes to the higher
            // child.
            if (point2y < bounds.midY) {
                if (point2x < bounds.midX) {
                    children.get(0).insertAt(point2x, point2y, clusterItem);
                } else {
                    children.get(1).insertAt(point2x, point2y, clusterItem);
                }
            } else {
                if (point2x < bounds.midX) {
                    children.get(2).insertAt(point2x, point2y, clusterItem);
                } else {
                    children.get(3).insertAt(point2x, point2y, clusterItem);
                }
            }
            return;
        }

        if (items == null) {
            items = new ArrayList<T>();
        }
        items.add(clusterItem);

        // The 51st item triggers a split. At depth 40 a leaf no longer splits and keeps growing
        // without limit.
        if (items.size() > MAX_ITEMS && depth < MAX_DEPTH) {
            subdivide();
        }
    }

    /**
     * 细分节点
     */
    private void subdivide() {
        children = new ArrayList<QuadTree<T>>(4);
        children.add(new QuadTree<T>(bounds.minX, bounds.midX, bounds.minY, bounds.midY, depth + 1));
        children.add(new QuadTree<T>(bounds.midX, bounds.maxX, bounds.minY, bounds.midY, depth + 1));
        children.add(new QuadTree<T>(bounds.minX, bounds.midX, bounds.midY, bounds.maxY, depth + 1));
        children.add(new QuadTree<T>(bounds.midX, bounds.maxX, bounds.midY, bounds.maxY, depth + 1));

        List<T> items = this.items;
        // Clearing the field marks this node as internal. Because children is now set, the loop
        // below sends every item into a child, and a child that receives all 51 splits again in
        // turn.
        this.items = null;

        for (T item : items) {
            insertAt(item.getPoint().x, item.getPoint().y, item);
        }
    }

    /**
     * 区域查询点集合
     *
     * @param searchBounds 查询区域
     * @return 区域内的聚类点
     */
    public Collection<T> search(final BoundingBox searchBounds) {
        final List<T> results = new ArrayList<T>();
        collect(searchBounds, results);
        return results;
    }

    private void collect(final BoundingBox searchBounds, final Collection<T> results) {
        // Nodes that only touch the search box along an edge are pruned here, since the
        // intersection test is strict.
        if (!bounds.intersectsBox(searchBounds)) {
            return;
        }

        if (children != null) {
            for (QuadTree<T> quadTree : children) {
                quadTree.collect(searchBounds, results);
            }
        } else if (items != null) {
            // A leaf lying wholly inside the query is added without per-point checks. Each item
            // sits in exactly one leaf, so results hold no duplicates.
            if (searchBounds.containsBox(bounds)) {
                results.addAll(items);
            } else {
                for (T item : items) {
                    if (searchBounds.containsPoint(item.getPoint())) {
                        results.add(item);
                    }
                }
            }
        }
    }
}
