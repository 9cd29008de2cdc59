/*
 * Stand-in for com.swr.libprint (a print library that no registry serves): only the constants
 * that PdfActivity passes to PrintJob.
 */
package com.swr.libprint.model;

public class PrintingConstants {

    /** What a print job holds; a PDF file is a DOCUMENT. */
    public enum JobType {
        DOCUMENT
    }

    /** How the pages are fitted; PASS_PDF_AS_IS sends the PDF's own pages unchanged. */
    public enum FitMode {
        PASS_PDF_AS_IS
    }
}
