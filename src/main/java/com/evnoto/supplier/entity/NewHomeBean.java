/*
 * Holds the new home screen's three lists: recent tasks as Info entries, carousel images and news
 * items as NoticeBean entries.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 首页
 */
public class NewHomeBean {

    private List<Info> task_list; //最近接单
    private List<Img> img_list; //轮播图
    private List<NoticeBean> notice_list; //资讯

    /**
     * Each list getter returns the stored reference, which is null until its setter is called.
     */
    public List<Info> getTask_list() {
        return task_list;
    }

    public void setTask_list(List<Info> task_list) {
        this.task_list = task_list;
    }

    public List<Img> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<Img> img_list) {
        this.img_list = img_list;
    }

    public List<NoticeBean> getNotice_list() {
        return notice_list;
    }

    public void setNotice_list(List<NoticeBean> notice_list) {
        this.notice_list = notice_list;
    }

    /**
     * A nested non-static type that extends the image entry with t_id and com_name, unlike
     * HomeData.Img, which has only img.
     */
    public class Img {

        private String img;
        /**
         * Stored beside the image so one carousel entry carries both its picture and its t_id and
         * company name.
         */
        private String t_id;
        private String com_name;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getT_id() {
            return t_id;
        }

        public void setT_id(String t_id) {
            this.t_id = t_id;
        }

        public String getCom_name() {
            return com_name;
        }

        public void setCom_name(String com_name) {
            this.com_name = com_name;
        }
    }
}
