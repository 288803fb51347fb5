/*
 * Null-safe list size: a null list counts as 0.
 */
package com.vallarex.app.framework.util;

import java.util.List;

public class ListUtils {
    public static int sizeOf(List list){
        if(list!=null){
            return list.size();
        }
        return 0;
    }
}
