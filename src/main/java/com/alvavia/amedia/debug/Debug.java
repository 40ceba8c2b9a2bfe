/*
 * Row type for debug_table: each annotated public field maps to the column named in its @Column,
 * and id is the @Id key.
 */
package com.alvavia.amedia.debug;

import com.mivatec.mivatecUtil.sql.Column;
import com.mivatec.mivatecUtil.sql.Id;
import com.mivatec.mivatecUtil.sql.Table;

@Table(name = "debug_table")
public class Debug {
    @Id
    public long id;

    @Column(name = "tag")
    public String tag;
    @Column(name = "url")
    public String url;
    @Column(name = "parmas")
    public String parmas;
    @Column(name = "code")
    public int code;
    @Column(name = "result")
    public String result;
}
