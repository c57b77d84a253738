/*
 * Holds one article's detail; DetailsActivity displays it and favorites it.
 */
package com.bralerio.Model;

import java.util.List;

/**
 * 新闻详情
 */
public class NewsEntityRepsone {
    public long id;
    public String title;
    public String content;
    public String newsAbstract;
    public List<String> pics;
}
