package com.pelvolin.lighthouse.common.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic store and query calls over the session's DAOs, found by entity class. The write calls
 * report success as a boolean instead of throwing.
 */
public class DaoHelper {
    private final AbstractDaoSession daoSession;

    public DaoHelper(AbstractDaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** Inserts the entity, or replaces the stored one with the same key. */
    public <T> boolean insertOrReplaceObject(T object) {
        try {
            daoSession.insertOrReplace(object);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public <T> boolean deleteObject(T object) {
        try {
            daoSession.delete(object);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes the given entities of one class in one transaction. */
    @SuppressWarnings("unchecked")
    public <T> boolean deleteMultObject(final List<T> objects, Class<T> clss) {
        if (objects == null || objects.isEmpty()) {
            return false;
        }
        try {
            ((AbstractDao<T, ?>) daoSession.getDao(clss)).deleteInTx(objects);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public <T> boolean deleteAll(Class<T> clss) {
        try {
            daoSession.deleteAll(clss);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The stored entity with that key, or null. */
    public <T, K> T queryObject(Class<T> clss, K key) {
        try {
            return daoSession.load(clss, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public <T> QueryBuilder<T> getQueryBuilder(Class<T> clss) {
        return daoSession.queryBuilder(clss);
    }

    /** Runs the built query; a failing query gives an empty list. */
    public <T> List<T> queryObjects(QueryBuilder<T> builder) {
        try {
            return builder.list();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
