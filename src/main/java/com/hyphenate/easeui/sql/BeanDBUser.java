/*
 * Holds one cached user row: a chat account id, a nickname, an avatar URL and the bound user id
 * the row belongs to, mapped to table columns by the annotations. Setters other than setTableId
 * return this, so a new row can be built in one chain. Equality covers content only, which lets a
 * freshly built bean match a stored row.
 */
package com.hyphenate.easeui.sql;

import com.mivatec.mivatecUtil.sql.Column;
import com.mivatec.mivatecUtil.sql.Id;
import com.mivatec.mivatecUtil.sql.Table;

@Table
public class BeanDBUser {

    @Id
    public int tableId;
    /**
     * Stored under the column name userId, and DBUserUtils queries must use that name, not id.
     */
    @Column(name = "userId")
    private String id;

    @Column
    private String nickName;
    @Column
    private String imgUrl;
    @Column
    private long bindUserId;

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public String getId() {
        return id;
    }

    public BeanDBUser setId(String id) {
        this.id = id;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public BeanDBUser setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public BeanDBUser setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public long getBindUserId() {
        return bindUserId;
    }

    public BeanDBUser setBindUserId(long bindUserId) {
        this.bindUserId = bindUserId;
        return this;
    }



    @Override
    public boolean equals(Object obj) {
        // tableId is left out, so a bean built in memory with tableId 0 can equal a stored row
        // whose tableId is set.
        if (obj instanceof BeanDBUser){
            BeanDBUser beanDBUser = (BeanDBUser)obj;
            return same(id,beanDBUser.id)&&same(nickName,beanDBUser.nickName)&&same(imgUrl,beanDBUser.imgUrl)
            &&same(String.valueOf(bindUserId),String.valueOf(beanDBUser.bindUserId));
        }
        return false;
    }

    /**
     * Null-safe comparison: two nulls count as equal, and null against a value does not.
     */
    private boolean same(String a,String b){
        return a==null?b==null:a.equals(b);
    }
}
