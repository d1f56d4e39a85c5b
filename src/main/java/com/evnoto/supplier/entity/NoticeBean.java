/*
 * Describes one news item, the element type shared by NewHomeBean's notice list and NewsList's
 * list.
 */
package com.evnoto.supplier.entity;

/**
 * 资讯
 */
public class NoticeBean {

    private String id;
    private String title;
    /**
     * Holds an image reference as plain text, unchecked.
     */
    private String image;
    /**
     * Kept as text; any date formatting or sorting must parse it first.
     */
    private String create_time;
    /**
     * Stored as received; a screen that renders markup must handle that itself.
     */
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
