/*
 * Builds an HTML pagination bar with a search form beside it. PageNav turns the row count and
 * current page into five page numbers (first, previous, current, next, last), using PagePrev,
 * PageNext and PageMax with the static page size lineperpage. Main makes a link button per number,
 * blanks the buttons for slots PageNav zeroed or that would repeat a neighbour, and wraps them
 * with formCari's form. Every link goes to index.jsp with pg set to the page and the search query
 * appended.
 */
package obtatia.design.material;

public class Pagination {
    /**
     * Page size used by PageNav and printed in the footer text; static, so shared by every call.
     */
    static int lineperpage = 10;
    /**
     * Holds the last markup built by Main or info; each call overwrites it.
     */
    static String hsl = "";

    public static void main(String[] args) {
        System.out.println("ObtaTia");
        int linedata = 24; // jumlah line data/ select count *
        int pageCurrent = 1;    //  current page
        String cari = "pgcari=null&&thn=null&&bl=null&&bs=null&&ktgr=null";
        String pginfo = Main(linedata, pageCurrent, cari);
        System.out.println(pginfo);
    }

    /**
     * The five PageNav numbers serve both as button labels and as pg values. For 24 rows on page 1
     * PageNav gives 1,0,1,2,3: the 0 in slot two drops the previous arrow, first and before
     * buttons, and the 3 in slot five drops the next arrow, leaving buttons 1 (active), 2 and 3.
     */
    public static String Main(int linedata, int pagecurrent, String cari) {
        String[] ar = PageNav(linedata, pagecurrent);
        String stsnow = "active";
        String link = "index.jsp";
        String cetak01 = ar[0];   // first page
        String cetak02 = ar[1];   // current page -1
        String cetak03 = ar[2];   // current page
        String cetak04 = ar[3];   // current page +1
        String cetak05 = ar[4];   // max page
        // The "&&" prefix lets the query follow pg=N in each link; formCari gets this same
        // prefixed string.
        if (cari != null) {
            cari = "&&" + cari;
        }
        // The browser turns "&amp;" in the href back into "&".
        String qcari = (cari == null) ? "" : escapeHtml(cari);
        // all buttons:   p | p0 p1 p2 p3 p4 | n
        String ttkprev = "<i class='icon-menu text-muted text-size-mini'></i>";
        String ttknext = "<i class='icon-menu text-muted text-size-mini'></i>";
        String btnprev = "<a href='" + link + "?pg=" + ar[1] + qcari + "'><button type='button' class='btn btn-default'><i class='icon-arrow-left16'></i></button></a>";
        String btnnext = "<a href='" + link + "?pg=" + ar[3] + qcari + "'><button type='button' class='btn btn-default'><i class='icon-arrow-right16'></i></button></a>";
        String btnfirst = "<a href='" + link + "?pg=" + ar[0] + qcari + "'><button type='button' class='btn btn-default'>" + ar[0] + "</button></a>";
        String btnlast = "<a href='" + link + "?pg=" + ar[4] + qcari + "'><button type='button' class='btn btn-default'>" + ar[4] + "</button></a>";
        String btncurrentbefore = "<a href='" + link + "?pg=" + ar[1] + qcari + "'><button type='button' class='btn btn-default'>" + ar[1] + "</button></a>";
        String btncurrent = "<a href='" + link + "?pg=" + ar[2] + qcari + "'><button type='button' class='btn btn-default " + stsnow + "'>" + ar[2] + "</button></a>";
        String btncurrentafter = "<a href='" + link + "?pg=" + ar[3] + qcari + "'><button type='button' class='btn btn-default'>" + ar[3] + "</button></a>";
        // Slot one is 0 only when linedata is 0.
        if (cetak01.equals("0")) { // cetak01 == 0 maksudnya record = 0
            btncurrent = "";
        }
        // On page 1 there is no earlier page, so every left-side control goes.
        if (cetak02.equals("0")) {
            btnprev = "";
            btnfirst = "";
            ttkprev = "";
            btncurrentbefore = "";
        }
        // On page 2 the before button already links to page 1, so the first button would repeat
        // it.
        if (cetak02.equals("1")) {
            btnprev = "";
            btnfirst = "";
            ttkprev = "";
        }
        // next is 0 on the final page or when there are no rows, so nothing on the right is shown.
        if (cetak04.equals("0")) {
            btncurrentafter = "";
            btnlast = "";
            ttknext = "";
            btnnext = "";
            btnlast = "";
        }
        // last is 0 when it equals next, so the after button already shows that page.
        if (cetak05.equals("0")) {
            ttknext = "";
            btnlast = "";
            btnnext = "";
        }
        if (cetak05.equals("3")) {
            ttknext = "";
            btnnext = "";
        }
        hsl = "<div class='row'>"
                + "<div class='col-xs-2'>" + formCari(cari) + "</div>"
                + "<div class='col-xs-10 text-right'>"
                + btnprev
                + " " + btnfirst
                + ttkprev
                + btncurrentbefore
                + btncurrent
                + btncurrentafter
                + ttknext
                + btnlast + " "
                + btnnext
                + "<span class='help-block'>Showing " + lineperpage + " of " + linedata + " entries</span>"
                + "</div>"
                + "</div>";
        return hsl;
    }

