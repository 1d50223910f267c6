/*
 * Adds helpers on top of the inherited paragraph and page methods. They build body paragraphs with
 * a fixed extra left indent and a footer holding a borderless two-by-two table whose top-right
 * cell shows a page number field. They also center a chosen table cell and place a VML line shape
 * in a paragraph. The Not methods only pass through to inherited methods, and no state is kept
 * between calls.
 */
package obtatia.docx;

import com.microsoft.schemas.vml.CTGroup;
import com.microsoft.schemas.vml.CTShape;

import java.math.BigInteger;

import org.apache.poi.wp.usermodel.HeaderFooterType;
import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFFooter;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBody;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPicture;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTbl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblGrid;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblGridCol;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblLayoutType;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STFldCharType;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STTblLayoutType;
import org.w3c.dom.Node;

public class XSDocxAkta extends XSDocx {
	
	public static void main (String[] args) {
       System.out.println("DocGen");
	}
	
	public CTBody NotPagesizeMargin(XWPFDocument document, long margin_left,long margin_top,long margin_right,long margin_bottom, long margin_footer){
		return PagesizeMargin(document, margin_left, margin_top, margin_right, margin_bottom, margin_footer);		
	}

	public XWPFParagraph NotPrgf(XWPFDocument document, int spacing_before,int spacing_after,double spacing_between,double batas){
		//spacing_before-after dalam twip, 1 inch = 1440 twip, 1440 = 1 inch
		//spacing_between dalam line spacing, 0.1, 0.2 dll
		//batas dalam inch, 0.1 inch, 0.2 inch dll
		return ParagraphSettDoc(document, spacing_before, spacing_after, spacing_between, batas);
	}

	public XWPFParagraph NotCreateParagraph(XWPFDocument document,int spacing_before,int spacing_after,double spacing_between,double batas, String p_align, int indent, String garis, String warna){ 
		// Adds 2700 twips to the caller's indent, e.g. indent 0 gives 2700 twips, 1.875 inches.
		return ParagraphCreateDoc(document, spacing_before, spacing_after, spacing_between, batas, p_align, 2700 + indent, garis, warna);
	}

	public XWPFRun footer(XWPFDocument document,String font_name,int font_size){
		// Each call creates the default footer, then adds a tightly spaced empty paragraph
		// followed by a 2x2 table, and returns the run holding the page number field.
		XWPFFooter footer = document.createFooter(HeaderFooterType.DEFAULT);
		XWPFParagraph paragraphfl = footer.createParagraph();
		paragraphfl.setSpacingBefore(0);
		paragraphfl.setSpacingAfter(0);
		paragraphfl.setSpacingBetween(0.1);

		XWPFTable tblf = footer.createTable(2, 2);
		// Removes the border definition carried by the new table, so the footer table has no cell
		// borders. Cell margins are 144 twips (0.1 inch) on every side.
		tblf.getCTTbl().getTblPr().unsetTblBorders();
		int pad = 144;
		tblf.setCellMargins(pad,pad,pad,pad);
		tblf.setWidth(10800);
		CTTbl ctTbl = tblf.getCTTbl();
		CTTblPr ctTblPr=ctTbl.getTblPr();
		CTTblLayoutType layoutType = ctTblPr.addNewTblLayout();
		// Fixed layout makes Word keep the declared widths instead of resizing columns to fit
		// their content.
		layoutType.setType(STTblLayoutType.FIXED);
        
        BigInteger  w0=new BigInteger("1646");
        // The grid declares two columns of 1646 and 4220 twips.
        CTTblGrid grid = ctTbl.addNewTblGrid();
	    CTTblGridCol gridCol = grid.addNewGridCol();
	    gridCol.setW(w0);
		
	    BigInteger  w=new BigInteger("4220");
        gridCol = grid.addNewGridCol();
        gridCol.setW(w);

		// Row 0, column 1 (zero-based, the right column) gets the run with the footer font and
		// right alignment.
		XWPFTableRow row = tblf.getRow(0);
		XWPFTableCell cell = row.getCell(1);
		XWPFParagraph paragraphf = cell.getParagraphArray(0);
		XWPFRun runf = paragraphf.createRun();
		runf.setFontFamily(font_name);
		runf.setFontSize(font_size);
		paragraphf.setAlignment(ParagraphAlignment.RIGHT);

		// Row 1, column 1 is right-aligned but gets no run, so it stays empty.
		row = tblf.getRow(1);
		cell = row.getCell(1);
		paragraphf = cell.getParagraphArray(0);
		paragraphf.setAlignment(ParagraphAlignment.RIGHT);

		// The begin mark, PAGE instruction and end mark turn the run into a page number field.
		// MERGEFORMAT keeps the run's formatting when Word updates the field.
		runf.getCTR().addNewFldChar().setFldCharType(STFldCharType.BEGIN);  
		runf.getCTR().addNewInstrText().setStringValue("PAGE \\* MERGEFORMAT"); 
		runf.getCTR().addNewFldChar().setFldCharType(STFldCharType.END); 

		return runf;
	}

