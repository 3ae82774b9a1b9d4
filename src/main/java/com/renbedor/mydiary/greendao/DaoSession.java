/*
 * Gives one unit of greenDAO access to the shared database, with a DiaryDao bound to an identity
 * scope of its own.
 */
package com.renbedor.mydiary.greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig diaryDaoConfig;

    private final DiaryDao diaryDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the master's map entry as a shared template, so the scope set next belongs
        // to this session alone; if DiaryDao was never registered, get returns null and the clone
        // call throws.
        diaryDaoConfig = daoConfigMap.get(DiaryDao.class).clone();
        diaryDaoConfig.initIdentityScope(type);

        diaryDao = new DiaryDao(diaryDaoConfig, this);

        registerDao(Diary.class, diaryDao);
    }

    public DiaryDao getDiaryDao() {
        return diaryDao;
    }
}
