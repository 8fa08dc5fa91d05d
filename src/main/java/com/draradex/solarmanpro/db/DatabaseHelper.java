/*
 * Opens the SQLite file through OrmLite with one shared helper per process, and creates a table
 * for each bean class in TABLES when the database is first made. An upgrade runs the same creation
 * pass, which adds tables that don't exist yet and leaves existing ones unchanged.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.bean.db.AlertSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.db.DeviceSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.db.MaintainRecordSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.db.OrderSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.db.PlanSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.db.PlantSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.db.PlantSearchInsideHistoryItemBean;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's SQLite database: the signed-in user and the search histories of the search screens.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "business.db";
    /**
     * Raising this makes the next open call onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Each class here gets a table in onCreate, in this order.
     */
    private static final Class<?>[] TABLES = {
            UserBean.class,
            AlertSearchHistoryItemBean.class,
            DeviceSearchHistoryItemBean.class,
            MaintainRecordSearchHistoryItemBean.class,
            OrderSearchHistoryItemBean.class,
            PlanSearchHistoryItemBean.class,
            PlantSearchHistoryItemBean.class,
            PlantSearchInsideHistoryItemBean.class
    };

    /**
     * Set once by getHelper and shared by the DAOs that call it.
     */
    private static DatabaseHelper instance;

    /**
     * Keeps the application context so the shared helper outlives any activity passed in;
     * synchronized so concurrent first calls build only one instance.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // The try wraps the whole loop, so the first failure skips every later table.
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // The error goes to ExceptionUtil and is not rethrown, so onCreate returns normally
            // even when a table was not made.
            ExceptionUtil.handleException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        onCreate(database, connectionSource);
    }
}
