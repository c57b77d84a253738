/*
 * Carries one page of a channel's news list. headline holds the items, and each
 * HeadlineItemRepsone is set only through its constructor and read through getters. NewsAdapter
 * reads the title, description and picture URL list from each item to build its rows.
 */
package com.bralerio.Model;

import java.util.List;

/**
 * 频道新闻列表
 */
public class HeadlineRepsone {
    public List<HeadlineItemRepsone> headline;

    public static class HeadlineItemRepsone {
        private Long id;
        private String aid;
        private String title;
        private String cid;
        private String newsUrl;
        private String publishdate;
        private String description;
        /**
         * May be null or hold empty strings; NewsAdapter shows the first entry only when it is
         * non-empty.
         */
        private List<String> picUrlArray;
        private int picState;
        private int newsType;
        private int clickNum;

        /**
         * Arguments follow the field order; with no setters, the values cannot change after
         * construction.
         */
        public HeadlineItemRepsone(Long id, String aid, String title, String cid, String newsUrl, String publishdate,
                                   String description, List<String> picUrlArray, int picState, int newsType, int clickNum) {
            this.id = id;
            this.aid = aid;
            this.title = title;
            this.cid = cid;
            this.newsUrl = newsUrl;
            this.publishdate = publishdate;
            this.description = description;
            this.picUrlArray = picUrlArray;
            this.picState = picState;
            this.newsType = newsType;
            this.clickNum = clickNum;
        }

        public String getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getCid() {
            return cid;
        }

        public String getNewsUrl() {
            return newsUrl;
        }

        public String getPublishdate() {
            return publishdate;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getPicUrlArray() {
            return picUrlArray;
        }

        public int getNewsType() {
            return newsType;
        }

        public int getClickNum() {
            return clickNum;
        }
    }
}