    /**
     * Slots are first, previous, current, next, last, with 0 marking a hidden slot. For 24 rows (3
     * pages): page 2 gives next 3, equal to last, so 1,1,2,3,0; page 3 gives next 4, clamped to 3,
     * then now equals last and both are zeroed: 1,2,3,0,0.
     */
    public static String[] PageNav(int linedata, int pagecurrent) {
        int start = 1;
        int next = 1;
        int last = 1;
        int prev = PagePrev(pagecurrent);
        int now = pagecurrent;
        next = PageNext(pagecurrent);
        last = PageMax(lineperpage, linedata);
        if (linedata == 0) {
            start = 0;
        }
        if (next > last) {
            next = last;
        }
        if (now == last) {
            next = 0;
            last = 0;
        }
        if (next == last) {
            last = 0;
        }
        String[] arr = {
            Integer.toString(start),
            Integer.toString(prev),
            Integer.toString(now),
            Integer.toString(next),
            Integer.toString(last)
        };
        return arr;
    }

    /**
     * Ceiling division: 24 rows at 10 per page gives 2 with remainder 4, so 3 pages; 20 rows give
     * 2; 0 rows give 0. A page size of 0 throws ArithmeticException.
     */
    public static int PageMax(int lineperpage, int linedata) {
        int page = linedata / lineperpage;
        int pageafter = linedata % lineperpage;
        int pagemax;
        if (pageafter > 0) {
            pagemax = page + 1;
        } else {
            pagemax = page;
        }
        return pagemax;
    }

    public static int PagePrev(int pagecurrent) {
        return pagecurrent - 1;
    }

    public static int PageNext(int pagecurrent) {
        return pagecurrent + 1;
    }

    /**
     * Null defaults to page 1; text that is not an integer makes parseInt throw
     * NumberFormatException.
     */
    public static int PageNumber(String pg) {
        int ipg;
        if (pg != null) {
            ipg = Integer.parseInt(pg);
        } else {
            ipg = 1;
        }
        return ipg;
    }

    public static String info(int lineperpage, int linedata) {
        hsl = "<span class='help-block'>Showing " + lineperpage + " of " + linedata + " entries</span>";
        return hsl;
    }

    /**
     * Fixed widths are cut from the query: two characters after &thn=, two after &bl=, one after
     * &bs=, and the rest after &ktgr=. For "&&thn=23&&bl=05&&bs=1&&ktgr=abc" that gives 23, 05, 1
     * and abc. The other keys are read only when &thn= is present, and a query ending too soon
     * throws StringIndexOutOfBoundsException.
     */
    public static String formCari(String cari) {
        String th = "";
        String bl = "";
        String bs = "";
        String kt = "";
        if (cari != null && cari.contains("&thn=")) {
            int posisithn = cari.indexOf("&thn=");
            th = cari.substring((posisithn + 5), (posisithn + 7));
            if (cari.contains("&bl=")) {
                int posisibln = cari.indexOf("&bl=");
                bl = cari.substring((posisibln + 4), (posisibln + 6));
            }
            if (cari.contains("&bs=")) {
                int posisibs = cari.indexOf("&bs=");
                bs = cari.substring((posisibs + 4), (posisibs + 5));
            }
            if (cari.contains("&ktgr=")) {
                int posisiktgr = cari.indexOf("&ktgr=");
                kt = cari.substring((posisiktgr + 6), cari.length());
            }
        }
        String sth = "<input type='hidden' id='thn' name='thn' value='" + escapeHtml(th) + "'>";
        String sbl = "<input type='hidden' id='bl' name='bl' value='" + escapeHtml(bl) + "'>";
        String sbs = "<input type='hidden' id='bs' name='bs' value='" + escapeHtml(bs) + "'>";
        String skt = "<input type='hidden' id='kt' name='kt' value='" + escapeHtml(kt) + "'>";

        String formcari = "<form action='#' method='post' name='form1' id='form1' class='main-search'>"
                + "<div class='form-group'>"
                + "<div class='input-group'>"
                + "<input type='text' class='form-control' placeholder=' search' id='pgcari' name='pgcari' autofocus tabindex='11' required='required' onfocus=\"this.value=''\">"
                + sth + sbl + sbs + skt
                + "<span class='input-group-addon'><button type='submit' class='btn' tabindex='12'><i class='icon-search4 text-primary'></i></button></span>"
                + "</div>"
                + "</div>"
                + "</form>";
        return formcari;

    }

    /**
     * Replaces the five characters special in HTML text and quoted attributes with entities; null
     * is returned as null.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
