/*
 * Holds a list of question entries, each carrying only a title string.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 常见问题
 */
public class Quest {

    private List<Bean> list;

    public List<Bean> getList() {
        return list;
    }

    public void setList(List<Bean> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so an entry needs an enclosing Quest, as in quest.new Bean().
     */
    public class Bean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
