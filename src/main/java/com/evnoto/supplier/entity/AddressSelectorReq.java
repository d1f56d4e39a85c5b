/*
 * Models a three-level area tree for the address selector: datas holds top-level DatasBean nodes,
 * each DatasBean holds ChildrenBeanX children, and each of those holds ChildrenBean leaves. Every
 * level stores an id, an area name and a parent id as strings. Nothing here links a child's parent
 * id to the id of the node holding it, so the tree's consistency depends on whoever fills it. The
 * nested classes are static, so each can be created without an enclosing instance.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * The area tree in the shape the address selector's pages are built from.
 */
public class AddressSelectorReq {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Top level; its fields carry a Db_ prefix, and because each level uses different prefixes,
     * one routine cannot walk all levels through the same getter names.
     */
    public static class DatasBean {

        private String Db_areaName;
        private String Db_id;
        private String Db_parentId;
        /**
         * Null when unset, so code that descends the tree must check each children list before
         * iterating it.
         */
        private List<ChildrenBeanX> Db_children;

        public String getDb_areaName() {
            return Db_areaName;
        }

        public void setDb_areaName(String Db_areaName) {
            this.Db_areaName = Db_areaName;
        }

        public String getDb_id() {
            return Db_id;
        }

        public void setDb_id(String Db_id) {
            this.Db_id = Db_id;
        }

        public String getDb_parentId() {
            return Db_parentId;
        }

        public void setDb_parentId(String Db_parentId) {
            this.Db_parentId = Db_parentId;
        }

        public List<ChildrenBeanX> getDb_children() {
            return Db_children;
        }

        public void setDb_children(List<ChildrenBeanX> Db_children) {
            this.Db_children = Db_children;
        }

        /**
         * Second level, with Cb_-prefixed fields; it holds the leaf list Cb_children.
         */
        public static class ChildrenBeanX {

            private String Cb_id;
            private String Cb_areaName;
            private String Cb_parentId;
            private List<ChildrenBean> Cb_children;

            public String getCb_id() {
                return Cb_id;
            }

            public void setCb_id(String Cb_id) {
                this.Cb_id = Cb_id;
            }

            public String getCb_areaName() {
                return Cb_areaName;
            }

            public void setCb_areaName(String Cb_areaName) {
                this.Cb_areaName = Cb_areaName;
            }

            public String getCb_parentId() {
                return Cb_parentId;
            }

            public void setCb_parentId(String Cb_parentId) {
                this.Cb_parentId = Cb_parentId;
            }

            public List<ChildrenBean> getCb_children() {
                return Cb_children;
            }

            public void setCb_children(List<ChildrenBean> Cb_children) {
                this.Cb_children = Cb_children;
            }

            /**
             * Leaf level: no prefix and no children list, so the tree stops at three levels.
             */
            public static class ChildrenBean {

                private String AreaName;
                private String Id;
                private String ParentId;

                public String getAreaName() {
                    return AreaName;
                }

                public void setAreaName(String AreaName) {
                    this.AreaName = AreaName;
                }

                public String getId() {
                    return Id;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public String getParentId() {
                    return ParentId;
                }

                public void setParentId(String ParentId) {
                    this.ParentId = ParentId;
                }
            }
        }
    }
}
