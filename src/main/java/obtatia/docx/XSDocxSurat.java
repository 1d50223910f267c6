/*
 * Wraps inherited methods to add plain body paragraphs, paragraphs with 1400 twips of extra indent
 * and no border, and document properties.
 */
package obtatia.docx;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

public class XSDocxSurat extends XSDocx{


	public static void main (String[] args) {
	       System.out.println("DocGen");
	}

	public XWPFParagraph Prgf(XWPFDocument document, int spacing_before,int spacing_after,double spacing_between,double batas){
		//spacing_before-after dalam twip, 1 inch = 1440 twip, 1440 = 1 inch
		//spacing_between dalam line spacing, 0.1, 0.2 dll
		//batas dalam inch, 0.1 inch, 0.2 inch dll
		return ParagraphSettDoc(document, spacing_before, spacing_after, spacing_between, batas);
	}

	public XWPFParagraph SuratParagraph(XWPFDocument document,int spacing_before,int spacing_after,double spacing_between,double batas, String p_align, int indent, String garis, String warna){ 
		// The garis and warna arguments are not used, and "nogaris" never equals "garis", so no
		// border is drawn. Indent 0 becomes 1400 twips.
		return ParagraphCreateDoc(document, spacing_before, spacing_after, spacing_between, batas, p_align, 1400 + indent, "nogaris", "");
	}

	public XWPFDocument prop(XWPFDocument document, String desc) {
		return Properties(document, desc);
	}
}
