/*
 * Stores and reads chat messages in a local SQLite database through greenDAO, sharing one lazily
 * built instance across callers. The constructor opens the database through a DevOpenHelper,
 * builds a DaoMaster and session on the writable connection, and takes the message DAO that every
 * other method goes through. Writes either insert, replace by key, or update a row found by
 * AutoincrementID. Reads fetch a conversation's messages either by a query or by filtering the
 * whole table in memory, and deletes remove rows by Id.
 */
package com.dradefen.mature.cougar.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dradefen.mature.cougar.dialog.LoadingDialog;
import com.dradefen.mature.cougar.ui.ent.ChatMessageInfo;
import com.dradefen.mature.cougar.ui.ent.ChatMessageInfoDao;
import com.dradefen.mature.cougar.ui.ent.DaoMaster;
import com.dradefen.mature.cougar.ui.ent.DaoSession;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作类
 */
public class DbController {

    private Context context;

    private DaoSession mDaoSession;
    private ChatMessageInfoDao chatMessageInfoDao;
    private DaoMaster mDaoMaster;
    private SQLiteDatabase db;
    private DaoMaster.DevOpenHelper mHelper;
    private static String NAME = "android_chat_msg_app";
    private static DbController mDbController;

    /**
     * Double-checked lock: the outer null test skips locking once the instance exists, and the
     * inner one stops two threads that both saw null from building two controllers. Only the first
     * caller's context is kept, and later contexts are ignored.
     */
    public static DbController getInstance(Context context) {
        if (mDbController == null) {
            synchronized (DbController.class) {
                if (mDbController == null) {
                    mDbController = new DbController(context);
                }
            }
        }
        return mDbController;
    }

    /**
     * Order matters here: the helper must exist before the writable database is opened, and the
     * DAO comes from a session built on that database.
     */
    public DbController(Context context) {
        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context, NAME, null);
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        chatMessageInfoDao = mDaoSession.getChatMessageInfoDao();
    }


    /**
     * Rebuilds the helper if it is null, so a connection can still be opened under the same
     * database name.
     */
    private SQLiteDatabase getReadableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, NAME, null);
        }
        return mHelper.getReadableDatabase();
    }


    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, NAME, null);
        }
        return mHelper.getWritableDatabase();
    }


    /***********************************
     * 插入数据方法
     ***********************************/

    //插入，如果id已经存在的话则替换，不存在则插入，
    public void insertOrReplace(ChatMessageInfo info) {
        chatMessageInfoDao.insertOrReplace(info);

    }


    /**
     * Logs the message as JSON, then inserts it. A failing insert, such as one whose key already
     * exists, is caught and only logged, so callers get no sign of failure.
     */
    public void insert(ChatMessageInfo info) {
        Log.e("TAG", "--------------START------------------");
        Log.e("TAG", "JSON==" + new Gson().toJson(info));
        try {
            chatMessageInfoDao.insert(info);
            Log.e("TAG", "插入数据-" + "成功");
        } catch (Exception e) {
            Log.e("TAG", "插入数据-" + "失败");
            Log.e("TAG", "ERROR===" + e.toString());
        } finally {
            Log.e("TAG", "--------------END------------------");
        }
    }

    /**
     * Updates only when a row with the same AutoincrementID already exists. Otherwise the call
     * does nothing and no row is inserted.
     */
    public void update(ChatMessageInfo info) {
        ChatMessageInfo messageInfo = chatMessageInfoDao.queryBuilder()
                .where(ChatMessageInfoDao.Properties.AutoincrementID.eq(info.getAutoincrementID())).build().unique();
        if (messageInfo != null) {
            chatMessageInfoDao.update(info);
        }
    }


    /***********************************
     * 查询方法
     ***********************************/


    public List<ChatMessageInfo> searchByWhere(int conversation_id) {
        Log.e("TAG", " ");
        Log.e("TAG", " ");
        Log.e("TAG", " ");
        Log.e("TAG", "conversation_id==:" + conversation_id);
        Log.e("TAG", "--------------START------------------");
        try {
            // Returns every message whose Conversation_id column equals the given number. On any
            // exception it returns a new empty list instead, so callers cannot tell a failure from
            // a conversation with no messages.
            List<ChatMessageInfo> list = chatMessageInfoDao.queryBuilder()
                    .where(ChatMessageInfoDao.Properties.Conversation_id.eq(conversation_id))
                    .build().list();
            Log.e("TAG", "查询数据-" + "成功");
            return list;
        } catch (Exception e) {
            Log.e("TAG", "查询数据-" + "失败");
            Log.e("TAG", "ERROR===" + e.toString());
            return new ArrayList<>();
        } finally {
            Log.e("TAG", "--------------END------------------");
        }
    }

    /**
     * 获取该会话的所有聊天信息
     */
    public List<ChatMessageInfo> searchAll(String conversationId) {
        LoadingDialog.showLoading();
        // Loads the whole table and filters in memory, keeping matching rows in the order the
        // query returned them. The loading dialog shown above is closed only after the loop.
        List<ChatMessageInfo> list = chatMessageInfoDao.queryBuilder().list();

        List<ChatMessageInfo> matches = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).getConversation_id().equals(conversationId)) {
                matches.add(list.get(i));
                Log.e("TAG", "MSG===：" + new Gson().toJson(list.get(i)));
            }
        }
        LoadingDialog.closeDialog();
        return matches;
    }

    /**
     * 删除某一条聊天记录
     * @param id
     */
    public void delete(int id) {
        // Matches on the Id property, not on AutoincrementID as update does. It runs one delete
        // statement without detaching already loaded entities from the session.
        chatMessageInfoDao.queryBuilder()
                .where(ChatMessageInfoDao.Properties.Id.eq(id))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }


}
