/*
 * Holds a chat user id, its token, a group id and a user id, all as strings with plain accessors.
 */
package com.evnoto.supplier.entity;

public class ChatIdAndToken {

    /**userRongId*/
    private String chat_user;

    /**userRongToken*/
    private String chat_token;

    /**goUpGroupId*/
    private String group_id;

    /**用户的ID*/
    private String dstid;

    public String getChat_user() {
        return chat_user;
    }

    public void setChat_user(String chat_user) {
        this.chat_user = chat_user;
    }

    /**
     * Returns the token unchanged; nothing in this class clears or masks it.
     */
    public String getChat_token() {
        return chat_token;
    }

    public void setChat_token(String chat_token) {
        this.chat_token = chat_token;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    /**
     * Service also uses the name dstid, for a service id, but here the field's note says it is the
     * user's id.
     */
    public String getDstid() {
        return dstid;
    }

    public void setDstid(String dstid) {
        this.dstid = dstid;
    }
}
