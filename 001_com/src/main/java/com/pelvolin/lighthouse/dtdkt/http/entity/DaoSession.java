package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.dyjy.entity.ExamHistory;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistoryDao;
import com.pelvolin.lighthouse.master.entity.NewsHistory;
import com.pelvolin.lighthouse.master.entity.NewsHistoryDao;
import com.pelvolin.lighthouse.db.entity.ReaderSearchHistoryDao;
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

    private final DaoConfig examHistoryDaoConfig;
    private final DaoConfig newsHistoryDaoConfig;
    private final DaoConfig readerSearchHistoryDaoConfig;

    private final ExamHistoryDao examHistoryDao;
    private final NewsHistoryDao newsHistoryDao;
    private final ReaderSearchHistoryDao readerSearchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        examHistoryDaoConfig = daoConfigMap.get(ExamHistoryDao.class).clone();
        examHistoryDaoConfig.initIdentityScope(type);

        newsHistoryDaoConfig = daoConfigMap.get(NewsHistoryDao.class).clone();
        newsHistoryDaoConfig.initIdentityScope(type);

        readerSearchHistoryDaoConfig = daoConfigMap.get(ReaderSearchHistoryDao.class).clone();
        readerSearchHistoryDaoConfig.initIdentityScope(type);

        examHistoryDao = new ExamHistoryDao(examHistoryDaoConfig, this);
        newsHistoryDao = new NewsHistoryDao(newsHistoryDaoConfig, this);
        readerSearchHistoryDao = new ReaderSearchHistoryDao(readerSearchHistoryDaoConfig, this);

        registerDao(ExamHistory.class, examHistoryDao);
        registerDao(NewsHistory.class, newsHistoryDao);
        registerDao(ReaderSearchHistory.class, readerSearchHistoryDao);
    }

    public void clear() {
        examHistoryDaoConfig.clearIdentityScope();
        newsHistoryDaoConfig.clearIdentityScope();
        readerSearchHistoryDaoConfig.clearIdentityScope();
    }

    public ExamHistoryDao getExamHistoryDao() {
        return examHistoryDao;
    }

    public NewsHistoryDao getNewsHistoryDao() {
        return newsHistoryDao;
    }

    public ReaderSearchHistoryDao getReaderSearchHistoryDao() {
        return readerSearchHistoryDao;
    }
}
