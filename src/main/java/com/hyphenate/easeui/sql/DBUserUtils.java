/*
 * Stores user nicknames and avatars in a local SQLite database named users, where each row is
 * keyed by the pair of account id and bound user id. Apart from checkAvatarAndNickName, each
 * method opens its own SQLiteUtil and closes it when done, so no connection is shared between
 * calls. checkAvatarAndNickName ties the methods together. It looks the pair up with find, inserts
 * a row through the list save when none exists, and otherwise rewrites only the image or the name
 * that changed.
 */
package com.hyphenate.easeui.sql;

import android.content.Context;
import android.text.TextUtils;

import com.mivatec.mivatecUtil.sql.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储用户信息
 */
public class DBUserUtils {
    private static final int VERSION = 1;
    public static void save(Context context, BeanDBUser beanDBUser){
        SQLiteUtil sqLiteUtil = new SQLiteUtil(context, "users",VERSION);
        // Deleting any rows for the same userId and bindUserId before inserting makes this a
        // replace, keeping one row per pair.
        sqLiteUtil.model(BeanDBUser.class).where("userId",beanDBUser.getId()).where("bindUserId",beanDBUser.getBindUserId()).delete();
        sqLiteUtil.insert(beanDBUser);
        sqLiteUtil.close();
    }

    public static void save(Context context, List<BeanDBUser> beanDBUsers){
        SQLiteUtil sqLiteUtil = new SQLiteUtil(context, "users", VERSION);
        // The whole loop is one transaction. If anything throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every write from this call. The exception is only
        // printed, not rethrown.
        sqLiteUtil.getDatabase().beginTransaction();
        try {
            List<BeanDBUser> users = new ArrayList<>(beanDBUsers);
            for (BeanDBUser user : users){
                BeanDBUser beanDBUser = sqLiteUtil.model(BeanDBUser.class).where("userId", user.getId()).where("bindUserId", user.getBindUserId()).first();
                // Unchanged rows are skipped. equals(null) is false, so a pair with no stored row
                // falls through to the insert branch.
                if (!user.equals(beanDBUser)){
                    if (beanDBUser==null){
                        sqLiteUtil.insert(user);
                    }else {
                        // The incoming bean's tableId is usually the default 0, so the stored
                        // tableId is copied in to make updateById target the existing row.
                        user.setTableId(beanDBUser.getTableId());
                        sqLiteUtil.updateById(user);
                    }
                }
            }
            sqLiteUtil.getDatabase().setTransactionSuccessful();
        } catch (Exception ex){
            ex.printStackTrace();
        }finally {
            sqLiteUtil.getDatabase().endTransaction();
            sqLiteUtil.close();
        }
    }

    /**
     * Returns the first row for the pair, or null when none matches; callers check for null.
     */
    public static BeanDBUser find(Context context,String account,long bindUserId) {
        SQLiteUtil sqLiteUtil = new SQLiteUtil(context, "users",VERSION);
        BeanDBUser beanDBUser = sqLiteUtil.model(BeanDBUser.class).where("userId", account).where("bindUserId", bindUserId).first();
        sqLiteUtil.close();
        return beanDBUser;
    }

    /**
     * Does nothing when the pair has no row, and changes only the nickname.
     */
    public static void updateName(Context context,String account,String nickName,long bindUserId){
        SQLiteUtil sqLiteUtil = new SQLiteUtil(context, "users",VERSION);
        BeanDBUser beanDBUser = sqLiteUtil.model(BeanDBUser.class).where("userId", account).where("bindUserId", bindUserId).first();
        if (beanDBUser != null) {
            beanDBUser.setNickName(nickName);
            sqLiteUtil.updateById(beanDBUser);
        }
        sqLiteUtil.close();
    }

    /**
     * Same as updateName, but changes only the image URL.
     */
    public static void updateImg(Context context,String account,String imgUrl,long bindUserId){
        SQLiteUtil sqLiteUtil = new SQLiteUtil(context, "users",VERSION);
        BeanDBUser beanDBUser = sqLiteUtil.model(BeanDBUser.class).where("userId", account).where("bindUserId", bindUserId).first();
        if (beanDBUser != null) {
            beanDBUser.setImgUrl(imgUrl);
            sqLiteUtil.updateById(beanDBUser);
        }
        sqLiteUtil.close();
    }

    public static void checkAvatarAndNickName(Context context,String account,String avatar,String nickName,long bindUserId){
        BeanDBUser beanDBUser = find(context, account,bindUserId);
        // A row whose id is empty is handled as missing and re-saved. The list save queries again
        // and then updates or inserts.
        if (beanDBUser==null|| TextUtils.isEmpty(beanDBUser.getId())){
            List<BeanDBUser> list = new ArrayList<>();
            list.add(new BeanDBUser().setNickName(nickName).setId(account).setImgUrl(avatar).setBindUserId(bindUserId));
            save(context,list);
        }else {
            // TextUtils.equals is null-safe. For example, if only the avatar differs, only
            // updateImg runs, and it reopens the database and looks the row up again.
            if (!TextUtils.equals(beanDBUser.getImgUrl(), avatar)){
                updateImg(context,account,avatar,bindUserId);
            }
            if (!TextUtils.equals(beanDBUser.getNickName(), nickName)){
                updateName(context,account,nickName,bindUserId);
            }
        }
    }
}
