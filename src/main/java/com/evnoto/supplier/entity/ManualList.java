/*
 * Specialises ApiResponse so that its payload is a list of manuals, each with a title and a file
 * address.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 操作手册列表: data holds the manuals.
 */
public class ManualList extends ApiResponse<List<ManualList.ManualFirst>> {

    /**
     * A non-static inner class, referenced in the type argument as ManualList.ManualFirst; a
     * standalone instance needs an enclosing ManualList.
     */
    public class ManualFirst {

        /**
         * Both fields are plain text with no check on the file value's format.
         */
        private String title;
        private String file;//文件地址

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }
    }
}
