// Replacement for LitePal's FluentQuery (not served): order, limit and find on a model's table.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    private String orderBy;
    private String limit;

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        String table = LitePalSupport.createTable(modelClass);
        try (Cursor cursor = LitePal.getDatabase().query(table, null, null, null, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                list.add(LitePalSupport.read(modelClass, cursor));
            }
        }
        return list;
    }
}
