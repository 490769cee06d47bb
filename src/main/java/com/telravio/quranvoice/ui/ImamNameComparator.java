/*
 * Orders imam maps by their "imam_name" value using String.compareTo, which is case-sensitive.
 */
package com.telravio.quranvoice.ui;

import java.util.Comparator;
import java.util.Map;

class ImamNameComparator implements Comparator {

    final DownloadFragment host;

    ImamNameComparator(DownloadFragment downloadfragment) {
        host = downloadfragment;
    }

    public int compareImamNames(Map map, Map map1) {
        String s = (String) map.get("imam_name");
        String s1 = (String) map1.get("imam_name");
        // A missing or null name in the first map throws NullPointerException and stops the sort.
        return s.compareTo(s1);
    }

    public int compare(Object obj, Object obj1) {
        return compareImamNames((Map) obj, (Map) obj1);
    }

}
