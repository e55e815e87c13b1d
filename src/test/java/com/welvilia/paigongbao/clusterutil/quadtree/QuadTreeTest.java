/*
 * Checks that a QuadTree bounded to 0 through 100 on both axes returns exactly the items inside a
 * search box after 100 inserts. A point outside its bounds is never found.
 */
package com.welvilia.paigongbao.clusterutil.quadtree;

import static org.junit.Assert.assertEquals;

import com.welvilia.paigongbao.clusterutil.geometry.BoundingBox;
import com.welvilia.paigongbao.clusterutil.geometry.Point2;

import org.junit.Test;

public class QuadTreeTest {

    static class Item implements QuadTree.ClusterItem {
        final Point2 point;
        Item(double x, double y) { point = new Point2(x, y); }
        public Point2 getPoint() { return point; }
    }

    @Test
    public void searchFindsPointsInTheBoxAfterSplitsAndDropsOutsiders() {
        QuadTree<Item> tree = new QuadTree<>(0, 100, 0, 100);
        for (int i = 0; i < 100; i++) {
            tree.insert(new Item(i, i));
        }
        // The point (150,150) lies outside the tree's bounds, so even the 0 to 200 search below
        // counts only the 100 diagonal items.
        tree.insert(new Item(150, 150));
        // Items sit on the diagonal at whole numbers, so the box from 10 to 20 on both axes holds
        // 10 through 20 with edges included: 11 items.
        assertEquals(11, tree.search(new BoundingBox(10, 20, 10, 20)).size());
        assertEquals(100, tree.search(new BoundingBox(0, 200, 0, 200)).size());
        assertEquals(0, tree.search(new BoundingBox(50, 60, 0, 10)).size());
    }
}
