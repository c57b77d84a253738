/*
 * Holds one column response in memory; each save replaces the last, and reading before any save
 * returns null.
 */
package com.bralerio.service;

import com.bralerio.Model.ColumnResponse;

public class CacheService {
    private ColumnResponse columnResponse;

    public ColumnResponse getColumnItems(){
        return  columnResponse;
    }

    public void saveColumnReponse(ColumnResponse columnResponse){
        this.columnResponse = columnResponse;
    }
}
