/*
 * Holds one page of query results together with its paging numbers: the total row count, a 1-based
 * current page, the page size, and the page count derived from them. setCount and setLimit both
 * recompute the page count as a ceiling division, so they can be called in either order.
 * getCurrentIndex turns the page number into the zero-based offset of its first row.
 */
package com.cytevia.njms.core.util;

import java.util.ArrayList;
import java.util.List;

public class Pager {
    private int count = 0;

    private int currentpage = 0;

    private int pagecount = 0;

    /**
     * Page size, 5 unless set by the constructor or setLimit.
     */
    private int limit = 5;

    private List list = new ArrayList();

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

    public Pager() {

    }

    /**
     * This constructor leaves pagecount at 0 until setCount or setLimit runs.
     */
    public Pager(int currentpage, int limit) {
        this.currentpage = currentpage;
        this.limit = limit;
    }

    public int getCount() {
        return count;
    }

    public int getCurrentIndex() {
        // Page 3 with a limit of 5 starts at row offset 10, and page 0 gives a negative offset.
        return (this.currentpage - 1) * this.limit;
    }

    public int getCurrentpage() {
        return currentpage;
    }

    public int getLimit() {
        return limit;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setCount(int count) {
        this.count = count;
        if (this.limit != 0) {
            // Ceiling division: 12 rows with a limit of 5 gives 2 + 1 = 3 pages, while 10 rows
            // gives 2. A zero limit leaves pagecount as it was.
            this.pagecount = (count / this.limit + (count % this.limit == 0 ? 0 : 1));
        }
    }

    public void setCurrentpage(int currentpage) {
        this.currentpage = currentpage;
    }

    public void setLimit(int limit) {
        this.limit = limit;
        if (this.limit != 0) {
            this.pagecount = (this.count / this.limit + (this.count % this.limit == 0 ? 0 : 1));
        }
    }

    public void setPagecount(int pagecount) {
        // This overrides the derived value until the next setCount or setLimit.
        this.pagecount = pagecount;
    }

}
