// Stand-in for the framework's SupQueryResult: a page of rows.
package com.yqbsoft.laser.service.suppercore.transformer;

import java.util.List;

public class SupQueryResult<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
