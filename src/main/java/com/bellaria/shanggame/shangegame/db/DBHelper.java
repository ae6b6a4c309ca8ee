/*
 * Builds and caches the greenDAO access chain for the game_db database on first use: the open
 * helper, then a DaoMaster on the opened database, then a DaoSession from that master. getInstance
 * hands out one process-wide instance using double-checked locking. close tears the whole chain
 * down, so the next getDaoSession rebuilds it from the open helper up.
 */
package com.bellaria.shanggame.shangegame.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bellaria.shanggame.shangegame.MyApp;

public class DBHelper {
    @SuppressLint("StaticFieldLeak")
    private static DBHelper INSTANCE;
    private         MyDevOpenHelper mDevOpenHelper;

    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private Context mContext;
    private static  final   String  DB_NAME="game_db";

    private DBHelper() {
        // The context comes from MyApp.getInstance() rather than from a caller, so no caller's
        // context is kept in the static instance.
        mContext = MyApp.getInstance();
        mDevOpenHelper=new MyDevOpenHelper(mContext,DB_NAME);
    }

    public static DBHelper getInstance(){
        // The outer null check skips locking once the instance exists, and the inner check stops
        // two threads that both saw null from each building an instance.
        if(INSTANCE == null){
            synchronized (DBHelper.class){
                if(INSTANCE==null)
                    INSTANCE = new DBHelper();
            }
        }
        return INSTANCE;
    }

    /**
     * 获取可写数据库
     */
    private SQLiteDatabase getWritableDatabase(){
        // Recreates the open helper when close() has set it to null.
        if (mDevOpenHelper == null){
            mDevOpenHelper = new MyDevOpenHelper(mContext,DB_NAME);
        }
        return mDevOpenHelper.getWritableDatabase();
    }

    /**
     * 获取只读数据库
     */
    private SQLiteDatabase getReadableDatabase(){
        if (mDevOpenHelper == null){
            mDevOpenHelper = new MyDevOpenHelper(mContext,DB_NAME);
        }
        return mDevOpenHelper.getReadableDatabase();
    }

    /**
     * 获取DaoMaster
     */
    public DaoMaster getDaoMaster(){
        if (mDaoMaster == null) {
            // The master is built once and cached until close(), bound to the database opened
            // at that time.
            mDaoMaster = new DaoMaster(getReadableDatabase());
        }
        return mDaoMaster;
    }

    /**
     * 获取DaoSession
     */
    public DaoSession getDaoSession(){
        if (mDaoSession == null){
            if (mDaoMaster == null) {
                mDaoMaster = getDaoMaster();
            }
            // The session is created once and reused until close() clears it.
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    /**
     * 关闭数据库并清空会话缓存
     */
    public void close() {
        // mDaoMaster is reset here, so a later getDaoSession builds its session from a new
        // master.
        if (mDevOpenHelper!=null){
            // Closing the helper closes the database that the cached master was bound to, which is
            // why the master and session are dropped as well.
            mDevOpenHelper.close();
            mDevOpenHelper=null;
        }
        if(mDaoSession!=null){
            // clear empties the session's identity scope, so no cached entities outlive the close.
            mDaoSession.clear();
            mDaoSession=null;
        }
        mDaoMaster=null;
    }
}
