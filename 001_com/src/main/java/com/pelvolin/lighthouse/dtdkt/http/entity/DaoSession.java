/*
 * Builds one greenDAO session over an open database: the constructor copies each DAO's config from
 * the map passed in, gives the copy an identity scope of the requested type, builds the DAO on
 * that copy and registers it under its entity class. The same seven configs are later emptied by
 * clear(), which DaoManager calls when closing the database. Getters hand out six of the DAOs
 * directly; the generic session calls reach all seven through the class registrations.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.dyjy.entity.ExamHistory;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistoryDao;
import com.pelvolin.lighthouse.master.entity.NewsHistory;
import com.pelvolin.lighthouse.master.entity.NewsHistoryDao;
import com.pelvolin.lighthouse.db.entity.ReaderSearchHistoryDao;
import com.pelvolin.lighthouse.reader.entity.ReaderCatalogue;
import com.pelvolin.lighthouse.reader.entity.ReaderCatalogueDao;
import com.pelvolin.lighthouse.reader.entity.ReaderHistory;
import com.pelvolin.lighthouse.reader.entity.ReaderHistoryDao;
import com.pelvolin.lighthouse.reader.entity.ReaderPage;
import com.pelvolin.lighthouse.reader.entity.ReaderPageDao;
import com.pelvolin.lighthouse.reader.entity.ReaderSearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The app's greenDAO session: one DAO per stored entity, each registered so that the generic
 * DaoHelper calls (insertOrReplace, queryBuilder, load, delete) find it by entity class.
 * Register here every DAO that DaoMaster creates a table for.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of each DAO's config; each holds the identity scope that clear()
     * empties.
     */
    private final DaoConfig examHistoryDaoConfig;
    private final DaoConfig newsHistoryDaoConfig;
    private final DaoConfig readerSearchHistoryDaoConfig;
    private final DaoConfig readerHistoryDaoConfig;
    private final DaoConfig readerPageDaoConfig;
    private final DaoConfig readerCatalogueDaoConfig;
    private final DaoConfig friendCircleDetailCommentDaoConfig;

    private final ExamHistoryDao examHistoryDao;
    private final NewsHistoryDao newsHistoryDao;
    private final ReaderSearchHistoryDao readerSearchHistoryDao;
    private final ReaderHistoryDao readerHistoryDao;
    private final ReaderPageDao readerPageDao;
    private final ReaderCatalogueDao readerCatalogueDao;
    private final FriendCircleDetailCommentDao friendCircleDetailCommentDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // A map without an entry for any of these DAO classes makes get return null and the clone
        // below throw a NullPointerException, so every DAO listed here must be in the map.
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map; with IdentityScopeType.Session, loading one key twice returns the same cached
        // object, and with None nothing is cached.
        examHistoryDaoConfig = daoConfigMap.get(ExamHistoryDao.class).clone();
        examHistoryDaoConfig.initIdentityScope(type);

        newsHistoryDaoConfig = daoConfigMap.get(NewsHistoryDao.class).clone();
        newsHistoryDaoConfig.initIdentityScope(type);

        readerSearchHistoryDaoConfig = daoConfigMap.get(ReaderSearchHistoryDao.class).clone();
        readerSearchHistoryDaoConfig.initIdentityScope(type);

        readerHistoryDaoConfig = daoConfigMap.get(ReaderHistoryDao.class).clone();
        readerHistoryDaoConfig.initIdentityScope(type);

        readerPageDaoConfig = daoConfigMap.get(ReaderPageDao.class).clone();
        readerPageDaoConfig.initIdentityScope(type);

        readerCatalogueDaoConfig = daoConfigMap.get(ReaderCatalogueDao.class).clone();
        readerCatalogueDaoConfig.initIdentityScope(type);

        friendCircleDetailCommentDaoConfig = daoConfigMap.get(FriendCircleDetailCommentDao.class).clone();
        friendCircleDetailCommentDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs are cloned and scoped, since each DAO works on
        // the config it receives.
        examHistoryDao = new ExamHistoryDao(examHistoryDaoConfig, this);
        newsHistoryDao = new NewsHistoryDao(newsHistoryDaoConfig, this);
        readerSearchHistoryDao = new ReaderSearchHistoryDao(readerSearchHistoryDaoConfig, this);
        readerHistoryDao = new ReaderHistoryDao(readerHistoryDaoConfig, this);
        readerPageDao = new ReaderPageDao(readerPageDaoConfig, this);
        readerCatalogueDao = new ReaderCatalogueDao(readerCatalogueDaoConfig, this);
        friendCircleDetailCommentDao = new FriendCircleDetailCommentDao(friendCircleDetailCommentDaoConfig, this);

        // Registration maps entity class to DAO; an entity class left out here can't be stored or
        // queried through the session's generic calls.
        registerDao(ExamHistory.class, examHistoryDao);
        registerDao(NewsHistory.class, newsHistoryDao);
        registerDao(ReaderSearchHistory.class, readerSearchHistoryDao);
        registerDao(ReaderHistory.class, readerHistoryDao);
        registerDao(ReaderPage.class, readerPageDao);
        registerDao(ReaderCatalogue.class, readerCatalogueDao);
        registerDao(FriendCircleDetailComment.class, friendCircleDetailCommentDao);
    }

    /**
     * Drops cached entities so later loads read rows from the database again; the DAOs and the
     * database stay usable.
     */
    public void clear() {
        examHistoryDaoConfig.clearIdentityScope();
        newsHistoryDaoConfig.clearIdentityScope();
        readerSearchHistoryDaoConfig.clearIdentityScope();
        readerHistoryDaoConfig.clearIdentityScope();
        readerPageDaoConfig.clearIdentityScope();
        readerCatalogueDaoConfig.clearIdentityScope();
        friendCircleDetailCommentDaoConfig.clearIdentityScope();
    }

    /**
     * The getters return the DAOs built in the constructor, so the same instances serve all
     * callers of this session.
     */
    public ExamHistoryDao getExamHistoryDao() {
        return examHistoryDao;
    }

    public NewsHistoryDao getNewsHistoryDao() {
        return newsHistoryDao;
    }

    public ReaderSearchHistoryDao getReaderSearchHistoryDao() {
        return readerSearchHistoryDao;
    }

    public ReaderHistoryDao getReaderHistoryDao() {
        return readerHistoryDao;
    }

    public ReaderPageDao getReaderPageDao() {
        return readerPageDao;
    }

    public ReaderCatalogueDao getReaderCatalogueDao() {
        return readerCatalogueDao;
    }
}
