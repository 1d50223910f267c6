/*
 * Formats content of an Apache POI Word document, and the class keeps no fields. Paragraphs in the
 * body or in a table cell get spacing, one right-aligned tab stop with a hyphen leader, a left
 * indent, an alignment and an optional colored left border. Runs get a font, and the document gets
 * core properties plus A4 page size and margins. The create methods chain the smaller setters in a
 * fixed order on the objects passed in.
 */
package obtatia.docx;

import java.math.BigInteger;

import org.apache.poi.xwpf.usermodel.Borders;
import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBody;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPageMar;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPageSz;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STTabJc;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STTabTlc;

public class XSDocx {
	
	/**
	 * Only prints a label and builds no document.
	 */
	public static void main (String[] args) {
       System.out.println("DocGen");
	}
		
	/**
	 * The spacing setters run first because POI creates the paragraph properties in them, and the
	 * tab lines call getPPr() with no null check.
	 */
	public XWPFParagraph ParagraphSett(XWPFParagraph paragraph,int spacing_before,int spacing_after,double spacing_between,double batas) { 
		paragraph.setSpacingBefore(spacing_before);
		paragraph.setSpacingAfter(spacing_after);
		paragraph.setSpacingBetween(spacing_between);

		// Adds a tabs element holding one empty tab, and the next three lines fill that tab in as
		// index 0.
		paragraph.getCTP().getPPr().addNewTabs().addNewTab();
		paragraph.getCTP().getPPr().getTabs().getTabArray(0).setVal(STTabJc.RIGHT);
		paragraph.getCTP().getPPr().getTabs().getTabArray(0).setLeader(STTabTlc.HYPHEN);
		// batas is inches turned into twips, e.g. batas 0.5 gives Math.round(720.0) = 720.
		paragraph.getCTP().getPPr().getTabs().getTabArray(0).setPos(BigInteger.valueOf(Math.round(batas*1440)));
		 
		return paragraph;
	}

	/**
	 * Each call appends a new paragraph after the existing body content.
	 */
	public XWPFParagraph ParagraphSettDoc(XWPFDocument document,int spacing_before,int spacing_after,double spacing_between,double batas){
		//spacing_before-after dalam twip, 1 inch = 1440 twip, 1440 = 1 inch
		//spacing_between dalam line spacing, 0.1, 0.2 dll
		//batas dalam inch, 0.1 inch, 0.2 inch dll
		
		XWPFParagraph paragraph = document.createParagraph();
		return ParagraphSett(paragraph,spacing_before,spacing_after,spacing_between,batas);
	}

	public XWPFParagraph ParagraphSettCell(XWPFTableCell cell,int spacing_before,int spacing_after,double spacing_between,double batas){
		// Reuses the cell's first existing paragraph instead of adding one, so repeated calls on
		// one cell format the same paragraph.
		XWPFParagraph paragraph = cell.getParagraphArray(0);
		return ParagraphSett(paragraph,spacing_before,spacing_after,spacing_between,batas);
	}
	
	/**
	 * Only recolors a left border that already exists, and returns without change when the
	 * properties, border element or left border is absent. So it must run after the border is set.
	 */
	public void setBorderLeftColor(XWPFParagraph paragraph, String rgb){
		if (paragraph.getCTP().getPPr()==null) return;
		if (paragraph.getCTP().getPPr().getPBdr()==null) return;	
		if (paragraph.getCTP().getPPr().getPBdr().getLeft()==null) return;
		paragraph.getCTP().getPPr().getPBdr().getLeft().setColor(rgb);
	}
	
	/**
	 * "tengah" and "center" both center, and any other unmatched string justifies the text (BOTH).
	 * A null align throws NullPointerException from the string switch.
	 */
	public XWPFParagraph ParagraphAlignment(XWPFParagraph paragraph, String align) { 
		switch (align)
    	{
    	case "tengah":
    		paragraph.setAlignment(ParagraphAlignment.CENTER);
    		break;
    	case "center":
    		paragraph.setAlignment(ParagraphAlignment.CENTER);
    		break;
    	case "right":
    		paragraph.setAlignment(ParagraphAlignment.RIGHT);
    		break;
    	case "left":
    		paragraph.setAlignment(ParagraphAlignment.LEFT);
    		break;
    	default:
    		paragraph.setAlignment(ParagraphAlignment.BOTH);
    		break;
    	}
		
		return paragraph;
	}
	
