/*
 * Checks the pager for 24 rows over three pages: PageNav's arrays, the HTML from Main with and
 * without a search string, and PageNumber's default.
 */
package obtatia.design.material;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PaginationTest {

    /**
     * Main is expected to turn these pairs into hidden inputs, with ktgr's value under the name
     * kt.
     */
    static final String CARI = "pgcari=budi&thn=25&bl=03&bs=1&ktgr=kas";

    @Test
    void pagerTigaHalaman() {
        assertArrayEquals(new String[]{"1", "0", "1", "2", "3"}, Pagination.PageNav(24, 1));
        assertArrayEquals(new String[]{"1", "1", "2", "3", "0"}, Pagination.PageNav(24, 2));
        assertArrayEquals(new String[]{"1", "2", "3", "0", "0"}, Pagination.PageNav(24, 3));
        for (int pg = 1; pg <= 3; pg++) {
            String html = Pagination.Main(24, pg, CARI);
            assertTrue(html.contains("active'>" + pg + "</button>"), html);
            assertTrue(html.contains("?pg=" + (pg == 3 ? 2 : 3) + "&amp;&amp;pgcari=budi&amp;thn=25&amp;bl=03&amp;bs=1&amp;ktgr=kas'"), html);
            assertTrue(html.contains("name='thn' value='25'") && html.contains("name='bl' value='03'")
                    && html.contains("name='bs' value='1'") && html.contains("name='kt' value='kas'"), html);
        }
        // With no rows, no page buttons are drawn.
        assertFalse(Pagination.Main(0, 1, CARI).contains("<button type='button'"));
        // A null page parameter falls back to page 1.
        assertEquals(1, Pagination.PageNumber(null));
    }

    @Test
    void tanpaCari() {
        String html = Pagination.Main(24, 3, null);
        assertFalse(html.contains("null"), html);
        assertTrue(html.contains("href='index.jsp?pg=2'"), html);
        assertEquals(2, Pagination.PageNumber("2"));
    }
}
