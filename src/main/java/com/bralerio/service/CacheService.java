package com.bralerio.service;

import com.bralerio.Model.ColumnResponse;

public class CacheService {
    private static ColumnResponse columnResponse;

    public ColumnResponse getColumnItems(){
        return  columnResponse;
    }

    public void saveColumnReponse(ColumnResponse columnResponse){
        CacheService.columnResponse = columnResponse;
    }
}
