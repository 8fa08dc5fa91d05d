package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.util.ExceptionUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved search keys of one search screen, one table per screen. The rows have the columns
 * dateTime and searchKey.
 *
 * @param <T> the row bean of the screen's table
 */
public class SearchHistoryDao<T> {

    private static final String COLUMN_SEARCH_KEY = "searchKey";

    private Dao<T, Integer> dao;

    public SearchHistoryDao(Context context, Class<T> clazz) {
        try {
            dao = DatabaseHelper.getHelper(context).getDao(clazz);
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    public void add(T record) {
        try {
            dao.create(record);
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * Every saved record, in insertion order (callers sort them with the bean's Compartor).
     */
    public List<T> queryAllRecord() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
            return new ArrayList<>();
        }
    }

    public void deleteRecordByKey(String searchKey) {
        try {
            DeleteBuilder<T, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq(COLUMN_SEARCH_KEY, searchKey);
            deleteBuilder.delete();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    public void deleteAll() {
        try {
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }
}
