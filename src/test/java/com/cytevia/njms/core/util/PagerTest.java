/*
 * Tests that Pager derives its page count from the row count and page size by ceiling division,
 * and recomputes it when setters change either value.
 */
package com.cytevia.njms.core.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PagerTest {

    @Test
    public void pagesRowsByCeilingDivision() {
        // 11 rows at 5 per page need 3 pages. The current index of 10 is the offset of page 3: (3
        // - 1) * 5.
        Pager pager = new Pager(3, 5);
        pager.setCount(11);
        assertEquals(3, pager.getPagecount());
        assertEquals(10, pager.getCurrentIndex());
        pager.setCount(10);
        assertEquals(2, pager.getPagecount());
    }

    @Test
    public void recountsWhicheverSetterComesLast() {
        Pager pager = new Pager();
        pager.setCount(11);
        assertEquals(3, pager.getPagecount());
        // A new limit recounts the pages with the existing count: ceil(11 / 2) = 6.
        pager.setLimit(2);
        assertEquals(6, pager.getPagecount());
        pager.setLimit(0);
        assertEquals(6, pager.getPagecount());
        pager.setCount(20);
        assertEquals(6, pager.getPagecount());
    }
}
