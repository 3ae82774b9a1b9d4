/*
 * Static helpers over the greenDAO Diary table, each fetching the DaoSession from the application
 * context, which must be a GlobalApplication or the cast throws ClassCastException. SaveDiary
 * works as an upsert keyed on the time string: it looks up rows with GetDiaryByTime and either
 * updates the first match or inserts. Both query methods sort by Id descending, so index 0 of a
 * result is the row with the highest Id.
 */
package com.renbedor.mydiary.presenter.utils;

import android.content.Context;

import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.greendao.DaoSession;
import com.renbedor.mydiary.greendao.Diary;
import com.renbedor.mydiary.greendao.DiaryDao;

import de.greenrobot.dao.query.Query;

import java.util.List;

/**
 * 操作GreenDao处理类
 */
public class DbUtils {

    /**
     * 保存DIARY到本地SQLite数据库
     * @param context 调用的context
     * @param dm Diary模型
     */
    public static void SaveDiary(Context context,Diary dm) {
        // An empty list, not null, comes back when no row has this time.
        List<Diary> mlist=GetDiaryByTime(context,dm.getTime());
        if(mlist != null && mlist.size() != 0) { //如果已经存在该时间的日记,则直接更新
            // With several rows sharing a time, only the highest-Id one is updated; the others
            // stay as they were.
            Diary old_one = mlist.get(0);
            // Eight fields are copied onto the stored row, while its own id is kept, so update
            // rewrites that same row rather than adding one.
            old_one.setLocation(dm.getLocation());
            old_one.setTitle(dm.getTitle());
            old_one.setTextColorPosition(dm.getTextColorPosition());
            old_one.setTextSizePosition(dm.getTextSizePosition());
            old_one.setBackGroundColor(dm.getBackGroundColor());
            old_one.setContentFileUrl(dm.getContentFileUrl());
            old_one.setMoodPosition(dm.getMoodPosition());
            old_one.setWeatherPosition(dm.getWeatherPosition());
            DaoSession daoSession=((GlobalApplication) context.getApplicationContext()).getDaoSession();
            daoSession.getDiaryDao().update(old_one) ;
        } else {
            DaoSession daoSession=((GlobalApplication) context.getApplicationContext()).getDaoSession();
            // No row with this time exists yet, so dm becomes a new row.
            daoSession.getDiaryDao().insert(dm);
        }
    }

    /**
     * 根据时间获取到该日的日记内容
     * @param context 调用的context
     * @param time 时间
     * @return Diary List
     */
    public static List<Diary> GetDiaryByTime(Context context,String time) {
        // Rows match only when their time string is exactly equal; no date parsing is done.
        DaoSession daoSession = ((GlobalApplication)context.getApplicationContext()).getDaoSession();
        Query<Diary> query =daoSession.getDiaryDao().queryBuilder()
                .where(DiaryDao.Properties.Time.eq(time))
                .orderDesc(DiaryDao.Properties.Id)
                .build() ;
        return query.list();
    }

    public static void DeleteOneDiary(Context context,Diary diary) {
        DaoSession daoSession = ((GlobalApplication)context.getApplicationContext()).getDaoSession();
        // greenDAO deletes by the entity's key, so the diary must already carry the id of a stored
        // row.
        daoSession.getDiaryDao().delete(diary);
    }
    public static List<Diary> GetAllDiaries(Context context) {
        // Every diary is loaded into memory in one list, highest Id first.
        DaoSession daoSession = ((GlobalApplication)context.getApplicationContext()).getDaoSession();
        Query<Diary> query = daoSession
                .getDiaryDao().queryBuilder()
                .orderDesc(DiaryDao.Properties.Id)
                .build() ;
        return query.list();
    }
}
