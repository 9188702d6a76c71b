/*
 * Opens the cache database's DAOs on one Database and registers each with greenDAO under its
 * entity class.
 */
package com.syledor.tapatalkpro.cache;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The greenDAO session of the cache database.
 */
public class DaoSession extends AbstractDaoSession {

    private final ConversationListEntityDao conversationListEntityDao;

    public DaoSession(Database db) {
        super(db);
        // DaoConfig reads column metadata from the DAO's Properties class.
        conversationListEntityDao = new ConversationListEntityDao(
                new DaoConfig(db, ConversationListEntityDao.class), this);
        // Registering lets session-level calls that take a ConversationListEntity find this DAO.
        registerDao(ConversationListEntity.class, conversationListEntityDao);
    }

    public ConversationListEntityDao getConversationListEntityDao() {
        return conversationListEntityDao;
    }
}
