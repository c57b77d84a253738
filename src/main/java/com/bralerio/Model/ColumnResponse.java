/*
 * Holds the channel list returned by the service as ColumnItem entries.
 */
package com.bralerio.Model;

import com.bralerio.db.ColumnItem;

import java.util.List;

/**
 * 频道列表
 */
public class ColumnResponse {
    public List<ColumnItem> columns;
}
