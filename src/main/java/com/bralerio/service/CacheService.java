package com.bralerio.service;

import com.bralerio.Model.ColumnResponse;

public class CacheService {
    public ColumnResponse getColumnItems(){
        return  null;
    }

    public void saveColumnReponse(ColumnResponse columnResponse){
    }
}