	/**
	 * Draws a border only when garis is exactly "garis", otherwise warna is unused. "merah" gives
	 * FF0000 and any other color gives 000000, set after the border so setBorderLeftColor finds
	 * it.
	 */
	public XWPFParagraph ParagraphBorderLeft(XWPFParagraph paragraph, String garis, String warna) { 
		if(garis.equals("garis")){
			paragraph.setBorderLeft(Borders.SINGLE);
			switch (warna)
	    	{
	    	case "merah":
	    		setBorderLeftColor(paragraph, "FF0000");
	    		break;
	    	default:
	    		setBorderLeftColor(paragraph, "000000");
	    		break;
	    	}
		}
		
		return paragraph;
	}

	/**
	 * The indent is in twips, e.g. 720 indents half an inch.
	 */
	public XWPFParagraph ParagraphCreateDoc(XWPFDocument document,int spacing_before,int spacing_after,double spacing_between,double batas, String p_align, int indent, String garis, String warna) { 
		XWPFParagraph paragraph = ParagraphSettDoc(document,spacing_before,spacing_after,spacing_between,batas);
		paragraph.setIndentationLeft(indent);
		ParagraphAlignment(paragraph, p_align);
		ParagraphBorderLeft(paragraph, garis, warna);

		return paragraph;
	}
	
	public XWPFParagraph ParagraphCreateCell(XWPFTableCell cell,int spacing_before,int spacing_after,double spacing_between,double batas, String p_align, int indent, String garis, String warna) { 
		XWPFParagraph paragraph = ParagraphSettCell(cell,spacing_before,spacing_after,spacing_between,batas);
		paragraph.setIndentationLeft(indent);
		ParagraphAlignment(paragraph, p_align);
		ParagraphBorderLeft(paragraph, garis, warna);
		return paragraph;
	}

	/**
	 * Creator and keywords are always "DocGen", and desc fills both title and description.
	 */
	public XWPFDocument Properties(XWPFDocument document, String desc) {
		document.getProperties().getCoreProperties().setCreator("DocGen");
		document.getProperties().getCoreProperties().setKeywords("DocGen");
		document.getProperties().getCoreProperties().setTitle(desc);
		document.getProperties().getCoreProperties().setDescription(desc);
		
		return document;
	}

	/**
	 * Each call appends a new run with the font family and a size in points, leaving earlier runs
	 * unchanged.
	 */
	public XWPFRun huruf(XWPFParagraph paragraph,String font_name,int font_size){ 
		XWPFRun run = paragraph.createRun(); 
		run.setFontFamily(font_name);
		run.setFontSize(font_size);
		
		return run;
	}
    
	/**
	 * Creates the section properties and page size only when absent, so repeated calls update the
	 * same elements. Margins are in twips, e.g. 1440 gives one inch, and the header margin is not
	 * set.
	 */
	public CTBody PagesizeMargin(XWPFDocument document, long margin_left,long margin_top,long margin_right,long margin_bottom, long margin_footer) {
		@SuppressWarnings("deprecation")
		CTBody body = document.getDocument().getBody();
	    if(!body.isSetSectPr()){ 
	        body.addNewSectPr();
	    } 
	    CTSectPr section = body.getSectPr();

	    if(!section.isSetPgSz()){ 
	        section.addNewPgSz();
	    } 
	    CTPageSz pageSize = section.getPgSz();
	    

	    // A4 size in twips
	    pageSize.setW(BigInteger.valueOf(11900));
	    pageSize.setH(BigInteger.valueOf(16840));

		CTPageMar pageMar = section.isSetPgMar() ? section.getPgMar() : section.addNewPgMar();
		pageMar.setLeft(BigInteger.valueOf(margin_left));
		pageMar.setTop(BigInteger.valueOf(margin_top));
		pageMar.setRight(BigInteger.valueOf(margin_right));
		pageMar.setBottom(BigInteger.valueOf(margin_bottom));
		pageMar.setFooter(BigInteger.valueOf(margin_footer));
		return body;
	}
}