    /**
     * Rows and columns are zero-based, and a row index outside the table makes getRow return null.
     * Spacing is twips before and after and a line multiple between.
     */
    public XWPFParagraph prgftblttd(XWPFTable tblo,int baris, int kolom,int spacing_before,int spacing_after,double spacing_between){ 
		XWPFTableRow rowo = tblo.getRow(baris);
		XWPFTableCell cello = rowo.getCell(kolom);
		XWPFParagraph paragrapho = cello.getParagraphArray(0);
		paragrapho.setAlignment(ParagraphAlignment.CENTER);
		paragrapho.setSpacingBefore(spacing_before);
		paragrapho.setSpacingAfter(spacing_after);
		paragrapho.setSpacingBetween(spacing_between);
		
		return paragrapho;
	}	
	
	
	/**
	 * menambahkan garis
	 * @param posisi "bawah" "atas" "ut:30" dll
	 */
	public void createLineShape(XWPFParagraph paragraph, String posisi, String warna) throws Exception {
		// Paths are drawn in a 21600 by 21600 coordinate space stretched over a 50pt by 15pt box
		// at left 130pt, so each path is a diagonal of that box.
		String coordsize="21600,21600";
		String vmlPath="";
		String boxWidth="50pt";
		String boxHeight="15pt";
		String posLeft="130pt";
        String posTop="";

		// "coba" and "atas" draw a rising line (bottom-left to top-right) at top 34pt and 18pt,
		// while "bawah" draws a falling line at -10pt.
		if (posisi.equals("coba")){
			vmlPath="m 0,21600 l 21600,0 e"; 
	        posTop="34pt";
		}else if (posisi.equals("atas")){
			vmlPath="m 0,21600 l 21600,0 e"; 
	        posTop="18pt";
		}else if (posisi.equals("bawah")){
			vmlPath="m 0,0 l 21600,21600 e"; 
	        posTop="-10pt";
		}else{
			// Uses the text after the first colon as the top offset, e.g. "ut:30" gives 30pt with
			// a falling line and "atas:25" gives 25pt with a rising line. Without a colon indexOf
			// is -1, so "40" gives 40pt.
			posTop=posisi.substring(posisi.indexOf(":")+1, posisi.length())+"pt";
			if (posisi.contains("atas")){
				vmlPath="m 0,21600 l 21600,0 e"; 
			}else{
				vmlPath="m 0,0 l 21600,21600 e"; 
			}
		}

        // The shape is anchored in a new run appended at the end of the paragraph.
        XWPFRun run = paragraph.createRun();
        CTGroup ctGroup = CTGroup.Factory.newInstance(); 
        CTShape ctShape = ctGroup.addNewShape();
        ctShape.setCoordsize(coordsize);
        ctShape.setPath2(vmlPath);
        // warna is used as given as the VML stroke color.
        ctShape.setStrokecolor(warna);
        ctShape.setStyle("position:absolute;"+"top:"+posTop+";left:"+posLeft+
              	  ";width:"+boxWidth+";height:"+boxHeight);
        
        // wrap the VML group as a picture element of the run
        Node ctGroupNode = ctGroup.getDomNode();
        // Parsing the group's DOM node into a picture element can throw, which is why the method
        // declares Exception.
        CTPicture ctPicture = CTPicture.Factory.parse(ctGroupNode);
          
        CTR cTR = run.getCTR();  
        // The run is new, so the pict added here is its only one, and setPictArray(0) replaces it
        // with the parsed group.
        cTR.addNewPict();
        cTR.setPictArray(0, ctPicture);
        
	}	
}
