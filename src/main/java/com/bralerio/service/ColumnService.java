/*
 * Reads and updates the stored column list; each call opens the database through DatabaseFactory
 * and builds a fresh DAO session on it.
 */
package com.bralerio.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bralerio.db.ColumnItem;
import com.bralerio.db.ColumnItemDao;
import com.bralerio.db.DaoMaster;
import com.bralerio.db.DaoSession;

import java.util.List;

public class ColumnService {
    private Context _context;

    public ColumnService(Context context) {
        _context = context;
    }

    /**
     * 获取所有分类
     */
    public List<ColumnItem> getItems() {
        SQLiteDatabase db = DatabaseFactory.CreateDB(_context, "bralerio-db", null);
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        ColumnItemDao columnItemDAO = daoSession.getColumnItemDao();
        // Rows are loaded before the database is closed, so the caller receives already-read
        // objects.
        List<ColumnItem> lst = columnItemDAO.loadAll();
        db.close();
        return lst;
    }


    /**
     * 根据分类id设置当前分类是否被订阅
     */
    public void setItemFav(List<Long> listId, boolean fav) {
        SQLiteDatabase db = DatabaseFactory.CreateDB(_context, "bralerio-db", null);
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        ColumnItemDao columnItemDAO = daoSession.getColumnItemDao();
        // Only columns whose cid is in listId are fetched; ids with no matching row are skipped.
        List<ColumnItem> list = columnItemDAO.queryBuilder().where(ColumnItemDao.Properties.Cid.in(listId)).list();
        int i = 0;
        for (ColumnItem item : list) {
            item.setSelected(fav ? 1 : 0);
            // Order numbers follow the query's result order, not listId order: two matches get 0
            // and 1.
            item.setOrderId(i++);
        }
        // Writes every changed row in one transaction.
        columnItemDAO.updateInTx(list);
    }
}
